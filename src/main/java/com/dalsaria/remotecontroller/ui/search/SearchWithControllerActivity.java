/*
 * Search screen that takes a keyword and asks the presenter for results page by page. It also
 * handles collect and jump requests that arrive as CollectEvent and JumpConfigEvent on the event
 * bus. onCreate injects and binds the presenter before initViews, because initViews starts a
 * first-page search with an empty keyword straight away. Paging state lives here in currentPage,
 * totalPages and currentKeyword; the presenter updates totalPages through setTotalPages and fills
 * the adapter list directly. Both event subscribers are unregistered in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CollectEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.search.view.DBSearchRecyclerView;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：搜索Activity
 */
public class SearchWithControllerActivity
        extends BaseActivity3
        implements View.OnClickListener, SearchView {

    /**
     * Assigned during getViewerComponent().inject(this) in onCreate, so it is null before that
     * call.
     */
    SearchPresenterImpl presenter;

    private TextView backButton;
    private EditText searchEdit;
    private ImageView doActionButton;
    private ImageView clearButton;
    private DBSearchRecyclerView resultList;
    private SubscriptionManager<CollectEvent> collectSubscriber;
    private SubscriptionManager<JumpConfigEvent> jumpConfigSubscriber;
    /**
     * The last page number the server reported. It starts at 1, so loadNextPage requests nothing
     * until a response raises it.
     */
    private int totalPages = 1;
    /**
     * The page of the most recent request; every new keyword search resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Keyword of the last search started; load-more pages use it.
     */
    private String currentKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Injection must come before bind and initViews, since both use the presenter field.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initViews();
        subscribeEvents();
    }

    private void subscribeEvents() {
        collectSubscriber = EventBusHelper.getInstance()
                .register(CollectEvent.class);
        // Events are finally delivered on RxSchedulers.mainThread(). The handlers call the
        // presenter and may show a dialog.
        collectSubscriber.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(collectSubscriber).new ManagedSubscriber<CollectEvent>() {
                    @Override
                    public void accept(CollectEvent jsonObject) {
                        // The request uses the stored token, or an empty string if none is stored,
                        // and takes the event's rid as the item id and its status as the new
                        // collect status.
                        presenter.collect(
                                SpUtils.getDefaultString("token", ""),
                                jsonObject.getRid(),
                                jsonObject.getStatus());
                    }
                });

        jumpConfigSubscriber = EventBusHelper.getInstance()
                .register(JumpConfigEvent.class);
        jumpConfigSubscriber.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(collectSubscriber).new ManagedSubscriber<JumpConfigEvent>() {
                    @Override
                    public void accept(JumpConfigEvent jumpConfigModel) {
                        handleJumpConfig(jumpConfigModel);
                    }
                });
    }


    private void initViews() {
        backButton = findViewById(R.id.activity_search_back);
        clearButton = findViewById(R.id.clear_serch_edit);
        clearButton.setOnClickListener(this);
        searchEdit = findViewById(R.id.activity_search_edit);
        doActionButton = findViewById(R.id.activity_search_do_action);
        resultList = findViewById(R.id.activity_search_list);
        backButton.setOnClickListener(this);
        // Lists the first page with an empty keyword as soon as the screen opens. currentKeyword
        // is also empty, so load-more continues this initial listing.
        presenter.search(SpUtils.getDefaultString("token", ""), "", currentPage);
        // The list calls loadNextPage when it needs more rows; that method stops once currentPage
        // reaches totalPages.
        resultList.setOnLoadMoreListener(this::loadNextPage);
        doActionButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text; INVISIBLE keeps its
                // space in the layout.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action goes through the search button's click path, so the
                // empty check and the paging reset apply there too; returning true consumes the
                // action.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (doActionButton != null){
                        doActionButton.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索分页
     */
    private void loadNextPage() {
        // Example: with totalPages 3 and currentPage 3 nothing is requested; at currentPage 2,
        // page 3 is requested. The keyword is the one of the last search, so edits made since
        // then do not apply to the next page.
        if (currentPage + 1 > totalPages) {
            return;
        }
        currentPage++;
        String keyword = currentKeyword;
        presenter.search(SpUtils.getDefaultString("token", ""), keyword, currentPage);
    }

    /**
     * The list passed in is the whole adapter list, not just the new page, so the toast appears
     * only when no rows are shown at all.
     */
    public void showResults(List<DBSearchItemVM> itemVMList) {
        resultList.getMultiSeizeAdapter().notifyDataSetChanged();
        if (itemVMList == null || itemVMList.size() == 0) {
            showToast(getString(R.string.search_no_content_find));
        }
    }

    /**
     * Returns the adapter's live list; the presenter clears and fills it in place.
     */
    public List<DBSearchItemVM> getResults() {
        return resultList.getMultiSeizeAdapter().getList();
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * The presenter calls this with the server's total page count on every search response.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * The position comes from updateCollectStatus; the log line reads that row's collect flag
     * after the update.
     */
    public void refreshItem(int position) {
        Log.e("HH", position +
                "----" +
                resultList.getMultiSeizeAdapter()
                        .getList()
                        .get(position)
                        .getModel()
                        .getIs_collect());
        resultList.getMultiSeizeAdapter().notifyItemRangeChanged(position, position + 1);
        resultList.getMultiSeizeAdapter().notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> searchMap;
        switch (v.getId()) {
            case R.id.activity_search_back:
                finish();
                break;

            case R.id.activity_search_do_action:
                // An empty field only shows a hint toast and leaves the paging state unchanged.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    showToast(getString(R.string.search_key));
                    return;
                }
                // Paging is reset and the keyword saved before the request, so later load-more
                // pages use this keyword. totalPages stays 1 until the response arrives, which
                // blocks load-more in the meantime.
                currentPage = 1;
                totalPages = 1;
                currentKeyword = searchEdit.getText().toString();
                presenter.search(
                        SpUtils.getDefaultString("token", ""),
                        searchEdit.getText().toString(),
                        currentPage);
                // Records an analytics event with the search button key and label.
                searchMap = new HashMap<>();
                searchMap.put(AppConstants.SearchNames.searchButtonKey, AppConstants.SearchNames.searchButtonLabel);
                PushSdkManager.getInstance()
                        .onEventWithParams("Movies",
                                "\u5f71\u89c6",
                                searchMap);
                break;

            case R.id.clear_serch_edit:
                // Clearing the field does not start a new search, so the listed results stay. The
                // text watcher would also hide the button here.
                searchEdit.setText("");
                clearButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 处理遥控跳转
     */
    private void handleJumpConfig(JumpConfigEvent jumpConfigModel) {
        // Without a WAN connection, a not-connected dialog is shown and nothing is sent or
        // recorded.
        if (!WanConnectionManager.getInstance().isConnected()) {
            DoubleClickDialog.showDeviceNotConnected(this, "SearchWithControllerAct");
            return;
        }
        // The event's jump config becomes the params of a JumpConfig command. The command is
        // serialized with Gson and reparsed into the JSONObject type that sendMessage takes.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand("JumpConfig");
        longMessageCommand.setValue("1100");
        longMessageCommand.setParams(jumpConfigModel.getJumpConfig());

        try {
            String baseJsonArray = GsonProvider.getPlainGson().toJson(longMessageData);
            JSONObject jsonObjectSend = new JSONObject(baseJsonArray);
            WanConnectionManager.getInstance().sendMessage(jsonObjectSend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The analytics event is recorded even if parsing failed above, since the catch only
        // prints the error.
        HashMap<String, String> searchMap = new HashMap<>();
        searchMap.clear();
        searchMap.put(AppConstants.SearchNames.remotePlayKey, AppConstants.SearchNames.remotePlayLabel);
        PushSdkManager.getInstance()
                .onEventWithParams("Movies",
                        "\u5f71\u89c6",
                        searchMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onDestroy runs before subscribeEvents has
        // registered the subscribers.
        if (null != jumpConfigSubscriber) {
            EventBusHelper.getInstance()
                    .unregister(JumpConfigEvent.class, jumpConfigSubscriber);
        }
        if (null != collectSubscriber) {
            EventBusHelper.getInstance()
                    .unregister(CollectEvent.class, collectSubscriber);
        }
    }
}
