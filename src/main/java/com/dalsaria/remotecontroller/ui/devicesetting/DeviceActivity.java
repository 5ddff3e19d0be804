/*
 * Shows one device's location and alias and lets the user edit both. The device arrives as JSON in
 * the "DeviceModel" intent extra and is parsed into deviceModel, which this screen keeps up to
 * date. Tapping the location passes the current model as JSON to DeviceSettingActivity. Tapping
 * the alias opens CustomAddFragment and, on confirm, sets the alias locally and posts the model on
 * RxBus2. register subscribes to DeviceModel posts so that a location changed on another screen
 * updates this one, and onDestroy removes that subscription.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.devicesetting.fragment.CustomAddFragment;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RestrictedSubscriber;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

public class DeviceActivity extends BaseActivity implements View.OnClickListener {

    private DBImageView backImg;
    /**
     * Parsed from the intent extra in initView, then updated by alias edits and by location posts
     * from the bus.
     */
    DeviceModel deviceModel;
    DBTextView positionTv;
    DBTextView aliasTv;
    CustomAddFragment customAddFragment;
    private RxBusSubscription<DeviceModel> deviceModelRxBusSubscription;

    private void initView() {
        backImg = (DBImageView) findViewById(R.id.activity_device_back_img);
        positionTv = (DBTextView) findViewById(R.id.activity_device_position_tv);
        aliasTv = (DBTextView) findViewById(R.id.activity_device_alias_tv);
        backImg.setOnClickListener(DeviceActivity.this);
        positionTv.setOnClickListener(DeviceActivity.this);
        aliasTv.setOnClickListener(DeviceActivity.this);
        // Callers must put the device as JSON under the "DeviceModel" key, because its fields are
        // read straight away below.
        String deviceModelString = getIntent().getStringExtra("DeviceModel");
        deviceModel = GsonHelper.getGson().fromJson(deviceModelString,DeviceModel.class);
        // An empty location falls back to the default position string, and an empty alias shows as
        // blank text.
        positionTv.setText(TextUtil.isEmpty(deviceModel.getLocation()) ? getResources().getString(R.string.device_position_default) : deviceModel.getLocation());
        aliasTv.setText(TextUtil.isEmpty(deviceModel.getAlias()) ? "" : deviceModel.getAlias());
    }

    private void register() {
        deviceModelRxBusSubscription = RxBus2.get().register(DeviceModel.class);
        // Work is subscribed on the db scheduler and delivered on the main scheduler, so
        // onNextCompat can set view text.
        deviceModelRxBusSubscription
                .subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RestrictedSubscriber<DeviceModel>() {
                    @Override
                    public void onNextCompat(DeviceModel deviceModel) {
                        // Only the location is copied from the posted model; this screen's alias
                        // and other fields stay as they are.
                        DeviceActivity.this.deviceModel.setLocation(deviceModel.getLocation());
                        positionTv.setText(TextUtil.isEmpty(DeviceActivity.this.deviceModel.getLocation()) ? getResources().getString(R.string.device_position_default) : DeviceActivity.this.deviceModel.getLocation());

                    }
                });
    }

    /**
     * The fragment is created once and reused, while its arguments and listener are set again on
     * every call. addType 1 marks an alias edit, whereas DeviceSettingActivity passes 2 for a
     * position.
     */
    private void setAliasDialog() {
        if (null == customAddFragment) {
            customAddFragment = new CustomAddFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Title", getResources().getString(R.string.device_setting_custom_alias));
        bundle.putInt("addType", 1);
        bundle.putString("applianceId", deviceModel.getApplianceId());
        bundle.putString("skillId", deviceModel.getSkillId());
        customAddFragment.setArguments(bundle);
        customAddFragment.setCustomAddListener(content -> {
            // runOnUiThread keeps the text update and the dismiss on the main thread, whichever
            // thread calls the listener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aliasTv.setText(content);
                    customAddFragment.dismiss();
                    deviceModel.setAlias(content);
                    // Posting the updated model lets other DeviceModel subscribers pick up the new
                    // alias.
                    RxBus2.get().post(deviceModel);
                }
            });
        });
        customAddFragment.show(getSupportFragmentManager(), "AddAlias");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_device_back_img:
                finish();
                break;
            case R.id.activity_device_position_tv:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                // The model is serialized again at tap time, so the settings screen gets the
                // latest alias and location. The new location comes back through RxBus2, not
                // through an activity result.
                String deviceModelString = GsonHelper.getGson().toJson(deviceModel);
                intent.putExtra("DeviceModel", deviceModelString);
                startActivity(intent);
                break;
            case R.id.activity_device_alias_tv:
                setAliasDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        initView();
        register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before register has run. Unregistering
        // stops posts from reaching this activity's views.
        if (null != deviceModelRxBusSubscription) {
            RxBus2.get().unregister(DeviceModel.class, deviceModelRxBusSubscription);
        }
    }
}
