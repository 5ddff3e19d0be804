/*
 * Call-control button built from a Lottie icon, a circular background, an optional label and a
 * DiffuseView ripple, inflated from layout_call_btn. XML attributes fix the starting icon,
 * background, label and ripple visibility. setAnim starts or stops the ripple together with its
 * visibility. startLottie and stopLottie drive the icon's looping animation.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.remotecontroller.R;

/**
 * @desc: 正在通话 - 动画
 */

public class CallBtnView extends ConstraintLayout {
    private LottieAnimationView srcImg;
    private ImageView srcImgBg;
    private TextView contentTv;
    private DiffuseView srcImgAnim;

    public CallBtnView(Context context) {
        this(context, null);
    }

    public CallBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    public CallBtnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_call_btn, this, true);
        srcImg = (LottieAnimationView) findViewById(R.id.call_img);
        srcImgBg = (ImageView) findViewById(R.id.call_img_bg);
        srcImgAnim = (DiffuseView) findViewById(R.id.call_img_anim);
        contentTv = (TextView) findViewById(R.id.call_content_tv);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CallBtnView, defStyleAttr, defStyleRes);
            // Styleable indexes are 3 for the icon, 1 for the background, 2 for the label and 0
            // for the animation flag; the defaults are icon_btn_call and a red circle.
            int srcImgId = typedArray.getResourceId(3, R.mipmap.icon_btn_call);
            srcImg.setImageResource(srcImgId);
            int srcImgBgId = typedArray.getResourceId(1, R.drawable.drawable_circle_red);
            srcImgBg.setBackgroundResource(srcImgBgId);
            int contentId = typedArray.getResourceId(2, 0);
            CharSequence text = typedArray.getText(2);
            // A resource-id label is shown without changing visibility, while a literal label
            // hides the text view when it is empty.
            if (contentId != 0) {
                contentTv.setText(contentId);
            } else {
                contentTv.setText(TextUtils.isEmpty(text) ? "" : text);
                contentTv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            }
            boolean isAnim = typedArray.getBoolean(0, false);
            // INVISIBLE rather than GONE keeps the ripple's space in the ConstraintLayout, so
            // toggling it doesn't shift sibling views.
            srcImgAnim.setVisibility(isAnim ? VISIBLE : INVISIBLE);
            typedArray.recycle();
        }
    }

    public void setMuteImg(int imgId) {
        srcImg.setImageResource(imgId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        srcImgBg.setBackgroundResource(resId);
    }

    public void setContentTv(String contentStr) {
        contentTv.setText(contentStr);
    }

    public void setContentTvVisible(boolean contentVisible) {
        contentTv.setVisibility(contentVisible ? VISIBLE : GONE);
    }

    /**
     * 设置动画
     *
     * @param anim boolean
     */
    public void setAnim(boolean anim) {
        // Visibility is set before start and after stop, so the ripple is visible for as long as
        // it runs and is hidden only once it has stopped.
        if (anim) {
            srcImgAnim.setVisibility(VISIBLE);
            srcImgAnim.start();
        } else {
            srcImgAnim.stop();
            srcImgAnim.setVisibility(INVISIBLE);
        }

    }

    public void startLottie() {
        // Replaces the icon from the XML or setMuteImg with the record_video.json asset and loops
        // it until stopLottie is called.
        srcImg.setAnimation("record_video.json");
        srcImg.setRepeatCount(ValueAnimator.INFINITE);
        srcImg.playAnimation();
    }

    public void stopLottie() {
        // Cancels playback without restoring a static image; call setMuteImg to show one again.
        srcImg.cancelAnimation();
    }
}
