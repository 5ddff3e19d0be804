/*
 * A horizontal strip of match cards, each showing a round, two sides with icons and names, a
 * center text, a time with an optional narrator, and a colored status label. Scrolling settles
 * through StartSnapHelper. When a scroll comes to rest, the view reports the first fully visible
 * position to OnScrollToListener, so a caller can follow which card is in front. A tap on a card
 * hands its GymGameItemModel to OnItemClickListener. The adapter starts over an empty list and
 * holds no state of its own; each card is drawn only from its model.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SameGymLine202RecyclerView extends RecyclerView {

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Kept as a field so the scroll listener can ask it for the first fully visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    private List<GymGameItemModel> menuModelList = new ArrayList<>();


    public SameGymLine202RecyclerView(Context context) {
        this(context, null);
    }

    public SameGymLine202RecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameGymLine202RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        StartSnapHelper gravitySnapHelper = new StartSnapHelper();
        gravitySnapHelper.attachToRecyclerView(this);
        // Horizontal and not reversed, so position 0 sits at the start edge of the strip.
        linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling stops, not on every frame.
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no card is fully visible, for example when cards are wider than the view,
                // so listeners must handle -1.
                if (newState == SCROLL_STATE_IDLE && onScrollToListener != null) {
                    onScrollToListener.onScrollTo(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                }

            }
        });

    }


    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<GymGameItemModel> data) {
            super(R.layout.item_gym_206, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            convert(helper,(GymGameItemModel)item);
        }

        private void convert(BaseViewHolder holder, GymGameItemModel model) {
            // A binding failure is caught and printed, so one bad model leaves its card partly
            // bound instead of stopping the list.
            try {
                initType206(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void initType206(BaseViewHolder holder, GymGameItemModel model) {
            ((TextView)holder.getView(R.id.item_gym_game_title)).setText(model.getRound());
            ImageView up =  holder.getView(R.id.item_gym_game_left_img);
            // Placeholder and error use the same icon, so a card shows it both while the image
            // loads and when the load fails.
            GlideApp.with(holder.itemView.getContext()).load(model.getLeftIcon()).placeholder(R.mipmap.icon_monster_online).error(R.mipmap.icon_monster_online).into(up);
            ImageView down =  holder.getView(R.id.item_gym_game_right_img);
            GlideApp.with(holder.itemView.getContext()).load(model.getRightIcon()).placeholder(R.mipmap.icon_monster_online).error(R.mipmap.icon_monster_online).into(down);
            ((TextView)holder.getView(R.id.item_gym_game_left_name)).setText(model.getLeftName());
            ((TextView)holder.getView(R.id.item_gym_game_right_name)).setText(model.getRightName());
            ((TextView)holder.getView(R.id.item_gym_game_center)).setText(model.getCenter());
            ((TextView)holder.getView(R.id.item_gym_game_time)).setText(model.getTime() + (TextUtils.isEmpty(model.getNarrator())?"":" " + model.getNarrator()));
            TextView statusTv = holder.getView(R.id.item_gym_game_type);
            // A type other than 1, 2 or 3 matches no case. The label then keeps the text, color
            // and background from whatever model this view was last bound to.
            switch (model.getType()){
                //1：回播 ；Type = 2：直播； Type = 3：预约
                case 1:
                    statusTv.setText("回播");
                    statusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.a40_black));
                    statusTv.setBackgroundResource(R.drawable.drawable_bg_1a000000_corner);
                    break;
                case 2:
                    statusTv.setText("直播");
                    statusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.color_FF9304));
                    statusTv.setBackgroundResource(R.drawable.drawable_bg_stroke_ff9304_corner);
                    break;
                case 3:
                    statusTv.setText("预约");
                    statusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.color_2FA0E3));
                    statusTv.setBackgroundResource(R.drawable.drawable_bg_stroke_2fa0e3_corner);
                    break;
            }
            // A new listener is set on every successful bind, replacing the one from the view's
            // previous binding so that a tap reports the model now shown.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener registered after
                    // binding still receives taps.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(model);
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(GymGameItemModel model);
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * Null by default, and while it is null, idle scroll positions are not reported.
     */
    private OnScrollToListener onScrollToListener;

    public interface OnScrollToListener{
        void onScrollTo(int pos);
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 5dp on both sides of every card gives a 10dp gap between neighbors and 5dp at each
            // end of the strip.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
