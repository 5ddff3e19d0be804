/*
 * Shows a vertical side menu whose rows come in three kinds, chosen by each LeftMenuModel's item
 * type: image, text and education. The adapter keeps one selected index that drives the highlight
 * styling. Clicks never change that index; they only report the tapped position to
 * OnMenuClickListener. The owner then decides what to do and calls setSelectedPosition, which
 * redraws every row. Text rows named "筛选" switch a filter icon between its normal and focused
 * forms instead of showing the tick mark.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.hot.layoutmanager.CenterLayoutManager;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLeftRecyclerView extends RecyclerView {
    private MenuAdapter adapter;
    private List<LeftMenuModel> menus = new ArrayList<>();
    private CenterLayoutManager layoutManager;
    private Context context;

    private OnMenuClickListener onMenuClickListener;

    /**
     * 回调给外部的回调
     *
     * @param onMenuClickListener
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public SameMovieSecondLeftRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLeftRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLeftRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        layoutManager = new CenterLayoutManager(context);
        this.setLayoutManager(layoutManager);

        // Both icons are loaded once and given bounds from their minimum size.
        // setCompoundDrawables draws a drawable with its existing bounds, so an icon without
        // bounds set here would not appear.
        normalIcon = ContextCompat.getDrawable(context, R.mipmap.icon_sidenav_filter_nor);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        selectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_sidenav_filter_foc);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());

        adapter = new MenuAdapter(menus);
        this.setAdapter(adapter);
    }

    private Drawable normalIcon, selectedIcon;

    public MenuAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class MenuAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<LeftMenuModel, BaseViewHolder> {
        /**
         * Index of the highlighted row, 0 until setSelectedPosition is called; each bind method
         * compares it with getAdapterPosition.
         */
        private int selectedPosition = 0;

        public MenuAdapter(List<LeftMenuModel> data) {
            super(data);
            // Types 1, 2 and 3 map to the image, text and education layouts. convert switches on
            // the same numbers, and any other type binds nothing.
            addItemType(1, R.layout.item_menu_img);
            addItemType(2, R.layout.item_menu_tv);
            addItemType(3, R.layout.item_menu_edu);
        }

        @Override
        protected void convert(BaseViewHolder holder, LeftMenuModel item) {
            switch (holder.getItemViewType()) {
                case 1:
                    bindImageMenu(holder, item);
                    break;
                case 2:
                    bindTvMenu(holder, item);
                    break;
                case 3:
                    bindEduMenu(holder, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * 绘制图片菜单
         *
         * @param holder
         * @param item
         */
        private void bindImageMenu(BaseViewHolder holder, LeftMenuModel item) {
            ImageView imgMonster = holder.getView(R.id.item_same_controller_right_img);
            // The selected image row gets the drawable_bg_circle_white_100 background and the
            // others get drawable_bg_circle_white; Glide shows icon_monster_online until the
            // picture loads.
            imgMonster.setBackgroundResource(holder.getAdapterPosition() == selectedPosition ? R.drawable.drawable_bg_circle_white_100 : R.drawable.drawable_bg_circle_white);
            GlideApp
                    .with(holder.itemView.getContext())
                    .load(item.getPic())
                    .placeholder(R.mipmap.icon_monster_online)
                    .into(imgMonster);

            // The click only reports the position; the selection styling changes only when the
            // owner calls setSelectedPosition.
            holder.itemView.setOnClickListener(v -> onImageClick(holder, v));
        }

        /**
         * 图片菜单点击事件
         *
         * @param holder
         * @param view
         */
        private void onImageClick(BaseViewHolder holder, View view) {
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick(holder.getAdapterPosition());
            }
        }

        /**
         * 绘制教育菜单
         *
         * @param holder
         * @param item
         */
        private void bindEduMenu(BaseViewHolder holder, LeftMenuModel item) {
            // Education rows bind no data from the model; only the click is wired.
            holder.itemView.setOnClickListener(v -> onEduClick(holder, v));
        }

        /**
         * 教育菜单点击事件
         *
         * @param holder
         * @param view
         */
        private void onEduClick(BaseViewHolder holder, View view) {
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick(holder.getAdapterPosition());
            }
        }

        /**
         * Overwritten on every text-row bind, so these fields refer to the most recently bound
         * row's views, not to any one row.
         */
        private AppCompatTextView tv;
        private ImageView imgTick;

        /**
         * 绘制文本菜单
         *
         * @param holder
         * @param item
         */
        private void bindTvMenu(BaseViewHolder holder, LeftMenuModel item) {
            tv = (AppCompatTextView) holder.getView(R.id.item_same_menu_content);
            imgTick = (ImageView) holder.getView(R.id.item_same_menu_icon);

            // For the filter row the tick is GONE, and the left drawable shows the selected or
            // normal icon.
            if ("筛选".equals(item.getName())) {
                imgTick.setVisibility(GONE);
                tv.setCompoundDrawables(holder.getAdapterPosition() == selectedPosition ? selectedIcon : normalIcon,
                        null, null, null);
            } else {
                // Other rows show the tick only when selected; INVISIBLE keeps the tick's space,
                // so text lines up across rows.
                imgTick.setImageResource(R.mipmap.icon_sidenav_mark_foc);
                imgTick.setVisibility(holder.getAdapterPosition() == selectedPosition ? VISIBLE : INVISIBLE);

                // Clears any filter icon left on a holder that was recycled from the filter row.
                tv.setCompoundDrawables(null, null, null, null);

            }

            tv.setText(item.getName());

            // The selected row gets the gradient background and white text; the other rows get a
            // transparent background and a54_black text.
            holder.itemView.setBackgroundResource(holder.getAdapterPosition() == selectedPosition ? R.drawable.drawable_rectangle_gradient_3 : R.color.color_00000000);

            tv.setTextColor(ContextCompat.getColor(
                    holder.itemView.getContext(),
                    holder.getAdapterPosition() == selectedPosition ? R.color.color_FFFFFF : R.color.a54_black));
            holder.itemView.setOnClickListener(v -> onTvClick(holder, v));
        }

        /**
         * 文本菜单点击事件
         *
         * @param holder
         * @param view
         */
        private void onTvClick(BaseViewHolder holder, View view) {
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick(holder.getAdapterPosition());
            }
        }

        /**
         * Redraws every row through notifyDataSetChanged so the old selection loses its styling. A
         * value that matches no row, such as -1, leaves all rows unselected.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    public interface OnMenuClickListener {
        /**
         * position is the adapter position of the tapped row, read when the click happens.
         */
        void onMenuClick(int position);
    }
}
