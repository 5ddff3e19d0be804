/*
 * A horizontal list of gym match cards built from GymGameItemModel data. The constructor chain
 * wires a start-snapping helper, a horizontal LinearLayoutManager, side spacing and a
 * BaseQuickAdapter over the shared menuModelList. Callers fill data through the adapter returned
 * by getMultipleItemQuickAdapter. Each bind fills one card and hooks its click to
 * onItemClickListener. When a scroll settles, onScrollToListener receives the first fully visible
 * position. Both listeners are optional and read at event time, so they can be set before or after
 * data arrives.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymGameItemModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.StartSnapHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SameGymLine206RecyclerView extends RecyclerView {

    private LinearLayoutManager mLayoutManager;

    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Field initializers run after super() returns but before initData, so this list already
     * exists when the adapter is built over it.
     */
    private List<GymGameItemModel> menuModelList = new ArrayList<>();


    public SameGymLine206RecyclerView(Context context) {
        this(context, null);
    }

    public SameGymLine206RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameGymLine206RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Attached before the layout manager is set, so after a fling the list settles with an
        // item aligned to the start edge.
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(this);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // Gives every item the same horizontal insets; vertical insets stay at zero.
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when motion has fully stopped, which comes after any snap settling,
                // not on every scrolled pixel.
                if (newState == SCROLL_STATE_IDLE && onScrollToListener != null) {
                    // Gives RecyclerView.NO_POSITION (-1) when no item is completely visible, for
                    // example when one card is wider than the list.
                    onScrollToListener.onScrollTo(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    /**
     * The adapter is created once in the constructor and kept for the life of the view, so callers
     * load and replace items through it.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }


    public class MultipleItemQuickAdapter extends BaseQuickAdapter<GymGameItemModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(List<GymGameItemModel> data) {
            super(R.layout.item_gym_206, data);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, GymGameItemModel item) {
            // An exception during binding is printed and swallowed, so one bad model leaves its
            // card partly filled instead of crashing the list.
            try {
                initType206(viewHolder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets every field of the recycled item view from the model, so values from an earlier binding
     * are overwritten.
     */
    private void initType206(BaseViewHolder helper, GymGameItemModel menuModel) {
        TextView title = helper.getView(R.id.item_gym_game_title);
        title.setText(menuModel.getRound());

        ImageView leftImg = helper.getView(R.id.item_gym_game_left_img);
        // Both images show the same resource while loading and on failure, so an empty card never
        // shows a blank image.
        GlideApp.with(helper.itemView.getContext())
                .load(menuModel.getLeftIcon())
                .placeholder(R.mipmap.icon_monster_online)
                .error(R.mipmap.icon_monster_online)
                .into(leftImg);

        ImageView rightImg = helper.getView(R.id.item_gym_game_right_img);
        GlideApp.with(helper.itemView.getContext())
                .load(menuModel.getRightIcon())
                .placeholder(R.mipmap.icon_monster_online)
                .error(R.mipmap.icon_monster_online)
                .into(rightImg);

        TextView left_name = helper.getView(R.id.item_gym_game_left_name);
        left_name.setText(menuModel.getLeftName());

        TextView right_name = helper.getView(R.id.item_gym_game_right_name);
        right_name.setText(menuModel.getRightName());

        TextView center = helper.getView(R.id.item_gym_game_center);
        center.setText(menuModel.getCenter());

        TextView time = helper.getView(R.id.item_gym_game_time);
        time.setText(menuModel.getTime());

        TextView type = helper.getView(R.id.item_gym_game_type);
        // Only types 1, 2 and 3 set the label's text, color and background together.
        switch (menuModel.getType()) {
            case 1:
                type.setText("回播");
                type.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a40_black));
                type.setBackgroundResource(R.drawable.drawable_bg_1a000000_corner);
                break;
            case 2:
                type.setText("直播");
                type.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FF9304));
                type.setBackgroundResource(R.drawable.drawable_bg_stroke_ff9304_corner);
                break;
            case 3:
                type.setText("预约");
                type.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_2FA0E3));
                type.setBackgroundResource(R.drawable.drawable_bg_stroke_2fa0e3_corner);
                break;
            // Any other type leaves the label as the layout or a previous binding of this recycled
            // view set it.
            default:
                break;
        }

        // Replaced on every bind so the click reports the model now shown in this view, not one
        // bound earlier.
        helper.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(menuModel);
                }
            }
        });
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Left and right both get the pixel value ResUtil.dip2px returns for 5, so adjacent
            // cards are separated by twice that and the outer edges by once.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    //  -----------------------点击item事件------------------------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null turns click reporting off, since the bound click handler checks for null.
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GymGameItemModel item);
    }

    public void setOnScrollToListener(OnScrollToListener listener) {
        // Passing null stops scroll reports; the scroll listener checks for null each time
        // scrolling goes idle.
        onScrollToListener = listener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }
}
