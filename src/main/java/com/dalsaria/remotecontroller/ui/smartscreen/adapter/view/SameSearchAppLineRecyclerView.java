/*
 * Shows app search results in a six-column grid, binding each AppModel to a rounded icon, a name,
 * a star rating and a download text, and passes taps to a listener the caller sets. Every
 * constructor ends in init, which installs the layout manager, cell spacing, adapter and a scroll
 * listener that reacts when scrolling stops. The adapter is created over the empty items list, so
 * data reaches the view through getMultipleItemQuickAdapter. When scrolling stops, the listener
 * checks how much of the first visible cell is still shown and stores the resulting position in
 * scrollPosition, using getSnapPosition and getVisibleRatio.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AppModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class SameSearchAppLineRecyclerView extends RecyclerView {

    private Context context;
    /**
     * The visibility lookups that the scroll listener uses come from the LinearLayoutManager base
     * class of GridLayoutManager.
     */
    private GridLayoutManager layoutManager;
    private StartSmoothScroller smoothScroller;
    private SameSearchAppLineRecyclerView.AppLineAdapter adapter;
    private SameSearchAppLineRecyclerView.ItemClickListener itemClickListener;
    /**
     * Passed to the adapter as its initial, empty data.
     */
    private List<AppModel> items = new ArrayList<>();

    public void setOnItemClickListener(SameSearchAppLineRecyclerView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameSearchAppLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameSearchAppLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchAppLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * layoutManager is assigned before the scroll listener is added, so the listener can always
     * read it, and the constructor chain runs this once per instance.
     */
    private void init(Context context) {
        this.context = context;
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        smoothScroller = new StartSmoothScroller(this.context);
        addItemDecoration(new SameSearchAppLineRecyclerView.SpacingDecoration());
        adapter = new SameSearchAppLineRecyclerView.AppLineAdapter(items);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // An empty list makes both lookups return RecyclerView.NO_POSITION (-1); the
                    // values match and are not 0, so the method returns without touching
                    // scrollPosition.
                    int endItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A single visible item (other than the first one) leaves the snap position unchanged
                    if (endItemPosition == firstItemPosition && endItemPosition != 0) {
                        return;
                    }
                    // Reached when the first visible cell is not fully shown, or when cell 0 is.
                    // In the second case, getSnapPosition(0) sees a ratio of 1 and keeps 0.
                    scrollPosition = getSnapPosition(firstItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public SameSearchAppLineRecyclerView.AppLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class AppLineAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

        public AppLineAdapter(List<AppModel> data) {
            super(R.layout.item_search_app, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AppModel item) {
            try {
                ImageView img = (ImageView) helper.getView(R.id.item_app_icon);
                TextView nametv = (TextView) helper.getView(R.id.item_app_name);
                // The 3dp corners apply to the center-cropped icon, because the crop runs first,
                // and the placeholder drawable stays until loading ends.
                Glide.with(helper.itemView.getContext())
                        .load(item.getIcon())
                        .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg)
                        ).into(img);
                nametv.setText(item.getName());
                AndRatingBar ratingBar = (AndRatingBar) helper.getView(R.id.item_app_rating);
                // The score is truncated before halving: 7.8 becomes 7, giving a rating of 3.5. A
                // null score gives a rating of 0.
                ratingBar.setRating(item.getScore() == null ? 0f : item.getScore().intValue() / 2.0f);
                TextView itemDowns = (TextView) helper.getView(R.id.item_app_downloads);
                itemDowns.setText(item.getDownloads());
                // Set again on every convert because holders are recycled; each click reports the
                // item captured for this bind, and a tap does nothing while no listener is set.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions during binding are printed and swallowed, so convert returns normally
                // even if one item fails partway.
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives every cell 5dp top, left and right offsets and none at the bottom, which makes 10dp
     * between neighbouring cells and 5dp at the outer edges.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = DisplayUtils.dpToPx(5);
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    // Snaps the target item to the start on both axes
    class StartSmoothScroller extends LinearSmoothScroller {

        StartSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // -1 is the value of LinearSmoothScroller.SNAP_TO_START.
            return -1;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }

    /**
     * Declared after the listener that writes it, which Java allows for fields. It starts at 0 and
     * changes only when scrolling goes idle.
     */
    private int scrollPosition = 0;

    // Keeps the position when at least half of its view is visible, otherwise moves to the next one
    public int getSnapPosition(int position) {
        // findViewByPosition returns null for a position with no laid-out view, and
        // getVisibleRatio turns that into 0, so the next position wins. At exactly half visible,
        // the position is kept.
        float ratio = getVisibleRatio(layoutManager.findViewByPosition(position));
        if (ratio >= 0.5) {
            return position;
        } else {
            return position + 1;
        }
    }

    /**
     * Divides the height of the view's on-screen rectangle by its full height. For example, a
     * 120px cell with 90px showing gives 0.75, enough for getSnapPosition to keep it. A view that
     * getLocalVisibleRect reports as not visible counts as 0, and horizontal clipping is ignored.
     */
    public float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }
        float height = view.getHeight();
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        if (visible) {
            // The int height divided by a float keeps the fraction instead of truncating it.
            return (rect.bottom - rect.top) / height;
        }
        return 0;
    }

    public interface ItemClickListener {
        /**
         * Callers receive the bound AppModel typed as BaseModel.
         */
        void onItemClick(BaseModel item);
    }
}
