/*
 * Settings screen with three switches: reverse up/down, reverse left/right and show the floating
 * button. initViews loads each switch from default preferences, then attaches listeners that write
 * each change straight back under the same key, so there is no separate save step. The close
 * button only finishes the activity.
 */
package com.dalsaria.remotecontroller.ui.control;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.widget.SettingWidget;
import com.dalsaria.remotecontroller.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 遥控器设置界面。
 */

public class ControllerSettingActivity extends BaseActivity {

    private static final String TAG = ControllerSettingActivity.class.getSimpleName();

    private ImageView closeButton;
    private SettingWidget upDownSet;
    private SettingWidget leftRightSet;
    private SettingWidget floatBtnToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_setting);
        getViewerComponent().inject(this);
        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.remote_control_close);
        upDownSet = (SettingWidget) findViewById(R.id.up_down_set);
        leftRightSet = (SettingWidget) findViewById(R.id.left_right_set);
        floatBtnToggle = findViewById(R.id.float_btn_toggle);

        closeButton.setOnClickListener(this::onCloseClick);

        // Both reverse options default to off; the floating-button option defaults to on while its
        // key has never been written.
        upDownSet.setCheck(SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false));
        leftRightSet.setCheck(SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false));
        leftRightSet.setCheck(SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false));
        floatBtnToggle.setCheck(SpUtils.getDefaultBoolean("key_float_btn_show", true));

        // Listeners are attached after setCheck, so loading the stored state does not write it
        // back.
        upDownSet.setOnCheckListener(ControllerSettingActivity::saveUpDownReverse);
        leftRightSet.setOnCheckListener(ControllerSettingActivity::saveLeftRightReverse);
        floatBtnToggle.setOnCheckListener(ControllerSettingActivity::saveFloatBtnShow);

    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Static method references fit the check listener's (CompoundButton, boolean) shape; only the
     * boolean is stored.
     */
    private static void saveUpDownReverse(CompoundButton button, boolean isCheck) {
        SpUtils.putDefaultBoolean("key_controller_up_down_reverse", isCheck);
    }

    private static void saveLeftRightReverse(CompoundButton button, boolean isCheck) {
        SpUtils.putDefaultBoolean("key_controller_left_right_reverse", isCheck);
    }

    private static void saveFloatBtnShow(CompoundButton button, boolean check) {
        SpUtils.putDefaultBoolean("key_float_btn_show", check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
