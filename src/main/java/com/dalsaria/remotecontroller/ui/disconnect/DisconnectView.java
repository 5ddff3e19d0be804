/*
 * Bottom bar that inflates its own layout, passes a tap on the connect button to a JumpListener,
 * and hides itself when the close button is tapped. hideRunnable holds a collapse animation: it
 * slides the content down by its height over 500 ms while a 400 ms ValueAnimator shrinks this
 * view's height. hide and onDetachedFromWindow both drop pending hideRunnable posts from
 * contentLayout and cancel that animator, so a queued collapse cannot run afterwards.
 */
package com.dalsaria.remotecontroller.ui.disconnect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

public class DisconnectView extends ConstraintLayout implements View.OnClickListener {

    /**
     * May stay null; a connect tap then does nothing.
     */
    private JumpListener jumpListener;

    public void setJumpConnectListListener(JumpListener jumpConnectListListener) {
        this.jumpListener = jumpConnectListListener;
    }

    public DisconnectView(Context context) {
        this(context, null);
    }

    public DisconnectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private ConstraintLayout contentLayout;
    private int contentHeight;
    private ValueAnimator animator;

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // returned view is this view itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.no_connect_view, this, true);
        AppCompatTextView deviceConnect = contentView.findViewById(R.id.bottom_connect_device_connect);
        AppCompatImageView bottomConnectClose = contentView.findViewById(R.id.bottom_connect_device_close);
        contentLayout = contentView.findViewById(R.id.cons_disconnect_view);
        deviceConnect.setOnClickListener(this);
        bottomConnectClose.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_connect_device_close) {
            hide();
        } else if (v.getId() == R.id.bottom_connect_device_connect) {
            if (jumpListener != null) {
                jumpListener.jumpToConnectList();
            }
        }

    }


    public void hide() {
        contentLayout.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
        // GONE takes the bar out of layout without removing it, so DisconnectViewHelper can show
        // it again with VISIBLE.
        setVisibility(View.GONE);
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentLayout != null) {
                // The full height is read once, on the first run, and reused as the starting
                // height for every later collapse.
                if (contentHeight == 0) {
                    contentHeight = getHeight();
                }
                contentLayout.animate()
                        .translationY(contentLayout.getHeight())
                        .setDuration(500L)
                        .start();
                // With a single value, that value is the end point, so the animated value grows
                // toward the content layout's height.
                animator = ValueAnimator.ofFloat(contentLayout.getHeight())
                        .setDuration(400L);
                animator.addUpdateListener(this::updateHeight);
                animator.start();
            }
        }

        // The height is the saved full height minus the animated value; for example, a saved 180
        // px and a value of 60 give 120 px.
        private void updateHeight(ValueAnimator animation) {
            float v = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) (contentHeight - v);
            setLayoutParams(layoutParams);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        contentLayout.removeCallbacks(hideRunnable);
        if (animator != null) {
            animator.cancel();
        }
    }


    public interface JumpListener {
        void jumpToConnectList();
    }
}
