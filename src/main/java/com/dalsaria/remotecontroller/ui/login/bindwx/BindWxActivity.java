/*
 * Shows the screen that binds a WeChat account. The authorize button starts a WeChat login through
 * WxLogin, and the result comes back as a WxUserInfoEvent on the app's event bus. The activity
 * passes that user info, together with the "param" string from its launch intent, to
 * BindWxPresenter. The presenter runs the binding request and calls close() when it succeeds. The
 * event subscription is made in onCreate and removed in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.WxUserInfoEvent;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.wxapi.WxLogin;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

public class BindWxActivity extends BaseActivity implements BindWxView {

    /**
     * Filled by injection through BindWxActivity_MembersInjector, which is why this field is
     * package-private and not private.
     */
    BindWxPresenter presenter;

    @BindView(R.id.dialog_wx_auth_back)
    ImageView dialogWxAuthBack;
    @BindView(R.id.dialog_wx_auth)
    TextView dialogLogin;
    @BindView(R.id.dialog_bind_sub)
    TextView dialogBindSub;

    private SubscriptionManager<WxUserInfoEvent> wxUserInfoSubscriber;

    /**
     * Read once from the launch intent and passed unchanged to every login attempt. It is null if
     * the intent carries no "param" extra.
     */
    private String bindSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_authorization);
        ButterKnife.bind(this);

        // Must run before presenter.bind below, because the presenter field stays null until
        // injection sets it.
        getViewerComponent().inject(this);

        dialogBindSub.setText(String.format(getString(R.string.login_wx_logintitle),
                DeviceUtils.getAppName()));

        presenter.bind(this);

        bindSign = getIntent().getStringExtra("param");

        subscribeUserInfoEvent();
    }

    @OnClick({R.id.dialog_wx_auth_back, R.id.dialog_wx_auth})
    public void onViewClicked(View view) {
        // Taps that come too soon after a previous one are ignored, so a double tap cannot start
        // two WeChat logins.
        if (ClickThrottleUtils.isTooFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_wx_auth_back:
                // Clears any user record that the presenter stored during an unfinished attempt
                // before the screen closes.
                SpUtils.putDefaultString("key_userInfo", "");
                finish();
                break;
            case R.id.dialog_wx_auth:
                new WxLogin(this).weChartLogin();
                break;
            default:
                break;
        }
    }

    private void subscribeUserInfoEvent() {
        wxUserInfoSubscriber = EventBusHelper.getInstance().register(WxUserInfoEvent.class);
        // Only the last observeOn decides where the subscriber runs, so onWxUserInfo always runs
        // on the main thread, where it can touch views.
        wxUserInfoSubscriber.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onWxUserInfo);
    }

    private void onWxUserInfo(WxUserInfoEvent event) throws Exception {
        // Disabled so the authorize button cannot start another login while this one runs; the
        // presenter enables it again when the login ends, so a failed one can be tried again.
        dialogLogin.setEnabled(false);
        presenter.login(event.getUserInfo(), bindSign);
    }

    /**
     * Called by the presenter after a successful bind.
     */
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, the system back key finishes without clearing "key_userInfo".
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the subscription.
        // Unregistering stops events from reaching a finished activity.
        if (wxUserInfoSubscriber != null) {
            EventBusHelper.getInstance().unregister(WxUserInfoEvent.class, wxUserInfoSubscriber);
        }
    }
}
