package com.telranix.madaure_5ap;

import static com.telranix.madaure_5ap.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.activation_module.Activation;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.DELETE_ACCOUNT_ROUTINE;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.RANKING.RANKIN_ROUTINE;
import com.telranix.madaure_5ap.Score.SCORE_ROUTINE;
import com.telranix.madaure_5ap.Score.Score;
import com.telranix.madaure_5ap.Score.Score_list;
import com.telranix.madaure_5ap.quizes.stats.EXPER_POINTS_Util;
import com.telranix.madaure_5ap.synchronizer.NettyClient;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.telranix.madaure_5ap.timing.OVERALL_TIME_MANAGEMENT;
import com.telranix.madaure_5ap.timing.PROGRESS_DAY;
import com.telranix.madaure_5ap.timing.PROGRESS_WEEK;
import com.telranix.madaure_5ap.timing.SYNCHRONIZE_WAITING_QUEUE;
import com.telranix.madaure_5ap.timing.TIMING_WAITING_QUEUE;
import com.telranix.madaure_5ap.timing.VERIFY_SCORE_DATA;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

/** The app's server routines against the server stand-in, reached through the madaure.server setting. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerExchangesTest {

    private static final String DEVICE = "device-1";
    /**
     * A '#'-separated profile of nine fields; the app stores it verbatim in USER.info, so tests
     * compare the whole string.
     */
    private static final String INFO = "Amine#Saidi#1262304000000#Alger#amine@mail.example#0555000000#Ecole#Centre#0";
    private static final String NAMED_ADDRESS = "203.0.113.10";

    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = standIn.server();
        // Without a MediaInfo, Robolectric's shadow media player rejects a data source; this gives
        // every source 100 ms of length and no preparation delay, so screens that play sounds can
        // run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Builds a bare Activity through its whole lifecycle and keeps it in activity, which read()
     * uses as its Context; a test must call it, or assign activity, before reading files.
     */
    private Activity host() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        return activity;
    }

    /**
     * Peeks without consuming, so later checks still see the same intent; true only when a start
     * exists and targets className.
     */
    private static boolean started(Activity from, String className) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && className.equals(next.getComponent().getClassName());
    }

    private String read(String file) {
        return FILE_MANAGEMENT.READ_FROM_FILE(activity, file);
    }

    @Test
    public void activationCodeIsRefusedWithTheWrongCodeMessage() throws Exception {
        // Assigning the Activation screen to activity lets read() use it as the Context.
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        activity = activation;
        ((EditText) activation.findViewById(com.telranix.activation_module.R.id.code_edit_text)).setText("abcd1234");

        activation.findViewById(com.telranix.activation_module.R.id.activation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.telranix.activation_module.R.id.accept).performClick();

        // The refusal toast text, kept as escapes; the test waits until it is the latest toast.
        String wrongCode = "\u0643\u0640\u0640\u0640\u0648\u062f \u0627\u0644\u062a\u0641\u0640\u0640\u0639"
                + "\u0640\u064a\u0644 \u062e\u0627\u0637\u0626.";
        // waitFor advances the main looper 100 ms at a time, so the reply handled off the main
        // thread can post its toast.
        waitFor(() -> wrongCode.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().contains(StandInServer.ACCOUNT_PORT + " 750 " + DEVICE + "#ABCD1234"));
        // No account was created, so after the refusal there is still none, no token is saved and
        // no screen starts.
        assertNull(server.account(DEVICE));
        assertEquals("", read("AUTHORIZATION.token"));
        assertNull(shadowOf(activation).peekNextStartedActivity());
    }

    @Test
    public void splashGivesARegisteredDeviceItsTokenAndUserInfo() throws Exception {
        // Creating the account before Splash starts lets its check find the device registered.
        server.createAccount(DEVICE, INFO);

        activity = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // Waits until Splash starts any next screen; the files below are expected to be written by
        // then.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(server.account(DEVICE).token, read("AUTHORIZATION.token"));
        assertEquals(32, read("AUTHORIZATION.token").length());
        assertEquals(INFO, read("USER.info"));
        // A registered device ends with EXPLORE, while an unknown one gets ACTIVATE in the
        // first-run test of StartupScreensTest.
        assertEquals("EXPLORE", read("ACTIVATE_OR_EXPLORE.opt"));
    }

    @Test
    public void expiredTokenIsRenewedAndTheCheckRunsAgain() {
        String old = server.createAccount(DEVICE, INFO);
        server.account(DEVICE).tokenIssuedAt -= StandInServer.TOKEN_LIFETIME_MS + 1000;
        host();
        FILE_MANAGEMENT.WRITE_TO_FILE(old, activity, "AUTHORIZATION.token");

        // run() executes on the test thread, so every exchange has finished before the asserts.
        new MAIN_ROUTINE(1234, NAMED_ADDRESS, activity, 1500, "").run();

        assertNotEquals(old, read("AUTHORIZATION.token"));
        assertEquals(server.account(DEVICE).token, read("AUTHORIZATION.token"));
        assertEquals(INFO, read("USER.info"));
        assertEquals("false", read("FIRST_TIME_CONNECTION.con"));
        List<String> received = server.received();
        // The expected log, in order: the 700 check, the 740 check with the old token, one 744
        // request, then both checks again with the token now saved. These five entries show that
        // the token is renewed once and the check then runs again.
        assertEquals(List.of("1234 700 " + DEVICE, "1234 740 " + DEVICE + "#" + old, "1234 744 " + DEVICE,
                "1234 700 " + DEVICE, "1234 740 " + DEVICE + "#" + read("AUTHORIZATION.token")), received);
    }

    @Test
    public void savedProfileKeepsTheStateAndUserTypeTheServerHolds() {
        String token = server.createAccount(DEVICE, INFO);
        host();
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");

        // The sent profile has NOT_ALLOWED_YET as its fourth field and only eight fields. The
        // saved form below holds Alger there and ends with the user type 0, so the stored place
        // and type are kept over what was sent.
        new MAIN_ROUTINE(1234, NAMED_ADDRESS, activity, 706,
                "Omar#Benali#1293840000000#NOT_ALLOWED_YET#omar@mail.example#0666000000#Lycee#Nord").run();

        String saved = "Omar#Benali#1293840000000#Alger#omar@mail.example#0666000000#Lycee#Nord#0";
        assertEquals(saved, server.account(DEVICE).info);
        assertEquals(saved, read("USER.info"));
    }

    @Test
    public void deletedAccountIsSentToAccountDeletedAndRestoredWithinThePeriod() throws Exception {
        String token = server.createAccount(DEVICE, INFO);
        host();
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");
        FILE_MANAGEMENT.WRITE_TO_FILE(INFO, activity, "USER.info");

        // The constructor itself shows a waiting dialog, since host() opened none; capturing it
        // before run() lets the test check that it is dismissed afterwards.
        DELETE_ACCOUNT_ROUTINE delete = new DELETE_ACCOUNT_ROUTINE(1234, NAMED_ADDRESS, activity);
        Dialog waiting = ShadowDialog.getLatestDialog();
        delete.run();

        assertFalse(waiting.isShowing());
        // deletedAt is positive once the account is deleted, and the restore at the end resets it
        // to 0.
        assertTrue(server.account(DEVICE).deletedAt > 0);
        assertEquals("", read("USER.info"));
        assertEquals(Splash_Screen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the account deleted, the same check now sends the activity to ACCOUNT_DELETED;
        // getNextStartedActivity consumed the earlier intent, so this one is new.
        new MAIN_ROUTINE(1234, NAMED_ADDRESS, activity, 1500, "").run();
        assertEquals(ACCOUNT_DELETED.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Restore runs from a fresh ACCOUNT_DELETED screen and succeeds because the deletion just
        // happened, well inside the restoration period.
        ACCOUNT_DELETED deleted = Robolectric.buildActivity(ACCOUNT_DELETED.class).setup().get();
        deleted.findViewById(R.id.restore_account_btn).performClick();
        waitFor(() -> started(deleted, Splash_Screen.class.getName()));
        assertEquals(0, server.account(DEVICE).deletedAt);
    }

    @Test
    public void accountDeletedLongerThanTheRestorationPeriodCannotBeRestored() throws Exception {
        server.createAccount(DEVICE, INFO);
        server.account(DEVICE).deletedAt = System.currentTimeMillis() - StandInServer.RESTORATION_PERIOD_MS - 1000;
        ACCOUNT_DELETED deleted = Robolectric.buildActivity(ACCOUNT_DELETED.class).setup().get();

        deleted.findViewById(R.id.restore_account_btn).performClick();

        // A refusal shows a dialog holding a contact_restore view instead of moving to another
        // screen; deletedAt stays positive.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.contact_restore) != null;
        });
        assertTrue(server.account(DEVICE).deletedAt > 0);
        assertNull(shadowOf(deleted).peekNextStartedActivity());
    }

    @Test
    public void profilePictureIsStoredAndFetchedBackButNotForAnUnknownToken() {
        String token = server.createAccount(DEVICE, INFO);
        host();
        // The button only receives the picture and is never attached to a layout.
        ImageButton picture = new ImageButton(activity);
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");

        new RANKIN_ROUTINE(activity, 1904, 12, null, picture, null).run();
        assertEquals("UPDATED", read("Profile_picture.state"));
        assertEquals(12, server.account(DEVICE).pictureId);

        // Clearing the state first proves that the fetch below writes UPDATED itself.
        FILE_MANAGEMENT.WRITE_TO_FILE("", activity, "Profile_picture.state");
        // Code 1903 fetches the stored id back into PROFILE_PICTURE.id.
        new RANKIN_ROUTINE(activity, 1903, 0, null, picture, null).run();
        assertEquals("12", read("PROFILE_PICTURE.id"));
        assertEquals("UPDATED", read("Profile_picture.state"));

        FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED", activity, "Profile_picture.state");
        FILE_MANAGEMENT.WRITE_TO_FILE("someone-else", activity, "AUTHORIZATION.token");
        new RANKIN_ROUTINE(activity, 1904, 30, null, picture, null).run();
        assertEquals("NOT_SYNCHRONIZED", read("Profile_picture.state"));
        assertEquals(12, server.account(DEVICE).pictureId);
    }

    @Test
    public void rankingPlacesTheUserByOverallTimeInTheSchoolYear() {
        String token = server.createAccount(DEVICE, INFO);
        // A second account with 900 s against this device's 300 s, both in school year 5; the
        // device's own year is asserted as 5 after the routines run.
        server.createAccount("device-2", "Sara#Amrani#1262304000000#Oran#sara@mail.example#0777000000#Ecole#Sud#0");
        server.account(DEVICE).overallSeconds = 300f;
        server.account("device-2").overallSeconds = 900f;
        server.account("device-2").schoolYear = 5;
        host();
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");
        RecyclerView list = new RecyclerView(activity);

        // Code 1902 fills the list's adapter with both accounts, and code 1901 reports this user's
        // position through the callback.
        new RANKIN_ROUTINE(activity, 1902, 0, list, null, null).run();
        AtomicInteger position = new AtomicInteger();
        new RANKIN_ROUTINE(activity, 1901, position::set).run();

        assertEquals(5, server.account(DEVICE).schoolYear);
        assertEquals(2, list.getAdapter().getItemCount());
        // 300 s against 900 s places the device second, so more overall time ranks higher.
        assertEquals(2, position.get());
    }

    @Test
    public void timingQueueIsSentAndTheWeekComesBackFromTheServer() throws Exception {
        String token = server.createAccount(DEVICE, INFO);
        host();
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");
        Date today = new Date();
        PROGRESS_DAY day = new PROGRESS_DAY();
        day.date = today;
        day.progress = 1800f;
        // A new TIMING_WAITING_QUEUE on the same activity sees the same contents, as the emptiness
        // check after the sync shows; the queue holds a week target, a day's progress and an
        // overall time.
        TIMING_WAITING_QUEUE queue = new TIMING_WAITING_QUEUE(activity);
        queue.PUSH(new PROGRESS_WEEK(today, 60));
        queue.PUSH(day);
        queue.PUSH(734.5f);

        new SYNCHRONIZE_WAITING_QUEUE(activity).run();

        String date = new SimpleDateFormat("dd-MM-yyyy").format(today);
        StandInServer.Account account = server.account(DEVICE);
        assertTrue(new TIMING_WAITING_QUEUE(activity).IS_EMPTY());
        assertEquals(Integer.valueOf(60), account.weeks.get(date));
        assertEquals(Float.valueOf(1800f), account.days.get(date));
        assertEquals(Float.valueOf(734.5f), account.overallSeconds);
        assertEquals(5, account.schoolYear);

        for (File f : activity.getFilesDir().listFiles()) f.delete();
        FILE_MANAGEMENT.WRITE_TO_FILE(token, activity, "AUTHORIZATION.token");
        TextView objective = new TextView(activity);
        TextView percentage = new TextView(activity);
        new VERIFY_SCORE_DATA(activity, objective, new ImageView(activity), new ProgressBar(activity), percentage).run();

        assertEquals(734.5f, OVERALL_TIME_MANAGEMENT.GET_OVERALL_TIME(activity), 0f);
        assertEquals("60 د ", objective.getText().toString());
        // The day's 1800 s is 30 of the week's 60, and 30 / 60 gives 50 %.
        assertEquals("50 %", percentage.getText().toString());
    }

    @Test
    public void scoresAreRegistered() {
        // No account is created, so scores are accepted without a token.
        host();
        Score score = new Score();
        score.setDate(new Date());
        score.setCourse(1);
        score.setSection(2);
        score.setQuiz(3);
        score.setRight(8);
        score.setWrong(2);
        LinkedList<Score> scores = new LinkedList<>();
        scores.add(score);
        Score_list list = new Score_list(scores);

        new SCORE_ROUTINE(activity, list, 1080).run();

        assertEquals(List.of(list.CONVERT_TO_STRING()), server.scores());
    }

    @Test
    public void syncedObjectsComeBackToAFreshInstall() throws Exception {
        String token = server.createAccount(DEVICE, INFO);
        int userId = server.account(DEVICE).id;
        host();
        WaitingQueueSynchronized queue = WaitingQueueSynchronized.getInstance(activity);
        queue.addToWaitingQueue(new QueuedObject(ObjectType.expPoints, 42));
        queue.addToWaitingQueue(new QueuedObject(ObjectType.spentCoins, 3.5f));
        // saveInstance writes the queue out, so the client run below finds both objects.
        queue.saveInstance(activity);

        new NettyClient("127.0.0.1", server.syncPort(), userId, token, DEVICE, activity, null).run();

        assertEquals("{\"expPoints\":42}", server.synced(userId).get("expPoints"));
        assertTrue(WaitingQueueSynchronized.getInstance(activity).getObjects().isEmpty());

        for (File f : activity.getFilesDir().listFiles()) f.delete();
        new NettyClient("127.0.0.1", server.syncPort(), 0, token, DEVICE, activity, null).run();

        assertEquals(String.valueOf(userId), read("User.id"));
        assertEquals(42, EXPER_POINTS_Util.get_stored_exper_points(activity));
        assertEquals(3.5f, EXPER_POINTS_Util.get_spent_coins(activity), 0f);
    }
}
