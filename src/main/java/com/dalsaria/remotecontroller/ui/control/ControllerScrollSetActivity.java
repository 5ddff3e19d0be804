/*
 * Lets the user pick one of two controller scroll modes, each shown as a looping Lottie animation
 * with a check icon and a label. Tapping any view of a mode saves a boolean under
 * "key_controller_scroll_type" through SpUtil, true for the first mode and false for the second.
 * refreshCheckState then redraws both icons from the saved value. initViews must run after
 * setContentView so its lookups find the views. onDestroy stops both animations before dropping
 * them.
 */
package com.dalsaria.remotecontroller.ui.control;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.SpUtil;

public class ControllerScrollSetActivity extends BaseActivity implements View.OnClickListener{

    private LottieAnimationView type1Gif; //移动更多
    private LottieAnimationView type2Gif; //一格一格
    private AppCompatImageView type1CheckImg;
    private AppCompatImageView type2CheckImg;
    private AppCompatTextView type1CheckContent,type2CheckContent;
    private ImageView closeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_scroll_type);
        initViews();
    }

    private void initViews() {
        closeImg = findViewById(R.id.remote_control_close);
        type1Gif = findViewById(R.id.type_1_gif);
        type2Gif = findViewById(R.id.type_2_gif);
        type1CheckImg = findViewById(R.id.type_1_check_img);
        type2CheckImg = findViewById(R.id.type_2_check_img);
        type1CheckContent = findViewById(R.id.type_1_check_content);
        type2CheckContent = findViewById(R.id.type_2_check_content);
        type1CheckImg.setOnClickListener(this);
        type1Gif.setOnClickListener(this);
        type2Gif.setOnClickListener(this);
        type1CheckContent.setOnClickListener(this);
        type2CheckImg.setOnClickListener(this);
        type2CheckContent.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // The icons are set from the saved preference before any tap, so the screen opens showing
        // the earlier choice.
        refreshCheckState();

        // The animation is loaded by asset file name and repeats without end until onDestroy
        // cancels it.
        type1Gif.setAnimation("move_more_step.json");
        type1Gif.setRepeatCount(LottieDrawable.INFINITE);
        type1Gif.playAnimation();

        type2Gif.setAnimation("move_one_step.json");
        type2Gif.setRepeatCount(LottieDrawable.INFINITE);
        type2Gif.playAnimation();

    }

    private void refreshCheckState() {
        boolean type1Check = SpUtil.getBoolean("key_controller_scroll_type", true); //默认选中type1
        // The two icons always get opposite images, so exactly one mode appears checked.
        type1CheckImg.setImageResource(type1Check ? R.mipmap.icon_checked_48 : R.mipmap.icon_uncheck);
        type2CheckImg.setImageResource(type1Check ? R.mipmap.icon_uncheck : R.mipmap.icon_checked_48);
    }

    @Override
    public void onClick(View view) {
        // Each mode's animation, icon and label share one branch, so any of the three selects that
        // mode. The value is written before refreshCheckState, so the redraw reads the new choice.
        switch (view.getId()){
            case R.id.remote_control_close: //关闭
                finish();
                break;
            case R.id.type_1_gif:
            case R.id.type_1_check_img:
            case R.id.type_1_check_content:
                SpUtil.putBoolean("key_controller_scroll_type",true);
                refreshCheckState();
                break;
            case R.id.type_2_gif:
            case R.id.type_2_check_img:
            case R.id.type_2_check_content:
                SpUtil.putBoolean("key_controller_scroll_type",false);
                refreshCheckState();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both animations loop forever, so they are cancelled here. The fields are nulled next, so
        // nothing may touch them after this point.
        type1Gif.cancelAnimation();
        type2Gif.cancelAnimation();
        type1Gif=null;
        type2Gif=null;
        super.onDestroy();
    }
}
