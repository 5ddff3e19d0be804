/*
 * Hosts the gym screen, a left menu list beside a pager holding one fragment per menu row.
 * onCreate binds the views, injects the presenter and binds it to this activity. initData then
 * reads pid from the intent's jump config, requests the menu and closes the screen on any
 * HomeEventModel. showMenu builds the fragments and the pager adapter, then triggers the current
 * fragment's first load after 500 ms. Menu taps switch pages and report the 1-based index over the
 * WAN link. An exit message is sent on back press, or in onDestroy when back was not pressed.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameGymActivity extends BaseActivity implements GymContext {

    @BindView(R.id.item_same_controller_left_img)
    ImageView userImg;
    @BindView(R.id.same_movie_filter_left)
    SameMovieSecondLeftRecyclerView menuListRecyclerView;
    @BindView(R.id.same_movie_filter_viewpager)
    CustomViewPager customlViewPager;
    @Inject
    SameGymMenuPresenter presenter;

    /**
     * Kept in step with the menu rows, so fragment i belongs to row i; filled once in showMenu.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SubscriptionManager<HomeEventModel> eventSubscription;
    /**
     * Set on back press so onDestroy does not send the exit message a second time.
     */
    private boolean exitReported;
    /**
     * Selected page, 0 until a menu row is tapped.
     */
    private int currentIndex = 0;
    /**
     * Stays 0 if the jump config extra is missing or cannot be parsed. It is handed to every game
     * fragment and sent as cid on exit.
     */
    private int pid;
    /**
     * Shared by both report methods and cleared at the start of each, so keys from one message
     * never leak into the other.
     */
    private Map params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_second);
        // Binding comes first because initData writes to userImg and the menu list. The presenter
        // is bound before loadMenu runs.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        presenter.bind(this);

        initData();
    }

    private void initData() {
        try {
            // Any failure here, such as a missing extra, bad JSON or a link without pid= and
            // digits, is swallowed and leaves pid at 0. Integer.valueOf also throws on a null or
            // non-numeric result.
            JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra("jumpconfig"), JumpConfig.class);
            pid = Integer.valueOf(StringFormatUtils.extractFirstNumber("(pid=\\d+)", jumpConfig.getLink()));
        } catch (Exception e) {

        }

        userImg.setImageResource(R.mipmap.icon_addteam);
        presenter.loadMenu();

        menuListRecyclerView.setOnMenuClickListener(this::selectMenu);

        // Keeps three pages on each side of the current one alive, so nearby menu switches do not
        // recreate their fragments.
        customlViewPager.setOffscreenPageLimit(3);

        eventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        // Only the last observeOn decides the thread, so finish runs on the main thread. The
        // event's contents are not read.
        eventSubscription.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        finish();
                    }
                });
    }

    /**
     * Expects showMenu to have run, because fragments must hold an entry for index. The pager
     * switches without animation, the chosen fragment fetches only if still empty, and the 1-based
     * index is reported, so index 2 is sent as position 3.
     */
    private void selectMenu(int index) {
        currentIndex = index;
        customlViewPager.setCurrentItem(index, false);
        if (fragments.get(index) instanceof GymGameFragment) {
            ((GymGameFragment) fragments.get(index)).loadData();
        } else if (fragments.get(index) instanceof GymTeamFragment) {
            ((GymTeamFragment) fragments.get(index)).loadData();
        }
        menuListRecyclerView.getMultipleItemQuickAdapter().setSelectedPosition(index);
        reportMenuPosition(currentIndex + 1);
    }

    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Menu type 1 makes a team fragment and any other type makes a game fragment. Example: rows
     * [type 1 id 5, type 0 id 8 named "X"] give [team(5), game("X", pid, 8)]. Calling this twice
     * would add the rows and fragments again.
     */
    public void showMenu(List<LeftMenuModel> list) {
        menuListRecyclerView.getMultipleItemQuickAdapter().getData().addAll(list);
        menuListRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            LeftMenuModel leftMenuModel = list.get(i);
            if (leftMenuModel.getType() == 1) {
                fragments.add(GymTeamFragment.newInstance(leftMenuModel.getId(), i + 1));
            } else {
                fragments.add(GymGameFragment.newInstance(leftMenuModel.getName(), pid, leftMenuModel.getId(), i + 1));
            }
        }
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        customlViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, which keeps the arguments set by newInstance.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        customlViewPager.setCurrentItem(currentIndex);
        menuListRecyclerView.getMultipleItemQuickAdapter().setSelectedPosition(currentIndex);
        // The delay lets the pager attach the current page first. loadData reads that fragment's
        // bound list view, which exists only once the fragment's view has been created.
        menuListRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragments.get(currentIndex) instanceof GymGameFragment) {
                    ((GymGameFragment) fragments.get(currentIndex)).loadData();
                } else if (fragments.get(currentIndex) instanceof GymTeamFragment) {
                    ((GymTeamFragment) fragments.get(currentIndex)).loadData();
                }
            }
        }, 500);
    }

    /**
     * The add image only shows the not-supported toast.
     */
    @OnClick(R.id.item_same_controller_left_img)
    public void onClickAdd(View view) {
        ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.toast_support));
    }

    /**
     * Reports the selected menu row with command code 71 and type 9. Without a WAN connection it
     * shows a toast and sends nothing.
     */
    private void reportMenuPosition(int position) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        params.put("position", position);
        params.put("type", 9);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }

    /**
     * Sends command code 71 with type -1 and cid set to pid. When the link is down, only a toast
     * appears.
     */
    private void reportExit() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        params.put("type", -1);
        params.put("cid", pid);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(etnaData));
    }

    @Override
    public void onBackPressed() {
        // Reports before super, which finishes the activity. The flag is set even if reportExit
        // skipped the send because the link was down.
        reportExit();
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the exit message only when it was not already sent from a back press.
        if (!exitReported) {
            reportExit();
        }
        if (eventSubscription != null) {
            // The subscription is unregistered from the bus that registered it in initData.
            EventBusHelper.getInstance().unregister(HomeEventModel.class, eventSubscription);
        }
    }

}
