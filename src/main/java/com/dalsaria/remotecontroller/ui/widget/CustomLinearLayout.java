/*
 * Builds an image and a text from an inflated layout, filled at construction from two
 * CustomLinearLayout XML attributes and changeable later through the setters; every constructor
 * chains into initView.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;

public class CustomLinearLayout extends LinearLayout {

    private AppCompatImageView imageView;
    private  AppCompatTextView textView;

    public CustomLinearLayout(Context context) {
        this(context,null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is forwarded so a theme style can supply the values; defStyleRes 0 adds no
        // fallback style.
        TypedArray typedArray =context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout,defStyleAttr,0);
        // Index 1 is read as the image, falling back to icon_update; index 0 is read as the text,
        // which is null when unset.
        int startResource=typedArray.getResourceId(1,R.mipmap.icon_update);
        String text=typedArray.getString( 0);
        // Both values are read out first because the TypedArray must not be used after recycle.
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_widget_text_center,this,true);
        imageView=findViewById(R.id.layout_widget_img);
        textView=findViewById(R.id.layout_widget_content);
        setImageView(startResource);
        setTextView(text);
    }

    public void setImageView(int res){
        imageView.setImageResource(res);
    }

    public void setTextView(String text){
        textView.setText(text);
    }
    
    public void showLeftImg(boolean isShow){
        // GONE, not INVISIBLE, so the hidden image gives its space back to the text.
        imageView.setVisibility(isShow?VISIBLE:GONE);
    }
}
