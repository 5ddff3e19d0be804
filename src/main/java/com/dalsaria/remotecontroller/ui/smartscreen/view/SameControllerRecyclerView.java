/*
 * A vertical list view that builds its own adapter over a list of strings and shows each string as
 * a text row. The highlight value `current` and the display mode `type` are plain fields that are
 * read each time a row binds. Setting them changes rows only when the adapter next rebinds,
 * because nothing here triggers a refresh. A tap on a row goes to the listener registered with
 * setOnClickRightItemListener, which receives the row's adapter position.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SameControllerRecyclerView extends RecyclerView {

    /**
     * Starts empty, so the list shows no rows until data reaches the adapter that initData builds
     * over it.
     */
    private List<String> menuModelList = new ArrayList<>();

    /**
     * Compared with each row's string during binding, and a row equal to it is drawn in the
     * highlight color. A null value matches no row, because equals is called on the row string.
     */
    private String current;

    /**
     * Only the value 3 changes binding: it adds an episode prefix in front of each row's text.
     */
    private int type;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    public SameControllerRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout manager and adapter exist however the
        // view is created, including from XML.
        initData(context);
    }

    private void initData(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        private TextView menuTv;

        public MultipleItemQuickAdapter(List<String> data) {
            super(R.layout.item_samecontroller_list, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            convert(helper, (String) item);
        }

        private void convert(BaseViewHolder holder, String menuModel) {
            // Keeps this holder out of the recycle pool, so RecyclerView does not reuse it for
            // another position.
            holder.setIsRecyclable(false);
            //添加标识颜色
            menuTv = holder.getView(R.id.item_content_tv);
            // With type 3, the row at adapter position 0 gets the prefix built from
            // CommonUtil.toChinese(1), followed by the string. Any other type shows the string
            // alone.
            menuTv.setText(type == 3 ? "第" + CommonUtil.toChinese(holder.getAdapterPosition() + 1) + "集:" + menuModel : menuModel);
            // A row whose string equals current uses the highlight color, and every other row uses
            // the translucent white.
            menuTv.setTextColor(ContextCompat.getColor(menuModel.equals(current) ? holder.itemView.getContext() : holder.itemView.getContext(), menuModel.equals(current) ? R.color.color_2FA0E3 : R.color.a80_white));
            holder.itemView.setOnClickListener(v -> {
                if (onClickRightItemListener != null) {
                    // The position is read at click time rather than bind time, so it reflects
                    // inserts or moves made after the row was bound.
                    onClickRightItemListener.onClickRightItem(holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnClickRightItemListener(OnClickRightItemListener onClickRightItemListener) {
        this.onClickRightItemListener = onClickRightItemListener;
    }

    private OnClickRightItemListener onClickRightItemListener;

    public interface OnClickRightItemListener {
        void onClickRightItem(int pos);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
