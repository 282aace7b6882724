/*
 * Robolectric tests of the free-access profile screen. They cover its five tabs bound to a
 * ViewPager2, the icon swap on selection, the page saved in home_pager.pos, the dialog shown on
 * page 2, the back-button chain, the failure of missing modules and the tablet tab size. Time is
 * advanced by hand on the main looper through idleFor, so that posted work such as page changes,
 * dialogs and toasts gets to run.
 */
package com.telranix.free_access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telranix.free_access.free_fragments.Gree_Fragment;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FreeAccessProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clickSound() {
        // MediaInfo(100, 0) gives a 100 ms duration and no preparation delay, so click sounds are
        // ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the drawable resource a tab's custom icon was created from, so a tab's selected
     * state can be checked by resource id.
     */
    private static int iconOf(FREE_ACCESS_PROFILE profile, int position) {
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        ImageView icon = tabs.getTabAt(position).getCustomView().findViewById(R.id.tabIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fiveTabsSwapTheirIconsSaveThePositionAndOpenTheTeacherDialog() {
        FREE_ACCESS_PROFILE profile = Robolectric.buildActivity(FREE_ACCESS_PROFILE.class).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        ViewPager2 pager = profile.findViewById(R.id.viewPager2);
        // A short idle lets the pager attach its first page before the checks.
        idleFor(100);

        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getItemCount());
        // The selected tab shows the _back variant of its icon and the others show the plain one;
        // tab 0 starts selected.
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_library_icon_new_back, iconOf(profile, 0));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new, iconOf(profile, 4));
        // Page 0 is Gree_Fragment, matching position 0 in MyFragmentAdapter_free.
        assertTrue(profile.getSupportFragmentManager().getFragments().get(0) instanceof Gree_Fragment);

        // Selecting tab 4 moves the pager, saves the position as the text 4, and swaps the icons
        // of the old and new tabs.
        tabs.selectTab(tabs.getTabAt(4));
        idleFor(500);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("4", FILE_MANAGEMENT.READ_FROM_FILE(app, "home_pager.pos"));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new_back, iconOf(profile, 4));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_library_icon_new, iconOf(profile, 0));

        // The previous dialog is kept so the check below proves a new dialog appeared rather than
        // an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Paging the ViewPager2 directly also selects the matching tab, and reaching page 2 opens
        // a dialog with a close button.
        pager.setCurrentItem(2);
        idleFor(500);
        assertEquals(2, tabs.getSelectedTabPosition());
        Dialog teacher = ShadowDialog.getLatestDialog();
        assertTrue(teacher != before && teacher.isShowing());
        teacher.findViewById(R.id.close_dialog).performClick();
        assertFalse(teacher.isShowing());
    }

    @Test
    public void missingModulesFailThroughTheStoreAndTheScreenSaysSo() {
        FREE_ACCESS_PROFILE profile = Robolectric.buildActivity(FREE_ACCESS_PROFILE.class).setup().get();
        // One second of idle time lets the module checks fail and report.
        idleFor(1000);

        // The check-internet toast must be shown, and the bare text -2 must never be.
        assertTrue(ShadowToast.showedToast("يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا."));
        assertFalse(ShadowToast.showedToast("-2"));
        // No module state file is written, the waiting dialog ends closed, and no dialog that was
        // shown has an oui button.
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(app, "Ara_Sect1.state"));
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(app, "Program.state"));
        assertFalse(profile.waiting_dialog.isShowing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.oui));
        }
    }

    @Test
    public void savedTabIsRestoredAndBackStepsToPageZeroThenLeaves() {
        // home_pager.pos holds the page as text, so writing 3 before launch makes the screen open
        // on page 3.
        FILE_MANAGEMENT.WRITE_TO_FILE("3", app, "home_pager.pos");
        FREE_ACCESS_PROFILE profile = Robolectric.buildActivity(FREE_ACCESS_PROFILE.class).setup().get();
        ViewPager2 pager = profile.findViewById(R.id.viewPager2);
        idleFor(100);
        assertEquals(3, pager.getCurrentItem());

        // Each back press steps one page toward 0, from 3 to 2, then 1, then 0.
        for (int page = 2; page >= 0; page--) {
            profile.getOnBackPressedDispatcher().onBackPressed();
            idleFor(500);
            assertEquals(page, pager.getCurrentItem());
        }
        // At page 0 the first back press only shows a press-again toast and leaves the screen
        // open.
        profile.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("اضغط مرة أخرى للخروج.", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        // The second back press launches the home screen and finishes the profile.
        profile.getOnBackPressedDispatcher().onBackPressed();
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(profile.isFinishing());
    }

    @Test
    @Config(qualifiers = "xlarge-hdpi")
    public void tabletGetsTheLargeTabLayout() {
        FREE_ACCESS_PROFILE profile = Robolectric.buildActivity(FREE_ACCESS_PROFILE.class).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        ImageView icon = tabs.getTabAt(0).getCustomView().findViewById(R.id.tabIcon);
        // The xlarge-hdpi qualifiers pick the large layout, whose icon is 48dp wide; at hdpi
        // density 1.5 that is 72 pixels.
        assertEquals(Math.round(48 * profile.getResources().getDisplayMetrics().density), icon.getLayoutParams().width);
    }
}
