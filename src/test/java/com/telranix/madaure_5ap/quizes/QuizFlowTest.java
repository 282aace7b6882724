/*
 * Robolectric tests that drive a lesson's quiz through the same intents the lesson screens use.
 * The path runs from QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT to DownloadActivity and QUIZ_LAYOUT, then
 * on to ANSWERS_LAYOUT and the check-in, prize and daily-task screens. Every hop is followed by
 * taking the next started intent from QuizTestLesson.nextStarted() and building that activity.
 * Coins, experience, tasks and histories are checked against the app's files along the way. setUp
 * gives each test a fresh QuizTestLesson, 2000 starting coins, a user file, a device id and a
 * plain Activity as the lesson screen. tearDown closes the lesson. The helper play answers one
 * whole attempt and returns the intent for the results.
 */
package com.telranix.madaure_5ap.quizes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.VectorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.COLORS;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_LAYOUT;
import com.telranix.madaure_5ap.quiz_answer.ANSWER_HOLDER;
import com.telranix.madaure_5ap.quizes.stats.CHECK_IN_LAYOUT;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.Correct_Wrong_Answers;
import com.telranix.madaure_5ap.quizes.stats.DALY_PROGRESS_LAYOUT;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.quizes.stats.PRIZE_LAYOUT;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_ANSWER_Util;
import com.telranix.madaure_5ap.quizes.stats.TASKS_TO_SHOW;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.telranix.madaure_5ap.timing.TIMING_WAITING_QUEUE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A lesson's quiz as the lesson screens open it: download, questions, results, check-in and prizes; the section colours. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    /**
     * Option index 0 to 3 maps to cards A to D. The indexes in CORRECT and in wrongChoices point
     * into this array.
     */
    private static final int[] CARDS = {R.id.cardOA, R.id.cardOB, R.id.cardOC, R.id.cardOD};
    /**
     * The correct option index for each question text. play answers with these unless wrongChoices
     * names another option.
     */
    private static final Map<String, Integer> CORRECT = Map.of("1 + 1 = ?", 0, "2 + 2 = ?", 1, "3 + 3 = ?", 1);
    /**
     * The class name of the plain Activity that stands as the lesson screen. It is passed as
     * lessonActivity and expected back in extras.
     */
    private static final String LESSON_SCREEN = "android.app.Activity";

    private final Application app = RuntimeEnvironment.getApplication();
    private QuizTestLesson lesson;
    private Activity lessonScreen;

    @Before
    public void setUp() throws Exception {
        lesson = new QuizTestLesson();
        // Every media source reports a 200 ms duration with no preparation delay, so the quiz's
        // players can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        EXPER_POINTS_Util.Init_Coins(app);
        FILE_MANAGEMENT.WRITE_TO_FILE("أمين#بن علي#01/01/2014#الجزائر#مدرسة النور#1#16#0#2", app, "USER.info");
        // A fixed value for Settings.Secure.ANDROID_ID, for the code that reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        lessonScreen = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        lesson.close();
    }

    @Test
    public void quizColorsTintTheQuestionHolderHeaderAndTitleWithTheSectionColours() {
        // Section 3 maps to its light colour for the question holder and to its dark colour for
        // the header and title icons.
        assertEquals(COLORS.section_three_light_color, QUIZ_COLORS.get_question_holder_background(lessonScreen, 3).getColor().getDefaultColor());
        for (VectorDrawable icon : new VectorDrawable[]{QUIZ_COLORS.get_quiz_header_background(lessonScreen, 3), QUIZ_COLORS.get_lesson_title_background(lessonScreen, 3)}) {
            // VectorDrawable has no public getter for its tint, so the tint is read through the
            // mVectorState.mTint fields.
            ColorStateList tint = ReflectionHelpers.getField(ReflectionHelpers.getField(icon, "mVectorState"), "mTint");
            assertEquals(COLORS.section_three_dark_color, tint.getDefaultColor());
        }
    }

    @Test
    public void lessonQuizGoesThroughResultsCheckInAndPrizes() throws Exception {
        // Answering the third question with option 0 instead of 1 gives two correct answers and
        // one wrong one.
        Played played = play(QUIZ_SETTINGS::OPEN_DOWNLOAD_INTENT, false, false, Map.of("3 + 3 = ?", 0));
        assertEquals(2, QUIZ_VERSION_UTIL.GET_CURRENT_QUIZ_VERSION(app).getVersion_number());
        assertEquals(3, played.questions.size());
        assertEquals(2, played.verdicts.stream().filter("إجابة صحيحة"::equals).count());
        assertEquals(1, played.verdicts.stream().filter("إجابة خاطئة"::equals).count());
        assertEquals(100, ((ProgressBar) played.quiz.findViewById(R.id.progress_bar)).getProgress());

        ANSWERS_HISTORY history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(app, "ARABIC_1_1.history");
        ANSWER_HOLDER attempt = history.getAnswers().get(0);
        assertEquals(1, history.getAnswers().size());
        assertEquals(2, attempt.getCorrect_answers().size());
        assertEquals(1, attempt.getWrong_answers().size());
        // play idles 3 s on each question before moving on, so each answer time is at least 3. The
        // quiz time for three questions is therefore at least 9.
        assertTrue(attempt.getAnswers().get(0).getAnswer_time() >= 3);
        assertTrue(attempt.quiz_time >= 9);
        // The attempt's history is also put on the synchronization queue.
        assertTrue(queued(ObjectType.history));
        played.controller.pause().stop();
        // Pausing and stopping the quiz leaves at least two entries in the timing queue.
        assertTrue(new TIMING_WAITING_QUEUE(app).SIZE() >= 2);
        // The players are collected before destroy, because destroying the screen must move every
        // one of them to the END state.
        List<MediaPlayer> held = players(played.quiz);
        held.addAll(List.of(played.quiz.wrong_sound_player, played.quiz.success_sound_player, played.quiz.click_sound_player));
        played.controller.destroy();
        for (MediaPlayer player : held) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // First results of the day: check-in, its 5 coins, then the results themselves.
        Robolectric.buildActivity(ANSWERS_LAYOUT.class, played.answers).setup();
        Intent checkIn = QuizTestLesson.nextStarted();
        assertEquals(CHECK_IN_LAYOUT.class.getName(), checkIn.getComponent().getClassName());
        CHECK_IN_LAYOUT checkInScreen = Robolectric.buildActivity(CHECK_IN_LAYOUT.class, checkIn).setup().get();
        assertTrue(text(checkInScreen, R.id.check_combo_day).startsWith("1 "));
        checkInScreen.findViewById(R.id.next_btn_check).performClick();
        PRIZE_LAYOUT checkInPrize = Robolectric.buildActivity(PRIZE_LAYOUT.class, QuizTestLesson.nextStarted()).setup().get();
        assertEquals("5", text(checkInPrize, R.id.coins_win));
        assertEquals(2005f, EXPER_POINTS_Util.Get_Coins(app), 0.01f);
        checkInPrize.findViewById(R.id.next_btn_check).performClick();
        Intent back = QuizTestLesson.nextStarted();
        assertEquals(LESSON_SCREEN, back.getStringExtra("lesson_activity"));

        // Two of three correct shows 67 percent and 1333 coins. That is the 1333.33 win, twice the
        // 666.67 that one correct answer earns in the next test.
        ANSWERS_LAYOUT results = showResults(back);
        assertEquals("الجمع", text(results, R.id.lesson_title));
        assertEquals("67 بالمائة ", text(results, R.id.precision_text));
        assertEquals("13 نقطة ", text(results, R.id.resultText));
        assertEquals("1333 جوهرة ", text(results, R.id.sum_text));
        assertTrue(text(results, R.id.quiz_time).startsWith(attempt.quiz_time + " "));
        assertEquals(View.VISIBLE, results.findViewById(R.id.wrong_notification).getVisibility());
        assertEquals(3, ((RecyclerView) results.findViewById(R.id.answers_recyclerView)).getAdapter().getItemCount());
        assertEquals(13, EXPER_POINTS_Util.get_stored_exper_points(app));

        // The results screen starts the lesson prize itself, and the coins are already added
        // before that prize screen is shown.
        Intent lessonPrize = QuizTestLesson.nextStarted();
        assertEquals(PRIZE_LAYOUT.class.getName(), lessonPrize.getComponent().getClassName());
        assertEquals(1333.33f, lessonPrize.getFloatExtra("win", 0), 0.01f);
        assertEquals(2005f + 1333.33f, EXPER_POINTS_Util.Get_Coins(app), 0.05f);
        PRIZE_LAYOUT prize = Robolectric.buildActivity(PRIZE_LAYOUT.class, lessonPrize).setup().get();
        assertEquals("1333", text(prize, R.id.coins_win));
        prize.findViewById(R.id.next_btn_check).performClick();

        // Continue: the day's tasks, then their prizes one per click.
        results = showResults(QuizTestLesson.nextStarted());
        results.findViewById(R.id.continue_button).performClick();
        DALY_PROGRESS_LAYOUT daily = Robolectric.buildActivity(DALY_PROGRESS_LAYOUT.class, QuizTestLesson.nextStarted()).setup().get();
        assertEquals("10/10", text(daily, R.id.exp_task_progress_text));
        assertEquals("1/1", text(daily, R.id.quiz_task_progress_text));
        assertEquals("0/1", text(daily, R.id.precision_progress_text));
        daily.findViewById(R.id.continue_button).performClick();
        // The challenge prize screen shows one prize per click, experience first and then coins.
        // The two prizes together add 2 challenge coins before the ARABIC section 1 screen is
        // started.
        PRIZE_LAYOUT challenges = Robolectric.buildActivity(PRIZE_LAYOUT.class, QuizTestLesson.nextStarted()).setup().get();
        assertEquals("نقطة خبرة", text(challenges, R.id.prize_text));
        challenges.findViewById(R.id.next_btn_check).performClick();
        assertEquals("جوهرة", text(challenges, R.id.prize_text));
        challenges.findViewById(R.id.next_btn_check).performClick();
        assertEquals(2f, EXPER_POINTS_Util.Get_Challenges_Coins(app), 0f);
        assertEquals("com.telranix.arabic_section1.Lien_Arab_Section1", QuizTestLesson.nextStarted().getComponent().getClassName());
        // Only the experience and quiz-count tasks are collected, because the precision task was
        // still at 0/1.
        TASKS_TO_SHOW tasks = new TASKS_TO_SHOW(app);
        assertTrue(tasks.GET_EXPERIENCE_TASK().isCollected() && tasks.GET_QUIZZES_TASK().isCollected());
        assertFalse(tasks.GET_PRECISION_TASK().isCollected());
    }

    @Test
    public void resultsOfferPaidCorrectionTryAgainAndWrongOnlyReplay() throws Exception {
        // With today already checked in, the results go straight to the lesson prize: 666.67 coins
        // for one correct answer of three.
        Check_In_Util.add_today_to_check_in(app);
        Played first = play(QUIZ_SETTINGS::OPEN_DOWNLOAD_INTENT, false, false, Map.of("2 + 2 = ?", 0, "3 + 3 = ?", 0));
        ANSWERS_LAYOUT results = showResults(first.answers);
        assertEquals(666.67f, QuizTestLesson.nextStarted().getFloatExtra("win", 0), 0.01f);
        assertEquals(2000f + 666.67f, EXPER_POINTS_Util.Get_Coins(app), 0.05f);

        // Confirming the paid correction spends 10 coins. It records both wrong answers under
        // ARABIC, section 1, lesson 1, and opens the student profile on its correction page.
        results.findViewById(R.id.only_wrong).performClick();
        Dialog correction = ShadowDialog.getLatestDialog();
        correction.findViewById(R.id.oui).performClick();
        assertEquals(10f, EXPER_POINTS_Util.get_spent_coins(app), 0f);
        assertEquals(2000f + 666.67f - 10f, EXPER_POINTS_Util.Get_Coins(app), 0.05f);
        Correct_Wrong_Answers corrections = QUIZ_ANSWER_Util.GET_CORRECT_WRONG_ANSWERS(app);
        assertEquals(2, corrections.getWrong_answers().get("ARABIC").get(1).get(1).size());
        Intent correctionScreen = QuizTestLesson.nextStarted();
        assertEquals("com.telranix.student_profile.Student_Main_Profile", correctionScreen.getComponent().getClassName());
        assertTrue(correctionScreen.getBooleanExtra("navigate_to_correction", false));

        // Try again: the counter shows only coins beyond the 666.67 this lesson already gave.
        results.findViewById(R.id.try_again).performClick();
        Played again = play(null, false, true, Map.of("3 + 3 = ?", 0));
        assertTrue(again.counters.contains("0"));
        assertEquals("667", again.counters.get(2));
        ANSWERS_HISTORY history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(app, "ARABIC_1_1.history");
        // The retry adds a second attempt to the history.
        assertEquals(2, history.getAnswers().size());

        // Only the wrong answers of the last attempt are asked again, each with its own time.
        Played wrongOnly = play(QUIZ_SETTINGS::OPEN_DOWNLOAD_INTENT, true, false, Map.of());
        assertEquals(List.of("3 + 3 = ?"), wrongOnly.questions);
        history = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(app, "ARABIC_1_1.history");
        // The wrong-only replay updates the last attempt instead of adding a third one. It moves
        // the replayed answer to correct and gives that answer its own time.
        ANSWER_HOLDER last = history.getAnswers().get(1);
        assertEquals(2, history.getAnswers().size());
        assertEquals(3, last.getCorrect_answers().size());
        assertTrue(last.getWrong_answers().isEmpty());
        for (var answer : last.getAnswers()) {
            if (answer.getQuestion().getQuestion().equals("3 + 3 = ?")) assertTrue(answer.getAnswer_time() >= 3);
        }
    }

    @Test
    public void aLessonWithNoContentSendsTheUserBackToItsLessonScreen() throws Exception {
        // No content exists for SCIENCE section 2, lesson 3. The download therefore returns to the
        // science screen and shows the loading toast.
        QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(lessonScreen, "SCIENCE", 2, 3, false, false, LESSON_SCREEN);
        Robolectric.buildActivity(DownloadActivity.class, QuizTestLesson.nextStarted()).setup();
        assertEquals("com.telranix.science_all_sections.Lien_Science", QuizTestLesson.nextStarted().getComponent().getClassName());
        assertEquals("جاري تحميل التمارين، يرجى الانتظار لحظات...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionMissingAFieldSendsTheUserBackToItsLessonScreen() throws Exception {
        // Each pass removes one field (a question's degree, then a set of options) from the served
        // lesson JSON. Either loss must send the user back to the Arabic section screen. The
        // removed field doubles as the assertion message.
        for (String field : new String[]{"\"degree\": 2, ", "\"options\": [\"3\", \"4\", \"5\"], "}) {
            lesson.edit(json -> json.replace(field, ""));
            QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(lessonScreen, "ARABIC", 1, 1, false, false, LESSON_SCREEN);
            Robolectric.buildActivity(DownloadActivity.class, QuizTestLesson.nextStarted()).setup();
            assertEquals(field, "com.telranix.arabic_section1.Lien_Arab_Section1", QuizTestLesson.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void anOptionSoundThatFailsToLoadLeavesTheOthersOnTheirOptions() throws Exception {
        // The first option's sound points at a file that does not exist. The texts of the other
        // two questions are replaced with DELETED.
        lesson.edit(json -> json.replace("/o1.wav", "/missing.wav").replace("\"2 + 2 = ?\"", "\"DELETED\"").replace("\"3 + 3 = ?\"", "\"DELETED\""));
        QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(lessonScreen, "ARABIC", 1, 1, false, false, LESSON_SCREEN);
        Robolectric.buildActivity(DownloadActivity.class, QuizTestLesson.nextStarted()).setup();
        QUIZ_LAYOUT quiz = Robolectric.buildActivity(QUIZ_LAYOUT.class, QuizTestLesson.nextStarted()).setup().get();
        quiz.findViewById(R.id.cardOA).performClick();
        // The option whose sound failed to load has no player, while option B still plays its own
        // sound.
        assertNull(quiz.media_player_option_a);
        quiz.findViewById(R.id.cardOB).performClick();
        assertTrue(quiz.media_player_option_b.isPlaying());
    }

    /**
     * Matches the parameters of QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT, so that method can be passed
     * as a reference.
     */
    interface Opener {
        void open(Activity activity, String matter, int section, int lesson, boolean onlyWrong, boolean tryAgain, String lessonActivity);
    }

    /**
     * What one attempt produced. It holds the quiz controller and screen, the results intent, and,
     * for each question shown, its text, verdict and coin counter. It also holds the players of
     * the question currently on screen.
     */
    static class Played {
        ActivityController<QUIZ_LAYOUT> controller;
        QUIZ_LAYOUT quiz;
        Intent answers;
        List<String> questions = new ArrayList<>();
        List<String> verdicts = new ArrayList<>();
        List<String> counters = new ArrayList<>();
        List<MediaPlayer> players = new ArrayList<>();
    }

    /** Opens the lesson's quiz (or follows the download already started) and answers every question. */
    private Played play(Opener opener, boolean onlyWrong, boolean tryAgain, Map<String, Integer> wrongChoices) throws Exception {
        // A null opener means the download intent was already started by a click on the results
        // screen.
        if (opener != null) opener.open(lessonScreen, "ARABIC", 1, 1, onlyWrong, tryAgain, LESSON_SCREEN);
        Intent download = QuizTestLesson.nextStarted();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(tryAgain, download.getBooleanExtra("try_again", false));
        Robolectric.buildActivity(DownloadActivity.class, download).setup();
        Intent quizIntent = QuizTestLesson.nextStarted();
        assertEquals(QUIZ_LAYOUT.class.getName(), quizIntent.getComponent().getClassName());

        Played played = new Played();
        played.controller = Robolectric.buildActivity(QUIZ_LAYOUT.class, quizIntent).setup();
        played.quiz = played.controller.get();
        QUIZ_LAYOUT quiz = played.quiz;
        while (true) {
            String question = text(quiz, R.id.textView_question1_QAS1L1);
            played.questions.add(question);
            // The option count is taken from the question's first digit: 2 options for 1 + 1, 3
            // for 2 + 2 and 4 for 3 + 3. Cards past that count must be GONE.
            int options = question.startsWith("1") ? 2 : question.startsWith("2") ? 3 : 4;
            for (int i = 0; i < 4; i++) {
                assertEquals(question + " card " + i, i < options ? View.VISIBLE : View.GONE, quiz.findViewById(CARDS[i]).getVisibility());
            }
            // Only the first question has an image and is used to check the cached sounds.
            if (question.startsWith("1")) {
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.image_question2_QAS1L1).getVisibility());
                assertSoundsKeptAsServed(quiz);
            }
            // The previous question's players are released once this one is shown.
            for (MediaPlayer old : played.players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
            // The players of this question are kept so that the next round can check they were
            // released.
            played.players = players(quiz);
            int choice = wrongChoices.getOrDefault(question, CORRECT.get(question));
            quiz.findViewById(CARDS[choice]).performClick();
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.nextBtn_QAS1L1).getVisibility());
            // Three seconds of looper time pass before moving on, which gives each answer a time
            // of at least 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // As on a device, starting the answer player of a question without an answer sound plays nothing.
            shadowOf(quiz.answer_media_player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            quiz.findViewById(R.id.nextBtn_QAS1L1).performClick();
            // The counter is read after each next click, before the verdict dialog is closed.
            played.counters.add(text(quiz, R.id.addcoins));
            AlertDialog verdict = ShadowAlertDialog.getLatestAlertDialog();
            List<String> shown = texts(verdict.getWindow().getDecorView());
            // Verdicts are recognised by the correct-answer and wrong-answer texts among the
            // dialog's non-button text views. An empty string means neither was shown.
            played.verdicts.add(shown.contains("إجابة صحيحة") ? "إجابة صحيحة" : shown.contains("إجابة خاطئة") ? "إجابة خاطئة" : "");
            verdict.findViewById(R.id.again_arab_01).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The loop ends when the results screen is started. Until then, the dialog's button
            // leads to the next question on the same screen.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                assertEquals(ANSWERS_LAYOUT.class.getName(), next.getComponent().getClassName());
                played.answers = next;
                return played;
            }
        }
    }

    /** The question, answer and option sounds are handed to the player as the bytes the server sent. */
    private void assertSoundsKeptAsServed(QUIZ_LAYOUT quiz) throws Exception {
        int sounds = 0;
        // Every cached .mp3 must hold exactly the bytes QuizTestLesson served. The first question
        // needs at least four of them: its question and answer sounds and its two option sounds.
        for (File f : quiz.getCacheDir().listFiles()) {
            if (f.getName().endsWith(".mp3")) {
                assertArrayEquals(f.getName(), QuizTestLesson.WAV, Files.readAllBytes(f.toPath()));
                sounds++;
            }
        }
        assertTrue(sounds >= 4);
    }

    /** Starts the results screen and, when the quiz content is not saved yet, follows its reload. */
    private ANSWERS_LAYOUT showResults(Intent intent) throws Exception {
        ANSWERS_LAYOUT results = Robolectric.buildActivity(ANSWERS_LAYOUT.class, intent).setup().get();
        // The results are filled in asynchronously, so the helper waits up to 600 rounds of 20 ms
        // (about 12 s). A screen that finishes meanwhile has started a reload, and the helper
        // follows it recursively. A layout without precision_text ends the wait at once.
        for (int i = 0; i < 600 && results.findViewById(R.id.precision_text) != null
                && text(results, R.id.precision_text).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (results.isFinishing()) {
                return showResults(shadowOf(app).getNextStartedActivity());
            }
            Thread.sleep(20);
        }
        return results;
    }

    /** The players of the question on screen. */
    private static List<MediaPlayer> players(QUIZ_LAYOUT quiz) {
        List<MediaPlayer> out = new ArrayList<>();
        // The question-sound player is private and is read through reflection. Players that were
        // never created are null and are skipped.
        for (MediaPlayer p : new MediaPlayer[]{ReflectionHelpers.getField(quiz, "firebase_question_sound"), quiz.answer_media_player,
                quiz.media_player_option_a, quiz.media_player_option_b, quiz.media_player_option_c, quiz.media_player_option_d}) {
            if (p != null) out.add(p);
        }
        return out;
    }

    private boolean queued(ObjectType type) {
        // True as soon as any object of the given type is found on the shared synchronization
        // queue.
        for (QueuedObject o : WaitingQueueSynchronized.getInstance(app).getObjects()) {
            if (o.getType() == type) return true;
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Buttons are left out so that their labels are never mistaken for a verdict. Child views
        // are visited depth-first.
        if (v instanceof TextView && !(v instanceof android.widget.Button)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
