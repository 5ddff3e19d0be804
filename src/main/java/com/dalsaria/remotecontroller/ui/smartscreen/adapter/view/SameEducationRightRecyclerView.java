/*
 * Shows a vertical list of education items and draws each row as playing, numbered or locked. Row
 * state comes from three inputs held by EducationAdapter: the item's id compared with selectedId,
 * its isFree value, and the VipModel. setSelectedId and setVipModel each rebind every row. Taps go
 * to EducationItemClickListener with the position, the item and a flag computed from the same
 * isFree and VIP values, and getPlayingTitle picks a title from the item marked isPlaying.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育
 */
public class SameEducationRightRecyclerView extends RecyclerView {

    private EducationAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it starts empty.
     */
    private List<EducationResponseModel.Item> items = new ArrayList<>();
    private EducationItemClickListener rightItemClickListener;

    public SameEducationRightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnClickRightItemListener(EducationItemClickListener rightItemClickListener) {
        this.rightItemClickListener = rightItemClickListener;
    }

    public SameEducationRightRecyclerView(Context context) {
        this(context, null);
    }

    public SameEducationRightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new BottomSpacingDecoration());
        adapter = new EducationAdapter(items);
        setAdapter(adapter);
    }


    public EducationAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }


    /**
     * pos is the adapter position at tap time. isFree is the flag computed in onItemClick, not the
     * item's raw isFree value.
     */
    public interface EducationItemClickListener {
        void onItemClick(int pos, EducationResponseModel.Item item, boolean isFree);
    }

    public class EducationAdapter
            extends BaseQuickAdapter<EducationResponseModel.Item, BaseViewHolder> {

        /**
         * Null until setVipModel is called; both binding and click handling treat null as a
         * non-VIP user.
         */
        private VipModel vipModel;
        /**
         * Starts at 0, so before setSelectedId is called, an item whose id parses to 0 is drawn as
         * playing.
         */
        private float selectedId;
        /**
         * Scratch references, overwritten on every bind with the current row's views.
         */
        private ImageView labelImage;
        private AppCompatTextView numberView;
        private AppCompatTextView titleView;

        public EducationAdapter(List<EducationResponseModel.Item> data) {
            super(R.layout.item_education, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EducationResponseModel.Item item) {
            try {
                labelImage = helper.getView(R.id.item_education_label_img);
                numberView = helper.getView(R.id.item_education_num_tv);
                titleView = helper.getView(R.id.item_education_title_tv);

                // 是否正在播放
                if (Float.parseFloat(item.getId()) == selectedId) {
                    // 正在播放
                    helper.itemView.setBackgroundResource(R.drawable.drawable_bg_white_corner);
                    labelImage.setImageResource(R.mipmap.icon_playing);
                    labelImage.setVisibility(View.VISIBLE);
                    numberView.setVisibility(View.INVISIBLE);
                } else {
                    // 判断是否收费
                    if (item.getIsFree() != null && item.getIsFree() == 0) {
                        // Each non-playing branch resets the background, so a recycled view that
                        // was playing loses the white corner background.
                        helper.itemView.setBackgroundResource(0);
                        // 判断是否是会员
                        if (vipModel != null && vipModel.getIsVip() == 1) {
                            labelImage.setVisibility(View.INVISIBLE);
                            // Numbers are the position plus one, so the third row shows 3.
                            numberView.setText("" + (helper.getAdapterPosition() + 1));
                            numberView.setVisibility(View.VISIBLE);
                        } else {
                            // 不是会员
                            labelImage.setVisibility(View.VISIBLE);
                            labelImage.setImageResource(R.mipmap.icon_locked);
                            numberView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        helper.itemView.setBackgroundResource(0);
                        numberView.setText("" + (helper.getAdapterPosition() + 1));
                        numberView.setVisibility(View.VISIBLE);
                        labelImage.setVisibility(View.INVISIBLE);
                    }
                }
                titleView.setText(item.getTitle());
                helper.itemView.setOnClickListener(v -> onItemClick(item, helper, v));
            } catch (Exception e) {
            }
        }

        private void onItemClick(EducationResponseModel.Item item, BaseViewHolder helper, View v) {
            if (rightItemClickListener != null) {
                // The flag is false only when the user lacks VIP (no vipModel, or isVip 0) and the
                // item's isFree is exactly 0. Every other case passes true, including a null
                // isFree.
                if ((vipModel == null || vipModel.getIsVip() == 0)
                        && item.getIsFree() != null && item.getIsFree() == 0) {
                    rightItemClickListener.onItemClick(helper.getAdapterPosition(), item, false);
                } else {
                    rightItemClickListener.onItemClick(helper.getAdapterPosition(), item, true);
                }
            }
        }

        public void setVipModel(VipModel vipModel) {
            this.vipModel = vipModel;
            // notifyDataSetChanged rebinds every row, since the lock and number state depend on
            // vipModel.
            notifyDataSetChanged();
        }

        public void setSelectedId(float selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        public String getPlayingTitle() {
            for (EducationResponseModel.Item item : getData()) {
                if (item.getIsPlaying() == 1) {
                    return item.getTitle();
                }
            }
            // When no item has isPlaying equal to 1, the first item's title is returned; an empty
            // list makes get(0) throw IndexOutOfBoundsException.
            return getData().get(0).getTitle();
        }
    }

    class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Adds 10dp below every row, including the last; the other sides stay zero.
            outRect.bottom = DisplayUtils.dpToPx(10.0F);
        }
    }

}
