/*
 * Lays out video cards in a six-column grid, with one shared row layout for every type. Each
 * item's type decides how many columns it spans and how its image is sized. init sets the grid, a
 * uniform 5dp spacing decoration, the adapter and the span lookup. The adapter binds the image,
 * the title and a click handler that passes the item to the listener set through
 * setOnItemClickListener. Binding errors are caught and printed inside convert and not passed up
 * to RecyclerView.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieAlbumLineRecyclerView extends RecyclerView {
    /**
     * Declared as LinearLayoutManager but holds the GridLayoutManager built in init, a subclass.
     * Grid-only calls through this field need a cast.
     */
    private LinearLayoutManager layoutManager;
    private AlbumLineAdapter adapter;
    private List<SecondVideoModel> items = new ArrayList<>();

    private AlbumScrollToListener scrollToListener;
    private OnAlbumItemClickListener itemClickListener;

    public SameMovieAlbumLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieAlbumLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieAlbumLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnScrollToListener(AlbumScrollToListener listener) {
        this.scrollToListener = listener;
    }

    public void setOnItemClickListener(OnAlbumItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void init(Context context) {
        // Six columns divide evenly for both the two-per-row and three-per-row types in the lookup
        // below.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        AlbumSpacingDecoration itemDecoration = new AlbumSpacingDecoration();
        addItemDecoration(itemDecoration);
        adapter = new AlbumLineAdapter(items);
        setAdapter(adapter);
        // The lookup gets the item view type. Type 1 spans 3 of 6 columns (two per row) and type 2
        // spans 2 (three per row). Type 3, or any other type, takes the whole row.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int type, int position) {
                switch (type) {
                    case 1:
                        return 3;
                    case 2:
                        return 2;
                }
                return 6;
            }
        });
    }

    public AlbumLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class AlbumLineAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public AlbumLineAdapter(List<SecondVideoModel> list) {
            super(list);
            // All three types inflate the same layout, so the view ids are shared. Only the bind
            // method and the span lookup tell the types apart.
            addItemType(2, R.layout.item_movie_item_32);
            addItemType(1, R.layout.item_movie_item_32);
            addItemType(3, R.layout.item_movie_item_32);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            // The height is reset to WRAP_CONTENT on every bind, so the row always sizes itself to
            // its image and title.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Any exception is printed and not rethrown. A row that fails partway stays as far as
            // binding got.
            try {
                switch (item.getItemType()) {
                    case 1:
                        bindType1Item(helper, item);
                        break;
                    case 2:
                        bindType2Item(helper, item);
                        break;
                    case 3:
                        bindType3Item(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        private void bindType1Item(final BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = (ImageView) helper.getView(R.id.item_same_movie_right_32_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Sized for two per row: the screen less 130dp, halved, in a 215:124 ratio. On a 1080
            // px screen at density 3 that is (1080 - 390) / 2 = 345 wide and 345 * 124 / 215 = 198
            // high.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(130.0F)) / 2;
            layoutParams.height = layoutParams.width * 124 / 215;
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = (TextView) helper.getView(R.id.item_same_movie_right_1_tv);
            textView.setText(item.getTitle());

            // The handler captures this item and does nothing when no listener is set.
            helper.itemView.setOnClickListener(v -> onClickType1Item(item, v));
        }

        private void onClickType1Item(SecondVideoModel item, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void bindType2Item(final BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = (ImageView) helper.getView(R.id.item_same_movie_right_32_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Sized for three per row: the screen less 140dp, split in three, in the same ratio.
            // On a 1080 px screen at density 3 that is (1080 - 420) / 3 = 220 wide and 126 high.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(140.0F)) / 3;
            layoutParams.height = layoutParams.width * 124 / 215;
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = (TextView) helper.getView(R.id.item_same_movie_right_1_tv);
            textView.setText(item.getTitle());

            helper.itemView.setOnClickListener(v -> onClickType2Item(item, v));
        }

        private void onClickType2Item(SecondVideoModel item, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        /**
         * Type 3 does not resize the image; it keeps the size from its layout. Views are recycled
         * per type, so those params never carry a type 1 or type 2 size.
         */
        private void bindType3Item(final BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = (ImageView) helper.getView(R.id.item_same_movie_right_32_img);
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = (TextView) helper.getView(R.id.item_same_movie_right_1_tv);
            textView.setText(item.getTitle());

            helper.itemView.setOnClickListener(v -> onClickType3Item(item, v));
        }

        private void onClickType3Item(SecondVideoModel item, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }
    }

    /**
     * 5dp on all four sides, so neighbouring cards end up 10dp apart both across and down.
     */
    class AlbumSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
            outRect.top = DisplayUtils.dpToPx(5.0F);
        }
    }

    public interface AlbumScrollToListener {

    }

    public interface OnAlbumItemClickListener {
        void onItemClick(SecondVideoModel item);
    }
}
