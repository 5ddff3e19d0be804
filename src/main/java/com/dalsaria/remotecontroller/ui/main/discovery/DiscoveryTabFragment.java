/*
 * Builds the discovery screen: a pager with up to three child pages (a 4K page, a movie list and
 * short videos) whose header tabs get custom views styled by hand. Whether the 4K page exists is
 * decided by the application's X5-ready flag; refreshTabs inserts or removes it at index 0 and
 * rebuilds every tab, running from onResume and whenever a FourKTabShowEvent arrives while the
 * fragment is resumed. The static indices, currentTab and the aligned fragments and tabTitles
 * lists are shared by refreshTabs and the tab listeners, which restyle tabs, swap the 4K image,
 * toggle the search button, post black-white theme events and report analytics.
 */
package com.dalsaria.remotecontroller.ui.main.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.event.FourKTabShowEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.xlog.XLog;
import com.google.android.material.tabs.TabLayout;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

/**
 * 首页发现页：顶部Tab切换
 */
public class DiscoveryTabFragment extends BaseFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private static final String logTag = DiscoveryTabFragment.class.getSimpleName();

    /**
     * Position at which the 4K page is inserted or removed. It is public and static, so all
     * instances and other classes see the same value.
     */
    public static int fourKTabIndex = 0;
    /**
     * -1 means no tabs have been built for this view yet, 0 means native mode without the 4K page,
     * and 1 means X5 mode. In both modes the value also equals the movie tab's position, which is
     * why the listeners compare currentTab with it.
     */
    public static int modeTabIndex = -1;
    /**
     * Position of the short-video tab: 1 in native mode and 2 in X5 mode. It stays 0, the same as
     * fourKTabIndex, until the first refreshTabs call.
     */
    public static int watchTabIndex;

    //数据区
    private final List<String> tabTitles = new ArrayList<>();//Tab标题列表
    /**
     * Holds the position last set by refreshTabs (always 0) or by onTabSelected. onResume and
     * onTabUnselected read it.
     */
    private int currentTab = 0; // 当前页
    /**
     * Must stay index-aligned with tabTitles, because the adapter reads both lists by the same
     * position.
     */
    private List<Fragment> fragments;//Fragment列表
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Guards the one-time mode report in onResume for this fragment instance.
     */
    private boolean statsReported = false;
    /**
     * Kept as a field so refreshTabs can put the same 4K page back after it has been removed.
     */
    private Fragment fourKFragment;

    //View区
    private TabLayout tabLayout;//顶部Tab
    private AppCompatImageView searchButton;//搜索按钮
    private CustomViewPager viewPager;//控件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discovery_tab, null);
        viewPager = (CustomViewPager) view.findViewById(R.id.vp_discovery);
        tabLayout = (TabLayout) view.findViewById(R.id.tb_discovery);
        searchButton = (AppCompatImageView) view.findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);
        Fragment moviceListFragment = VideoListFragment.newInstance();
        ShortVideoFragment shortVideoFragment = ShortVideoFragment.newInstance();
        // The initial order is 4K, movies, short video, which is the X5 layout. refreshTabs trims
        // it to two pages in native mode.
        fourKFragment = DiscoveryFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(fourKFragment);
        fragments.add(moviceListFragment);
        fragments.add(shortVideoFragment);
        // 按顺序依次初始tabTitles
        tabTitles.clear();
        // The 4K tab gets an empty title because its custom view is labelled by an image instead.
        tabTitles.add("");
        tabTitles.add(getString(R.string.main_discovery_movies));
        tabTitles.add(getString(R.string.main_discovery_watch_as_your_please));
        // With this behavior only the visible page is moved to the resumed state. The other pages
        // stop at started.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page.
                // This is needed because adding or removing index 0 shifts all the other
                // positions.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // A new view has no tabs yet: the mode kept from an earlier instance must not skip refreshTabs.
        modeTabIndex = -1;
        return view;
    }

    /**
     * Returns the tab index tracked by refreshTabs and onTabSelected, not read from the pager.
     */
    public int getCurrentTab() {
        return this.currentTab;
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.info("TabDiscoveryFragment", "onResume");
        FragmentActivity mainActivity = getActivity();
        //悬浮按钮显示
        if (SpUtils.getDefaultBoolean("key_float_btn_show", true) && mainActivity != null) {
            if (com.imuxuan.floatingview.c.a().c() != null) {
                com.imuxuan.floatingview.c.a().a(getActivity());
            } else {
                ((MainActivity) mainActivity).showFloatingController();
            }
        }
        StatusBarUtil.applyStyle(getActivity());
        // 设置黑白主题
        if (currentTab == watchTabIndex || currentTab == fourKTabIndex) {
            EventBus.getDefault().post(new BlackWhiteChangeEvent(true));
        }
        //刷新TAB
        XLog.debug(logTag, "onResume-refreshViewPager");

        // Runs before the EventBus registration, so it does not depend on any event having
        // arrived.
        refreshTabs();
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //首次进入时上报当前模式
        if (!statsReported) {
            // Uses the same codes that onTabSelected reports: "0" when X5 is ready (4K tab shown)
            // and "1" otherwise (movies tab).
            AnalyticsTracker.getInstance().report("dev_movie", RemoteControllerApplication.getInstance().getX5Ready() ? "0" : "1");
            statsReported = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Events posted while paused are missed, but the
        // next onResume calls refreshTabs anyway.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourKTabEvent(FourKTabShowEvent fourKTabShowEvent) {
        refreshTabs();
    }

    /**
     * 是否能显示4k
     */
    private void refreshTabs() {
        boolean x5Ready = RemoteControllerApplication.getInstance().getX5Ready();
        //原生网页
        if (!x5Ready) {
            //若已经属于原生网页模式，无需刷新
            if (modeTabIndex == 0) {
                return;
            }
            //根据情况是否显示搜索按钮
            searchButton.setVisibility(View.VISIBLE);
            modeTabIndex = 0;
            watchTabIndex = 1;
            //修改页面数据
            if (fragments.remove(fourKFragment)) {
                tabTitles.remove(fourKTabIndex);
            }
        }
        //X5网页
        else {
            //若已经属于X5网页模式，无需刷新
            if (modeTabIndex == 1) {
                return;
            }
            //根据情况是否显示搜索按钮
            searchButton.setVisibility(View.INVISIBLE);
            modeTabIndex = 1;
            watchTabIndex = 2;
            //修改页面数据
            if (!fragments.contains(fourKFragment)) {
                //新增数据到第一个位置
                tabTitles.add(fourKTabIndex, "");
                fragments.add(fourKTabIndex, fourKFragment);
            }
        }
        // Each rebuild starts from the first tab, whichever page that now is.
        currentTab = 0;
        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager recreates the tabs from getPageTitle, which discards earlier custom
        // views. The loop below applies them again.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt(i) is dereferenced directly, so this relies on the tab count equalling
            // fragments.size() after setup.
            tab.setCustomView(R.layout.layout_item_tab);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_content);
            textView.setText(tabTitles.get(i));
            LottieAnimationView imgView = (LottieAnimationView) tab.getCustomView().findViewById(R.id.tab_content_img);
            View tabIndicator = tab.getCustomView().findViewById(R.id.tab_indicator);
            // The selected tab gets 22sp text and a visible 4dp indicator. Every other tab gets
            // 16sp text at 60% white, with its image and indicator hidden.
            if (i == currentTab) {
                tabIndicator.getLayoutParams().height = DisplayUtils.dpToPx(4.0f);
                tab.select();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                tabIndicator.setVisibility(View.VISIBLE);
                // Only the first tab in X5 mode is the 4K page. In native mode index 0 is the
                // movie tab and takes the plain white style.
                if (i == fourKTabIndex && x5Ready) {
                    LongMessageData dbDeviceInfoDBean = GsonProvider.getAdaptedGson().fromJson
                            (SpUtils.getDefaultString("&user_device", ""),
                                    LongMessageData.class);
                    // The selected 4K image is 70x20 dp. onTabUnselected shrinks it to 52x15 dp when the tab
                    // is unselected.
                    imgView.getLayoutParams().width = DisplayUtils.dpToPx(70.0f);
                    imgView.getLayoutParams().height = DisplayUtils.dpToPx(20.0f);
                    imgView.setVisibility(View.VISIBLE);
                    String stringUrl = dbDeviceInfoDBean.getDbDeviceFunInfo().getHd_4k().getSelect();
                    // A URL containing ".json" is treated as a Lottie animation loaded from the
                    // network. Anything else, including an empty value, goes to Glide with
                    // icon_four_k as placeholder and error image.
                    if (!NullSafeUtils.isEmpty(stringUrl) && stringUrl.contains(".json")) {
                        imgView.setAnimationFromUrl(stringUrl);
                        imgView.playAnimation();
                    } else {
                        GlideApp.with(getContext())
                                .load(stringUrl)
                                .placeholder(R.mipmap.icon_four_k)
                                .error(R.mipmap.icon_four_k)
                                .into(imgView);
                    }
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F0D99A));
                    tabIndicator.setBackgroundResource(R.mipmap.img_indicator_yellow);
                } else {
                    imgView.setVisibility(View.INVISIBLE);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.a100_white));
                    tabIndicator.setBackgroundResource(R.mipmap.img_indicator);
                }
            } else {
                imgView.setVisibility(View.INVISIBLE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.a60_white));
                tabIndicator.setVisibility(View.INVISIBLE);
            }
        }
        // The listener is attached after the loop, which styled the selected tab directly instead
        // of relying on onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        //原生模式下当前为首个Tab时，选中影视Tab并恢复默认背景
        if (!x5Ready && viewPager.getCurrentItem() == fourKTabIndex) {
            if (tabLayout != null && tabLayout.getTabAt(modeTabIndex) != null) {
                tabLayout.getTabAt(modeTabIndex).select();
            }
            EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener.
        if (v.getId() == R.id.iv_search) {
            openSearch();
        }
    }

    /**
     * Sends the given parameters under the discovery-tab key and label. onTabSelected builds the
     * same call inline.
     */
    private void reportStats(HashMap<String, String> stringHashMap) {
        PushSdkManager.getInstance().onEventWithParams(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel, stringHashMap);
    }

    /**
     * The search screen is started before the search-bar click event is reported.
     */
    private void openSearch() {
        startActivity(new Intent(getContext(), SearchWithControllerActivity.class));

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put(AppConstants.SearchNames.searchBarKey, AppConstants.SearchNames.searchBarLabel);
        reportStats(stringHashMap);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab has no custom view until refreshTabs sets one, and the lookups below would fail
        // without this check.
        if (tab.getCustomView() == null) {
            return;
        }
        AppCompatTextView textView = (AppCompatTextView) tab.getCustomView().findViewById(R.id.tab_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        View indicator = tab.getCustomView().findViewById(R.id.tab_indicator);
        indicator.getLayoutParams().height = DisplayUtils.dpToPx(4.0f);
        indicator.setVisibility(View.VISIBLE);
        LottieAnimationView tabImg = (LottieAnimationView) tab.getCustomView().findViewById(R.id.tab_content_img);

        // Updated before the checks below so they, and later onTabUnselected calls, see the new
        // position.
        currentTab = tab.getPosition();

        //检测以更新背景色
        if (currentTab == modeTabIndex) {
            EventBus.getDefault().post(new BlackWhiteChangeEvent(false));

        }
        // Loads the "select" variant of the 4K image from the stored device JSON and enlarges it
        // to the 70x20 dp selected size.
        if (currentTab == fourKTabIndex && RemoteControllerApplication.instance.getX5Ready()) {

            LongMessageData dbDeviceInfoDBean = GsonProvider.getAdaptedGson().fromJson(
                    SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            String stringUrl = dbDeviceInfoDBean.getDbDeviceFunInfo().getHd_4k().getSelect();

            if (!NullSafeUtils.isEmpty(stringUrl) && stringUrl.contains(".json")) {
                tabImg.setAnimationFromUrl(stringUrl);
                tabImg.playAnimation();
            } else {
                GlideApp.with(getContext())
                        .load(stringUrl)
                        .placeholder(R.mipmap.icon_four_k)
                        .error(R.mipmap.icon_four_k)
                        .into(tabImg);
            }
            tabImg.getLayoutParams().width = DisplayUtils.dpToPx(70.0f);
            tabImg.getLayoutParams().height = DisplayUtils.dpToPx(20.0f);
            indicator.setBackgroundResource(R.mipmap.img_indicator_yellow);

        } else {
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.a100_white));
            indicator.setBackgroundResource(R.mipmap.img_indicator);
        }
        //搜索按钮
        searchButton.setVisibility(currentTab == modeTabIndex ? View.VISIBLE : View.INVISIBLE);
        XLog.info("Index", currentTab + "--onTabSelected");
        //数据上报
        //4k情况
        if (currentTab == fourKTabIndex && RemoteControllerApplication.instance.getX5Ready()) {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put(AppConstants.SearchNames.ultraHdKey, AppConstants.SearchNames.ultraHdLabel);
            PushSdkManager.getInstance().onEventWithParams(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel, stringHashMap);
            AnalyticsTracker.getInstance().report("dev_movie", "0");
        }
        //影视情况
        else if (currentTab == modeTabIndex) {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put(AppConstants.SearchNames.movieKey, AppConstants.SearchNames.movieLabel);
            PushSdkManager.getInstance().onEventWithParams(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel, stringHashMap);
            AnalyticsTracker.getInstance().report("dev_movie", "1");
        }
        //短视频情况
        else if (currentTab == watchTabIndex) {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put(AppConstants.SearchNames.randomVideoKey, AppConstants.SearchNames.randomVideoLabel);
            PushSdkManager.getInstance().onEventWithParams(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel, stringHashMap);
            AnalyticsTracker.getInstance().report("dev_movie", "2");
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        XLog.info("Index", tab.getPosition() + "--onTabUnselected");
        // Any exception while restyling, including from parsing the stored device JSON, is caught
        // and printed, so this listener never propagates a failure.
        try {
            if (tab.getCustomView() == null) {
                return;
            }
            AppCompatTextView textView = (AppCompatTextView) tab.getCustomView().findViewById(R.id.tab_content);
            // Restores the unselected style used by refreshTabs: 16sp text at 60% white with the
            // indicator hidden.
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.a60_white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);

            // This checks currentTab, which only onTabSelected updates, rather than this tab's own position.
            if (currentTab == fourKTabIndex && RemoteControllerApplication.instance.getX5Ready()) {

                LongMessageData dbDeviceInfoDBean = GsonProvider.getAdaptedGson().fromJson(
                        SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

                LottieAnimationView imgView = (LottieAnimationView) tab.getCustomView().findViewById(R.id.tab_content_img);
                imgView.getLayoutParams().width = DisplayUtils.dpToPx(52.0f);
                imgView.getLayoutParams().height = DisplayUtils.dpToPx(15.0f);

                // Uses the "unselect" variant of the 4K image. icon_four_k_dissable is the
                // fallback instead of the selected icon.
                String stringUrl = dbDeviceInfoDBean.getDbDeviceFunInfo().getHd_4k().getUnselect();
                if (!NullSafeUtils.isEmpty(stringUrl) && stringUrl.contains(".json")) {
                    imgView.setAnimationFromUrl(stringUrl);
                    imgView.playAnimation();
                } else {
                    GlideApp.with(getContext())
                            .load(stringUrl)
                            .placeholder(R.mipmap.icon_four_k_dissable)
                            .error(R.mipmap.icon_four_k_dissable)
                            .into(imgView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab only logs. No restyling or reporting happens.
        XLog.info("Index", tab.getPosition() + "--onTabReselected");

    }
}
