/*
 * Creates the carousel row holder and passes auto-scroll start and stop calls on to it. Because
 * the holder takes the fragment manager when it is built, setFragmentManager has to be called
 * before createViewHolder.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolderOwner;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotViewPagerHolderOwner extends CommonRecycleViewHolderOwner {
    MultiSeizeAdapter<HotItemVM> adapter;
    private FragmentManager fragmentManager;
    /**
     * Only the most recently created holder is kept, so start and stop calls reach that one alone.
     */
    private HotViewPagerHolder hotViewPagerHolder;

    public void setFragmentManager(FragmentManager manager){
        fragmentManager =manager;
    }
    public HotViewPagerHolderOwner(Context context, MultiSeizeAdapter<HotItemVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        hotViewPagerHolder = new HotViewPagerHolder(parent, adapter,fragmentManager);
        hotViewPagerHolder.setOnItemViewHolderListener(onItemViewHolderListener);
        return hotViewPagerHolder;
    }

    public void startAutoScroll(String source) {
        // Calls made before any holder has been created are ignored.
        if (hotViewPagerHolder != null) {
            hotViewPagerHolder.startAutoScroll(source);
        }
    }

    public void stopAutoScroll() {
        if (hotViewPagerHolder != null) {
            hotViewPagerHolder.stopAutoScroll();
        }
    }
}
