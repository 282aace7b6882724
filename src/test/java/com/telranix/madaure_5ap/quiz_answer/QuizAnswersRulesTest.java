/*
 * Robolectric tests of the rules behind the results screen: the grade of an attempt built by
 * QuizTestLesson.history, how ANSWER_ADAPTER rebinds a reused row, how ANSWERS_LAYOUT shows its
 * percentage and picture and leaves coins, corrections and screens untouched when too few coins
 * remain, and how a history run through SAVE_ANSWER_HISTORY comes back through DownloadActivity.
 * Each test first prepares coins, files and history through the app's own utilities. It then
 * starts a screen and idles the main looper so that posted work runs before the assertions.
 */
package com.telranix.madaure_5ap.quiz_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quizes.DownloadActivity;
import com.telranix.madaure_5ap.quizes.QUIZ_LAYOUT;
import com.telranix.madaure_5ap.quizes.QUIZ_SETTINGS;
import com.telranix.madaure_5ap.quizes.QuizTestLesson;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_ANSWER_Util;
import com.telranix.madaure_5ap.quizes.stats.QUIZ_CONTENT;
import com.telranix.madaure_5ap.quizes.stats.STATS_UTIL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grade of an attempt, the paid correction without enough coins, and a history kept in Firestore. */
@RunWith(RobolectricTestRunner.class)
public class QuizAnswersRulesTest {
    /**
     * The Robolectric application whose private files the utilities and screens read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGradeIsRoundedUpToAQuarterOfATenth() {
        assertEquals(3.35, QuizTestLesson.history(new int[]{0, 0, 0}).getAnswers().get(0).getNote(), 1e-9);
        assertEquals(6.675, QuizTestLesson.history(new int[]{0, 1, 0}).getAnswers().get(0).getNote(), 1e-9);
        assertEquals(10.0, QuizTestLesson.history(new int[]{0, 1, 1}).getAnswers().get(0).getNote(), 1e-9);
    }

    @Test
    public void aRowReusedForAWrongAnswerShowsTheWrongChoice() {
        // The same holder is bound to position 0 and then to position 1, so the second bind must
        // undo whatever the first left on the reused row. A reused row that only ever set its
        // wrong-answer views in one direction would fail here.
        ANSWER_ADAPTER adapter = new ANSWER_ADAPTER(QuizTestLesson.history(new int[]{0, 0}).getAnswers().get(0).getAnswers());
        // The parent lives in a real activity so that the row layout inflates with an activity
        // context.
        ANSWER_FIELD row = adapter.onCreateViewHolder(new FrameLayout(Robolectric.setupActivity(Activity.class)), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.wrong_answer_layout.getVisibility());
        assertEquals("a", row.wrong_answer.getText().toString());
    }

    @Test
    public void theGradePicksItsPictureAndTheCorrectionIsNotSentWithoutTenCoins() throws Exception {
        QUIZ_CONTENT content = QuizTestLesson.content();
        EXPER_POINTS_Util.Init_Coins(app);
        FILE_MANAGEMENT.WRITE_TO_FILE("أمين#بن علي#01/01/2014#الجزائر#مدرسة النور#1#16#0#2", app, "USER.info");
        // A saved attempt with one correct answer of three, which gives the 33 percent checked
        // below.
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(QuizTestLesson.history(new int[]{0, 0, 0}), app, "ARABIC_1_1.history");
        EXPER_POINTS_Util.calculate_coins_diff(app, content, "ARABIC", 1, 1);
        // Init_Coins gives 2000, and a one-in-three attempt earns 666.67, as QuizFlowTest checks.
        // Spending 2666.67 − 5 therefore leaves about 5 coins, fewer than the 10 that the
        // correction costs.
        EXPER_POINTS_Util.spent_somme_coins(app, 2666.67f - 5f);
        // The saved quiz version and today's check-in keep the results screen from reloading
        // content or opening the check-in screen first.
        STATS_UTIL.SAVE_QUIZ_VERSION(content, app);
        Check_In_Util.add_today_to_check_in(app);

        Intent intent = new Intent(app, ANSWERS_LAYOUT.class).putExtra("matter", "ARABIC").putExtra("section", 1).putExtra("lesson", 1);
        ANSWERS_LAYOUT results = Robolectric.buildActivity(ANSWERS_LAYOUT.class, intent).setup().get();
        TextView precision = results.findViewById(R.id.precision_text);
        // The percentage is filled in asynchronously, so the test idles the main looper and sleeps
        // 20 ms per round for at most 300 rounds (about 6 s), stopping as soon as text appears.
        for (int i = 0; i < 300 && precision.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("33 بالمائة ", precision.getText().toString());
        // The background's source resource shows which picture was chosen for a 3.35 grade.
        assertEquals(R.drawable.result_image_02, shadowOf(results.findViewById(R.id.grade_image).getBackground()).getCreatedFromResId());

        float spent = EXPER_POINTS_Util.get_spent_coins(app);
        // Asking for the correction and confirming it must change nothing when the balance is
        // short.
        results.findViewById(R.id.only_wrong).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.oui).performClick();
        // The spent total stays exactly as before, the wrong answers of ARABIC section 1 are not
        // recorded, and no screen is started.
        assertEquals(spent, EXPER_POINTS_Util.get_spent_coins(app), 0f);
        assertNull(QUIZ_ANSWER_Util.GET_CORRECT_WRONG_ANSWERS(app).getWrong_answers().get("ARABIC").get(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aHistorySavedToFirestoreIsLoadedBackWhenTheLocalFileIsGone() throws Exception {
        // Closing QuizTestLesson at the end of the block undoes what it set up for the lesson.
        try (QuizTestLesson lesson = new QuizTestLesson()) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
            Activity lessonScreen = Robolectric.setupActivity(Activity.class);
            // Two attempts are saved, and the second attempt's quiz_time is set to 9 so that a
            // per-attempt value can be checked on the way back.
            ANSWERS_HISTORY saved = QuizTestLesson.history(new int[]{0, 2, 1}, new int[]{1, 1, 0});
            saved.getAnswers().get(1).quiz_time = 9;
            // The saver runs on the test thread, and its queued main-thread work is then drained
            // by the idle call.
            new SAVE_ANSWER_HISTORY("ARABIC", 1, 1, saved, null, lessonScreen).run();
            shadowOf(Looper.getMainLooper()).idle();

            // Opening the download with no local history must fetch the saved one before the quiz
            // starts.
            QUIZ_SETTINGS.OPEN_DOWNLOAD_INTENT(lessonScreen, "ARABIC", 1, 1, false, false, "android.app.Activity");
            Robolectric.buildActivity(DownloadActivity.class, QuizTestLesson.nextStarted()).setup();
            Intent quiz = QuizTestLesson.nextStarted();
            assertEquals(QUIZ_LAYOUT.class.getName(), quiz.getComponent().getClassName());

            // The history file is read only after DownloadActivity has handed over to QUIZ_LAYOUT.
            ANSWERS_HISTORY loaded = (ANSWERS_HISTORY) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(app, "ARABIC_1_1.history");
            assertEquals(2, loaded.getAnswers().size());
            // Each attempt must keep its version, time, date and, question by question, the
            // question id and the selected option.
            for (int i = 0; i < 2; i++) {
                ANSWER_HOLDER want = saved.getAnswers().get(i), got = loaded.getAnswers().get(i);
                assertEquals(2, got.getQuiz_version().getVersion_number());
                assertEquals(want.quiz_time, got.quiz_time);
                assertEquals(want.getDateTime().getMillis(), got.getDateTime().getMillis());
                for (int q = 0; q < 3; q++) {
                    assertEquals(want.getAnswers().get(q).getQuestion().getId(), got.getAnswers().get(q).getQuestion().getId());
                    assertEquals(want.getAnswers().get(q).getSelected_answer(), got.getAnswers().get(q).getSelected_answer());
                }
            }
            // The reloaded history is marked as already uploaded.
            assertTrue(loaded.isUploaded());
        }
    }
}
