/*
 * A vertical list view that shows a feed of GymListModel rows, where each row's item type picks
 * both its layout and its binder in the inner adapter. Callers fill the list through
 * getMultipleItemQuickAdapter(), which wraps menuModelList. Several row types hold nested lists:
 * clicks in those lists, and on the load-more row, are passed up to this view's
 * OnItemClickListener. Selecting a tab, stopping a nested scroll or tapping load-more first checks
 * the WAN connection and then sends a JSON command through SendMessageUtil. When the outer list
 * stops scrolling, it reports its first fully visible position to OnScrollToListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymGameItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymLoadMore;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymTeamModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SendMessageUtil;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameGymRecyclerView extends RecyclerView {
    /**
     * The list handed to the adapter's constructor in initData; rows reach the screen through that
     * adapter.
     */
    private List<GymListModel> menuModelList = new ArrayList<>();

    private boolean isDrag;

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;

    private OnItemClickFilterListener onItemClickFilterListener;

    /**
     * Each constructor passes down to the three-argument one, so initData runs for every way the
     * view is built, in code or from XML.
     */
    public SameGymRecyclerView(Context context) {
        this(context, null);
    }

    public SameGymRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameGymRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super so the RecyclerView is fully built before the layout manager,
        // decoration, adapter and scroll listener are attached.
        initData(context);

    }

    /**
     * If the user is not connected, this shows a toast and returns without sending anything.
     * Otherwise it builds an EtnaData envelope with fixed from and commander values. Its params
     * hold the JSON text of a one-entry map with type 24. The whole envelope is then serialized
     * with the second Gson instance and sent.
     */
    private void controllerRemoteLoadMore() {
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(900);
        etnaData.setCommanderType(6);
        etnaData.setCommanderCode(71);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("type", 24);
        etnaData.setParams(GsonHelper.getGson().toJson(requestMap));
        SendMessageUtil.sendMessage("Universal", "3000", GsonHelper.getOriginalGson().toJson(etnaData));
    }

    /**
     * @param childPosition     list一级下标
     * @param childRowPosition       多排二三级下标
     */
    private void controllerRemoteRightHorizontal(int childPosition,int childRowPosition) {
        // Uses the same connection guard and envelope as controllerRemoteLoadMore; only the params
        // differ. For example, childPosition 2 and childRowPosition 0 give the map {position: 2,
        // subPosition: 0, type: 11}.
        if (!WanConnectionManager.getInstance().isUserConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(900);
        etnaData.setCommanderType(6);
        etnaData.setCommanderCode(71);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("position", childPosition);
        requestMap.put("subPosition", childRowPosition);
        requestMap.put("type", 11);
        etnaData.setParams(GsonHelper.getGson().toJson(requestMap));
        SendMessageUtil.sendMessage("Universal", "3000", GsonHelper.getOriginalGson().toJson(etnaData));
    }


    /**
     * The layout manager is kept in a field because the scroll listener below asks it for visible
     * positions.
     */
    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        // The adapter is stored in a field so getMultipleItemQuickAdapter can return the same
        // instance that is bound here.
        setAdapter(multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports only when scrolling has stopped, not on every frame.
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no row fits fully on screen, so the listener can receive -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 一级列表 滚动监听
                     */
                    if (null != onScrollToListener) {
                        onScrollToListener.onScrollTo(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    }
                }
            }

            // Only calls the superclass; position is reported from onScrollStateChanged instead.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Callers load or replace the outer rows through this adapter and then notify it.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }


    /**
     * Replaces any earlier filter listener; passing null clears it.
     */
    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
    }

    public interface OnItemClickFilterListener {
        void onItemClickFilter(String labelIDs, String areaIDs);
    }

    /**
     * May be null; each place that calls it checks for null first. It receives models from the
     * nested lists and from the load-more row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(BaseModel baseModel);
    }

    private OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * lineNum is an adapter position in this outer list, or -1 as described in the scroll
     * listener.
     */
    public interface OnScrollToListener {
        public void onScrollTo(int lineNum);
    }

    private int scrollTo = 0;

    /**
     * Sets spacing by row view type. Title rows (type 0) get 15 on top and 5 on each side. Types
     * 100 and 11 get 5 on top and on both sides. Every other type gets 5 on top and 0 on the
     * sides, so it spans the full width. All rows get 5 at the bottom. Each value is passed
     * through ResUtil.dip2px.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
                outRect.top = ResUtil.dip2px(15);
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
            } else if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 100
                    || parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 11) {
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
                outRect.top = ResUtil.dip2px(5);
            } else {
                outRect.top = ResUtil.dip2px(5);
                outRect.left = ResUtil.dip2px(0);
                outRect.right = ResUtil.dip2px(0);
            }
            outRect.bottom = ResUtil.dip2px(5);
        }
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<GymListModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(List<GymListModel> data) {
            super(data);
            // Maps each view type to a layout. The six types 32, 61, 22, 39, 3 and 2 share one
            // layout and, in convert, one binder.
            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(11, R.layout.item_gym_recyclerview_11);
            addItemType(206, R.layout.item_gym_recyclerview_206);
            addItemType(201, R.layout.item_gym_type_201);
            addItemType(202, R.layout.item_gym_type_202);
            addItemType(205, R.layout.item_type_205);
            addItemType(32, R.layout.item_gym_recyclerview_32);
            addItemType(61, R.layout.item_gym_recyclerview_32);
            addItemType(22, R.layout.item_gym_recyclerview_32);
            addItemType(39, R.layout.item_gym_recyclerview_32);
            addItemType(3, R.layout.item_gym_recyclerview_32);
            addItemType(2, R.layout.item_gym_recyclerview_32);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, GymListModel item) {
            // 根布局高度自适应
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // An exception in a binder is printed and the row is left only partly bound instead of
            // crashing the list. Examples are get(0) on an empty items list, or a null items list,
            // which parses back to null.
            try {
                switch (helper.getItemViewType()) {
                    case 0:
                        initTitle(helper, item);
                        break;
                    case 100:
                        initTitle100(helper, item);
                        break;
                    case 11:
                        initTitle11(helper, item);
                        break;
                    case 201:
                        initType201(helper, item);
                        break;
                    case 202:
                        initType202(helper, item);//横排两行列表筛选
                        break;
                    case 205:
                        initType205(helper, item);//加载更多
                        break;
                    case 206:
                        initType206Recycler(helper, item);
                        break;
                    case 32:
                    case 61:
                    case 22:
                    case 39:
                    case 3:
                    case 2:
                        initType32Recycler(helper, item);
                        break;
                    // View types not registered above get no binding.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initTitle(BaseViewHolder holder, GymListModel item) {
            TextView textView = holder.getView(R.id.item_same_movie_right__0_tv);
            textView.setText(item.getTitle());
        }

        private void initTitle100(BaseViewHolder holder, GymListModel item) {
            // Serializes items to JSON and parses it back as a typed list, turning whatever form
            // items holds into GymListItemModel objects. Each bind makes new objects.
            List<GymListItemModel> gymListItemModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymListItemModel>>() {
                    }.getType());
            for (GymListItemModel itemModel : gymListItemModelList) {
                // Copies the parent row's type onto each child. Only the first child's title is
                // shown here.
                itemModel.setpType(item.getType());
            }
            TextView textView = holder.getView(R.id.item_same_movie_right_100_tv);
            textView.setText(gymListItemModelList.get(0).getTitle());
        }

        private void initTitle11(BaseViewHolder holder, GymListModel item) {
            List<GymListItemModel> gymListItemModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymListItemModel>>() {
                    }.getType());
            for (GymListItemModel itemModel : gymListItemModelList) {
                itemModel.setpType(item.getType());
            }

            // Shows only the first item's picture. Glide center-crops it, rounds the corners with
            // a radius of dip2px(3) and shows the placeholder drawable while it loads.
            AppCompatImageView imageView = holder.getView(R.id.item_gym_11);
            Glide.with(holder.itemView.getContext())
                    .load(gymListItemModelList.get(0).getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))

                    .into(imageView);

        }

        private void initType32Recycler(BaseViewHolder holder, GymListModel item) {
            List<GymListItemModel> gymListItemModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymListItemModel>>() {
                    }.getType());
            for (GymListItemModel itemModel : gymListItemModelList) {
                itemModel.setpType(item.getType());
            }

            // The click callback is set again on every bind. On a recycled holder this replaces
            // the callback from the previous row, so clicks always go to the current outer
            // listener.
            SameGymLine32RecyclerView sameMovie32RecyclerView = holder.getView(R.id.fragment_same_controller_right);
            //设置item回调
            sameMovie32RecyclerView.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });

            // Clearing before addAll stops a recycled nested list from keeping the previous row's
            // items. notifyDataSetChanged then redraws it in full.
            sameMovie32RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovie32RecyclerView.getMultipleItemQuickAdapter().getData().addAll(gymListItemModelList);
            sameMovie32RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * 球队排名、积分与战绩
         */
        private void initType201(BaseViewHolder holder, GymListModel item) {
            // Only the first team in items is shown. Each stat is shown as a value, a line break
            // and a label. For example, 10 wins, 2 draws and 5 defeats render as "10/2/5", then a
            // new line, then the label.
            List<GymTeamModel> gymTeamModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymTeamModel>>() {
                    }.getType());
            GymTeamModel gymTeamModel = gymTeamModelList.get(0);
            ((TextView) holder.getView(R.id.item_type_201_rank)).setText(gymTeamModel.getRanking() + "\n" + "排名");
            ((TextView) holder.getView(R.id.item_type_201_score)).setText(gymTeamModel.getScore() + "\n" + "积分");
            ((TextView) holder.getView(R.id.item_type_201_compat_gains)).setText(gymTeamModel.getWin() + "/" + gymTeamModel.getDraw() + "/" + gymTeamModel.getDefeat() + "\n" + "胜/平/负");
            ((TextView) holder.getView(R.id.item_type_201_name)).setText(gymTeamModel.getTitle());
            ((TextView) holder.getView(R.id.item_type_201_name_py)).setText(gymTeamModel.getName());
            ((TextView) holder.getView(R.id.item_type_201_tag)).setText(gymTeamModel.getCpt());
        }

        /**
         * Builds one tab per entry in items. Each tab's own items fill the nested list when that
         * tab is selected.
         */
        private void initType202(BaseViewHolder holder, GymListModel item) {
            List<GymListModel> gymTypeModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymListModel>>() {
                    }.getType());
            TabLayout tabLayout = holder.getView(R.id.item_type_202_tabLayout);
            // Removes the tabs from the holder's previous binding before new ones are built.
            tabLayout.removeAllTabs();
            SameGymLine202RecyclerView recyclerView = holder.getView(R.id.item_type_202_recyclerview);
            // A tag keyed by the TabLayout's id marks whether this TabLayout already has the
            // listener, so rebinding a recycled holder does not stack more listeners.
            boolean firstBind = tabLayout.getTag(R.id.item_type_202_tabLayout) == null;
            // Stored on every bind. The listener reads the current list from this tag rather than
            // capturing it, so it follows the latest data after a rebind.
            tabLayout.setTag(R.id.item_type_202_tabLayout, gymTypeModelList);
            if (firstBind) tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FFFFFF));
                    tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(View.VISIBLE);
                    // Selecting a tab highlights it and replaces the nested data with that tab's
                    // items, parsed as GymGameItemModel. It then sends the tab index with
                    // subPosition 0. For example, selecting the third tab sends position 2,
                    // subPosition 0.
                    recyclerView.getMultipleItemQuickAdapter().getData().clear();
                    int selectPosition = tabLayout.getSelectedTabPosition();
                    List<GymListModel> currentTypeModelList = (List<GymListModel>) tabLayout.getTag(R.id.item_type_202_tabLayout);
                    List<GymGameItemModel> topTitleModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(currentTypeModelList.get(selectPosition).getItems()),
                            new TypeToken<List<GymGameItemModel>>() {
                            }.getType());
                    recyclerView.getMultipleItemQuickAdapter().getData().addAll(topTitleModelList);
                    recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();

                    controllerRemoteRightHorizontal(tabLayout.getSelectedTabPosition(),0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.a54_black));
                    tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            for (GymListModel gymListModel : gymTypeModelList) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setText(gymListModel.getTitle());
                // Tabs are added unselected, so building them does not select any tab; the delayed
                // task below picks the first one.
                tabLayout.addTab(tab,false);
            }
            // Selects the first tab after 500 ms; that selection is what fills the nested list
            // through the listener above. getTabAt(0) is null when items produced no tabs, and
            // then nothing is selected.
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                    if (firstTab != null) {
                        firstTab.select();
                    }
                }
            },500);
            //设置item回调
            recyclerView.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            /**
             * 二级列表 滚动监听
             */
            recyclerView.setOnScrollToListener(position -> {
                controllerRemoteRightHorizontal(tabLayout.getSelectedTabPosition(), position);
            });
        }

        /**
         * Uses only the first entry. Its text labels the row, and the row's adapter position is
         * stored on the model so the click listener can tell which row was tapped.
         */
        private void initType205(BaseViewHolder holder, GymListModel item) {
            List<GymLoadMore> gymLoadMoreList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymLoadMore>>() {
                    }.getType());
            ((TextView) holder.getView(R.id.item_type_205_tv)).setText(gymLoadMoreList.get(0).getTitle());
            gymLoadMoreList.get(0).setPosition(holder.getAdapterPosition());

            // Set again on every bind, so a recycled row's click refers to its current model. A
            // tap first forwards the model and then sends the load-more command, which is skipped
            // when the user is offline.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(gymLoadMoreList.get(0));
                    }
                    controllerRemoteLoadMore();
                }
            });
        }

        /**
         * Works like initType32Recycler, but parses items as GymGameItemModel, sets no parent
         * type, and also reports nested scroll positions.
         */
        private void initType206Recycler(BaseViewHolder holder, GymListModel item) {
            List<GymGameItemModel> gymGameItemModelList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems())
                    , new TypeToken<List<GymGameItemModel>>() {
                    }.getType());

            SameGymLine206RecyclerView sameMovie32RecyclerView = holder.getView(R.id.fragment_same_controller_right);
            //设置item回调
            sameMovie32RecyclerView.setOnItemClickListener(baseModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });

            sameMovie32RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovie32RecyclerView.getMultipleItemQuickAdapter().getData().addAll(gymGameItemModelList);
            sameMovie32RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();

            /**
             * 二级列表 滚动监听
             */
            sameMovie32RecyclerView.setOnScrollToListener(position -> {
                // The outer adapter position is read when scrolling stops, not at bind time, so it
                // stays right after the row is recycled or moved. For example, outer row 4
                // scrolled to nested item 7 sends position 4, subPosition 7.
                controllerRemoteRightHorizontal(holder.getAdapterPosition(), position);
            });
        }
    }

}
