package com.telranix.free_access.free_fragments;

import static com.telranix.madaure_5ap.StandInServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.telranix.free_access.FREE_ACCESS_PROFILE;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

/** The five pages of FREE_ACCESS_PROFILE, driven through their views, against the server and store stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FreePagesTest {

    private static final String DEVICE = "free-device";
    /**
     * Toasts are compared as exact strings, so these must match the app's texts letter for letter.
     */
    private static final String CHECK_INTERNET = "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.";
    private static final String WRONG_CODE = "كـــود التفــعـيل خاطئ.";

    /**
     * DEVICE is passed here and reappears in the expected request strings below.
     */
    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private FREE_ACCESS_PROFILE profile;

    @Before
    public void setUp() {
        server = standIn.server();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A state file holding true is what the pages treat as an available module; these two are
        // preset so that only the modules under test are missing.
        FILE_MANAGEMENT.WRITE_TO_FILE("true", app, "Ara_Sect1.state");
        FILE_MANAGEMENT.WRITE_TO_FILE("true", app, "chart.state");
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writing the page first makes the new profile restore onto it, and 100 ms of idle lets
     * ViewPager2 attach the fragment. Each call builds a new profile and replaces the field, so
     * later lookups and started intents come from the newest one.
     */
    private <T extends Fragment> T open(int page, Class<T> type) {
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(page), app, "home_pager.pos");
        profile = Robolectric.buildActivity(FREE_ACCESS_PROFILE.class).setup().get();
        idleFor(100);
        // Fails the test if no attached fragment is of the requested class.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Pops the next intent from the current profile and gives null when nothing was started.
     */
    private Intent nextStarted() {
        return shadowOf(profile).getNextStartedActivity();
    }

    private String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Collects text depth-first from a view tree, so a phrase can be found anywhere in a popup's
     * content.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Tooltips are PopupWindows, tracked on the application shadow rather than on an activity.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Two dialogs appear in order. The activation dialog takes the code and closes when its button
     * is pressed. A contract dialog follows, and it must be accepted before any request goes out.
     */
    private void enterCodeAndAccept(View locked, String code) {
        locked.performClick();
        Dialog activation = ShadowDialog.getLatestDialog();
        ((EditText) activation.findViewById(R.id.editText_dialog_activation)).setText(code);
        activation.findViewById(R.id.activation_app).performClick();
        assertFalse(activation.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
    }

    @Test
    public void subjectsPageShowsTooltipsAnimatesStarsAndOpensItsScreens() {
        Gree_Fragment gree = open(0, Gree_Fragment.class);

        // drag_activate toggles the daily-tasks tooltip, and 10 ms of idle lets it appear.
        profile.findViewById(R.id.drag_activate).performClick();
        idleFor(10);
        assertTrue(gree.simpleTooltip.isShowing());
        assertTrue(texts(latestPopup().getContentView()).contains("المهام اليومية"));
        profile.findViewById(R.id.drag_activate).performClick();
        assertFalse(gree.simpleTooltip.isShowing());

        // The stars start on their left and right drawables.
        assertEquals(R.drawable.left_star, shadowOf(profile.findViewById(R.id.left_white_star_ar).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.right_star, shadowOf(profile.findViewById(R.id.right_white_star_science).getBackground()).getCreatedFromResId());

        // Each tile opens its own screen, checked by class name.
        profile.findViewById(R.id.arab_course).performClick();
        assertEquals("com.telranix.free_access.Gray_Summary.ARAB_GRAY_SUMMARY", nextStartedClass());
        profile.findViewById(R.id.scratch_layout).performClick();
        assertEquals("com.telranix.free_access.Gift_Layout_Free", nextStartedClass());
        profile.findViewById(R.id.activate_app).performClick();
        assertEquals("com.telranix.activation_module.Activation", nextStartedClass());
    }

    @Test
    public void lockedSubjectSendsOnlyAnEightOrTenCharacterCodeWhichTheLicenceServerRefuses() throws Exception {
        open(0, Gree_Fragment.class);

        // Seven characters is too short, so even after Accept nothing reaches the server.
        enterCodeAndAccept(profile.findViewById(R.id.math_course), "abc1234");
        idleFor(100);
        assertTrue(server.received().isEmpty());

        // Eight lower-case characters are sent upper-cased after ACCOUNT_PORT, 750 and the device
        // id. The server refuses the code and USER.info stays empty.
        enterCodeAndAccept(profile.findViewById(R.id.history_btn_click), "abcd1234");
        waitFor(() -> ShadowToast.showedToast(WRONG_CODE));
        assertTrue(server.received().contains(StandInServer.ACCOUNT_PORT + " 750 " + DEVICE + "#ABCD1234"));
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(app, "USER.info"));
    }

    @Test
    public void annalsAndStorePagesOpenTheirDialogsAndLinks() {
        open(1, Annal_Free_Fragment.class);
        profile.findViewById(R.id.quiz_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.close_btn_info).performClick();
        assertFalse(info.isShowing());
        profile.findViewById(R.id.annals_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.to_website).performClick();
        assertEquals("com.telranix.free_access.Gray_Summary.CODE_FREE_USER", nextStartedClass());

        // A second open builds a new profile on page 3, so nextStarted now reads that profile's
        // intents.
        open(3, Increption_Free_Fragment.class);
        profile.findViewById(R.id.store).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://store.example/", store.getDataString());
        profile.findViewById(R.id.inscription_mail).performClick();
        // The mail button on this page opens the activation dialog with its code field visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.editText_dialog_activation).isShown());
    }

    @Test
    public void programmeTilesNeedTheProgramsBookModuleAndStampTheirOwnDate() {
        open(2, Programe_Fragment.class);
        // Program.state is absent, so the tile shows exactly one new toast, the check-internet
        // text, and starts nothing.
        idleFor(1000);
        int toasts = ShadowToast.shownToastCount();
        profile.findViewById(R.id.add_student_notes).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(CHECK_INTERNET, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Once Program.state holds true, the tile opens Local_Student_List and puts today's date,
        // in yyyy-MM-dd form, into dateTextView.
        FILE_MANAGEMENT.WRITE_TO_FILE("true", app, "Program.state");
        open(2, Programe_Fragment.class);
        profile.findViewById(R.id.add_student_notes).performClick();
        assertEquals("com.telranix.programs_book.Local_Student_List", nextStartedClass());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) profile.findViewById(R.id.dateTextView)).getText().toString());

        // A new profile still shows today's date, so the date outlives the view. dateTextView_03,
        // never pressed, stays empty.
        open(2, Programe_Fragment.class);
        assertEquals(today, ((TextView) profile.findViewById(R.id.dateTextView)).getText().toString());
        assertEquals("", ((TextView) profile.findViewById(R.id.dateTextView_03)).getText().toString());
    }

    @Test
    public void homeTooltipsToggleAndTheSmallOnesShowTheirText() {
        open(4, Free_Home_Fragment.class);
        View badges = profile.findViewById(R.id.badj_btn);
        View arrow = profile.findViewById(R.id.arrow_);

        // The badge tooltip toggles on repeated clicks, and the arrow view is shown with it and
        // hidden again.
        badges.performClick();
        PopupWindow tooltip = latestPopup();
        assertTrue(tooltip.isShowing());
        assertTrue(texts(tooltip.getContentView()).contains("أوسمة التميز"));
        assertEquals(View.VISIBLE, arrow.getVisibility());
        badges.performClick();
        assertFalse(tooltip.isShowing());
        assertEquals(View.GONE, arrow.getVisibility());

        // 10 ms of idle lets the statistics popup appear.
        profile.findViewById(R.id.chart_page).performClick();
        idleFor(10);
        assertTrue(texts(latestPopup().getContentView()).contains("إحصائيات التلميذ"));
    }

    @Test
    public void editProfileInstallsProfileManagementOnceThenOpensIt() {
        open(4, Free_Home_Fragment.class);
        View edit = profile.findViewById(R.id.edit_profile);

        // First press: the module is missing. After a second of idle, Edit_Profile.state reads
        // true, the waiting dialog is closed and Profile_Information has started.
        edit.performClick();
        idleFor(1000);
        assertEquals("com.telranix.profile_management.Profile_Information", nextStartedClass());
        assertEquals("true", FILE_MANAGEMENT.READ_FROM_FILE(app, "Edit_Profile.state"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Second press: the state file already holds true, so Profile_Information starts at once
        // and nothing else starts during the idle.
        edit.performClick();
        assertEquals("com.telranix.profile_management.Profile_Information", nextStartedClass());
        idleFor(1000);
        assertNull(nextStarted());
    }

    @Test
    public void profilePictureIsSentWhenNotSynchronizedAndFetchedWhenUnknown() throws Exception {
        String token = server.createAccount(DEVICE, "Amine#Saidi#1262304000000#Alger#a@mail.example#0555#Ecole#Centre#0");
        FILE_MANAGEMENT.WRITE_TO_FILE(token, app, "AUTHORIZATION.token");
        // With NOT_SYNCHRONIZED, the home page uploads the stored picture id 5 and then sets the
        // state to UPDATED.
        FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED", app, "Profile_picture.state");
        FILE_MANAGEMENT.WRITE_TO_FILE("5", app, "PROFILE_PICTURE.id");

        open(4, Free_Home_Fragment.class);
        waitFor(() -> "UPDATED".equals(FILE_MANAGEMENT.READ_FROM_FILE(app, "Profile_picture.state")));
        assertEquals(5, server.account(DEVICE).pictureId);

        // With both files empty, the page asks the server with PROGRESS_PORT, 1903 and
        // token/device, and stores the returned id 5.
        FILE_MANAGEMENT.WRITE_TO_FILE("", app, "Profile_picture.state");
        FILE_MANAGEMENT.WRITE_TO_FILE("", app, "PROFILE_PICTURE.id");
        open(4, Free_Home_Fragment.class);
        waitFor(() -> "5".equals(FILE_MANAGEMENT.READ_FROM_FILE(app, "PROFILE_PICTURE.id")));
        assertTrue(server.received().contains(StandInServer.PROGRESS_PORT + " 1903 " + token + "/" + DEVICE));

        // Tapping the photo opens the picture list.
        profile.findViewById(R.id.photo_drop).performClick();
        assertEquals("com.telranix.profile_management.Profile_Picture_List", nextStartedClass());
    }

    /**
     * Detaching and then attaching with commitNow destroys and rebuilds the fragment's view while
     * keeping the same fragment instance, which is what the release checks need.
     */
    private void recreateView(Fragment fragment) {
        profile.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        profile.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void aRecreatedViewReleasesTheOldClickPlayerAndStopsTheOldStars() {
        Gree_Fragment gree = open(0, Gree_Fragment.class);
        MediaPlayer player = gree.mediaPlayer;
        View star = gree.left_white_star_ar;
        recreateView(gree);
        // The old star's background is cleared, and it stays null through ten seconds of idle, so
        // nothing is still animating that old view.
        star.setBackground(null);
        idleFor(10000);
        assertNull(star.getBackground());
        // END is the shadow state after release: the old view's player was released and the
        // fragment now holds a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNotSame(player, gree.mediaPlayer);

        // The home page gets the same check for its click player.
        Free_Home_Fragment home = open(4, Free_Home_Fragment.class);
        player = home.mediaPlayer;
        recreateView(home);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNotSame(player, home.mediaPlayer);
    }

    @Test
    public void soundSwitchAboutAndOverflowMenu() {
        Free_Home_Fragment home = open(4, Free_Home_Fragment.class);

        // Unchecking the switch writes mute to effect.sound, and after that a click plays no
        // sound.
        profile.findViewById(R.id.sound_btn).performClick();
        SwitchCompat sound = ShadowDialog.getLatestDialog().findViewById(R.id.switcher);
        assertTrue(sound.isChecked());
        sound.setChecked(false);
        assertEquals("mute", FILE_MANAGEMENT.READ_FROM_FILE(app, "effect.sound"));
        profile.findViewById(R.id.badj_btn).performClick();
        assertFalse(home.mediaPlayer.isPlaying());
        // Checking the switch again deletes effect.sound, so a missing file means sound is on.
        sound.setChecked(true);
        assertFalse(new File(app.getFilesDir(), "effect.sound").exists());

        profile.findViewById(R.id.about_us_img).performClick();
        assertEquals("com.telranix.free_access.Gray_Summary.About_Us_Free", nextStartedClass());

        // The menu items are fired through the fragment's menuBuilder, and each started intent is
        // popped in order.
        profile.findViewById(R.id.open_popupmenu).performClick();
        home.menuBuilder.performItemAction(home.menuBuilder.findItem(R.id.app_setting), 0);
        assertEquals("market://details?id=com.telranix.madaure_5ap", nextStarted().getDataString());
        home.menuBuilder.performItemAction(home.menuBuilder.findItem(R.id.playstore_setting), 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.telranix.madaure_5ap", nextStarted().getDataString());
        home.menuBuilder.performItemAction(home.menuBuilder.findItem(R.id.like_btn), 0);
        assertEquals("https://www.facebook.com/example.page/", nextStarted().getDataString());
        // Restart starts the splash screen, named here by its class string.
        home.menuBuilder.performItemAction(home.menuBuilder.findItem(R.id.restart_app), 0);
        assertEquals("com.telranix.madaure_5ap.Splash_Screen", nextStartedClass());
        // Share starts a chooser whose wrapped ACTION_SEND text contains the app's store id.
        home.menuBuilder.performItemAction(home.menuBuilder.findItem(R.id.share_app), 0);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.telranix.madaure_5ap"));
    }
}
