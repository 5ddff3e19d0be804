/*
 * Shows SecondVideoModel items in a vertical two-column grid, where each cell holds two rounded
 * images and, when present, a three-song list. The constructors chain to the three-argument one,
 * which calls initRecyclerView to set up the grid, the spacing decoration and a single-layout
 * MovieAdapter over the view's items list. MovieAdapter.convert sends items of type 1 or 2 to
 * bindItem. bindItem loads both images with Glide, fills or hides the songs, and attaches a click
 * handler that reports the bound model to whatever OnItemClickListener is set when the cell is
 * clicked.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine35RecyclerView extends RecyclerView {

    /**
     * Read when a cell is clicked, not when it is bound, so a listener set after the list is
     * filled still receives clicks; while null, clicks are ignored.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Starts empty and is the list the adapter is constructed over.
     */
    private List<SecondVideoModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private MovieAdapter adapter;

    private OnScrollToListener scrollListener;

    public SameMovieSecondLine35RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    public interface OnScrollToListener {
    }

    public void setOnScrollToListener(OnScrollToListener scrollToListener) {
        this.scrollListener = scrollToListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameMovieSecondLine35RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine35RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initRecyclerView(Context context) {
        // Two spans; the GridLayoutManager is kept in a LinearLayoutManager field, which works
        // because GridLayoutManager extends it.
        layoutManager = new GridLayoutManager(context, 2);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(this.layoutManager);
        // The decoration pads each cell 5dp, converted by DisplayUtils.dpToPx, on its left and
        // right, so neighbouring cells sit about 10dp apart.
        addItemDecoration(new ItemSpacingDecoration());
        adapter = new MovieAdapter(items);
        setAdapter(adapter);
    }

    /**
     * Gives callers the adapter; the view itself offers no other way to reach the items.
     */
    public MovieAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // super clears outRect, so top and bottom stay 0 and only the horizontal insets set
            // below apply.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
            outRect.right = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
        }
    }


    public class MovieAdapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MovieAdapter(List<SecondVideoModel> data) {
            // Every row inflates the same layout, item_music_item_35, whatever its item type.
            super(R.layout.item_music_item_35, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            try {
                // Only types 1 and 2 are bound, and any other type leaves the row unbound.
                // Exceptions are printed rather than thrown, so one bad model does not crash the
                // list.
                switch (model.getItemType()) {
                    case 1:
                    case 2:
                        bindItem(holder, model);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder holder, SecondVideoModel model) {
            ImageView iconView1 = holder.getView(R.id.iv_icon1);
            ImageView iconView2 = holder.getView(R.id.iv_icon2);

            Group songsGroup = holder.getView(R.id.group_songs);

            // Both images use the same Glide options: center-crop, then 3dp rounded corners, with
            // a placeholder drawable while loading. getPic fills the first icon and getImg fills
            // the second.
            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)).into(iconView1);
            Glide.with(holder.itemView.getContext()).load(model.getImg()).apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)).into(iconView2);

            // The song list is only shown when exactly three songs are present
            List<SecondVideoModel.Song> songs = model.getSongs();
            // Visibility is set in both branches because rows are recycled, and a row that showed
            // songs must be reset when the next model has none. INVISIBLE keeps the group's space,
            // so cells with and without songs keep the same height. A list of 2 or 4 songs also
            // hides the group.
            if (songs != null && songs.size() == 3) {
                songsGroup.setVisibility(VISIBLE);
                SecondVideoModel.Song song1 =songs.get( 0);
                SecondVideoModel.Song song2 =songs.get( 1);
                SecondVideoModel.Song song3 =songs.get( 2);
                // Each line shows the rank, a space and the name; for example, rank 1 and name
                // "Song" give "1 Song".
                holder.setText(R.id.tv_song1, song1.getRank()+" "+song1.getSongName());
                holder.setText(R.id.tv_song2, song2.getRank()+" "+song2.getSongName());
                holder.setText(R.id.tv_song3, song3.getRank()+" "+song3.getSongName());

                holder.setText(R.id.tv_singer1, song1.getSingerName());
                holder.setText(R.id.tv_singer2, song2.getSingerName());
                holder.setText(R.id.tv_singer3, song3.getSingerName());
            } else {
                songsGroup.setVisibility(INVISIBLE);
            }

            // A new listener replaces the old one on every bind, so a recycled row reports its
            // current model and not the one it held before.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }
}
