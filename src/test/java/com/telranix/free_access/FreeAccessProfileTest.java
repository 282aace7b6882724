package com.telranix.free_access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.telranix.free_access.free_fragments.Free_Home_Fragment;
import com.telranix.free_access.free_fragments.Gree_Fragment;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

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
        idleFor(100);

        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_library_icon_new_back, iconOf(profile, 0));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new, iconOf(profile, 4));
        assertTrue(profile.getSupportFragmentManager().getFragments().get(0) instanceof Gree_Fragment);

        tabs.selectTab(tabs.getTabAt(4));
        idleFor(500);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("4", FILE_MANAGEMENT.READ_FROM_FILE(app, "home_pager.pos"));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new_back, iconOf(profile, 4));
        assertEquals(com.telranix.madaure_5ap.R.drawable.head_library_icon_new, iconOf(profile, 0));

        Dialog before = ShadowDialog.getLatestDialog();
        pager.setCurrentItem(2);
        idleFor(500);
        assertEquals(2, tabs.getSelectedTabPosition());
        Dialog teacher = ShadowDialog.getLatestDialog();
        assertTrue(teacher != before && teacher.isShowing());
        teacher.findViewById(R.id.close_dialog).performClick();
        assertFalse(teacher.isShowing());
    }
}
