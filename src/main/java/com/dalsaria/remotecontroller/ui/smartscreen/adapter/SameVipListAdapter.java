/*
 * Outer list adapter whose rows each hold a nested RecyclerView. For every row, bindNestedList
 * reads the row's item type. It asks sameVipListItemAdapterFactory for the child adapter, layout
 * manager and item decoration registered under that type, then fills the nested list with the
 * row's items. The constructor registers types 8 and 1 as a 6-column grid of
 * SameVipListItemAdapter8, and type 41 as a 4-column grid of SameVipListItemAdapter41. These
 * registrations are in place before any row can bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.device.itemdecoration.GridItemDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.xlog.XLog;

import java.util.List;

public class SameVipListAdapter extends BaseQuickAdapter<SameVipModel.ListBean<SecondVideoModel>, BaseViewHolder> {
    /**
     * Holds the per-type registrations made in the constructor; each outer adapter owns its own
     * factory.
     */
    private final SameVipListItemAdapterFactory sameVipListItemAdapterFactory = new SameVipListItemAdapterFactory();
    private static final String TAG = SameVipListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, SameVipModel.ListBean<SecondVideoModel> item) {
        //产生嵌套list的item view操作
        bindNestedList(helper, item);

    }

    public SameVipListAdapter(int layoutResId) {
        super(layoutResId);
        sameVipListItemAdapterFactory.registerAdapter(8, SameVipListItemAdapter8.class);
        // No context exists before the adapter is attached to a list; GridLayoutManager does not need one.
        sameVipListItemAdapterFactory.registerLayoutManager(8, new GridLayoutManagerFactory(null, 6));
        sameVipListItemAdapterFactory.registerDecoration(8, new GridItemDecorationFactory());

        // Type 1 is wired to SameVipListItemAdapter8, not SameVipListItemAdapter1, so it renders
        // exactly like type 8.
        sameVipListItemAdapterFactory.registerAdapter(1, SameVipListItemAdapter8.class);
        sameVipListItemAdapterFactory.registerLayoutManager(1, new GridLayoutManagerFactory(null, 6));
        sameVipListItemAdapterFactory.registerDecoration(1, new GridItemDecorationFactory());

        sameVipListItemAdapterFactory.registerAdapter(41, SameVipListItemAdapter41.class);
        sameVipListItemAdapterFactory.registerLayoutManager(41, new GridLayoutManagerFactory(null, 4));
        sameVipListItemAdapterFactory.registerDecoration(41, new GridItemDecorationFactory());
    }

    protected void bindNestedList(BaseViewHolder holder, SameVipModel.ListBean<SecondVideoModel> item) {
        // Marks the holder as not recyclable, so each outer row keeps the nested list it was given
        // instead of handing it to another row.
        holder.setIsRecyclable(false);
        RecyclerView recyclerView = holder.getView(R.id.rv);
        int itemType = item.getItemType();
        XLog.debug(TAG, "itemType:" + itemType);
        BaseQuickAdapter baseQuickAdapter = sameVipListItemAdapterFactory.getAdapter(itemType);

        RecyclerView.LayoutManager layoutManager = sameVipListItemAdapterFactory.getLayoutManager(itemType);
        RecyclerView.ItemDecoration itemDecoration = sameVipListItemAdapterFactory.getItemDecoration(itemType);
        List<SecondVideoModel> items = item.getItems();
        // A row whose type yields no adapter or layout manager, or whose item list is null or
        // empty, leaves the nested list untouched.
        if (baseQuickAdapter != null && items != null && items.size() > 0 && layoutManager != null) {
            XLog.debug(TAG, "adapter :" + baseQuickAdapter.getClass().getSimpleName());
            if (itemDecoration != null) {
                // 先移除已有的分割线，避免重复绑定时间隔叠加
                int itemDecorationCount = recyclerView.getItemDecorationCount();
                // Always removes index 0, because each removal shifts the remaining decorations
                // down; removing at i would skip every other one.
                for (int i = 0; i < itemDecorationCount; i++) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setList(item.getItems());
        }
    }


    private static class GridLayoutManagerFactory extends SameVipListItemAdapterFactory.LayoutManagerFactory {
        private int spanCount;
        private Context context;

        public GridLayoutManagerFactory(Context context, int spanCount) {
            this.context = context;
            this.spanCount = spanCount;
        }

        /**
         * Returns a new GridLayoutManager with spanCount columns on each call, since a layout
         * manager can be attached to only one RecyclerView at a time.
         */
        @Override
        RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(context, spanCount);
        }
    }

    private static class GridItemDecorationFactory extends SameVipListItemAdapterFactory.ItemDecorationFactory {

        @Override
        RecyclerView.ItemDecoration createItemDecoration() {
            return new GridItemDecoration();
        }
    }
}
