/*
 * A bottom banner telling the user that no device is connected. Its connect button calls a
 * caller-set listener, and its close button hides the banner. show() makes it visible and posts a
 * runnable that, three seconds later, slides the inner panel down and shrinks the banner's own
 * height. disMiss() and detachment from the window cancel that pending runnable and the height
 * animator. The full height is cached on the first auto-hide so that a later show() can restore
 * it.
 */
package com.dalsaria.remotecontroller.ui.connect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

public class BottomNoConnectedDeviceView extends ConstraintLayout implements View.OnClickListener {

    private ConstraintLayout  disconnectView;

    /**
     * Delay in milliseconds between show() and the start of the auto-hide animation.
     */
    private static final int  SHOW_DISPLAY_TIME = 3000;
    /**
     * Banner height before its first shrink; stays zero until the auto-hide runnable first runs.
     */
    private              int  mHeight;

    private JumpConnectListListener jumpConnectListListener;

    private ValueAnimator disappearAnimator;

    public void setJumpConnectListListener(JumpConnectListListener jumpConnectListListener) {
        this.jumpConnectListListener = jumpConnectListListener;
    }

    public BottomNoConnectedDeviceView(Context context) {
        this(context, null);
    }

    public BottomNoConnectedDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_connect_view, this, true);

        AppCompatTextView tvConnect                    = view.findViewById(R.id.bottom_connect_device_connect);
        AppCompatImageView imgClose                    = view.findViewById(R.id.bottom_connect_device_close);
        disconnectView = view.findViewById(R.id.cons_disconnect_view);


        tvConnect.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_connect_device_close) { //点击关闭
            disMiss();
        } else if (view.getId() == R.id.bottom_connect_device_connect) { //点击连接跳转
            if (jumpConnectListListener != null) {
                jumpConnectListListener.jumpToConnectList();
            }
        }
    }

    /**
     * Cancels any running slide and height animations and resets the panel offset to zero first,
     * so repeated calls restart from a fully shown state.
     */
    public void show() {
        if (disappearAnimator != null) {
            disappearAnimator.cancel();
        }
        disconnectView.animate().cancel();
        disconnectView.setTranslationY(0);
        // Restores the cached height, since an earlier auto-hide left the layout height shrunk.
        if (mHeight != 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = mHeight;
            setLayoutParams(layoutParams);
        }
        setVisibility(View.VISIBLE);
        disconnectView.postDelayed(disappearAnimationRunnable, SHOW_DISPLAY_TIME);
    }

    public void disMiss() {
        disconnectView.removeCallbacks(disappearAnimationRunnable);
        if (disappearAnimator != null) {
            disappearAnimator.cancel();
        }
        setVisibility(View.GONE);
    }

    private final Runnable disappearAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (disconnectView != null) {
                if (mHeight == 0) {
                    mHeight = BottomNoConnectedDeviceView.this.getHeight();
                }
                disconnectView.animate().translationY(disconnectView.getHeight()).setDuration(500).start();

                // The animated value rises to the panel's height while the banner height is set to
                // mHeight minus that value. For example, mHeight 200 and panel height 150 leave a
                // final height of 50.
                disappearAnimator = ValueAnimator.ofFloat(disconnectView.getHeight()).setDuration(400);
                disappearAnimator.addUpdateListener(animation -> {
                    float animatedFraction  = (float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (int) (mHeight - animatedFraction);
                    setLayoutParams(layoutParams);
                });
                disappearAnimator.start();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending auto-hide and stops the height animator, so neither one touches the
        // layout params after the view leaves the window.
        disconnectView.removeCallbacks(disappearAnimationRunnable);
        if (disappearAnimator != null) {
            disappearAnimator.cancel();
        }
    }

    public interface JumpConnectListListener {
        void jumpToConnectList();
    }
}
