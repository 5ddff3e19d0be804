// Stand-in for BannerViewPager (com.zhpan.bannerview, com.zhpan.indicator; not served by any registry),
// written from this program's callers: a ViewPager2 of pages bound by a BaseBannerAdapter, turning
// every 3 s while its lifecycle is resumed, with a page indicator and page clicks.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
