/*
 * Shows a vertical list of sections, and each section holds its own nested list. The user moves
 * function entries and apps from catalog grids into drag lists, and each drag list is capped at
 * eight items. ParentAdapter binds each HomeTypeModel section by its item type. While binding, it
 * stores the nested adapter in a field of this outer view, so the add, remove and badge methods
 * only work after the matching section has been bound. Adding from a catalog appends the item to a
 * drag list and hides its add badge. Removing it from the drag list shows the badge again.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.widget.ToastCenterUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageParentRecyclerView extends RecyclerView {

    private ParentAdapter adapter;
    /**
     * ParentAdapter is given this exact list, so setDataList refills it in place instead of
     * replacing it; a new list object would not be seen by the adapter.
     */
    private List<HomeTypeModel> dataList = new ArrayList<>();
    /**
     * Index of the section whose type setFunBadge checks. Nothing in this class changes it, so the
     * check always reads the second section, and dataList.get throws when fewer than two sections
     * are loaded.
     */
    private int selectedPosition = 1;
    /**
     * Adapter position searched for the app drag list's empty hint in addAppToDrag. It stays 0, so
     * the hint is only found when the app drag section sits first; otherwise the lookup gives null
     * and the hint is left alone.
     */
    private int emptyIndex = 0;

    /**
     * These five adapter fields are null until ParentAdapter binds the matching section, and each
     * later bind overwrites the field with the adapter of the view just bound.
     */
    private DragFunRecyclerView.FunAdapter funAdapter;
    private ManageSpecialRecyclerView.SpecialAdapter specialAdapter;
    private ManageSystemRecyclerView.SystemAdapter systemAdapter;
    private DragAppRecyclerView.DragAdapter appAdapter;
    private ManageAppRecyclerView.AppManageAdapter manageAppAdapter;

    public ManageParentRecyclerView(Context context) {
        this(context, null);
    }

    public ManageParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManageParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new SpaceItemDecoration());

        adapter = new ParentAdapter(dataList);
        setAdapter(adapter);
    }

    /**
     * Copies the given list into the shared dataList and redraws every section; list must be
     * non-null because addAll rejects null. Rebinding also refreshes the nested adapter fields
     * above.
     */
    public void setDataList(List<HomeTypeModel> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds model by indexOf, so by FunModel equality, in the catalog of the section at
     * selectedPosition, then sets its showBadge flag to 1 or 0 and redraws only that item.
     * Example: section type TYPE_SYSTEM_MANAGER, model found at index 3 with showBadge false: item
     * 3 gets 0 and notifyItemChanged(3) runs. Any other section type is left untouched.
     */
    private void setFunBadge(FunModel model, boolean showBadge) {
        HomeTypeModel typeModel = dataList.get(selectedPosition);
        if (typeModel.getItemType() == HomeTypeModel.TYPE_SPECIAL_MANAGER) {
            int position = specialAdapter.getData().indexOf(model);
            specialAdapter.getData().get(position).setShowBadge(showBadge ? 1 : 0);
            specialAdapter.notifyItemChanged(position);
        } else if (typeModel.getItemType() == HomeTypeModel.TYPE_SYSTEM_MANAGER) {
            int position = systemAdapter.getData().indexOf(model);
            systemAdapter.getData().get(position).setShowBadge(showBadge ? 1 : 0);
            systemAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Caps the fun drag list at eight. With 7 items the model is appended at index 7, its catalog
     * badge is cleared and insertion at 7 is notified; with 8 items only the toast shows and
     * nothing changes.
     */
    private void addFunToDrag(FunModel model) {
        if (funAdapter.getData().size() < 8) {
            funAdapter.getData().add(model);
            setFunBadge(model, false);
            funAdapter.notifyItemInserted(funAdapter.getData().size() - 1);
        } else {
            ToastCenterUtil.show(getContext(), getContext().getString(R.string.drag_list_size));
        }
    }

    /**
     * Hands back the list held by the fun drag adapter; calling it before that section is bound
     * fails because funAdapter is still null.
     */
    public List<FunModel> getDragFunList() {
        return funAdapter.getData();
    }

    public List<AppInfoModel> getDragAppList() {
        return appAdapter.getData();
    }

    /**
     * Same lookup as setFunBadge but always in the app catalog adapter, and the flag is stored as
     * a boolean rather than 1 or 0.
     */
    private void setAppBadge(AppInfoModel model, boolean showBadge) {
        int position = manageAppAdapter.getData().indexOf(model);
        manageAppAdapter.getData().get(position).setShowBadge(showBadge);
        manageAppAdapter.notifyItemChanged(position);
    }

    /**
     * Caps the app drag list at eight. The empty hint is hidden first because the list is about to
     * become non-empty. Then the app is appended and its insertion notified, its catalog badge is
     * cleared, and the add is reported to AnalyticsTracker. At eight, only the toast shows.
     */
    private void addAppToDrag(AppInfoModel model) {
        if (appAdapter.getData().size() < 8) {
            TextView textView = (TextView) adapter.getViewByPosition(emptyIndex, R.id.empty);
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
            appAdapter.getData().add(model);
            appAdapter.notifyItemInserted(appAdapter.getData().size() - 1);
            setAppBadge(model, false);
            AnalyticsTracker.getInstance().onAppAdded();
        } else {
            ToastCenterUtil.show(getContext(), getContext().getString(R.string.drag_list_size));
        }
    }

    /**
     * Maps each section type to its own row layout and, in convert, to the bind method that wires
     * that section's nested list to the outer view.
     */
    public class ParentAdapter extends BaseMultiItemQuickAdapter<HomeTypeModel, BaseViewHolder> {

        public ParentAdapter(List<HomeTypeModel> data) {
            super(data);
            // The five types registered here are the same five handled in convert; a section of
            // any other type falls to the empty default branch.
            addItemType(HomeTypeModel.TYPE_SPECIAL_DRAG, R.layout.item_drag_fun_list);
            addItemType(HomeTypeModel.TYPE_SPECIAL_MANAGER, R.layout.item_manager_special_list);
            addItemType(HomeTypeModel.TYPE_SYSTEM_MANAGER, R.layout.item_manager_system_list);

            addItemType(HomeTypeModel.TYPE_APP_DRAG, R.layout.item_drag_app_list);
            addItemType(HomeTypeModel.TYPE_APP_MANAGER, R.layout.item_manager_app_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTypeModel item) {
            switch (item.getItemType()) {
                case HomeTypeModel.TYPE_SPECIAL_DRAG:
                    bindFunList(helper, item);
                    break;

                case HomeTypeModel.TYPE_SPECIAL_MANAGER:
                    bindSpecialList(helper, item);
                    break;
                case HomeTypeModel.TYPE_SYSTEM_MANAGER:
                    bindSystemList(helper, item);
                    break;

                case HomeTypeModel.TYPE_APP_DRAG:
                    bindDragAppList(helper, item);
                    break;
                case HomeTypeModel.TYPE_APP_MANAGER:
                    bindAppList(helper, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * Points funAdapter at this row's drag list, fills it from the section's box models and
         * routes removals to onFunRemoved.
         */
        private void bindFunList(BaseViewHolder helper, HomeTypeModel item) {
            DragFunRecyclerView funRecyclerView = helper.getView(R.id.drag_list_recycler);
            funAdapter = funRecyclerView.getMultipleItemQuickAdapter();
            funRecyclerView.setDragList(item.getBoxModelList());
            funRecyclerView.setOnItemRemoveListener(ParentAdapter.this::onFunRemoved);
        }

        /**
         * A function taken out of the drag list gets its add badge back in the catalog, so it can
         * be added again.
         */
        private void onFunRemoved(FunModel boxModel) {
            setFunBadge(boxModel, true);
        }

        /**
         * setList replaces the catalog's contents with the section's box models; taps on badged
         * entries reach addFunToDrag through onSpecialAdd.
         */
        private void bindSpecialList(BaseViewHolder helper, HomeTypeModel item) {
            ManageSpecialRecyclerView specialRecycler = helper.getView(R.id.all_manager_list);
            specialAdapter = specialRecycler.getMultipleItemQuickAdapter();
            specialRecycler.getMultipleItemQuickAdapter().setList(item.getBoxModelList());
            specialRecycler.setOnItemAddListener(ParentAdapter.this::onSpecialAdd);
        }

        private void onSpecialAdd(FunModel funModel) {
            addFunToDrag(funModel);
        }

        /**
         * Same wiring as bindSpecialList, for the system catalog grid.
         */
        private void bindSystemList(BaseViewHolder helper, HomeTypeModel item) {
            ManageSystemRecyclerView systemRecycler = helper.getView(R.id.all_manager_list);
            systemAdapter = systemRecycler.getMultipleItemQuickAdapter();
            systemRecycler.getMultipleItemQuickAdapter().setList(item.getBoxModelList());
            systemRecycler.setOnItemAddListener(ParentAdapter.this::onSystemAdd);
        }

        private void onSystemAdd(FunModel funModel) {
            addFunToDrag(funModel);
        }

        /**
         * Puts the app drag list in edit mode and fills it. The removal lambda captures this row's
         * hint and list, so onAppRemoved updates the row that fired it.
         */
        private void bindDragAppList(BaseViewHolder helper, HomeTypeModel item) {
            DragAppRecyclerView appRecycler = helper.getView(R.id.drag_list_recycler);
            TextView emptyTv = helper.getView(R.id.empty);
            appRecycler.setEditMode(true);
            appAdapter = appRecycler.getMultipleItemQuickAdapter();
            appRecycler.setDragList(item.getAppInfoList());
            appRecycler.setOnItemRemoveListener(boxModel -> onAppRemoved(emptyTv, appRecycler, boxModel));

            // The hint shows when the section's app list is null or empty, and is hidden
            // otherwise.
            emptyTv.setVisibility(item.getAppInfoList() == null || item.getAppInfoList().isEmpty() ? VISIBLE : INVISIBLE);
        }

        /**
         * Re-checks emptiness after the removal so the hint reappears when the last app is
         * removed, then restores the app's add badge in the catalog.
         */
        private void onAppRemoved(TextView emptyTv, DragAppRecyclerView appRecycler, AppInfoModel appInfoModel) {
            emptyTv.setVisibility(appRecycler.getDragList().isEmpty() ? VISIBLE : INVISIBLE);
            setAppBadge(appInfoModel, true);
        }

        /**
         * Fills the app catalog and routes taps to addAppToDrag through onAppAdd.
         */
        private void bindAppList(BaseViewHolder helper, HomeTypeModel item) {
            ManageAppRecyclerView appRecycler = helper.getView(R.id.app_manager_list);
            manageAppAdapter = appRecycler.getMultipleItemQuickAdapter();
            appRecycler.getMultipleItemQuickAdapter().setList(item.getAppInfoList());
            appRecycler.setOnItemAddListener(ParentAdapter.this::onAppAdd);
        }

        private void onAppAdd(AppInfoModel appInfoModel) {
            addAppToDrag(appInfoModel);
        }

    }


    /**
     * Leaves 10dp above each section and 1dp on its other three sides.
     */
    public class SpaceItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(1f);
            outRect.top = DisplayUtils.dpToPx(10f);
            outRect.left = DisplayUtils.dpToPx(1f);
            outRect.right = DisplayUtils.dpToPx(1f);
        }
    }

}
