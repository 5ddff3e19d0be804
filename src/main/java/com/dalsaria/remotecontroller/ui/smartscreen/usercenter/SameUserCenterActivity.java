/*
 * Shows the user center. A left menu chooses which page a ViewPager displays, and each menu choice
 * is also sent to the connected device as launcher command 71. The avatar and nickname come from
 * the stored user-info JSON. setupMenu receives the menus, builds one fragment per entry, picks
 * the start page from the intent's jump config, and loads that page's data 200 ms later. A
 * HomeEventModel on the bus closes the screen. A back command (type -1) goes out once, from
 * onBackPressed or otherwise from onDestroy.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameUserCenterActivity extends BaseActivity implements SameUserCenterHost {
    @BindView(R.id.same_movie_filter_left)
    SameMovieSecondLeftRecyclerView sameMovieFilterLeft;
    @BindView(R.id.same_movie_filter_viewpager)
    CustomViewPager sameMovieFilterViewpager;
    @BindView(R.id.item_same_controller_left_img)
    ImageView userImg;
    @BindView(R.id.item_same_controller_left_name)
    TextView userNameTv;
    SameUserCenterPresenter presenter;
    /**
     * Set on every pause and never cleared, so every resume after the first pause reloads the
     * current page.
     */
    private boolean paused = false;
    SubscriptionManager<HomeEventModel> homeEventObserver;
    /**
     * Set once onBackPressed has sent the back command, so onDestroy does not send it a second
     * time.
     */
    private boolean backReported;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index i holds the page for menu entry i. The list is filled only by setupMenu, so it is
     * empty until the menus arrive.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPosition = 0;

    /**
     * Shared by reportPosition and reportBack and cleared before each use, so keys from one
     * command never leak into the next.
     */
    private Map params = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_second);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        // Injection must come before bind, because presenter is a field that the injector fills.
        presenter.bind(this);

        initUserInfo();

        presenter.loadMenus();
        // Menu clicks pass the clicked position to selectMenu.
        sameMovieFilterLeft.setOnMenuClickListener(this::selectMenu);
        // The pager neither saves nor restores its own state; its pages come only from the
        // fragments list.
        sameMovieFilterViewpager.setSaveEnabled(false);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby entries does not rebuild their fragments.
        sameMovieFilterViewpager.setOffscreenPageLimit(3);
        homeEventObserver = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventObserver
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        SameUserCenterActivity.this.finish();
                    }
                });
    }

    /**
     * Position 1 never becomes current; it only shows the unsupported toast. Any other position
     * switches the page without animation, reloads that page, highlights the menu item and reports
     * it with sub position 0 and no sub focus. For example, a click on entry 3 sets
     * currentPosition to 3 and sends position 3.
     */
    private void selectMenu(int position) {
        if(position==1){
            showToast(getString(R.string.toast_support));
            return;
        }

        currentPosition = position;
        sameMovieFilterViewpager.setCurrentItem(currentPosition, false);

        // Each page is one of two classes that both have loadData but share no type, hence the two
        // instanceof checks.
        if (fragments.get(currentPosition) instanceof VIPCenterFragment) {
            ((VIPCenterFragment) fragments.get(currentPosition)).loadData();
        } else if (fragments.get(currentPosition) instanceof VIPCenterRecordFragment) {
            ((VIPCenterRecordFragment) fragments.get(currentPosition)).loadData();
        }
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setSelectedPosition(position);
        reportPosition(currentPosition, 0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate skips this step, because paused is still false and the
        // pages may not exist yet.
        if (paused) {
            if (fragments.get(currentPosition) instanceof VIPCenterFragment) {
                ((VIPCenterFragment) fragments.get(currentPosition)).loadData();
            } else if (fragments.get(currentPosition) instanceof VIPCenterRecordFragment) {
                ((VIPCenterRecordFragment) fragments.get(currentPosition)).loadData();
            }
        }
    }

    private void initUserInfo() {
        userNameTv.setVisibility(View.VISIBLE);

        // If no stored user info parses into an object, data is null, and the avatar and name
        // below fall back.
        UserData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo_new", ""), UserData.class);
        // The 25 dp radius is converted to pixels and applied after CenterCrop, so it is the
        // cropped image whose corners are rounded.
        RoundedCorners cornerTransform = new RoundedCorners(DisplayUtils.dpToPx(25.0F));
        // Any null level in the user info gives an empty URL instead of a crash; the placeholder
        // covers loading and the error image covers a failed load.
        GlideApp.with(SameUserCenterActivity.this)
                .load(data == null || data.getTyUserInfo() == null || data.getTyUserInfo().getHeadImgUrl() == null ? "" : data.getTyUserInfo().getHeadImgUrl())
                .placeholder(R.mipmap.icon_monster_online)
                .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), cornerTransform}))
                .error(R.mipmap.icon_monster_online)
                .into(userImg);
        // Shows an empty name when the user info or its inner object is missing.
        userNameTv.setText(data == null || data.getTyUserInfo() == null ? "" : data.getTyUserInfo().getNickName());
    }

    /**
     * Appends the menus to the adapter's existing data, so a second call adds further entries and
     * pages instead of replacing them.
     */
    public void setupMenu(List<LeftMenuModel> menuModels) {
        sameMovieFilterLeft.getMultipleItemQuickAdapter().getData().addAll(menuModels);
        sameMovieFilterLeft.getMultipleItemQuickAdapter().notifyDataSetChanged();

        for (int i = 0; i < menuModels.size(); i++) {
            // Entries 0 and 4 become VIPCenterFragment and all others become
            // VIPCenterRecordFragment. For example, six menus give Center, Record, Record, Record,
            // Center, Record.
            if (i == 0 || i == 4) {
                fragments.add(VIPCenterFragment.newInstance(menuModels.get(i).getName(), i));
            } else {
                fragments.add(VIPCenterRecordFragment.newInstance(menuModels.get(i).getName(), i));
            }
        }

        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed. The adapter reads fragments directly, so the list and the count it reports must
        // stay in step.
        sameMovieFilterViewpager.setAdapter(pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra("jumpconfig"), JumpConfig.class);
        // getLink is called on the parsed config, so the jumpconfig extra must hold a config. If
        // extractFirstNumber finds nothing for the cid pattern in the link, the pager opens at
        // page 0; otherwise it opens at page 2, so a link carrying cid=15 opens page 2.
        currentPosition = NullSafeUtils.isEmpty(StringFormatUtils.extractFirstNumber("(cid=\\d+)", jumpConfig.getLink())) ? 0 : 2;
        sameMovieFilterViewpager.setCurrentItem(currentPosition, false);

        // The menu highlight and scroll follow the chosen start page so the left list matches the
        // pager; no position report is sent for this start page.
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setSelectedPosition(currentPosition);
        sameMovieFilterLeft.getLayoutManager().smoothScrollToPosition(sameMovieFilterLeft, new RecyclerView.State(), currentPosition);
        // The start page loads 200 ms later and reads currentPosition at that moment, so a menu
        // click within the delay changes which page gets loaded.
        sameMovieFilterLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragments.get(currentPosition) instanceof VIPCenterFragment) {
                    ((VIPCenterFragment) fragments.get(currentPosition)).loadData();
                } else if (fragments.get(currentPosition) instanceof VIPCenterRecordFragment) {
                    ((VIPCenterRecordFragment) fragments.get(currentPosition)).loadData();
                }
            }
        }, 200);
    }

    @OnClick(R.id.item_same_controller_left_img)
    public void onViewClicked() {
        // Tapping the avatar builds a type 0 jump config with the login link and hands it to
        // JumpUtil to navigate.
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setLink("db://userlogin");
        jumpConfig.setType(0);
        JumpUtil.dealWithJumpConfig(this, jumpConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 页面位置
     *
     * @param position
     * @param subPosition
     */
    private void reportPosition(int position, int subPosition, boolean isSubFocus) {
        // When the connection is down, only the connection-broken toast is shown and nothing is
        // sent. Otherwise the launcher command carries position, subPosition, isSubFocus and type
        // 4; selecting entry 3 sends position 3, subPosition 0, isSubFocus false.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }

        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);

        params.put("position", position);     // 当前选中主菜单
        params.put("subPosition", subPosition);   // 当前选中子菜单
        params.put("isSubFocus", isSubFocus);   // 是否获取子菜单焦点
        params.put("type", 4);
        // params is serialized into a string inside the data, and the whole data is serialized
        // again for the Universal magic-control message, so params travels as nested JSON text.
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * 页面关闭
     */
    private void reportBack() {
        // Uses the same connection check and command code as reportPosition, but its params hold
        // only type -1.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }

        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);

        params.put("type", -1);
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    @Override
    public void onBackPressed() {
        // Back is reported before super.onBackPressed, which may finish the activity; the flag
        // keeps onDestroy from reporting it again.
        reportBack();
        backReported = true;

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Covers closings that skip onBackPressed, such as a bus event; when the connection is
        // down, this still shows the broken-connection toast.
        if (!backReported) {
            reportBack();
        }

        // Unregisters the same subscription from the bus so that later home events no longer reach
        // this finished activity.
        if (homeEventObserver != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventObserver);
        }
    }
}
