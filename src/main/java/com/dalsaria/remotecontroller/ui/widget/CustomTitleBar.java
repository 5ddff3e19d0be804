/*
 * A title bar with a back image on the left, a title, and on the right an image, a second image
 * beside it and a text, all styled from CustomTitleBar XML attributes. The bar is its own click
 * listener for the four clickable children and forwards each click to whichever of the three
 * callback objects are set. The callback interfaces extend one another, so an XFun3 gets left,
 * right and right-left clicks, an XFun2 left and right, and an XFun1 only left.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

/**
 * 自定义的title bar
 */
public class CustomTitleBar extends ConstraintLayout implements View.OnClickListener {

    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightImg;
    private ImageView rightLeftImg;
    private ImageView leftImg;
    /**
     * Three independent slots; onClick calls every non-null one that handles the event, so setting
     * both an XFun2 and an XFun3 makes a right click reach both.
     */
    private XFun1 xFun1;
    private XFun2 xFun2;
    private XFun3 xFun3;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The children must exist before the attribute values below are applied to them, so
        // inflation comes first.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        titleTv = findViewById(R.id.bar_title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        rightImg = findViewById(R.id.bar_right);
        rightLeftImg = findViewById(R.id.bar_right_left);
        rightTv = findViewById(R.id.bar_right_tv);
        rightTv.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        rightLeftImg.setOnClickListener(this);
        leftImg = findViewById(R.id.bar_back);
        leftImg.setOnClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // Without these attributes the right image shows and the right-left image stays hidden.
        boolean showRightImg = typedArray.getBoolean(1, true);
        boolean showRightLeftImg = typedArray.getBoolean(2, false);
        boolean showRightTv = typedArray.getBoolean(1, true);
        // GONE takes hidden items out of the layout, so they leave no empty space in the bar.
        rightImg.setVisibility(showRightImg ? VISIBLE : GONE);
        rightLeftImg.setVisibility(showRightLeftImg ? VISIBLE : GONE);
        rightTv.setVisibility(showRightTv ? VISIBLE : GONE);
        int leftImgResource = typedArray.getResourceId(0, R.mipmap.icon_back_black);
        leftImg.setImageResource(leftImgResource);

        // getDimension returns pixels, so the 15sp default is converted to pixels too and the size
        // is set in PX units, which avoids scaling it twice.
        float rightTextSize = typedArray.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f,
                context.getResources().getDisplayMetrics()));
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int rightTvColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.color_011227));
        int titleTv_color = typedArray.getColor(7, ContextCompat.getColor(context, R.color.color_011227));
        titleTv.setTextColor(titleTv_color);
        rightTv.setTextColor(rightTvColor);
        // A missing title attribute gives null, which setTitle ignores, leaving whatever text the
        // layout already has.
        String title = typedArray.getString(6);
        setTitle(title);
        typedArray.recycle();

    }

    public void setTitle(String title) {
        // A title that NullSafeUtils.isEmpty rejects leaves the current text in place, so this
        // method cannot clear the title.
        if (!NullSafeUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    public void setTitleTvColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setRightImageResource(int resId) {
        rightImg.setImageResource(resId);
    }

    public void setRightLeftImgResource(int resId) {
        rightLeftImg.setImageResource(resId);
    }

    public void setRightTv(String rightTvStr) {
        // Unlike setTitle, an empty value here hides the right text entirely, and a non-empty one
        // shows it again.
        if (NullSafeUtils.isEmpty(rightTvStr)) {
            rightTv.setVisibility(GONE);
        } else {
            rightTv.setVisibility(VISIBLE);
            rightTv.setText(rightTvStr);
        }
    }

    public void setRightTvColor(int rightTvColor) {
        rightTv.setTextColor(rightTvColor);
    }

    @Override
    public void onClick(View v) {
        // The right image and the right text share one case and fire the same callbacks; the back
        // image notifies all three slots, since each interface inherits onClickLeft.
        switch (v.getId()) {
            case R.id.bar_right_left:
                //点击右边左边按钮
                if (xFun3 != null) {
                    xFun3.onClickRightLeft();
                }
                break;
            case R.id.bar_right:
            case R.id.bar_right_tv:
                //点击右边按钮
                if (xFun2 != null) {
                    xFun2.onClickRight();
                }
                if (xFun3 != null) {
                    xFun3.onClickRight();
                }
                break;
            case R.id.bar_back:
                //点击左边按钮
                if (xFun1 != null) {
                    xFun1.onClickLeft();
                }
                if (xFun2 != null) {
                    xFun2.onClickLeft();
                }
                if (xFun3 != null) {
                    xFun3.onClickLeft();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it straight
     * through.
     */
    public void setRightImgVisible(int visible) {
        rightImg.setVisibility(visible);
    }

    public void setXFun1(XFun1 xFun1) {
        this.xFun1 = xFun1;
    }

    public void setXFun2(XFun2 xFun2) {
        this.xFun2 = xFun2;
    }

    public void setXFun3(XFun3 xFun3) {
        this.xFun3 = xFun3;
    }


    public interface XFun1 {
        /**
         * 点击左边按钮调用
         */
        void onClickLeft();
    }

    public interface XFun2 extends XFun1 {
        /**
         * 点击右边边按钮调用
         */
        void onClickRight();
    }

    public interface XFun3 extends XFun2 {
        /**
         * 点击右边左边按钮调用
         */
        void onClickRightLeft();
    }

}
