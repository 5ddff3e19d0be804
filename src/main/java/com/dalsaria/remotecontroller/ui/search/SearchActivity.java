/*
 * Search screen: the user types a keyword, SearchPresenter fetches pages of results, and a
 * DBSearchRecyclerView shows them. onCreate injects and binds the presenter before initView, which
 * at once requests page 1 with an empty keyword and wires paging and clicks. register then listens
 * on RxBus2 for collect and jump events. Paging state (pageIndex, totalPage, currentKeyword) is
 * shared by the load-more listener, the search button and the presenter's onTotalPage callback.
 * Jump events become a JumpConfig command sent over the Wan connection, and onDestroy releases
 * both bus subscriptions.
 */
package com.dalsaria.remotecontroller.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CollectEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.search.view.DBSearchRecyclerView;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：搜索
 */
public class SearchActivity extends BaseActivity implements SearchContract.ISearchViewer, View.OnClickListener {

    private AppCompatImageView back;
    private AppCompatEditText editText;
    private AppCompatTextView doSearch;
    private DBSearchRecyclerView recyclerView;

    /**
     * Set by getViewerComponent().inject in onCreate and null before that, so nothing may use it
     * earlier.
     */
    @Inject
    SearchPresenter presenter;

    /**
     * Page count reported by the presenter through onTotalPage. It starts at 1, so load-more
     * requests nothing until a reply raises it.
     */
    private int totalPage = 1;
    /**
     * 1-based index of the page last requested; each new search resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Keyword of the last search started; load-more pages use it.
     */
    private String currentKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Injection must come before bind and initView, because both use presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initView();
        register();
    }


    private void initView() {
        back = findViewById(R.id.activity_search_back);
        editText = findViewById(R.id.activity_search_edit);
        doSearch = findViewById(R.id.activity_search_do_action);
        recyclerView = findViewById(R.id.activity_search_list);
        back.setOnClickListener(this);
        // Initial load of page 1 with no keyword, using the token stored in SpUtil.
        presenter.onRequestList(SpUtil.getString("token", ""), "", pageIndex);
        recyclerView.setOnLoadMoreListener(() -> {
            // Example: with totalPage 3, pages 2 and 3 are requested in turn. Once pageIndex is 3,
            // the check 4 > 3 stops further requests.
            if (pageIndex + 1 > totalPage) {
                return;
            }
            pageIndex++;
            // The keyword is the one of the last search, so text typed but not submitted does
            // not apply to later pages.
            String keywords = currentKeyword;
            presenter.onRequestList(SpUtil.getString("token", ""), keywords, pageIndex);

        });
        doSearch.setOnClickListener(this);



    }

    /**
     * Kept so onDestroy can unregister them; both stay null until register runs.
     */
    private RxBusSubscription<CollectEvent> collectEventRxBusSubscription;
    private RxBusSubscription<JumpConfigEvent> jumpConfigEventRxBusSubscription;
    private void register() {
        collectEventRxBusSubscription = RxBus2.get().register(CollectEvent.class);
        // Events are subscribed on the DB scheduler and delivered on the main scheduler, so the
        // presenter calls and toasts below run there.
        collectEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(Objects.requireNonNull(collectEventRxBusSubscription).new RestrictedSubscriber<CollectEvent>() {
                    @Override
                    public void onNextCompat(@NonNull CollectEvent collectEvent) {
                        // Passes the item id and its collect status to the presenter, which
                        // reports back through onRequestCollect.
                        presenter.onRequestCollect(SpUtil.getString("token", ""), collectEvent.getRid(), collectEvent.getStatus());
                    }
                });
        jumpConfigEventRxBusSubscription = RxBus2.get().register(JumpConfigEvent.class);
        jumpConfigEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(Objects.requireNonNull(collectEventRxBusSubscription).new RestrictedSubscriber<JumpConfigEvent>() {
                    @Override
                    public void onNextCompat(@NonNull JumpConfigEvent jumpConfigEvent) {
                        toPlay(jumpConfigEvent);
                    }
                });
    }

    /**
     * Wan    的要做动作
     * 点击播放详情
     */
    final void toPlay(JumpConfigEvent jumpConfigEvent) {
        // Without a live Wan connection nothing is sent, and the user sees a toast instead.
        if (!WanConnectionManager.getInstance().isConnected()) {
            showToast(getString(R.string.connect_broken));
            return;
        }
        WanMessageData messageData = new WanMessageData();
        WanMessageCommand messageCommand = new WanMessageCommand();
        // The command is attached before its fields are set; this works because the same object
        // reference is filled afterwards.
        messageData.setCommand(messageCommand);
        messageCommand.setCommand("JumpConfig");
        messageCommand.setValue("1100");
        messageCommand.setParams(jumpConfigEvent.getJumpConfig());
        try {
            // Gson serializes the message, and the result is reparsed into a JSONObject because
            // sendMessage takes that type. On a JSONException the trace is printed and the message
            // is dropped.
            JSONObject object = new JSONObject(GsonHelper.getOriginalGson().toJson(messageData));
            WanConnectionManager.getInstance().sendMessage(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_back:
                finish();
                break;
            case R.id.activity_search_do_action:
                // Empty input shows a hint toast and leaves the current results and paging state
                // untouched.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast(getString(R.string.search_key));
                    return;
                }
                // A new search restarts paging. totalPage goes back to 1 until onTotalPage reports
                // the real count, and the keyword is saved so load-more keeps using it.
                pageIndex = 1;
                totalPage = 1;
                currentKeyword = editText.getText().toString();
                presenter.onRequestList(SpUtil.getString("token", ""), currentKeyword, pageIndex);
                // Records an analytics event for the search-button click through DataAnalyzeUtil.
                HashMap<String ,String > map = new HashMap<>();
                map.put("search", "搜索文字按钮点击");
                map.put("from", "search");
                DataAnalyzeUtil.getInstance().addEvent("search", map);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is unregistered under the event class it was registered with. The null
        // checks cover a destroy that happens before register ran.
        if (jumpConfigEventRxBusSubscription != null) {
            RxBus2.get().unregister(JumpConfigEvent.class, jumpConfigEventRxBusSubscription);
        }
        if (collectEventRxBusSubscription!= null) {
            RxBus2.get().unregister(CollectEvent.class, collectEventRxBusSubscription);
        }
    }

    @Override
    public void onRequestList(List<DBSearchItemVM> list) {
        // Redraws the whole list from the adapter's own data.
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTotalPage(int totalpage) {
        // Read by the load-more listener to decide whether another page exists.
        totalPage = totalpage;
    }

    @Override
    public void onRequestCollect(int position) {
        Log.e("HH", position + "----" + recyclerView.getMultiSeizeAdapter().getList().get(position).getModel().getIs_collect());
        recyclerView.getMultiSeizeAdapter().notifyItemRangeChanged(position, position + 1);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public List<DBSearchItemVM> onReturnList() {
        return recyclerView.getMultiSeizeAdapter().getList();
    }

}
