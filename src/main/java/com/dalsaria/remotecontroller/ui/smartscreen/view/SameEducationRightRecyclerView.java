/*
 * A vertical list of education items in which each row shows a title and either a number or a
 * status icon, with a 10dp gap under every row. The adapter keeps two pieces of state that decide
 * how rows look: the id of the item being played, set by setCurrentPlaying, and the user's
 * VipModel, set by setUserJYVIP. Each of these setters redraws all rows. Taps go to
 * OnClickRightItemListener with the position, the item and a flag computed from the same VIP state
 * and the item's isFree value.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class SameEducationRightRecyclerView extends RecyclerView {


    private List<EducationResponseModel.Item> menuModelList = new ArrayList<>();

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    private MultipleItemQuickAdapter multipleItemQuickAdapter;


    public SameEducationRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameEducationRightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameEducationRightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new VerticalItemDecoration());
        // The adapter is built over the empty menuModelList, so the list has no rows until data is
        // given to the adapter.
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }


    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        private ImageView labelImg;
        private AppCompatTextView labelNumTv;
        private AppCompatTextView contentTv;

        /**
         * Compared with each item's id parsed as a float. It stays 0 until setCurrentPlaying is
         * called, so before that call an item whose id parses to 0 is drawn as playing.
         */
        private float playRecordId;

        /**
         * Null means no VIP information, and both binding and the click handler treat that case as
         * not VIP.
         */
        private VipModel vipModel;

        public MultipleItemQuickAdapter(List<EducationResponseModel.Item> data) {
            super(R.layout.item_education, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            convert(helper, (EducationResponseModel.Item) item);
        }

        private void convert(BaseViewHolder holder, EducationResponseModel.Item item) {
            try {
                labelImg = holder.getView(R.id.item_education_label_img);
                labelNumTv = holder.getView(R.id.item_education_num_tv);
                contentTv = holder.getView(R.id.item_education_title_tv);
                //播放的视频
                if (Float.parseFloat(item.getId()) == playRecordId) {
                    holder.itemView.setBackgroundResource(R.drawable.drawable_bg_white_corner);
                    labelImg.setImageResource(R.mipmap.icon_playing);
                    labelImg.setVisibility(View.VISIBLE);
                    labelNumTv.setVisibility(View.INVISIBLE);
                }
                //IsFree = 0的是VIP
                else if (item.getIsFree() != null && item.getIsFree() == 0) {
                    // The background is reset to 0 in both non-playing branches because a reused
                    // row view may still carry the playing background from an earlier binding.
                    holder.itemView.setBackgroundResource(0);
                    // Only isVip == 1 unlocks the row; a null model or any other value shows the
                    // lock icon.
                    if (vipModel != null && vipModel.getIsVip() == 1) {
                        labelImg.setVisibility(View.INVISIBLE);
                        // The number is 1-based, so adapter position 0 shows "1".
                        labelNumTv.setText(holder.getAdapterPosition() + 1 + "");
                        labelNumTv.setVisibility(View.VISIBLE);
                    } else {
                        labelImg.setVisibility(View.VISIBLE);
                        labelImg.setImageResource(R.mipmap.icon_locked);
                        labelNumTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.itemView.setBackgroundResource(0);
                    labelNumTv.setText(holder.getAdapterPosition() + 1 + "");
                    labelNumTv.setVisibility(View.VISIBLE);
                    labelImg.setVisibility(View.INVISIBLE);
                }
                contentTv.setText(item.getTitle());
                holder.itemView.setOnClickListener(v -> {
                    if (onClickRightItemListener != null) {
                        // The last argument is false only when the user is not known as VIP and
                        // the item has isFree == 0. Every other case passes true.
                        if ((vipModel == null || vipModel.getIsVip() == 0) && item.getIsFree() != null && item.getIsFree() == 0) {
                            onClickRightItemListener.onClickRightItem(holder.getAdapterPosition(),item,false);
                        } else {
                            onClickRightItemListener.onClickRightItem(holder.getAdapterPosition(),item,true);
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }

        public String getCurrentPlay() {
            // Returns the title of the first item whose isPlaying is 1 and falls back to the first
            // item's title. On an empty list, the fallback get(0) throws
            // IndexOutOfBoundsException.
            for (Object data : getData()) {
                EducationResponseModel.Item item = (EducationResponseModel.Item) data;
                if (item.getIsPlaying() == 1) {
                    return item.getTitle();
                }
            }
            return ((EducationResponseModel.Item) getData().get(0)).getTitle();
        }

        public void setCurrentPlaying(float id) {
            this.playRecordId = id;
            // Rebinds every row, so the previously playing row loses its highlight and the new one
            // gains it.
            notifyDataSetChanged();
        }

        public void setUserJYVIP(VipModel vipModel) {
            this.vipModel = vipModel;
            // Rebinds every row because both the lock icons and the numbering depend on this
            // model.
            notifyDataSetChanged();
        }

    }

    public void setOnClickRightItemListener(OnClickRightItemListener onClickRightItemListener) {
        this.onClickRightItemListener = onClickRightItemListener;
    }

    private OnClickRightItemListener onClickRightItemListener;

    public interface OnClickRightItemListener {
        void onClickRightItem(int pos,EducationResponseModel.Item item,boolean isVip);
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom offset is set, which gives 10dp below every row, including the last
            // one.
            outRect.bottom = ResUtil.dip2px(10);
        }
    }
}
