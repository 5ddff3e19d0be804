/*
 * Shows a two-column vertical grid of music cards, each with one picture and a title. Every
 * constructor runs initData, which installs a two-span GridLayoutManager, side spacing and a
 * MultipleItemQuickAdapter that starts on the empty menuModelList. The adapter binds item types 1
 * and 2 through initType1, and taps go to whatever OnItemClickListener is set when they happen.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SameMusicSecondLine67RecyclerView extends RecyclerView {

    private LinearLayoutManager linearLayoutManager;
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
     * The shorter constructors chain to the three-argument one, so initData runs once whichever
     * constructor is used.
     */
    public SameMusicSecondLine67RecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameMusicSecondLine67RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMusicSecondLine67RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Two spans lay cards out in pairs, left then right, row by row. The local name hides the
        // field, so the assignment through this is what stores the manager.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        this.linearLayoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);

        addItemDecoration(new VerticalItemDecoration());
        this.multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }


    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {


        /**
         * Every registered type inflates the same item_music_item_67 layout; only convert decides
         * what is filled in.
         */
        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);
            addItemType(1, R.layout.item_music_item_67);
            addItemType(2, R.layout.item_music_item_67);
            addItemType(3, R.layout.item_music_item_67);
            addItemType(4, R.layout.item_music_item_67);
            addItemType(5, R.layout.item_music_item_67);
            addItemType(6, R.layout.item_music_item_67);
            addItemType(7, R.layout.item_music_item_67);
            addItemType(12, R.layout.item_music_item_67);
        }


        @Override
        public void convert(BaseViewHolder helper, SecondVideoModel item) {
            try {
                // Types other than 1 and 2 are inflated but get no binding here. An exception
                // while binding is printed, and that card stays as far as it got.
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
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            // The title is set before the image load starts, so text shows while the picture is
            // still loading behind drawable_placeholder_bg. The picture is center-cropped with
            // corners rounded by ResUtil.dip2px(3).
            helper.setText(R.id.tv_title, item.getTitle());
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_pic);

            // The listener is replaced on each bind so a recycled card reports its current item.
            // The click listener field is checked at tap time, so a tap with no listener set does
            // nothing.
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
     * Adds ResUtil.dip2px(5) on the left and right of every card, giving twice that between the
     * two columns and once at each outer edge.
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
