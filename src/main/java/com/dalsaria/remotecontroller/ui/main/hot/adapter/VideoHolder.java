/*
 * Binds one video feed item into a custom JZ player view and turns the player's callbacks into app
 * events. onBindViewHolder looks up the item, sets up the player, thumbnail, play count and
 * collect and share icons, and registers this holder as the player's listener, so the callbacks
 * act on the videoItem stored by the latest bind or notifyDataChange. Collect, share, replay and
 * progress actions are posted on RxBus2 rather than handled here. Collecting and the two WeChat
 * shares first post a login event when the stored token is empty. The replay flag kept on the item
 * carries the finished state across rebinds.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CollectEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.ShareEvent;
import com.dalsaria.remotecontroller.event.VideoRecordEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.dalsaria.remotecontroller.ui.widget.MyJzvdStd;
import com.dalsaria.remotecontroller.util.CountUtil;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.util.VideoAuthUtil;
import com.dalsaria.remotecontroller.wxapi.NetworkUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.Calendar;

public class VideoHolder extends CommonRecycleViewHolder implements JzvdStd.OnPlayerListener {

    /**
     * Overall adapter position from the latest bind, reported by onPlayerClick; the item itself is
     * looked up by sub-source position instead.
     */
    int position = 0;
    MultiSeizeAdapter<VideoItemVM> seizeAdapter;
    VideoItemVM videoItem;
    MyJzvdStd jzvdPlayer;
    Drawable unCollectIcon;
    Drawable collectedIcon;

    public VideoHolder(ViewGroup parent, MultiSeizeAdapter<VideoItemVM> seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
        this.seizeAdapter = seizeAdapter;
        jzvdPlayer = itemView.findViewById(R.id.item_video_player);
        // Both collect icons are loaded once per holder and reused on every bind and every
        // notifyDataChange.
        unCollectIcon = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.icon_discollect);
        collectedIcon = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.icon_collected);
    }

    // 判断是否显示弹窗
    public boolean isShowWifiDialog() {
        // Decides whether to warn before playing off Wi-Fi: being on Wi-Fi, or having no network
        // type at all, means no warning, and a stored time of 0 means warn.
        if (JZUtils.isWifiConnected(itemView.getContext())) {
            return false;
        }
        if (TextUtils.isEmpty(NetworkUtil.getNetworkType(RemoteControllerApplication.getInstance()))) {
            return false;//无网络
        }
        long currentTime = SpUtil.getLong("last_select_time", 0);

        if (currentTime == 0) {
            return true;//首次 显示弹窗
        }

        // Only the day of year is compared, so a stored time on day 40 with today on day 41 warns
        // again, while on the same day the stored opt-out flag decides and false there means show.
        int todayFirst = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Calendar oldTime = Calendar.getInstance();
        oldTime.setTimeInMillis(SpUtil.getLong("last_select_time", 0));
        int lastSelectTime = oldTime.get(Calendar.DAY_OF_YEAR);

        if (todayFirst != lastSelectTime) {
            return true;
        } else {
            return !SpUtil.getBoolean("video_check_not_tips", false);
        }
    }

    /**
     * Refreshes only the two collect indicators after the collect state changes, without setting
     * the player up again; a null item or model leaves the stored item unchanged.
     */
    public void notifyDataChange(VideoItemVM videoItem) {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        this.videoItem = videoItem;
        VideoDataModel.VideoModel model = videoItem.getModel();

        jzvdPlayer.portraitCollect.setCompoundDrawablesWithIntrinsicBounds(model.getIsCollect() == 1 ? collectedIcon : unCollectIcon
                , null, null, null);
        jzvdPlayer.fullScreenVideoCollect.setImageResource(model.getIsCollect() == 1 ? R.mipmap.icon_collected
                : R.mipmap.icon_discollect);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The item comes from the sub-source position within this adapter, while the overall
        // position is kept for click reporting; both are stored before the null check, so a null
        // item still replaces the previous one.
        this.videoItem = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        this.position = seizePosition.getPosition();
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }

        // Holders are recycled, so these visibilities are reset on every bind rather than left
        // over from an earlier item.
        jzvdPlayer.playCount.setVisibility(View.VISIBLE);
        jzvdPlayer.portraitStub.setVisibility(View.GONE);

        jzvdPlayer.setUp(VideoAuthUtil.privateKeyA(videoItem.getModel().getVideoUrl(), 86400),
                videoItem.getModel().getTitle());


        Glide.with(jzvdPlayer.getContext())
                .load(videoItem.getModel().getPic())
                .into(jzvdPlayer.thumbImageView);
        jzvdPlayer.playCount.setText(CountUtil.convertCountToString(videoItem.getModel().getTimes()));

        jzvdPlayer.portraitCollect.setCompoundDrawablesWithIntrinsicBounds(videoItem.getModel().getIsCollect() == 1 ? collectedIcon : unCollectIcon, null, null, null);
        jzvdPlayer.fullScreenVideoCollect.setImageResource(videoItem.getModel().getIsCollect() == 1 ? R.mipmap.icon_collected : R.mipmap.icon_discollect);

        // Restores the finished-play look from the item's replay flag, which onPlayComplete sets
        // and onPlayStart clears, so a finished video still shows as finished when it is rebound.
        jzvdPlayer.changePlayCompleteUI(videoItem.isReplay());
        jzvdPlayer.fullScreenVideoShare.setImageResource(R.mipmap.icon_player_share);
        jzvdPlayer.setOnViewClickListener(this);//设置点击、view功能监听
    }

    // 收藏
    @Override
    public void onCollect() {
        // The login check runs before the item check, so with no token the login event is posted
        // even if no item is bound.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {//显示登陆
            RxBus2.get().post(new LoginShowEvent());
        } else {
            if (videoItem == null || videoItem.getModel() == null) {
                return;
            }
            // Requests the opposite state: isCollect 0 posts 1, and any other value, such as 1,
            // posts 0. This method changes no icons itself.
            RxBus2.get().post(new CollectEvent(videoItem.getModel().getFilm_id(),
                    videoItem.getModel().getIsCollect() == 0 ? 1 : 0));
            DataAnalyzeUtil.getInstance().addEvent("Random_video", "收藏", null);
        }
    }

    // 全屏播放
    @Override
    public void onFullScreen() {
        DataAnalyzeUtil.getInstance().addEvent("Random_video", "全屏播放", null);
    }

    //播放结束
    @Override
    public void onPlayComplete() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        videoItem.setReplay(true);
    }

    //播放暂停 保存进度
    @Override
    public void onPlayPause() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }

        // Progress is read back from the player library's saved values for the current URL rather
        // than from the live player; this local position shadows the field.
        long position = JZUtils.getSavedProgress(itemView.getContext(), jzvdPlayer.jzDataSource.getCurrentUrl());
        long duration = JZUtils.getSavedTotalProgress(itemView.getContext(), jzvdPlayer.jzDataSource.getCurrentUrl());

        //不存前5s
        if (position < 5 * 1000) {
            // Anything below 5000 ms is dropped, so a saved 3200 ms posts nothing, while 12000 ms
            // reaches the record event with the saved duration.
            return;
        }

        RxBus2.get().post(new VideoRecordEvent(videoItem.getModel().getId(), position, duration));
    }

    //播放开始
    @Override
    public void onPlayStart() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }

        videoItem.setReplay(false);
        DataAnalyzeUtil.getInstance().addEvent("Random_video", "播放", null);
    }

    //播放器主体被点击
    @Override
    public void onPlayerClick() {
        if (onItemViewHolderListener != null) {
            // Reports a fixed index 0 with the overall position from the last bind; the owner's
            // listener decides what a click does.
            onItemViewHolderListener.onItemViewClick(0, position);
        }
    }

    // 遥控播放
    @Override
    public void onRemotePlay() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        RxBus2.get().post(new JumpConfigEvent(videoItem.getModel().getJumpConfig()));
        DataAnalyzeUtil.getInstance().addEvent("Random_video", "观看正片", null);
    }

    @Override
    public void onShareShowBottom() {
        // Unlike the WeChat shares below, this posts without a login check.
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        RxBus2.get().post(new ShareEvent(videoItem.getModel(), -1, true));
    }

    //显示提示
    @Override
    public void onShowWifiDialog() {
        // The warning is decided first and the item is checked only when it applies; the item's
        // size is converted from KB to MB for the dialog.
        if (isShowWifiDialog()) {
            if (videoItem == null || videoItem.getModel() == null) {
                return;
            }

            jzvdPlayer.showWifiDialog(CountUtil.convertKbToMb(videoItem.getModel().getSize().intValue()));
        }
    }

    //微信朋友圈
    @Override
    public void onWxCircleShare() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {//显示登陆
            RxBus2.get().post(new LoginShowEvent());
        } else {
            // Share type 1 is used here and 0 in the user share below, while the bottom share uses
            // -1 with its flag set.
            RxBus2.get().post(new ShareEvent(videoItem.getModel(), 1, false));
            DataAnalyzeUtil.getInstance().addEvent("Random_video", "朋友圈分享", null);
        }
    }

    @Override
    public void onWxUserShare() {
        if (videoItem == null || videoItem.getModel() == null) {
            return;
        }
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {//显示登陆
            RxBus2.get().post(new LoginShowEvent());
        } else {
            RxBus2.get().post(new ShareEvent(videoItem.getModel(), 0, false));
            DataAnalyzeUtil.getInstance().addEvent("Random_video", "好友分享", null);
        }
    }
}
