/*
 * Shows a brand's detail page as a vertical list of mixed rows. Each BrandDetailItemVM reports its
 * model's type, and the MultiSeizeAdapter uses that number to pick one of five holder owners
 * registered under BrandDetailItemType codes: brand, title, statement, produce and device. The
 * MultiSeizeAdapter is wrapped in a BaseRecyclerAdapter, and that wrapper is set as this view's
 * adapter. Callers fill and refresh rows through getMultiSeizeAdapter or notifyItemChanged.
 */
package com.dalsaria.remotecontroller.ui.branddetail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailBrandHolderOwner;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailDeviceHolderOwner;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailItemType;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailProduceHolderOwner;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailStatementHolderOwner;
import com.dalsaria.remotecontroller.ui.branddetail.adapter.BrandDetailTitleHolderOwner;
import com.dalsaria.remotecontroller.ui.branddetail.vm.BrandDetailItemVM;
import com.dalsaria.remotecontroller.ui.devicesetting.itemdecoration.VerticalItemDecoration;
import com.dalsaria.remotecontroller.ui.message.base.OnItemViewHolderListener;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BrandDetailRecyclerView extends DBVerticalRecyclerView {

    /**
     * Outer adapter set on the view; multiSeizeAdapter is the only seize adapter given to it here.
     */
    BaseRecyclerAdapter baseAdapter;
    /**
     * Holds the row list and maps each item to a holder owner; it is exposed so callers can change
     * the list and send notifications.
     */
    MultiSeizeAdapter<BrandDetailItemVM> multiSeizeAdapter;

    public OnItemViewHolderListener onItemViewHolderListener;

    public BrandDetailRecyclerView(Context context) {
        this(context, null);
    }

    public BrandDetailRecyclerView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initData runs exactly once whether the view is
     * built in code or inflated from a layout.
     */
    public BrandDetailRecyclerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    private void initData(final Context context) {
        multiSeizeAdapter = new MultiSeizeAdapter<>();
        // An item whose type is not one of the five codes registered below has no holder owner to
        // render it.
        multiSeizeAdapter.setGetItemType(brandItemVM -> {
            return brandItemVM.getViewType();
        });
        BrandDetailBrandHolderOwner brandDetailBrandHolderOwner = new BrandDetailBrandHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(BrandDetailItemType.TYPE_BRAND.getCode(), brandDetailBrandHolderOwner);
        BrandDetailTitleHolderOwner brandDetailTitleHolderOwner = new BrandDetailTitleHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(BrandDetailItemType.TYPE_TITLE.getCode(), brandDetailTitleHolderOwner);
        BrandDetailStatementHolderOwner brandDetailStatementHolderOwner = new BrandDetailStatementHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(BrandDetailItemType.TYPE_STATEMENT.getCode(), brandDetailStatementHolderOwner);
        BrandDetailProduceHolderOwner brandDetailProduceHolderOwner = new BrandDetailProduceHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(BrandDetailItemType.TYPE_PRODUCE.getCode(), brandDetailProduceHolderOwner);
        BrandDetailDeviceHolderOwner brandDetailDeviceHolderOwner = new BrandDetailDeviceHolderOwner(context,multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(BrandDetailItemType.TYPE_DEVICE.getCode(), brandDetailDeviceHolderOwner);
        // The layout manager, the decoration and every holder owner are in place before the
        // wrapper adapter is set as the last step.
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new VerticalItemDecoration());
        multiSeizeAdapter.attachToRecyclerView(this);
        baseAdapter = new BaseRecyclerAdapter();
        baseAdapter.setSeizeAdapters(multiSeizeAdapter);
        setAdapter(baseAdapter);
    }

    public MultiSeizeAdapter<BrandDetailItemVM> getMultiSeizeAdapter(){
        return multiSeizeAdapter;
    }

    /**
     * Forwards to the seize adapter rather than the outer BaseRecyclerAdapter, so
     * multiSeizeAdapter interprets the position.
     */
    public void notifyItemChanged(int position) {
        multiSeizeAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
