/*
 * Drives the app's progress and helper screens under Robolectric, building activities, clicking
 * their views and reading started intents, toasts, dialogs and drawables through shadows. Timed
 * work on the main looper, such as delayed finishes, animated text and dialogs, runs only when
 * idleFor or idle advances it, so assertions follow those calls. Several tests check once-per-key
 * or once-per-day flags that unlock screens, bottom sheets and dialogs keep through
 * FILE_MANAGEMENT and the Dialog_Utils helpers.
 */
package com.telranix.madaure_5ap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.INTER_MODULE_INTENT;
import com.telranix.madaure_5ap.quizes.stats.Check_In;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.Moula_Moula_Lesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProgressScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by the given time and runs every posted task that falls
     * due, so delayed work can be checked without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void helpSecondMailsThePhoneAndThePhoto() {
        // setup takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        HELP_SECOND help = Robolectric.buildActivity(HELP_SECOND.class).setup().get();
        ((EditText) help.findViewById(R.id.phoneSubject)).setText("0555123456");
        // With a phone number but no attached photo, sending is refused and a toast asks for the
        // photo.
        help.findViewById(R.id.sendEmailButton).performClick();
        assertEquals("يرجى ارفاق البريد بصورة لبطاقة التفعيل.", ShadowToast.getTextOfLatestToast());

        help.findViewById(R.id.attachFileButton).performClick();
        // The attach button starts a picker for a result, and that intent is answered with a
        // drawable resource Uri as though the user chose an image.
        Intent pick = shadowOf(help).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("android.resource://com.telranix.madaure_5ap/" + R.drawable.profilepic_new_app);
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // A returned photo makes the preview visible.
        assertEquals(View.VISIBLE, help.findViewById(R.id.imagePreview).getVisibility());
        help.findViewById(R.id.sendEmailButton).performClick();

        Intent mail = null;
        // Drains every started activity. The mail arrives wrapped as EXTRA_INTENT of an outer
        // intent, so the inner ACTION_SEND is picked out, and the last one found wins.
        for (Intent started = shadowOf(help).getNextStartedActivity(); started != null; started = shadowOf(help).getNextStartedActivity()) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null && Intent.ACTION_SEND.equals(inner.getAction())) mail = inner;
        }
        // The mail goes to a single fixed recipient, carries the picked Uri as its stream, and its
        // body ends with the typed phone number.
        assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(photo, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("0555123456"));
    }

    @Test
    public void stickersProgressShowsTheBadgeOfItsExtras() {
        // Every media source reports a 500 ms duration, so the shadow MediaPlayer can prepare the
        // sounds the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The extras decide what is shown: the points are printed as text, and badge_ref names the
        // badge view to reveal.
        Intent intent = new Intent(app, STICKERS_PROGRESS.class)
                .putExtra("experience_points", 250).putExtra("badge_ref", "third");
        STICKERS_PROGRESS stickers = Robolectric.buildActivity(STICKERS_PROGRESS.class, intent).setup().get();

        // Only the view whose id matches badge_ref becomes visible, while others such as first
        // stay gone.
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.third).getVisibility());
        assertEquals(View.GONE, stickers.findViewById(R.id.first).getVisibility());
        assertEquals("250", ((TextView) stickers.findViewById(R.id.exper)).getText().toString());
        assertEquals("الوسام الذهبي", ((TextView) stickers.findViewById(R.id.badge_text)).getText().toString());
        // The expected date is today in dd/MM/yyyy, formatted the same way here, so the test
        // passes on any day.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) stickers.findViewById(R.id.date)).getText().toString());
        stickers.findViewById(R.id.next_btn_check).performClick();
        // The next button finishes the activity.
        assertTrue(stickers.isFinishing());
    }

    @Test
    public void lessonUnlockerOpensTheUnlockScreenOncePerKey() {
        // The first call for a key starts UNLOCKED_LAYOUT, and a second call for the same key
        // starts nothing, so the key is remembered after the first showing.
        new LESSON_UNLOCKER(app).showUnlockIntent("lesson_7");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UNLOCKED_LAYOUT.class.getName(), started.getComponent().getClassName());
        new LESSON_UNLOCKER(app).showUnlockIntent("lesson_7");
        assertNull(shadowOf(app).getNextStartedActivity());

        // The captured intent is reused to build the unlock screen as it would be launched.
        UNLOCKED_LAYOUT unlocked = Robolectric.buildActivity(UNLOCKED_LAYOUT.class, started).setup().get();
        assertNotNull(unlocked.findViewById(R.id.locker_dialog_anime));
        // After three seconds of looper time the screen has finished itself.
        idleFor(3000);
        assertTrue(unlocked.isFinishing());
    }

    @Test
    public void moulaUnlockerOpensTheLessonScreen() {
        // Unlike LESSON_UNLOCKER, this unlocker opens Moula_Moula_Lesson, and afterwards the login
        // dialog flag for the key reads true.
        new MOULA_UNLOCKER(app).showUnlockIntent("moula_1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Moula_Moula_Lesson.class.getName(), started.getComponent().getClassName());
        assertTrue(Dialog_Utils.GET_SHOW_DIALOG_LOGIN(app, "moula_1"));

        Moula_Moula_Lesson lesson = Robolectric.buildActivity(Moula_Moula_Lesson.class, started).setup().get();
        // One second of looper time lets the animated text start filling, so the view is no longer
        // blank.
        idleFor(1000);
        assertFalse(((TextView) lesson.findViewById(R.id.animatedTextView)).getText().toString().trim().isEmpty());
        lesson.findViewById(R.id.next_btn_check).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void noValidEmailRefreshStartsTheSplash() {
        No_Valid_Email screen = Robolectric.buildActivity(No_Valid_Email.class).setup().get();
        // The refresh button routes back to Splash_Screen.
        screen.findViewById(R.id.refresh_button).performClick();
        assertEquals(Splash_Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects the day buttons from the six week rows in order, giving the grid of cells the test
     * expects to number 42.
     */
    private static List<Button> dayButtons(SimpleCalendar calendar) {
        List<Button> buttons = new ArrayList<>();
        int[] rows = {R.id.calendar_week_1, R.id.calendar_week_2, R.id.calendar_week_3,
                R.id.calendar_week_4, R.id.calendar_week_5, R.id.calendar_week_6};
        for (int row : rows) {
            LinearLayout week = calendar.findViewById(row);
            for (int i = 0; i < week.getChildCount(); i++) buttons.add((Button) week.getChildAt(i));
        }
        return buttons;
    }

    @Test
    public void checkInCalendarDrawsSeriesAndPicksPassedDays() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The stored strings are built from Calendar.MONTH, which counts January as 0, so check-in
        // days use that zero-based month.
        String monthYear = "/" + lastMonth.get(Calendar.MONTH) + "/" + lastMonth.get(Calendar.YEAR);
        Check_In checkIn = new Check_In();
        // Days 10, 11 and 12 of last month form a three-day series.
        for (int day = 10; day <= 12; day++) checkIn.queue.add(day + monthYear);
        Check_In_Util.save_Check_in(app, checkIn);
        // A bare activity supplies the context for the calendar view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SimpleCalendar calendar = new SimpleCalendar(host);
        AtomicReference<View> picked = new AtomicReference<>();
        calendar.setDayClickListener(picked::set);
        List<Button> days = dayButtons(calendar);
        assertEquals(42, days.size());
        String month = ((TextView) calendar.findViewById(R.id.current_month)).getText().toString();

        // One step back shows last month, and its label differs from the label shown at first.
        calendar.findViewById(R.id.prev_month).performClick();
        assertFalse(month.equals(((TextView) calendar.findViewById(R.id.current_month)).getText().toString()));
        Button seriesStart = null;
        // If several cells read 10, the last one found is kept.
        for (Button day : days) if (day.getText().toString().equals("10")) seriesStart = day;
        // The first day of a series is drawn with a layered background and yellow text.
        assertTrue(seriesStart.getBackground() instanceof LayerDrawable);
        assertEquals(Color.YELLOW, seriesStart.getCurrentTextColor());

        // The same Button objects are reused for the earlier month, so the held cell now belongs
        // to two months ago, as its tag shows below.
        calendar.findViewById(R.id.prev_month).performClick();
        seriesStart.performClick();
        // Clicking a passed day marks it with the yellow circle drawable and red text, then
        // reports the button to the listener.
        assertEquals(R.drawable.circlebtnjaune_app, shadowOf(seriesStart.getBackground()).getCreatedFromResId());
        assertEquals(Color.RED, seriesStart.getCurrentTextColor());
        assertEquals(seriesStart, picked.get());
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // The tag is an int array whose index 1 holds the month and index 2 the year, compared
        // with two months back.
        int[] date = (int[]) seriesStart.getTag();
        assertEquals(twoMonthsAgo.get(Calendar.MONTH), date[1]);
        assertEquals(twoMonthsAgo.get(Calendar.YEAR), date[2]);
    }

    @Test
    public void twentyFullScienceLevelsAverageToFullMarks() {
        // Writes a boxed 20 into twenty score files named with a two-digit level, from
        // score_file_science_01 to score_file_science_20.
        for (int level = 1; level <= 20; level++) {
            FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(20, app, String.format("score_file_science_%02d", level));
        }
        // With every level at 20, the averaged score reads 20 and the progress reads 100.
        assertEquals(20, Util_Temp.getProgress(Util_Temp.loadScienceScore(app)));
        assertEquals(100, Util_Temp.getProgress(Util_Temp.loadScienceProgress(app)));
    }

    @Test
    public void prizeCollectedFlagIsKept() {
        assertFalse(Prize_Collected.HAS_COLLECTED_PRIZE(app));
        Prize_Collected.SET_PRIZE_COLLECTED(app, true);
        assertTrue(Prize_Collected.HAS_COLLECTED_PRIZE(app));
        // The flag is stored as the text "true" in its own file.
        assertEquals("true", FILE_MANAGEMENT.READ_FROM_FILE(app, "prize_login.dialog.prize_collected"));
    }

    @Test
    public void bottomSheetIsShownOncePerKey() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The manager shows a sheet at most once per key and records the key through Dialog_Utils.
        BottomSheetManager manager = new BottomSheetManager(host);

        manager.showBottomSheet("welcome_sheet", new BottomSheetDialogFragment());
        // Fragment transactions commit on the main looper, so it is idled before the sheet is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("welcome_sheet"));
        assertTrue(Dialog_Utils.GET_SHOW_DIALOG_LOGIN(host, "welcome_sheet"));

        BottomSheetDialogFragment again = new BottomSheetDialogFragment();
        manager.showBottomSheet("welcome_sheet", again);
        shadowOf(Looper.getMainLooper()).idle();
        // A second sheet for the same key is never added.
        assertFalse(again.isAdded());
    }

    @Test
    public void dialogFlagsArePerSheetAndOncePerDay() {
        // Bottom-sheet flags are false until set and are kept per key, so setting "tips" leaves
        // "other" unset.
        assertFalse(Dialog_Utils_Bottom_Sheet.getShowDialogState(app, "tips"));
        Dialog_Utils_Bottom_Sheet.setShowDialogState(app, true, "tips");
        assertTrue(Dialog_Utils_Bottom_Sheet.getShowDialogState(app, "tips"));
        assertFalse(Dialog_Utils_Bottom_Sheet.getShowDialogState(app, "other"));

        // The intent flag runs the other way round: GET returns true while the dialog may still be
        // shown, and after SET it reads false for the rest of the day.
        assertTrue(Dialog_Utils_Intent.GET_SHOW_DIALOG_LOGIN(app, "daily"));
        Dialog_Utils_Intent.SET_SHOW_DIALOG_LOGIN(app, true, "daily");
        assertFalse(Dialog_Utils_Intent.GET_SHOW_DIALOG_LOGIN(app, "daily"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Writing yesterday's yyyy-MM-dd date into the key's timestamp file makes the last showing
        // a day old, so the dialog may show again.
        FILE_MANAGEMENT.WRITE_TO_FILE(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), app,
                "last_shown_timestamp.daily");
        assertTrue(Dialog_Utils_Intent.GET_SHOW_DIALOG_LOGIN(app, "daily"));
    }

    @Test
    public void interModuleIntentInstallsTheModuleThenOpensItsClass() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The first request shows a dialog while the module is set up. At 450 ms it is showing,
        // and by 750 ms it is gone and the class has started.
        new INTER_MODULE_INTENT(host).START_INTENT("Profile_Management", "com.telranix.profile_management.Profile_Information");
        idleFor(450);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleFor(300);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.telranix.profile_management.Profile_Information", started.getComponent().getClassName());
        // The module class is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the module is recorded, a second request starts the class within 100 ms, without
        // the earlier wait.
        new INTER_MODULE_INTENT(host).START_INTENT("Profile_Management", "com.telranix.profile_management.Profile_Information");
        idleFor(100);
        Intent again = shadowOf(host).getNextStartedActivity();
        assertNotNull(again);
        assertEquals("com.telranix.profile_management.Profile_Information", again.getComponent().getClassName());

        // For this module the request ends with the connection toast, and no activity is started.
        new INTER_MODULE_INTENT(host).START_INTENT("Student_Profile", "com.telranix.student_profile.Student_Main_Profile");
        idleFor(450);
        assertEquals("يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
