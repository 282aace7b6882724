/*
 * Checks the rules for coins, experience, daily tasks, the check-in streak, the countdown and
 * wrong-answer lists by writing answer histories from QuizTestLesson into the app's files and
 * calling the stats utilities. setUp resets the coin store before each test. In gain, the history
 * file "ARABIC_1_1.history" is rewritten as a whole on every call, so each call describes every
 * attempt up to that point. The coin and experience methods return only the increase since the
 * last call, which is why repeated calls with the same best result must return 0.
 */
package com.telranix.madaure_5ap.quizes.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quizes.QuizTestLesson;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules the results screen rests on: coins, experience, daily tasks and the check-in streak. */
@RunWith(RobolectricTestRunner.class)
public class QuizStatsRulesTest {
    /**
     * Chosen options for q1..q3, whose correct answers are 0, 1 and 1: one, two and three right
     * answers.
     */
    private static final int[] ONE_RIGHT = {0, 0, 0}, TWO_RIGHT = {0, 1, 0}, ALL_RIGHT = {0, 1, 1};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A catalogue in which the ARABIC 1/1 lesson has 3 questions, which sets how much each answer
     * is worth.
     */
    private final QUIZ_CONTENT content = QuizTestLesson.content();

    @Before
    public void setUp() {
        // Resets the coin balance; the spending test shows it starts at 2000.
        EXPER_POINTS_Util.Init_Coins(app);
    }

    /**
     * Writes the whole attempt list, then asks for the coins gained since the previous call for
     * the same lesson.
     */
    private float gain(int[]... attempts) throws Exception {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(QuizTestLesson.history(attempts), app, "ARABIC_1_1.history");
        return EXPER_POINTS_Util.calculate_coins_diff(app, content, "ARABIC", 1, 1);
    }

    @Test
    public void aLessonPaysItsBestCorrectAnswersOnceAndSpendingIsCountedOnce() throws Exception {
        // One right answer out of three is worth 666.67 coins, so the balance goes from 2000 to
        // 2666.67.
        assertEquals(666.67f, gain(ONE_RIGHT), 0.01f);
        assertEquals(2666.67f, EXPER_POINTS_Util.Get_Coins(app), 0.01f);

        EXPER_POINTS_Util.spent_somme_coins(app, 10f);
        // The best attempt now has 2 right answers, worth 1333.33; only the difference of 666.67
        // is paid.
        assertEquals(666.67f, gain(ONE_RIGHT, TWO_RIGHT), 0.01f);
        // The 10 coins spent earlier are subtracted exactly once, and the lesson's best result is
        // counted once.
        assertEquals(2000f + 1333.33f - 10f, EXPER_POINTS_Util.Get_Coins(app), 0.01f);

        // A weaker third attempt leaves the best result at 2 right answers, so nothing more is
        // paid.
        assertEquals(0f, gain(ONE_RIGHT, TWO_RIGHT, ONE_RIGHT), 0.01f);
        assertEquals(2000f + 1333.33f - 10f, EXPER_POINTS_Util.Get_Coins(app), 0.01f);
        // The section total is returned as a whole number, so 1333.33 becomes 1333.
        assertEquals(1333, EXPER_POINTS_Util.calculate_coins_section(EXPER_POINTS_Util.Get_Coins_Map(app), "ARABIC", 1));
    }

    @Test
    public void spendingMoreThanTheBalanceIsRefusedAndChangesNothing() throws Exception {
        // 2000 − 1995 leaves 5; the next spending of 10 must throw and leave the balance at 5.
        EXPER_POINTS_Util.spent_somme_coins(app, 1995f);
        try {
            EXPER_POINTS_Util.spent_somme_coins(app, 10f);
            fail("10 coins spent out of 5");
        } catch (Not_Enough_Money_Exception expected) {
        }
        assertEquals(5f, EXPER_POINTS_Util.Get_Coins(app), 0f);
        EXPER_POINTS_Util.spent_somme_coins(app, 5f);
        assertEquals(0f, EXPER_POINTS_Util.Get_Coins(app), 0f);
    }

    @Test
    public void experienceIsAFifthOfTheBestPrecisionAndOnlyRises() {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(QuizTestLesson.history(TWO_RIGHT), app, "ARABIC_1_1.history");
        // Best precision of 2 out of 3, about 66.7 percent, divided by 5 gives 13.
        assertEquals(13, EXPER_POINTS_Util.calculate_exp_diff(app, content));
        assertEquals(0, EXPER_POINTS_Util.calculate_exp_diff(app, content));
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(QuizTestLesson.history(TWO_RIGHT, ALL_RIGHT, ONE_RIGHT), app, "ARABIC_1_1.history");
        // The best attempt is now all right, 100 percent, giving 20; only the 7 above the stored
        // 13 is returned.
        assertEquals(7, EXPER_POINTS_Util.calculate_exp_diff(app, content));
        assertEquals(20, EXPER_POINTS_Util.get_stored_exper_points(app));
    }

    @Test
    public void eachNewDayBringsTheNextTasksWithEmptyTrackersAndTheCycleStartsAgain() {
        TASKS_TO_SHOW today = new TASKS_TO_SHOW(app);
        assertEquals("SOLVE_1", today.GET_QUIZZES_TASK().getName());
        // One quiz is enough to finish the first task, SOLVE_1, and a fresh TASKS_TO_SHOW still
        // sees it as finished.
        assertTrue(today.ADD_TO_QUIZZES_TASK(app, "ARABIC", 1, 1, 1).isFinished());
        today.ADD_TO_EXPERIENCE_TASK(app, "ARABIC", 1, 1, 13);
        assertTrue(new TASKS_TO_SHOW(app).GET_QUIZZES_TASK().isFinished());

        // Each saved date of yesterday moves to the next task: SOLVE_2 up to SOLVE_6, then back to
        // SOLVE_1 and SOLVE_2.
        String[] quizzes = {"SOLVE_2", "SOLVE_3", "SOLVE_4", "SOLVE_5", "SOLVE_6", "SOLVE_1", "SOLVE_2"};
        for (String expected : quizzes) {
            TASKS.SAVE_DATE_TASK(app, DateTime.now().minusDays(1).toString("dd/MM/yyyy"));
            TASKS_TO_SHOW next = new TASKS_TO_SHOW(app);
            assertEquals(expected, next.GET_QUIZZES_TASK().getName());
            assertFalse(next.GET_QUIZZES_TASK().isFinished());
            // Every new day must begin with both trackers at zero, even though experience was
            // added on the first day.
            assertEquals(0f, next.GET_EXPERIENCE_TASK().tracker.get_tracker_value(app), 0f);
            assertEquals(0f, next.GET_QUIZZES_TASK().tracker.get_tracker_value(app), 0f);
        }
    }

    @Test
    public void theCheckInStreakCountsOnlyTheDaysUpToToday() throws Exception {
        Check_In check_in = new Check_In();
        // A run of five days a month ago, a gap, then yesterday and today; only the run ending
        // today counts, so the streak is 2.
        for (int daysAgo : new int[]{30, 29, 28, 27, 26, 1, 0}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -daysAgo);
            // The date is day/month/year, with Calendar's MONTH field used exactly as Calendar
            // returns it.
            check_in.queue.add(day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.MONTH) + "/" + day.get(Calendar.YEAR));
        }
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(check_in, app, "check.in");

        Intent intent = new Intent(app, CHECK_IN_LAYOUT.class).putExtra("matter", "ARABIC");
        CHECK_IN_LAYOUT screen = Robolectric.buildActivity(CHECK_IN_LAYOUT.class, intent).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.check_combo_day)).getText().toString().startsWith("2 "));
        screen.findViewById(R.id.next_btn_check).performClick();
        // The next screen receives the same streak length of 2 in "series_length".
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("series_length", 0));
    }

    @Test
    public void aCancelledCountdownTicksNoMore() throws Exception {
        AtomicInteger ticks = new AtomicInteger();
        CountDownTimer timer = new CountDownTimer(new CountdownCallback() {
            @Override
            public void onTimeUpdate(int hours, int minutes, int seconds) {
                ticks.incrementAndGet();
            }

            @Override
            public void onCountdownFinished() {
            }
        });
        // The test waits for the first tick before cancelling, so the cancel is tested while the
        // timer is running.
        timer.start(DateTime.now().minusHours(20), DateTime.now());
        while (ticks.get() == 0) Thread.sleep(10);
        timer.cancel();
        int cancelledAt = ticks.get();
        // No tick may arrive during the 1.5 seconds after cancel.
        Thread.sleep(1500);
        assertEquals(cancelledAt, ticks.get());
    }

    @Test
    public void aQuestionAnsweredRightInAnyAttemptIsNoLongerAWrongAnswer() {
        // Every answer is wrong: q1 expects 0 and q2 and q3 expect 1.
        int[] allWrong = {1, 0, 0};
        assertEquals(0, QUIZ_ANSWER_Util.GET_WRONG_ANSWERS(app, QuizTestLesson.history(allWrong, ALL_RIGHT), "ARABIC", 1, 1).size());
        // After the TWO_RIGHT attempt only q3 is wrong in both attempts, so it is the first and
        // only entry.
        assertEquals("q3", QUIZ_ANSWER_Util.GET_WRONG_ANSWERS(app, QuizTestLesson.history(allWrong, TWO_RIGHT), "ARABIC", 1, 1).get(0).getQuestion().getId());
    }
}
