/*
 * A vertical list of strategy rows, each showing a title, an image with rounded corners and an
 * optional update time. The list is built over its own empty backing list, so callers supply and
 * refresh rows through the adapter returned by getMultipleItemQuickAdapter. A tap on a row passes
 * that row's StrategyModel to the listener set with setOnItemAddListener. If binding a row throws,
 * the exception is printed and that row stays only partly bound.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyModel;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.util.GlideRoundedCornersTransform;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class StrategyRecyclerView extends RecyclerView {
    /**
     * Stays null until setOnItemAddListener is called; while it is null, taps on rows do nothing.
     */
    private OnStrategyClickListener itemClickListener;
    private StrategyAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in initView, so the view shows no rows until data
     * is supplied through the adapter.
     */
    private List<StrategyModel> models = new ArrayList<>();

    public StrategyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public StrategyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so initView runs exactly once whichever
     * constructor inflation uses.
     */
    public StrategyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new StrategyAdapter(models);
        setAdapter(adapter);
    }

    /**
     * The view exposes no setter for items, so callers load data through this adapter.
     */
    public StrategyAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemAddListener(OnStrategyClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public class StrategyAdapter extends BaseQuickAdapter<StrategyModel, BaseViewHolder> {

        public StrategyAdapter(List<StrategyModel> data) {
            super(R.layout.item_strategy, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, StrategyModel item) {
            // One failing row is logged and skipped so that the rest of the list still binds.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, StrategyModel item) {
            View divider = helper.getView(R.id.divider);
            TextView strategyTitle = helper.getView(R.id.strategy_title_tv);
            ImageView strategyImg = helper.getView(R.id.strategy_img);
            TextView strategyDate = helper.getView(R.id.strategy_date_tv);

            strategyTitle.setText(item.getTitle());
            // A new option set with a radius of 4 on all corners is built on every bind.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundedCornersTransform(4, GlideRoundedCornersTransform.CornerType.ALL));
            // The same default image is shown while loading and again if the load fails.
            GlideApp.with(getContext()).load(item.getBg_url()).placeholder(R.mipmap.img_default_device).apply(requestOptions).error(R.mipmap.img_default_device).into(strategyImg);
            // With no update time, the text is cleared and the view made INVISIBLE rather than
            // GONE, so the row keeps the same height either way.
            strategyDate.setText(TextUtil.isEmpty(item.getUpdate_time()) ? "" : item.getUpdate_time());
            strategyDate.setVisibility(TextUtil.isEmpty(item.getUpdate_time()) ? View.INVISIBLE : View.VISIBLE);
            // The first item has no divider above it
            divider.setVisibility(helper.getAdapterPosition() == 0 ? INVISIBLE : VISIBLE);
            // The listener is replaced on every bind and captures the current item, so a recycled
            // row reports the model it shows now.
            helper.itemView.setOnClickListener(v -> notifyClick(item, v));
        }

        /**
         * The null check lets taps arrive before any listener has been registered.
         */
        private void notifyClick(StrategyModel item, View itemView) {
            if (itemClickListener != null) {
                itemClickListener.onClick(item);
            }
        }
    }

    public interface OnStrategyClickListener {
        void onClick(StrategyModel itemData);
    }
}
