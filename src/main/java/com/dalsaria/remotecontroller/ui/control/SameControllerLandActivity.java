/*
 * Landscape host activity that places a ControllerLandFragment with default padding into
 * fl_content and closes itself when any HomeEventModel arrives on the Rx event bus. The
 * subscription is made in onCreate and released in onDestroy with the same class and subscription
 * object.
 */
package com.dalsaria.remotecontroller.ui.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

/**
 * 横屏遥控器控制。
 */

public class SameControllerLandActivity extends BaseActivity {

    private SubscriptionManager<HomeEventModel> homeEventSubscription;

    /**
     * Starts this activity from any given context.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, SameControllerLandActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_land);

        // replace keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, ControllerLandFragment.newInstance())
                .commit();

        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        // Only the last observeOn decides the delivery thread, so accept runs on the main thread,
        // where finish() is called.
        homeEventSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeEventSubscription != null) {
            // Unregisters using the subscription object that register returned.
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        }
    }
}
