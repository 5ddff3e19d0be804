/*
 * Shows the home screen as a vertical list of sections, each a HomeTypeModel whose item type picks
 * one of five registered row layouts. The outer view and HomeTypeAdapter share one
 * CopyOnWriteArrayList, so setHomeTypeModels replaces its contents in place and then asks the
 * adapter to redraw every row. Each bound section row holds its own nested list view, filled from
 * the model's box, app or strategy list. In the special and system sections, the title, arrow and
 * red dot open a full-list screen. Taps inside the rows go up through a single HomeItemListener,
 * which may be unset.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllActivity;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeRecyclerView extends RecyclerView {
    /**
     * Backing list handed to the adapter in init and only ever mutated in place, never reassigned,
     * so the adapter keeps reading the same list. Being copy-on-write, iterators taken from
     * getHomeTypeModels see a snapshot even while setHomeTypeModels replaces the contents.
     */
    private CopyOnWriteArrayList<HomeTypeModel> homeTypeModels = new CopyOnWriteArrayList<>();
    private HomeTypeAdapter adapter;
    /**
     * Receiver for all header and item taps; it may stay null, and every callback site checks it
     * before calling.
     */
    private HomeItemListener listener;

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor, since the one- and two-argument ones delegate to the
     * three-argument one. It sets a top-to-bottom linear layout, a 10dp gap above each row, and an
     * adapter bound to the shared list.
     */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new TopSpaceDecoration());
        setAdapter(adapter = new HomeTypeAdapter(homeTypeModels));
    }

    public HomeTypeAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Exposes the live backing list; changes made through it reach the screen only once the
     * adapter is notified.
     */
    public CopyOnWriteArrayList<HomeTypeModel> getHomeTypeModels() {
        return homeTypeModels;
    }

    /**
     * A null argument is ignored and the current sections stay, while an empty list clears them
     * all. Contents are copied into the existing list rather than swapping the reference, because
     * the adapter holds that reference. All rows are then rebound through notifyDataSetChanged.
     */
    public void setHomeTypeModels(List<HomeTypeModel> homeTypeModels) {
        if (homeTypeModels == null) {
            return;
        }
        this.homeTypeModels.clear();
        this.homeTypeModels.addAll(homeTypeModels);

        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns all callbacks off.
     */
    public void setOnItemAddListener(HomeItemListener listener) {
        this.listener = listener;
    }


    /**
     * Adds 10dp above every row, the first included, with no side or bottom spacing.
     */
    private class TopSpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.top = DisplayUtils.dpToPx(10.0F);
        }
    }

    /**
     * Callbacks for taps on section headers and on items inside the nested lists, implemented by
     * whoever owns the home screen.
     */
    public interface HomeItemListener {
        void onHomeTypeClick(int position, HomeTypeModel homeTypeModel);

        void onAppClick(AppInfoModel app);

        void onAppMoreClick();

        void onFunItemClick(int position, FunModel item);

        void onFunItemAdd(int position, FunModel item);

        void onStrategyClick(StrategyModel m);
    }

    /**
     * Maps each HomeTypeModel item type to a row layout; TYPE_DEFAULT gets a layout here but no
     * binding in convert.
     */
    public class HomeTypeAdapter extends BaseMultiItemQuickAdapter<HomeTypeModel, BaseViewHolder> {
        public HomeTypeAdapter(List<HomeTypeModel> data) {
            super(data);
            addItemType(HomeTypeModel.TYPE_DEFAULT, R.layout.item_default);
            addItemType(HomeTypeModel.TYPE_FUN_SPECIAL, R.layout.item_home_type_special);
            addItemType(HomeTypeModel.TYPE_FUN_SYSTEM, R.layout.item_home_type_system);
            addItemType(HomeTypeModel.TYPE_FUN_APP, R.layout.item_home_type_app);
            addItemType(HomeTypeModel.TYPE_FUN_STRATEGY, R.layout.item_home_type_strategy);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTypeModel homeTypeModel) {
            // Dispatches by item type; TYPE_DEFAULT and any other value leave the inflated layout
            // as it is.
            switch (homeTypeModel.getItemType()) {
                case HomeTypeModel.TYPE_FUN_SPECIAL:
                    bindSpecialType(helper, homeTypeModel);
                    break;
                case HomeTypeModel.TYPE_FUN_SYSTEM:
                    bindSystemType(helper, homeTypeModel);
                    break;
                case HomeTypeModel.TYPE_FUN_APP:
                    bindAppType(helper, homeTypeModel);
                    break;
                case HomeTypeModel.TYPE_FUN_STRATEGY:
                    bindStrategyType(helper, homeTypeModel);
                    break;
                default:
                    break;
            }

        }

        /**
         * Binds a special-functions section: the red dot follows the model, the nested list takes
         * the box list, and the title, arrow and red dot all start SpecialAllActivity and then
         * report onHomeTypeClick.
         */
        private void bindSpecialType(BaseViewHolder helper, HomeTypeModel homeTypeModel) {
            TextView title = helper.getView(R.id.item_home_title_sub);
            ImageView redDot = helper.getView(R.id.redDot);
            ImageView more = helper.getView(R.id.item_home_title_drawable);
            redDot.setVisibility(homeTypeModel.isShowRed() ? VISIBLE : INVISIBLE);
            View mIndicator = helper.getView(R.id.indicator);
            LinearLayout indicatorParent = helper.getView(R.id.indicator_parent);
            SpecialHorizontalRecyclerView horizontalRecyclerView = helper.getView(R.id.item_list);
            // setList replaces the nested adapter's data with this section's box list.
            horizontalRecyclerView.getMultipleItemQuickAdapter().setList(homeTypeModel.getBoxModelList());
            horizontalRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // The indicator track is hidden for a null list and for four or fewer items; INVISIBLE
            // keeps its space in the layout.
            indicatorParent.setVisibility(homeTypeModel.getBoxModelList() != null && homeTypeModel.getBoxModelList().size() > 4 ? VISIBLE : INVISIBLE);
            horizontalRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalDistance = recyclerView.computeHorizontalScrollRange();
                    int scrollDistance = recyclerView.computeHorizontalScrollOffset();
                    // Progress is the offset divided by the scrollable distance, range minus
                    // visible extent, running from 0 at the left end to 1 at the right. For
                    // example, range 1000, extent 400 and offset 300 give 300 / 600 = 0.5, so the
                    // indicator moves 4.5dp of its 9dp travel.
                    float progress = (float) (scrollDistance * 1.0 / (totalDistance - recyclerView.computeHorizontalScrollExtent()));
                    mIndicator.setTranslationX(progress * DisplayUtils.dpToPx(9.0F));
                }
            });
            more.setOnClickListener(view -> {
                SpecialAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it gives the row's current
                    // place rather than its place when bound.
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });
            title.setOnClickListener(view -> {
                SpecialAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });
            redDot.setOnClickListener(v -> {
                SpecialAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });

            // Item taps in this section are reported as onFunItemClick, whereas the system section
            // reports them as onFunItemAdd.
            horizontalRecyclerView.setOnItemAddListener((position, item) -> {
                if (listener != null) {
                    listener.onFunItemClick(position, item);
                }
            });
        }

        /**
         * Binds a system-functions section like the special one, except that header taps open
         * SystemAllActivity and nested item taps go to onFunItemAdd.
         */
        private void bindSystemType(BaseViewHolder helper, HomeTypeModel homeTypeModel) {
            TextView title = helper.getView(R.id.item_home_title_sub);
            ImageView redDot = helper.getView(R.id.redDot);
            redDot.setVisibility(homeTypeModel.isShowRed() ? VISIBLE : INVISIBLE);
            View mIndicator = helper.getView(R.id.indicator);
            LinearLayout indicatorParent = helper.getView(R.id.indicator_parent);
            SystemHorizontalRecyclerView horizontalRecyclerView = helper.getView(R.id.item_list);
            horizontalRecyclerView.getMultipleItemQuickAdapter().setList(homeTypeModel.getBoxModelList());
            horizontalRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            indicatorParent.setVisibility(homeTypeModel.getBoxModelList() != null && homeTypeModel.getBoxModelList().size() > 4 ? VISIBLE : INVISIBLE);
            horizontalRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalDistance = recyclerView.computeHorizontalScrollRange();
                    int scrollDistance = recyclerView.computeHorizontalScrollOffset();
                    // Same progress as the special section: offset over range minus extent, scaled
                    // to 9dp of indicator travel.
                    float progress = (float) (scrollDistance * 1.0 / (totalDistance - recyclerView.computeHorizontalScrollExtent()));
                    mIndicator.setTranslationX(progress * DisplayUtils.dpToPx(9.0F));
                }
            });
            ImageView more = helper.getView(R.id.item_home_title_drawable);
            title.setOnClickListener(view -> {
                SystemAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });
            more.setOnClickListener(view -> {
                SystemAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });
            redDot.setOnClickListener(v -> {
                SystemAllActivity.start(helper.itemView.getContext());
                if (listener != null) {
                    listener.onHomeTypeClick(helper.getAdapterPosition(), homeTypeModel);
                }
            });

            horizontalRecyclerView.setOnItemAddListener((position, item) -> {
                if (listener != null) {
                    listener.onFunItemAdd(position, item);
                }
            });
        }

        /**
         * Binds the app section from the model's app list; the title and arrow only call
         * onAppMoreClick without starting any screen here, and no red dot is set.
         */
        private void bindAppType(BaseViewHolder helper, HomeTypeModel homeTypeModel) {
            View mIndicator = helper.getView(R.id.indicator);
            LinearLayout indicatorParent = helper.getView(R.id.indicator_parent);
            TextView title = helper.getView(R.id.item_home_title_sub);
            title.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAppMoreClick();
                }
            });
            ImageView more = helper.getView(R.id.item_home_title_drawable);
            more.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAppMoreClick();
                }
            });
            AppHorizontalRecyclerView horizontalRecyclerView = helper.getView(R.id.item_list);
            horizontalRecyclerView.getMultipleItemQuickAdapter().setList(homeTypeModel.getAppInfoList());
            horizontalRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // The indicator shows only when there are more than four apps.
            indicatorParent.setVisibility(homeTypeModel.getAppInfoList() != null && homeTypeModel.getAppInfoList().size() > 4 ? VISIBLE : INVISIBLE);
            horizontalRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalDistance = recyclerView.computeHorizontalScrollRange();
                    int scrollDistance = recyclerView.computeHorizontalScrollOffset();
                    float progress = (float) (scrollDistance * 1.0 / (totalDistance - recyclerView.computeHorizontalScrollExtent()));
                    mIndicator.setTranslationX(progress * DisplayUtils.dpToPx(9.0F));
                }
            });

            // A tapped app is passed straight to onAppClick.
            horizontalRecyclerView.setOnItemAddListener(appInfoModel -> {
                if (listener != null) {
                    listener.onAppClick(appInfoModel);
                }
            });

        }

        /**
         * Strategy rows have no header taps and no scroll indicator; they only fill the nested
         * list from the strategy list and forward item taps to onStrategyClick.
         */
        private void bindStrategyType(BaseViewHolder helper, HomeTypeModel homeTypeModel) {
            StrategyRecyclerView horizontalRecyclerView = helper.getView(R.id.item_list);
            horizontalRecyclerView.getMultipleItemQuickAdapter().setList(homeTypeModel.getStrategyList());
            horizontalRecyclerView.setOnItemAddListener(strategyModel -> {
                if (listener != null) {
                    listener.onStrategyClick(strategyModel);
                }
            });
        }
    }
}
