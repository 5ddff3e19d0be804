/*
 * Screen for signing out: the back button closes it, and the logout button opens a confirmation
 * dialog whose delete action asks the injected presenter to log out with the stored token. The
 * presenter answers through onRequestLogout, which on success switches the application to the
 * not-logged-in user, posts a UserInfoEvent on RxBus2 and closes the screen. Injection and
 * ButterKnife binding both run in onCreate, after the layout is set.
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
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.devicesetting.fragment.CustomDeleteFragment;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

import javax.inject.Inject;

public class LogoutActivity extends BaseActivity implements LogoutContract.IViewer {
    @Inject
    LogoutPresenter logoutPresenter;
    private CustomDeleteFragment customDeleteFragment;

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void cancelLoading() {
        cancelLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Fills logoutPresenter; the dialog's delete callback dereferences it, so this must run
        // before any click can arrive.
        getViewerComponent().inject(this);
        // Wires both click handlers to onViewClicked; it needs the layout set above so the views
        // can be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.logout_back, R.id.usersetting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout_back:
                finish();
                break;
            case R.id.usersetting_logout:
                logoutConfirm();
                break;
            default:
                break;
        }
    }

    private void logoutConfirm() {
        // The dialog fragment is created once and reused, while its arguments and listener are set
        // again on every call.
        if (customDeleteFragment == null) {
            customDeleteFragment = new CustomDeleteFragment();
        }

        Bundle bundle = new Bundle();
        // Passes the warning text to the dialog under the key "Content".
        bundle.putString("Content", "确认后您的用户信息将全部删除，且无法恢复");
        customDeleteFragment.setArguments(bundle);
        customDeleteFragment.setCustomDeleteListener(new CustomDeleteFragment.CustomDeleteListener() {
            @Override
            public void onDelete() {
                // Reads the saved token, an empty string if none is stored, and starts the logout
                // request.
                logoutPresenter.requestLogout(SpUtil.getString("token", ""));
            }
        });
        customDeleteFragment.show(getSupportFragmentManager(), "LogoutTip");

    }

    @Override
    public void onRequestLogout(boolean isSuccess) {
        // A failed logout does nothing here: the screen stays open and the current user is
        // unchanged.
        if (isSuccess) {
            RemoteControllerApplication.getInstance().doSwitchUser(User.USER_NOT_LOGIN);
            RxBus2.get().post(new UserInfoEvent());
            finish();
        }
    }
}
