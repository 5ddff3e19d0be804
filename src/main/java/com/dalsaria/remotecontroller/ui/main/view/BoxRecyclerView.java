/*
 * Shows BoxFunctionModel entries as a three-column vertical grid in which each cell is a
 * BoxWidget. Construction follows the same chain as the other grids: the constructors reach
 * initData, which installs the layout, spacing and an adapter over an empty list. Callers supply
 * data through getMultipleItemQuickAdapter. Binding copies the icon, name and background resource
 * of each entry onto its widget.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxFunctionModel;
import com.dalsaria.remotecontroller.ui.widget.BoxWidget;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxRecyclerView extends RecyclerView {

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<BoxFunctionModel> boxTypeModelList = new ArrayList<>();

    public BoxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public BoxRecyclerView(Context context) {
        this(context, null);
    }

    public BoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData(Context context) {
        setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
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
            // Left and right offsets of 5 each make the horizontal gap between neighbouring cells
            // the same as the bottom offset. With no top offset, the first row sits flush with the
            // top of the list.
            outRect.bottom = ResUtil.dip2px(10);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<BoxFunctionModel, BaseViewHolder> {
        public MultipleItemQuickAdapter(@Nullable List<BoxFunctionModel> data) {
            // The cast in initBox requires the root view of item_box to be a BoxWidget.
            super(R.layout.item_box, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BoxFunctionModel item) {
            convertBox(holder, item);
        }

        protected void convertBox(BaseViewHolder holder, BoxFunctionModel item) {
            // Binding errors, including a failed cast, are printed and swallowed rather than
            // thrown to the RecyclerView.
            try {
                initBox(holder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initBox(final BaseViewHolder holder, BoxFunctionModel item) {
            BoxWidget boxWidget = (BoxWidget) holder.itemView;
            boxWidget.setBtnImg(item.getIcon());
            boxWidget.setBtnTv(item.getName());
            // getBackGround is passed to setBackgroundResource, so it must be a drawable resource
            // id.
            boxWidget.setBackgroundResource(item.getBackGround());
        }
    }

}
