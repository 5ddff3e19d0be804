/*
 * Screen where the user types an SMS verification code either to bind a phone number or to change
 * an existing one, chosen by the type intent extra. onCreate reads the extras, shows the formatted
 * number and starts a 60-second resend countdown. Completing the code input, or tapping the
 * confirm view, sends the code to the injected presenter, which answers through the IViewer
 * callbacks. On a bind success, the new number is written to the current user and to the cached
 * user JSON, and an event is posted on the bus before the screen closes.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.RequestCodeEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseWithoutActivity;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CheckCodeActivity extends BaseWithoutActivity implements CheckCodeContract.IViewer {

    public static final String TYPE = "type";
    public static final String MOBILE_OLD = "mobileOld";
    public static final String MOBILE = "mobile";
    public static final int TYPE_MODIFY = 1;
    public static final int TYPE_BIND = 2;

    @BindView(R.id.dialog_bind_mobile)
    TextView dialogBindMobile;
    @BindView(R.id.dialog_bind_code)
    VerificationCodeInput dialogBindCode;
    @BindView(R.id.dialog_bind_code_again)
    TextView dialogBindCodeAgain;
    @BindView(R.id.dialog_bind_mobile_code)
    TextView dialogBindMobileCode;

    private Disposable timeDisposable;
    private Observable<Long> observableTime;
    private Consumer<Long> mConsumerCountTime;
    private Consumer<Throwable> mConsumerCodeFailed;
    /**
     * Length of the resend countdown in seconds, and also the number of ticks the timer emits.
     */
    private static final int MAX_TIME = 60;
    private int type;
    private String mobileOld;
    private String mobile;
    @Inject
    CheckCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_code);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        // A missing type extra falls back to TYPE_MODIFY, so only an explicit TYPE_BIND takes the
        // bind path. mobileOld is read only for modify and stays null otherwise.
        type = getIntent().getIntExtra(TYPE, TYPE_MODIFY);
        if (type == TYPE_MODIFY) {
            mobileOld = getIntent().getStringExtra(MOBILE_OLD);
        }
        mobile = getIntent().getStringExtra(MOBILE);
        dialogBindMobile.setText(CommonUtil.formatPhone(mobile));
        countDown();
    }

    /**
     * Besides the timer, this sets the code-input listener. Every call starts a new countdown
     * subscription and stores it in timeDisposable.
     */
    private void countDown() {

        dialogBindCode.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(boolean change, String content) {
                if (change) {
                    toCheckCode(content);
                }
                // The confirm view is enabled only while the input reports a complete code.
                dialogBindMobileCode.setEnabled(change);
            }
        });
        // The flatMap body runs at subscribe time on the subscribing thread. It disables the
        // resend view and appends the starting "(60s)" suffix before any tick arrives.
        observableTime = Observable.just("").flatMap(s -> {
            dialogBindCodeAgain.setEnabled(false);
            dialogBindCodeAgain.append("(" + MAX_TIME + "s)");
            return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(MAX_TIME);
        }).map(aLong -> MAX_TIME - aLong - 1).observeOn(AndroidSchedulers.mainThread());
        // Ticks arrive as 0 to 59, and the map turns them into remaining seconds 59 down to 0.
        // Tick 0 shows "(59s)". Tick 59 gives 0, which re-enables the view and restores the plain
        // label.
        mConsumerCountTime = aLong -> {
            if (aLong == 0) {
                dialogBindCodeAgain.setEnabled(true);
                dialogBindCodeAgain.setText(getString(R.string.wx_bind_mobile_code_again));
            } else {
                dialogBindCodeAgain.setText(getString(R.string.wx_bind_mobile_code_again) + "(" + aLong + "s)");
            }
        };

        // Timer errors are shown only as a toast, and the countdown stops.
        mConsumerCodeFailed = throwable -> showToast(throwable.getMessage());
        timeDisposable = observableTime.subscribe(mConsumerCountTime, mConsumerCodeFailed);

    }

    /**
     * Both requests read the saved token, with an empty string as the fallback. Any type other
     * than TYPE_BIND goes through the change request, which also carries the old number.
     */
    private void toCheckCode(String code) {
        if (type == TYPE_BIND) {
            presenter.requestBindPhone(SpUtil.getString("token", ""), mobile, code);
        } else {
            presenter.requestChangePhone(SpUtil.getString("token", ""), mobile, code, mobileOld);
        }
    }


    @OnClick({R.id.dialog_bind_code_back, R.id.dialog_bind_code_again, R.id.dialog_bind_mobile_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_code_again:
                // Asks for a new code for the same number over the bus, then restarts the
                // countdown, which disables this view again.
                RxBus2.get().post(new RequestCodeEvent(mobile));
                countDown();
                break;
            case R.id.dialog_bind_mobile_code:
                // Manual confirm path. The view is enabled only after the input has reported a
                // complete code.
                toCheckCode(dialogBindCode.getContent());
                break;
            case R.id.dialog_bind_code_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the stored countdown subscription so its ticks stop updating views after
        // destroy.
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        // Re-enables the input so the user can enter another code.
        dialogBindCode.setEnabled(true);
    }

    /**
     * The new number is applied in three places: the application's current user through
     * doSwitchUser, the JSON cached under key_userInfo, and the UserInfoEvent posted for other
     * screens.
     */
    @Override
    public void onRequestBindPhoneSuccess() {
        UserInfoEvent userInfoEvent = new UserInfoEvent();
        User currentUser = RemoteControllerApplication.getInstance().getCurrentUser();
        currentUser.setMobile(mobile);
        RemoteControllerApplication.getInstance().doSwitchUser(currentUser);
        userInfoEvent.setUserInfo(currentUser);
        // The cached JSON is parsed into UserData, only the user's mobile is changed, and it is
        // written back under the same key.
        UserData userData = GsonHelper.getGson().fromJson(SpUtil.getString("key_userInfo", ""), UserData.class);
        userData.getUser().setMobile(mobile);
        SpUtil.putString("key_userInfo", GsonHelper.getGson().toJson(userData));
        RxBus2.get().post(userInfoEvent);
        finish();
    }
}
