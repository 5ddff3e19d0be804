/*
 * Shows the apps reported for the stored device in a swipeable list and lets the user add an app
 * to, or remove it from, a per-device selection kept through SpUtil. initView wires the list,
 * adapter and swipe-menu callbacks, then asks AppPresenter for the apps. The presenter answers
 * through onGetApp, onSortResult and onItemDataChange, and reads the current rows through
 * onReturnAppList. Adds are written to storage here and followed by requestSort; removals take two
 * menu taps and go through requestRemoveItem. Both paths end with a SelectAppRefreshEvent on
 * EventBus.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.main.app.adapter.AppAdapter;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AppActivity extends BaseActivity implements AppContract.IViewer, AppAdapter.OnItemAddClickListener, OnItemMenuClickListener, SwipeMenuCreator {

    private static final String TAG = "AppActivity";

    /**
     * Row list handed to AppAdapter at construction; onGetApp refills this same object instead of
     * replacing it, and the menu callbacks index into it by position.
     */
    private List<AppInfoModel> data;

    private AppAdapter appAdapter;

    @Inject
    AppPresenter appPresenter;

    private SwipeRecyclerView swipeRecyclerView;

    private ImageView barBack;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, AppActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        getViewerComponent().inject(this);
        initView();
    }

    private void initView() {
        data = new ArrayList<>();
        barBack = findViewById(R.id.bar_back);
        swipeRecyclerView = findViewById(R.id.swipe_recycler_view);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setSwipeItemMenuEnabled(true);
        swipeRecyclerView.setSwipeMenuCreator(this);
        swipeRecyclerView.setOnItemMenuClickListener(this);
        appAdapter = new AppAdapter(this, data);
        swipeRecyclerView.setAdapter(appAdapter);
        appAdapter.setOnItemAddClickListener(this);
        // Issued only after the adapter is attached, so the onGetApp callback always has an
        // adapter to notify.
        appPresenter.requestApp();
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGetApp(List<AppInfoModel> list) {
        // Clears and refills in place, so the list object given to AppAdapter keeps receiving the
        // new rows.
        data.clear();
        data.addAll(list);
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSortResult(List<AppInfoModel> list) {
        // The argument is not read here. The presenter reorders the list returned by
        // onReturnAppList in place and passes back that same object, so a full redraw is enough.
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public List<AppInfoModel> onReturnAppList() {
        // Returns null before initView has built the adapter; each presenter method then stops and
        // returns null.
        if (appAdapter != null){
            return appAdapter.getData();
        }
        return null;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void cancelLoading() {
        cancelLoadingView();
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, final int position) {
        XLog.error(TAG, "onCreateMenu:" + position);
        SwipeMenuItem addItem = new SwipeMenuItem(this); // 各种文字和图标属性设置。
        addItem.setBackgroundColorResource(R.color.color_app_remove_bg);
        addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        addItem.setTextColorResource(android.R.color.white);
        // Reads the activity's own list by the same position, which assumes it is in the adapter's
        // order.
        final AppInfoModel model = data.get(position);
        // Chooses the menu from two flags. If the app is added and awaiting confirmation, a 240 dp
        // confirm item is shown and opened automatically. If it is only added, a 120 dp remove
        // item is shown. If it is not added, no item is added, so the row has nothing to swipe
        // open.
        if (model.isToConfirm() && model.isAdded()){
            addItem.setWidth(DisplayUtils.dpToPx(240));
            addItem.setText(R.string.app_remove_form_quick_app);
            addItem.setTextSize(14);
            rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧侧菜单。
            // Opens this row's right menu 200 ms after it is built, using the captured final
            // position.
            swipeRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRecyclerView.smoothOpenRightMenu(position);
                }
            },200);
        }else if (model.isAdded()){
            addItem.setWidth(DisplayUtils.dpToPx(120));
            addItem.setText(R.string.app_remove);
            addItem.setTextSize(14);
            rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧侧菜单。
        }

    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
        XLog.error(TAG, "adapterPosition:" + adapterPosition);
        menuBridge.closeMenu();
        final AppInfoModel model = data.get(adapterPosition);
        // Removal takes two taps. The first tap sets toConfirm and refreshes the row, so
        // onCreateMenu shows the wider confirm item. The second tap clears both flags and asks the
        // presenter to remove the app once the timer fires.
        if (model.isToConfirm()){
            model.setToConfirm(false);
            model.setAdded(false);
            // Observable.timer emits on RxJava's computation scheduler by default, so onItemRemove
            // runs off the main thread 200 ms after the menu closes.
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    onItemRemove(model);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }else{
            model.setToConfirm(true);
            // Refreshes only this row, which makes onCreateMenu rebuild the menu with the confirm
            // item.
            appAdapter.notifyItemChanged(adapterPosition);
        }
    }

    @Override
    public void onItemAdd(int position, AppInfoModel model) {
        // The flag is set before serialising, so the stored copy carries added=true.
        model.setAdded(true);
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        // Per-device key: the stored device id plus "&key_select_app", the same key AppPresenter
        // reads and rewrites.
        String key = longMessageData.getDeviceInfo().getDeviceId()+ "&key_select_app";
        List<AppInfoModel> data = GsonHelper.getGson().fromJson(SpUtil.getString(key, ""), new TypeToken<List<AppInfoModel>>(){}.getType());
        // Starts a fresh list when nothing parses from the stored value.
        if (data == null){
            data = new ArrayList<>();
        }
        // Appends without checking for an existing entry with the same appid.
        data.add(model);
        SpUtil.putString(key, GsonHelper.getGson().toJson(data));
        // requestSort moves the stored apps to the top, in stored order, and refreshes the added
        // flags.
        appPresenter.requestSort();
        EventBus.getDefault().post(new SelectAppRefreshEvent());
    }

    @Override
    public void onItemDataChange() {
        appAdapter.notifyDataSetChanged();
    }

    private void onItemRemove(AppInfoModel model){
        appPresenter.requestRemoveItem(model);
    }
}
