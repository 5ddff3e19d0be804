/*
 * Shows up to eight app entries in a five-column grid, where a long press starts a drag that
 * reorders them and a badge tap removes one. The adapter and the ItemTouchHelper work on the same
 * CopyOnWriteArrayList. onMove swaps entries in that list and then tells the adapter, while
 * onRemoveClick removes from it before notifying the caller and the adapter. setDragList replaces
 * the contents wholesale, and editMode decides whether the first entry shows its remove badge.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DragAppRecyclerView extends RecyclerView {

    /**
     * Upper bound used by setDragList; entries past the eighth are dropped.
     */
    private int maxCount = 8;
    private DragAdapter adapter;
    private Vibrator vibrator;
    private boolean editMode = false;
    /**
     * Live list shared with the adapter. getDragList hands it out directly, so changes made
     * through it do not notify the adapter.
     */
    private CopyOnWriteArrayList<AppInfoModel> dragList = new CopyOnWriteArrayList<>();
    private OnItemRemoveListener removeListener;

    public DragAppRecyclerView(Context context) {
        this(context, null);
    }

    public DragAppRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragAppRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context c) {
        setLayoutManager(new GridLayoutManager(c, 5, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new DragSpacingDecoration());
        adapter = new DragAdapter(dragList);
        setAdapter(adapter);

        // touchHelper is set by an instance field initialiser, so it is already built when the
        // constructor reaches this call.
        touchHelper.attachToRecyclerView(this);
        // Vibrator used for the short buzz when a drag starts.
        vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Read only while binding, so the new value shows on rows bound afterwards.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
    }

    public CopyOnWriteArrayList<AppInfoModel> getDragList() {
        return dragList;
    }

    public void setDragList(List<AppInfoModel> list) {
        // A null list is ignored and the current entries are kept. Otherwise the list is cleared
        // and refilled; for example, ten entries become the first eight.
        if (list == null) return;
        dragList.clear();
        if (list.size() > maxCount) {
            dragList.addAll(list.subList(0, maxCount));
        } else {
            dragList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    androidx.recyclerview.widget.ItemTouchHelper touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(new androidx.recyclerview.widget.ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // Automatic long-press dragging is off, so drags start only from onLongPress through
            // startDrag.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder v) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // With ItemTouchHelper's UP=1, DOWN=2, LEFT=4 and RIGHT=8, this allows dragging in
                // all four directions in a grid; passing 0 turns swipes off.
                final int dragFlags = 3 | 8 | 4 | 1;
                return makeMovementFlags(dragFlags, 0);
            } else {
                // For any other layout manager, only UP and DOWN are allowed.
                final int dragFlags = 3;
                return makeMovementFlags(dragFlags, 0);
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
            final int fromPos = vh.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            // Moves the dragged entry one step at a time so the others shift by one. For example,
            // moving from 1 to 4 swaps (1,2), (2,3) and (3,4), leaving the entry at 4 and the
            // former entries 2 to 4 at 1 to 3.
            if (fromPos < toPos) {
                for (int i = fromPos; i < toPos; i++) {
                    Collections.swap(dragList, i, i + 1);
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    Collections.swap(dragList, i, i - 1);
                }
            }
            // A single move notification matches the list change, keeping views and data aligned
            // during the drag.
            adapter.notifyItemMoved(fromPos, toPos);
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    public DragAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class DragAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

        public DragAdapter(List<AppInfoModel> models) {
            super(R.layout.layout_widget_fun, models);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppInfoModel model) {
            try {
                bindItem(baseViewHolder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder viewHolder, AppInfoModel model) {
            ImageView boxImg = viewHolder.getView(R.id.box_img);
            TextView boxTv = viewHolder.getView(R.id.box_tv);
            ImageView badgeView = viewHolder.getView(R.id.badge);
            // Outside edit mode the first entry hides its remove badge; every other entry, and all
            // entries in edit mode, show it. The position is read at bind time.
            badgeView.setVisibility(viewHolder.getAdapterPosition() == 0 && !editMode ? View.INVISIBLE : View.VISIBLE);
            badgeView.setImageResource(R.mipmap.icon_manager_remove);
            boxTv.setTypeface(Typeface.DEFAULT);
            boxTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            boxTv.setText(NullSafeUtils.isEmpty(model.getApptitle()) ? "" : model.getApptitle());
            GlideApp.with(getContext())
                    .load(model.getAppico())
                    .placeholder(R.mipmap.img_default_device)
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}))
                    .error(R.mipmap.img_default_device)
                    .into(boxImg);

            viewHolder.itemView.setOnLongClickListener(v -> {
                return onLongPress(viewHolder, v);
            });
            badgeView.setOnClickListener(v -> {
                onRemoveClick(model, viewHolder, v);
            });
        }

        private boolean onLongPress(BaseViewHolder viewHolder, View v) {
            // Buzzes for 50 ms and then hands the holder to the touch helper; returning false
            // leaves the long press unconsumed.
            vibrator.vibrate(50);
            touchHelper.startDrag(viewHolder);
            return false;
        }

        private void onRemoveClick(AppInfoModel model, BaseViewHolder viewHolder, View v) {
            // The throttle drops rapid repeat taps.
            if (ClickThrottleUtils.isFastClick()) {
                return;
            }
            // Removal needs a listener and also needs the list size to equal the number of child
            // views currently attached, for example six entries with six laid-out tiles.
            if (removeListener != null && dragList.size() == DragAppRecyclerView.this.getChildCount()) {
                // Removes the first entry equal to the model, then informs the listener, then
                // animates the removal at the holder's current position.
                dragList.remove(model);
                removeListener.onClickRemove(model);
                notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        }
    }

    public interface OnItemRemoveListener {
        void onClickRemove(AppInfoModel model);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener l) {
        removeListener = l;
    }

    /**
     * Gives each tile 7 dp above and below, so grid rows sit 14 dp apart.
     */
    public class DragSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = DisplayUtils.dpToPx(7.0F);
            outRect.bottom = DisplayUtils.dpToPx(7.0F);
        }
    }
}
