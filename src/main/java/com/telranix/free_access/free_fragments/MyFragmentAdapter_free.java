/*
 * Supplies the five pages of a ViewPager2. Positions 0 to 3 each map to their own fragment class,
 * and position 4, like any other value, falls to the default branch and gets the home fragment.
 * Each call builds a new fragment, as FragmentStateAdapter expects, because the adapter keeps and
 * restores fragment state itself.
 */
package com.telranix.free_access.free_fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class MyFragmentAdapter_free extends FragmentStateAdapter {

    public MyFragmentAdapter_free(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ViewPager2 viewPager2) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new Gree_Fragment();
            case 1:
                return new Annal_Free_Fragment();
            case 2:
                return new Programe_Fragment();
            case 3:
                return new Increption_Free_Fragment();
            default:
                return new Free_Home_Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the switch: a count of 5 makes 4 the last position, and the
        // default branch serves it.
        return 5;
    }
}
