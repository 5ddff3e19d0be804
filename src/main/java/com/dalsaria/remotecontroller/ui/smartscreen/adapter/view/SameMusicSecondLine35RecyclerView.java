/*
 * Shows music cards in a vertical grid of two columns. The constructors build the grid, the side
 * spacing and a multi-type adapter over an internal list. Callers fill the list through the
 * adapter returned by getMultipleItemQuickAdapter and hear about taps through
 * setOnItemClickListener. Every registered item type inflates the same card layout, but only types
 * 1 and 2 are bound with data: two cover images and, when the model has exactly three songs, three
 * lines of rank, title and singer. The click callback is read when the tap happens, so it can be
 * set after cards are bound.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMusicSecondLine35RecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private MusicItemAdapter adapter;
    private List<SecondVideoModel> items = new ArrayList<>();

    /**
     * The other two constructors delegate here, so every construction path runs initView exactly
     * once.
     */
    public SameMusicSecondLine35RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SameMusicSecondLine35RecyclerView(Context context) {
        this(context, null);
    }

    public SameMusicSecondLine35RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // No SpanSizeLookup is set, so each card takes one of the two spans and cards fill two per
        // row. The field is typed LinearLayoutManager, which GridLayoutManager extends, so the
        // orientation setter below applies.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingDecoration());
        // The adapter starts on this empty list, and callers reach the data only through the
        // returned adapter.
        adapter = new MusicItemAdapter(items);
        setAdapter(adapter);
    }

    public MusicItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class MusicItemAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MusicItemAdapter(List<SecondVideoModel> list) {
            super(list);

            // Types 1 to 7 and 12 all map to the same card layout. Types other than 1 and 2 still
            // get a view, but convert leaves it unbound.
            addItemType(1, R.layout.item_music_item_35);
            addItemType(2, R.layout.item_music_item_35);
            addItemType(3, R.layout.item_music_item_35);
            addItemType(4, R.layout.item_music_item_35);
            addItemType(5, R.layout.item_music_item_35);
            addItemType(6, R.layout.item_music_item_35);
            addItemType(7, R.layout.item_music_item_35);
            addItemType(12, R.layout.item_music_item_35);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            // Any exception while binding is printed and swallowed, so a bad model leaves that
            // card partly bound instead of ending the list's layout pass.
            try {
                int type = item.getItemType();
                if (type == 1 || type == 2) {
                    bindSongs(helper, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 绑定歌曲信息
         */
        private void bindSongs(BaseViewHolder helper, SecondVideoModel movieModel) {
            // group_songs is a ConstraintLayout Group, so one visibility call on it applies to
            // every song and singer view it references.
            ImageView iv_icon1 = helper.getView(R.id.iv_icon1);
            ImageView iv_icon2 = helper.getView(R.id.iv_icon2);
            Group group_songs = helper.getView(R.id.group_songs);

            // 图片加载
            Glide.with(helper.itemView.getContext())
                    .load(movieModel.getPic())
                    .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_icon1);
            // The second cover comes from getImg, while the first comes from getPic. Both are
            // centre-cropped first and then given 3 dp rounded corners, so the rounding applies to
            // the already-cropped bitmap.
            Glide.with(helper.itemView.getContext())
                    .load(movieModel.getImg())
                    .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_icon2);

            List<SecondVideoModel.Song> songs = movieModel.getSongs();
            // Only a list of exactly three songs is shown. A null list, or sizes such as 2 or 4,
            // take the else branch instead.
            if (null != songs && songs.size() == 3) {
                group_songs.setVisibility(View.VISIBLE);
                SecondVideoModel.Song song1 = songs.get(0);
                SecondVideoModel.Song song2 = songs.get(1);
                SecondVideoModel.Song song3 = songs.get(2);

                // Each title line is the rank, one space, then the song name. For example, rank 1
                // with name "Song" gives "1 Song".
                helper.setText(R.id.tv_song1, song1.getRank() + " " + song1.getSongName());
                helper.setText(R.id.tv_song2, song2.getRank() + " " + song2.getSongName());
                helper.setText(R.id.tv_song3, song3.getRank() + " " + song3.getSongName());
                helper.setText(R.id.tv_singer1, song1.getSingerName());
                helper.setText(R.id.tv_singer2, song2.getSingerName());
                helper.setText(R.id.tv_singer3, song3.getSingerName());
            } else {
                // Cards are recycled, so the group must be hidden here explicitly or a previous
                // card's songs would stay visible. INVISIBLE keeps the group's space, so cards
                // with and without songs keep the same height.
                group_songs.setVisibility(View.INVISIBLE);
            }

            // A new listener replaces the one left on the recycled view at each bind, so a tap
            // always reports the model bound most recently.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(movieModel);
                    }
                }
            });
        }

    }

    /**
     * The super call zeroes all four insets, then left and right are set to 5 dp each.
     * Neighbouring cards therefore sit 10 dp apart, with no vertical gap.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnScrollToListener {
    }

    private OnScrollToListener scrollToListener;

    public void setOnScrollToListener(OnScrollToListener listener) {
        this.scrollToListener = listener;
    }

    /**
     * Called with the bound model when a card of type 1 or 2 is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel item);
    }

    private OnItemClickListener itemClickListener;

    /**
     * May be null, in which case taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
