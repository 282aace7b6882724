package com.telranix.madaure_5ap;

import static com.telranix.madaure_5ap.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.firebase.messaging.RemoteMessage;
import com.telranix.activation_module.Activation;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.timing.TIMING_WAITING_QUEUE;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.StandInServer;

/** The start, the guest visit, the offline fallback, the deleted account and the push notification. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {

    private static final String DEVICE = "device-start";
    /**
     * Ends with '#' and an empty last field; tests append a digit (0, 1 or 2) as the user type.
     */
    private static final String INFO = "Amine#Saidi#1262304000000#Alger#amine@mail.example#0555000000#Ecole#Centre#";
    /**
     * The free-access screen is compared by this class name string.
     */
    private static final String FREE_ACCESS = "com.telranix.free_access.FREE_ACCESS_PROFILE";

    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private StandInServer server;

    @Before
    public void setUp() {
        server = standIn.server();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * The Robolectric application, used as the Context for every file access here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * next consumes the recorded intent, while started only peeks and returns the class name, or
     * null when nothing was started.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String read(String file) {
        return FILE_MANAGEMENT.READ_FROM_FILE(app, file);
    }

    private void write(String content, String file) {
        FILE_MANAGEMENT.WRITE_TO_FILE(content, app, file);
    }

    /**
     * Stores the last connection as an object, daysAgo days before now; the offline fallback
     * chooses a screen from it.
     */
    private void lastConnected(long daysAgo) {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo), app,
                "LAST_TIME_CONNECTION.time");
    }

    private void returningUser(String info) {
        write(server.createAccount(DEVICE, info), "AUTHORIZATION.token");
        write("false", "FIRST_TIME_CONNECTION.con");
    }

    private void stopServerNow() {
        standIn.stop();
        server = null;
    }

    @Test
    public void firstRunGoesFromSplashToConfirmationToOnBoarding() throws Exception {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        waitFor(() -> server.received().contains("1234 700 " + DEVICE));
        // The device has no account, so the splash check stores ACTIVATE.
        assertEquals("ACTIVATE", read("ACTIVATE_OR_EXPLORE.opt"));

        waitFor(() -> started(splash) != null);
        Intent toConfirmation = next(splash);
        assertEquals(Confirmation.class.getName(), toConfirmation.getComponent().getClassName());

        // Building from the recorded intent carries its extras into the screen.
        Confirmation confirmation = Robolectric.buildActivity(Confirmation.class, toConfirmation).setup().get();
        Intent toOnBoarding = next(confirmation);
        assertEquals(On_Boarding.class.getName(), toOnBoarding.getComponent().getClassName());

        On_Boarding onBoarding = Robolectric.buildActivity(On_Boarding.class, toOnBoarding).setup().get();
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.let_get_started).getVisibility());
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.visiting).getVisibility());
    }

    @Test
    public void splashStaysResponsiveWhileTheProfileServerIsSlowAndOpensConfirmationAfterTheCheck() throws Exception {
        stopServerNow();
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean heldToTheEnd = new AtomicBoolean();
        try (ServerSocket slow = new ServerSocket(StandInServer.ACCOUNT_PORT)) {
            Thread holder = new Thread(() -> {
                try (Socket check = slow.accept()) {
                    // heldToTheEnd becomes true only if the whole 10 s pass without a release.
                    heldToTheEnd.set(!release.await(10, TimeUnit.SECONDS));
                } catch (Exception ignored) {
                }
            });
            holder.start();

            Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
            // setup() has already returned while the check hangs, so the check does not block the
            // main thread.
            assertFalse(heldToTheEnd.get());
            // 2 s of looper time with no answer must not move Splash on yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(started(splash));

            release.countDown();
            // Releasing closes the socket, and Splash then opens Confirmation.
            waitFor(() -> Confirmation.class.getName().equals(started(splash)));
        }
    }

    @Test
    public void returningUserIsCheckedAndItsWaitingTimesAreSynchronized() throws Exception {
        returningUser(INFO + "2");
        String token = read("AUTHORIZATION.token");
        new TIMING_WAITING_QUEUE(app).PUSH(734.5f);

        // A snapshot of the existing threads, so the timer thread Confirmation starts can be told
        // apart below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Confirmation> controller = Robolectric.buildActivity(Confirmation.class).setup();
        Confirmation confirmation = controller.get();

        // The next step ends with a toast holding SplitInstallErrorCode.MODULE_UNAVAILABLE as
        // text, and no screen opens.
        String unavailable = String.valueOf(SplitInstallErrorCode.MODULE_UNAVAILABLE);
        waitFor(() -> unavailable.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().contains("1234 740 " + DEVICE + "#" + token));
        assertEquals(INFO + "2", read("USER.info"));
        waitFor(() -> Float.valueOf(734.5f).equals(server.account(DEVICE).overallSeconds));
        assertNull(started(confirmation));

        // java.util.Timer names its threads with the Timer- prefix.
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
        // Destroying the screen must end its timer thread within 5 s.
        controller.destroy();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void activateButtonIsHiddenOnceTheDeviceHoldsAToken() {
        // Only EXPLORE is written, with no token, and that alone hides and disables the activate
        // button.
        write("EXPLORE", "ACTIVATE_OR_EXPLORE.opt");

        On_Boarding onBoarding = Robolectric.buildActivity(On_Boarding.class).setup().get();

        View activate = onBoarding.findViewById(R.id.let_get_started);
        assertEquals(View.GONE, activate.getVisibility());
        assertFalse(activate.isClickable());
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.visiting).getVisibility());
    }

    @Test
    public void guestVisitInstallsFreeAccessAndOpensIt() throws Exception {
        On_Boarding onBoarding = Robolectric.buildActivity(On_Boarding.class).setup().get();

        onBoarding.findViewById(R.id.visiting).performClick();

        // Waits until the progress dialog reads 100 % before checking that it closes when the
        // free-access screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.percentage_text) != null
                && "100 % ".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.percentage_text)).getText().toString()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> FREE_ACCESS.equals(started(onBoarding)));
        assertFalse(progress.isShowing());
        // The visit marks the free-access profile, leaves USER.info empty and still sends the
        // device check.
        assertEquals("true", read(".FREE_ACCESS_PROFILE"));
        assertEquals("", read("USER.info"));
        assertTrue(server.received().contains("1234 700 " + DEVICE));
    }

    @Test
    public void activateButtonOpensActivation() {
        On_Boarding onBoarding = Robolectric.buildActivity(On_Boarding.class).setup().get();

        onBoarding.findViewById(R.id.let_get_started).performClick();

        Intent toActivation = shadowOf(onBoarding).getNextStartedActivity();
        assertEquals(Activation.class.getName(), toActivation.getComponent().getClassName());
        // Only checks that Activation builds from that intent.
        Robolectric.buildActivity(Activation.class, toActivation).setup();
    }

    @Test
    public void offlineFreeUserWithinAWeekGetsNoConnectionWhoseRefreshGoesBackToConfirmation() throws Exception {
        // A free user (type 0) last connected 2 days ago, then goes offline.
        returningUser(INFO + "0");
        write(INFO + "0", "USER.info");
        lastConnected(2);
        stopServerNow();

        Confirmation confirmation = Robolectric.buildActivity(Confirmation.class).setup().get();

        waitFor(() -> No_Connection.class.getName().equals(started(confirmation)));
        No_Connection noConnection = Robolectric.buildActivity(No_Connection.class).setup().get();
        noConnection.findViewById(R.id.refresh_button).performClick();
        assertEquals(Confirmation.class.getName(), started(noConnection));
    }

    @Test
    public void offlineFallbackFollowsTheLastConnectionAndTheCachedUserType() {
        stopServerNow();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        write("true", ".FREE_ACCESS_PROFILE");

        // Type 2, last connected 10 days ago: the fallback opens free access and clears USER.info.
        write(INFO + "2", "USER.info");
        lastConnected(10);
        new MAIN_ROUTINE(1234, "203.0.113.10", host, 1500, "").run();
        assertEquals(FREE_ACCESS, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", read("USER.info"));

        // Type 1 with no last-connection file also opens free access.
        write(INFO + "1", "USER.info");
        FILE_MANAGEMENT.DELETE_FILE(app, "LAST_TIME_CONNECTION.time");
        new MAIN_ROUTINE(1234, "203.0.113.10", host, 1500, "").run();
        assertEquals(FREE_ACCESS, shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Type 2, 2 days ago, with both state files set: the student profile opens, and USER.info
        // and the connection flag are kept.
        write(INFO + "2", "USER.info");
        write("true", "Profile.state");
        write("true", "chart.state");
        lastConnected(2);
        new MAIN_ROUTINE(1234, "203.0.113.10", host, 1500, "").run();
        assertEquals("com.telranix.student_profile.Student_Main_Profile",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("false", read("FIRST_TIME_CONNECTION.con"));
        assertEquals(INFO + "2", read("USER.info"));
    }

    @Test
    public void deletedAccountPastItsRestorationPeriodLeadsToTheRestoreRequestScreen() throws Exception {
        returningUser(INFO + "2");
        // Deleted 1 s beyond the restoration period, so the restore request is refused.
        server.account(DEVICE).deletedAt = System.currentTimeMillis() - StandInServer.RESTORATION_PERIOD_MS - 1000;

        Confirmation confirmation = Robolectric.buildActivity(Confirmation.class).setup().get();
        waitFor(() -> ACCOUNT_DELETED.class.getName().equals(started(confirmation)));

        ACCOUNT_DELETED deleted = Robolectric.buildActivity(ACCOUNT_DELETED.class).setup().get();
        deleted.findViewById(R.id.restore_account_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.contact_restore) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received().contains("1234 6002 " + DEVICE));

        // The contact_restore button in the refusal dialog opens the restore request screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.contact_restore).performClick();
        assertEquals(RESTORE_ACCOUNT_ACTIVITY.class.getName(), started(deleted));
    }

    @Test
    public void refusedRestoreShowsTheErrorAndClosesTheWaitingDialog() throws Exception {
        // No account exists, so the restore is refused: the error toast shows, the waiting dialog
        // closes and no screen starts.
        ACCOUNT_DELETED deleted = Robolectric.buildActivity(ACCOUNT_DELETED.class).setup().get();

        deleted.findViewById(R.id.restore_account_btn).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();

        waitFor(() -> "حدث خلل أعد المحاولة لاحقا".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !waiting.isShowing());
        assertNull(started(deleted));
    }

    @Test
    public void pushNotificationNamesTheUserAndOpensItsPage() throws Exception {
        write(INFO + "2", "USER.info");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle message = new Bundle();
        // The gcm.n keys are the Firebase message's notification fields, and RemoteMessage reads
        // them from the bundle.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "مرحبا المستخدم");
        message.putString("gcm.n.body", "المستخدم !");
        // page names the screen class that the notification opens.
        message.putString("page", No_Connection.class.getName());

        Robolectric.setupService(NOTIFICATION_SERVICE.class).onMessageReceived(new RemoteMessage(message));

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        // The placeholder word in both title and body is replaced by the first USER.info field,
        // Amine.
        assertEquals("مرحبا Amine", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Amine !", posted.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
        // Sending the content intent starts the page named in the message.
        posted.contentIntent.send();
        assertEquals(No_Connection.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
