/*
 * Feeds a fragment pager from a list of banner fragments that is stored by reference, not copied.
 * A null list gives zero pages and a null item, and every page title is an empty string.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalsaria.remotecontroller.ui.main.hot.HotBannerFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<HotBannerFragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<HotBannerFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null ? fragmentList.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return "";
    }
}
