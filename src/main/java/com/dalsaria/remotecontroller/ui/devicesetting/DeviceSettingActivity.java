/*
 * Lists the available device locations, marks the device's current one, and lets the user pick,
 * add or delete locations. onCreate injects the presenter through getViewerComponent before
 * initView, which parses the device from the "DeviceModel" extra and asks the presenter for the
 * list. Results come back through the IDeviceSettingViewer callbacks. The adapter list is shared
 * with the presenter through getDeviceSettingItemList and ends with the add entry the presenter
 * appends, so new locations are inserted before it. A successful selection posts the updated model
 * on RxBus2 and closes the screen.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import android.os.Bundle;
import android.view.View;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.devicesetting.fragment.CustomAddFragment;
import com.dalsaria.remotecontroller.ui.devicesetting.fragment.DialogDeleteFragment;
import com.dalsaria.remotecontroller.ui.devicesetting.view.DeviceSettingRecyclerView;
import com.dalsaria.remotecontroller.ui.devicesetting.vm.DeviceSettingItemVM;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

import java.util.List;

import javax.inject.Inject;

public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener, OnItemViewHolderListener, DeviceSettingContract.IDeviceSettingViewer, NetworkView.OnNetworkListener {

    private static final String TAG = DeviceSettingActivity.class.getSimpleName();
    /**
     * Filled by getViewerComponent().inject in onCreate, which must run before initView because
     * initView calls the presenter.
     */
    @Inject
    DeviceSettingPresenter presenter;
    private DeviceSettingRecyclerView deviceSettingRecyclerView;
    private DBImageView backImg;
    private DeviceModel deviceModel;
    /**
     * Created on first use and reused for each add dialog.
     */
    CustomAddFragment customAddFragment;
    private NetworkView networkView;
    /**
     * Kept so that onRefreshPosition can dismiss the confirmation dialog once a delete succeeds.
     */
    private DialogDeleteFragment dialogDeleteFragment;

    private void initView() {
        deviceSettingRecyclerView = (DeviceSettingRecyclerView) findViewById(R.id.activity_device_setting_list_rv);
        deviceSettingRecyclerView.setOnItemViewHolderListener(this);
        backImg = (DBImageView) findViewById(R.id.activity_device_setting_back_img);
        networkView = (NetworkView) findViewById(R.id.activity_device_setting_network);
        networkView.setOnNetworkListener(this);
        backImg.setOnClickListener(DeviceSettingActivity.this);
        String deviceModelString = getIntent().getStringExtra("DeviceModel");
        deviceModel = GsonHelper.getGson().fromJson(deviceModelString,DeviceModel.class);
        presenter.requestDevicePositionList();
    }

    /**
     * addType 2 marks a position, whereas DeviceActivity passes 1 for an alias. On confirm, the
     * entered text is placed in the shown list through addPosition.
     */
    private void addPositionDialog() {
        if (null == customAddFragment) {
            customAddFragment = new CustomAddFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", getResources().getString(R.string.device_setting_custom_position));
        bundle.putInt("addType", 2);
        bundle.putString("applianceId", deviceModel.getApplianceId());
        bundle.putString("skillId", deviceModel.getSkillId());
        customAddFragment.setArguments(bundle);
        customAddFragment.setCustomAddListener(content -> {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addPosition(content);
                    customAddFragment.dismiss();
                }
            });
        });
        customAddFragment.show(getSupportFragmentManager(), "AddPosition");
    }

    /**
     * Inserts at size - 1, so the new item lands just before the trailing add entry. For example,
     * [Bedroom, Kitchen, add] becomes [Bedroom, Kitchen, new, add]. An empty list would give index
     * -1, so the list must already be loaded.
     */
    final void addPosition(String position) {
        DeviceSettingItemVM deviceSettingItemVM = new DeviceSettingItemVM(position);
        List<DeviceSettingItemVM> list = deviceSettingRecyclerView.getMultiSeizeAdapter().getList();
        int index = list.size() - 1;
        list.add(index, deviceSettingItemVM);
        deviceSettingRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    /**
     * This only asks for confirmation. On confirm the presenter deletes the location and, if the
     * item is still found, calls back onRefreshPosition with its index.
     */
    private void deletePosition(String position) {
        if (null == dialogDeleteFragment) {
            dialogDeleteFragment = new DialogDeleteFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Content", getResources().getString(R.string.device_position_delete_tips));
        bundle.putString("Position", position);
        dialogDeleteFragment.setArguments(bundle);
        dialogDeleteFragment.setDialogDeleteListener(position1 -> {
            presenter.requestDeletePosition(position1);
        });
        dialogDeleteFragment.show(getSupportFragmentManager(), "DeletePosition");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_device_setting_back_img:
                finish();
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        getViewerComponent().inject(this);
        initView();
    }

    @Override
    public void onItemViewClick(int type, int position) {
        // Type 0 opens the add dialog and type 1 selects an existing location; position is the
        // index in the adapter list.
        switch (type) {
            case 0:
                addPositionDialog();
                break;
            case 1:
                String pos = deviceSettingRecyclerView.getMultiSeizeAdapter().getList().get(position).getModel();
                // The selection marks change only when the update succeeds, in
                // onUpdatePositionSuccess.
                presenter.updateDevicePosition(deviceModel.getApplianceId(), deviceModel.getSkillId(), pos);
                break;
        }
    }

    @Override
    public void onItemViewHolderLongClick(int position) {

        // A long press on any row offers to delete that row's text.
        String pos = deviceSettingRecyclerView.getMultiSeizeAdapter().getList().get(position).getModel();
        deletePosition(pos);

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
    public void onResponsePositionList(List<DeviceSettingItemVM> list) {
        // Each item is marked selected when its text equals the device's current location. For
        // example, a location of Kitchen selects only the items that read Kitchen.
        for (DeviceSettingItemVM vm : list) {
            vm.setSelect(vm.getModel().equals(deviceModel.getLocation()));
        }
        // Items are appended to whatever the adapter list already holds.
        deviceSettingRecyclerView.getMultiSeizeAdapter().getList().addAll(list);
        deviceSettingRecyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public List<DeviceSettingItemVM> getDeviceSettingItemList() {
        return deviceSettingRecyclerView.getMultiSeizeAdapter().getList();
    }

    /**
     * The index is the one the presenter found by matching the deleted text in this same list.
     */
    @Override
    public void onRefreshPosition(int index) {
        if (dialogDeleteFragment != null) {
            dialogDeleteFragment.dismiss();
        }

        List<DeviceSettingItemVM> list = deviceSettingRecyclerView.getMultiSeizeAdapter().getList();
        list.remove(index);
        deviceSettingRecyclerView.getMultiSeizeAdapter().notifyItemRemoved(index);
        // Rows after the removed one are rebound so that each holder sees its new position.
        deviceSettingRecyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(index, list.size() - 1);
    }

    /**
     * Marks only the matching item and stores the location in the model. It then posts the model
     * so that DeviceActivity's subscriber refreshes its text, and closes this screen.
     */
    @Override
    public void onUpdatePositionSuccess(String position) {
        List<DeviceSettingItemVM> list = deviceSettingRecyclerView.getMultiSeizeAdapter().getList();
        for (DeviceSettingItemVM vm : list) {
            vm.setSelect(position.equals(vm.getModel()));
        }
        deviceSettingRecyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(0, list.size());
        deviceModel.setLocation(position);
        RxBus2.get().post(deviceModel);
        finish();
    }

    @Override
    public void onUpdatePositionFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showNetworkError() {
        networkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        // Hides the error view and requests the whole list again.
        networkView.setVisibility(View.GONE);
        presenter.requestDevicePositionList();
    }

    @Override
    public ViewerComponent getViewerComponent() {
        // Builds a new component on each call from the application's userComponent and a
        // ViewerModule that wraps this activity as the Viewer.
        return DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.getInstance().userComponent)
                .viewerModule(new ViewerModule(this))
                .build();
    }
}
