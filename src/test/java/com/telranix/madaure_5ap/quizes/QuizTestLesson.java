package com.telranix.madaure_5ap.quizes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The test lesson ARABIC / section 1 / lesson 1 (resource quiz/lesson_arabic_1_1.json) in the
 * Firestore stand-in, with its media served over HTTP from this machine.
 */
public class QuizTestLesson implements AutoCloseable {
    /** A 4x4 PNG and a short WAV; the app must keep the sound bytes as they are. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGPQqzWCIwbiOABnIw3R2yR41wAAAABJRU5ErkJggg==");
    public static final byte[] WAV = wav();

    private final HttpServer server;
    public int requests;

    public QuizTestLesson() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? PNG : WAV;
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".png") ? "image/png" : "audio/wav");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String json;
        try (InputStream in = getClass().getResourceAsStream("/quiz/lesson_arabic_1_1.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("BASE/", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        File data = File.createTempFile("quiz_firestore", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data.getAbsolutePath());
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY);
    }

    /** Runs the main looper until some activity starts another one, and returns that intent. */
    public static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) { System.out.println("STARTED " + next.getComponent().getClassName() + " " + next.getExtras()); return next; }
            Thread.sleep(20);
        }
        fail("no activity was started");
        return null;
    }

    private static byte[] wav() {
        byte[] w = new byte[48];
        byte[] head = "RIFF\0\0\0\0WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, w, 0, head.length);
        for (int i = head.length; i < w.length; i++) w[i] = (byte) i;
        return w;
    }
}
