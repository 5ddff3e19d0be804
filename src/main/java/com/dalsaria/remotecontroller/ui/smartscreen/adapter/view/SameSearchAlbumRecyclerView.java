/*
 * Shows a three-column grid of video entries, binding each ActorVideoModel to a rounded poster
 * image and a title, and passes taps to a listener the caller sets. Every constructor reaches
 * init, which sets up the layout manager, cell spacing, adapter and a scroll listener, in that
 * order. The adapter starts on the empty items list, so callers load data through
 * getMultipleItemQuickAdapter. When scrolling stops, the listener checks how much of the first
 * visible item is still on screen and stores the chosen position in scrollPosition, using
 * getSnapPosition and getVisibleRatio.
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

public class SameSearchAlbumRecyclerView extends RecyclerView {

    private Context context;
    /**
     * Typed as LinearLayoutManager but holds a GridLayoutManager, which extends it, so the
     * find*VisibleItemPosition calls in the scroll listener work unchanged.
     */
    private LinearLayoutManager layoutManager;
    private StartSmoothScroller smoothScroller;
    private AlbumAdapter adapter;
    private SameSearchAlbumRecyclerView.ItemClickListener itemClickListener;
    /**
     * Starts at 0 and is written only when scrolling goes idle, holding the position that
     * getSnapPosition chose.
     */
    private int scrollPosition = 0;
    /**
     * Passed to the adapter at construction as its initial, empty data.
     */
    private List<ActorVideoModel> items = new ArrayList<>();

    public void setOnItemClickListener(SameSearchAlbumRecyclerView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameSearchAlbumRecyclerView(Context context) {
        this(context, null);
    }

    public SameSearchAlbumRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchAlbumRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This must run before any scroll event because the listener reads layoutManager, and the
     * constructor chain runs it once per instance.
     */
    private void init(Context context) {
        this.context = context;
        layoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(layoutManager);
        smoothScroller = new StartSmoothScroller(this.context);
        addItemDecoration(new SpacingDecoration());
        adapter = new AlbumAdapter(items);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // With no items, both lookups return RecyclerView.NO_POSITION (-1), so the
                    // check below sees equal values other than 0 and returns early.
                    int endItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A single visible item (other than the first one) leaves the snap position unchanged
                    if (endItemPosition == firstItemPosition && endItemPosition != 0) {
                        return;
                    }
                    // Reached when the first visible item is cut off, or when item 0 is fully
                    // shown: then both lookups give 0, getSnapPosition(0) sees a ratio of 1, and
                    // the position stays 0.
                    scrollPosition = getSnapPosition(firstItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public AlbumAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class AlbumAdapter extends BaseQuickAdapter<ActorVideoModel, BaseViewHolder> {

        public AlbumAdapter(List<ActorVideoModel> data) {
            super(R.layout.item_vip_item_31, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ActorVideoModel item) {
            try {
                ImageView img = (ImageView) helper.getView(R.id.iv);
                TextView nametv = (TextView) helper.getView(R.id.name_tv);
                // Center-crop runs before the 3dp rounded corners, so the corners are cut on the
                // cropped bitmap, and the placeholder shows until the load finishes.
                Glide.with(helper.itemView.getContext())
                        .load(item.getPic())
                        .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg)
                        ).into(img);
                nametv.setText(item.getTitle());
                nametv.setVisibility(VISIBLE);
                // The listener is set on every bind because recycled holders are reused for other
                // items, and the final item captured here is what the callback receives.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The listener field is read at click time, so a listener set after
                            // binding still receives clicks.
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
            } catch (Exception e) {
                // A binding failure is only printed, so convert returns normally and the cell may
                // be left partly bound.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds 5dp above, left and right of every cell and nothing below, so rows are separated by the
     * next row's top offset and neighbouring cells by 10dp.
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
        // A position with no laid-out view gives a null view and a ratio of 0, so the next
        // position is chosen.
        float ratio = getVisibleRatio(layoutManager.findViewByPosition(position));
        if (ratio >= 0.5) {
            return position;
        } else {
            return position + 1;
        }
    }

    /**
     * Returns the visible share of the view's height from its local visible rectangle. For
     * example, a 200px-tall view showing rows 120 to 200 gives 80 / 200 = 0.4, so getSnapPosition
     * moves on to the next position. Only the vertical extent is measured.
     */
    public float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }
        float height = view.getHeight();
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        if (visible) {
            // Dividing the int rectangle height by the float height gives a fractional ratio
            // instead of truncating it to 0 or 1.
            return (rect.bottom - rect.top) / height;
        }
        return 0;
    }

    /**
     * Receives the bound ActorVideoModel from convert unchanged, typed as BaseModel.
     */
    public interface ItemClickListener {
        void onItemClick(BaseModel item);
    }
}
