/*
 * Handles a session that is no longer valid on this device. On opening, before any tap, it clears
 * the push alias and marks the application as logged out. It also blanks the stored token, user id
 * and call settings, then broadcasts a UserInfoEvent. Cancel finishes every activity except
 * MainActivity and LoginActivity, and re-login does the same after posting a LoginShowEvent. Each
 * resume sizes the panel for the current rotation and logs out of JuphoonManager; getSizeInDp
 * gives AutoSize separate design widths for landscape and portrait.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.ActivityStack;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class TokenExpireDialogActivity extends BaseActivity implements CustomAdapt {
    private final static String TAG = TokenExpireDialogActivity.class.getSimpleName();
    @BindView(R.id.dialog_delete_cancel)
    TextView dialogDeleteCancel;

    @BindView(R.id.dialog_delete_confirm)
    TextView dialogDeleteConfirm;

    @BindView(R.id.dialog_delete_content)
    TextView dialogDeleteContent;
    @BindView(R.id.parent)
    ConstraintLayout parent;

    /**
     * All logout work happens here, before the user answers, so neither button restores the
     * session; the buttons only choose where the user lands.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_token_invalid);
        StatusBarUtil.setStatusBarMode(this, true);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);

        // 解除推送别名
        unregisterPushAlias();
        // unregisterPushAlias, just above, reads PREFS_GLOBAL_USER_ID while building its
        // arguments, so it must run before that id is reset to -1 below.
        RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
        // token 置空
        SpUtils.putDefaultString("token", "");
        // -1 matches the default unregisterPushAlias falls back to when no id is stored.
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", -1L);
        SpUtils.putDefaultString("key_call_ws_id", "");
        SpUtils.putDefaultString("key_call_ws_connect", "");
        SpUtils.putDefaultString("key_call_user", "");
        dialogDeleteCancel.setText(R.string.cancel);
        dialogDeleteCancel.setTextColor(ContextCompat.getColor(this, R.color.color_2FA0E3));
        dialogDeleteConfirm.setText(R.string.dialog_re_login);
        dialogDeleteContent.setText(R.string.dialog_other_device_login);
        // Cancel posts no LoginShowEvent; it only finishes the other activities.
        dialogDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除Activity
                finishOtherActivities();
            }
        });
        dialogDeleteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转登录
                EventBusHelper.getInstance().post(new LoginShowEvent());
                // 删除多余Activities
                finishOtherActivities();
            }
        });
        //发送用户信息改变的通知
        RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
        // Posted after the preferences are cleared and the logged-out state is set, so subscribers
        // reading user info see the logged-out values.
        EventBusHelper.getInstance().post(new UserInfoEvent());
    }

    /**
     * Finishes every activity in ActivityStack's list except MainActivity and LoginActivity.
     * Matching is by simple class name, so renaming either class changes what survives. The loop
     * runs over a snapshot, so list changes made while activities finish cannot disturb it.
     */
    private void finishOtherActivities() {
        // 删除多余Activities
        List<Activity> activityList = ActivityStack.getActivityList();
        CopyOnWriteArrayList<Activity> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        copyOnWriteArrayList.addAll(activityList);
        for (Activity activity : copyOnWriteArrayList) {
            if (!NullSafeUtils.equalsSafe(activity.getClass().getSimpleName(), "MainActivity")
                    && !NullSafeUtils.equalsSafe(activity.getClass().getSimpleName(), "LoginActivity")) {
                activity.finish();
            }
        }
    }

    /**
     * The alias is the stored user id as decimal text ("-1" when none) under the common_dalsaria_id
     * type. The outcome is only logged.
     */
    private void unregisterPushAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //取消绑定
        mPushAgent.deleteAlias(String.valueOf(SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L)), getString(R.string.common_dalsaria_id), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                DebugLog.log("DeleteAlias==" + isSuccess + "---" + message);
            }
        });
    }


    /**
     * The window is made to fill the screen, then the inner parent layout is sized for the
     * rotation. Landscape example: a 2400 px wide screen gives a panel 1200 px wide with wrapped
     * height. Portrait example: a 1080 x 2340 px screen at 3x density gives 1080 - 300 = 780 px
     * wide and 780 * 0.6 = 468 px tall.
     */
    @Override
    public void onResume() {
        ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
        boolean landScape = false;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int angel = wm.getDefaultDisplay().getRotation();
        XLog.debug(TAG, "onResume:angle:" + angel);
        // ROTATION_90 and ROTATION_270 are the sideways orientations; ROTATION_0 and ROTATION_180
        // count as portrait.
        if (angel == Surface.ROTATION_90 || angel == Surface.ROTATION_270) {
            landScape = true;
        }

        // 屏幕旋转适配
        if (landScape) {
            int width = DisplayUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams1 = parent.getLayoutParams();
            layoutParams1.width = width / 2;
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // The shorter screen side is used, so the panel stays 100dp narrower than the short
            // edge whatever the display reports as width.
            int width = Math.min(DisplayUtils.getScreenHeight(), DisplayUtils.getScreenWidth());
            ViewGroup.LayoutParams layoutParams1 = parent.getLayoutParams();
            layoutParams1.width = width - DisplayUtils.dpToPx(100);
            layoutParams1.height = (int) (layoutParams1.width * 0.6);
        }

        // Runs on every resume, not only the first, so coming back to this dialog calls logout
        // again.
        JuphoonManager.getInstance().logout();
    }

    @Override
    public void finish() {
        overridePendingTransition(0, R.anim.slide_out_bottom);
        super.finish();
    }

    /**
     * AutoSize treats the screen width as this many dp, because isBaseOnWidth returns true. It
     * uses 812 when the display is rotated sideways and 375 otherwise, so the same layout scales
     * differently in each orientation.
     */
    @Override
    public float getSizeInDp() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int angle = wm.getDefaultDisplay().getRotation();
        if (angle == Surface.ROTATION_90 || angle == Surface.ROTATION_270) {
            return 812;
        }
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
