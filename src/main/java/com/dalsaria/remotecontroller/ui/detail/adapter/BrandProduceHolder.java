/*
 * Shows a description text with a button that switches it between at most 3 lines and unlimited
 * lines. Bind sets the text from the model's detail. If the text view has no layout yet, bind
 * posts a callback that runs after layout and sets the expanded flag from whether the last line is
 * ellipsized. toggleExpand reads that flag to choose the max lines, the button text and the button
 * icon, and only then inverts it.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * BrandProduceHolder
 *
 */

public class BrandProduceHolder extends MessageViewHolder {

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;

    MovieDetailItemVM currentItem;

    TextView produceText;
    TextView expandButton;

    /**
     * toggleExpand reads this flag before inverting it, and updateExpandState overwrites it once
     * layout is done.
     */
    boolean expanded = false;

    public BrandProduceHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_produce, parent, false));

        this.dataSource = dataSource;
        produceText = itemView.findViewById(R.id.item_brand_detail_produce_tv);
        expandButton = itemView.findViewById(R.id.tv_expend);
        expandButton.setOnClickListener(this::toggleExpand);
    }

    /**
     * 打开或收起
     */
    private void toggleExpand(View view) {
        //展开或收起文本
        produceText.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
        //设置按钮文本信息
        expandButton.setText(itemView.getResources().getString(expanded ? R.string.fold : R.string.expend));
        //设置按钮图标
        Drawable drawable = itemView.getResources().getDrawable(expanded ? R.mipmap.icon_fold : R.mipmap.icon_expend);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes on the right side of the button text, and the other three positions are
        // cleared.
        expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // The flip comes last, so the choices above use the state from before this click; for
        // example, expanded false gives 3 lines, the expend string and icon, and then the flag
        // becomes true.
        expanded = !expanded;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        currentItem = dataSource.getItem(position.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        produceText.setText(currentItem.getModel().getDetail().getDesc());

        // The deferred check is scheduled only when there is no layout yet; a recycled view that
        // already has a layout keeps its previous expanded value.
        if (produceText.getLayout() == null) {
            //文本绘制需要时间，此时不能获取lines，延后处理
            produceText.post(this::updateExpandState);
        }
    }

    /**
     * 更新展开收起状态
     */
    private void updateExpandState() {
        // getEllipsisCount on the last line returns how many characters were cut off there; for
        // example, a description truncated by the line limit gives a positive count, which sets
        // expanded to true.
        int lineCount = produceText.getLayout().getEllipsisCount(produceText.getLineCount() - 1);
        expanded = lineCount > 0;
    }
}
