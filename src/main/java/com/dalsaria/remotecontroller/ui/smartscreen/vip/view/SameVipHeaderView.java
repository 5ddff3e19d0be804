/*
 * Builds a header that fills the window height and shows a profile with VIP figures, a row of
 * title tabs and a horizontal, start-snapping strip of pictures whose first item sets the large
 * backdrop images. `setHeaderModel` is the entry point: it stores the model, builds the tabs once,
 * fills the profile views, loads the strip into the adapter and arranges for empty trailing items
 * to be appended after the first layout. Tab selections, strip clicks and the strip's resting
 * position go out through the three listener interfaces. When the strip stops scrolling, the
 * backdrop is swapped to the first fully visible item's images.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.AroundSpacesItemDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.StartSnapHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipHeaderModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipListModel;
import com.dalsaria.xlog.XLog;
import com.google.android.material.tabs.TabLayout;
import com.ralrerix.ralrerix_base_util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item-click listener, so clicks on the strip arrive in `onItemClick` below.
 */
public class SameVipHeaderView extends FrameLayout implements OnItemClickListener {
    private static final String TAG = SameVipHeaderView.class.getSimpleName();
    private OnBottomItemClickListener onBottomItemClickListener;
    private OnBottomSelectedChangedListener onBottomSelectedChangedListener;
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Holds the list object given to both the adapter and `BgListener` at construction.
     */
    private List<SameVipListModel> bottomList = new ArrayList<>();
    private ImageView ivBg;
    private ImageView ivRight1;
    private ImageView ivRight2;
    /**
     * One-shot flag for the global layout listener: it stays true until the empty trailing items
     * have been appended once.
     */
    private boolean needAddEmpty = true;
    private ImageView ivPortrait;
    private TextView tvName;
    private TextView tvSummary;
    private TextView tvActiveVip;
    private TabLayout tlTitle;
    private View groupVipDes;
    private TextView tvVipDes0;
    private TextView tvVipDes0Num;
    private TextView tvVipDes0Unit;
    private TextView tvVipDes1;
    private TextView tvVipDes1Num;
    private TextView tvVipDes1Unit;
    private ImageView ivVipPiv;
    private RecyclerView rvBottom;
    private BottomAdapter bottomAdapter;
    /**
     * Read by the tab callback to map a tab position back to its model tab, so it must be set
     * before any tab can be selected.
     */
    private SameVipHeaderModel headerModel;

    public SameVipHeaderView(Context context) {
        this(context, null);
    }

    public SameVipHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVipHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header is sized to the full window height rather than wrapping its content.
        int windowHeight = ResUtil.getWindowHeight(getContext());

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , windowHeight);
        setLayoutParams(layoutParams);

        View.inflate(getContext(), R.layout.item_same_vip_header, this);

        ivBg = (ImageView) findViewById(R.id.iv_icon2);
        ivRight1 = (ImageView) findViewById(R.id.iv_right1);
        ivRight2 = (ImageView) findViewById(R.id.iv_right2);

        ivPortrait = (ImageView) findViewById(R.id.iv_portrait);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSummary = (TextView) findViewById(R.id.tv_summary);
        tvActiveVip = (TextView) findViewById(R.id.tv_active_vip);
        tvVipDes0 = (TextView) findViewById(R.id.tv_vip_des0);
        tvVipDes0Num = (TextView) findViewById(R.id.tv_vip_des0_num);
        tvVipDes0Unit = (TextView) findViewById(R.id.tv_vip_des0_uint);
        tvVipDes1 = (TextView) findViewById(R.id.tv_vip_des1);
        tvVipDes1Num = (TextView) findViewById(R.id.tv_vip_des1_num);
        tvVipDes1Unit = (TextView) findViewById(R.id.tv_vip_des1_uint);


        tlTitle = (TabLayout) findViewById(R.id.tl_title);
        // Forwards only selections that map to an entry of the current model's tab list; an
        // out-of-range position or a null list produces no callback.
        tlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (onTabSelectedListener != null) {
                    List<SameVipHeaderModel.Tab> tabs = headerModel.getTabs();
                    int position = tab.getPosition();
                    if (tabs != null && position < tabs.size()) {
                        SameVipHeaderModel.Tab tab1 = tabs.get(position);

                        onTabSelectedListener.onTabSelected(tab1, position);

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        groupVipDes = findViewById(R.id.group_vip_des);
        ivVipPiv = (ImageView) findViewById(R.id.iv_vip_pic);
        rvBottom = (RecyclerView) findViewById(R.id.rv_bottom);
        // The strip scrolls horizontally, and `StartSnapHelper` snaps items to the start edge,
        // which is the position the scroll listener later reads as the current item.
        LinearLayoutManager lmBottom = new LinearLayoutManager(getContext());

        lmBottom.setOrientation(RecyclerView.HORIZONTAL);
        rvBottom.setLayoutManager(lmBottom);
        int padding = ResUtil.dip2px(getContext(), 10);

        // Adds 10 dp spacing, passed as the decoration's third argument, around each strip item.
        rvBottom.addItemDecoration(new AroundSpacesItemDecoration(0, 0, padding, 0));

        bottomAdapter = new BottomAdapter(R.layout.item_same_vip_header_bottom, bottomList);
        rvBottom.setAdapter(bottomAdapter);
        new StartSnapHelper().attachToRecyclerView(rvBottom);
        rvBottom.addOnScrollListener(new BgListener(bottomList));

        bottomAdapter.setOnItemClickListener(this);
    }

    public OnBottomItemClickListener getOnBottomItemClickListener() {
        return onBottomItemClickListener;
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    public OnBottomSelectedChangedListener getOnBottomSelectedChangedListener() {
        return onBottomSelectedChangedListener;
    }

    public void setOnBottomSelectedChangedListener(OnBottomSelectedChangedListener onBottomSelectedChangedListener) {
        this.onBottomSelectedChangedListener = onBottomSelectedChangedListener;
    }

    public void setTabOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onBottomItemClickListener != null) {
            Object item = adapter.getItem(position);
            if (item instanceof SameVipListModel) {
                SameVipListModel item1 = (SameVipListModel) adapter.getItem(position);
                onBottomItemClickListener.onItemClick(item1);
            }

        }
    }


    /**
     * Inflates the tab layout without a parent, so the tab's custom view gets its layout params
     * from the TabLayout when added.
     */
    private TabLayout.Tab createTab(String title) {
        View view = View.inflate(getContext(), R.layout.item_same_vip_header_tab, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TabLayout.Tab tab = tlTitle.newTab().setCustomView(view);
        return tab;
    }

    /**
     * Precondition: `headerModel` must not be null, since its tabs are read right away. The method
     * can run more than once. Tabs are built only on the first call with a non-null tab list,
     * while profile fields and strip data are refreshed on every call that has `vipInfo`.
     */
    public void setHeaderModel(SameVipHeaderModel headerModel) {
        // Assigned first because `addTab(..., true)` below can fire `onTabSelected` at once, and
        // that callback reads `headerModel`.
        this.headerModel = headerModel;

        List<SameVipHeaderModel.Tab> tabs = headerModel.getTabs();
        // The tab-count check means a later model with different tab titles will not rebuild the
        // tabs.
        if (tabs != null && tlTitle.getTabCount() == 0) {
            for (SameVipHeaderModel.Tab tab : tabs) {
                TabLayout.Tab tab1 = createTab(tab.getTitle());
                // A tab is added as selected when its model flag equals 1.
                tlTitle.addTab(tab1, tab.getSelected() == 1);
            }

        }

        if (tabs != null && tabs.size() > 0) {
            tlTitle.setVisibility(VISIBLE);
        } else {
            // `INVISIBLE` keeps the tab row's space in the layout, so the views below do not
            // shift.
            tlTitle.setVisibility(INVISIBLE);
        }

        SameVipHeaderModel.VipInfo vipInfo = headerModel.getVipInfo();
        if (vipInfo == null) {
            // Without VIP info, nothing else is updated, including the strip data and the layout
            // listener below.
            return;
        }
        RoundedCorners roundedCorners = new RoundedCorners(ResUtil.dip2px(getContext(), 32));

        Glide.with(this).load(vipInfo.getHeadimgUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_monster_online).error(R.mipmap.icon_monster_online))
                .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))
                .into(ivPortrait);


        String nickname = vipInfo.getNickname();
        tvName.setText(nickname);
        String activeVip = vipInfo.getActiveVip();
        tvActiveVip.setText(TextUtil.isEmpty(activeVip) ? "" : activeVip);
        tvSummary.setText(vipInfo.getSummary());
        SameVipHeaderModel.VipInfo.ScanNumBean scanNum = vipInfo.getScanNum();
        if (vipInfo.getIs_vip() == 1) {
            groupVipDes.setVisibility(VISIBLE);
            ivVipPiv.setVisibility(INVISIBLE);

            groupVipDes.setVisibility(scanNum != null ? VISIBLE : INVISIBLE);
            ivVipPiv.setVisibility(scanNum == null ? VISIBLE : INVISIBLE);

        } else {
            ivVipPiv.setVisibility(VISIBLE);
            groupVipDes.setVisibility(INVISIBLE);
        }

        // The picture is loaded only when it is showing and its URL is non-empty; otherwise
        // `ivVipPiv` keeps whatever it showed before.
        if (ivVipPiv.getVisibility() == VISIBLE && !TextUtil.isEmpty(vipInfo.getPic())) {
            Glide.with(this).load(vipInfo.getPic()).into(ivVipPiv);
        }

        if (scanNum != null) {
            String des = scanNum.getDes();
            tvVipDes1.setText(des);
            String num = scanNum.getNum();
            // The count arrives as a string and is shown truncated to an integer, for example
            // "12.7" shows as 12. A null or non-numeric string makes `Double.valueOf` throw.
            tvVipDes1Num.setText(String.valueOf((Double.valueOf(num)).intValue()));
            String unit = scanNum.getUnit();
            tvVipDes1Unit.setText(unit);
        }
        SameVipHeaderModel.VipInfo.JumpAdBean jumpAd = vipInfo.getJumpAd();
        if (jumpAd != null) {
            String des = jumpAd.getDes();
            tvVipDes0.setText(des);
            String num = jumpAd.getNum();
            // Same conversion as the scan count: "3.0" becomes 3, and a null or unparsable value
            // throws.
            tvVipDes0Num.setText(String.valueOf((Double.valueOf(num)).intValue()));
            String unit = jumpAd.getUnit();
            tvVipDes0Unit.setText(unit);
        }

        // This local list is the model's list and shadows the field of the same name.
        List<SameVipListModel> bottomList = headerModel.getBottomList();
        if (bottomList != null && bottomList.size() > 0) {
            bottomAdapter.replaceData(bottomList);
            // The backdrop starts from the first item, since no scroll has happened yet to choose
            // one.
            setBg(bottomList.get(0));
        }
        // A new listener is added on every call and is never removed. The `needAddEmpty` flag
        // keeps the padding step to a single run across all of them.
        rvBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needAddEmpty) {
                    if (bottomAdapter.getItemCount() > 0) {
                        // Returns null until the first item has been laid out and bound, in which
                        // case the listener waits for a later layout pass.
                        View viewByPosition = bottomAdapter.getViewByPosition(0, R.id.iv_pic);
                        if (viewByPosition != null) {
                            if (getContext() == null) {
                                return;
                            }
                            int width = viewByPosition.getWidth();
                            if (width > 0) {
                                int windowWidth = ResUtil.getWindowWidth(getContext());
                                // For example, a 1080 px window and 300 px items give i = 3, so
                                // two empty items are appended after the real ones. If an item is
                                // wider than the window, i = 0, nothing is added, but the flag is
                                // still cleared.
                                int i = windowWidth / width;

                                // Append empty placeholder items, one fewer than the number of items fitting the window width
                                List<SameVipListModel> data = bottomAdapter.getData();

                                // The empty items give the strip extra length after its last real
                                // item.
                                for (int j = 0; j < i - 1; j++) {
                                    data.add(new SameVipListModel());
                                }

                                needAddEmpty = false;
                                bottomAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

            }
        });
    }

    /**
     * Cross-fades up to three background URLs from the item: the first into `ivBg`, the second
     * into `ivRight1` and the third into `ivRight2`. A null or empty list leaves all three images
     * unchanged.
     */
    private void setBg(SameVipListModel sameVipListModel) {
        XLog.d(TAG, "setBg: ");

        if (sameVipListModel == null) {
            return;
        }
        List<String> bg = sameVipListModel.getBg();
        if (bg != null && bg.size() != 0) {
            // The 500 ms cross-fade is enabled so the old image fades out while the new one fades
            // in.
            DrawableCrossFadeFactory drawableCrossFadeFactory =
                    new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
            ivBg.setVisibility(VISIBLE);
            Glide.with(this).load((bg.get(0))).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(ivBg);
            if (bg.size() > 1) {
                ivRight1.setVisibility(VISIBLE);

                Glide.with(this).load((bg.get(1))).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(ivRight1);
            }
            if (bg.size() > 2) {
                ivRight2.setVisibility(VISIBLE);

                Glide.with(this).load((bg.get(2))).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(ivRight2);
            }

        }
    }

    /**
     * Reports the strip's resting position and changes the backdrop when that position changes. It
     * works on the list passed in, which is the field list the adapter was created with.
     */
    class BgListener extends RecyclerView.OnScrollListener {
        private List<SameVipListModel> list;
        /**
         * Starts at -1, so the first idle position that is a real index triggers `setBg`.
         */
        private int lastPosition = -1;

        public BgListener(List<SameVipListModel> list) {
            this.list = list;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            XLog.d(TAG, "BgListener onScrollStateChanged: ");

            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            if (list == null || list.size() == 0) {
                return;
            }
            LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
            // Only idle states count, so snapping and flinging produce a single report once the
            // strip has settled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int findFirstCompletelyVisibleItemPosition = ll.findFirstCompletelyVisibleItemPosition();
                if (onBottomSelectedChangedListener != null) {
                    // The listener is told on every idle state, even when the position is
                    // unchanged; only the backdrop reload below is skipped for repeats.
                    onBottomSelectedChangedListener.onBottomSelectedChanged(findFirstCompletelyVisibleItemPosition);
                }
                if (lastPosition == findFirstCompletelyVisibleItemPosition) {
                    return;
                }
                lastPosition = findFirstCompletelyVisibleItemPosition;

                // Guards against positions past the end of the list this listener holds.
                if (list.size() > findFirstCompletelyVisibleItemPosition) {

                    setBg(list.get(findFirstCompletelyVisibleItemPosition));
                }
            }
        }
     }

    public interface OnBottomSelectedChangedListener {
        void onBottomSelectedChanged(int position);
    }

    public interface OnBottomItemClickListener {
        void onItemClick(SameVipListModel sameVipListModel);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(SameVipHeaderModel.Tab tab, int position);
    }

    /**
     * Binds each strip item by loading its picture into `R.id.iv_pic`, center-cropped with 3 dp
     * rounded corners.
     */
    private static class BottomAdapter extends BaseQuickAdapter<SameVipListModel, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, SameVipListModel item) {

            loadPic(helper, item);

        }

        public BottomAdapter(int layoutResId, List<SameVipListModel> data) {
            super(layoutResId, data);
        }

        protected void loadPic(BaseViewHolder helper, SameVipListModel item) {
            ImageView vh = (ImageView) helper.getView(R.id.iv_pic);
            // Loads the picture through the recycler view, so the request lives as long as that
            // view's context.
            Glide.with(getRecyclerView()).load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.ResUtil.dip2px(3f)))).into(vh);
        }
    }
}
