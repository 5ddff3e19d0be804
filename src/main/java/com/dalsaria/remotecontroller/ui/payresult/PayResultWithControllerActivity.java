/*
 * Screen shown after a WeChat Pay attempt. It reads a JSON PayOrder from the intent extras and
 * lets the user confirm success or retry. Either button asks PayResultPresenterImpl for the order
 * status, and the presenter answers through one PayResultView callback: close, already paid, pay
 * failed, relaunch WeChat Pay, or order error. If the order cannot be read, payOrder stays null
 * and both buttons just finish the activity.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.xlog.XLog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayResultWithControllerActivity extends BaseActivity3 implements View.OnClickListener, PayResultContract.PayResultView {

    /**
     * Set by getViewerComponent().inject in onCreate; it is null before that call.
     */
    PayResultPresenterImpl presenter;

    private ImageView backButton;
    private TextView successButton;
    private TextView retryButton;
    /**
     * Parsed from the "OrderInfo" extra; null when the extra, the bundle or the intent is missing.
     */
    private PayOrder payOrder;

    private PayFailedDialog payFailedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        // Injection must come before bind, and both before initViews, because presenter is null
        // until inject runs.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.pay_result_back);
        retryButton = (TextView) findViewById(R.id.pay_result_retry);
        successButton = (TextView) findViewById(R.id.pay_result_success);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        successButton.setOnClickListener(this);

        // The listeners are already set, so when the activity finishes here a stray click still
        // finds payOrder null and only calls finish.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            XLog.error("PayResultWith", "intent is null");
            return;
        }
        Bundle payOrder = intent.getExtras();
        if (payOrder == null) {
            finish();
            XLog.error("PayResultWith", "bundle is null");
            return;
        }
        // Gson returns null for a null string, so a missing "OrderInfo" key also leaves payOrder
        // null.
        String payOrderString = payOrder.getString("OrderInfo");
        this.payOrder = new Gson().fromJson(payOrderString, PayOrder.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_result_back:
                finish();
                break;
            case R.id.pay_result_retry:
                // query the result then deals with the result
                if (payOrder == null) {
                    finish();
                } else {
                    // The retry path passes the prepay id with false; an unpaid result then
                    // relaunches WeChat Pay and a paid one shows the already-paid toast.
                    presenter.queryOrderStatus(payOrder.getPrepayId(), false);
                }
                break;
            case R.id.pay_result_success:
                if (payOrder == null) {
                    finish();
                } else {
                    // The success path passes out_trade_no with true; a paid result closes at once
                    // and an unpaid one shows the failure dialog.
                    presenter.queryOrderStatus(payOrder.getOut_trade_no(), true);
                }
                break;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showPayFailed() {
        // The dialog is created once and shown again on each later failure.
        if (payFailedDialog == null) {
            payFailedDialog = new PayFailedDialog();
        }
        payFailedDialog.show(this.getSupportFragmentManager(), "PayFailed");
        retryButton.setBackgroundResource(R.drawable.drawable_pay_retry_bg);
    }

    @Override
    public void launchWxPay() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = payOrder.getAppId();
        req.partnerId = payOrder.getPartnerId();
        req.prepayId = payOrder.getPrepayId();
        req.nonceStr = payOrder.getNonceStr();
        // PayReq.timeStamp is a String, so the numeric timestamp is converted by concatenation.
        req.timeStamp = payOrder.getTimeStamp() + "";
        req.packageValue = payOrder.getPackageValue();
        req.sign = payOrder.getSign();
        api.sendReq(req);
    }

    @Override
    public void showAlreadyPaid() {
        showToast(getString(R.string.pay_result_already_pay));
        // Posting through a view runs closeActivity on the main thread 1500 ms later, which leaves
        // time for the toast to be read.
        backButton.postDelayed(this::closeActivity, 1500);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void showOrderError() {
        // Only a toast; the screen stays open so the user can press a button again.
        showToast(getString(R.string.pay_result_order_error));
    }


}
