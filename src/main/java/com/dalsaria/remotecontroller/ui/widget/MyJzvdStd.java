/*
 * Adds a custom layout to a JzvdStd video player, with a placeholder mask, a bottom mask, a
 * portrait share/replay panel and a fullscreen share panel that is only created when first asked
 * for. Taps on collect, share, remote play and the masks go to onPlayerListener. init looks up
 * every view and sets the click handlers, so it must run before startVideo, changePlayCompleteUI
 * or gotoScreenNormal touch the masks. Starting a video hides the masks and the portrait panel.
 * Automatic completion notifies the listener and shows the panel again with the mask hidden. Both
 * onClick and onTouch stop taps on the portrait panel itself before they reach the base player.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JzvdStd;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.SpUtil;

/**
 * 描述：视频播放器
 */

public class MyJzvdStd extends JzvdStd {

    /**
     * Stays in step with the rest of the class: startVideo hides it, gotoScreenNormal shows it
     * again only in STATE_NORMAL, and changePlayCompleteUI always sets it to the opposite of
     * portraitStub.
     */
    private View playerMask;//播放器占位遮罩
    /**
     * startVideo hides it, and nothing in this class makes it visible again.
     */
    private View playerBottomMask;//播放器底部遮罩


    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The portrait share/replay panel. Its clicks return early in onClick and its touches are
     * consumed in onTouch, so taps on it never pass through to the player.
     */
    public View portraitStub;
    /**
     * A stub for the fullscreen share panel. It is made visible on a jz_player_share click, and
     * the panel's views are looked up only after that.
     */
    public ViewStub fullScreenShareStub;

    public AppCompatTextView portraitCollect;
    public AppCompatTextView portraitShare;
    public AppCompatTextView portraitRemotePlay;
    public TextView portraitWxUserTv;
    public TextView portraitWxCircleTv;
    public TextView portraitRelayTv;


    @Override
    public int getLayoutId() {
        // The base player inflates this layout, so every id looked up in init and onClick must
        // exist in it.
        return R.layout.layout_db_video;
    }

    /**
     * Stays null until the first jz_player_share click inflates the stub, which is why onTouch
     * checks it for null before reading its visibility.
     */
    public ConstraintLayout fullscreenShare;
    public TextView fullScreenWxUserTv;
    public TextView fullScreenWxCircleTv;


    @Override
    public void init(Context context) {
        // super.init inflates the layout from getLayoutId, so the findViewById calls below only
        // find views after it has run.
        super.init(context);
        //竖屏
        portraitStub = findViewById(R.id.item_share_view);
        {
            fullScreenShareStub = findViewById(R.id.fullscreen_share_viewstub);
            fullScreenCurrentTv = findViewById(R.id.fullscreen_current);
            fullScreenTotalTv = findViewById(R.id.fullscreen_total);
            fullScreenPlayImg = findViewById(R.id.fullscreen_start);
            fullScreenRemotePlayTv = findViewById(R.id.fullscreen_remote_play);

            videoBottomContainer = findViewById(R.id.layout_video_bottom_container);

            portraitCollect = findViewById(R.id.item_video_collect);
            portraitShare = findViewById(R.id.item_video_share);
            portraitRemotePlay = findViewById(R.id.item_video_remote_play);

            playerMask = findViewById(R.id.player_mask);
            playerBottomMask = findViewById(R.id.player_bottom_mask);

            portraitRelayTv = findViewById(R.id.share_replay);
            // Replay goes through the overridden startVideo, which also hides the portrait panel
            // and both masks again.
            portraitRelayTv.setOnClickListener(view -> {
                //重播！
                startVideo();
            });

            portraitWxUserTv = findViewById(R.id.share_wx_user);
            portraitWxUserTv.setOnClickListener(view -> {
                if (onPlayerListener != null) {
                    onPlayerListener.onWxUserShare();
                }
            });

            portraitWxCircleTv = findViewById(R.id.share_wx_circle);
            portraitWxCircleTv.setOnClickListener(view -> {
                if (onPlayerListener != null) {
                    onPlayerListener.onWxCircleShare();
                }
            });

            // Each of these views routes to this class's onClick, which branches on view id.
            // portraitStub also gets this as its touch listener so that onTouch can swallow its
            // events.
            portraitCollect.setOnClickListener(this);
            portraitShare.setOnClickListener(this);
            portraitRemotePlay.setOnClickListener(this);
            playerMask.setOnClickListener(this);
            fullScreenRemotePlayTv.setOnClickListener(this);
            fullScreenPlayImg.setOnClickListener(this);
            portraitStub.setOnClickListener(this);
            portraitStub.setOnTouchListener(this);
        }
    }




    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    /**
     * Shows a tips dialog that cannot be cancelled and contains message. Confirm stores the
     * current time and the checkbox state through SpUtil and then resumes playback. Cancel stores
     * false for the tips flag, releases all videos and clears the float screen.
     */
    public void showWifiDialog(String message) {
        goOnPlayOnPause();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window content is replaced, so the custom layout is
        // installed after the dialog has built its own content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.jz_dialog_tips);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 200 px, so a 1080 px wide screen gives an 880 px
        // dialog. The height wraps its content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - 200;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Outside taps and the back key are both blocked, so the dialog only closes through
        // confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        CheckBox tipsCheck = window.findViewById(R.id.jz_dialog_tips_check);
        TextView confirmTv = window.findViewById(R.id.jz_dialog_tips_check_confirm);
        confirmTv.setOnClickListener((v) -> {
            dialog.dismiss();
            SpUtil.putLong("last_select_time", System.currentTimeMillis());
            SpUtil.putBoolean("video_check_not_tips", tipsCheck.isChecked());
            // When state is 5, the base start button is clicked so that its own handling runs. In
            // every other state, playback begins through startVideo.
            if (state == 5) {
                startButton.performClick();
            } else {
                startVideo();
            }
        });
        TextView canCelTb = window.findViewById(R.id.jz_dialog_tips_check_cancel);
        canCelTb.setOnClickListener((v) -> {
            dialog.dismiss();
            SpUtil.putBoolean("video_check_not_tips", false);
            releaseAllVideos();
            clearFloatScreen();
        });
        final TextView content = window.findViewById(R.id.jz_dialog_tips_content);
        content.setText(message);
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");
        // Restores the placeholder mask that startVideo hid, but only when no video is in progress.
        if (state == STATE_NORMAL) {
            playerMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // super.startVideo runs first. After that, the play count, the portrait panel and both
        // masks are hidden so that none of them covers the video.
        playCount.setVisibility(View.GONE);
        portraitStub.setVisibility(GONE);
        playerMask.setVisibility(View.GONE);//视频播放时，隐藏占位遮罩
        playerBottomMask.setVisibility(View.GONE);//视频播放时，隐藏底部占位遮罩
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "Auto complete");
        // The listener is told first. changePlayCompleteUI(true) then shows the share/replay panel
        // and hides the placeholder mask.
        if (onPlayerListener != null) {
            onPlayerListener.onPlayComplete();
        }
        changePlayCompleteUI(true);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    /**
     * 播放器播放结束ui 更新
     *
     * @param isShowPortraitStub 是否显示
     */
    public void changePlayCompleteUI(boolean isShowPortraitStub) {
        //显示分享布局 并隐藏 占位遮罩
        portraitStub.setVisibility(isShowPortraitStub ? View.VISIBLE : GONE);
        // The two views always take opposite visibility. For example, true shows portraitStub and
        // hides playerMask, and false does the reverse.
        playerMask.setVisibility(isShowPortraitStub ? GONE : View.VISIBLE);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks on the portrait panel return before super.onClick, so the base player never
        // handles them.
        if (i == R.id.item_share_view) {
            // 全屏进行view 占位
            // 如果是竖屏 什么都不做
            return;
        }
        // super.onClick runs for every other id before the branches below, so the base player's
        // own handling of the same click comes first.
        super.onClick(v);
        if (i == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        } else if (i == R.id.jz_player_share) {
            // 全屏 分享的viewstub
            if (fullScreenShareStub != null) {
                // Making a ViewStub visible inflates it on the first call. The null checks below
                // make sure each view is looked up and given its listener only once.
                fullScreenShareStub.setVisibility(View.VISIBLE);
                if (fullscreenShare == null) {
                    fullscreenShare = findViewById(R.id.fullscreen_share);
                }
                if (fullScreenWxUserTv == null) {
                    fullScreenWxUserTv = findViewById(R.id.fullscreen_share_wx_user);
                    fullScreenWxUserTv.setOnClickListener(view -> {
                        if (onPlayerListener != null) {
                            onPlayerListener.onWxUserShare();
                        }
                    });
                }
                if (fullScreenWxCircleTv == null) {
                    fullScreenWxCircleTv = findViewById(R.id.fullscreen_share_wx_circle);
                    fullScreenWxCircleTv.setOnClickListener(view -> {
                        if (onPlayerListener != null) {
                            onPlayerListener.onWxCircleShare();
                        }
                    });
                }
            }
        } else if (i == R.id.fullscreen_remote_play ||
                i == R.id.item_video_remote_play) {
            //远程投屏
            if (onPlayerListener != null) {
                onPlayerListener.onRemotePlay();
            }
        } else if (i == R.id.fullscreen_start) {
            // The fullscreen start image clicks the base start button, so both buttons take the
            // same path in the base player.
            startButton.performClick();
        } else if (i == R.id.item_video_share) {
            if (onPlayerListener != null) {
                onPlayerListener.onShareShowBottom();
            }
        } else if (i == R.id.item_video_collect) {
            if (onPlayerListener != null) {
                onPlayerListener.onCollect();
            }
        } else if (i == R.id.player_mask || i == R.id.player_bottom_mask) {
            if (onPlayerListener != null) {
                onPlayerListener.onPlayerClick();
            }
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // Touches on the portrait panel return true and are consumed, so they reach neither the
        // base player nor the views behind the panel.
        if (id == R.id.item_share_view) {
            // 如果竖屏 则什么都不操作
            return true;
        }
        // While the fullscreen share panel is showing, the next touch routed here only hides it
        // and is consumed, and super.onTouch does not run for it.
        if (fullscreenShare != null && fullscreenShare.getVisibility() == View.VISIBLE) {
            // 全屏分享布局显示时，点击只负责隐藏它
            fullscreenShare.setVisibility(View.GONE);
            return true;
        }

        // The result of super.onTouch is discarded, and every touch that gets this far returns
        // false.
        super.onTouch(v, event);
        if (id == R.id.surface_container) {
            // On finger lift over surface_container, this code only logs, after super.onTouch has
            // already run.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (l) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (k) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

}
