/*
 * Shows a second-level screen with a left menu list and a view pager of content pages, and mirrors
 * the user's choices to a paired device as remote-control messages. The jumpconfig intent extra
 * supplies cid and vodId, which go to presenter.loadMenu. showData takes the loaded menu list,
 * builds a fragment for each entry that has an id, and picks the starting page. Menu taps, grade
 * picks and leaving the screen each send a command over the WAN link, and all three senders share
 * one params map. Event-bus subscriptions let other code close this screen or, on education lists,
 * move a grade to the top of the menu.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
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
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.control.SameControllerLandActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.CustomViewPager;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.GradeSelectDialog;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondLeftRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GradeTopEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GradeTopModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.google.gson.JsonObject;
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

public class SameControllerSecondActivity extends BaseActivity implements SameControllerView {
    @BindView(R.id.item_same_controller_left_img)
    ImageView headImg;
    @BindView(R.id.item_same_controller_left_name)
    TextView nameTv;

    /**
     * Parsed from the jumpconfig link; stays 0 if parsing fails when the activity is first
     * created.
     */
    private int cid;
    private int vodId;
    private boolean isEducation;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Keyed by menu index, so a menu entry with a null id leaves a gap and gets no page.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Menu entries as loaded, without the extra grade row that showData appends for display.
     * showData adds to this list, so onNewIntent clears it before reloading.
     */
    private List<LeftMenuModel> leftMenus = new ArrayList<>();
    /**
     * Stays 1 in this class and is only passed to loadMenu.
     */
    private int page = 1;
    private int selectedPosition = 0;

    SubscriptionManager<HomeEventModel> homeEventSubscription;
    /**
     * Set by onBackPressed so that onDestroy does not send a second exit command.
     */
    private boolean exitReported;
    SubscriptionManager<GradeTopEventModel> gradeEventSubscription;
    SameControllerActivityPresenter presenter;

    /**
     * A grade waiting to be moved to the top. It is kept until applyGradeTop finds the grade among
     * the loaded menus.
     */
    private GradeTopModel gradeTopModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String jumpConfigString = intent.getStringExtra("jumpconfig");
            JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(jumpConfigString, JumpConfig.class);
            // Integer.valueOf throws if the link has no match, and the catch below then skips the
            // remaining assignments.
            cid = Integer.valueOf(StringFormatUtils.extractFirstNumber("(cid=\\d+)", jumpConfig.getLink()));
            vodId = Integer.valueOf(StringFormatUtils.extractFirstNumber("(vodid=\\d+)", jumpConfig.getLink()));
            isEducation = jumpConfig.getLink().toLowerCase().contains("db://educationlist");
            if (cid == 2265) {
                showUserInfo();
            }
        } catch (Exception ignored) {
        }

        // Both collections must be emptied. showData only builds fragments when their count
        // differs from the menu count, and it appends to leftMenus instead of replacing it.
        fragments.clear();
        leftMenus.clear();
        presenter.loadMenu(cid, vodId, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_second);
        ButterKnife.bind(this);

        // Injection has to run before presenter.bind, because bind is called on the presenter
        // field.
        getViewerComponent().inject(this);

        presenter.bind(this);

        // A missing or malformed extra is swallowed, which leaves cid and vodId at 0 and
        // isEducation false.
        String jumpConfigString = getIntent().getStringExtra("jumpconfig");
        try {
            JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(jumpConfigString, JumpConfig.class);
            cid = Integer.valueOf(StringFormatUtils.extractFirstNumber("(cid=\\d+)", jumpConfig.getLink()));
            vodId = Integer.valueOf(StringFormatUtils.extractFirstNumber("(vodid=\\d+)", jumpConfig.getLink()));
            isEducation = jumpConfig.getLink().toLowerCase().contains("db://educationlist");
            // Only for this cid are the avatar and nickname shown. The visible nickname then turns
            // a head-image tap into a fitness-plan jump instead of a search.
            if (cid == 2265) {
                showUserInfo();
            }
        } catch (Exception ignored) {
        }

        presenter.loadMenu(cid, vodId, page);

        sameMovieFilterLeft.setOnMenuClickListener(this::onMenuSelected);
        // The pager does not save or restore its own state, so its pages always come from the
        // fragments array rebuilt on each load.
        sameMovieFilterViewpager.setSaveEnabled(false);
        sameMovieFilterViewpager.setOffscreenPageLimit(1);
        // Any HomeEventModel posted on the bus closes this screen.
        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscription
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel topicEventModel) {
                        finish();
                    }
                });
        // Grade events matter only on education lists. If menus are not loaded yet, applyGradeTop
        // returns false and keeps gradeTopModel, so showData can apply it later.
        gradeEventSubscription = EventBusHelper.getInstance().register(GradeTopEventModel.class);
        gradeEventSubscription
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<GradeTopEventModel>() {
                    @Override
                    public void accept(GradeTopEventModel topicEventModel) {
                        if (!isEducation) {
                            return;
                        }
                        gradeTopModel = topicEventModel.getGradeTopModel();
                        applyGradeTop();
                    }
                });
        // Behavior 1 resumes only the current page. Pages are read straight from the sparse
        // fragments array, and the count is its size.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
    }

    /**
     * Called with an adapter row. Row type 3 is the appended grade row: it opens the grade dialog
     * instead of switching page.
     */
    private void onMenuSelected(int position) {
        LeftMenuModel leftMenuModel = sameMovieFilterLeft.getMultipleItemQuickAdapter().getData().get(position);
        if (leftMenuModel.getType() == 3) {
            //年级
            showGradeSelectDialog();
            return;
        }
        // The menu entry's own index selects the pager page, which can differ from the row
        // position after applyGradeTop reorders the list.
        sameMovieFilterViewpager.setCurrentItem(leftMenuModel.getIndex(), false);

        if (fragments.get(leftMenuModel.getIndex()) instanceof SameControllerSecondFragment) {
            ((SameControllerSecondFragment) fragments.get(leftMenuModel.getIndex())).resetAndLoad();
        } else if (fragments.get(leftMenuModel.getIndex()) instanceof MovieFilterFragment) {
            ((MovieFilterFragment) fragments.get(leftMenuModel.getIndex())).resetAndLoad();
        }
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setSelectedPosition(position);

        // Education lists send the row position, and other lists send the menu id. For example,
        // tapping row 2 with id 57 sends position 2 on an education list and 57 otherwise.
        if (isEducation || leftMenuModel.getId() != null) {
            sendFilterCommand(isEducation ? position : leftMenuModel.getId().intValue(), 0, false);
        }
    }

    /**
     * Reads the stored user JSON. A missing head-image URL loads an empty string, so the
     * placeholder and error icon are shown. The image is center-cropped and then rounded to 25 dp.
     */
    private void showUserInfo() {
        nameTv.setVisibility(View.VISIBLE);
        UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo_new", ""), UserData.class);
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(25.0F));
        GlideApp.with(SameControllerSecondActivity.this)
                .load(userData.getTyUserInfo() == null || userData.getTyUserInfo().getHeadImgUrl() == null ? "" : userData.getTyUserInfo().getHeadImgUrl())
                .placeholder(R.mipmap.icon_monster_online)
                .apply(new GlideOptions()
                        .transform(new Transformation[]{new CenterCrop(), roundedCorners}))
                .error(R.mipmap.icon_monster_online)
                .into(headImg);
        nameTv.setText(userData.getTyUserInfo().getNickName());
    }

    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Receives a menu list, shows it on the left, creates the pages and selects a starting page
     * unless a pending grade takes over.
     */
    public void showData(final List<LeftMenuModel> models) {
        leftMenus.addAll(models);

        // The grade row is appended to models only, so leftMenus stays one entry shorter than the
        // list that is shown.
        if (isEducation) {//教育版加上一个年级筛选
            LeftMenuModel gradeLeftMenu = new LeftMenuModel();
            gradeLeftMenu.setType(3);
            models.add(gradeLeftMenu);
        }
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setNewData(models);
        // Non-education lists start at the last entry flagged selected == 1. Education lists
        // always start at 0.
        selectedPosition = 0;
        for (int i = 0; i < leftMenus.size(); i++) {
            if (models.get(i).getId() == null) {
                continue;
            }
            if (!isEducation && models.get(i).getSelected() == 1) {
                selectedPosition = i;
            }
            // Fragments are built only when their count does not yet match the menus, so the same
            // fragments are kept unless onNewIntent cleared them.
            if (fragments.size() != leftMenus.size()) {
                // An entry whose name equals the sifting string gets a filter page, and every
                // other entry gets a video page that knows its own index.
                if (getString(R.string.smart_screen_sifting).equals(models.get(i).getName())) {
                    fragments.put(i, MovieFilterFragment.newInstance(cid, models.get(i).getId(), models.get(i).getName()));
                } else {
                    SameControllerSecondFragment secondFragment = SameControllerSecondFragment.newInstance(cid, models.get(i).getId(), models.get(i).getName(), isEducation);
                    secondFragment.position = i;
                    fragments.put(i, secondFragment);
                }
            }
        }
        // If a pending grade was applied, that method has already set the adapter and page, so the
        // default selection below is skipped.
        if (applyGradeTop()) {
            return;
        }
        sameMovieFilterViewpager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setSelectedPosition(selectedPosition);
        sameMovieFilterLeft.getLayoutManager().smoothScrollToPosition(sameMovieFilterLeft, new RecyclerView.State(), selectedPosition);
        sameMovieFilterViewpager.setCurrentItem(selectedPosition, false);
        if (fragments.get(selectedPosition) instanceof MovieFilterFragment) {
            ((MovieFilterFragment) fragments.get(selectedPosition)).resetAndLoad();
        } else {
            ((SameControllerSecondFragment) fragments.get(selectedPosition)).resetAndLoad();
        }
    }

    @OnClick(R.id.item_same_controller_left_img)
    public void onViewClicked() {
        if (nameTv.getVisibility() == View.VISIBLE) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("actionString", "fitness.os.page.myplan");

            Map actionObject = new HashMap();
            actionObject.put("actionObject", jsonObject);
            actionObject.put("startType", 0);
            actionObject.put("intentType", 1);
            actionObject.put("packageName", "com.dalsaria.health.fitness.os");

            Map actionExtras = new HashMap();
            actionExtras.put("type", 1);
            actionExtras.put("param", actionObject);

            SameControllerLandActivity.start(SameControllerSecondActivity.this);
            LongMessageSender.sendLongMessage("JumpConfig",
                    "1100", GsonProvider.getAdaptedGson().toJson(actionExtras));

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("CID", cid);
            turnToNext(bundle, SameSearchActivity.class);
        }
    }

    /**
     * Read by SameControllerSecondFragment when it reports focus on education lists.
     */
    public int getSelectedIndex() {
        return sameMovieFilterLeft.getMultipleItemQuickAdapter().getSelectedPosition();
    }

    @BindView(R.id.same_movie_filter_left)
    SameMovieSecondLeftRecyclerView sameMovieFilterLeft;
    @BindView(R.id.same_movie_filter_viewpager)
    CustomViewPager sameMovieFilterViewpager;

    /**
     * The dialog gets the raw menu list and the current pager page. The picked index is passed to
     * sendGradeCommand, which indexes leftMenus.
     */
    private void showGradeSelectDialog() {
        GradeSelectDialog.builder()
                .setMenus(leftMenus)
                .setPosition(sameMovieFilterViewpager.getCurrentItem())
                .build()
                .setOnGradeSelectListener(new GradeSelectDialog.OnGradeSelectListener() {
                    @Override
                    public void onGradeSelected(int position) {
                        sendGradeCommand(position);
                    }
                })
                .show(getSupportFragmentManager(), "SelectGrade");

    }

    /**
     * Returns true only when it reorders the menu and switches the page itself. It needs a pending
     * grade, loaded menus, and one fragment per menu entry.
     */
    private synchronized boolean applyGradeTop() {
        if (gradeTopModel == null || leftMenus == null || fragments == null || leftMenus.size() == 0 || leftMenus.size() != fragments.size()) {
            return false;
        }

        int index = -1;
        for (int i = 0; i < leftMenus.size(); i++) {
            if (gradeTopModel.getVodid() == leftMenus.get(i).getId().intValue()) {
                index = i;
                break;
            }
        }
        // A grade that is not in the list opens the picker, and gradeTopModel stays set so a later
        // call can retry.
        if (index == -1) {
            showGradeSelectDialog();
            return false;
        }
        //重新设值
        gradeTopModel = null;
        List<LeftMenuModel> ios = new ArrayList<>();
        ios.addAll(leftMenus);
        // For example, with ids [10, 20, 30] and a vodid of 30, index is 2. The rows become [30,
        // 10, 20, grade] and row 0 is selected, while the pager opens page 2, the page built for
        // id 30.
        ios.add(0, ios.remove(index));
        //代表年级
        LeftMenuModel gradeLeftMenu = new LeftMenuModel();
        gradeLeftMenu.setType(3);
        ios.add(gradeLeftMenu);
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setNewData(ios);
        sameMovieFilterLeft.getMultipleItemQuickAdapter().setSelectedPosition(0);
        sameMovieFilterLeft.getLayoutManager().smoothScrollToPosition(sameMovieFilterLeft, new RecyclerView.State(), 0);
        sameMovieFilterViewpager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Only the left list is reordered, so the page index is still the grade's original index.
        // That page is assumed to be a SameControllerSecondFragment.
        sameMovieFilterViewpager.setCurrentItem(index, false);
        ((SameControllerSecondFragment) fragments.get(index)).resetAndLoad();
        return true;
    }

    /**
     * One map shared by the three send methods. Each of them clears it first, so keys from an
     * earlier command, such as cid, are not carried into the next one.
     */
    private Map params = new HashMap();

    /**
     * Sends a focus change to the device, or shows a toast and sends nothing when the WAN link is
     * down.
     */
    private void sendFilterCommand(int position, int subPosition, boolean isSubFocus) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            //尚未配对
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        params.put("position", position);
        params.put("subPosition", subPosition);
        params.put("isSubFocus", isSubFocus);
        // The type is 14 for education lists and 2 otherwise, the same values the fragment sends
        // when it reports focus.
        params.put("type", isEducation ? 14 : 2);
        params.put("cid", cid);
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Takes a dialog index into leftMenus. Indexes at or beyond its size are ignored, and the menu
     * id is sent as the position.
     */
    private void sendGradeCommand(int position) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            //尚未配对
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        if (position >= leftMenus.size()) {
            return;
        }
        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        params.put("position", leftMenus.get(position).getId());
        params.put("type", 25);
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Sends the type -1 command with the current cid when the link is up.
     */
    private void sendExitCommand() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            //尚未配对
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        params.put("type", -1);
        params.put("cid", cid);
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    @Override
    public void onBackPressed() {
        // The flag is set even if the link was down and nothing was sent, so onDestroy will not
        // retry.
        sendExitCommand();
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that did not go through back, such as finishing on a home event.
        if (!exitReported) {
            sendExitCommand();
        }
        // Unregistering lets the event bus stop delivering to this finished activity.
        if (homeEventSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        }
        if (gradeEventSubscription != null) {
            EventBusHelper.getInstance().unregister(GradeTopEventModel.class, gradeEventSubscription);
        }
    }
}
