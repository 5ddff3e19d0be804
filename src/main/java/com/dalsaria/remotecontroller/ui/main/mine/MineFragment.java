/*
 * Shows the user's profile header and a menu of account rows, and routes taps to other screens.
 * onCreateView binds the views and hides the VIP row for one packaged channel. onResume refreshes
 * the avatar and name from the stored user id, asks the presenter to load user-center and VIP
 * data, and shows or hides the after-sales and help rows from a protocol JSON kept in preferences.
 * The presenter delivers results through setUserCenter and setUserVipList, and openVip forwards
 * them as JSON. Most taps need a stored token; without one a LoginShowEvent is posted instead.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.Transformation;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineView {

    /**
     * Package-private so MineFragmentInjector can set it. updateUserInfo calls it on resume, so
     * injection in onCreateView must come first.
     */
    MinePresenterImpl presenter;

    private ImageView headImage, toVipImage;
    private TextView userNameText, userTipText;
    private RelativeLayout collectLayout, historyLayout, scannerLayout, saleServiceLayout,
            helpCenterLayout, settingsLayout, vipRootLayout;
    private View dividerView;
    /**
     * Filled later by MinePresenterImpl through setUserCenter and null until that load answers;
     * the same holds for userVipList and setUserVipList.
     */
    private UserCenterModel userCenter;
    private List<UserMyVipModel> userVipList;
    /**
     * Parsed again from preferences on every onResume. When it is null, the after-sales and help
     * rows are hidden and their open methods return early.
     */
    private UserProtocolModel userProtocol;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must happen before onResume, whose updateUserInfo uses the presenter.
        getViewerComponent().inject(this);
        toVipImage = view.findViewById(R.id.to_vip_img);
        userNameText = view.findViewById(R.id.user_center_user_name);
        userTipText = view.findViewById(R.id.user_center_user_tip);
        headImage = view.findViewById(R.id.user_center_head);
        toVipImage.setOnClickListener(this);

        headImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        userTipText.setOnClickListener(this);
        collectLayout = view.findViewById(R.id.user_center_collect_rl);
        saleServiceLayout = view.findViewById(R.id.sale_service_rl);
        helpCenterLayout = view.findViewById(R.id.help_center_rl);
        historyLayout = view.findViewById(R.id.user_center_history_rl);
        scannerLayout = view.findViewById(R.id.user_center_scanner_rl);
        settingsLayout = view.findViewById(R.id.user_center_settings_rl);
        vipRootLayout = view.findViewById(R.id.rl_vip_root);
        dividerView = view.findViewById(R.id.view_divider);
        saleServiceLayout.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        scannerLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        try {
            // An empty channel falls back to a fixed default name, so the comparison below never
            // sees an empty value.
            String channelName = TextUtils.isEmpty(com.meituan.android.walle.WalleChannelReader.getChannel(getContext())) ? "znds"
                    : com.meituan.android.walle.WalleChannelReader.getChannel(getContext());
            // 如果是华为渠道，则不显示vip购买
            if ("huawei".equalsIgnoreCase(channelName)) {
                vipRootLayout.setVisibility(View.GONE);
            } else {
                // The match ignores case, and every other channel, including the fallback, shows
                // the row.
                vipRootLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A failure while reading the channel is only logged, leaving the row at its layout
            // default visibility.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity mActivity = getActivity();
        // Runs only when the preference is on (default true) and the fragment is attached. If c()
        // on the floating-view singleton is non-null, a(activity) is called; otherwise
        // MainActivity.showFloatingController runs, and that cast assumes the host is
        // MainActivity.
        if (SpUtils.getDefaultBoolean("key_float_btn_show", true) && mActivity != null) {
            if (com.imuxuan.floatingview.c.a().c() != null) {
                com.imuxuan.floatingview.c.a().a(getActivity());
            } else {
                ((MainActivity) mActivity).showFloatingController();
            }
        }
        StatusBarUtil.applyStatusBarStyle(getActivity());
        // Read again on every resume, so the header shows whatever user the application currently
        // holds.
        User user = RemoteControllerApplication.getInstance().getCurrentUser();
        updateUserInfo(user);
        String protocolUser = SpUtils.getDefaultString("key_user_protocol", "");
        userProtocol = GsonProvider.getAdaptedGson().fromJson(protocolUser, UserProtocolModel.class);

        // With no parsed protocol, all three views are hidden. Otherwise each row hides when its
        // URL is empty, and the divider hides only when both are empty. Example: help centre set
        // and after-sales empty hides only the after-sales row.
        if (userProtocol == null) {
            dividerView.setVisibility(View.GONE);
            saleServiceLayout.setVisibility(View.GONE);
            helpCenterLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(userProtocol.getSaleService())) {
                saleServiceLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(userProtocol.getHelpCenter())) {
                helpCenterLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(userProtocol.getSaleService()) && TextUtils.isEmpty(userProtocol
                    .getHelpCenter())) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A stored user id of -1, the default when none is saved, counts as signed out: the name shows
     * a placeholder string, the tip is hidden and the default avatar is used.
     */
    private void updateUserInfo(User user) {
        if (SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L) == -1L) {
            userNameText.setText(getString(R.string.user_center_user_name));
            userTipText.setVisibility(View.GONE);
            headImage.setImageResource(R.mipmap.icon_monster_online);
            // Loading through Glide as well, not only setImageResource, lets this request replace
            // any earlier Glide load into headImage.
            GlideApp.with(getContext())
                    .load(Integer.valueOf(R.mipmap.icon_monster_online))
                    .placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online)
                    .into(headImage);
        } else {
            userTipText.setVisibility(View.VISIBLE);
            userNameText.setText(user.getNickName());
            // 30 dp corner radius converted to pixels, zero margin, all corners. Applied after
            // CenterCrop, so the image is cropped first and then rounded.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(
                    DensityUtils.dp2px(getContext(), 30.0F),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
            );
            GlideApp.with(getContext()).load(
                    user.getAvatarUrl()
            ).placeholder(R.mipmap.icon_monster_online)
                    .apply(new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            roundedCornersTransformation}))
                    .error(R.mipmap.icon_monster_online)
                    .into(headImage);
            // Both loads run again on each resume for a signed-in user, using the stored token
            // (empty if absent). Their results arrive through setUserCenter and setUserVipList.
            presenter.loadUserCenter(SpUtils.getDefaultString("token", ""));
            presenter.loadUserVip(SpUtils.getDefaultString("token", ""));
        }
    }

    // 观看历史
    private void openWatchRecord() {
        startActivity(new Intent(getActivity(), WatchRecordWithControllerActivity.class));
        // The tap is reported twice: to the push SDK manager with a one-entry map, and to the
        // analytics tracker under code "4".
        HashMap<String, String> map = new HashMap<>();
        map.put("history", "观看历史");
        PushSdkManager.getInstance().onEventWithParams("history", "观看历史", map);
        AnalyticsTracker.getInstance().reportEvent("4");
    }

    // 收藏
    private void openCollection() {
        startActivity(new Intent(getActivity(), UserCollectionWithControllerActivity.class));
        AnalyticsTracker.getInstance().reportEvent("3");
    }

    // 设置
    private void openSettings() {
        startActivity(new Intent(getActivity(), UserSettingWithControllerActivity.class));
        AnalyticsTracker.getInstance().reportEvent("5");
    }

    // vip
    private void openVip() {
        Intent intent = new Intent(getActivity(), VipWithControllerActivity.class);
        // Sends whatever the presenter has delivered so far; a load that has not finished leaves
        // its field null, which is serialized as JSON null.
        intent.putExtra("userInfo", GsonProvider.getAdaptedGson().toJson(userCenter));
        intent.putExtra("user_my_vip", GsonProvider.getAdaptedGson().toJson(userVipList));
        startActivity(intent);
        AnalyticsTracker.getInstance().reportEvent("1");
    }

    @Override
    public void onClick(View view) {
        // Read once per tap, and an empty token counts as signed out.
        String token = SpUtils.getDefaultString("token", "");

        switch (view.getId()) {
            // Every row except settings needs a token. Example: tapping collection while signed
            // out only posts LoginShowEvent; with a token it starts the collection screen.
            case R.id.to_vip_img:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openVip();
                }
                break;
            case R.id.user_center_collect_rl:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openCollection();
                }
                break;
            case R.id.user_center_history_rl:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openWatchRecord();
                }
                break;
            // Settings open whether or not the user is signed in.
            case R.id.user_center_settings_rl:
                openSettings();
                break;
            case R.id.sale_service_rl:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openSaleService();
                }
                break;
            case R.id.help_center_rl:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openHelpCenter();
                }
                break;
            // Avatar, name and tip all lead to the same user-info screen.
            case R.id.user_center_head:
            case R.id.user_center_user_name:
            case R.id.user_center_user_tip:
                if (TextUtils.isEmpty(token)) {
                    EventBusHelper.getInstance().post(new LoginShowEvent());
                } else {
                    openUserInfo();
                }
                break;
            default:
                break;

        }
    }

    private void openUserInfo() {
        startActivity(new Intent(getActivity(), UserInfoWithControllerActivity.class));
    }

    // 售后服务
    private void openSaleService() {
        // Does nothing when the fragment is detached or no protocol was parsed. The URL comes from
        // the protocol read in the last onResume, and the title extra is added only when a context
        // exists.
        if (isAdded()) {
            if (null == userProtocol) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), WebViewWithControllerActivity.class);
            intent.putExtra("url", userProtocol.getSaleService());
            intent.putExtra("is_show_title", true);
            if (getContext() != null) {
                intent.putExtra("title", getContext().getString(R.string.mine_sale_service));
            }
            startActivity(intent);
            AnalyticsTracker.getInstance().reportEvent("2");
        }
    }

    // 帮助中心
    private void openHelpCenter() {
        // Same guards as openSaleService; differs only in the URL, the title and analytics code
        // "6".
        if (isAdded()) {
            if (null == userProtocol) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), WebViewWithControllerActivity.class);
            intent.putExtra("url", userProtocol.getHelpCenter());
            intent.putExtra("is_show_title", true);
            if (getContext() != null) {
                intent.putExtra("title", getContext().getString(R.string
                        .mine_help_center));
            }
            startActivity(intent);
            AnalyticsTracker.getInstance().reportEvent("6");
        }
    }

    /**
     * Called by MinePresenterImpl on the main thread when the user-center load succeeds; openVip
     * reads the value later.
     */
    public void setUserCenter(UserCenterModel userCenter) {
        this.userCenter = userCenter;
    }

    /**
     * Called by MinePresenterImpl when the VIP list load succeeds; openVip reads the value later.
     */
    public void setUserVipList(List<UserMyVipModel> userVipList) {
        this.userVipList = userVipList;
    }
}
