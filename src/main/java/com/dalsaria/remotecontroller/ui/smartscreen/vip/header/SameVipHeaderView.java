/*
 * Shows a screen-high header for a VIP page with a portrait, a name and summary, a tab row, either
 * two stat lines or a cover picture, and a horizontal strip of snapping items whose background
 * images are drawn behind the header. setHeaderModel stores the model and fills every part from
 * it. Tab selections are mapped back to the model's tabs by position. Item clicks and scroll-idle
 * positions are passed to the three optional listener interfaces. The constructor wires the strip:
 * adapter, spacing, center snapping and a scroll listener that swaps the background once the strip
 * comes to rest.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.CenterSnapHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.ItemSpaceDecoration;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipHeaderModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameVipListModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.xlog.XLog;
import com.google.android.material.tabs.TabLayout;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SameVipHeaderView extends FrameLayout implements OnItemClickListener {

    private ImageView bgImageFirst;
    private ImageView bgImageSecond;
    private ImageView bgImageThird;
    private ImageView portraitImage;
    private TextView nameText;
    private TextView summaryText;
    private TextView activeVipText;
    private TextView vipDesText0;
    private TextView vipDesNum0;
    private TextView vipDesUnit0;
    private TextView vipDesText1;
    private TextView vipDesNum1;
    private TextView vipDesUnit1;
    private TabLayout tabLayout;
    private View vipDesGroup;
    private ImageView vipPicImage;
    private RecyclerView bottomRecycler;
    private HeaderBottomAdapter bottomAdapter;

    /**
     * Assigning these listeners before calling setHeaderModel means the first automatic tab
     * selection and the first idle scroll are reported.
     */
    private OnTabSelectedListener tabSelectedListener;
    /**
     * Read by the tab callback, so it must be set before any tab is added; setHeaderModel assigns
     * it first for this reason.
     */
    private SameVipHeaderModel headerModel;
    private OnBottomSelectedListener bottomSelectedListener;
    private OnBottomItemClickListener bottomItemClickListener;

    private static final String TAG = SameVipHeaderView.class.getSimpleName();
    /**
     * The same list object is handed to the adapter and to BgScrollListener, so both start from
     * one shared list.
     */
    private List<SameVipListModel> bottomList = new ArrayList<>();
    /**
     * Cleared after the strip has been padded once, so later layout passes and later
     * setHeaderModel calls add no more blank items.
     */
    private boolean needFillPlaceholder = true;


    public SameVipHeaderView(Context context) {
        this(context, null);
    }

    public SameVipHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVipHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header is sized to the full screen height rather than to its content.
        int availableHeight = DensityUtils.getScreenHeight(getContext());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, availableHeight));
        View.inflate(getContext(), R.layout.item_same_vip_header, this);
        bgImageFirst = findViewById(R.id.iv_icon2);
        bgImageSecond = findViewById(R.id.iv_right1);
        bgImageThird = findViewById(R.id.iv_right2);
        portraitImage = findViewById(R.id.iv_portrait);
        nameText = findViewById(R.id.tv_name);
        summaryText = findViewById(R.id.tv_summary);
        activeVipText = findViewById(R.id.tv_active_vip);
        vipDesText0 = findViewById(R.id.tv_vip_des0);
        vipDesNum0 = findViewById(R.id.tv_vip_des0_num);
        vipDesUnit0 = findViewById(R.id.tv_vip_des0_uint);
        vipDesText1 = findViewById(R.id.tv_vip_des1);
        vipDesNum1 = findViewById(R.id.tv_vip_des1_num);
        vipDesUnit1 = findViewById(R.id.tv_vip_des1_uint);
        tabLayout = findViewById(R.id.tl_title);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout selects the first tab added to an empty layout, so this can run while
                // setHeaderModel is still adding tabs; without a listener the event is dropped.
                if (tabSelectedListener == null) {
                    return;
                }
                List<SameVipHeaderModel.Tab> tabs = headerModel.getTabs();
                int tabPosition = tab.getPosition();
                // A tab index beyond the model's list is ignored instead of throwing, for example
                // when the model set later has fewer tabs than the layout still shows.
                if (tabs == null || tabPosition >= tabs.size()) {
                    return;
                }
                SameVipHeaderModel.Tab tabModel = tabs.get(tabPosition);
                tabSelectedListener.onTabSelected(tabModel, tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vipDesGroup = findViewById(R.id.group_vip_des);
        vipPicImage = findViewById(R.id.iv_vip_pic);
        bottomRecycler = findViewById(R.id.rv_bottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomRecycler.setLayoutManager(layoutManager);
        // Ten dp converted to pixels is the one spacing value passed to the decoration.
        int space = DensityUtils.dp2px(getContext(), 10.0F);
        ItemSpaceDecoration itemDecoration = new ItemSpaceDecoration(0, 0, space, 0);
        bottomRecycler.addItemDecoration(itemDecoration);
        bottomAdapter = new HeaderBottomAdapter(R.layout.item_same_vip_header_bottom, bottomList);
        bottomRecycler.setAdapter(bottomAdapter);
        // Snapping lets a scroll settle on an item, and the item that then sits first and fully
        // visible drives the background.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(bottomRecycler);
        BgScrollListener bgListener = new BgScrollListener(bottomList);
        bottomRecycler.addOnScrollListener(bgListener);
        bottomAdapter.setOnItemClickListener(this);
    }


    public OnBottomItemClickListener getOnBottomItemClickListener() {
        return bottomItemClickListener;
    }

    /**
     * 底部item点击事件
     */
    public void setOnBottomItemClickListener(OnBottomItemClickListener bottomItemClickListener) {
        this.bottomItemClickListener = bottomItemClickListener;
    }

    public OnBottomSelectedListener getOnBottomSelectedChangedListener() {
        return bottomSelectedListener;
    }

    /**
     * 设置底部选中事件监听器
     */
    public void setOnBottomSelectedChangedListener(OnBottomSelectedListener listener) {
        bottomSelectedListener = listener;
    }

    /**
     * 设置 Tab 选择事件
     */
    public void setTabOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Blank placeholder items are also SameVipListModel instances, so a click on one is
        // forwarded as well.
        if (bottomItemClickListener == null) {
            return;
        }
        Object item = adapter.getItem(position);
        if (item instanceof SameVipListModel) {
            SameVipListModel model = (SameVipListModel) item;
            bottomItemClickListener.onBottomItemClick(model);
        }
    }

    private static class HeaderBottomAdapter extends BaseQuickAdapter<SameVipListModel, BaseViewHolder> {

        public HeaderBottomAdapter(int layoutResId, List<SameVipListModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameVipListModel item) {
            // Each item's picture is center-cropped and given 3 dp rounded corners.
            ImageView image = helper.getView(R.id.iv_pic);
            Glide.with(getContext()).load(item.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})).into(image);
        }
    }

    private TabLayout.Tab createTabView(String title) {
        View view = View.inflate(getContext(), R.layout.item_same_vip_header_tab, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(title);
        return tabLayout.newTab().setCustomView(view);
    }


    public void setHeaderModel(SameVipHeaderModel headerModel) {
        this.headerModel = headerModel;
        // 刷 Tab
        List<SameVipHeaderModel.Tab> tabs = headerModel.getTabs();
        // Tabs are built only while the layout is empty, so a later model with different tabs does
        // not replace the ones already shown.
        if (tabs != null && tabLayout.getTabCount() == 0) {
            for (SameVipHeaderModel.Tab tab : tabs) {
                TabLayout.Tab view = createTabView(tab.getTitle());
                // The model marks a tab as selected with the value 1; addTab then selects it,
                // which goes through the listener above.
                boolean selected = tab.getSelected() == 1;
                tabLayout.addTab(view, selected);
            }
        }
        // An empty or missing tab list hides the row but keeps its space because INVISIBLE is used
        // and not GONE.
        if (tabs != null && tabs.size() > 0) {
            tabLayout.setVisibility(VISIBLE);
        } else {
            tabLayout.setVisibility(INVISIBLE);
        }

        SameVipHeaderModel.VipInfo vipInfo = headerModel.getVipInfo();
        // Without VIP info the method ends here, so the bottom strip is not refreshed and no
        // placeholder padding is scheduled.
        if (vipInfo == null) {
            return;
        }

        // The portrait is center-cropped with 32 dp corners and falls back to the same icon while
        // loading and on error.
        RoundedCorners transformation = new RoundedCorners(DensityUtils.dp2px(getContext(), 32.0F));
        Glide.with(this).load(vipInfo.getHeadimgUrl()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_monster_online)
                .error(R.mipmap.icon_monster_online)).apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), transformation})).into(portraitImage);
        String nickname = vipInfo.getNickname();
        nameText.setText(nickname);
        String activeVip = vipInfo.getActiveVip();
        activeVipText.setText(NullSafeUtils.isEmpty(activeVip) ? "" : activeVip);
        summaryText.setText(vipInfo.getSummary());
        SameVipHeaderModel.VipInfo.ScanNumBean scanNumBean = vipInfo.getScanNum();
        // A VIP with scan numbers shows the stat group; a VIP without them, or any non-VIP, shows
        // the cover picture instead.
        if (vipInfo.getIs_vip() == 1) {
            // vip 用户
            vipDesGroup.setVisibility(VISIBLE);
            vipPicImage.setVisibility(INVISIBLE);
            vipDesGroup.setVisibility(scanNumBean != null ? VISIBLE : INVISIBLE);
            vipPicImage.setVisibility(scanNumBean == null ? VISIBLE : INVISIBLE);
        } else {
            // 普共用户
            vipPicImage.setVisibility(VISIBLE);
            vipDesGroup.setVisibility(INVISIBLE);
        }
        // The cover is loaded only when the picture view ended up visible and a URL exists;
        // otherwise the view keeps its last image.
        if (vipPicImage.getVisibility() == VISIBLE && !NullSafeUtils.isEmpty(vipInfo.getPic())) {
            // 显示封面图
            Glide.with(this).load(vipInfo.getPic()).into(vipPicImage);
        }
        if (scanNumBean != null) {
            String des = scanNumBean.getDes();
            vipDesText1.setText(des);
            String num = scanNumBean.getNum();
            // The number string is parsed as a double and truncated toward zero, so "12.7" shows
            // as 12 and "-3.9" as -3; a null or non-numeric string throws here.
            vipDesNum1.setText(String.valueOf((int) Double.valueOf(num).doubleValue()));
            String unit = scanNumBean.getUnit();
            vipDesUnit1.setText(unit);
        }
        SameVipHeaderModel.VipInfo.JumpAdBean jumpAdBean = vipInfo.getJumpAd();
        if (jumpAdBean != null) {
            String des = jumpAdBean.getDes();
            vipDesText0.setText(des);
            String num = jumpAdBean.getNum();
            // Same truncation as above, for the second stat line.
            vipDesNum0.setText(String.valueOf((int) Double.valueOf(num).doubleValue()));
            String unit = jumpAdBean.getUnit();
            vipDesUnit0.setText(unit);
        }

        // 刷底部
        List<SameVipListModel> bottomList = headerModel.getBottomList();
        if (bottomList != null && bottomList.size() > 0) {
            bottomAdapter.setList((Collection) bottomList);
            // The background starts from the first item, before any scrolling has happened.
            setBg(bottomList.get(0));
        }

        // A new layout listener is added on each call and stays registered; the
        // needFillPlaceholder flag makes every listener after the first padding do nothing.
        bottomRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 按屏幕宽度追加空白占位项（只做一次）
                if (needFillPlaceholder && bottomAdapter.getItemCount() > 0) {
                    // The first item's picture is measured, so padding waits for a layout pass in
                    // which that view exists and has a positive width.
                    View view = bottomAdapter.getViewByPosition(0, R.id.iv_pic);
                    if (view == null) {
                        return;
                    }
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }

                    int itemWidth = view.getWidth();
                    if (itemWidth <= 0) {
                        return;
                    }
                    int screenWidth = DensityUtils.getScreenWidth(getContext());
                    // For example, a 1080 px screen and 300 px items give 1080 / 300 = 3, and the
                    // loop appends 2 empty models after the real items.
                    int needFillCount = screenWidth / itemWidth;
                    List<SameVipListModel> list = bottomAdapter.getData();
                    for (int i = 0; i < needFillCount - 1; i++) {
                        list.add(new SameVipListModel());
                    }
                    needFillPlaceholder = false;
                    // The flag is cleared before the refresh, so the layout pass this refresh
                    // triggers adds nothing more.
                    bottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Up to three background URLs are loaded into the three background views with a 500 ms
     * cross-fade; when the list is shorter, the remaining views keep their earlier visibility and
     * image.
     */
    private void setBg(SameVipListModel item) {
        XLog.debug(TAG, "setBg: ");
        if (item == null) {
            return;
        }
        List<String> bg = item.getBg();
        if (bg == null || bg.size() == 0) {
            return;
        }
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory options = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        bgImageFirst.setVisibility(VISIBLE);
        Glide.with(this).load(bg.get(0)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(options)).into(bgImageFirst);
        if (bg.size() > 1) {
            bgImageSecond.setVisibility(VISIBLE);
            Glide.with(this).load(bg.get(1)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(options)).into(bgImageSecond);
        }
        if (bg.size() > 2) {
            bgImageThird.setVisibility(VISIBLE);
            Glide.with(this).load(bg.get(2)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(options)).into(bgImageThird);
        }
    }

    /**
     * Acts only when the strip stops scrolling: it reports the first fully visible position each
     * time, then reloads the background only when that position changed.
     */
    class BgScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Starts at -1 so the first idle position always counts as a change.
         */
        private int lastPosition = -1;
        private List<SameVipListModel> bgList;

        public BgScrollListener(List<SameVipListModel> bgList) {
            this.bgList = bgList;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            XLog.debug(TAG, "BgListener onScrollStateChanged: ");
            if (layoutManager instanceof LinearLayoutManager) {
                if (bgList == null || bgList.size() == 0) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = lm.findFirstCompletelyVisibleItemPosition();
                    if (bottomSelectedListener != null) {
                        // The listener is called on every idle state, even when the position is
                        // unchanged.
                        bottomSelectedListener.onBottomSelected(firstPosition);
                    }
                    if (lastPosition == firstPosition) {
                        return;
                    }
                    lastPosition = firstPosition;
                    // Positions past the end of the list update lastPosition but leave the
                    // background unchanged.
                    if (bgList.size() > firstPosition) {
                        setBg(bgList.get(firstPosition));
                    }
                }
            }
        }
    }


    public interface OnTabSelectedListener {
        void onTabSelected(SameVipHeaderModel.Tab tabModel, int position);
    }

    public interface OnBottomSelectedListener {
        void onBottomSelected(int position);
    }

    public interface OnBottomItemClickListener {
        void onBottomItemClick(SameVipListModel listModel);
    }
}
