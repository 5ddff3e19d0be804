/*
 * Runs a keyword search screen. At start it asks the presenter for a default list. Each IME search
 * or category tap restarts at page 1, and each pull-up asks for the next page with the saved
 * keyword and category. Results come back through showSearchResults, which clears the adapter only
 * when currentPage is 1, so currentPage must be set before each presenter call. Tapping a result
 * hands its jump config to JumpUtil. Leaving sends one exit command over the WAN connection, from
 * onBackPressed or else from onDestroy, guarded by exitReported, and a HomeEventModel on the event
 * bus finishes the screen.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameSearchRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AppModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchMenuModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.KeyboardUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.lzf.easyfloat.EasyFloat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameSearchActivity extends BaseActivity implements SameSearchView, KeyboardUtil.OnKeyboardListener {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.activity_same_search_recycler)
    SameSearchRecyclerView searchRecyclerView;
    @BindView(R.id.activity_same_search_edit)
    EditText searchEdit;
    @BindView(R.id.activity_same_search_cancel)
    TextView cancelTv;

    /**
     * Reused by sendExitCommand for the exit command's parameters; it is cleared before each use
     * so only the type key goes out.
     */
    private Map params = new HashMap();

    /**
     * 1-based page of the latest request; it is set before calling the presenter because
     * showSearchResults reads it to choose between replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Page count last reported by the presenter through setTotalPage; onLoadMore stops paging once
     * currentPage reaches it.
     */
    private int totalPage = 1;
    /**
     * Keyword of the last search started; load-more pages use it.
     */
    private String currentKeyword = "";

    SameSearchPresenter presenter;
    /**
     * Category sent with every search; it starts from the "CID" intent extra, 0 when absent, and
     * changes when a different category item is tapped.
     */
    private int categoryId;
    SubscriptionManager<HomeEventModel> homeEventSubscription;
    /**
     * Set by onBackPressed so onDestroy does not send the exit command a second time.
     */
    private boolean exitReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_search);
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        initViews();
    }

    private void initViews() {
        // Shows the floating view tagged SameControllerFloat; hideControllerFloat hides it by the
        // same tag.
        EasyFloat.show(this, "SameControllerFloat");
        searchEdit.setImeOptions(33554435);
        // Default list at startup; currentPage is still 1 here, so its result replaces the adapter
        // contents.
        presenter.loadList();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancel is shown only while the field holds text; INVISIBLE keeps its space in
                // the layout.
                cancelTv.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        categoryId = getIntent().getIntExtra("CID", 0);

        searchEdit.setOnEditorActionListener(
                (v, actionId, event) -> onEditorAction(v, actionId, event));
        // Any HomeEventModel posted on the bus finishes this screen on the main thread; the
        // subscription is unregistered in onDestroy.
        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscription
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel models) {
                        SameSearchActivity.this.finish();
                    }
                });

        //底部刷新
        com.lcodecore.tkrefreshlayout.a.b_2 bottomView = new com.lcodecore.tkrefreshlayout.a.b_2(this);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(true);
        // Pull-down refresh is off; only pull-up loading of further pages is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh is disabled, so this only closes the header after 1500 ms if it is ever
                // triggered.
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The footer is closed after 1500 ms on every pull-up, whether or not a page is
                // requested.
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
                // Example: with currentPage 3 and totalPage 3, 4 > 3, so paging is switched off
                // until a new search turns it back on; with currentPage 1 and totalPage 3, page 2
                // is requested.
                if (currentPage + 1 > totalPage) {
                    //结束加载
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    // Incremented before the request so showSearchResults sees a page above 1 and
                    // appends. The request uses currentKeyword, not the edit text, so typing after
                    // a search does not change later pages.
                    currentPage = currentPage + 1;
                    presenter.search(currentKeyword, 1, categoryId, currentPage, "21800");
                }
            }
        });

        searchRecyclerView.setOnItemClickListener(new SameSearchRecyclerView.SearchItemClickListener() {
            @Override
            public void onItemClick(BaseModel item) {
                if (item instanceof SearchMenuModel) {
                    SearchMenuModel searchMenuModel = (SearchMenuModel) item;
                    // Tapping the category already in use does nothing and keeps the current
                    // results.
                    if (categoryId == searchMenuModel.getId()) {
                        return;
                    }
                    // Restarts paging for the new category: page 1 clears the list, and load-more
                    // is enabled again in case the last search reached its final page.
                    currentPage = 1;
                    refreshLayout.setEnableLoadmore(true);
                    categoryId = searchMenuModel.getId();
                    currentKeyword = searchEdit.getText().toString();
                    presenter.search(searchEdit.getText().toString(), 1, categoryId, currentPage, "21800");
                } else if (item instanceof ActorItemModel) {
                    ActorItemModel actorItemModel = (ActorItemModel) item;
                    // A false return from dealWithJumpConfig is reported with the toast_support
                    // message; the video and app items below are handled the same way.
                    boolean jump = JumpUtil.dealWithJumpConfig(SameSearchActivity.this, actorItemModel.getJumpConfig());
                    if (!jump) {
                        showToast(getString(R.string.toast_support));
                    }
                } else if (item instanceof ActorVideoModel) {
                    ActorVideoModel actorVideoModel = (ActorVideoModel) item;
                    boolean jump = JumpUtil.dealWithJumpConfig(SameSearchActivity.this, actorVideoModel.getJumpConfig());
                    if (!jump) {
                        showToast(getString(R.string.toast_support));
                    }
                } else if (item instanceof AppModel) {
                    AppModel appModel = (AppModel) item;
                    boolean jump = JumpUtil.dealWithJumpConfig(SameSearchActivity.this, appModel.getJumpConfig());
                    if (!jump) {
                        showToast(getString(R.string.toast_support));
                    }
                }
            }
        });

        // Registers this activity as the keyboard listener; onDestroy unregisters it by window.
        KeyboardUtil.register(this, this);
    }

    /**
     * Only the IME search action is handled; returning false for empty text or other actions
     * leaves them to the editor's default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                showToast(getString(R.string.smart_screen_input_search_content));
                return false;
            }
            // A new search restarts at page 1 with load-more on and stores the keyword that later
            // pages reuse.
            hideKeyboard();
            currentPage = 1;
            refreshLayout.setEnableLoadmore(true);
            currentKeyword = searchEdit.getText().toString();
            presenter.search(searchEdit.getText().toString(), 1, categoryId, currentPage, "21800");
            return true;
        }
        return false;
    }

    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Page 1 replaces the adapter data and later pages append. For a search, page 1 also begins
     * with the filter row the presenter inserts. Example: 6 rows on page 1 and then 5 on page 2
     * leave 11 rows.
     */
    public void showSearchResults(List<SearchListModel> list) {
        if (currentPage == 1) {
            searchRecyclerView.getMultipleItemQuickAdapter().getData().clear();
        }
        searchRecyclerView.getMultipleItemQuickAdapter().getData().addAll(list);
        searchRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Called by the presenter for each parsed search page, so the newest count wins.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @OnClick(R.id.activity_same_search_cancel)
    public void onClickCancel(View v) {
        searchEdit.setText("");
    }

    @Override
    public void onBackPressed() {
        // The command is sent before the flag is set, and onDestroy, which follows the finish,
        // then skips its own send.
        sendExitCommand();
        exitReported = true;
        super.onBackPressed();
    }

    /**
     * Without a WAN connection only a toast is shown and nothing is sent. Otherwise it builds a
     * launcher command from Android with code 71 and params {"type":-1}. The params map is
     * serialised to a JSON string inside the message, then the whole message is serialised and
     * passed to presenter.sendCommand, which wraps it again.
     */
    private void sendExitCommand() {

        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
        } else {
            params.clear();
            EtnaData longMessageData = new EtnaData();
            longMessageData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
            longMessageData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
            longMessageData.setCommanderCode(71);
            params.put("type", -1);
            longMessageData.setParams(GsonProvider.getAdaptedGson().toJson(params));
            presenter.sendCommand(GsonProvider.getPlainGson().toJson(longMessageData));
        }

    }


    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window decor exists, and then there is no token to
        // hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.unregister(getWindow());
        // Covers finishes that skip onBackPressed, such as the one on a HomeEventModel, so the
        // exit command is still sent.
        if (!exitReported) {
            sendExitCommand();
        }
        if (null != homeEventSubscription) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, a touch outside the focused edit text, as KeyboardUtils decides,
        // hides the keyboard; the event is still dispatched normally afterwards, so the tapped
        // view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideControllerFloat(int activeStatus) {
        // The float tagged SameControllerFloat is hidden on either branch; activeStatus is not
        // read.
        if (KeyboardUtil.isShowing(this)) {
            EasyFloat.hide(this, "SameControllerFloat");
        } else {
            EasyFloat.hide(this, "SameControllerFloat");
        }
    }
}
