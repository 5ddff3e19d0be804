/*
 * Lists brands and opens a brand's detail page on tap. onCreate injects BrandPresenter through a
 * fresh ViewerComponent, subscribes to BrandModel events on RxBus2 and then requests the list, so
 * the presenter exists before either is used. The presenter's response is appended to the
 * adapter's list and handed back for a status lookup. Status changes come back through
 * onUpdateBrandStatus as a position to refresh, including those posted by BrandBindActivity after
 * a bind. The subscription is removed in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.branddetail.BrandDetailActivity;
import com.dalsaria.remotecontroller.ui.brandlist.view.BrandRecyclerView;
import com.dalsaria.remotecontroller.ui.brandlist.vm.BrandItemVM;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BrandListActivity extends BaseActivity implements View.OnClickListener, OnItemViewHolderListener,
        BrandContract.IBrandViewer, NetworkView.OnNetworkListener {
    private final static String TAG = BrandListActivity.class.getSimpleName();
    @Inject
    BrandPresenter brandPresenter;
    private BrandRecyclerView brandRecyclerView;
    private DBImageView backImg;
    private RxBusSubscription<BrandModel> brandModelRxBusSubscription;
    private NetworkView networkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        // Injection has to come first, because register and initView both reach brandPresenter.
        getViewerComponent().inject(this);
        register();
        initView();
    }


    private void initView() {
        brandRecyclerView = findViewById(R.id.activity_brand_list_rv);
        backImg = findViewById(R.id.activity_brand_list_back_img);
        networkView = findViewById(R.id.activity_brand_list_network);
        networkView.setOnNetworkListener(this);
        backImg.setOnClickListener(this);
        brandRecyclerView.setOnItemViewHolderListener(this);
        requestList();
    }

    private void register() {
        // BrandBindActivity posts the bound BrandModel here after a successful bind, and the
        // presenter receives it through onUpdateBrandStatus.
        brandModelRxBusSubscription = RxBus2.get().register(BrandModel.class);
        brandModelRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RestrictedSubscriber<BrandModel>() {

                    @Override
                    public void onNextCompat(BrandModel brandModel) {
                        brandPresenter.onUpdateBrandStatus(brandModel);
                    }
                });
    }

    private void requestList() {
        // When offline, NetworkView is shown and the request is skipped; its retry calls onRetry,
        // which runs this check again.
        if (!NetUtil.isNetAvailable(this)) {
            networkView.setVisibility(View.VISIBLE);
            return;
        }
        networkView.setVisibility(View.GONE);
        brandPresenter.onRequestBrand();
    }

    @Override
    public ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder().userComponent(RemoteControllerApplication.getInstance().userComponent)
                .viewerModule(new ViewerModule(this))
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_brand_list_back_img:
                finish();
                break;
        }
    }


    @Override
    public void onItemViewClick(int viewType, int position) {
        // view types 1 and 2 open the brand detail page
        if (viewType == 1 || viewType == 2) {
            // position indexes the adapter's own list, the same list that getBrandItemList
            // returns.
            BrandItemVM brandItemVM = brandRecyclerView.getMultiSeizeAdapter().getList().get(position);
            toBrandDetail(brandItemVM.getModel());
        }
    }

    @Override
    public void onItemViewHolderLongClick(int position) {

    }


    @Override
    public void disLoading() {
       cancelLoadingView();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public List<BrandItemVM> getBrandItemList() {
        // Returns the adapter's list, the one onRequestBrandResponse appends to, so the presenter
        // sees the rows as they are shown.
        return brandRecyclerView.getMultiSeizeAdapter().getList();
    }

    @Override
    public void onRequestBrandResponse(List<BrandItemVM> brandItemVMList) {
        // Results are appended rather than swapped in, so a second successful request adds its
        // brands after the first.
        brandRecyclerView.getMultiSeizeAdapter().getList().addAll(brandItemVMList);
        brandRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
        // The status lookup covers only the newly added items and runs after they are already
        // displayed.
        brandPresenter.onRequestBrandStatus(brandItemVMList);
    }

    @Override
    public void onRetry() {
        requestList();
    }

    @Override
    public void onUpdateBrandStatus(int position) {
        List<BrandItemVM> list = getBrandItemList();
        // Refreshes rows starting at position, passing the whole list size as the item count.
        brandRecyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(position,
                list.size());
    }

    private void toBindBrand(BrandModel brandModel) {
        Intent intent = new Intent(this, BrandBindActivity.class);
        // The extra key and JSON form match what BrandBindActivity reads when it is opened without
        // a deep link.
        intent.putExtra("BrandModel", GsonHelper.getGson().toJson(brandModel));
        startActivity(intent);
        // Logs a binding_brand analytics event with the stored userId and the brand as JSON.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", SpUtil.getString("userId", ""));
        map.put("Brand", GsonHelper.getGson().toJson(brandModel));
        DataAnalyzeUtil.getInstance().addEvent("binding_brand", map);
    }

    private void toBrandDetail(BrandModel brandModel) {
        Intent intent = new Intent(this, BrandDetailActivity.class);
        intent.putExtra("BrandModel", GsonHelper.getGson().toJson(brandModel));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bind events from reaching a presenter whose screen is gone.
        if (brandModelRxBusSubscription != null) {
            RxBus2.get().unregister(BrandModel.class, brandModelRxBusSubscription);
        }
    }
}
