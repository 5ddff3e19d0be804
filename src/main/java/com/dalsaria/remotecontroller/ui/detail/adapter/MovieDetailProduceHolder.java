/*
 * Shows a movie description with a toggle that switches it between three lines and unlimited
 * lines. The constructor's click handler and the task posted from onBindViewHolder share the
 * expanded flag. The flag stores what the next click does: when it is true, the next click shows
 * every line and switches the toggle to the fold text.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailProduceHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    MovieDetailItemVM item;
    TextView descView;
    boolean expanded = false;
    TextView expendView;

    public MovieDetailProduceHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_produce, parent, false));
        this.adapter = adapter;
        descView = itemView.findViewById(R.id.item_brand_detail_produce_tv);
        expendView = itemView.findViewById(R.id.tv_expend);
        expendView.setOnClickListener(v -> {
            // The flag is read before it is flipped. A click with expanded false clamps to 3 lines
            // and shows the expend text and icon, then sets the flag to true for the next click.
            descView.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
            expendView.setText(itemView.getResources().getString(expanded ? R.string.fold : R.string.expend));
            Drawable drawable = itemView.getResources().getDrawable(expanded ? R.mipmap.icon_fold : R.mipmap.icon_expend);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expendView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            expanded = !expanded;
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        this.item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null || item.getModel() == null) {
            return;
        }
        descView.setText(item.getModel().getDetail().getDesc());
        // Ellipsis is known only after layout, so the check is posted on the first bind. If the
        // last line is ellipsized, the flag is set so that the first click expands the text. A
        // rebind made after layout keeps the earlier flag.
        if (descView.getLayout() == null) {
            descView.post(() -> {
                expanded = descView.getLayout().getEllipsisCount(descView.getLineCount() - 1) > 0;
            });
        }
    }

}
