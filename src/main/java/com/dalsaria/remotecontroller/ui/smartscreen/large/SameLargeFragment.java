/*
 * Shows one full-screen feed card and lets the user play it, collect it, or swipe up into its
 * detail page. newInstance stores the position and the feed as JSON in the arguments, and bindFeed
 * parses them back, fills the views, loads the cover image and wires the buttons. onResume asks
 * the presenter for the movie detail until setMovieDetail stores one, and onTouch opens the detail
 * screen on an upward swipe. Collect state arrives through EventBus, and reports to the launcher
 * go out as JSON through LongMessageSender.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.ActionMoveUpEvent;
import com.dalsaria.remotecontroller.event.VideoCollectEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.widget.ImageTextView;
import com.dalsaria.remotecontroller.ui.widget.RotateBitmapTransform;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:  点播同屏/详情
 */

public class SameLargeFragment extends BaseFragment implements View.OnTouchListener, SameLargeFragmentView {
    private static final String TAG = SameLargeFragment.class.getSimpleName();
    /**
     * onResume calls loadMovieDetail on it, so it must be set before then.
     */
    SameLargeFragmentPresenterImpl presenter;
    @BindView(R.id.item_detail_type_tv)
    TextView typeTv;
    @BindView(R.id.item_detail_play_tv)
    ImageTextView playTv;
    @BindView(R.id.item_detail_collect_tv)
    ImageTextView collectTv;
    @BindView(R.id.item_detail_info_tv)
    TextView infoTv;
    @BindView(R.id.item_detail_bg_img)
    ImageView imageView;
    @BindView(R.id.item_detail_hot_tv)
    TextView hotTv;
    @BindView(R.id.item_detail_hot_img)
    ImageView hotImg;
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Keeps one upward swipe from opening the detail screen more than once, since ACTION_MOVE
     * arrives many times during a gesture.
     */
    private boolean detailOpenedInGesture = false;
    /**
     * Null until setMovieDetail is called; while it is null, every onResume requests the detail
     * again.
     */
    private SameMovieDetailResponseModel movieDetail;
    private HomeFeed feed;
    private int position = 0;
    /**
     * Label that onResume puts back on the play button; onCreate sets it to the play string and
     * setPlayText replaces it.
     */
    private String playText = null;
    /**
     * Last collect state received for this feed's vid; onResume uses it to pick the icon.
     */
    private boolean collected = false;
    /**
     * The feed is kept as JSON in the arguments so it survives fragment recreation; bindFeed
     * parses it into a new object rather than reusing the caller's one.
     */
    public static SameLargeFragment newInstance(int position, HomeFeed feed){
        SameLargeFragment fragment = new SameLargeFragment();
        //传递参数用Bundle
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("data", GsonProvider.getAdaptedGson().toJson(feed));
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playText = getString(R.string.smart_screen_play_positive);
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_movie_full, container, false);
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindFeed();
    }

    private void bindFeed(){
        feed = GsonProvider.getAdaptedGson().fromJson(getArguments().getString("data"), HomeFeed.class);
        position = getArguments().getInt("position");
        // cType 1 gets the play label and every other type gets the topic label; once movieDetail
        // is set, onResume overwrites this with playText.
        playTv.setTextContent(getString(feed.getcType() == 1 ?
                R.string.smart_screen_play_positive :
                R.string.smart_screen_view_topice));
        // The heat badge is hidden for cType 2 and for a heat of 0.
        hotImg.setVisibility(feed.getcType() != 2 && feed.getHot() != 0 ? View.VISIBLE : View.GONE);
        hotTv.setVisibility(feed.getcType() != 2 && feed.getHot() != 0 ? View.VISIBLE : View.GONE);
        // Icon tiers by heat: below 1500 gives little, below 3000 gives center, and anything else
        // gives high; for example 2000 picks center and 3000 picks high.
        hotImg.setImageResource(feed.getHot() < 1500 ? R.mipmap.icon_hot_little_white : feed.getHot() < 3000 ? R.mipmap.icon_hot_center_white : R.mipmap.icon_hot_high_white);
        hotTv.setText(getString(R.string.smart_screen_hot) + feed.getHot());
        // The type line is 12sp for cType 1 and 20sp otherwise; for cType 2 it shows the title
        // instead of the info text.
        if(feed.getcType() == 1){
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }else{
            typeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        typeTv.setText(feed.getcType() == 2 ? feed.getTitle() : feed.getInfo());
        infoTv.setText(feed.getDesc());
        com.bumptech.glide.load.Transformation[] transformations;
        String url = null;
        if(feed == null){
            transformations = new com.bumptech.glide.load.Transformation[0];
        }else if(feed.getcType() == 2){
            // cType 2 images are rotated by -45 degrees, center-cropped and given 10dp rounded
            // corners; other types skip the rotation.
            transformations = new com.bumptech.glide.load.Transformation[3];
            transformations[0] = new RotateBitmapTransform(-45, true);
            transformations[1] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            transformations[2] = new RoundedCorners(DisplayUtils.dpToPx(10));
            // Falls back to the still image when the animated image URL is null or empty; asBitmap
            // loads either one as a single bitmap.
            url = feed.getGifUrl();
            if(TextUtils.isEmpty(url))
                url = feed.getImgUrl();
        }else{
            transformations = new com.bumptech.glide.load.Transformation[2];
            transformations[0] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            transformations[1] = new RoundedCorners(DisplayUtils.dpToPx(10));
            url = feed.getImgUrl();
        }
        // DiskCacheStrategy.ALL caches both the source and the transformed result on disk.
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .apply(new GlideOptions().transform(transformations))
                .into(imageView);

        playTv.setOnClickListener(this::onPlayClick);
        // The collect button only sends a report; the icon changes only when a VideoCollectEvent
        // for this vid arrives.
        collectTv.setOnClickListener(SameLargeFragment::reportClick);

    }

    private void onPlayClick(View view){
        // cType 2 does not navigate here; it posts ActionMoveUpEvent with the feed and position
        // for a subscriber to handle.
        if(feed.getcType() == 2){
            //栏目
            EventBus.getDefault().post(new ActionMoveUpEvent(feed, position));
        }else{
            // Every occurrence of mediadetail in the jump link becomes filmfullplay, and the new
            // link is written back into feed, so later clicks already see it. replaceAll treats
            // the first argument as a regex, which here contains no special characters.
            if(!NullSafeUtils.isEmpty(feed.getJump().getLink()) && feed.getJump().getLink().contains("mediadetail")){
                String newLink = feed.getJump().getLink().replaceAll("mediadetail", "filmfullplay");
                feed.getJump().setLink(newLink);
            }
            JumpUtil.dealWithJumpConfig(getActivity(), feed.getJump());
        }
    }

    /**
     * Sends launcher command code 71 with params {"type":25}. The params map is serialized first
     * and then the whole EtnaData, so params travels as a JSON string inside the outer JSON.
     * Unlike reportSubscribeFocus, it does not check the connection first.
     */
    private static void reportClick(View view){
        EtnaData newData = new EtnaData();
        newData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        newData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        newData.setCommanderCode(71);
        Map obj = new HashMap();
        obj.put("type", 25);
        newData.setParams(GsonProvider.getAdaptedGson().toJson(obj));
        String reportData = GsonProvider.getPlainGson().toJson(newData);
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, reportData);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The detail is requested on each resume until setMovieDetail stores one; after that, the
        // stored collect state and play label are restored without a request.
        if(movieDetail == null)
            presenter.loadMovieDetail(feed);
        else {
            collectTv.setDrawableLeftImg(ContextCompat.getDrawable(getActivity(), collected ? R.mipmap.icon_collect_false_foc : R.mipmap.icon_collect_false_nor));
            playTv.setTextContent(playText);
        }
        DebugLog.log(playText + "-" + collected);
    }

    /**
     * Posts the label change to the UI thread through runOnUiThread. With no activity, only the
     * field is updated, and onResume applies it once movieDetail is set.
     */
    public void setPlayText(String text){
        Activity activity = getActivity();
        if(activity != null)
            activity.runOnUiThread(() -> updatePlayText(text));
        playText = text;
    }
    private void updatePlayText(String text){
        playTv.setTextContent(text);
    }
    public void setMovieDetail(SameMovieDetailResponseModel movieDetail){
        this.movieDetail = movieDetail;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Example: down at (100, 400). A move to (200, 390) rises 10 and shifts 100 sideways, so
        // the method returns false. A move to (100, 320) rises 80 and opens the detail once. A
        // rise of exactly 50 meets neither test, so the event is consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                detailOpenedInGesture = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                if (touchDownY - motionEvent.getY() < 50 && Math.abs(motionEvent.getX() - touchDownX) > 50) {
                    return false;
                }
                if (touchDownY - motionEvent.getY() > 50) {
                    if (!detailOpenedInGesture) {
                        detailOpenedInGesture = true;
                        openDetail();
                    }
                    return false;
                }
                break;
        }
        // DOWN and small moves return true, which Android requires for this view to keep receiving
        // the rest of the gesture.
        return true;
    }

    /**
     * The host must be a SameLargeViewPagerActivity, otherwise the cast throws. Nothing opens when
     * the pager is absent or its isUserInputEnabled() returns false.
     */
    public void openDetail(){
        FragmentActivity activity = getActivity();
        if(activity == null)
            return;
        SameLargeViewPagerActivity host = (SameLargeViewPagerActivity)activity;
        if(host.getViewPager() == null)
            return;
        if(!host.getViewPager().isUserInputEnabled())
            return;
        // Both the movie detail, which is still null before setMovieDetail, and the feed are sent
        // as JSON extras; cType 2 opens SameThemeActivity and every other type opens the detail
        // box activity.
        Intent intent = new Intent();
        intent.putExtra("jumpData", GsonProvider.getAdaptedGson().toJson(movieDetail));
        intent.putExtra("jumpInfo", GsonProvider.getAdaptedGson().toJson(feed));
        if(feed.getcType() == 2){
            //栏目
            intent.setClass(getContext(), SameThemeActivity.class);
        }else {
            intent.setClass(getContext(), SameControllerMovieDetailBoxActivity.class);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.movie_detail_in_bottom, R.anim.no_anim);
        // Reports focus with position -1; the parameter shadows the field, so this page's position
        // is not sent.
        reportSubscribeFocus(true, -1);
    }
    @Subscribe
    public void onCollectResult(VideoCollectEvent event){
        // Only events with the same vid count, compared null-safely. EventBus delivers on the
        // posting thread by default, so the icon change is posted to the UI thread, and collected
        // is stored for onResume.
        if(NullSafeUtils.equalsSafe(feed.getVid(), event.getVid())){
            collected = event.isCollect();
            getActivity().runOnUiThread(() -> updateCollectIcon(event));
        }
    }
    private void updateCollectIcon(VideoCollectEvent event){
        collectTv.setDrawableLeftImg(ContextCompat.getDrawable(getActivity(), event.isCollect() ? R.mipmap.icon_collect_false_foc : R.mipmap.icon_collect_false_nor));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 上报订阅跳转操作
     */
    private void reportSubscribeFocus(boolean isSubFocus, int position) {
        // Without a WAN connection, only a toast is shown and nothing is sent.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(getActivity(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        Map obj = new HashMap();
        EtnaData newData = new EtnaData();
        newData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        newData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        newData.setCommanderCode(71);
        // Type 24 carries isSubFocus and position in the params; the envelope is built the same
        // way as in reportClick.
        obj.put("type", 24);
        obj.put("isSubFocus", isSubFocus);
        obj.put("position", position);
        newData.setParams(GsonProvider.getAdaptedGson().toJson(obj));
        String reportData = GsonProvider.getPlainGson().toJson(newData);

        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, reportData);
    }
}
