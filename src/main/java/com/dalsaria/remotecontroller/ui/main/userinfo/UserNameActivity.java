/*
 * Nickname editing screen. The save button rejects a too-fast repeat click and an empty entry,
 * then sends the text under "nickname", with the stored token, to the presenter. Clear empties the
 * field, and back closes the screen. showMessage shows a toast with the given text.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class UserNameActivity extends BaseActivity3 implements UserInfoActivityContract {

    @BindView(R.id.user_center_name)
    AppCompatEditText userCenterName;

    @Inject
    UserNamePresenter presenter;

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.usercenter_back:
                finish();
                break;
            case R.id.user_center_save:
                // A click that ClickThrottleUtils counts as too fast returns before any validation
                // or request.
                if (ClickThrottleUtils.isTooFastClick()) {
                    return;
                }
                // Only an empty string is rejected; text made of whitespace alone is sent as is.
                if (TextUtils.isEmpty(userCenterName.getText().toString())) {
                    showToast(getString(R.string.main_user_info_enter_nickname));
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("nickname", userCenterName.getText().toString());
                presenter.updateUserName(SpUtils.getDefaultString("token", ""), hashMap);
                break;
            case R.id.user_center_name_clear:
                userCenterName.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_input);
        ButterKnife.bind(this);
        // Injection runs right after binding in onCreate, so the presenter field is set before any
        // click can reach onViewClicked.
        getViewerComponent().inject(this);
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
