/*
 * Inflates a loading image and text into this ConstraintLayout and lets callers show or hide the
 * whole group through setVisiable.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

public class CustomConstraintLayout extends ConstraintLayout {

    private ImageView loadingImg;
    private TextView loadingTv;

    public CustomConstraintLayout(Context context) {
        this(context, null);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as root and attachToRoot true, the inflated views become children of this
        // layout, which is why findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_img_loading_view, this, true);
        loadingImg=findViewById(R.id.layout_img_loading_view);
        loadingTv=findViewById(R.id.layout_img_loading_text);
    }

    public void setVisiable(boolean visiable){
        if (visiable){
            showLoading();
        }else{
            disLoading();
        }
        // INVISIBLE rather than GONE keeps the hidden view's space in the parent, so siblings do
        // not shift as loading toggles.
        setVisibility(visiable?VISIBLE:INVISIBLE);
    }


    private void showLoading(){
    }

    private void disLoading(){
    }


}
