/*
 * Shows a two-column vertical grid of music cards, each with two pictures and, when exactly three
 * songs are present, a three-line song list. Every constructor ends in initData. initData installs
 * a two-span GridLayoutManager, side spacing and a MultipleItemQuickAdapter that starts on the
 * empty menuModelList. The adapter's convert binds only item types 1 and 2, through initType1.
 * Each bound card passes taps to whatever OnItemClickListener is set when the tap happens, and
 * getMultipleItemQuickAdapter exposes the adapter so its data can be changed from outside.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMusicSecondLine35RecyclerView extends RecyclerView {

    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter's starting data; it is empty when the view is built.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel videoModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    /**
     * Both shorter constructors delegate down to the three-argument one, so initData runs exactly
     * once whichever constructor inflation or code uses.
     */
    public SameMusicSecondLine35RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameMusicSecondLine35RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMusicSecondLine35RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // A span count of 2 places items in pairs, left then right, filling row by row. The grid
        // manager is kept in a LinearLayoutManager field, which its superclass allows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        linearLayoutManager = gridLayoutManager;
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);

        addItemDecoration(new VerticalItemDecoration());
        this.multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }


    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {


        /**
         * All eight registered types map to the same item_music_item_35 layout, so every card
         * inflates identical views and only the binding in convert tells them apart.
         */
        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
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
        public void convert(BaseViewHolder helper, SecondVideoModel item) {
            try {
                // Only types 1 and 2 reach initType1, so cards of types 3 to 7 and 12 get no
                // binding from this method. Any exception while binding, such as a null song
                // entry, is printed and leaves that card partly filled rather than ending the
                // bind.
                switch (item.getItemType()) {
                    case 1:
                    case 2: {
                        initType1(helper, item);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType1(BaseViewHolder helper, SecondVideoModel item) {
            ImageView iv_icon1 = helper.getView(R.id.iv_icon1);
            ImageView iv_icon2 = helper.getView(R.id.iv_icon2);
            Group group_songs = helper.getView(R.id.group_songs);

            // Both images use the same request: center-crop, then corners rounded by
            // ResUtil.dip2px(3), with drawable_placeholder_bg shown until the picture arrives.
            // iv_icon1 takes getPic and iv_icon2 takes getImg.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_icon1);

            Glide.with(helper.itemView.getContext())
                    .load(item.getImg())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_icon2);

            List<SecondVideoModel.Song> songs = item.getSongs();
            // The song block appears only for exactly three songs. A list of two or four hides it
            // with INVISIBLE, which keeps its space in the layout. Each title line is rank, a
            // space, then name, so rank 1 with name "Song" reads "1 Song".
            if (songs != null && songs.size() == 3) {
                group_songs.setVisibility(VISIBLE);
                SecondVideoModel.Song song1 = songs.get(0);
                SecondVideoModel.Song song2 = songs.get(1);
                SecondVideoModel.Song song3 = songs.get(2);
                helper.setText(R.id.tv_song1, song1.getRank() + " " + song1.getSongName());
                helper.setText(R.id.tv_song2, song2.getRank() + " " + song2.getSongName());
                helper.setText(R.id.tv_song3, song3.getRank() + " " + song3.getSongName());
                helper.setText(R.id.tv_singer1, song1.getSingerName());
                helper.setText(R.id.tv_singer2, song2.getSingerName());
                helper.setText(R.id.tv_singer3, song3.getSingerName());

            } else {
                group_songs.setVisibility(INVISIBLE);
            }
            // A fresh listener is set on every bind, so a recycled card always reports the item it
            // now shows. onItemClickListener is read at tap time, so a listener set after binding
            // still applies, and taps do nothing while it is null.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }


    /**
     * Only left and right offsets are set, so two neighbouring columns are separated by twice
     * ResUtil.dip2px(5) and the outer edges get it once; top and bottom keep whatever super sets.
     */
    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
