/*
 * A horizontally scrolling, start-snapping strip of HomeFeed cards, sized from the window. Cards
 * are sized from a third of the window width less 120dp, or from the window height for one type.
 * The strip starts with an empty list, and callers supply items through the adapter that
 * getMultipleItemQuickAdapter exposes. On every idle scroll state, the strip reports the first
 * fully visible position and asks for more data near the end. Card clicks, scroll positions and
 * load requests go to three optional listeners, and each call first checks that its listener is
 * non-null, so none has to be set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.StartSnapHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameHomeRightRecyclerView extends RecyclerView {
    /**
     * Context captured at construction; only initData reads it, to build the smooth scroller.
     */
    private Context mContext;

    private TopSmoothScroller mTopScroller;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Empty list handed to the adapter's constructor as its initial data.
     */
    private List<HomeFeed> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    public SameHomeRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameHomeRightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameHomeRightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Builds a horizontal, non-reversed list. The layout manager is kept in a field because the
     * scroll listener, onScrollToPosition and smoothScrollTo all query it.
     */
    private void initData(Context context) {
        this.mContext = context;

        mTopScroller = new TopSmoothScroller(mContext);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        StartSnapHelper pagerSnapHelper = new StartSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);

        // With an empty list, both lookups return -1 and the item count is 0, so the check below
        // passes, -1 is reported and loadMore fires.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When the first partly and the first fully visible item differ, a card is cut off
                // at the start, and this idle state is ignored unless the fully visible card is the
                // final item.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int firstComplete = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Example with 10 items: first 2 and firstComplete 3 returns early. With
                    // firstComplete 9, the last item, the check passes even though an earlier card
                    // is cut off.
                    if (firstComplete != first && firstComplete != linearLayoutManager.getItemCount() - 1) {
                        return;
                    }

                    if(null != onScrollPosition) {
                        onScrollPosition.onScrollPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    }
                    // Example: with 20 items and first complete position 15, 15 + 5 >= 20 triggers
                    // loadMore. It fires on every idle that still meets the test, so the listener
                    // can be called again before new items arrive.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 5 >= linearLayoutManager.getItemCount() && onRightLoadMoreListner != null) {
                        onRightLoadMoreListner.loadMore();
                    }
                }
            }
        });
    }


    /**
     * Callers fill and read the list through this adapter; the decoration also reaches the item
     * list through it.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Gives every card 6dp on each side, so neighbouring cards sit 12dp apart. Only the last card
     * gets a wide trailing offset.
     */
    class VerticalItemDecoration extends ItemDecoration {
        public VerticalItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //最后一项右侧留出较大偏移，按其类型计算
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {

                // Reads the last item's type from the adapter's data. Types without a case here (5
                // and -1) keep the zero right offset left by super.getItemOffsets.
                int type = getMultipleItemQuickAdapter().getList().get(parent.getAdapter().getItemCount() - 1).getType();
                switch (type) {
                    case 0:
                        // Example: if the window width minus 120dp is 1200 px, this gives 800 px,
                        // two card widths. That leaves room for the last card to scroll to the
                        // start edge.
                        outRect.right = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) * 2 / 3;
                        break;
                    case 2:
                    case 3:
                        outRect.right = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) * 2 / 3;
                        break;
                    case 1:
                    case 4:
                        // Repeats convert's portrait sizing. Example: 1200 px gives 400, then 225,
                        // then 156 (225 * 100 / 144, truncated). The right offset is 1200 - 156 =
                        // 1044. imageHeight1 here is the card's width, because convert swaps the
                        // two values.
                        int item_width_1 = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) / 3;
                        int imageWidth1 = item_width_1 * 144 / 256;
                        int imageHeight1 = imageWidth1 * 100 / 144;
                        outRect.right = ResUtil.getWindowWidth() - ResUtil.dip2px(120) - imageHeight1;
                        break;
                }
            } else {
                // Cards other than the last get 6dp, which pairs with the next card's 6dp left
                // inset.
                outRect.right = ResUtil.dip2px(6);
            }

            outRect.left = ResUtil.dip2px(6);
            outRect.bottom = ResUtil.dip2px(0);
            outRect.top = ResUtil.dip2px(0);
        }
    }

    /**
     * Maps view types to layouts: types 3 and -1 reuse the item_2 layout, and type 4 reuses
     * item_1. Types 0, 2 and 3 are landscape cards (144:256), 1 and 4 are portrait cards, and 5
     * takes its height from the window height.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Holds the image view bound most recently; each init method below overwrites it.
         */
        private ImageView iconImg;

        public MultipleItemQuickAdapter(List<HomeFeed> list) {
            super(list);
            addItemType(0, R.layout.item_samecontroller_item_0);//app
            addItemType(1, R.layout.item_samecontroller_item_1);
            addItemType(2, R.layout.item_samecontroller_item_2);
            addItemType(3, R.layout.item_samecontroller_item_2);
            addItemType(4, R.layout.item_samecontroller_item_1);
            addItemType(5, R.layout.item_samecontroller_item_5);
            addItemType(-1, R.layout.item_samecontroller_item_2);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            HomeFeed model = (HomeFeed) item;
            // The inflated item's layout params are changed in place before binding. Type -1 has
            // no case, so it keeps its inflated size and only gets the click listener.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            switch (helper.getItemViewType()) {
                case 0:
                    // Example: 1200 px usable width gives a 400 px wide card and a height of 400 *
                    // 144 / 256 = 225.
                    layoutParams.width = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) / 3;
                    layoutParams.height = layoutParams.width * 144 / 256;
                    initRightApp(helper, model);
                    break;
                case 1:
                    int item_width_1 = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) / 3;
                    int imageWidth1 = item_width_1 * 144 / 256;
                    int imageHeight1 = imageWidth1 * 100 / 144;
                    // Width and height are swapped on purpose for a portrait card: with 1200 px,
                    // height 225 and width 156.
                    layoutParams.height = imageWidth1;
                    layoutParams.width = imageHeight1;
                    initRightSpan1(helper, model);
                    break;
                case 2:
                case 3:
                    layoutParams.width = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) / 3;
                    layoutParams.height = layoutParams.width * 144 / 256;
                    initRightSpan2(helper, model);
                    break;
                case 4:
                    int item_width_2 = (ResUtil.getWindowWidth() - ResUtil.dip2px(120)) / 3;
                    int imageWidth2 = item_width_2 * 144 / 256;
                    int imageHeight2 = imageWidth2 * 100 / 144;
                    layoutParams.height = imageWidth2;
                    layoutParams.width = imageHeight2;
                    initRightSpan1(helper, model);
                    break;
                case 5:
                    // Example: if the window height minus 50dp is 900 px and 20dp is 40 px, the
                    // height is 300 - 40 = 260. The width keeps its inflated value.
                    layoutParams.height = (ResUtil.getWindowHeight() - ResUtil.dip2px(50)) / 3 - ResUtil.dip2px(20);
                    initRightLocal(helper, model);
                    break;
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; while it is null, clicks do nothing.
            helper.itemView.setOnClickListener(view -> {
                if (null != onClickRightItemListener) {
                    onClickRightItemListener.onClickRightItem(model);
                }
            });
        }

        /**
         * Delegates unchanged to the base adapter's type lookup.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * The background comes from the image URL, centre-cropped with 3dp corners. The icon comes
         * from the icon URL with only a placeholder, and the title is set as plain text.
         */
        private void initRightApp(BaseViewHolder holder, HomeFeed feed) {
            ImageView bg = holder.getView(R.id.item_same_controller_right_3_bg);
            GlideApp.with(holder.itemView.getContext())
                    .load(feed.getImgUrl())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(bg);

            iconImg = holder.getView(R.id.item_same_controller_right_3_img);
            GlideApp.with(holder.itemView.getContext())
                    .load(feed.getIcon())
                    .apply(new GlideOptions().placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iconImg);

            TextView title = holder.getView(R.id.item_same_controller_right_3_content);
            title.setText(feed.getTitle());

        }

        /**
         * For type 5, only the icon is loaded; no title or background is bound.
         */
        private void initRightLocal(BaseViewHolder holder, HomeFeed feed) {
            iconImg = holder.getView(R.id.item_same_controller_right_img);
            GlideApp.with(holder.itemView.getContext())
                    .load(feed.getIcon())
                    .apply(new GlideOptions().placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iconImg);

        }

        /**
         * Shared by types 1 and 4. The artwork comes from the image URL, centre-cropped with 3dp
         * corners.
         */
        private void initRightSpan1(BaseViewHolder holder, HomeFeed feed) {
            iconImg = holder.getView(R.id.item_same_controller_right_1_img);

            GlideApp.with(holder.itemView.getContext())
                    .load(feed.getImgUrl())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(iconImg);

        }

        private void initRightSpan2(BaseViewHolder holder, HomeFeed feed) {
            iconImg = holder.getView(R.id.item_same_controller_right_2_img);
            GlideApp.with(holder.itemView.getContext())
                    .load(feed.getImgUrl())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(iconImg);

        }

        /**
         * Returns the adapter's own data list, which the decoration indexes by the last adapter
         * position.
         */
        public List<HomeFeed> getList() {
            return getData();
        }
    }

    /**
     * Returns the visible fraction of the view's width, 0 to 1. It returns 0 for a null view or
     * when getLocalVisibleRect reports nothing visible. Example: a 300 px card with 120 px showing
     * gives 0.4.
     */
    public float getViewVisiblePercent(View mView) {//判断当前可见
        if (mView == null) {
            return 0;
        }
        float mhit = mView.getWidth(); //拿到控件的宽度
        Rect mRect = new Rect();        //构建一个 Rect
        boolean mVisible = mView.getLocalVisibleRect(mRect);   //如果VISIBLE，就把控件的可见坐标位置给Rect
        if (!mVisible) {
            return 0;
        }
        // 控件显示区域的宽度/控件宽度=显示区域比例
        return (mRect.right - mRect.left) / mhit;
    }

    /**
     * Picks the card to treat as current. Example: position 4 showing 0.4 returns 5. A position
     * that is not laid out gives a null view, hence 0, and also returns the next position.
     */
    public int onScrollToPosition(int first) {
        RecyclerView.LayoutManager mManager = linearLayoutManager; //拿到RecyclerView的LayoutManager
        View mView = mManager.findViewByPosition(first);   //拿到该位置的view
        float part = getViewVisiblePercent(mView);      //看到该view的可见百分比
        if (part >= 0.5) {
            return first;
        } else {
            return first + 1;//百分比小于50%的话，就显示下一个
        }
    }

    /**
     * Receives the HomeFeed bound to a clicked card.
     */
    private OnClickRightItemListener onClickRightItemListener;

    public interface OnClickRightItemListener {
        void onClickRightItem(HomeFeed feed);
    }

    public void setOnClickRightItemListener(OnClickRightItemListener onClickRightItemListener) {
        this.onClickRightItemListener = onClickRightItemListener;
    }

    /**
     * Smooth scroller whose target settles aligned to the start edge on both axes.
     */
    class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Receives the first fully visible position after each idle that passes the cut-off check.
     */
    private OnScrollPosition onScrollPosition;

    public interface OnScrollPosition {
        void onScrollPosition(int position);
    }

    public void setOnScrollPosition(OnScrollPosition onScrollPosition) {
        this.onScrollPosition = onScrollPosition;
    }

    /**
     * Public, so it can also be assigned directly instead of through the setter.
     */
    public OnRightLoadMoreListner onRightLoadMoreListner;

    public interface OnRightLoadMoreListner {
        void loadMore();
    }

    public void setOnRightLoadMoreListner(OnRightLoadMoreListner onRightLoadMoreListner) {
        this.onRightLoadMoreListner = onRightLoadMoreListner;
    }

    /**
     * Moves at once through the layout manager's scrollToPosition, with no animated scroll.
     */
    public void smoothScrollTo(int position) {
        linearLayoutManager.scrollToPosition(position);
    }
}
