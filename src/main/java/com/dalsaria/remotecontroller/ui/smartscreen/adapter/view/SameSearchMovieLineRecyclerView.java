/*
 * Lays out related videos in a six-column grid, binding each ActorVideoModel to a rounded cover
 * image and a title, and reports taps to a listener the caller sets. The three constructors all
 * lead to init, which sets up the grid, the 5dp cell spacing, the adapter and a listener that
 * reacts when scrolling comes to rest. Items are loaded through the adapter returned by
 * getMultipleItemQuickAdapter, since the backing list starts empty. Each time scrolling stops,
 * getSnapPosition uses getVisibleRatio to judge whether the first visible cell is mostly on
 * screen, and the result is stored in scrollPosition.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameSearchMovieLineRecyclerView extends RecyclerView {

    private Context context;
    /**
     * Holds a GridLayoutManager, and the LinearLayoutManager type is enough because the listener
     * only calls find*VisibleItemPosition methods declared there.
     */
    private LinearLayoutManager layoutManager;
    private StartSmoothScroller smoothScroller;
    private SameSearchMovieLineRecyclerView.MovieLineAdapter adapter;
    private SameSearchMovieLineRecyclerView.ItemClickListener itemClickListener;
    /**
     * Starts at 0 and is written only by the scroll listener below when scrolling stops.
     */
    private int scrollPosition = 0;
    /**
     * Passed to the adapter as its initial, empty data.
     */
    private List<ActorVideoModel> items = new ArrayList<>();

    public void setOnItemClickListener(SameSearchMovieLineRecyclerView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameSearchMovieLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameSearchMovieLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchMovieLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once, from the three-argument constructor. layoutManager is set first because the
     * scroll listener reads it.
     */
    private void init(Context context) {
        this.context = context;
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        smoothScroller = new StartSmoothScroller(this.context);
        addItemDecoration(new SameSearchMovieLineRecyclerView.SpacingDecoration());
        adapter = new SameSearchMovieLineRecyclerView.MovieLineAdapter(items);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // With no items, both lookups give RecyclerView.NO_POSITION (-1), which are
                    // equal and not 0, so the listener returns early.
                    int endItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A single visible item (other than the first one) leaves the snap position unchanged
                    if (endItemPosition == firstItemPosition && endItemPosition != 0) {
                        return;
                    }
                    // For example, when item 0 is fully shown, both lookups give 0 and pass the
                    // check, and getSnapPosition(0) sees a ratio of 1 and keeps 0.
                    scrollPosition = getSnapPosition(firstItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public SameSearchMovieLineRecyclerView.MovieLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class MovieLineAdapter extends BaseQuickAdapter<ActorVideoModel, BaseViewHolder> {

        public MovieLineAdapter(List<ActorVideoModel> data) {
            super(R.layout.item_same_movie, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ActorVideoModel item) {
            try {
                ImageView img = (ImageView) helper.getView(R.id.item_same_album_img);
                TextView nametv = (TextView) helper.getView(R.id.item_same_album_film_name_tv);
                // The cover is center-cropped before its corners are rounded by 3dp, and the
                // placeholder covers the cell while loading.
                Glide.with(helper.itemView.getContext())
                        .load(item.getPic())
                        .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg)
                        ).into(img);
                nametv.setText(item.getTitle());
                // Set anew on each bind because views are recycled. A click passes the item from
                // this bind, and nothing happens while no listener is set.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
            } catch (Exception e) {
                // Binding errors are printed and then ignored, so convert returns normally even
                // when a view lookup or the image request fails.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds 5dp to the top, left and right of each cell with no bottom offset, so the next row's
     * top offset provides the vertical spacing.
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

    // Keeps the position when at least half of its view is visible, otherwise moves to the next one
    public int getSnapPosition(int position) {
        // The threshold is inclusive: a ratio of exactly 0.5 keeps the position. A null view, from
        // a position that is not laid out, counts as 0 and moves on.
        float ratio = getVisibleRatio(layoutManager.findViewByPosition(position));
        if (ratio >= 0.5) {
            return position;
        } else {
            return position + 1;
        }
    }

    /**
     * Gives the visible fraction of the view's height. For example, a 160px cell with only its
     * bottom 40px on screen yields 40 / 160 = 0.25, so getSnapPosition picks the next position.
     * Horizontal clipping is not considered.
     */
    public float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }
        float height = view.getHeight();
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        if (visible) {
            // Dividing the int rectangle height by the float height keeps the fraction instead of
            // truncating it.
            return (rect.bottom - rect.top) / height;
        }
        return 0;
    }

    public interface ItemClickListener {
        /**
         * Listeners get the clicked ActorVideoModel through its BaseModel type.
         */
        void onItemClick(BaseModel item);
    }
}
