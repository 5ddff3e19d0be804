/*
 * Shows the 4K film downloads held on the connected device and lets the user select and delete
 * them. On create it sends the device a request for the download list and starts the presenter's
 * 8-second timer. Replies arrive as EventBus events, which are passed to the presenter; the
 * presenter filters them into its own film list and calls showFilmList back on the main thread.
 * Edit mode is switched from the title bar's right text and reveals an action bar with
 * select-toggle and delete buttons. Every selection change goes through the presenter, and
 * updateSelectionUi re-reads the presenter's list to label those buttons.
 */
package com.dalsaria.remotecontroller.ui.cache;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.FourKCacheListEvent;
import com.dalsaria.remotecontroller.event.FourKErrorEvent;
import com.dalsaria.remotecontroller.event.FourKStateEvent;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.loadsir.EmptyFourKCallback;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity2;
import com.dalsaria.remotecontroller.ui.main.view.Cache4KRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Cache4KListActivity extends BaseActivity2 implements CacheListView {

    @BindView(R.id.swipe_recycler_view)
    Cache4KRecyclerView cache4KRecyclerView;
    @BindView(R.id.actionParent)
    LinearLayout actionParentLayout;
    @BindView(R.id.selectSwitchTv)
    TextView selectToggleTv;
    @BindView(R.id.deleteTv)
    TextView deleteTv;

    /**
     * Assigned during getViewerComponent().inject(this); every handler below calls into it.
     */
    CacheListPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before requestData, which calls the presenter.
        getViewerComponent().inject(this);
        initTitleBar();
        requestData();
        // The device's replies come back as events to the onReceive methods; onDestroy removes
        // this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reloadData() {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_list;
    }

    private void initTitleBar() {
        titleBar.setTitleTvColor(ContextCompat.getColor(this, R.color.color_011227));
        titleBar.setTitle(getString(R.string.db_cache_title));
        // The right text stays blank until showFilmList receives a non-empty list and sets it to
        // the edit or cancel label.
        titleBar.setRightTv("");
        titleBar.setRightTvColor(ContextCompat.getColor(this, R.color.color_011227));
        titleBar.setXFun2(new CustomTitleBar.XFun2() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // The action bar's visibility is the only record of edit mode; showFilmList reads
                // it back to pick the matching right-hand label.
                if (actionParentLayout.getVisibility() == View.VISIBLE) {
                    actionParentLayout.setVisibility(View.GONE);
                    cache4KRecyclerView.setShowEdit(false);
                    titleBar.setRightTv(getString(R.string.message_board_edit));
                } else {
                    actionParentLayout.setVisibility(View.VISIBLE);
                    titleBar.setRightTv(getString(R.string.cancel));
                    cache4KRecyclerView.setShowEdit(true);
                }
                // Full refresh so every row redraws with or without its edit controls.
                cache4KRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            }
        });
        // Row taps go through the presenter, so the shared list changes on its worker thread and
        // the screen is redrawn through showFilmList.
        cache4KRecyclerView.setOnSelectItemListener(fourKFilmModel -> onSelectItem(fourKFilmModel));
    }

    private void onSelectItem(FourKFilmModel fourKFilmModel) {
        presenter.toggleSelection(fourKFilmModel);
    }

    /**
     * Builds a launcher command asking for the 4K download list, sends it as JSON, then starts the
     * timer that shows the empty state if no list arrives within 8 seconds. reloadData reuses
     * this, which restarts that timer.
     */
    private void requestData() {
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_DOWNLOAD_LIST);
        presenter.sendCommand("Universal", WanMessageProtocol.UNIVERSAL.FOUR_K, GsonProvider.getAdaptedGson().toJson(etnaData));
        presenter.startRefreshTimer();
    }

    /**
     * Called by the presenter's timer when no list arrived in time. It always shows the empty page
     * and adds a toast only when the WAN link is down.
     */
    public void checkConnection() {
        loadService.showCallback(EmptyCallback.class);
        if (!WanConnectionManager.getInstance().isConnected()) {
            showToast(getString(R.string.main_tool_box_device_not_connect));
        }
    }

    /**
     * A single film's state, merged into the presenter's list by film id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FourKStateEvent event) {
        presenter.updateFilm(event.getFourKFilmModel());
    }

    /**
     * A full list reply; setFilmList also cancels the pending no-reply timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FourKCacheListEvent event) {
        presenter.setFilmList(event.getFourKFilmModelList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourKErrorEvent(FourKErrorEvent fourKErrorEvent) {
        // TextUtils.isEmpty covers both null and "", so blank errors raise no toast.
        if (!TextUtils.isEmpty(fourKErrorEvent.getMessage())) {
            showToast(fourKErrorEvent.getMessage());
        }
    }

    /**
     * An empty list hides the action bar and the right label and shows the 4K empty page, leaving
     * the adapter as it was. Otherwise the success page is shown, the buttons and right label are
     * brought in line with the current mode, and the adapter's data is replaced by the given list,
     * which is a copy holding the presenter's film objects.
     */
    public void showFilmList(List<FourKFilmModel> fourKFilmModelList) {
        if (fourKFilmModelList.isEmpty()) {
            actionParentLayout.setVisibility(View.GONE);
            titleBar.setRightTv("");
            loadService.showCallback(EmptyFourKCallback.class);
            return;
        }
        loadService.showCallback(SuccessCallback.class);
        updateSelectionUi();
        titleBar.setRightTv(getString(actionParentLayout.getVisibility() == View.VISIBLE ? R.string.cancel : R.string.message_board_edit));
        cache4KRecyclerView.getMultipleItemQuickAdapter().setList(fourKFilmModelList);
        cache4KRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.selectSwitchTv,
            R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectSwitchTv:
                presenter.toggleAllSelection();
                break;
            case R.id.deleteTv:
                // Only delete is throttled against quick repeat taps; the select toggle is not.
                if(ClickThrottleUtils.isTooFastClick()) {
                    return;
                }
                // deleteSelected only sends commands; the local list changes only when later
                // events from the device arrive.
                if (WanConnectionManager.getInstance().isConnected()) {
                    presenter.deleteSelected();
                } else {
                    showToast(getString(R.string.main_tool_box_device_not_connect));
                }
                break;
        }
    }

    /**
     * Counts selected films in the presenter's live list. For example, with three films and one
     * selected, the toggle reads select_all because one is unselected, and delete is enabled with
     * the delete label plus "(1)". With all three selected, it reads select_none and "(3)". With
     * none selected, delete is disabled.
     */
    private void updateSelectionUi() {
        List<FourKFilmModel> fourKFilmModelList = presenter.getFilms();
        boolean shouldSelectAll = false;
        int selectCount = 0;
        for (FourKFilmModel fourKFilmModel : fourKFilmModelList) {
            if (!fourKFilmModel.isSelected()) {
                shouldSelectAll = true;
            } else {
                selectCount++;
            }
        }
        selectToggleTv.setText(getString(shouldSelectAll ? R.string.select_all : R.string.select_none));
        if (selectCount == 0) {
            deleteTv.setEnabled(false);
            deleteTv.setText(getString(R.string.delete));
        } else {
            deleteTv.setEnabled(true);
            deleteTv.setText(getString(R.string.delete) + "(" + selectCount + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
