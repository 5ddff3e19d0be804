/*
 * Screen where the user confirms account cancellation. The cancel button opens a confirm dialog,
 * and confirming passes the stored token to the presenter. The presenter drives showLoading and
 * hideLoading around the request and then calls onLogoutResult. On success the screen deletes the
 * push alias, logs out of the video client, switches the application to the not-logged-in user,
 * broadcasts a user-info refresh and finishes.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.confirm.ConfirmDialogFragment;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LogoutWithControllerActivity extends BaseActivity3 implements LogoutView {

    LogoutPresenter presenter;
    /**
     * Created on first use and reused afterwards; its arguments and listener are replaced each
     * time it is shown.
     */
    private ConfirmDialogFragment confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // presenter is filled by injection, so this must run before the logout button can reach
        // it.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.logout_back, R.id.usersetting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout_back:
                finish();
                break;
            case R.id.usersetting_logout:
                showLogoutConfirm();
                break;
        }
    }

    private void showLogoutConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialogFragment();
        }

        Bundle extras = new Bundle();
        String content = getString(R.string.main_cancellation_warning);
        extras.putString("Content", content);
        // The dialog reads its message from the "Content" key.
        confirmDialog.setArguments(extras);

        confirmDialog.setOnDeleteListener(new ConfirmDialogFragment.ConfirmDeleteListener() {
            @Override
            public void onDelete() {
                // Runs only when the user confirms; an empty string is sent when no token is
                // stored.
                presenter.logout(SpUtils.getDefaultString("token", ""));
            }
        });

        confirmDialog.show(getSupportFragmentManager(), "LogoutTip");
    }

    public void onLogoutResult(boolean result) {
        // A false result leaves the screen open with no message; errors arrive separately as a
        // toast from the presenter.
        if (result) {
            deletePushAlias();
            // The order matters: local session state is cleared before the refresh event, so
            // subscribers read the logged-out user.
            JuphoonManager.getInstance().getClient().logout();
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
            //通知刷新用户信息
            com.ralrerix.ralrerix_base_support.rx.EventBusHelper.getInstance().post(new UserInfoEvent());
            finish();
        }
    }

    private void deletePushAlias() {
        // -1 is used when no user id is stored, so the alias sent becomes "-1".
        long userId = SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The callback only logs the outcome; a failed alias deletion does not affect the logout.
        mPushAgent.deleteAlias(userId + "", getString(R.string.common_dalsaria_id), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                DebugLog.log("DeleteAlias==" + isSuccess + "---" + message);
            }
        });

    }

    /**
     * Called by the presenter when the request is subscribed; it shows a loading dialog with an
     * empty message.
     */
    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }
}
