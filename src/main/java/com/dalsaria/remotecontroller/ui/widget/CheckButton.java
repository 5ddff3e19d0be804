/*
 * Image button that switches between text and speech modes. Each tap flips its selected state,
 * shows icon_text when selected or icon_speech otherwise, and reports the new state to the
 * listener if one is set.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;

/**
 * @desc: 通话 - 文字 / 语音
 */

public class CheckButton extends ImageView implements View.OnClickListener {
    private CheckButtonListener checkButtonListener;

    public void setCheckButtonListener(CheckButtonListener checkButtonListener) {
        this.checkButtonListener = checkButtonListener;
    }

    public CheckButton(Context context) {
        this(context, null);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setSelected(!isSelected());
        // The icon is only set on a tap, so until the first tap the view shows whatever the XML or
        // the caller set.
        setImageResource(isSelected() ? R.mipmap.icon_text : R.mipmap.icon_speech);
        if (checkButtonListener != null) {
            checkButtonListener.onChecked(isSelected());
        }
    }

    public interface CheckButtonListener {
        void onChecked(boolean isSelected);
    }
}
