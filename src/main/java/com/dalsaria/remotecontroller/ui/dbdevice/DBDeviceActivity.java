/*
 * Lists devices reported after a WAN request, with back and buy buttons. onCreate injects and
 * binds the presenter, then sends the request, starts a 5-second fallback timer and subscribes to
 * DBDeviceInfo events on RxBus2. Each event goes to the presenter; if none arrives in time, the
 * timer passes it an empty DBDeviceInfo instead. The viewer methods let the presenter replace the
 * list contents and close the loading dialog.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.view.DBDeviceRecyclerView;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DBDeviceActivity
        extends BaseActivity
        implements View.OnClickListener, DBDeviceContract.IDeviceViewer {

    private ImageView backImg;

    private DBDeviceRecyclerView recyclerView;

    private TextView buyTv;

    @Inject
    DBDevicePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_device);
        // Injection has to come before bind, because presenter stays null until the injector fills
        // it; initView runs last since its timer and subscription both call the presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initView();
    }

    private void initView() {
        backImg = findViewById(R.id.activity_db_device_back_img);
        recyclerView = findViewById(R.id.activity_db_device_list_rv);
        buyTv = findViewById(R.id.activity_db_device_buy);
        backImg.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        sendRequestDeviceInfo();
        // Fallback: if no DBDeviceInfo event arrives within 5000 ms, runnable hands the presenter
        // an empty DBDeviceInfo. runnable is a field set at construction, so it already exists
        // here even though it is declared further down.
        buyTv.postDelayed(runnable, 5000);
        statusEventRxBusSubscription = RxBus2.get().register(DBDeviceInfo.class);
        // Events are observed on RxCompat.getSchedulerOnMain(), so the presenter call and
        // removeCallbacks on the view run on that scheduler.
        statusEventRxBusSubscription
                .subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RestrictedSubscriber<DBDeviceInfo>() {
                    @Override
                    public void onNextCompat(DBDeviceInfo dbDeviceInfo) {
                        presenter.onRequestDeviceList(dbDeviceInfo);
                        // Every event, not only the first, reaches the presenter; removing the
                        // pending timer stops the empty fallback from arriving after real data.
                        buyTv.removeCallbacks(runnable);
                    }
                });

    }

    private Runnable runnable =
            new Runnable() {
                @Override
                public void run() {
                    presenter.onRequestDeviceList(new DBDeviceInfo());
                }
            }
            ;

    @Override
    public void showLoading() {
        showLoadingDialog("正在连接...");
    }

    @Override
    public void onRequestDeviceList(List<DBDeviceItemVM> list) {
        // The adapter's list is replaced in place: it is cleared, refilled, then
        // notifyDataSetChanged redraws every row. An empty list leaves no rows.
        recyclerView.getMultiSeizeAdapter().getList().clear();
        recyclerView.getMultiSeizeAdapter().getList().addAll(list);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    private void sendRequestDeviceInfo() {
        showLoading();
        // The request is the command "Tool" with value "110" wrapped in WanMessageData; Gson's
        // output is reparsed into a JSONObject because sendMessage takes one.
        WanMessageData wanMessageData = new WanMessageData();
        WanMessageCommand command = new WanMessageCommand();
        wanMessageData.setCommand(command);
        command.setCommand("Tool");
        command.setValue("110");
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(wanMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_db_device_back_img:
                finish();
                break;
            case R.id.activity_db_device_buy:
                // Taps that ClickThrottleUtils reports as too fast are dropped before another
                // ACTION_VIEW intent is started.
                if (ClickThrottleUtils.isFastClick()) return;
                Intent intent = new Intent();
                intent.setData(Uri.parse("https://shop.example/"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private RxBusSubscription<DBDeviceInfo> statusEventRxBusSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is null if initView never ran, and unregistering is then skipped.
        if (statusEventRxBusSubscription != null) {
            RxBus2.get().unregister(DBDeviceInfo.class, statusEventRxBusSubscription);
        }
    }
}
