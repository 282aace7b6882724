/*
 * Tests the timing tasks against the StandInServer that the rule starts for one device: queue
 * sync, score data, the weekly objective dialog, the monthly chart and the timing and score
 * routines. setUp creates the account and writes its token to "AUTHORIZATION.token", where the
 * tasks read it; tests that need a refusal overwrite that file. Each task runs on its own thread
 * through runAside, after which the main looper is drained so posted view updates, dialogs and
 * toasts can be checked. Results are read from the server account, from app files and from the
 * views handed to each task.
 */
package com.telranix.madaure_5ap.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.Score.Score;
import com.telranix.madaure_5ap.Score.SCORE_ROUTINE;
import com.telranix.madaure_5ap.Score.Score_list;
import com.telranix.madaure_5ap.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TimingProgressTest {

    private static final String DEVICE = "progress-device";

    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private StandInServer server;
    private Activity activity;
    /**
     * dd-MM-yyyy is the same format as the keys of the account's weeks and days maps and the
     * prefix of per-day files such as today + "PROGRESS.time".
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    @Before
    public void setUp() {
        server = standIn.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String token = server.createAccount(DEVICE, "Amel#Benali#0#ALLOWED#amel@mail.example#0555000000#Ecole#Alger#2");
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");
    }

    /**
     * Runs the job on its own thread, waits up to 20 seconds, then drains the main looper so work
     * the job posted there runs before the asserts. If the thread threw, the stored Throwable
     * fails the test; a thread still running after 20 seconds does not fail here.
     */
    private static void runAside(Runnable job) throws InterruptedException {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread thread = new Thread(job);
        thread.setUncaughtExceptionHandler((t, e) -> crash.set(e));
        thread.start();
        thread.join(20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(crash.get());
    }

    private Date midnight() throws Exception {
        // Parsing the day-only text gives midnight of today in the default time zone.
        return new SimpleDateFormat("dd-MM-yyyy").parse(today);
    }

    private int drawableOf(ImageView view) {
        // The resource id the view's drawable was created from, so badges can be compared with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void waitingQueueIsSentWithSchoolYearHandshake() throws Exception {
        SYNCHRONIZE_WAITING_QUEUE sync = new SYNCHRONIZE_WAITING_QUEUE(activity);
        TIMING_WAITING_QUEUE queue = new TIMING_WAITING_QUEUE(activity);
        // Three items of different kinds are queued: a week objective of 90, today's progress of
        // 600 seconds and an overall time of 3600 seconds.
        queue.PUSH(new PROGRESS_WEEK(midnight(), 90));
        PROGRESS_DAY day = new PROGRESS_DAY();
        day.date = midnight();
        day.progress = 600f;
        queue.PUSH(day);
        queue.PUSH(3600f);

        runAside(sync);

        StandInServer.Account account = server.account(DEVICE);
        assertEquals(Integer.valueOf(90), account.weeks.get(today));
        assertEquals(Float.valueOf(600f), account.days.get(today));
        assertEquals(Float.valueOf(3600f), account.overallSeconds);
        // The school year stored by the handshake that is sent with the queue.
        assertEquals(5, account.schoolYear);
        assertTrue(new TIMING_WAITING_QUEUE(activity).IS_EMPTY());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> sent = new ArrayList<>();
        // The second space-separated word of each received request is kept, and the expected list
        // fixes both their values and their order.
        for (String request : server.received()) sent.add(request.split(" ")[1]);
        assertEquals(List.of("2088", "2090", "2086"), sent);
    }

    @Test
    public void itemsTheServerRefusesStayQueued() throws Exception {
        // With a token the server rejects, both queued items must stay in the queue.
        FILE_MANAGEMENT.WRITE_TO_FILE("not-a-token", activity, "AUTHORIZATION.token");
        TIMING_WAITING_QUEUE queue = new TIMING_WAITING_QUEUE(activity);
        queue.PUSH(new PROGRESS_WEEK(midnight(), 60));
        queue.PUSH(1200f);

        runAside(new SYNCHRONIZE_WAITING_QUEUE(activity));

        assertEquals(2, new TIMING_WAITING_QUEUE(activity).SIZE());
        assertTrue(server.account(DEVICE).weeks.isEmpty());
    }

    @Test
    public void scoreDataFillsObjectiveProgressAndBadge() throws Exception {
        StandInServer.Account account = server.account(DEVICE);
        // Overall 7200 seconds, a weekly objective of 90 minutes, and 1800 seconds done today.
        account.overallSeconds = 7200f;
        account.weeks.put(today, 90);
        account.days.put(today, 1800f);
        TextView objective = new TextView(activity);
        ImageView badge = new ImageView(activity);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        TextView percentage = new TextView(activity);

        runAside(new VERIFY_SCORE_DATA(activity, objective, badge, bar, percentage));

        // The fetched values are written to files as float text, so "7200.0" and "1800.0".
        assertEquals("7200.0", FILE_MANAGEMENT.READ_FROM_FILE(activity, "OVERALL.time"));
        assertEquals("1800.0", FILE_MANAGEMENT.READ_FROM_FILE(activity, today + "PROGRESS.time"));
        assertEquals("90 د ", objective.getText().toString());
        // 1800 seconds is 30 minutes, and 30 out of 90 is 33.3 percent, shown as 33.
        assertEquals(33, bar.getProgress());
        assertEquals("33 %", percentage.getText().toString());
        assertEquals(R.drawable.grade_golden, drawableOf(badge));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheServerTheWaitEndsWithAMessage() throws Exception {
        // With the server stopped, the loading dialog must still close and a network toast must
        // appear; the bar and percentage can be null on this path.
        standIn.stop();

        runAside(new VERIFY_SCORE_DATA(activity, new TextView(activity), new ImageView(activity), null, null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("تعذر تحميل بيانات المستخدم الرجاء التحقق من الانترنت", ShadowToast.getTextOfLatestToast());

        runAside(new GET_LAST_REGISTERED_DATA(activity));
        // GET_LAST_REGISTERED_DATA shows its own dialog, two in all, and it also ends hidden.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noWeekOnTheServerOpensTheObjectiveDialog() throws Exception {
        TextView objective = new TextView(activity);

        // The account has no week for today, so the objective dialog opens with bronze checked.
        runAside(new VERIFY_SCORE_DATA(activity, objective, new ImageView(activity), null, null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((CheckBox) dialog.findViewById(R.id.bronz_check)).isChecked());
    }

    @Test
    public void objectiveDialogIsShownAndItsChoiceSent() throws Exception {
        TextView objective = new TextView(activity);
        ImageView badge = new ImageView(activity);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        TextView percentage = new TextView(activity);

        // Called on the test thread; the idle that follows is needed before the dialog is shown.
        WEEK_PROGRESS_SETTINGS.SETTING_DIALOGUE(activity, objective, badge, bar, percentage);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gold_check).performClick();
        // Checking gold unchecks bronze, so one objective is chosen at a time.
        assertFalse(((CheckBox) dialog.findViewById(R.id.bronz_check)).isChecked());
        dialog.findViewById(R.id.save_weekly_progress_btn).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(objective.getText().toString().startsWith("90"));
        assertEquals("0 %", percentage.getText().toString());
        assertEquals(R.drawable.grade_golden, drawableOf(badge));
        // The objective is kept locally as "date@minutes" lines and reaches the server only
        // through the later sync.
        assertEquals(today + "@90\n", FILE_MANAGEMENT.READ_FROM_FILE(activity, "OBJECTIVE_WEEKS.time"));
        runAside(new SYNCHRONIZE_WAITING_QUEUE(activity));
        assertEquals(Integer.valueOf(90), server.account(DEVICE).weeks.get(today));

        WEEK_PROGRESS_SETTINGS.SETTING_DIALOGUE(activity, objective, badge, bar, percentage);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening shows the saved gold choice checked.
        assertTrue(((CheckBox) dialog.findViewById(R.id.gold_check)).isChecked());
        dialog.findViewById(R.id.diamon_check).performClick();
        dialog.findViewById(R.id.save_weekly_progress_btn).performClick();

        assertEquals("120دقيقة في الأسبوع", ShadowToast.getTextOfLatestToast());
        assertEquals("120 دقيقة في الأسبوع ", objective.getText().toString());
        assertEquals(R.drawable.grade_diamon, drawableOf(badge));
        // Saving a new objective for the same day replaces the line instead of adding a second
        // one: gold is 90 minutes and diamond 120.
        assertEquals(today + "@120\n", FILE_MANAGEMENT.READ_FROM_FILE(activity, "OBJECTIVE_WEEKS.time"));
        runAside(new SYNCHRONIZE_WAITING_QUEUE(activity));
        assertEquals(Integer.valueOf(120), server.account(DEVICE).weeks.get(today));
    }

    @Test
    public void monthlyChartShowsEveryWeekOfTheMonthInMinutes() throws Exception {
        StandInServer.Account account = server.account(DEVICE);
        // Two weeks in March 2024 with day totals of 1800 and 5400 seconds.
        account.weeks.put("04-03-2024", 60);
        account.weeks.put("18-03-2024", 120);
        account.days.put("05-03-2024", 1800f);
        account.days.put("19-03-2024", 5400f);
        LineChart chart = new LineChart(activity);

        runAside(new OVER_ALL_WEEKLY_PROGRESS(activity, chart, 3, 2024));

        List<Float> minutes = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSets().get(0).getEntries()) minutes.add(entry.getY());
        // One entry per week of the month, in minutes: 1800 / 60 = 30 and 5400 / 60 = 90, and zero
        // for weeks without data.
        assertEquals(List.of(0f, 30f, 0f, 90f), minutes);
        // The month and year are marked as saved in a file named "month-year.time.saved".
        assertEquals("true", FILE_MANAGEMENT.READ_FROM_FILE(activity, "3-2024.time.saved"));
    }

    @Test
    public void monthlyChartStillDrawsWhenTheServerRefuses() throws Exception {
        FILE_MANAGEMENT.WRITE_TO_FILE("not-a-token", activity, "AUTHORIZATION.token");
        LineChart chart = new LineChart(activity);

        runAside(new OVER_ALL_WEEKLY_PROGRESS(activity, chart, 3, 2024));

        // Even when the fetch is refused, the chart still gets its four week entries.
        assertEquals(4, chart.getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void timingAndScoreRoutinesSendScoresAndTheObjective() throws Exception {
        Score score = new Score();
        score.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 13:05:00"));
        score.setCourse(681);
        score.setSection(2);
        score.setQuiz(3);
        score.setRight(8);
        score.setWrong(2);
        // The server records each score as date@course@section@quiz@right@wrong followed by "#".
        Score_list scores = new Score_list(new LinkedList<>(List.of(score)));
        TextView objective = new TextView(activity);
        activity.setContentView(objective, new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();

        // Both routines send the same score under code 1080, so the server holds two identical
        // entries.
        runAside(new TIMING_ROUTINE(activity, scores, 1080, null, null, null));
        runAside(new SCORE_ROUTINE(activity, scores, 1080));
        // With code 2088 and a week, the objective of 105 is sent and written into the view as
        // minutes.
        runAside(new TIMING_ROUTINE(activity, null, 2088, new PROGRESS_WEEK(midnight(), 105), objective, null));

        assertEquals(List.of("2024-03-05 13:05:00@681@2@3@8@2#", "2024-03-05 13:05:00@681@2@3@8@2#"), server.scores());
        assertEquals(Integer.valueOf(105), server.account(DEVICE).weeks.get(today));
        assertEquals("105دقيقة", objective.getText().toString());
    }

    @Test
    public void timingRoutineWithNoWeekLetsTheUserSetOne() throws Exception {
        // With no objective stored, TIMING_ROUTINE opens the dialog so one can be chosen.
        WEEKLY_PROGRESS_MANAGEMENT.SET_EMPTY_PROGRESS_OBJECTIVE_LIST(activity);

        runAside(new TIMING_ROUTINE(activity, null, 2087, null, null, null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.silver_check).performClick();
        dialog.findViewById(R.id.save_weekly_progress_btn).performClick();
        assertFalse(dialog.isShowing());
        // Silver saves 75 minutes locally; no sync runs afterwards, so the server has no week for
        // today.
        assertEquals(today + "@75\n", FILE_MANAGEMENT.READ_FROM_FILE(activity, "OBJECTIVE_WEEKS.time"));
        assertNull(server.account(DEVICE).weeks.get(today));
    }
}
