/*
 * Shows a vertical list of home-screen sections, each a HomeTypeModel whose item type picks the
 * row layout: a title, or a nested list of special functions, apps or system functions. For the
 * list types the row view itself is the nested recycler view, whose adapter is given the section's
 * data on each bind. Clicks in a nested list go up to the listeners registered here, which are
 * read at click time, so they can be set before or after data arrives. The adapters of the most
 * recently bound special and system rows are kept for callers.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FunParentRecyclerView extends RecyclerView {
    private FunParentRecyclerView.FunParentAdapter adapter;
    /**
     * Adapter of the last special row bound; stays null until such a row has been bound.
     */
    private SpecialVerticalRecyclerView.VerticalAdapter specialAdapter;
    /**
     * Adapter of the last system row bound; stays null until such a row has been bound.
     */
    private SystemVerticalRecyclerView.VerticalFunAdapter systemAdapter;
    private OnSpecialItemClickListener specialClickListener;
    private OnAppItemClickListener appClickListener;
    private OnSystemItemClickListener systemClickListener;
    /**
     * Data of the outer adapter, empty at start; sections are added through the adapter.
     */
    private List<HomeTypeModel> typeList = new ArrayList<>();

    public FunParentRecyclerView(Context context) {
        this(context, null);
    }

    public FunParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new SpacingDecoration());

        adapter = new FunParentAdapter(typeList);
        setAdapter(adapter);
    }

    public FunParentAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public SpecialVerticalRecyclerView.VerticalAdapter getSpecialAdapter() {
        return specialAdapter;
    }

    public SystemVerticalRecyclerView.VerticalFunAdapter getSystemAdapter() {
        return systemAdapter;
    }

    public class FunParentAdapter extends BaseMultiItemQuickAdapter<HomeTypeModel, BaseViewHolder> {
        public FunParentAdapter(List<HomeTypeModel> data) {
            super(data);
            // Maps each item type to its row layout; the three list layouts must have as root the
            // view class that the matching bind method casts itemView to.
            addItemType(HomeTypeModel.TYPE_TITLE, R.layout.item_box_title);
            addItemType(HomeTypeModel.TYPE_FUN_SPECIAL, R.layout.item_box_list);
            addItemType(HomeTypeModel.TYPE_FUN_APP, R.layout.item_app_list);
            addItemType(HomeTypeModel.TYPE_FUN_SYSTEM, R.layout.item_system_function_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTypeModel item) {
            // Item types other than these four get no binding.
            switch (item.getItemType()) {
                case HomeTypeModel.TYPE_TITLE:
                    bindTitle(helper, item);
                    break;
                case HomeTypeModel.TYPE_FUN_SPECIAL:
                    bindSpecialList(helper, item);
                    break;
                case HomeTypeModel.TYPE_FUN_APP:
                    bindAppList(helper, item);
                    break;
                case HomeTypeModel.TYPE_FUN_SYSTEM:
                    bindSystemList(helper, item);
                    break;
            }
        }

        private void bindSystemList(final BaseViewHolder helper, final HomeTypeModel item) {
            // The row's root view is the nested system list, so the cast depends on
            // item_system_function_list.
            SystemVerticalRecyclerView systemVerticalRecyclerView = (SystemVerticalRecyclerView) helper.itemView;
            systemAdapter = systemVerticalRecyclerView.getMultipleItemQuickAdapter();
            // Rebinding replaces both the nested list's data and its click listener, so a recycled
            // row never keeps another section's items.
            systemAdapter.setList(item.getBoxModelList());
            systemAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (systemClickListener != null) {
                    // Reports the outer row's current position together with the clicked function,
                    // using the two-argument callback.
                    systemClickListener.onSystemItemClick(helper.getAdapterPosition(), item.getBoxModelList().get(position));
                }
            });
        }

        private void bindTitle(final BaseViewHolder helper, final HomeTypeModel item) {
            AppCompatTextView appCompatTextView = helper.getView(R.id.item_box_title_tv);
            appCompatTextView.setText(item.getTitle());
        }

        private void bindSpecialList(BaseViewHolder helper, final HomeTypeModel item) {
            SpecialVerticalRecyclerView verticalRecyclerView = (SpecialVerticalRecyclerView) helper.itemView;
            // Overwrites specialAdapter, so with several special rows the getter returns the one
            // bound last.
            specialAdapter = verticalRecyclerView.getMultipleItemQuickAdapter();
            specialAdapter.setList(item.getBoxModelList());
            specialAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (specialClickListener != null) {
                    // Passes the position inside the nested list, not the outer row's position.
                    specialClickListener.onSpecialItemClick(position, item.getBoxModelList().get(position));
                }
                if (systemClickListener != null) {
                    // A special item click is also reported to the system listener, through the
                    // one-argument callback.
                    systemClickListener.onSystemItemClick(item.getBoxModelList().get(position));
                }
            });
        }

        private void bindAppList(final BaseViewHolder helper, final HomeTypeModel item) {
            AppVerticalRecyclerView verticalRecyclerView = (AppVerticalRecyclerView) helper.itemView;
            // App rows keep no adapter field; only the list data and the click listener are set.
            verticalRecyclerView.getMultipleItemQuickAdapter().setList(item.getAppInfoList());
            verticalRecyclerView.getMultipleItemQuickAdapter().setOnItemClickListener(
                    (adapter, view, position) -> {
                        if (appClickListener != null) {
                            appClickListener.onAppItemClick(item.getAppInfoList().get(position));
                        }
                    });
        }
    }

    public class SpacingDecoration extends ItemDecoration {
        public SpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Ten dp above each section and 1 dp on the other sides.
            outRect.bottom = DisplayUtils.dpToPx(1);
            outRect.top = DisplayUtils.dpToPx(10);
            outRect.left = DisplayUtils.dpToPx(1);
            outRect.right = DisplayUtils.dpToPx(1);
        }
    }

    public interface OnSpecialItemClickListener {
        void onSpecialItemClick(int parentPosition, FunModel funModel);
    }

    public interface OnAppItemClickListener {
        void onAppItemClick(AppInfoModel appInfo);
    }

    /**
     * Implementers get both callbacks: the one-argument form from special rows, the two-argument
     * form from system rows.
     */
    public interface OnSystemItemClickListener {
        void onSystemItemClick(FunModel funModel);

        void onSystemItemClick(int adapterPosition, FunModel funModel);
    }

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener specialClickListener) {
        this.specialClickListener = specialClickListener;
    }

    public void setOnAppItemClickListener(OnAppItemClickListener appClickListener) {
        this.appClickListener = appClickListener;
    }

    public void setOnSystemItemClickListener(OnSystemItemClickListener systemClickListener) {
        this.systemClickListener = systemClickListener;
    }

}
