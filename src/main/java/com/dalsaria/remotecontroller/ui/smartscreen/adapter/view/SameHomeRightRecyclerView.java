/*
 * Shows a horizontal strip of home feed cards whose sizes come from the screen width, settled by a
 * CenterSnapHelper. Scroll and click events go to listeners the caller sets. init wires the layout
 * manager, spacing decoration, adapter and snap helper in one pass. It also adds a scroll listener
 * that runs each time scrolling stops with an item settled: it reports the first fully visible
 * position and may ask for more data. The adapter picks a layout and a size rule from each item's
 * type and loads images through GlideApp. The spacing decoration reads the last item's type back
 * from that same adapter to size the trailing gap.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.CenterSnapHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.widget.RotateBitmapTransform;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameHomeRightRecyclerView extends RecyclerView {
    private final static String TAG = SameHomeRightRecyclerView.class.getSimpleName();
    private Context context;
    public void setOnRightLoadMoreListner(LoadMoreListener onRightLoadMoreListner) {
        this.loadMoreListener = onRightLoadMoreListner;
    }

    public interface LoadMoreListener{
        void loadMore();
    }
    /**
     * Public, and also set through setOnRightLoadMoreListner. It stays null until then, and the
     * one call site checks for null before calling it.
     */
    public LoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;
    private RightFeedAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built. Callers reach the shown data through
     * getMultipleItemQuickAdapter rather than through this field.
     */
    private List<HomeFeed> feeds = new ArrayList<>();
    private PositionSmoothScroller smoothScroller;
    private OnScrollPositionListener scrollPositionListener;
    private OnRightItemClickListener clickListener;

    public void setOnScrollPosition(OnScrollPositionListener listener) {
        this.scrollPositionListener = listener;
    }

    public void setOnClickRightItemListener(OnRightItemClickListener listener) {
        this.clickListener = listener;
    }

    public SameHomeRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameHomeRightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameHomeRightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        smoothScroller = new PositionSmoothScroller(this.context);
        // Horizontal and not reversed, so position 0 sits at the left edge.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // The decoration calls getMultipleItemQuickAdapter when measuring. That only happens
        // during layout, after init has set the adapter on the next lines, so it never sees a null
        // adapter.
        addItemDecoration(new FeedSpacingDecoration());
        adapter = new RightFeedAdapter(feeds);
        setAdapter(adapter);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this block runs once each time
                // motion stops, not on every scrolled pixel.
                if (newState == 0) {
                    // startPos is the first partly visible item and endPos the first fully visible
                    // one. They match only when the leftmost card is not cut off. For example,
                    // startPos 3 and endPos 4 means card 3 is partly off-screen, so nothing is
                    // reported unless 4 is the last item. With an empty list both are -1, and the
                    // item count minus one is also -1, so the branch runs and reports -1.
                    int startPos = layoutManager.findFirstVisibleItemPosition();
                    int endPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // only report once a single item is settled or the end is reached
                    if (endPos == startPos || endPos == layoutManager.getItemCount() - 1) {
                        if (scrollPositionListener != null) {
                            scrollPositionListener.onScrollPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                        }
                        // Load-more fires when the reported position plus 5 reaches the item count.
                        // For example, 20 items and position 15 give 20 >= 20. Nothing here blocks
                        // repeat calls, so the listener may be called on every idle state near the
                        // end.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition()+5>=layoutManager.getItemCount()){
                            if (loadMoreListener!=null){
                                loadMoreListener.loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Jumps there without animation. Where the item lands on screen is left to
     * LinearLayoutManager.
     */
    public void moveToPosition(int position) {
        layoutManager.scrollToPosition(position);
    }

    public RightFeedAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Multi-type adapter whose row layout comes from each item's type, as registered in the
     * constructor. The bind helpers share the imageView field, which only ever holds the view
     * bound most recently.
     */
    public class RightFeedAdapter extends BaseMultiItemQuickAdapter<HomeFeed, BaseViewHolder> {
        private ImageView imageView;

        /**
         * Types 1 and 4 share layout 1, and types 2, 3 and -1 share layout 2. Type -1 has no case
         * in convert, so its rows keep the layout's own size and get only the click listener.
         */
        public RightFeedAdapter(List<HomeFeed> list) {
            super(list);
            addItemType(0, R.layout.item_samecontroller_item_0);
            addItemType(1, R.layout.item_samecontroller_item_1);
            addItemType(2, R.layout.item_samecontroller_item_2);
            addItemType(3, R.layout.item_samecontroller_item_2);
            addItemType(4, R.layout.item_samecontroller_item_1);
            addItemType(5, R.layout.item_samecontroller_item_5);
            addItemType(-1, R.layout.item_samecontroller_item_2);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HomeFeed item) {
            // Holders are recycled per view type, so each case only sets what its own type needs.
            // Case 5 sets only the height and keeps the layout's width.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            switch (helper.getItemViewType()) {
                case 0:
                    // The usable width is the screen less 120dp, split in three, in a 256:144 box.
                    // On a 1080 px screen at density 3, that gives (1080 - 360) / 3 = 240 wide and
                    // 240 * 144 / 256 = 135 high.
                    layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3;
                    layoutParams.height = layoutParams.width * 144 / 256;
                    bindWideCard(helper, item);
                    break;
                case 1:
                    // The height matches a wide card's, so portrait and wide cards line up; in the
                    // example above it is 135. The width is 135 * 100 / 144 = 93 after integer
                    // division. Dividing by 3 before multiplying means truncation happens at each
                    // step.
                    layoutParams.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3 * 144 / 256;
                    layoutParams.width = layoutParams.height * 100 / 144;
                    bindPortraitCard(helper, item);
                    break;
                case 2:
                case 3:
                    layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3;
                    layoutParams.height = layoutParams.width * 144 / 256;
                    bindGifCard(helper, item);
                    break;
                case 4:
                    layoutParams.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3 * 144 / 256;
                    layoutParams.width = layoutParams.height * 100 / 144;
                    bindPortraitCard(helper, item);
                    break;
                case 5:
                    // Uses the shorter screen side, so the size does not change with orientation.
                    // A shorter side of 1080 px at density 3 gives (1080 - 150) / 3 - 60 = 250.
                    layoutParams.height = (Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()) - DisplayUtils.dpToPx(50.0F)) / 3 - DisplayUtils.dpToPx(20.0F);
                    bindSquareCard(helper, item);
                    break;
            }

            // A fresh listener is set on each bind. It captures the item just bound, but the
            // position is read only when tapped.
            helper.itemView.setOnClickListener(v -> onRightItemClicked(item, helper, v));
        }

        private void onRightItemClicked(HomeFeed item, BaseViewHolder holder, View v) {
            if (clickListener != null) {
                // getAdapterPosition is read at tap time, so it reflects inserts or removals made
                // since binding. It is RecyclerView.NO_POSITION (-1) while the holder is being
                // removed.
                clickListener.onClickRightItem(item, holder.getAdapterPosition());
            }
        }

        @Override
        public int getDefItemViewType(int position) {
            return super.getDefItemViewType(position);
        }

        /**
         * The image URL becomes a cropped background with 3dp rounded corners. The icon loads on
         * top with no transformation, and the title text is set last.
         */
        private void bindWideCard(BaseViewHolder helper, HomeFeed feed) {
            ImageView bgView = (ImageView) helper.getView(R.id.item_same_controller_right_3_bg);
            GlideApp.with(helper.itemView.getContext())
                    .load(feed.getImgUrl())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(bgView);

            imageView = (ImageView) helper.getView(R.id.item_same_controller_right_3_img);
            GlideApp.with(helper.itemView.getContext())
                    .load(feed.getIcon())
                    .apply(new GlideOptions()
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView title = (TextView) helper.getView(R.id.item_same_controller_right_3_content);
            title.setText(feed.getTitle());
        }

        private void bindSquareCard(BaseViewHolder helper, HomeFeed feed) {
            imageView = (ImageView) helper.getView(R.id.item_same_controller_right_img);
            ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
            layoutParams1.height = (Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()) - DisplayUtils.dpToPx(50.0F)) / 3 - DisplayUtils.dpToPx(20.0F);
            // The image is 20dp narrower than it is tall. A 250 px height at density 3 gives 250 -
            // 60 = 190 px wide.
            layoutParams1.width = layoutParams1.height - DisplayUtils.dpToPx(20.0F);
            GlideApp.with(helper.itemView.getContext())
                    .load(feed.getIcon())
                    .apply(new GlideOptions()
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
        }

        private void bindPortraitCard(BaseViewHolder helper, HomeFeed feed) {
            imageView = (ImageView) helper.getView(R.id.item_same_controller_right_1_img);
            GlideApp.with(helper.itemView.getContext())
                    .load(getDisplayUrl(feed))
                    .apply(new GlideOptions()
                            .transform(getTransformations(feed))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
        }

        private void bindGifCard(BaseViewHolder helper, HomeFeed feed) {
            imageView = (ImageView) helper.getView(R.id.item_same_controller_right_2_img);
            GlideApp.with(helper.itemView.getContext())
                    .asGif()
                    .load(getDisplayUrl(feed))
                    .apply(new GlideOptions()
                            .transform(getTransformations(feed))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
        }

        public List<HomeFeed> getFeeds() {
            return getData();
        }

        /**
         * For cType 2 the gif URL wins, and the image URL is the fallback when the gif URL is null
         * or empty. Every other cType uses the image URL, and a null item yields null.
         */
        public String getDisplayUrl(HomeFeed item) {
            if (item == null) {
                return null;
            }

            if (item.getcType() == 2) {
                String gifUrl = item.getGifUrl();
                if (TextUtils.isEmpty(gifUrl)) {
                    gifUrl = item.getImgUrl();
                }
                return gifUrl;
            }

            return item.getImgUrl();
        }

        /**
         * For cType 2 the rotation runs first, so center crop and the 3dp rounding work on the
         * rotated bitmap. Other items, and a null item, get only crop and rounding. Each call
         * builds new transformation objects.
         */
        public Transformation<Bitmap>[] getTransformations(HomeFeed item) {
            if (item != null && item.getcType() == 2) {
                return new Transformation[]{
                        new RotateBitmapTransform(-45, true),
                        new CenterCrop(),
                        new RoundedCorners(DisplayUtils.dpToPx(3.0F))
                };
            }

            return new Transformation[]{
                    new CenterCrop(),
                    new RoundedCorners(DisplayUtils.dpToPx(3.0F))
            };
        }
    }

    /**
     * Smooth scroller that aligns its target with the start edge on both axes. In this horizontal
     * list, a target scrolled to this way ends at the left edge rather than the nearest one.
     */
    class PositionSmoothScroller extends LinearSmoothScroller {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Every item gets 6dp on its left, and each one except the last also gets 6dp on its right.
     * That leaves 12dp between neighbours. The last item instead gets a right gap sized by its
     * type.
     */
    class FeedSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                // the last item gets extra right space depending on its type
                int type = getMultipleItemQuickAdapter().getFeeds().get(parent.getAdapter().getItemCount() - 1).getType();
                // Types 5 and -1 have no case here. A last item of either type keeps the zero
                // right offset set by super.getItemOffsets.
                switch (type) {
                    case 0:
                        // Two thirds of the usable width, which is about two wide cards. With 720
                        // px usable, that is 480 px of trailing space, so the last card can scroll
                        // well away from the right edge.
                        outRect.right = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) * 2 / 3;
                        break;
                    case 1:
                        // Repeats convert's portrait sizing. With 720 px usable the card is 93 px
                        // wide and the gap is 720 - 93 = 627, so card plus gap fill the usable
                        // width.
                        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3 * 144 / 256;
                        int w = width * 100 / 144;
                        outRect.right = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F) - w;
                        break;
                    case 2:
                        outRect.right = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) * 2 / 3;
                        break;
                    case 3:
                        outRect.right = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) * 2 / 3;
                        break;
                    case 4:
                        int width2 = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F)) / 3 * 144 / 256;
                        int w2 = width2 * 100 / 144;
                        outRect.right = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(120.0F) - w2;

                        break;
                }
            } else {
                outRect.right = DisplayUtils.dpToPx(6.0F);
            }


            outRect.left = DisplayUtils.dpToPx(6.0F);
            outRect.bottom = DisplayUtils.dpToPx(0.0F);
            outRect.top = DisplayUtils.dpToPx(0.0F);
        }
    }

    public interface OnScrollPositionListener {
        void onScrollPosition(int pos);
    }

    public interface OnRightItemClickListener {
        void onClickRightItem(HomeFeed feed, int position);
    }
}
