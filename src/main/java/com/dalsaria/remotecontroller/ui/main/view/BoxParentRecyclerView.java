/*
 * Shows a vertical list of BoxTypeModel rows, where each row's getItemType value picks its layout
 * and its binding. Types 1 and 3 are title rows, while 2, 4 and 5 each hold a nested grid of
 * boxes, apps or system functions. On each bind, the nested grid's adapter gets that row's sublist
 * and a click listener. The listener forwards the tapped element to the listener fields of this
 * view. Those fields are read when a click happens, not when the row binds, so listeners set after
 * the data is loaded still receive clicks.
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
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.SystemFunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxParentRecyclerView extends RecyclerView {

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<BoxTypeModel> boxTypeModelList = new ArrayList<>();

    public BoxParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public BoxParentRecyclerView(Context context) {
        this(context, null);
    }

    public BoxParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new GridItemDecoration());

        multipleItemQuickAdapter = new MultipleItemQuickAdapter(boxTypeModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The same offset on all four sides, so two adjacent rows are separated by twice this
            // value.
            outRect.bottom = ResUtil.dip2px(1);
            outRect.top = ResUtil.dip2px(1);
            outRect.left = ResUtil.dip2px(1);
            outRect.right = ResUtil.dip2px(1);
        }
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<BoxTypeModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(@Nullable List<BoxTypeModel> data) {
            // Types 1 and 3 share item_box_title. The casts in initBoxList, initAppList and
            // initSystemFunction require the root views of item_box_list, item_app_list and
            // item_system_function_list to be BoxRecyclerView, BoxAppRecyclerView and
            // BoxSystemFunctionRecyclerView.
            super(data);
            addItemType(1, R.layout.item_box_title);
            addItemType(3, R.layout.item_box_title);
            addItemType(2, R.layout.item_box_list);
            addItemType(4, R.layout.item_app_list);
            addItemType(5, R.layout.item_system_function_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BoxTypeModel item) {
            convertByType(helper, item);
        }

        protected void convertByType(BaseViewHolder helper, BoxTypeModel item) {
            // An item type outside 1 to 5 matches no case, and the row is left exactly as
            // inflated.
            switch (item.getItemType()) {
                case 4:
                    initAppList(helper, item);
                    break;
                case 2:
                    initBoxList(helper, item);
                    break;
                case 3:
                    initAppTitle(helper, item);
                    break;
                case 1:
                    initTitle(helper, item);
                    break;
                case 5:
                    initSystemFunction(helper, item);
                    break;
            }
        }

        private void initSystemFunction(final BaseViewHolder holder, BoxTypeModel item) {
            BoxSystemFunctionRecyclerView boxSystemFunctionRecyclerView = (BoxSystemFunctionRecyclerView) holder.itemView;
            // The click listener is set again on every bind and replaces the previous one. It
            // captures this row's item, whose list is the one just given to the adapter, so
            // position indexes into it directly. For example, a tap on the third cell gives
            // position 2 and reports getSystemFunctionModelList().get(2).
            boxSystemFunctionRecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getSystemFunctionModelList());
            boxSystemFunctionRecyclerView.getMultipleItemQuickAdapter().setOnItemClickListener((adapter, view, position) -> {
                if (onSystemItemClickListener != null) {
                    onSystemItemClickListener.onClickSystemFunction(item.getSystemFunctionModelList().get(position));
                }
            });
        }

        private void initTitle(final BaseViewHolder holder, BoxTypeModel item) {
            AppCompatTextView title = (AppCompatTextView) holder.getView(R.id.item_box_title_tv);
            title.setText(item.getTitle());
        }

        /**
         * Type 3 rows ignore the item's title and always show the fixed shortcut-function string.
         */
        private void initAppTitle(final BaseViewHolder holder, BoxTypeModel item) {
            AppCompatTextView title = (AppCompatTextView) holder.getView(R.id.item_box_title_tv);
            title.setText(title.getResources().getString(R.string.box_shortcut_function));

            AppCompatTextView titleSub = (AppCompatTextView) holder.getView(R.id.item_box_title_tv_sub);
            // Made visible only here; initTitle never touches this view.
            titleSub.setVisibility(VISIBLE);
            titleSub.setOnClickListener(v -> {
                if (onBoxItemClickListener != null) {
                    // A freshly constructed AppInfoModel is passed, not an element from any row's
                    // list.
                    onBoxItemClickListener.onClickApp(new AppInfoModel());
                }
            });
        }

        private void initBoxList(final BaseViewHolder holder, BoxTypeModel item) {
            BoxRecyclerView boxRecyclerView = (BoxRecyclerView) holder.itemView;
            boxRecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getBoxModelList());
            // A tapped box goes to both listeners, onBoxItemClickListener first, when both are
            // set.
            boxRecyclerView.getMultipleItemQuickAdapter().setOnItemClickListener((adapter, view, position) -> {
                if (onBoxItemClickListener != null) {
                    onBoxItemClickListener.onClickBox(item.getBoxModelList().get(position));
                }
                if (onSystemItemClickListener != null) {
                    onSystemItemClickListener.onClickBox(item.getBoxModelList().get(position));
                }
            });
        }

        private void initAppList(final BaseViewHolder holder, BoxTypeModel item) {
            BoxAppRecyclerView boxRecyclerView = (BoxAppRecyclerView) holder.itemView;
            // Same pattern as initSystemFunction: the position maps straight into getAppInfoList()
            // of the row bound last.
            boxRecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getAppInfoList());
            boxRecyclerView.getMultipleItemQuickAdapter().setOnItemClickListener((adapter, view, position) -> {
                if (onBoxItemClickListener != null) {
                    onBoxItemClickListener.onClickApp(item.getAppInfoList().get(position));
                }
            });
        }

    }

    /**
     * Either listener may be null; every forwarding lambda checks for null before calling it.
     */
    private OnSystemItemClickListener onSystemItemClickListener;
    private OnBoxItemClickListener onBoxItemClickListener;

    public void setOnBoxItemClickListener(OnBoxItemClickListener onBoxItemClickListener) {
        this.onBoxItemClickListener = onBoxItemClickListener;
    }

    public void setOnSystemItemClickListener(OnSystemItemClickListener onSystemItemClickListener) {
        this.onSystemItemClickListener = onSystemItemClickListener;
    }

    /**
     * onClickBox appears in both interfaces, and initBoxList calls it on each listener that is
     * set.
     */
    public interface OnSystemItemClickListener {
        void onClickBox(BoxFunctionModel boxFunctionModel);

        void onClickSystemFunction(SystemFunctionModel systemFunctionModel);
    }

    public interface OnBoxItemClickListener {
        void onClickBox(BoxFunctionModel boxFunctionModel);

        void onClickApp(AppInfoModel appInfoModel);
    }

}
