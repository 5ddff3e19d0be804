/*
 * Shows up to eight FunModel entries in a five-column grid, where a long press starts a drag to
 * reorder them and tapping an item's badge removes it. The grid, FunAdapter and the
 * ItemTouchHelper all work on the one dragList. setDragList fills it, onMove reorders it in place,
 * and a badge tap deletes from it and then reports the item through OnRemoveListener. When a drag
 * ends every row is bound again, so the first-item badge rule follows the new order.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DragFunRecyclerView extends RecyclerView {
    /**
     * Upper bound used only by setDragList: a longer input is cut to its first maxCount entries.
     */
    private int maxCount = 8;
    /**
     * While false, the item at position 0 gets an INVISIBLE badge (space kept, no tap target), so
     * the first entry cannot be removed.
     */
    private boolean hideFirstBadge = false;

    /**
     * Backing list for the adapter and the drag logic; each change made here is followed by an
     * adapter notify so the rows match it.
     */
    private CopyOnWriteArrayList<FunModel> dragList = new CopyOnWriteArrayList<>();
    private FunAdapter adapter;
    private Vibrator vibrator;
    /**
     * While null, badge taps remove nothing, because onRemoveClick checks it first.
     */
    private OnRemoveListener removeListener;

    public DragFunRecyclerView(Context context) {
        this(context, null);
    }

    public DragFunRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFunRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Five columns, vertical; being a GridLayoutManager is what allows sideways drags in
        // getMovementFlags.
        setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        addItemDecoration(new GridSpaceDecoration());

        adapter = new FunAdapter(dragList);
        setAdapter(adapter);
        // Field initializers run after super() returns and before initView, so itemTouchHelper and
        // dragList already exist here.
        itemTouchHelper.attachToRecyclerView(this);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public class GridSpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Seven dp above and below each cell gives 14 dp between rows; left and right keep the
            // base decoration's offsets.
            outRect.top = DisplayUtils.dpToPx(7F);
            outRect.bottom = DisplayUtils.dpToPx(7F);
        }
    }

    /**
     * Returns the live field, so callers see the dragged order; changing it directly does not
     * notify the adapter.
     */
    public CopyOnWriteArrayList<FunModel> getDragList() {
        return dragList;
    }

    /**
     * A null list is ignored and leaves the current items; with maxCount 8, a 10-item list keeps
     * items 0 to 7 and a 3-item list is copied whole.
     */
    public void setDragList(List<FunModel> list) {
        if (list == null) {
            return;
        }
        dragList.clear();
        if (list.size() > maxCount) {
            dragList.addAll(list.subList(0, maxCount));
        } else {
            dragList.addAll(list);
        }
        // Full refresh, since the whole content was replaced.
        adapter.notifyDataSetChanged();
    }

    public FunAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Drag flags only, swipe flags 0, so onSwiped is never reached and rows cannot be
                // swiped away.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder viewHolder1) {
            // Moves the dragged item one step at a time with adjacent swaps: from 1 to 3 on
            // [A,B,C,D] gives [A,C,B,D] then [A,C,D,B], shifting C and D back by one.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = viewHolder1.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(dragList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(dragList, i, i - 1);
                }
            }
            // Returning true tells the helper the move happened, so it keeps tracking the dragged
            // view at its new position.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@NonNull ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The moved rows kept the badges of their old positions; once the drag ends they are
            // bound again, so only the item now first hides its badge.
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start only through onItemLongClick calling startDrag, not by the helper's own
            // long-press detection.
            return false;
        }
    });

    /**
     * Binds one grid cell per FunModel from layout_widget_fun; its data is dragList.
     */
    public class FunAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public FunAdapter(List<FunModel> data) {
            super(R.layout.layout_widget_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FunModel item) {
            // An exception while binding is printed and skipped, leaving that cell partly bound
            // instead of crashing the list.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, final FunModel item) {
            ImageView boxImg = helper.getView(R.id.box_img);
            TextView boxTv = helper.getView(R.id.box_tv);
            ImageView badge = helper.getView(R.id.badge);

            // Uses the holder's current adapter position, which is why the rows are rebound after
            // a drag.
            badge.setVisibility(helper.getAdapterPosition() == 0 && !hideFirstBadge ? INVISIBLE : VISIBLE);
            badge.setImageResource(R.mipmap.icon_manager_remove);
            boxTv.setTypeface(Typeface.DEFAULT);
            boxTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            boxTv.setText(item.getName());
            // Shows a placeholder while loading and center-crops the icon; on failure the fallback
            // image depends on the item's type string, with img_default_device for any other type.
            GlideApp.with(getContext())
                    .load(item.getIcon())
                    .placeholder(R.mipmap.img_default_device)
                    .apply(new GlideOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                    .error(("ykq".equals(item.getType())) ? R.mipmap.icon_controller :
                            (("zykq".equals(item.getType())) ? R.mipmap.icon_find_remoter :
                                    R.mipmap.img_default_device)).into(boxImg);
            // Listeners are set again on every bind because holders are recycled; the lambdas
            // capture this bind's item and holder.
            helper.itemView.setOnLongClickListener((v) -> onItemLongClick(helper, v));
            badge.setOnClickListener((view) -> onRemoveClick(item, helper, view));
        }

        private boolean onItemLongClick(ViewHolder helper, View v) {
            // Short 50 ms vibration as feedback, then a manual drag start; returning false leaves
            // the long click unconsumed.
            vibrator.vibrate(50);
            itemTouchHelper.startDrag(helper);
            return false;
        }

        private void onRemoveClick(FunModel item, ViewHolder helper, View v) {
            // Removal runs only when the list size equals the number of attached child views; a
            // tap is ignored whenever those counts differ.
            if (removeListener != null && dragList.size() == getChildCount()) {
                // Removes the first element equal to item, then tells the listener, then animates
                // the row out at the holder's current position.
                dragList.remove(item);
                removeListener.onClickRemove(item);
                notifyItemRemoved(helper.getAdapterPosition());
            }

        }
    }

    /**
     * Called after the item has left dragList, so the listener sees the list without it.
     */
    public interface OnRemoveListener {
        void onClickRemove(FunModel funModel);
    }

    public void setOnItemRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

}
