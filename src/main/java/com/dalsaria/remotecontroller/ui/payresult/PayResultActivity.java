/*
 * Shows the outcome of a phone payment and lets the user confirm it or retry it. onCreate injects
 * and binds the presenter, then initView wires the three buttons and rebuilds the PayOrder from
 * the "OrderInfo" JSON extra. Both action buttons ask the presenter for the order status. The
 * presenter answers through the viewer callbacks below, which show a toast, close the screen, show
 * the failure dialog or resend a WeChat payment request built from the same PayOrder.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogPayFailedFragment;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

/**
 * 手机端支付结果界面
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener, PayResultContract.IPayResultViewer {

    private ImageView back;
    private TextView payFailed, paySuccess;
    private PayOrder payOrder;
    private DialogPayFailedFragment dialogPayFailedFragment;

    @Inject
    PayResultPresenter presenter;

    private void initView() {
        back = (ImageView) findViewById(R.id.pay_result_back);
        payFailed = (TextView) findViewById(R.id.pay_result_retry);
        paySuccess = (TextView) findViewById(R.id.pay_result_success);

        back.setOnClickListener(this);
        payFailed.setOnClickListener(this);
        paySuccess.setOnClickListener(this);

        // When the "OrderInfo" string is absent, Gson returns null here, which is why the click
        // handlers check payOrder before using it.
        payOrder = new Gson().fromJson(getIntent().getExtras().getString("OrderInfo"), PayOrder.class);
    }

    @Override
    public void alreadyPay() {
        showToast("已支付成功，请勿重复支付");
        // Finishing is posted 1500 ms later on a view so the toast can be read before the screen
        // closes.
        back.postDelayed(() -> finish(), 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_result_back:
                finish();
                break;
            case R.id.pay_result_retry:
                if (payOrder == null) {
                    finish();
                    return;
                }
                // Retry queries by prepay id with false, while the success button below queries by
                // out_trade_no with true.
                presenter.requestOrderStatus(payOrder.getPrepayId(),false);
                break;
            case R.id.pay_result_success:
                if (payOrder == null) {
                    finish();
                    return;
                }
                presenter.requestOrderStatus(payOrder.getOut_trade_no(),true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        getViewerComponent().inject(this);
        presenter.bind(this);
        initView();
    }

    @Override
    public void orderError() {
        showToast("订单查询错误，请稍候重试");
    }

    @Override
    public void payFailed() {
        // The dialog is created once and reused on later failures.
        if (dialogPayFailedFragment == null) {
            dialogPayFailedFragment = new DialogPayFailedFragment();
        }
        dialogPayFailedFragment.show(getSupportFragmentManager(), "PayFailed");
        // After a failure the retry button gets a different background.
        payFailed.setBackgroundResource(R.drawable.drawable_pay_retry_bg);
    }

    @Override
    public void paySuccess() {
        finish();
    }

    @Override
    public void repay() {
        // A new API handle is made on every call. The request fields are copied from payOrder,
        // which both click paths have already checked for null.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = payOrder.getAppId();
        request.partnerId = payOrder.getPartnerId();
        request.prepayId = payOrder.getPrepayId();
        request.nonceStr = payOrder.getNonceStr();
        // PayReq takes the timestamp as a string, so the numeric value is turned into one.
        request.timeStamp = payOrder.getTimeStamp() + "";
        request.packageValue = payOrder.getPackageValue();
        request.sign = payOrder.getSign();
        iwxapi.sendReq(request);
    }
}
