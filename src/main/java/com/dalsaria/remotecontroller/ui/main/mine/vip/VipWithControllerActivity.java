/*
 * Shows the VIP screen: membership rows under a user header. onCreate wires the back button and
 * list, inflates the header, then either builds rows from a JSON list passed in the intent or asks
 * the presenter to load them with the stored token, showing a loading dialog meanwhile. The
 * presenter answers through showVipList, which hides the loading view, adds the header and
 * replaces the list contents. onResume fills the header with the current user or a placeholder
 * when no token is stored.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.base.listener.OnItemMoveListener;
import com.dalsaria.remotecontroller.ui.main.mine.common.view.MineRecyclerView;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.taobao.accs.AccsClientConfig;

import java.util.List;

/**
 * Screen listing the user's VIP memberships.
 */

public class VipWithControllerActivity extends BaseActivity3 implements OnItemMoveListener, VipView {
    VipPresenter presenter;

    private TextView userNameText;
    private TextView vipStatusText;
    private ImageView vipCenterBg, vipIcon, headBg;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, false);
        // presenter stays null until this injection fills it, and onCreate uses it further down.
        getViewerComponent().inject(this);


        backButton = (ImageView) findViewById(R.id.vip_back);
        recyclerView = (MineRecyclerView) findViewById(R.id.vip_recycler);
        // Setting the listener now, before any rows exist, means every holder created later is
        // built with it.
        recyclerView.setOnItemViewHolderListener(this);
        backButton.setOnClickListener((View v) -> VipWithControllerActivity.this.onBackClicked(v));
        // This must come after the recycler lookup, because the header is inflated with the
        // recycler as its parent to get matching layout parameters.
        initHeaderView();
        String userInfoStr = getIntent().getStringExtra("userInfo");
        String userMyVipStr = getIntent().getStringExtra("user_my_vip");


        UserCenterModel userCenterModel = GsonProvider.getAdaptedGson().fromJson(userInfoStr, UserCenterModel.class);

        // The anonymous TypeToken subclass keeps the generic element type, so entries are parsed
        // as UserMyVipModel rather than as generic maps.
        List<UserMyVipModel> userMyVipModels = GsonProvider.getAdaptedGson().fromJson(userMyVipStr, new TypeToken<List<UserMyVipModel>>() {
        }.getType());

        showLoadingDialog("");
        // Use the list passed in by the caller, otherwise load it from the server
        if (userMyVipModels != null) {
            presenter.buildItems(userMyVipModels);
        } else {
            // An empty string is sent when no token is stored.
            presenter.loadVipList(SpUtils.getDefaultString("token", ""));
        }

    }

    private void onBackClicked(View v) {
        finish();
    }

    private ImageView backButton;

    private MineRecyclerView recyclerView;

    private void initHeaderView() {
        // attachToRoot is false, so the header is only inflated here; it joins the list later, in
        // showVipList.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_vip_head_view, recyclerView, false);
        // This view is looked up in the activity layout, unlike the four below, which come from
        // the header.
        vipCenterBg = (ImageView) findViewById(R.id.user_vipcenter_bg);

        headBg = (ImageView) headerView.findViewById(R.id.user_head_bg);
        userNameText = (TextView) headerView.findViewById(R.id.user_name_txt);
        vipIcon = (ImageView) headerView.findViewById(R.id.user_vipcenter_icon);
        vipStatusText = (TextView) headerView.findViewById(R.id.is_opvip_txt);
    }

    @Override
    public void onItemMove(int from, int to) {
    }

    public void showVipList(List<MineItemVM> itemVMs) {
        // This runs after both a successful load and an error, so the loading dialog from onCreate
        // is dismissed either way.
        cancelLoadingView();
        // The header is added only once data or an error has arrived, not in onCreate.
        recyclerView.addHeaderView(headerView);
        // Clearing and refilling the adapter's own list keeps the same list object;
        // notifyDataSetChanged then rebinds every row.
        recyclerView.getMultiSeizeAdapter().getList().clear();
        recyclerView.getMultiSeizeAdapter().getList().addAll(itemVMs);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the header reflects the stored token and the current user
        // each time the screen returns to the foreground.
        updateUserInfo(RemoteControllerApplication.getInstance().getCurrentUser());
    }

    private void updateUserInfo(User user) {
        // The stored token decides the branch, not the user object. With no token the header shows
        // the default name and the placeholder avatar, and user is not read.
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            userNameText.setText(this.getString(R.string.user_center_user_name));
            vipStatusText.setVisibility(View.GONE);
            // The image is set directly and then loaded again through Glide, with the same image
            // as both placeholder and error image.
            headBg.setImageResource(R.mipmap.icon_monster_online);
            GlideApp.with(AccsClientConfig.getContext())
                    .load(R.mipmap.icon_monster_online)
                    .placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online)
                    .into(headBg);
        }else{

            vipStatusText.setVisibility(View.GONE);
            // This branch reads user, so getCurrentUser must return a user whenever a token is
            // stored.
            userNameText.setText(user.getNickName());
            // Created but not applied to the avatar request
            new RoundedCorners(DensityUtils.dp2px(AccsClientConfig.getContext(), 30.0F));
            GlideApp.with(AccsClientConfig.getContext())
                    .load(user.getAvatarUrl())
                    .placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online)
                    .into(headBg);
        }
    }

}
