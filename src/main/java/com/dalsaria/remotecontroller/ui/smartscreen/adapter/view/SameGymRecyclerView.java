/*
 * Shows a vertical feed of GymListModel rows and picks a layout for each row by its numeric type.
 * A row can hold a nested list, tabs, an image or text. Each row's generic item payload goes
 * through a Gson round trip to become the concrete model its layout needs. Clicks are passed to
 * one OnGymItemClickListener. When the outer list settles, its position goes to
 * OnScrollToListener. Scrolling a nested list or picking a tab sends a command-71 launcher message
 * over the WAN connection, and a load-more click sends a type-24 command. The adapter and the
 * outer view share the items list, and callers fill rows through getMultipleItemQuickAdapter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymGameItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymLoadMore;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymTeamModel;
import com.dalsaria.remotecontroller.ui.widget.TabLayout;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameGymRecyclerView extends RecyclerView {

    private SameGymRecyclerView.OnScrollToListener scrollToListener;
    private SameGymRecyclerView.OnGymItemClickListener itemClickListener;
    private SameGymRecyclerView.GymAdapter adapter;
    /**
     * Handed to the GymAdapter in init, so the rows the adapter shows start from this list object.
     */
    private List<GymListModel> items = new ArrayList();
    /**
     * Kept as a field because the scroll listener asks it for the first fully visible position.
     */
    private LinearLayoutManager layoutManager;
    private SameGymRecyclerView.OnItemClickFilterListener filterListener;

    public void setOnItemClickFilterListener(SameGymRecyclerView.OnItemClickFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setOnScrollToListener(SameGymRecyclerView.OnScrollToListener scrollToListener) {
        this.scrollToListener = scrollToListener;
    }

    public void setOnItemClickListener(SameGymRecyclerView.OnGymItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameGymRecyclerView(Context context) {
        this(context, null);
    }

    public SameGymRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once for each way the view can be
     * created.
     */
    public SameGymRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        // The decoration must be added before rows are laid out so every row gets its
        // type-dependent spacing from the first pass.
        addItemDecoration(new SameGymRecyclerView.SpaceItemDecoration());
        adapter = new SameGymRecyclerView.GymAdapter(items);
        setAdapter(adapter);

        // Reports only when scrolling comes to rest. The listener gets one position per gesture,
        // not one per frame.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollToListener != null) {
                            // findFirstCompletelyVisibleItemPosition returns
                            // RecyclerView.NO_POSITION (-1) when no row is fully visible, for
                            // example when one row is taller than the view, so listeners must
                            // accept -1.
                            scrollToListener.onScrollTo(layoutManager.findFirstCompletelyVisibleItemPosition());
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }



    /**
     * Callers use this to add rows and call notify methods, because the view has no setter of its
     * own for its data.
     */
    public SameGymRecyclerView.GymAdapter getMultipleItemQuickAdapter() {
        return this.adapter;
    }

    private int selectedIndex = 0;

    public interface OnItemClickFilterListener {

    }

    /**
     * Each row's view type is its model's item type, and the number registered here picks the
     * layout to inflate. Types 32, 61, 22, 39, 3 and 2 share one layout and one binder.
     */
    public class GymAdapter extends BaseMultiItemQuickAdapter<GymListModel, BaseViewHolder> {

        public GymAdapter(List<GymListModel> data) {
            super(data);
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
        protected void convert(BaseViewHolder helper, GymListModel item) {
            // Each row is reset to wrap its content before binding, so a row whose height was set
            // elsewhere is sized again from its own content.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any binder failure is only logged, and the row keeps whatever its recycled views
            // last showed. Examples are an empty items list hitting get(0), or a layout missing an
            // expected view.
            try {
                switch (helper.getItemViewType()) {
                    case 2:
                    case 3:
                    case 32:
                    case 61:
                    case 22:
                    case 39:
                        bindType32(helper, item);
                        break;
                    case 0:
                        bindTitle(helper, item);
                        break;
                    case 100:
                        bindType100(helper, item);
                        break;
                    case 11:
                        bindType11(helper, item);
                        break;
                    case 201:
                        bindType201(helper, item);
                        break;
                    case 202:
                        bindType202(helper, item);
                        break;
                    case 205:
                        bindType205(helper, item);
                        break;
                    case 206:
                        bindType206(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds one tab per sub-group of the row. Selecting a tab loads that group's games into
         * the nested list and tells the remote side which tab is active.
         */
        private void bindType202(BaseViewHolder helper, GymListModel item) {
            // Serializing the generic items and parsing them back as List<GymListModel> gives each
            // entry a concrete type, so its title and its own items can be read.
            List<GymListModel> line202Items = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymListModel>>() {
            }.getType());
            TabLayout tabLayout = helper.getView(R.id.item_type_202_tabLayout);
            // Tabs are rebuilt on every bind. Removing the old ones first stops a recycled holder
            // from piling up duplicate tabs.
            tabLayout.removeAllTabs();
            SameGymLine202RecyclerView line202RecyclerView = helper.getView(R.id.item_type_202_recyclerview);
            // The tag keyed by the TabLayout id holds the newest row's groups. The selection
            // listener is attached only on the first bind, when the tag is still null. Because it
            // reads the tag at selection time, a recycled holder shows the current row's data and
            // not the data seen at first bind.
            boolean listenerAdded = tabLayout.getTag(R.id.item_type_202_tabLayout) != null;
            tabLayout.setTag(R.id.item_type_202_tabLayout, line202Items);
            if (!listenerAdded) tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FFFFFF));
                    tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(View.VISIBLE);
                    // Replaces the nested list's contents wholesale. For example, choosing tab 1
                    // re-parses current.get(1).getItems() as List<GymGameItemModel> and shows only
                    // those.
                    line202RecyclerView.getMultipleItemQuickAdapter().getData().clear();
                    int p = tabLayout.getSelectedTabPosition();
                    List<GymListModel> current = (List<GymListModel>) tabLayout.getTag(R.id.item_type_202_tabLayout);
                    List<GymGameItemModel> line202Items1 = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(current.get(p).getItems()), new TypeToken<List<GymGameItemModel>>() {
                    }.getType());
                    line202RecyclerView.getMultipleItemQuickAdapter().getData().addAll(line202Items1);
                    line202RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
                    // Reports the selected tab index as position, with subPosition 0 because the
                    // nested list has just been refilled from its start.
                    sendSameGymRequest(tabLayout.getSelectedTabPosition(), 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a54_black));
                    tab.getCustomView().findViewById(R.id.tab_content_bg).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Tabs are added with setSelected false, so building them does not fire onTabSelected
            // for each one.
            for (int i = 0; i < line202Items.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_item_tab_divider);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_content)).setText(line202Items.get(i).getTitle());
                tabLayout.addTab(tab, false);
            }
            // The first tab is selected 500 ms later, which fires onTabSelected and fills the
            // nested list. If the row has no groups, getTabAt(0) is null and the nested list is
            // left as cleared by nothing new.
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab first = tabLayout.getTabAt(0);
                    if (first != null) {
                        first.select();
                    }
                }
            }, 500);
            line202RecyclerView.setOnItemClickListener(model -> onTabGameClick(model));
            line202RecyclerView.setOnScrollToListener(i -> onLine202Scroll(tabLayout, i));
        }

        private void onTabGameClick(GymGameItemModel model) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(model);
            }
        }

        /**
         * Pairs the active tab index with the nested list's first fully visible position, so the
         * remote side gets both levels of the scroll.
         */
        private void onLine202Scroll(TabLayout tabLayout, int position) {
            sendSameGymRequest(tabLayout.getSelectedTabPosition(), position);
        }

        /**
         * Shows only the first team in the row. Each stat is a value with its label on the next
         * line. Win, draw and defeat are joined with slashes, so 5 wins, 2 draws and 1 defeat read
         * as 5/2/1 above the label.
         */
        private void bindType201(BaseViewHolder helper, GymListModel item) {
            List<GymTeamModel> itemList = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymTeamModel>>() {
            }.getType());
            GymTeamModel bean = itemList.get(0);
            ((TextView) helper.getView(R.id.item_type_201_rank)).setText(itemList.get(0).getRanking() + "\n排名");
            ((TextView)helper.getView(R.id.item_type_201_score)).setText(itemList.get(0).getScore()+"\n积分");
            ((TextView)helper.getView(R.id.item_type_201_compat_gains)).setText( bean.getWin() + "/" + bean.getDraw() + "/" + bean.getDefeat()+"\n胜/平/负");
            ((TextView)helper.getView(R.id.item_type_201_name)).setText(bean.getTitle());
            ((TextView)helper.getView(R.id.item_type_201_name_py)).setText(bean.getName());
            ((TextView)helper.getView(R.id.item_type_201_tag)).setText(bean.getCpt());
        }

        private void bindTitle(BaseViewHolder helper, GymListModel item) {
            ((TextView) helper.getView(R.id.item_same_movie_right__0_tv)).setText(item.getTitle());
        }

        /**
         * Displays the title of the first parsed entry only. An empty items list throws here, and
         * convert catches it.
         */
        private void bindType100(BaseViewHolder helper, GymListModel item) {
            List<GymListItemModel> line100ListItems = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymListItemModel>>() {
            }.getType());
            for (GymListItemModel x : line100ListItems) {
                x.setpType(item.getType());
            }
            ((TextView) helper.getView(R.id.item_same_movie_right_100_tv)).setText(line100ListItems.get(0).getTitle());
        }

        /**
         * Loads the first entry's picture. CenterCrop runs before RoundedCorners, so the 3 dp
         * corners are cut on the cropped bitmap, and the placeholder shows while the image loads.
         */
        private void bindType11(BaseViewHolder helper, GymListModel item) {
            List<GymListItemModel> line11ListItems = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymListItemModel>>() {
            }.getType());
            for (GymListItemModel temp : line11ListItems) {
                temp.setpType(item.getType());
            }
            AppCompatImageView appCompatImageView = helper.getView(R.id.item_gym_11);
            Glide.with(helper.itemView.getContext())
                    .load(line11ListItems.get(0).getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(appCompatImageView);
        }

        /**
         * Parsed entries are stamped with the parent row's type before they go into the nested
         * list. The same objects reach the click listener, so each clicked model carries that
         * type.
         */
        private void bindType32(BaseViewHolder helper, GymListModel item) {
            List<GymListItemModel> fillteritems = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymListItemModel>>() {
            }.getType());
            for (GymListItemModel temp : fillteritems) {
                temp.setpType(item.getType());
            }
            SameGymLine32RecyclerView line32RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            // The click handler is set on every bind, so the nested list always forwards to this
            // adapter's itemClickListener field, whatever it currently holds.
            line32RecyclerView.setOnItemClickListener(model -> onLine32ItemClick(model));
            // Clear, addAll and notify replace the nested contents entirely, so a recycled nested
            // list never mixes rows from two parents.
            line32RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line32RecyclerView.getMultipleItemQuickAdapter().getData().addAll(fillteritems);
            line32RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void onLine32ItemClick(GymListItemModel model) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(model);
            }
        }

        /**
         * Same pattern as the type-32 binder but with game models. Nested scroll stops are
         * reported together with this row's position in the outer list.
         */
        private void bindType206(BaseViewHolder helper, GymListModel item) {
            List<GymGameItemModel> fillteritems = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymGameItemModel>>() {
            }.getType());
            SameGymLine206RecyclerView line206RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line206RecyclerView.setOnItemClickListener(model -> onLine206GameClick(model));
            line206RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line206RecyclerView.getMultipleItemQuickAdapter().getData().addAll(fillteritems);
            line206RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            line206RecyclerView.setOnScrollToListener(i -> onLine206Scroll(helper, i));
        }

        private void onLine206GameClick(GymGameItemModel model) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(model);
            }
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the row is being removed or awaiting
         * layout, and in that case -1 is sent as position.
         */
        private void onLine206Scroll(BaseViewHolder helper, int position) {
            sendSameGymRequest(helper.getAdapterPosition(), position);
        }

        /**
         * Load-more row. The model records this row's adapter position so the click listener can
         * tell where the trigger sits.
         */
        private void bindType205(BaseViewHolder helper, GymListModel item) {
            List<GymLoadMore> itemdata = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(item.getItems()), new TypeToken<List<GymLoadMore>>() {
            }.getType());
            ((TextView) helper.getView(R.id.item_type_205_tv)).setText(itemdata.get(0).getTitle());
            itemdata.get(0).setPosition(helper.getAdapterPosition());
            // A click both notifies the listener and sends the type-24 request. If no listener is
            // set, the request is still sent.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemdata.get(0));
                    }
                    sendMoreRequest();
                }
            });
        }
    }

    /**
     * Drops the request with a toast when the WAN link is down, so nothing is queued for later.
     */
    private void sendSameGymRequest(int position, int subPosition) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        // Params are serialized into a string and then embedded in the envelope. For tab 2
        // scrolled to nested item 4, they carry position 2, subPosition 4 and type 11.
        Map p = new HashMap();
        p.put("position", position);
        p.put("subPosition", subPosition);
        p.put("type", 11);
        data.setParams(GsonProvider.getAdaptedGson().toJson(p));
        // The whole envelope is serialized with the plain Gson instance and sent as a long message
        // on the Universal channel under MAGIC_CONTROL.
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Uses the same connection check and command-71 envelope as sendSameGymRequest, but its params
     * carry only type 24, with no positions.
     */
    private void sendMoreRequest() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(getContext(), RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        Map p = new HashMap();
        p.put("type", 24);
        data.setParams(GsonProvider.getAdaptedGson().toJson(p));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Title rows (type 0) get 15 dp above and 5 dp at the sides. Types 100 and 11 get 5 dp on all
     * sides. Every other type runs edge to edge with 5 dp above. All rows get 5 dp below.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The view type is looked up from the child's adapter position on each call, so
            // spacing follows the row's current type after rebinding.
            if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
                outRect.top = DisplayUtils.dpToPx(15.0F);
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 100
                    || parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 11) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
                outRect.top = DisplayUtils.dpToPx(5.0F);
            } else {
                outRect.top = DisplayUtils.dpToPx(5.0F);
                outRect.left = DisplayUtils.dpToPx(0.0F);
                outRect.right = DisplayUtils.dpToPx(0.0F);
            }
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }

    }

    /**
     * Takes BaseModel, so game, list-item and load-more models from the different row types all go
     * through this one callback.
     */
    public interface OnGymItemClickListener {
        void onItemClick(BaseModel model);
    }

    /**
     * pos is a first fully visible index and can be -1 when no row is fully visible.
     */
    public interface OnScrollToListener {
        void onScrollTo(int pos);
    }
}
