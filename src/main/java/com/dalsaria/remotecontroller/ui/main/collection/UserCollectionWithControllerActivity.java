/*
 * Shows the user's collection as a paged list with pull-to-refresh, load-more and an edit mode for
 * deleting several entries at once. onCreate injects the presenter, builds the views and asks for
 * page 1. The presenter then calls back into onCollectionLoaded, onDeleteResult, showLoading and
 * hideLoading. Selection is kept in two places that must stay in step: each model's selected flag,
 * and selectedIds with selectedCount and allSelected. Those values drive the delete button label
 * and colour and the select-all text. page and pageNum hold the last page and the total page count
 * reported by the server, and loadingMore tells an empty load-more result (a toast) apart from an
 * empty first page (the empty view).
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.CollectionItemDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.dalsaria.remotecontroller.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.remotecontroller.ui.actor.decoration.SpaceItemDecoration;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DeleteRecordDialog;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.IdJoinUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;
import java.util.Map;

public class UserCollectionWithControllerActivity extends BaseActivity3 implements View.OnClickListener, CollectionView {
    /**
     * Set by UserCollectionWithControllerActivity_MembersInjector during the inject call in
     * onCreate.
     */
    UserCollectionPresenter presenter;

    private ImageView backView;
    private AppCompatTextView editView;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView listView;
    private Group bottomToolBar;
    private AppCompatTextView selectAllView;
    private AppCompatTextView deleteView;
    private Group emptyViewGroup;

    /**
     * The page number from the last result, not the last page requested.
     */
    private int page = 1;
    /**
     * The total page count from the last result; when it is 0 the edit button stays hidden.
     */
    private int pageNum = 1;
    private boolean editMode = false;
    /**
     * True while results should count as load-more pages, which turns an empty result into a
     * no-more-data toast.
     */
    private boolean loadingMore = false;
    private boolean allSelected = false;
    private int selectedCount;
    /**
     * Maps a row position to that item's id; keying by position means selecting the same row twice
     * keeps one entry, and the values form the delete request.
     */
    private final Map<Integer, Integer> selectedIds = new ArrayMap<>();

    private CollectionAdapter adapter;
    private DeleteRecordDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        // Injection must come before loadData, because loadData does nothing while presenter is
        // null.
        getViewerComponent().inject(this);

        initViews();

        loadData();
    }

    private void loadData() {
        if (presenter != null) {
            presenter.loadCollection(page);
        }
    }

    private void initViews() {
        backView = findViewById(R.id.user_collection_back);
        editView = findViewById(R.id.user_collection_edit);
        refreshLayout = findViewById(R.id.user_collection_refreshLayout);
        listView = findViewById(R.id.user_collection_rlv);
        bottomToolBar = findViewById(R.id.user_collection_bottom_tool_bar);
        selectAllView = findViewById(R.id.user_collection_select_all);
        deleteView = findViewById(R.id.user_collection_delete);
        emptyViewGroup = findViewById(R.id.user_collection_empty_view_group);

        backView.setOnClickListener(this);
        editView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // The edit button stays hidden until a result with a non-zero page count arrives.
        editView.setVisibility(View.INVISIBLE);

        initList();
    }

    private void initList() {
        CustomRefreshView headView = new CustomRefreshView(this);
        headView.setArrowResource(R.mipmap.icon_arrow);
        headView.setTextColor(DisplayUtils.getColor(R.color.color_5D606A));
        TextView textView = headView.findViewById(R.id.tv);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        refreshLayout.setBottomView(new com.lcodecore.tkrefreshlayout.a.b_2(UserCollectionWithControllerActivity.this));
        refreshLayout.setHeaderView(headView);
        refreshLayout.setMaxHeadHeight(80.0f);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and clears loadingMore, so an empty result shows the
                // empty view instead of a toast.
                loadingMore = false;
                page = 1;
                presenter.loadCollection(page);
                // The refresh indicator stops after a fixed 500 ms, whether or not the request has
                // finished.
                refreshLayout.postDelayed(refreshLayout::finishRefreshing, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                // the current page is only updated once the result arrives
                int nextPage = Math.min(page + 1, pageNum + 1);
                presenter.loadCollection(nextPage);
                refreshLayout.postDelayed(refreshLayout::finishLoadmore, 500);
            }
        });

        listView.addItemDecoration(new SpaceItemDecoration());
        adapter = new CollectionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // The seize recycler adapter wraps CollectionAdapter as its only sub-adapter, so
        // sub-source positions equal item indexes.
        com.wangjie.seizerecyclerview.BaseRecyclerAdapter seizeRecyclerViewAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        seizeRecyclerViewAdapter.setSeizeAdapters(adapter);
        listView.setAdapter(seizeRecyclerViewAdapter);

        // Set before any data arrives, so every holder created later receives the listener.
        adapter.setItemSelectListener((item, position) -> onItemSelected(item, position));
    }

    private void onItemSelected(CollectionItemDetailModel item, int position) {
        // The model's flag was already toggled by the holder, so it decides whether the row's id
        // is added or removed.
        if (item.isSelected()) {
            selectedIds.put(position, item.getId());
        } else {
            selectedIds.remove(position);
        }
        selectedCount = selectedIds.size();
        // Labels change only while the bottom toolbar, which edit mode shows, is visible; with 2
        // of 3 items selected the delete label reads as the delete text followed by (2).
        if (bottomToolBar.getVisibility() == View.VISIBLE) {
            deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
            deleteView.setTextColor(getResources().getColor(selectedCount == 0 ? R.color.color_BBC1CB : R.color.color_F36C6D));
            // Everything counts as selected only when the count equals a non-zero item count; 3 of
            // 3 gives true, and an empty list gives false.
            allSelected = !(adapter.getItems().size() == 0 || adapter.getItems().size() != selectedCount);
            selectAllView.setText(DisplayUtils.getString(allSelected ? R.string.select_none : R.string.select_all));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_collection_back:
                finish();
                break;
            case R.id.user_collection_edit:
                // Toggling is ignored on an empty list; the text and toolbar are chosen from the
                // old editMode before it flips, so entering edit mode shows the cancel text and
                // the toolbar.
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(adapter.getItems())) {
                    editView.setText(DisplayUtils.getString(editMode ? R.string.tab_tool_box_compile : R.string.cancel));
                    bottomToolBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
                    adapter.setEditMode(!editMode);
                    adapter.notifyDataSetChanged();
                    editMode = !editMode;
                }
                break;
            case R.id.user_collection_select_all:
                selectAll();
                break;
            case R.id.user_collection_delete:
                // The confirmation dialog opens only when at least one id is selected; otherwise a
                // toast asks for a selection.
                if (!CollectionUtil.isEmpty(selectedIds)) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showShort(DisplayUtils.getString(R.string.select_at_least_one_item));
                }
                break;
            default:
                break;
        }
    }

    private void selectAll() {
        if (CollectionUtil.isEmpty(adapter.getItems())) {
            return;
        }

        List<CollectionItemDetailModel> data = adapter.getItems();
        // Every position is first put into the map and flagged as !allSelected, then the map is
        // cleared when deselecting; with 4 items and allSelected false, all 4 become selected and
        // the count is 4.
        for (int i = 0; i < data.size(); i++) {
            selectedIds.put(i, data.get(i).getId());
            data.get(i).setSelected(!allSelected);
        }

        if (allSelected) {
            selectedIds.clear();
        }

        allSelected = !allSelected;
        selectedCount = allSelected ? adapter.getItems().size() : 0;
        deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
        deleteView.setTextColor(getResources().getColor(selectedCount == 0 ? R.color.color_BBC1CB : R.color.color_F36C6D));

        selectAllView.setText(DisplayUtils.getString(allSelected ? R.string.select_none : R.string.select_all));
        // Rebinding every row updates each selection icon to match its model's new flag.
        adapter.notifyItemRangeChanged(0, adapter.getItems().size());
    }

    /**
     * 显示一个loading界面。
     */
    public void showLoading() {
        showLoadingDialog("");
    }

    /**
     * 隐藏loading界面
     */
    public void hideLoading() {
        cancelLoadingView();
    }

    public void onCollectionLoaded(UserCollectionModel result) {
        // page is taken from the server's response before branching, so a page-1 result resets the
        // list even when it answers a load-more.
        page = result.getPage();
        pageNum = result.getPageNum();
        editView.setVisibility(pageNum == 0 ? View.INVISIBLE : View.VISIBLE);
        // A result counts as empty when the list is null or empty or its first group has no items;
        // only the first group's items are shown.
        if (result.getList() == null || result.getList().isEmpty() || !com.blankj.utilcode.util.CollectionUtils.isNotEmpty(result.getList().get(0).getItems())) {
            if (loadingMore) {
                ToastUtils.showShort(DisplayUtils.getString(R.string.no_more_data));
            } else {
                emptyViewGroup.setVisibility(View.VISIBLE);
            }
        } else {
            emptyViewGroup.setVisibility(View.GONE);
            List<CollectionItemDetailModel> list = result.getList().get(0).getItems();
            if (page == 1) {
                // A first page replaces all items and resets every selection value and label,
                // since the old positions no longer apply.
                adapter.getItems().clear();
                adapter.setItems(list);
                selectedIds.clear();
                selectedCount = 0;
                allSelected = false;
                deleteView.setText(DisplayUtils.getString(R.string.delete));
                deleteView.setTextColor(getResources().getColor(R.color.color_BBC1CB));
                selectAllView.setText(DisplayUtils.getString(R.string.select_all));
                adapter.notifyDataSetChanged();
                loadingMore = false;
            } else {
                // Read before addItems so the insert notification starts where the new rows are
                // added.
                int startPosition = adapter.getPreviousCount();
                adapter.addItems(list);
                adapter.notifyItemRangeInserted(startPosition, list.size());
                adapter.notifyLoadComplete();
                loadingMore = true;
            }
        }
    }

    /**
     * Runs on the main thread with the presenter's flag; the dialog is hidden whatever the
     * outcome.
     */
    public void onDeleteResult(Boolean result) {
        if (deleteDialog != null) {
            deleteDialog.hideDialog();
        }

        if (result) {
            if (allSelected) {
                // When everything was selected the list is simply emptied, so editMode becomes
                // false and the adapter is told to hide selection icons.
                adapter.getItems().clear();
                editView.setVisibility(View.INVISIBLE);
                editMode = adapter.getItems().size() >= 1;
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
                selectAllView.setText(DisplayUtils.getString(R.string.select_none));
            } else {
                // Walks from the end so that removing an item does not shift rows still to be
                // checked; with A, B, C where B and C are selected, C goes at index 2, then B at
                // index 1, and A stays.
                for (int i = adapter.getItems().size(); i > 0; i--) {
                    CollectionItemDetailModel itemDetailModel = adapter.getItems().get(i - 1);
                    if (itemDetailModel.isSelected()) {
                        adapter.getItems().remove(itemDetailModel);
                        editMode = adapter.getItems().size() >= 1;
                        adapter.setEditMode(editMode);
                        adapter.notifyItemRemoved(i - 1);
                        adapter.notifyItemRangeChanged(i - 1, adapter.getItems().size());
                    }
                }
            }

            // After a successful delete the toolbar and edit button stay only if items remain, and
            // all selection values and labels go back to their empty state.
            bottomToolBar.setVisibility(adapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
            editView.setVisibility(adapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
            editView.setText(DisplayUtils.getString(editMode ? R.string.cancel : R.string.tab_tool_box_compile));
            selectedIds.clear();
            selectedCount = 0;
            allSelected = false;
            deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
            emptyViewGroup.setVisibility(adapter.getItems().size() >= 1 ? View.GONE : View.VISIBLE);
            selectAllView.setText(allSelected ? R.string.select_none : R.string.select_all);
        }

        // A toast reports both outcomes; on failure the list and selection are left as they were.
        ToastUtils.showShort(DisplayUtils.getString(result ? R.string.delete_success : R.string.delete_failed));
    }


    /**
     * The dialog is created once and reused, and its type and delete listener are set again on
     * each show.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DeleteRecordDialog(this);
        }
        deleteDialog.setType(0);
        deleteDialog.showDialog();
        deleteDialog.setDeleteListener(v -> onDeleteConfirmed(v));
    }

    private void onDeleteConfirmed(View view) {
        // The ids of every selected row are joined into the single string that deleteItems sends.
        presenter.deleteItems(IdJoinUtil.join(selectedIds.values()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the delete dialog if it is still showing when the activity is destroyed.
        if (deleteDialog != null) {
            deleteDialog.hideDialog();
        }
    }
}
