/*
 * Lets the user enter an old and a new phone number and request a verification code to rebind to
 * the new number. onCreate binds the views and injects the presenter. It then sets up a stream
 * that formats both fields as the user types, toggles their clear icons, and enables the submit
 * view only when both numbers pass CommonUtil.isPhone. Pressing submit asks the presenter for a
 * code, and its onRequestCode callback opens CheckCodeActivity with both numbers. A bus
 * subscription, registered once and released in onDestroy, closes the screen when a UserInfoEvent
 * arrives.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.login.checkcode.CheckCodeActivity;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements ChangePhoneContract.IViewer {

    @BindView(R.id.activity_change_phone_old)
    EditText activityChangePhoneOld;
    @BindView(R.id.activity_change_phone_old_clear)
    ImageView activityChangePhoneOldClear;
    @BindView(R.id.activity_change_phone_new)
    EditText activityChangePhoneNew;
    @BindView(R.id.activity_change_phone_new_clear)
    ImageView activityChangePhoneNewClear;
    @BindView(R.id.activity_change_phone_new_bg)
    LinearLayout activityChangePhoneNewBg;
    @BindView(R.id.activity_change_phone)
    TextView activityChangePhone;

    @Inject
    ChangePhonePresenter presenter;
    /**
     * Kept so onDestroy can unregister it; null means the subscription is not yet registered.
     */
    private RxBusSubscription<UserInfoEvent> loginEventRxBusSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Views must be bound before initView reads them, and the presenter must be injected
        // before any click reaches it.
        ButterKnife.bind(this);

        getViewerComponent().inject(this);

        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // combineLatest waits for one value from each field. RxTextView emits the current text on
        // subscribe, so the button state is set at once and then recomputed on each edit in either
        // field.
        Observable.combineLatest(RxTextView.textChanges(activityChangePhoneOld), RxTextView.textChanges(activityChangePhoneNew), (oldPhone, newPhone) -> {
            //控制清除按钮显示状态
            activityChangePhoneOldClear.setVisibility(TextUtil.isEmpty(oldPhone) ? View.INVISIBLE : View.VISIBLE);
            activityChangePhoneNewClear.setVisibility(TextUtil.isEmpty(newPhone) ? View.INVISIBLE : View.VISIBLE);
            //控制输入手机号格式
            changeContent(oldPhone, activityChangePhoneOld);
            changeContent(newPhone, activityChangePhoneNew);
            //控制button显示状态
            return CommonUtil.isPhone(String.valueOf(oldPhone)) && CommonUtil.isPhone(String.valueOf(newPhone));
        }).subscribe(aBoolean -> activityChangePhone.setEnabled(aBoolean));

        register();
    }

    /**
     * The null check keeps repeated calls from adding a second subscription.
     */
    private void register() {
        if (loginEventRxBusSubscription == null) {
            loginEventRxBusSubscription = RxBus2.get().register(UserInfoEvent.class);
            loginEventRxBusSubscription
                    .subscribeOn(RxCompat.getSchedulerOnDb())
                    .observeOn(RxCompat.getSchedulerOnMain())
                    .subscribe(new RestrictedSubscriber<UserInfoEvent>() {
                        @Override
                        public void onNextCompat(UserInfoEvent userInfoEvent) {
                            // Any UserInfoEvent, delivered on the main scheduler, closes this
                            // screen.
                            ChangePhoneActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * 控制手机号格式，添加空格
     */
    private void changeContent(CharSequence charSequence, EditText editText) {
        String targetString = charSequence.toString();
        int targetLength = targetString.length();
        String finalStr;
        // Groups digits as 3-4-4 by acting only at lengths 4 and 9. Typing "1381" becomes "138 1",
        // and deleting "138 1" back to "138 " drops the trailing space to give "138". Likewise
        // "138 12345" becomes "138 1234 5", and "138 1234 " becomes "138 1234".
        switch (targetLength) {
            case 4:
                if (targetString.substring(3).equals(new String(" "))) {
                    finalStr = targetString.substring(0, 3);
                } else {
                    finalStr = targetString.substring(0, 3) + " " + targetString.substring(3);
                }
                editText.setText(finalStr);
                // Moves the cursor to the end after the rewrite, so typing continues after the
                // inserted or removed space.
                editText.setSelection(finalStr.length());
                break;
            case 9:
                if (targetString.substring(8).equals(new String(" "))) {
                    finalStr = targetString.substring(0, 8);
                } else {
                    finalStr = targetString.substring(0, 8) + " " + targetString.substring(8);
                }
                editText.setText(finalStr);
                editText.setSelection(finalStr.length());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration so the finished activity no longer receives events.
        if (loginEventRxBusSubscription != null) RxBus2.get().unregister(UserInfoEvent.class, loginEventRxBusSubscription);
    }

    @OnClick({R.id.activity_change_phone_old_clear, R.id.activity_change_phone_new_clear, R.id.activity_change_phone_back, R.id.activity_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_change_phone_old_clear:
                //清除原手机号
                activityChangePhoneOld.setText("");
                break;
            case R.id.activity_change_phone_new_clear:
                //清除新手机号
                activityChangePhoneNew.setText("");
                break;
            case R.id.activity_change_phone_back:
                //返回
                finish();
                break;
            case R.id.activity_change_phone:
                //换绑
                presenter.requestCode(SpUtil.getString("token", ""), activityChangePhoneNew.getText().toString(), "modify", activityChangePhoneOld.getText().toString());
                break;
        }
    }

    @Override
    public void onRequestCode(boolean success) {
        //跳转到验证码页面
        Bundle bundle = new Bundle();
        // Type 1 and both numbers as typed, including their spaces, are handed to
        // CheckCodeActivity.
        bundle.putInt("type", 1);
        bundle.putString("mobile", activityChangePhoneNew.getText().toString());
        bundle.putString("mobileOld", activityChangePhoneOld.getText().toString());
        turnToNext(bundle, CheckCodeActivity.class);
    }
}
