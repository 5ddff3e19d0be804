/*
 * Lets the user choose and order the special shortcut functions for the current device. The
 * presenter loads the models and calls showModels. Saving stores the dragged list under a
 * per-device key, posts a sticky SelectSpecialEvent, shows a toast and closes after 1300 ms.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.SelectSpecialEvent;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SpecialManageActivity extends BaseManageActivity implements SpecialManageView {

    @Inject
    SpecialManagePresenterImpl presenter;


    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Injection has to happen before presenter is used on the next line.
        getViewerComponent().inject(this);
        presenter.loadSpecialData();
    }

    @Override
    protected void save() {
        //防止1300毫秒内重复点击
        if (ClickThrottleUtils.isWithinInterval(1300L)) {
            return;
        }

        LongMessageData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        // When no device is stored, the parse gives null and the key uses "unknown".
        String deviceId = data == null ? "unknown" : data.getDeviceInfo().getDeviceId();
        // The device id comes after the prefix: "abc" gives "key_shortcut_special&abc".
        String key = "key_shortcut_special&" + deviceId;

        HomeTypeModel model = new HomeTypeModel();
        model.setType(HomeTypeModel.TYPE_SPECIAL_DRAG);
        model.setBoxModelList(dataRecycler.getDragFunList());
        SpUtils.putDefaultString(key, GsonProvider.getAdaptedGson().toJson(model));

        // Sticky, so a screen that subscribes later still receives it.
        EventBus.getDefault().postSticky(new SelectSpecialEvent());

        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.edit_fun_save));
        saveTv.postDelayed(this::finishActivity, 1300L);

    }


    private void finishActivity() {
        finish();
    }

    @Override
    public void showModels(List<HomeTypeModel> modelList) {
        // An empty list also hides the save button, so no empty selection can be saved.
        if (modelList.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
            saveTv.setVisibility(View.INVISIBLE);
        } else {
            loadService.showCallback(SuccessCallback.class);
            saveTv.setVisibility(View.VISIBLE);
            dataRecycler.setDataList(modelList);
        }
    }
}
