package com.dalsaria.remotecontroller.ui.base.webH5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalsaria.remotecontroller.ui.main.discovery.DiscoveryTabFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;

/**
 * The main screen's bottom tabs: 0 home, 1 find, 2 mine. Each tab's fragment is made once and
 * handed out again on every getItem.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments = new Fragment[3];

    public SectionsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            fragments[position] = position == 0 ? new TabMotionHomeFragment()
                    : position == 1 ? new DiscoveryTabFragment() : new MineFragment();
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
