/*
 * Hosts three child pages (video list, short video and 4K) in a CustomViewPager, with a TabLayout
 * whose tabs use custom views. refreshViewPager runs on each resume and on each FourKTabEvent. It
 * adds or removes the 4K page depending on the application's show-4K flag and the WAN connection,
 * then rebuilds and styles the tabs. selectTabIndex is shared between the tab callbacks and
 * refreshViewPager, so the chosen tab survives those rebuilds. EventBus registration lasts from
 * onResume to onPause, and selecting a tab also logs an analytics event.
 */
package com.dalsaria.remotecontroller.ui.main.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalsaria.remotecontroller.Constants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.event.FourKTabEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.xlog.XLog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabDiscoveryFragment extends BaseFragment implements View.OnClickListener,TabLayout.OnTabSelectedListener {
    private static final String TAG = TabDiscoveryFragment.class.getSimpleName();
    /**
     * These constants are page positions in fragmentList and tabArr; the 4K page can only be at
     * index 2 because it is always the last entry.
     */
    public static final int VIDEO_LIST_INDEX = 0;
    public static final int SHORT_VIDEO_INDEX = 1;
    public static final int REAL_4K_INDEX = 2;
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private String[] tabArr = null;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private Fragment videoListFragment;
    private Fragment shortVideoFragment;
    private Fragment real4kFragment;
    private List<Fragment> fragmentList;
    private AppCompatImageView searchIv;
    /**
     * This field is written by onTabSelected and read by onResume and refreshViewPager to restore
     * the highlighted tab after the tabs are rebuilt.
     */
    public int selectTabIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discovery_tab, null);
        mViewPager = fragmentView.findViewById(R.id.vp_discovery);
        mTabLayout = fragmentView.findViewById(R.id.tb_discovery);
        searchIv = fragmentView.findViewById(R.id.iv_search);
        searchIv.setOnClickListener(this);
        videoListFragment = VideoListFragment.newInstance();
        shortVideoFragment = ShortVideoFragment.newInstance();
        real4kFragment = Real4KFragment.newInstance();
        fragmentList = new ArrayList<>();
        // The order of entries must match the index constants and tabArr. The 4K page is always
        // added here, and the refreshViewPager call from onResume may then remove it.
        fragmentList.add(videoListFragment);
        fragmentList.add(shortVideoFragment);
        fragmentList.add(real4kFragment);
        tabArr = new String[]{getString(R.string.main_discovery_movies),
                getString(R.string.main_discovery_watch_as_your_please),
                getString(R.string.main_discovery_four_k_zone)
        };
        // With this behavior only the visible page reaches RESUMED; the other attached pages stop
        // at STARTED.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // The adapter hands out the instances kept in fragmentList rather than creating
                // new ones.
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The position is never above 2, because getCount is the size of fragmentList,
                // which holds at most the three pages matching tabArr's three titles.
                return tabArr[position];
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        return fragmentView;
    }
    public int getSelectTabIndex() {
        return selectTabIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setTransparentStatusBar(getActivity());
        // Tab 0 posts the false event when it is selected, so on resume only the other two tabs
        // need the true event posted again.
        if (selectTabIndex==SHORT_VIDEO_INDEX||selectTabIndex==REAL_4K_INDEX){
            EventBus.getDefault().post(new BlackWhiteChangeEvent(true));
        }
        try {
            // This calls the visible page's onResume directly, and any exception from the lookup
            // or the call is ignored.
            fragmentPagerAdapter.getItem(mViewPager.getCurrentItem()).onResume();
        } catch (Exception e) {
        }
        XLog.debug(TAG, "onResume-refreshViewPager");
        refreshViewPager();
        // Registration happens after refreshViewPager, and onPause must unregister, because
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the view changes made in refreshViewPager on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourKTabEvent(FourKTabEvent fourKTabEvent) {
        XLog.debug(TAG, "onFourKTabEvent:" + fourKTabEvent.isShowTab());
        // The flag is stored in the application so that later refreshViewPager calls, such as the
        // one in onResume, read the same value.
        RemoteControllerApplication.getInstance().setShow4K(fourKTabEvent.isShowTab());
        refreshViewPager();
    }

    private void refreshViewPager() {
        boolean show4K = RemoteControllerApplication.getInstance().isShow4K();
        boolean userConnected = WanConnectionManager.getInstance().isConnected();
        XLog.debug(TAG, "isSupport4K:" + show4K +
                "__isUserConnected:" + userConnected);
        // The 4K page is shown only when both conditions hold. The contains check stops a
        // duplicate entry, and appending it puts it at index 2 after the other two pages.
        if (show4K && userConnected) {
            if (!fragmentList.contains(real4kFragment)) {
                fragmentList.add(real4kFragment);
            }
        } else {
            // The reset to tab 0 happens before the 4K page is removed, while that page is still
            // the current item.
            if (mViewPager.getCurrentItem() == REAL_4K_INDEX) {
                // 如果当前四K 页面 切换回 电视剧页面
                if(mTabLayout != null && mTabLayout.getTabAt(0) != null){
                    mTabLayout.getTabAt(0).select();
                }
                EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
            }
            // This is a no-op that returns false when the 4K page is already absent.
            boolean result = fragmentList.remove(real4kFragment);
            XLog.debug(TAG, "result:" + result);

        }
        XLog.debug(TAG, "fragmentList.size():" + fragmentList.size());
        XLog.debug(TAG, "fragmentPagerAdapter.getCount():" + fragmentPagerAdapter.getCount());
        fragmentPagerAdapter.notifyDataSetChanged();
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and drops any
        // earlier custom views, so the loop below re-applies them on every refresh.
        mTabLayout.setupWithViewPager(mViewPager);
        XLog.debug(TAG, "mTabLayout.getTabCount():" + mTabLayout.getTabCount());
        // The loop runs over fragmentList.size(), which equals the adapter count and therefore the
        // number of tabs just created.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_item_tab);
            TextView tabContentTv = tab.getCustomView().findViewById(R.id.tab_content);
            tabContentTv.setText(tabArr[i]);
            View tabIndicatorView = tab.getCustomView().findViewById(R.id.tab_indicator);
            tabIndicatorView.getLayoutParams().height = ResUtil.dip2px(4);
            tabIndicatorView.setBackgroundResource(R.mipmap.img_indicator);
            // The selected tab gets 22sp text, full-white colour and a visible indicator, while
            // the others get 16sp, 60% white and a hidden indicator. For example, selectTabIndex 2
            // with the 4K page present turns tab 2 yellow with the yellow indicator.
            if (i == selectTabIndex) {
                tab.select();
                tabContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.a100_white));
                // findViewById called on the indicator returns the indicator itself, because its
                // own id matches.
                tabIndicatorView.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                if(i== REAL_4K_INDEX){
                    tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F0D99A));
                    tabIndicatorView.findViewById(R.id.tab_indicator).setBackgroundResource(R.mipmap.img_indicator_yellow);
                }
            } else {
                tabContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.a60_white));
                tabIndicatorView.findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
            }
        }
        // The listener is added after the loop, so on the first call the tab.select() above does
        // not reach onTabSelected and the loop's own styling applies instead.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                toSearch();
                break;
            default:
                break;
        }
    }

    /**
     * All discovery analytics share the FOUND channel key and value; only the map entry differs
     * between events.
     */
    private void dataAnalyze(HashMap map){
        DataAnalyzeUtil.getInstance().addEvent(Constants.CHANNEL.FOUND, Constants.CHANNEL.FOUND_VALUE, map);
    }
    /**
     * The search screen is opened first, and the search-bar analytics event is logged afterwards.
     */
    private void toSearch() {
        startActivity(new Intent(getContext(), SearchWithControllerActivity.class));
        HashMap map =  new HashMap();
        map.put(Constants.MOVIES.SEARCH_BAR,Constants.MOVIES.SEARCH_BAR_VALUE);
        dataAnalyze(map);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs still without a custom view are ignored, and in that case selectTabIndex is not
        // updated either.
        if(tab.getCustomView()==null)return;
        AppCompatTextView tabContentTv = tab.getCustomView().findViewById(R.id.tab_content);
        tabContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        View tabIndicatorView = tab.getCustomView().findViewById(R.id.tab_indicator);
        tabIndicatorView.setVisibility(View.VISIBLE);
        // This stores the new position so that the next refreshViewPager or onResume restores this
        // tab.
        selectTabIndex = tab.getPosition();
        if(selectTabIndex==0){
            EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
        }

        if(selectTabIndex==REAL_4K_INDEX){
            tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F0D99A));
            tab.getCustomView().findViewById(R.id.tab_indicator).setBackgroundResource(R.mipmap.img_indicator_yellow);
        }else {
            tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.a100_white));
            tab.getCustomView().findViewById(R.id.tab_indicator).setBackgroundResource(R.mipmap.img_indicator);
        }
        // The search icon stays visible only on the video list tab.
        searchIv.setVisibility(selectTabIndex!=VIDEO_LIST_INDEX?View.INVISIBLE:View.VISIBLE);
        XLog.error("Index",selectTabIndex+"--onTabSelected");
        // Each tab position logs its own analytics entry under the FOUND channel.
        if(selectTabIndex==VIDEO_LIST_INDEX){
            HashMap map = new HashMap();
            map.put(Constants.MOVIES.MOVIE, Constants.MOVIES.MOVIE_VALUE);
            DataAnalyzeUtil.getInstance().addEvent(Constants.CHANNEL.FOUND, Constants.CHANNEL.FOUND_VALUE, map);
        }else if(selectTabIndex==SHORT_VIDEO_INDEX){
            HashMap map = new HashMap();
            map.put(Constants.MOVIES.RANDOM_VIDEO, Constants.MOVIES.RANDOM_VIDEO_VALUE);
            DataAnalyzeUtil.getInstance().addEvent(Constants.CHANNEL.FOUND, Constants.CHANNEL.FOUND_VALUE, map);
        }else if(selectTabIndex ==REAL_4K_INDEX ){
            HashMap map = new HashMap();
            map.put(Constants.MOVIES.FOUR_K, Constants.MOVIES.FOUR_K_VALUE);
            DataAnalyzeUtil.getInstance().addEvent(Constants.CHANNEL.FOUND, Constants.CHANNEL.FOUND_VALUE, map);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        XLog.error("Index",tab.getPosition()+"--onTabUnselected");
        try {
            if(tab.getCustomView()==null)return;
            AppCompatTextView tabContentTv = tab.getCustomView().findViewById(R.id.tab_content);
            tabContentTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.a60_white));
            tabContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            View tabIndicatorView = tab.getCustomView().findViewById(R.id.tab_indicator);
            tabIndicatorView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        XLog.error("Index",tab.getPosition()+"--onTabReselected");
    }
}
