/*
 * Provides one quiz lesson for tests to load and serves that lesson's images and sounds from a
 * local HTTP server. The constructor starts the server on a free loopback port. It then reads the
 * lesson JSON resource, points every "BASE/" prefix at that server, and writes the result to a
 * temporary file named by the FirebaseFirestore.DATA_FILE_PROPERTY system property. edit re-serves
 * the same JSON with one change applied, and close stops the server and clears the property. The
 * static helpers pump the main looper until an activity is started, build the catalogue with this
 * lesson's three questions, and build answer histories from chosen option indexes.
 */
package com.telranix.madaure_5ap.quizes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quiz_answer.QUESTION_ANSWER_HOLDER;
import com.telranix.madaure_5ap.quizes.stats.LESSON_QUIZ_STATS;
import com.telranix.madaure_5ap.quizes.stats.MATTERS_QUIZ_STATS;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_CONTENT;
import com.telranix.madaure_5ap.quizes.stats.SECTION_QUIZ_STATS;

import org.joda.time.DateTime;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.UnaryOperator;

/**
 * The test lesson ARABIC / section 1 / lesson 1 (resource quiz/lesson_arabic_1_1.json) in the
 * Firestore stand-in, with its media served over HTTP from this machine.
 */
public class QuizTestLesson implements AutoCloseable {
    /** A 4x4 PNG and a short WAV; the app must keep the sound bytes as they are. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGPQqzWCIwbiOABnIw3R2yR41wAAAABJRU5ErkJggg==");
    /**
     * Built once when the class loads; 48 bytes in all.
     */
    public static final byte[] WAV = wav();

    /**
     * Bound to port 0 so the system picks a free port; that port number is later written into
     * every media URL of the lesson.
     */
    private final HttpServer server;
    /**
     * The lesson text after the URL rewrite; edit always starts from this text, so two edits never
     * stack.
     */
    private final String json;
    /**
     * Incremented by the handler for every request, including the 404 ones, so callers can see how
     * many downloads happened.
     */
    public int requests;

    public QuizTestLesson() throws Exception {
        // A backlog of 0 lets the system choose its default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            String path = exchange.getRequestURI().getPath();
            // Any path containing "missing" anywhere gets a 404; the length -1 sends no body at
            // all.
            if (path.contains("missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Only a ".png" ending gets the image; any other path, for example "/s/1.mp3", gets
            // the WAV bytes with type audio/wav.
            byte[] body = path.endsWith(".png") ? PNG : WAV;
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".png") ? "image/png" : "audio/wav");
            // The exact body length is announced before writing, so the response is sent with a
            // fixed length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // If the resource is absent, getResourceAsStream returns null and the constructor fails
        // here.
        try (InputStream in = getClass().getResourceAsStream("/quiz/lesson_arabic_1_1.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("BASE/", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        serve(json);
    }

    /** Serves the lesson with a change made to its data; media whose path holds "missing" are not found. */
    public void edit(UnaryOperator<String> change) throws Exception {
        // The change is applied to the original JSON, not to the last edited one.
        serve(change.apply(json));
    }

    private static void serve(String json) throws Exception {
        // Each call writes a new temporary file; older files stay until the JVM exits.
        File data = File.createTempFile("quiz_firestore", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The data file is chosen through this global property, so only the most recent serve or
        // edit is visible.
        System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data.getAbsolutePath());
    }

    @Override
    public void close() {
        server.stop(0);
        // Clearing the property leaves later tests without this lesson's data.
        System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY);
    }

    /** Runs the main looper until some activity starts another one, and returns that intent. */
    public static Intent nextStarted() throws InterruptedException {
        // At most 600 rounds with 20 ms pauses, so about 12 seconds plus the time spent running
        // tasks.
        for (int i = 0; i < 600; i++) {
            // Runs every task queued on the main looper so posted work such as startActivity
            // actually happens.
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started intent also consumes it, so each intent is returned only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        // fail throws, so the return below is never reached.
        fail("no activity was started");
        return null;
    }

    /** The catalogue as the app loads it from the test data: only ARABIC 1/1 has questions, 3 of them. */
    public static QUIZ_CONTENT content() {
        QUIZ_CONTENT content = new QUIZ_CONTENT();
        // Every lesson is checked by its full name, and each match gets 3 as its quiz number; all
        // other lessons keep what the catalogue gives them.
        for (MATTERS_QUIZ_STATS m : content.matters)
            for (SECTION_QUIZ_STATS s : m.getSections())
                for (LESSON_QUIZ_STATS l : s.getLessons())
                    if (l.getLesson_name().equals("QUIZ/ARABIC/SECTION_1/LESSON_1")) l.setQuiz_number(3);
        return content;
    }

    /** A history of ARABIC 1/1 with one attempt per array of chosen options for q1..q3 (correct: 0, 1, 1). */
    public static ANSWERS_HISTORY history(int[]... attempts) {
        // Each attempt below becomes one ANSWER_HOLDER in this history, in argument order.
        ANSWERS_HISTORY history = new ANSWERS_HISTORY("الجمع", "أن يجمع التلميذ عددين");
        for (int[] chosen : attempts) {
            ArrayList<QUESTION_ANSWER_HOLDER> answers = new ArrayList<>();
            // One question per chosen index. For {0, 1, 0}: q1 expects 0 and is right, q2 expects
            // 1 and is right, q3 expects 1 and is wrong.
            for (int i = 0; i < chosen.length; i++) {
                QUESTION_HOLDER q = new QUESTION_HOLDER("q" + (i + 1));
                q.setQuestion((i + 1) + " + " + (i + 1) + " = ?");
                q.setOptions(new ArrayList<>(Arrays.asList("a", "b", "c")));
                q.setOptions_sounds(new ArrayList<>());
                q.setCorrect_answer_index(i == 0 ? 0 : 1);
                QUESTION_ANSWER_HOLDER answer = new QUESTION_ANSWER_HOLDER(q, chosen[i]);
                answer.setAnswer_time(2);
                answers.add(answer);
            }
            // Every answer takes 2 time units, so the attempt total is 2 times the number of
            // answers; each attempt uses version "v2" with number 2.
            history.getAnswers().add(new ANSWER_HOLDER(new QUIZ_VERSION("v2", 2, null), DateTime.now(), 2 * chosen.length, answers));
        }
        return history;
    }

    private static byte[] wav() {
        byte[] w = new byte[48];
        // 16 ASCII bytes; every byte after them is set to its own index, 16 through 47, so any
        // change to the sound bytes shows.
        byte[] head = "RIFF\0\0\0\0WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, w, 0, head.length);
        for (int i = head.length; i < w.length; i++) w[i] = (byte) i;
        return w;
    }
}
