/*
 * Screen that shows one actor's list. It reads the actor id and name from the launching Intent and
 * asks the injected presenter to load them. The presenter reads the adapter's own list through
 * returnList, then calls onRequestList, which only redraws the adapter. Pull-to-refresh repeats
 * the same request, load-more does nothing, and the back button closes the screen.
 */
package com.dalsaria.remotecontroller.ui.actor;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.view.ActorRecyclerView;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnLoadMoreOrRefreshListener;

import java.util.List;

import javax.inject.Inject;

public class ActorActivity extends BaseActivity implements View.OnClickListener, ActorContract.IActorViewer, OnLoadMoreOrRefreshListener {
    @Inject
    ActorPresenter presenter;
    private AppCompatImageView back;
    private AppCompatTextView titleTv;
    private ActorRecyclerView recyclerView;
    private String actorId;
    private String actorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor);
        // Injection has to run before bind and initView, which both use presenter; otherwise the
        // field would still be null there.
        getViewerComponent().inject(this);
        presenter.bind(this);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.activity_actor_back);
        recyclerView = findViewById(R.id.activity_actor_recycle);
        titleTv = findViewById(R.id.activity_actor_title);
        back.setOnClickListener(this);
        // Reads the extras keyed "ActorId" and "ActorName". If the caller did not put them, they
        // are null and are passed to the presenter unchanged.
        actorId = getIntent().getStringExtra("ActorId");
        actorName = getIntent().getStringExtra("ActorName");
        // The first request is sent before the refresh listener is attached. Later refreshes reuse
        // the stored id and name.
        this.presenter.onRequestActorInfo(actorId, actorName);
        this.recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_actor_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        presenter.onRequestActorInfo(actorId, actorName);
    }

    @Override
    public void onSetTitle(String actorName) {
        this.titleTv.setText(actorName);
    }

    @Override
    public List<ActorVM> returnList() {
        // Hands the presenter the adapter's live list, so the presenter's changes show up directly
        // in the adapter.
        return recyclerView.getMultiSeizeAdapter().getList();
    }

    @Override
    public void onRequestList(List<ActorVM> list) {
        // The list argument is ignored here. The new rows must already be in the list from
        // returnList, and this call only redraws them.
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }
}
