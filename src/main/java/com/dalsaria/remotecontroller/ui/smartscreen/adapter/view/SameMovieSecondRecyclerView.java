/*
 * Shows a vertical list of typed rows, where each row model's type picks a layout and a binder,
 * and most binders fill a nested list from the row's items. LineAdapter.convert routes each row to
 * its binder. Clicks from nested lists, the empty-data button and the filter list are forwarded to
 * whichever of the outer view's three listener fields is set at click time. When a user drag comes
 * to rest, the scroll listener works out a center row, reports one position through
 * OnScrollToListener, and then smooth-scrolls toward that center row. SpacingDecoration gives
 * title rows (types 0 and 100) different margins from content rows.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SameMovieSecondRecyclerView extends RecyclerView {

    private static final String TAG = SameMovieSecondRecyclerView.class.getSimpleName();

    /**
     * The one adapter created in initialize; the scroll listener reads its data to check the type
     * of the center row.
     */
    private LineAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The list handed to LineAdapter when it is constructed.
     */
    private List<SecondVideoLineModel> lines = new ArrayList<>();
    /**
     * Set when the user starts dragging and cleared when an idle state is reported. The report and
     * the scroll to the center therefore happen only once per drag, not after scrolls started in
     * code.
     */
    private boolean scrollPending;
    /**
     * Kept as a field between scrolls, but recomputed on every report before it is used.
     */
    private int centerPosition = 0;

    private OnScrollToListener scrollToListener;
    private OnModelClickListener itemClickListener;
    private OnFilterSelectedListener itemClickFilterListener;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initialize runs
     * however the view is inflated or built.
     */
    public SameMovieSecondRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Each listener is read when its event fires, so it can be set or replaced at any time after
     * construction; a null listener drops the event.
     */
    public void setOnItemClickFilterListener(OnFilterSelectedListener listener) {
        this.itemClickFilterListener = listener;
    }

    public void setOnScrollToListener(OnScrollToListener listener) {
        this.scrollToListener = listener;
    }

    public void setOnItemClickListener(OnModelClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Wires the layout manager, spacing, adapter and scroll listener in one place. The scroll
     * handling needs layoutManager and adapter to be assigned here first.
     */
    private void initialize(Context context) {
        setLayoutManager(layoutManager = new LinearLayoutManager(context));
        addItemDecoration(new SpacingDecoration());
        setAdapter(adapter = new LineAdapter(lines));
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                    // Returning here leaves scrollPending set, so the next idle state after a
                    // listener is attached still reports.
                    if (scrollToListener == null) return;
                    scrollPending = false;
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    // When the first completely visible position is 0, the center is fixed at 1
                    // instead of being taken from the midpoint.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        centerPosition = 1;
                    } else {
                        // Takes the midpoint of the first and last visible rows and rounds it up.
                        // For example, rows 3 to 8 give 11, which is odd, so 11/2+1 = 6; rows 2 to
                        // 6 give 8, so the center is 4.
                        centerPosition = (firstVisible + lastVisible) % 2 != 0 ? (firstVisible + lastVisible) / 2 + 1 : (firstVisible + lastVisible) / 2;
                    }
                    // When lastCompletelyVisible is the adapter's last position, that position is
                    // reported as is and the center rule is skipped.
                    if (lastCompletelyVisible == recyclerView.getAdapter().getItemCount() - 1) {
                        scrollToListener.onScrollTo(lastCompletelyVisible);
                    } else {
                        // Types 0 and 100 are the title rows registered in LineAdapter. When the
                        // center lands on one, the row just above it is reported: a title at
                        // center 5 reports 4.
                        if (getMultipleItemQuickAdapter().getData().get(centerPosition).getType() != 0 && getMultipleItemQuickAdapter().getData().get(centerPosition).getType() != 100) {
                            scrollToListener.onScrollTo(centerPosition);
                        } else {
                            scrollToListener.onScrollTo(centerPosition - 1);
                        }
                    }
                    // Runs in every branch, including the one that reported the last row, so the
                    // list always moves toward centerPosition. Because scrollPending is already
                    // false, the idle state that ends this smooth scroll triggers no second
                    // report.
                    layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), centerPosition);
                } else if (newState == 1) {
                    scrollPending = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Returns the adapter built in initialize; callers use it to reach and replace the row data.
     */
    public LineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }


    /**
     * Row type 0 gets 5dp sides and a 15dp top, so it stands further from the row above it. Type
     * 100 gets 5dp on the sides and top. Every other type gets no side inset and a 5dp top. All
     * rows share the 5dp bottom set at the end.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The view type is looked up through the child's adapter position, so the margins
            // follow the bound row's type and not the view instance.
            if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
                outRect.top = DisplayUtils.dpToPx(15.0F);
            } else if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view)) == 100) {
                outRect.top = DisplayUtils.dpToPx(5.0F);
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else {
                outRect.top = DisplayUtils.dpToPx(5.0F);
                outRect.left = DisplayUtils.dpToPx(0.0F);
                outRect.right = DisplayUtils.dpToPx(0.0F);
            }
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterChanged(String name, String id, int lineType, int positionInLine);
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public interface OnModelClickListener {
        void onItemClick(SecondVideoModel homeModel);
    }

    /**
     * Inner class, so its binders read the outer view's listeners and width directly.
     */
    public class LineAdapter extends BaseMultiItemQuickAdapter<SecondVideoLineModel, BaseViewHolder> {

        // Each line type is bound to its own layout.
        public LineAdapter(List<SecondVideoLineModel> data) {
            super(data);
            // Types 1, 3, 8 and 12 share one layout and one binder (bindMovieLine). Types 31 to
            // 34, 36 and 38 likewise share one layout and bindMovie3.
            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_movie_recyclerview);
            addItemType(8, R.layout.item_movie_recyclerview);
            addItemType(11, R.layout.item_movie_recyclerview_11);
            addItemType(3, R.layout.item_movie_recyclerview);
            addItemType(12, R.layout.item_movie_recyclerview);
            addItemType(2, R.layout.item_movie_recyclerview_album);
            addItemType(21, R.layout.item_movie_recyclerview_21);
            addItemType(31, R.layout.item_movie_recyclerview_3);
            addItemType(32, R.layout.item_movie_recyclerview_3);
            addItemType(33, R.layout.item_movie_recyclerview_3);
            addItemType(34, R.layout.item_movie_recyclerview_3);
            addItemType(35, R.layout.item_movie_recyclerview_35);
            addItemType(36, R.layout.item_movie_recyclerview_3);
            addItemType(37, R.layout.item_user_center_line_recycler);
            addItemType(38, R.layout.item_movie_recyclerview_3);
            addItemType(41, R.layout.item_movie_recyclerview_41);
            addItemType(42, R.layout.item_movie_recyclerview_42);
            addItemType(44, R.layout.item_movie_recyclerview_44);
            addItemType(51, R.layout.item_movie_recyclerview_51);
            addItemType(52, R.layout.item_movie_recyclerview_52);
            addItemType(66, R.layout.item_classification_recyclerview_66);
            addItemType(67, R.layout.item_movie_recyclerview_67);
            addItemType(82, R.layout.item_data_empty);
            addItemType(84, R.layout.item_data_empty_84);
            addItemType(-1, R.layout.item_same_controller_filter_recycler);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoLineModel item) {
            // Each bound row is forced to wrap its content, whatever height its layout declares,
            // so that nested lists size the row.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                // Type 82 routes to a binder that does nothing. A type with no case here is
                // inflated but nothing is bound to it.
                switch (helper.getItemViewType()) {
                    case -1:
                        bindFilter(helper, item);
                        break;
                    case 100:
                        bindTitle100(helper, item);
                        break;
                    case 0:
                        bindTitle0(helper, item);
                        break;
                    case 1:
                    case 12:
                    case 8:
                    case 3:
                        bindMovieLine(helper, item);
                        break;
                    case 31:
                    case 32:
                    case 34:
                    case 33:
                    case 38:
                    case 36:
                        bindMovie3(helper, item);
                        break;
                    case 35:
                        bindMovie35(helper, item);
                        break;
                    case 41:
                        bindMovie41(helper, item);
                        break;
                    case 44:
                        bindMovie44(helper, item);
                        break;
                    case 42:
                        bindMovie42(helper, item);
                        break;
                    case 51:
                        bindMovie51(helper, item);
                        break;
                    case 52:
                        bindMovie52(helper, item);
                        break;
                    case 67:
                        bindMovie67(helper, item);
                        break;
                    case 11:
                        bindMovie11(helper, item);
                        break;
                    case 21:
                        bindMovie21(helper, item);
                        break;
                    case 66:
                        bindClassification66(helper, item);
                        break;
                    case 37:
                        bindUserCenterLine(helper, item);
                        break;
                    case 2:
                        bindAlbum(helper, item);
                        break;
                    case 82:
                        bindEmpty(helper, item);
                        break;
                    case 84:
                        bindEmptyButton(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Passes the row's image height and this outer list's current width, which is 0 before its
         * first layout, before the items are set. The child view can then size its cells.
         */
        private void bindClassification66(BaseViewHolder helper, SecondVideoLineModel item) {
            SameClassification66RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setImgHeight(item.getHeight());
            titleRecyclerView.setRecyclerWidth(getWidth());
            titleRecyclerView.setOnItemClickListener(this::onClassification66ItemClick);
            // Replaces the child adapter's data with the row's item list through setNewInstance,
            // instead of copying the items into the existing list.
            titleRecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getItems());
        }

        /**
         * Forwards a click in a type 66 row to the outer item listener, if one is set.
         */
        private void onClassification66ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Type 67 rows forward their nested clicks, but get no width or height from this list.
         */
        private void bindMovie67(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine67RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie67ItemClick);
            // The items are passed as a raw Collection through setList, not through the
            // clear-and-refill sequence the other binders use.
            titleRecyclerView.getMultipleItemQuickAdapter().setList((Collection) item.getItems());
        }

        /**
         * Forwards a click in a type 67 row to the outer item listener, if one is set.
         */
        private void onMovie67ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Clears and refills the child adapter's own list in place, so a recycled child view shows
         * only this row's items. notifyDataSetChanged then redraws the whole child list.
         */
        private void bindMovie11(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine11RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie11ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 11 row to the outer item listener, if one is set.
         */
        private void onMovie11ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Gives the nested list this outer list's width before its items are refilled; no click
         * listener is attached for this type.
         */
        private void bindMovie21(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine21RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setRecyclerViewWidth(getWidth());
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 82 rows show their layout as it is; no data is bound.
         */
        private void bindEmpty(BaseViewHolder helper, SecondVideoLineModel item) {
        }


        /**
         * The click handler reads itemClickListener and the row's first item when it fires, so the
         * first model of the row is what gets reported as clicked.
         */
        private void bindEmptyButton(BaseViewHolder helper, SecondVideoLineModel item) {
            ((TextView) helper.getView(R.id.item_no_data_btn)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getItems().get(0));
                    }
                }
            });
        }

        /**
         * Refills the nested user-center list from the row's items in the same clear, add and
         * notify order as the movie rows.
         */
        private void bindUserCenterLine(BaseViewHolder helper, SecondVideoLineModel item) {
            SameUserCenterLineRecyclerView userCenterLineRecyclerView = helper.getView(R.id.fragment_same_controller_user_line);
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            userCenterLineRecyclerView.setOnItemClickListener(new SameUserCenterLineRecyclerView.LineItemClickListener() {

            });
        }

        /**
         * Fills the nested filter list from the row's filter model list, not from its items. Each
         * filter pick is forwarded as name, value, line type and position in line. The value
         * arrives in the parameter the listener interface names id.
         */
        private void bindFilter(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieFilterRecyclerView filterRecyclerView = helper.getView(R.id.item_same_controller_filter);
            filterRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            filterRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getFilterModelList());
            filterRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            filterRecyclerView.setOnItemClickListener(new SameMovieFilterRecyclerView.OnFilterClickListener() {
                @Override
                public void onItemClick(String name, String value, int lineType, int positionInLine) {
                    if (itemClickFilterListener != null) {
                        itemClickFilterListener.onFilterChanged(name, value, lineType, positionInLine);
                    }
                }
            });
        }

        /**
         * A type 100 title row shows the title of its first item; a row with no items throws here,
         * which convert catches.
         */
        private void bindTitle100(BaseViewHolder helper, SecondVideoLineModel item) {
            ((TextView) helper.getView(R.id.item_same_movie_right_100_tv)).setText(item.getItems().get(0).getTitle());
        }
        /**
         * A type 0 title row shows the title of its first item, in the same way as the type 100
         * row.
         */
        private void bindTitle0(BaseViewHolder helper, SecondVideoLineModel item) {
            ((TextView) helper.getView(R.id.item_same_movie_right__0_tv)).setText(item.getItems().get(0).getTitle());
        }

        /**
         * Shared by types 1, 3, 8 and 12. It attaches the click forwarder, then refills the nested
         * list in place and redraws it.
         */
        private void bindMovieLine(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLineRecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onLineItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click from the shared movie-line rows to the outer item listener, if one is
         * set.
         */
        private void onLineItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Shared by types 31 to 34, 36 and 38; the child list is cleared before refilling, so no
         * items from a recycled row remain.
         */
        private void bindMovie3(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine3RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie3ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click from the shared type 3x rows to the outer item listener, if one is set.
         */
        private void onMovie3ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Type 35 rows attach their click forwarder before the nested list is refilled and
         * redrawn.
         */
        private void bindMovie35(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine35RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie35ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 35 row to the outer item listener, if one is set.
         */
        private void onMovie35ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Type 41 rows attach their click forwarder, then replace the nested list's contents with
         * this row's items.
         */
        private void bindMovie41(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine41RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie41ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 41 row to the outer item listener, if one is set.
         */
        private void onMovie41ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Like type 21, passes this outer list's width to the nested list and attaches no click
         * forwarder.
         */
        private void bindMovie42(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine42RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setRecyclerViewWidth(getWidth());
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 44 rows only refill their nested list; neither width nor click forwarding is passed
         * down.
         */
        private void bindMovie44(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine44RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 51 rows attach their click forwarder, then refill and redraw the nested list.
         */
        private void bindMovie51(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine51RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie51ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 51 row to the outer item listener, if one is set.
         */
        private void onMovie51ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }

        /**
         * Type 52 rows follow the same order: click forwarder first, then clear, refill and
         * redraw.
         */
        private void bindMovie52(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine52RecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onMovie52ItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 52 row to the outer item listener, if one is set.
         */
        private void onMovie52ItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }


        /**
         * Type 2 rows bind an album-style nested list, refilled from the row's items like the
         * movie rows.
         */
        private void bindAlbum(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieAlbumLineRecyclerView titleRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            titleRecyclerView.setOnItemClickListener(this::onAlbumItemClick);
            titleRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            titleRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            titleRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards a click in a type 2 album row to the outer item listener, if one is set.
         */
        private void onAlbumItemClick(SecondVideoModel secondVideoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(secondVideoModel);
            }
        }
    }
}
