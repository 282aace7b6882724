/*
 * Runs RANKIN_ROUTINE against the StandInServer from StandInServerRule, with the numeric code
 * passed to the constructor choosing the action. In these tests, 1901 reports the device's
 * position, 1902 fills the overall ranking list, 1903 fetches the profile picture and 1904 uploads
 * it. Each routine runs on its own thread, and any work it posts to the main looper runs when
 * runAside idles the looper after the thread ends. setUp registers two accounts in the same school
 * year, with this device holding half the seconds of the other, so the device ranks second.
 */
package com.telranix.madaure_5ap.RANKING;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingProgressTest {

    private static final String DEVICE = "ranking-device";

    /**
     * The rule supplies the server used for the DEVICE id, which the test account is created
     * under.
     */
    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private StandInServer server;
    private Activity activity;
    private StandInServer.Account me;

    @Before
    public void setUp() {
        server = standIn.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // createAccount returns the device's token, which is saved as AUTHORIZATION.token for the
        // routine to send, and the profile fields are '#'-separated.
        FILE_MANAGEMENT.WRITE_TO_FILE(server.createAccount(DEVICE, "Amel#Benali#0#Alger#a@mail.example#0555#Ecole#Alger#2"),
                activity, "AUTHORIZATION.token");
        server.createAccount("other-device", "Yanis#Haddad#0#Oran#y@mail.example#0666#Lycee#Oran#2");
        me = server.account(DEVICE);
        // 3600 seconds against 7200 for the other account puts this device second, and the shared
        // schoolYear of 5 keeps both in one ranking.
        me.overallSeconds = 3600f;
        me.schoolYear = 5;
        StandInServer.Account other = server.account("other-device");
        other.overallSeconds = 7200f;
        other.schoolYear = 5;
    }

    /**
     * Runs the job on its own thread and waits up to 20 seconds for it. It then drains the main
     * looper so UI updates posted by the job take effect before assertions.
     */
    private static void runAside(Runnable job) throws InterruptedException {
        Thread thread = new Thread(job);
        thread.start();
        thread.join(20000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myPositionGoesToTheCallbackOrTheTextView() throws Exception {
        AtomicInteger position = new AtomicInteger();
        // The short constructor hands the position to a callback, while the long one writes it as
        // text into the given TextView.
        runAside(new RANKIN_ROUTINE(activity, 1901, position::set));
        TextView text = new TextView(activity);
        runAside(new RANKIN_ROUTINE(activity, 1901, 0, null, null, text));

        assertEquals(2, position.get());
        assertEquals("2", text.getText().toString());
        // The waiting dialog is dismissed once the result has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void overallRankingFillsTheListAndRowsExpandOneAtATime() throws Exception {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        runAside(new RANKIN_ROUTINE(activity, 1902, 0, list, null, null));
        // Measuring and laying out at 1080x1920 creates the view holders, so rows can be read by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        USER_FIELD first = (USER_FIELD) list.findViewHolderForAdapterPosition(0);
        USER_FIELD mine = (USER_FIELD) list.findViewHolderForAdapterPosition(1);
        assertEquals("Yanis Haddad", first.profile_name.getText().toString());
        assertEquals("1", first.ranking.getText().toString());
        // The note shows 120, which is 7200 seconds divided by 60.
        assertEquals("120", first.note.getText().toString());
        // Rank 1 gets the top_01 badge, and the device's own row gets a distinct background.
        assertEquals(R.drawable.top_01, shadowOf(first.ranking.getBackground()).getCreatedFromResId());
        assertEquals("Amel Benali", mine.profile_name.getText().toString());
        assertEquals(R.drawable.btn_get_started_you, shadowOf(mine.ranking_items.getBackground()).getCreatedFromResId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping a row shows its card and hides the compact items. Rebinding the same holder for
        // position 1 restores the collapsed state.
        first.layout_test.performClick();
        assertEquals(View.VISIBLE, first.ranking_card.getVisibility());
        assertEquals(View.GONE, first.ranking_items.getVisibility());
        list.getAdapter().onBindViewHolder(first, 1);
        assertEquals(View.GONE, first.ranking_card.getVisibility());
        assertEquals(View.VISIBLE, first.ranking_items.getVisibility());
    }

    @Test
    public void overallRankingWithoutHistoryOrRefusedEndsTheWait() throws Exception {
        // With no overall seconds the routine ends with a toast and still closes the waiting
        // dialog.
        me.overallSeconds = null;
        runAside(new RANKIN_ROUTINE(activity, 1902, 0, new RecyclerView(activity), null, null));
        assertEquals("راجع الدروس لتتمكن من الدخول إلى الترتيب", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An invalid token is refused by the server, and the waiting dialog is still closed.
        FILE_MANAGEMENT.WRITE_TO_FILE("not-a-token", activity, "AUTHORIZATION.token");
        runAside(new RANKIN_ROUTINE(activity, 1902, 0, new RecyclerView(activity), null, null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profilePictureIsUploadedThenFetched() throws Exception {
        // Code 1904 with picture 12 stores the id on the server account and marks the local state
        // UPDATED.
        runAside(new RANKIN_ROUTINE(activity, 1904, 12, null, null, null));
        assertEquals(12, server.account(DEVICE).pictureId);
        assertEquals("UPDATED", FILE_MANAGEMENT.READ_FROM_FILE(activity, "Profile_picture.state"));

        // Clearing the local id means the id read afterwards can only come from the server.
        FILE_MANAGEMENT.WRITE_TO_FILE("", activity, "PROFILE_PICTURE.id");
        ImageButton photo = new ImageButton(activity);
        runAside(new RANKIN_ROUTINE(activity, 1903, 0, null, photo, null));

        assertEquals("12", FILE_MANAGEMENT.READ_FROM_FILE(activity, "PROFILE_PICTURE.id"));
        // Picture id 12 is shown as the default_teacher_male_01 drawable.
        assertEquals(R.drawable.default_teacher_male_01, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
