package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.remotecontroller.ui.base.listener.ListenerAdapter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.wangjie.seizerecyclerview.b.c;

/**
 * @desc : 影片详情标题行
 */
public class HotTitleDelegate extends ListenerAdapter {
    c<MovieDetailLineVM> dataSource;

    public HotTitleDelegate(Context context, c<MovieDetailLineVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    /**
     * Every created holder shares this delegate's dataSource. No listener is passed on here,
     * unlike the other delegates.
     */
    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new HotTitleViewHolder(parent, dataSource);
    }
}
