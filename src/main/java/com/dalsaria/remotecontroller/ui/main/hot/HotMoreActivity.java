/*
 * Shows a paged list of hot films for one id passed in the intent extra "vodId". onCreate injects
 * the presenter, binds this activity to it, then wires the views and requests page 1. The list's
 * load-more callback asks for the next page until totalPage is reached. Results are appended to
 * the adapter, and the presenter also supplies the title and page count.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.main.hot.view.HotRecyclerView;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;

import java.util.List;

import javax.inject.Inject;

public class HotMoreActivity extends BaseActivity implements View.OnClickListener, HotMoreContract.IHotMoreViewer {
    @Inject
    HotMorePresenter hotMorePresenter;
    private AppCompatImageView back;
    private HotRecyclerView recyclerView;
    private AppCompatTextView titleTv;
    /**
     * Starts at 1, so load-more does nothing until onTotalPage reports a larger count.
     */
    private int totalPage = 1;
    private int pageIndex = 1;
    /**
     * Set from the intent extra before the first request.
     */
    private int vodId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_more);
        getViewerComponent().inject(this);
        // Injection must come before bind, which needs the presenter, and bind must come before
        // initView, whose first request reports back to this activity.
        hotMorePresenter.bind(this);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.activity_hot_back);
        recyclerView = findViewById(R.id.activity_hot_list);
        titleTv = findViewById(R.id.activity_hot_title);
        back.setOnClickListener(this);

        // A missing extra gives 0, not the field's initial -1.
        vodId = getIntent().getIntExtra("vodId", 0);
        hotMorePresenter.onRequestList(vodId, pageIndex);

        recyclerView.setOnLoadMoreListener(() -> {
            // Example: with totalPage 3 and pageIndex 3, 4 > 3 returns early; pageIndex grows only
            // when a request is actually sent.
            if (pageIndex + 1 > totalPage) return;
            hotMorePresenter.onRequestList(vodId, ++pageIndex);
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_hot_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Passes a fixed label to the loading dialog.
        showLoadingDialog("加载中");
    }

    @Override
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void onRequestNavigation(List<HotItemVM> hotList) {
        // Clears the list's loading flag so the next load-more can fire.
        recyclerView.setLoading(false);
        // Pages are appended, so the list grows with each page rather than being replaced.
        recyclerView.getMultiSeizeAdapter().getList().addAll(hotList);
        recyclerView.getMultiSeizeAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void onRequestTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
