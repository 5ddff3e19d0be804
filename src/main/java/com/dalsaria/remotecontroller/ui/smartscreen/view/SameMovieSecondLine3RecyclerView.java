/*
 * Shows SecondVideoModel entries in a three-column grid whose cell layout is chosen by each item's
 * getItemType: type 2 gets a plain poster, type 1 a poster with its title hidden, and types 3 to 7
 * and 12 a poster with its title. The constructors chain into initData, which wires the grid, the
 * spacing decoration and the multi-type adapter over an empty list. That list is filled through
 * getMultipleItemQuickAdapter. Taps are forwarded to the OnItemClickListener registered with
 * setOnItemClickListener, if there is one.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SameMovieSecondLine3RecyclerView extends RecyclerView{

    /**
     * Starts empty and is handed to the adapter, which is where rows are later supplied.
     */
    private List<SecondVideoModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    private LinearLayoutManager linearLayoutManager;

    private OnItemClickListener onItemClickListener;

    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine3RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine3RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine3RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(context);
    }

    private void initData(Context context) {
        // Each item takes one of three spans, so item 4 lands in row 1, column 1 (4 / 3 and 4 %
        // 3), whatever layout its type uses.
        linearLayoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);

        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnItemClickListener{
        void onItemClick(SecondVideoModel model);
    }

    public interface OnScrollToListener{
        void onScrollTo(int position);
    }



    /**
     * Maps item types to layouts in its constructor and dispatches binding in convert on the same
     * type values; a type added in one place needs a matching entry in the other.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel,BaseViewHolder> {

        public MultipleItemQuickAdapter(@Nullable List<SecondVideoModel> data) {
            super(data);
            addItemType(2, R.layout.item_movie_item_31);
            addItemType(1, R.layout.item_movie_item_32);
            // Types 3-7 and 12 share the titled poster layout
            addItemType(3, R.layout.item_movie_item_34);
            addItemType(4, R.layout.item_movie_item_34);
            addItemType(5, R.layout.item_movie_item_34);
            addItemType(6, R.layout.item_movie_item_34);
            addItemType(7, R.layout.item_movie_item_34);
            addItemType(12, R.layout.item_movie_item_34);

        }

        /**
         * Resets the height to WRAP_CONTENT so each cell sizes to its content, then binds by type;
         * a type outside the switch is left unbound, and any exception during binding is printed
         * instead of propagating.
         */
        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                switch (item.getItemType()) {
                    case 1:
                        initType32(helper, item);
                        break;
                    case 2:
                        initType31(helper, item);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 12:
                        initType34(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds a plain poster: the picture is center-cropped, then rounded by ResUtil.dip2px(3),
         * with the placeholder drawable shown until it loads.
         */
        private void initType31(BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_31_img);

            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            // The listener field is read at click time, not at bind time, so a listener set after
            // binding still receives clicks; while it is null, a tap does nothing.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(item);

                    }
                }
            });
        }

        private void initType32(BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_32_img);

            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = helper.getView(R.id.item_same_movie_right_1_tv);
            // Type 1 uses the same poster-and-caption view ids but shows no title, so the text
            // view is hidden on each bind.
            textView.setVisibility(View.GONE);



            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }


        /**
         * Looks up the same image and text ids as initType32, so item_movie_item_34 must define
         * both ids; if one is missing, the resulting exception is caught in convert.
         */
        private void initType34(BaseViewHolder helper, final SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_32_img);

            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            TextView textView = helper.getView(R.id.item_same_movie_right_1_tv);
            // Unlike initType32, this does not touch the text view's visibility, so the layout's
            // own setting applies.
            textView.setText(item.getTitle());


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }


    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Gives each cell ResUtil.dip2px(5) on both sides, so neighbouring columns are
            // separated by twice that and the grid edges by once; vertical offsets stay zero.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
