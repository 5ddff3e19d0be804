/*
 * Lets the user choose and order the system shortcut functions for the current device. The
 * presenter loads the models and calls showModels, or showEmptyView. Saving stores the dragged
 * list under a per-device key, posts a sticky SelectSystemEvent, shows a toast and closes after
 * 1300 ms.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.SelectSystemEvent;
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

public class SystemManageActivity extends BaseManageActivity implements SystemManageView {

    @Inject
    SystemManagePresenterImpl presenter;


    public static void start(Context context) {
        Intent intent = new Intent(context, SystemManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Injection has to happen before presenter is used on the next line.
        getViewerComponent().inject(this);
        presenter.loadSystemData();
    }

    @Override
    protected void save() {
        //防止1300毫秒内重复点击
        if (ClickThrottleUtils.isWithinInterval(1300L)) {
            return;
        }

        LongMessageData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);

        // When nothing is stored, the parse gives null and the key uses "unknown".
        String deviceId = data == null ? "unknown" : data.getDeviceInfo().getDeviceId();
        // Device id "abc" gives "key_shortcut_system&abc".
        String key = "key_shortcut_system&" + deviceId;

        HomeTypeModel model = new HomeTypeModel();
        // The type is the literal 7, unlike the special screen, which uses a named constant.
        model.setType(7);
        model.setBoxModelList(dataRecycler.getDragFunList());
        SpUtils.putDefaultString(key, GsonProvider.getAdaptedGson().toJson(model));

        EventBus.getDefault().postSticky(new SelectSystemEvent());

        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.edit_fun_save));
        saveTv.postDelayed(this::finishActivity, 1300L);

    }


    private void finishActivity() {
        finish();
    }

    @Override
    public void showModels(List<HomeTypeModel> modelList) {
        // The save button is left as it was; it stays hidden if no list has been shown yet.
        if (modelList.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(SuccessCallback.class);
            dataRecycler.setDataList(modelList);
            saveTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        loadService.showCallback(EmptyCallback.class);
    }

}
