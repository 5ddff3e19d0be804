/*
 * Lays out a six-column grid of sections. Title rows and one empty-state row span the full width,
 * and content items take one column each, so six sit in a row. The span lookup picks widths from
 * each model's pType, while convert dispatches on the holder's view type to a binder. Binders for
 * type 1 and type 3 size their image from the RecyclerView's current width. When scrolling comes
 * to rest, the first fully visible position is reported to the CenterScrollListener. Poster cards
 * and the empty-state button pass their model to the CenterItemClickListener, and circle cards
 * open their jump config directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameUserCenterRecyclerView extends RecyclerView {
    private static final String TAG = SameUserCenterRecyclerView.class.getSimpleName();

    /**
     * Starts empty and is handed to CardAdapter in init; the span lookup reads items back through
     * the adapter.
     */
    private List<SecondVideoModel> data = new ArrayList<>();
    private CardAdapter            adapter;
    private GridLayoutManager      layoutManager;
    private CenterScrollListener   scrollListener;
    private CenterItemClickListener itemClickListener;

    public void setOnScrollToListener(CenterScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnItemClickListener(CenterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SameUserCenterRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserCenterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameUserCenterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpacingDecoration());
        adapter = new CardAdapter(data);
        setAdapter(adapter);


        // Reports only once scrolling reaches the idle state, so a fling produces one callback
        // rather than one per frame.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no item is fully visible, findFirstCompletelyVisibleItemPosition returns
                    // RecyclerView.NO_POSITION (-1), and that value is passed on as it is.
                    if (scrollListener != null)
                        scrollListener.onScrollTo(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // titles and the empty placeholder span the whole row, other items take one column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Example: a header with pType 0 returns 6 and fills its row, while a movie item with
            // pType 1 returns 1, so six share a row; pType 82 also gets a single column.
            @Override
            public int getSpanSize(int pos) {
                int position = getMultipleItemQuickAdapter().getData().get(pos).getpType();
                if (position == 0 || position == 100 || position == 84)
                    return 6;
                return 1;
            }
        });
    }


    public CardAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Adds 5dp on every side, so adjacent items are 10dp apart both across and down, with 5dp at
     * the list edges.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
            outRect.top = DisplayUtils.dpToPx(5.0F);
        }
    }


    public interface CenterScrollListener {
        void onScrollTo(int position);
    }

    public interface CenterItemClickListener {
        void onItemClick(SecondVideoModel item);
    }

    public class CardAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        /**
         * Pairs each item type with its layout: two title layouts, two movie card layouts and two
         * empty-state layouts.
         */
        public CardAdapter(List<SecondVideoModel> list) {
            super(list);

            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);

            addItemType(1, R.layout.item_movie_item_1);
            addItemType(3, R.layout.item_movie_item_3);

            addItemType(82, R.layout.item_data_empty);
            addItemType(84, R.layout.item_data_empty_84);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            // Resets the height of recycled views to wrap content, so one item type's height does
            // not carry over to another.
            holder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                // Dispatches on the holder's view type; any exception in a binder is printed and
                // swallowed by the catch below.
                switch (holder.getItemViewType()) {

                    case 84:
                        bindNoDataButton(holder, item);
                        break;
                    case 0:
                        bindTitleType0(holder, item);
                        break;
                    case 1:
                        bindMovieRight1(holder, item);
                        break;
                    case 3:
                        bindMovieRight3(holder, item);
                        break;
                    case 100:
                        bindTitleType100(holder, item);
                        break;
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }

        private void bindMovieRight3(BaseViewHolder helper, SecondVideoModel item) {
            ImageView item_same_movie_right_3_img = helper.getView(R.id.item_same_movie_right_3_img);

            ViewGroup.LayoutParams layoutParams = item_same_movie_right_3_img.getLayoutParams();

            // The image takes a sixth of the list width after 60dp is removed. Example: a 1080px
            // list at density 3 removes 180px, leaving 900px, so the image is 150px, and height
            // equals width, giving a square.
            layoutParams.width = (getWidth() - DisplayUtils.dpToPx(60.0F)) / 6;
            layoutParams.height = layoutParams.width;

            // Crops to fill, then crops to a circle, with a white circle placeholder shown while
            // loading.
            Glide.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions().
                            transforms(new Transformation[]{new CenterCrop()})
                            .placeholder(R.drawable.drawable_bg_circle_white)
                            .circleCrop()
                    )
                    .into(item_same_movie_right_3_img);

            TextView item_same_movie_right_1_tv = helper.getView(R.id.item_same_movie_right_1_tv);

            item_same_movie_right_1_tv.setText(item.getTitle());

            // Circle cards open their jump config directly and do not go through
            // itemClickListener.
            helper.itemView.setOnClickListener(v -> JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig()));
        }

        private void bindMovieRight1(BaseViewHolder helper, SecondVideoModel item) {
            ImageView item_same_movie_right_1_img = helper.getView(R.id.item_same_movie_right_1_img);

            ViewGroup.LayoutParams layoutParams = item_same_movie_right_1_img.getLayoutParams();

            layoutParams.width = (getWidth() - DisplayUtils.dpToPx(60.0F)) / 6;
            // Keeps a 101:141 poster shape; multiplying before dividing keeps precision, so a
            // 150px width gives 150*141/101 = 209px after integer division.
            layoutParams.height = layoutParams.width * 141 / 101;

            Glide.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions().
                            transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    )
                    .into(item_same_movie_right_1_img);

            TextView item_same_movie_right_1_tv = helper.getView(R.id.item_same_movie_right_1_tv);

            item_same_movie_right_1_tv.setText(item.getTitle());

            // Poster clicks go to the item click listener with the bound model; with no listener
            // set, the click does nothing.
            helper.itemView.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item);

            });
        }

        //没有数据
        private void bindNoDataButton(BaseViewHolder helper, SecondVideoModel item) {
            ((TextView) helper.getView(R.id.item_no_data_btn)).setOnClickListener(v -> {
                // The empty-state button reports its own model, so the listener can tell it apart
                // from a poster by its type.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        }

        /**
         * Sets the section title for a pType 100 row, which the span lookup stretches across all
         * six columns.
         */
        private void bindTitleType100(BaseViewHolder helper, SecondVideoModel item) {
            ((TextView) helper.getView(R.id.item_same_movie_right_100_tv)).setText(item.getTitle());
        }

        /**
         * Sets the top title text for a pType 0 row, which also spans all six columns.
         */
        private void bindTitleType0(BaseViewHolder helper, SecondVideoModel item) {
            ((TextView) helper.getView(R.id.item_same_movie_right__0_tv)).setText(item.getTitle());
        }

    }
}
