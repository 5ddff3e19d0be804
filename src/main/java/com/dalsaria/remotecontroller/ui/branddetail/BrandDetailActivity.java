/*
 * Shows one brand's detail page. The brand comes in as JSON in the intent extra "BrandModel", and
 * the presenter loads detail rows for its skill id. A single button switches between bind and
 * unbind based on the model's accountBinded flag. Binding opens BrandBindActivity; its result
 * comes back as BrandModel events on RxBus2, which refresh the button and close the page once the
 * brand is bound. Unbinding asks for confirmation, then goes through the presenter, and a
 * successful unbind is posted back on the same bus.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.branddetail.view.BrandDetailRecyclerView;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.brandlist.BrandBindActivity;
import com.dalsaria.remotecontroller.ui.devicesetting.fragment.CustomDeleteFragment;
import com.dalsaria.remotecontroller.ui.main.device.DialogTipsFragment;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity is also the viewer the presenter calls back, and the retry listener for the network
 * view.
 */
public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, BrandDetailContract.IBrandDetailViewer, NetworkView.OnNetworkListener {


    private static final String TAG = BrandDetailActivity.class.getSimpleName();
    @Inject
    BrandDetailPresenter brandDetailPresenter;

    private BrandDetailRecyclerView brandDetailRecyclerView;
    private DBImageView backImg;
    private DBTextView titleTv;
    private DialogTipsFragment dialogTipsFragment;
    private CustomDeleteFragment customDeleteFragment;
    private NetworkView networkView;
    private DBButton bindBtn;
    /**
     * The brand this page shows, decoded from the intent; its accountBinded flag drives the button
     * and the click action.
     */
    private BrandModel brandModel;
    /**
     * Kept so onDestroy can unregister the same subscription from RxBus2.
     */
    private RxBusSubscription<BrandModel> brandModelRxBusSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        // Injection must run before initView, because initView already calls brandDetailPresenter.
        getViewerComponent().inject(this);
        initView();
        register();
    }

    private void initView() {
        brandDetailRecyclerView = (BrandDetailRecyclerView) findViewById(R.id.activity_brand_detail_rv);
        backImg = (DBImageView) findViewById(R.id.activity_brand_detail_back_img);
        bindBtn = (DBButton) findViewById(R.id.activity_brand_detail_bind_btn);
        backImg.setOnClickListener(this);

        titleTv = (DBTextView) findViewById(R.id.activity_brand_detail_title_tv);
        networkView = (NetworkView) findViewById(R.id.activity_brand_detail_network);
        networkView.setOnNetworkListener(this);
        bindBtn.setOnClickListener(this);

        // The caller must put the brand JSON under this key, as toBindAccount does; the decoded
        // model is used below without a null check.
        String brand = getIntent().getStringExtra("BrandModel");
        brandModel = GsonHelper.getGson().fromJson(brand, BrandModel.class);
        titleTv.setText(brandModel.getSkillName());
        // The numeric skill id becomes a string by concatenation, e.g. 42 becomes "42".
        brandDetailPresenter.onRequestBrandDetail(brandModel.getSkillId() + "");
        updateBtn();
    }

    /**
     * Receives BrandModel events, including the one this activity posts after a successful unbind.
     * In that case the flag is false, so the page only refreshes its button and does not finish.
     */
    private void register() {
        brandModelRxBusSubscription = RxBus2.get().register(BrandModel.class);
        brandModelRxBusSubscription
                .subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RestrictedSubscriber<BrandModel>() {
                    @Override
                    public void onNextCompat(BrandModel model1) {
                        // Only the binding flag is copied from the incoming model; the page keeps
                        // its own other fields.
                        brandModel.setAccountBinded(model1.isAccountBinded());
                        updateBtn();
                        // Once the brand is bound, the page logs a "brand_success" event with the
                        // stored user id and the brand JSON, then closes itself.
                        if (brandModel.isAccountBinded()) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("UserId", SpUtil.getString("userId", ""));
                            map.put("Brand", GsonHelper.getGson().toJson(brandModel));
                            DataAnalyzeUtil.getInstance().addEvent("brand_success", map);
                            finish();
                        }
                    }
                });
    }

    /**
     * The fragment is created once and reused; its arguments are rebuilt before each show.
     */
    private void showDialogTip() {
        if (dialogTipsFragment == null) {
            dialogTipsFragment = new DialogTipsFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Content", getString(R.string.brand_tips));
        bundle.putString("Action", getString(R.string.confirm_ok));
        dialogTipsFragment.setArguments(bundle);
        dialogTipsFragment.show(getSupportFragmentManager(), "Tips");
    }

    private void showDialogUnbindTip() {
        if (customDeleteFragment == null) {
            customDeleteFragment = new CustomDeleteFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Content", getString(R.string.brand_unbind_tips));
        customDeleteFragment.setArguments(bundle);
        // Confirming in the dialog starts the unbind request; cancelling does nothing here.
        customDeleteFragment.setCustomDeleteListener(() -> BrandDetailActivity.this.toUnbindAccount()
        );
        customDeleteFragment.show(getSupportFragmentManager(), "showDialogUnbindTip");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_brand_detail_back_img:
                finish();
                break;
            case R.id.activity_brand_detail_bind_btn:
                // The same button binds or unbinds, depending on the current flag.
                if (brandModel.isAccountBinded()) {
                    showDialogUnbindTip();
                } else {
                    toBindAccount();
                }
                break;
        }
    }

    private void toBindAccount() {
        Intent intent = new Intent(this, BrandBindActivity.class);
        // Passes the model under the same "BrandModel" key that initView reads, so the next page
        // can decode it the same way.
        intent.putExtra("BrandModel", GsonHelper.getGson().toJson(brandModel));
        startActivity(intent);

        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", SpUtil.getString("userId", ""));
        map.put("Brand", GsonHelper.getGson().toJson(brandModel));
        // Logs a "binding_brand" event when the bind flow starts, not when it succeeds.
        DataAnalyzeUtil.getInstance().addEvent("binding_brand", map);
    }

    private void toUnbindAccount() {
        brandDetailPresenter.onRequestUnbindBrand(brandModel.getSkillId() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching the finished page.
        if (brandModelRxBusSubscription != null) {
            RxBus2.get().unregister(BrandModel.class, brandModelRxBusSubscription);
        }
    }

    /**
     * Posting to the UI thread lets this run from any thread. The label and the background both
     * follow the flag: unbind text and drawable when bound, bind text and drawable otherwise.
     */
    private void updateBtn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindBtn.setText(getString(brandModel.isAccountBinded() ? R.string.brand_unbind : R.string.brand_bind));
                bindBtn.setBackgroundResource(brandModel.isAccountBinded() ? R.drawable.drawable_brand_unbind : R.drawable.drawable_brand_btn);
            }
        });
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
    public void onRequestBrandDetailResponse(List<BrandDetailItemVM> dataList) {
        // Rows are appended, not replaced, to the adapter's existing list.
        brandDetailRecyclerView.getMultiSeizeAdapter().getList().addAll(dataList);
        brandDetailRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();

        // The preference defaults to true, so the tip dialog appears only after the first
        // successful load ever. The flag is saved as false before the dialog is shown.
        if (SpUtil.getBoolean("key_get_brand_detail", true)) {
            SpUtil.putBoolean("key_get_brand_detail", false);
            showDialogTip();
        }
    }

    @Override
    public void showNetworkError() {
        networkView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new component from the application's user component, with a ViewerModule
     * that wraps this activity.
     */
    @Override
    public ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.getInstance().userComponent)
                .viewerModule(new ViewerModule(this))
                .build();
    }

    @Override
    public void onResponseUnbindSuccess() {
        // The flag is cleared before posting, so bus subscribers see the unbound state.
        brandModel.setAccountBinded(false);
        RxBus2.get().post(brandModel);
        updateBtn();
    }

    @Override
    public void onResponseUnbindFailed() {
        showToast("解绑失败，请稍后重试");
    }

    @Override
    public void onRetry() {
        // The error view is hidden, then the same skill id is requested again.
        networkView.setVisibility(View.GONE);
        brandDetailPresenter.onRequestBrandDetail(brandModel.getSkillId() + "");
    }
}
