/*
 * Compound tile that inflates layout_widget_box and exposes its icon, label, background and badge
 * views to callers. XML attributes set the starting icon and label in init, and later setter calls
 * replace them. Icons loaded through Glide share one RoundedCorners of 16 dp, which matches the 16
 * dp corner radius of the color background built by setBgImg(String).
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

/**
 * @desc: 字+图+背景色Widget
 */
public class BoxWidget extends ConstraintLayout {
    private ImageView btnImg;
    private ImageView badgeImg;
    private TextView btnTv;
    private ImageView bgImg;
    /**
     * Created once in init and reused for every Glide load into btnImg.
     */
    private RoundedCorners roundedCorners;

    public BoxWidget(Context context) {
        // Chains to the three-argument constructor with default style 0, which in turn calls init.
        this(context, null);
    }

    public BoxWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public BoxWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates with attachToRoot true, so the layout's views become children of this widget
        // and the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_box, this, true);
        btnImg = (ImageView) findViewById(R.id.box_img);
        btnTv = (TextView) findViewById(R.id.box_tv);
        bgImg = (ImageView) findViewById(R.id.box_bg_img);
        badgeImg = (ImageView) findViewById(R.id.box_red_dot);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BoxWidget, defStyleAttr, defStyleRes);
            // Index 0 of the BoxWidget styleable is read as the icon; when it is absent, the
            // function_samescreen mipmap is used.
            int boxImgId = typedArray.getResourceId(0, R.mipmap.icon_toobox_function_samescreen);
            btnImg.setImageResource(boxImgId);

            // Index 1 can hold either a string resource or a literal. A non-zero resource id is
            // set directly, otherwise the raw text is used, and a missing value gives an empty
            // label.
            int id = typedArray.getResourceId(1, 0);
            CharSequence text = typedArray.getText(1);
            if (id != 0) {
                btnTv.setText(id);
            } else {
                btnTv.setText(TextUtils.isEmpty(text) ? "" : text);
            }
            // Returns the TypedArray to the pool, so no attribute may be read after this line.
            typedArray.recycle();
        }
        roundedCorners = new RoundedCorners(DisplayUtils.dpToPx(16));
    }

    public void setBgImg(int resourceId) {
        // Replaces the whole widget background, including any drawable set by setBgImg(String).
        setBackgroundResource(resourceId);
    }

    public void setBgImg(String color) {
        // Builds a rounded rectangle with all eight radii, an x and a y for each of the four
        // corners, at 16 dp. An unparsable string such as "blue2" makes Color.parseColor throw,
        // and a null string throws too; both are caught and fall back to #F7F8FD.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置形状
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); // 设置渐变类型
        drawable.setCornerRadii(new float[]{DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16)}); // 设置圆角
        try {
            drawable.setColor(Color.parseColor(color)); // 设置颜色
        } catch (Exception e) {
            drawable.setColor(Color.parseColor("#F7F8FD")); // 设置颜色
        }
        setBackground(drawable);
    }

    public void setBtnImg(int resId) {
        // Loads a local resource through Glide instead of setImageResource, so the same
        // center-crop and rounding apply; img_default_device shows while loading and on failure.
        GlideApp.with(getContext())
                .load(Integer.valueOf(resId))
                .placeholder(R.mipmap.img_default_device)
                .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), roundedCorners}))
                .error(R.mipmap.img_default_device)
                .into(btnImg);
    }

    public void setBtnImg(String url) {
        // Same pipeline for a URL or path string.
        GlideApp.with(getContext())
                .load(url)
                .placeholder(R.mipmap.img_default_device)
                .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), roundedCorners}))
                .error(R.mipmap.img_default_device)
                .into(btnImg);
    }

    public void setBadgeVisible(boolean isVisible){
        badgeImg.setVisibility(isVisible ? VISIBLE : GONE);
    }
    public void setBadgeImg(int resId){
        badgeImg.setImageResource(resId);
    }
    public void setBadgeImgSize(int size){
        // Converts the size from dp to px and writes it into the existing layout params object in
        // place, for both width and height.
        badgeImg.getLayoutParams().width = DisplayUtils.dpToPx(size);
        badgeImg.getLayoutParams().height = DisplayUtils.dpToPx(size);
    }

    public void setBtnTv(String btnText) {
        btnTv.setText(btnText);
    }
    //取角标
    public ImageView getBadgeImg() {
        // Exposes the badge view itself, so callers can change properties these setters don't
        // cover.
        return badgeImg;
    }
}
