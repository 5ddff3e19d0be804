/*
 * Hosts the home screen: a search box, scan, history and connect icons, and a ViewPager whose tabs
 * come from the server's navigation list. onResume asks the injected presenter for navigation
 * entries while no tabs exist. onRequestNavigation then rebuilds the parallel fragmentList and
 * titleList, with one HotFragment per entry or a VideoFragment for one fixed title, refreshes the
 * adapter and restyles the tabs. Page selection makes the chosen page load, and a ConnectEvent on
 * RxBus2 refreshes the connect icon. Scan, history and connect first require a stored token and
 * post LoginShowEvent when it is empty.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.search.SearchActivity;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements View.OnClickListener, MainFragmentContract.IMainFragmentViewer, NetworkView.OnNetworkListener {

    private AppCompatEditText searchEdit;
    private AppCompatImageView scanImg;
    private AppCompatImageView historyImg;
    private AppCompatImageView connectImg;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View rootView;
    private RxBusSubscription<ConnectEvent> connectEventRxBusSubscription;
    /**
     * fragmentList and titleList are index-aligned: the adapter reads both by page position, so
     * they are cleared and filled together.
     */
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter fragmentStatePagerAdapter;
    private List<String> titleList;
    private NetworkView networkView;

    @Inject
    MainFragmentPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the fragment, so when the view is recreated the same view
        // is returned, and injection, listener setup and register() run only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            getViewerComponent().inject(this);
            scanImg = rootView.findViewById(R.id.fragment_hot_scan);
            historyImg = rootView.findViewById(R.id.fragment_hot_history);
            connectImg = rootView.findViewById(R.id.fragment_hot_connect);
            searchEdit = rootView.findViewById(R.id.fragment_hot_search);
            viewPager = rootView.findViewById(R.id.fragment_hot_viewPager);
            tabLayout = rootView.findViewById(R.id.fragment_hot_tab);
            networkView = rootView.findViewById(R.id.fragment_hot_empty);
            searchEdit.setOnClickListener(this);
            scanImg.setOnClickListener(this);
            historyImg.setOnClickListener(this);
            connectImg.setOnClickListener(this);
            networkView.setOnNetworkListener(this);
            fragmentList = new ArrayList<>();
            titleList = new ArrayList<>();
            // Keeps one page on each side of the current one alive, so neighbouring tabs are not
            // recreated on every swipe.
            viewPager.setOffscreenPageLimit(1);
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. Page
            // count and titles come from the two lists, so notifyDataSetChanged must follow any
            // change to them.
            fragmentStatePagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.destroyItem(container, position, object);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return titleList.get(position);
                }
            };
            viewPager.setAdapter(fragmentStatePagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting a HotFragment page makes it load its data and stops playback in a
                    // VideoFragment, but only when that video page sits at index 0. Selecting a
                    // VideoFragment page makes it load, and any other page type is ignored.
                    if (fragmentList.get(position) instanceof HotFragment) {
                        ((HotFragment) fragmentList.get(position)).loadData();
                        //关闭播放
                        if (fragmentList.get(0) instanceof VideoFragment) {
                            ((VideoFragment) fragmentList.get(0)).stopPlay();
                        }
                    } else if (fragmentList.get(position) instanceof VideoFragment) {
                        ((VideoFragment) fragmentList.get(position)).loadData();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // TabLayout builds its tabs from the adapter's page titles and rebuilds them when the
            // adapter reports a change, which is why onRequestNavigation can style tabs right
            // after notifyDataSetChanged.
            tabLayout.setupWithViewPager(viewPager);
            register();
        }
        return rootView;
    }


    private void register() {
        // The event's content is ignored: each ConnectEvent only triggers a fresh read of the
        // connection state from WanConnectionManager, and the result is shown on the main
        // scheduler.
        connectEventRxBusSubscription = RxBus2.get().register(ConnectEvent.class);
        connectEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RestrictedSubscriber<ConnectEvent>() {
                    @Override
                    public void onNextCompat(ConnectEvent connectEvent) {
                        boolean isConnected;
                        isConnected = WanConnectionManager.getInstance().isUserConnected();
                        updateDeviceStatus(isConnected);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_hot_search:
                toSearch();
                break;
            case R.id.fragment_hot_scan:
                toScan();
                break;
            case R.id.fragment_hot_history:
                toHistory();
                break;
            case R.id.fragment_hot_connect:
                toConnect();
                break;
            default:
                break;
        }
    }

    private void toConnect() {
        // An empty stored token means no login, so a LoginShowEvent is posted on RxBus2 instead of
        // opening the device page.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
        } else {
            // 设备连接页面
            Intent intent = new Intent(getContext(), DBDeviceActivity.class);
            startActivity(intent);
        }

    }

    private void toHistory() {
        // Same login check as toConnect. When logged in, it opens the history page in
        // WebViewActivity with url, is_show_title and title extras, then records a history
        // analytics event tagged as coming from home.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
        } else {
            //跳转到历史记录页面
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("url", WebApiConstants.formatHttpWebApi("/ykq/user/history.html"));
            intent.putExtra("is_show_title", true);
            intent.putExtra("title", RemoteControllerApplication.instance.getResources().getString(R.string.mine_vip_history));
            getActivity().startActivity(intent);
            Map<String, Object> params = new HashMap<>();
            params.put("history", "历史记录点击");
            params.put("from", "home");
            DataAnalyzeUtil.getInstance().addEvent("history", params);
        }
    }

    private void toScan() {
        // Returns when the fragment is detached, since the scan path casts the host activity to
        // MainActivity to request permissions.
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
        } else {
            ((MainActivity) getActivity()).requestPermission();
        }

    }

    private void toSearch() {
        // Search needs no login; it opens SearchActivity and logs a search analytics event.
        startActivity(new Intent(getContext(), SearchActivity.class));
        Map<String, Object> params = new HashMap<>();
        params.put("toSearch", "热门推荐页面搜索框点击");
        params.put("from", "home");
        DataAnalyzeUtil.getInstance().addEvent("search", params);
    }

    private void updateDeviceStatus(final boolean isConnected) {
        // Runs on the activity's UI thread and switches the connect icon between the connected and
        // disconnected images.
        getActivity().runOnUiThread(() -> {
            connectImg.setImageResource(isConnected ? R.mipmap.icon_connect : R.mipmap.icon_disconnect);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes register(), which runs once with the cached view. The subscription field is only
        // null when no view was ever created.
        if (connectEventRxBusSubscription != null) {
            RxBus2.get().unregister(ConnectEvent.class, connectEventRxBusSubscription);
        }
    }

    @Override
    public void onRequestNavigation(List<NavigationModel> navigationModels) {
        try {
            // A null or empty list, which the presenter also sends on failure, shows the network
            // view and leaves any existing tabs as they are. After a failed first load the lists
            // stay empty, so the next onResume requests again.
            if (navigationModels == null || navigationModels.isEmpty()) {
                networkView.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE hides the network view while keeping its layout space, unlike the GONE
            // used in onRetry.
            networkView.setVisibility(View.INVISIBLE);
            titleList.clear();
            fragmentList.clear();
            for (NavigationModel item : navigationModels) {
                titleList.add(item.getTitle());
                // One fixed title string maps to a VideoFragment; every other entry gets a
                // HotFragment built from its NavigationModel.
                if ("随心看".equals(item.getTitle())) {
                    fragmentList.add(VideoFragment.newInstance());
                    try {

                        Class cls = null;
                        // Writes ViewPager's private mCurItem field to 1 through reflection, which
                        // moves the current index without calling setCurrentItem, so no
                        // page-change callback or scroll happens. The value is 1 wherever the
                        // video entry sits, and any reflection failure is only printed.
                        cls = Class.forName("androidx.viewpager.widget.ViewPager");
                        Field field = cls.getDeclaredField("mCurItem");
                        field.setAccessible(true);
                        field.setInt(viewPager, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    fragmentList.add(HotFragment.newInstance(item));
                }
            }
            fragmentStatePagerAdapter.notifyDataSetChanged();
            // Selected tabs get 16sp text, the brighter colours and a visible indicator;
            // unselected tabs go back to 14sp, the dimmer colour and a hidden indicator. A tab
            // without a custom view is skipped on selection, and on unselection the resulting
            // exception is caught.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    AppCompatTextView appCompatTextView = tab.getCustomView().findViewById(R.id.tab_content);
                    appCompatTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99FFFFFF));
                    tab.getCustomView().findViewById(R.id.tab_indicator).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_CCFFFFFF));
                    appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppCompatTextView appCompatTextView = tab.getCustomView().findViewById(R.id.tab_content);
                        appCompatTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66FFFFFF));
                        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Runs after notifyDataSetChanged so the tabs exist. Each tab gets the custom tab
            // layout and its title, and a tab whose title contains the fixed home literal is
            // selected and styled as selected.
            for (int i = 0; i < navigationModels.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.layout_item_tab);
                AppCompatTextView appCompatTextView = tab.getCustomView().findViewById(R.id.tab_content);
                if (navigationModels.get(i).getTitle().contains("首页")) {
                    tab.select();
                    appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    appCompatTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99FFFFFF));
                    tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                } else {
                    appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                appCompatTextView.setText(titleList.get(i));
            }

        } catch (Exception e) {
            // Any exception while rebuilding is only printed, so the tabs can be left partly
            // styled.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Loading calls are skipped while detached; the host must be a MainActivity for the cast
        // to succeed.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showLoadingDialog("");
        }

    }

    @Override
    public void disLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).cancelLoadingView();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is requested only while no tabs exist, so returning to this fragment after a
        // successful load does not fetch again.
        if (fragmentList.isEmpty()) {
            presenter.requestNavigation();
        }
    }

    @Override
    public void onRetry() {

        // Retry does nothing without a network connection and keeps the network view shown;
        // otherwise it hides the view with GONE and requests the navigation again.
        if (!NetUtil.isNetAvailable(getContext())) {
            return;
        }
        networkView.setVisibility(View.GONE);
        presenter.requestNavigation();
    }
}
