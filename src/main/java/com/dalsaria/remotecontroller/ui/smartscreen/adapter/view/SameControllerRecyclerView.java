/*
 * Lists plain strings vertically and highlights the one equal to current. When type is 3, each row
 * is prefixed by a serial built from its position. Row taps report the clicked position through
 * RightItemClickListener. Callers supply the strings through getMultipleItemQuickAdapter().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SameControllerRecyclerView extends RecyclerView {


    private List<String> items = new ArrayList<>();
    private StringAdapter adapter;
    /**
     * Compared with equals against each row's text, so null leaves every row in the plain colour.
     * Changing this field or type does not rebind rows by itself, so visible rows update only on
     * their next bind.
     */
    private String current;
    private int type;

    private RightItemClickListener rightItemClickListener;

    public SameControllerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public void setOnClickRightItemListener(RightItemClickListener rightItemClickListener) {
        this.rightItemClickListener = rightItemClickListener;
    }

    public SameControllerRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new StringAdapter(items);
        setAdapter(adapter);
    }


    public StringAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        private TextView contentView;

        public StringAdapter(List<String> data) {
            super(R.layout.item_samecontroller_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Holders are marked not recyclable, so each row keeps its own view, and contentView
            // is simply overwritten on each bind.
            helper.setIsRecyclable(false);
            contentView = helper.getView(R.id.item_content_tv);
            // 类型 3 时在内容前加上序号
            if (type == 3) {
                // For position 0, StringFormatUtils.toChineseNumeral(1) is formatted into the
                // smart_screen_num_serial string and prefixed to the item text.
                String episode = String.format(contentView.getContext().getResources().getString(R.string.smart_screen_num_serial),
                        StringFormatUtils.toChineseNumeral(helper.getAdapterPosition() + 1));
                contentView.setText(episode + item);
            } else {
                contentView.setText(item);
            }

            // The test is item.equals(current), so a null current matches no row.
            contentView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(),
                    item.equals(current) ? R.color.color_2FA0E3 : R.color.a80_white));
            helper.itemView.setOnClickListener(v -> onItemClick(helper, v));
        }

        private void onItemClick(BaseViewHolder helper, View v) {
            if (rightItemClickListener != null) {
                // getAdapterPosition is read at tap time, so it gives the row's position when
                // tapped, not when it was bound.
                rightItemClickListener.onRightItemClick(helper.getAdapterPosition());
            }
        }
    }

    public interface RightItemClickListener {
        void onRightItemClick(int pos);
    }
}
