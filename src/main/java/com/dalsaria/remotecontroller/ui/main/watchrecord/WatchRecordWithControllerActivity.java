/*
 * Shows the user's watch records page by page, with pull-to-refresh, pull-to-load-more and an edit
 * mode for deleting several records at once. Requests go through presenter.loadCollections, and
 * the results come back to showCollections, which replaces the list on page 1 and appends it on
 * later pages. Selection changes from the adapter (onItemSelectChanged) and from the select-all
 * button (toggleSelectAll) both keep selectedIds, selectedCount and allSelected in step with the
 * delete and select-all labels. Confirming the delete dialog sends the joined ids to the
 * presenter, and onDeleteResult removes the selected rows and resets all selection state.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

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
import com.blankj.utilcode.util.CollectionUtils;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WatchRecordWithControllerActivity extends BaseActivity3 implements View.OnClickListener, WatchRecordView {

    /**
     * Filled in by the injection call in onCreate; loadData checks it for null but the refresh
     * callbacks do not.
     */
    WatchRecordPresenterImpl presenter;
    private int selectedCount;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The page number the last result reported; it is reset to 1 on pull-to-refresh.
     */
    private int page = 1;
    /**
     * The page count from the last result; 0 keeps the edit button hidden.
     */
    private int pageNum = 1;
    private WatchRecordAdapter adapter;
    private List<CollectionItemDetailModel> items = new ArrayList<>();
    private AppCompatTextView editView;

    private Group emptyGroup;
    private int lastRemovedPosition;

    private AppCompatTextView emptyTextView;
    private DeleteRecordDialog deleteDialog;
    /**
     * Flipped by the edit button and recomputed after a successful delete; it also picks the edit
     * button's label.
     */
    private boolean editMode = false;
    /**
     * Decides whether an empty result shows a "no more data" toast (true) or the empty view
     * (false).
     */
    private boolean loadingMore = false;
    private Group bottomToolBar;
    private AppCompatTextView selectAllView;
    private AppCompatTextView deleteView;
    /**
     * The values are the record ids sent for deletion. `onItemSelectChanged` keys entries by the
     * row position the adapter passes, and `toggleSelectAll` by the same list index.
     */
    private final Map<Integer, Integer> selectedIds = new ArrayMap<>();
    /**
     * True only after every loaded row has been selected, either through select-all or one by one.
     */
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        // Injection has to come before loadData, which uses presenter, and bindViews has to come
        // before any result arrives, because the callbacks write to these views.
        getViewerComponent().inject(this);
        bindViews();
        loadData();
    }

    private void loadData() {
        if (presenter != null) {
            presenter.loadCollections(page);
        }
    }

    private void bindViews() {
        ImageView backView = findViewById(R.id.user_collection_back);
        AppCompatTextView titleView = findViewById(R.id.user_collection_title);
        editView = findViewById(R.id.user_collection_edit);
        emptyTextView = findViewById(R.id.user_collection_empty_view_text);
        refreshLayout = findViewById(R.id.user_collection_refreshLayout);
        recyclerView = findViewById(R.id.user_collection_rlv);
        bottomToolBar = findViewById(R.id.user_collection_bottom_tool_bar);
        selectAllView = findViewById(R.id.user_collection_select_all);
        deleteView = findViewById(R.id.user_collection_delete);
        emptyGroup = findViewById(R.id.user_collection_empty_view_group);

        backView.setOnClickListener(this);
        editView.setOnClickListener(this);
        // Hidden until showCollections receives a non-zero page count.
        editView.setVisibility(View.INVISIBLE);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        titleView.setText(DisplayUtils.getString(R.string.mine_vip_history));
        emptyTextView.setText(DisplayUtils.getString(R.string.no_video_record_data));
        initRefresh();
    }

    private void initRefresh() {
        CustomRefreshView headView = new CustomRefreshView(this);
        headView.setArrowResource(R.mipmap.icon_arrow);
        headView.setTextColor(DisplayUtils.getColor(R.color.color_5D606A));

        TextView tvRefresh = headView.findViewById(R.id.tv);
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        com.lcodecore.tkrefreshlayout.a.b_2 loadView = new com.lcodecore.tkrefreshlayout.a.b_2(this);
        refreshLayout.setBottomView(loadView);
        refreshLayout.setHeaderView(headView);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more runs only when the user pulls up, never automatically at the end of the list.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clearing loadingMore first means that an empty page-1 result shows the empty
                // view rather than a toast.
                loadingMore = false;
                page = 1;
                presenter.loadCollections(page);
                // The header is closed after 500 ms whether or not the request has finished.
                refreshLayout.postDelayed(refreshLayout::finishRefreshing, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                // For example, page 2 with pageNum 5 requests page 3; the pageNum + 1 cap only
                // applies if page has somehow gone past pageNum.
                int loadPage = Math.min(page + 1, pageNum + 1);
                presenter.loadCollections(loadPage);
                refreshLayout.postDelayed(refreshLayout::finishLoadmore, 500);
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        adapter = new WatchRecordAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The RecyclerView holds this wrapper, with WatchRecordAdapter registered inside it, so
        // WatchRecordAdapter is never set on the list directly.
        com.wangjie.seizerecyclerview.BaseRecyclerAdapter itemSeizeAdapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        itemSeizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});
        recyclerView.setAdapter(itemSeizeAdapter);

        adapter.setSelectListener(this::onItemSelectChanged);
    }

    /**
     * A selected item adds its record id under the key the adapter passes, and a deselected one
     * removes that key, so selectedCount always equals the map's size. The labels change only
     * while the bottom toolbar is visible.
     */
    private void onItemSelectChanged(CollectionItemDetailModel collectionItemDetailModel, int selectItemCount) {
        if (collectionItemDetailModel.isSelected()) {
            selectedIds.put(selectItemCount, collectionItemDetailModel.getId());
        } else {
            selectedIds.remove(selectItemCount);
        }
        selectedCount = selectedIds.size();
        if (bottomToolBar.getVisibility() == View.VISIBLE) {
            // For example, 3 selected gives the delete string followed by "(3)" in red, and 0
            // gives the plain delete string in grey.
            deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
            deleteView.setTextColor(selectedCount == 0 ? getResources().getColor(R.color.color_BBC1CB) : getResources().getColor(R.color.color_F36C6D));
            // True only when the list is not empty and the count equals the list size; for
            // example, 5 rows with 5 selected gives true, and 0 rows gives false.
            allSelected = adapter.getItems().size() == 0 ? false : adapter.getItems().size() != selectedCount ? false : true;
            selectAllView.setText(DisplayUtils.getString(allSelected ? R.string.select_none : R.string.select_all));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_collection_back:
                finish();
                break;
            case R.id.user_collection_edit:
                // Does nothing when there are no rows. Otherwise the label and toolbar show the
                // new state, and the adapter's select mode is set to !editMode before editMode
                // itself flips.
                if (CollectionUtils.isNotEmpty(adapter.getItems())) {
                    editView.setText(DisplayUtils.getString(editMode ? R.string.tab_tool_box_compile : R.string.cancel));
                    bottomToolBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
                    adapter.setSelectMode(!editMode);
                    adapter.notifyDataSetChanged();
                    editMode = !editMode;
                }
                break;
            case R.id.user_collection_select_all:
                toggleSelectAll();
                break;
            case R.id.user_collection_delete:
                // With nothing selected, a toast asks for at least one item instead of opening the
                // dialog.
                if (!CollectionUtil.isEmpty(selectedIds)) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showShort(DisplayUtils.getString(R.string.select_at_least_one_item));
                }
                break;
        }
    }

    /**
     * Every row is keyed by its index to its id and set to the opposite of allSelected. When
     * deselecting, the map is cleared after the loop. For example, with 4 rows, one press selects
     * all 4 and sets the count to 4, and a second press clears them and sets it to 0.
     */
    private void toggleSelectAll() {
        if (!CollectionUtil.isEmpty(adapter.getItems())) {
            List<CollectionItemDetailModel> itemModels = adapter.getItems();
            for (int i = 0; i < itemModels.size(); i++) {
                selectedIds.put(i, itemModels.get(i).getId());
                itemModels.get(i).setSelected(!allSelected);
            }
            if (allSelected) {
                selectedIds.clear();
            }
            allSelected = !allSelected;
            selectedCount = allSelected ? adapter.getItems().size() : 0;
            deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
            deleteView.setTextColor(selectedCount == 0 ? getResources().getColor(R.color.color_BBC1CB) : getResources().getColor(R.color.color_F36C6D));
            selectAllView.setText(DisplayUtils.getString(allSelected ? R.string.select_none : R.string.select_all));
            // Rebinds every row so the new selected state is drawn.
            adapter.notifyItemRangeChanged(0, adapter.getItems().size());
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        cancelLoadingView();
    }

    @Override
    public void showCollections(UserCollectionModel result) {
        // Both values come from the server; page decides below whether the list is replaced or
        // extended.
        page = result.getPage();
        pageNum = result.getPageNum();
        editView.setVisibility(pageNum == 0 ? View.INVISIBLE : View.VISIBLE);
        // Only the first group's items are used; an empty list or an empty first group takes the
        // no-data branch.
        if (CollectionUtils.isNotEmpty(result.getList()) && CollectionUtils.isNotEmpty(result.getList().get(0).getItems())) {
            emptyGroup.setVisibility(View.GONE);
            items = result.getList().get(0).getItems();
            // On page 1, the old rows and all selection state are discarded before the new rows
            // are set.
            if (page == 1) {
                selectedIds.clear();
                selectedCount = 0;
                allSelected = false;
                deleteView.setText(DisplayUtils.getString(R.string.delete));
                deleteView.setTextColor(getResources().getColor(R.color.color_BBC1CB));
                selectAllView.setText(DisplayUtils.getString(R.string.select_all));
                adapter.getItems().clear();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                loadingMore = false;
            } else {
                // The count the adapter reports before adding is used as the start of the inserted
                // range.
                int lastItemPosition = adapter.getPreviousCount();
                adapter.addItems(items);
                adapter.notifyItemRangeInserted(lastItemPosition, items.size());
                adapter.notifyLoadComplete();
                loadingMore = true;
            }
        } else {
            // Rows already shown stay where they are in both cases; only the message differs.
            if (loadingMore) {
                ToastUtils.showShort(DisplayUtils.getString(R.string.no_more_data));
            } else {
                emptyGroup.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDeleteResult(Boolean aBoolean) {
        // The dialog is hidden whether the delete succeeded or failed.
        if (deleteDialog != null) {
            deleteDialog.hideDialog();
        }
        if (aBoolean) {
            // When everything was selected, all rows go at once; editMode then ends up false
            // because the list has just been emptied.
            if (allSelected) {
                adapter.getItems().clear();
                editView.setVisibility(View.INVISIBLE);
                editMode = adapter.getItems().size() >= 1;
                adapter.setSelectMode(editMode);
                adapter.notifyDataSetChanged();
            } else {
                // Walk backwards so removals do not shift the positions still to be visited
                for (int i = adapter.getItems().size(); i > 0; i--) {
                    // Index i - 1 goes from the last row down to the first; each removal notifies
                    // that position and rebinds the rows after it.
                    CollectionItemDetailModel shortPlayInfoModel = adapter.getItems().get(i - 1);
                    if (shortPlayInfoModel.isSelected()) {
                        lastRemovedPosition = i - 1;
                        adapter.getItems().remove(shortPlayInfoModel);
                        editMode = adapter.getItems().size() >= 1;
                        adapter.setSelectMode(editMode);
                        adapter.notifyItemRemoved(lastRemovedPosition);
                        adapter.notifyItemRangeChanged(lastRemovedPosition, adapter.getItems().size());
                    }
                }
            }
            // The toolbar and edit button stay only while rows remain, and the empty view appears
            // once none are left.
            bottomToolBar.setVisibility(adapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
            editView.setVisibility(adapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
            // Selection is reset after any successful delete, so the next selection starts from
            // zero.
            selectedIds.clear();
            selectedCount = 0;
            allSelected = false;
            deleteView.setText(selectedCount == 0 ? DisplayUtils.getString(R.string.delete) : String.format("%s(%d)", DisplayUtils.getString(R.string.delete), selectedCount));
            emptyGroup.setVisibility(adapter.getItems().size() >= 1 ? View.GONE : View.VISIBLE);
            selectAllView.setText(allSelected ? R.string.select_none : R.string.select_all);
            editView.setText(DisplayUtils.getString(editMode ? R.string.cancel : R.string.tab_tool_box_compile));
        }
        // One toast reports success or failure, shown whatever the result.
        ToastUtils.showShort(DisplayUtils.getString(aBoolean ? R.string.delete_success : R.string.delete_failed));
    }

    private void showDeleteDialog() {
        // Created once and reused; the listener is set again on every show.
        if (deleteDialog == null) {
            deleteDialog = new DeleteRecordDialog(this);
        }
        deleteDialog.showDialog();
        deleteDialog.setType(1);
        deleteDialog.setDeleteListener(this::confirmDelete);
    }

    private void confirmDelete(View v) {
        // Sends the record ids stored as the map's values, joined into one argument; the outcome
        // comes back through onDeleteResult.
        presenter.removePlayRecords(IdJoinUtil.join(selectedIds.values()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the dialog on destroy if one was ever created.
        if (deleteDialog != null) {
            deleteDialog.hideDialog();
        }
    }
}
