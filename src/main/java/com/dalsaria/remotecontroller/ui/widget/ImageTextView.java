/*
 * A compound view that inflates an icon-plus-text layout and fills both from XML attributes when
 * they are given. The icon comes from styleable index 1 and falls back to icon_function_playing.
 * The text comes from index 0, either as a resource or as literal text. Both can be changed later
 * through the two setters.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

public class ImageTextView extends ConstraintLayout {
    private ImageView drawableLeftImg;
    private TextView contentTv;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes is not passed to super here, but it is passed on to obtainStyledAttributes
     * inside initView.
     */
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_center_btn, this);
        drawableLeftImg = findViewById(R.id.layout_left_img);
        contentTv = findViewById(R.id.layout_content_tv);

        // A view created in code has no attrs, so it keeps whatever the inflated layout holds.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttr, defStyleRes);
            // 左侧图标
            int mipmapId = typedArray.getResourceId(1, R.mipmap.icon_function_playing);
            drawableLeftImg.setImageResource(mipmapId);
            // 文字内容
            int resId = typedArray.getResourceId(0, 0);
            CharSequence charSequence = typedArray.getText(0);
            // A string resource id wins over the raw text. When there is neither, a null or empty
            // value becomes "".
            if (resId != 0) {
                contentTv.setText(resId);
            } else {
                contentTv.setText(TextUtils.isEmpty(charSequence) ? "" : charSequence);
            }
            // The TypedArray must be recycled only after every read above.
            typedArray.recycle();
        }
    }


    public void setDrawableLeftImg(Drawable drawableLeftImg) {
        this.drawableLeftImg.setImageDrawable(drawableLeftImg);
    }

    public void setTextContent(String content) {
        contentTv.setText(content);
    }
}
