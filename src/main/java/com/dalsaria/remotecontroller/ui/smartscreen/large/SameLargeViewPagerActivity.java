/*
 * Shows a pager of feed items on the phone and mirrors the selected page to the connected screen.
 * The intent extras jumpInfo and jumpData go to the presenter, which parses the feed list and
 * calls showFeeds with the index of the chosen feed; showFeeds builds one SameLargeFragment per
 * feed. Each page change sends the new position over the WAN connection, and the back key sends a
 * back command before the activity closes. Any HomeEventModel posted on the event bus also closes
 * it; that subscription lasts from onCreate to onDestroy.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameLargeViewPagerActivity extends BaseActivity implements SameLargeViewPagerView {
    /**
     * Assigned through SameLargeViewPagerActivity_MembersInjector; handleIntent needs it set.
     */
    SameLargeViewPagerPresenterImpl presenter;

    private List<Fragment> fragments;

    /**
     * Reused for every position report and cleared first, so keys from an earlier report never
     * carry over.
     */
    private Map requestParams = new HashMap();

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private SubscriptionManager<HomeEventModel> eventObserver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent runs the same load again, and showFeeds then replaces the fragment list and
        // the adapter.
        handleIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_box_large_viewpager);
        // Views are bound first, so viewPager exists before the presenter can call showFeeds.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        // Injection must come before bind and the load, since both use presenter.
        this.presenter.bind(this);
        handleIntent(getIntent());
        this.eventObserver = EventBusHelper.getInstance().register(HomeEventModel.class);
        this.eventObserver.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel event) {
                        finish();
                    }
                });
    }

    private void handleIntent(Intent intent) {
        String jumpInfo = intent.getStringExtra("jumpInfo");
        String jumpData = intent.getStringExtra("jumpData");
        this.presenter.loadFeedList(jumpInfo, jumpData);
    }

    @BindView(R.id.activity_same_large_viewPager)
    ViewPager2 viewPager;


    /**
     * position is the index of the feed to open first; every fragment is created up front and kept
     * in fragments.
     */
    public void showFeeds(int position, final List<HomeFeed> feeds) {
        fragments = new ArrayList<>();
        for (int i = 0; i < feeds.size(); i++) {
            fragments.add(SameLargeFragment.newInstance(i, feeds.get(i)));
        }
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return feeds.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Swiping stays off for 2000 ms after the adapter is set, then turns back on.
        viewPager.setUserInputEnabled(false);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setUserInputEnabled(true);
            }
        }, 2000);
        // false jumps straight to the chosen page with no scroll animation.
        viewPager.setCurrentItem(position, false);
        //滑动回调
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each selection locks swiping for 1000 ms and reports the new page with
                // isSubFocus false.
                viewPager.setUserInputEnabled(false);
                reportPosition(false, position);
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setUserInputEnabled(true);
                    }
                }, 1000);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /**
     * While disconnected, a toast is shown and nothing is sent. Otherwise a launcher command with
     * code 71 is sent; for page 2 its params become JSON such as
     * {"type":24,"isSubFocus":false,"position":2}. That params text is then embedded in the
     * EtnaData, which is serialized with the plain Gson.
     */
    private void reportPosition(boolean isSubFocus, int position) {
        //发送焦点信息给fragment中的投屏端
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        requestParams.put("type", 24);
        requestParams.put("isSubFocus", isSubFocus);
        requestParams.put("position", position);
        data.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    private void reportBackPressed() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // The back command carries an empty body.
        LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.BACK, "");
    }

    @Override
    public void onBackPressed() {
        // The back message, or the disconnect toast, comes first; the activity finishes 500 ms
        // later, and only when viewPager is bound. super.onBackPressed is not called.
        reportBackPressed();
        if (viewPager!=null){
            viewPager.postDelayed(()->exitActivity(),500);
        }
    }

    private void exitActivity() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onCreate.
        if (eventObserver != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, this.eventObserver);
        }
    }
}
