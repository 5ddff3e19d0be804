/*
 * Shows a vertical list of rows, each a SecondVideoLineModel, where the row's view type picks a
 * layout: a title, an empty block, a filter row, or a nested list of videos. The inner adapter
 * binds each row by copying the row's items into the nested list's own adapter and forwarding that
 * nested list's clicks to the item or filter listener set on this view. When a user drag comes to
 * rest, the scroll listener picks a target row near the middle of the visible range, reports an
 * index to the scroll-to listener and smooth-scrolls to that row. Callers supply rows through
 * getMultipleItemQuickAdapter(). Listeners may be set at any time, because each one is read only
 * when its event fires.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates its own layout manager, spacing decoration and adapter in the constructor, so callers
 * only need to feed rows and set listeners.
 */
public class SameMovieSecondRecyclerView extends RecyclerView {

    private static final String TAG = SameMovieSecondRecyclerView.class.getSimpleName();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * The backing list passed to the adapter's constructor; the scroll listener reads rows by
     * adapter position through getData(), so indexes there must line up with adapter positions.
     */
    private List<SecondVideoLineModel> menuModelList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when the user starts dragging and cleared when the resulting scroll settles, so only
     * user drags trigger the snap logic.
     */
    private boolean isDrag;
    private OnScrollToListener onScrollToListener;
    /**
     * Target row computed when a drag settles; the same value drives the reported index and the
     * smooth scroll.
     */
    private int scrollTo = 0;
    private OnItemClickListener onItemClickListener;
    private OnItemClickFilterListener onItemClickFilterListener;

    public SameMovieSecondRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initData runs once however the view is built,
     * whether from code or inflated from XML.
     */
    public SameMovieSecondRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }


    /**
     * Wires a vertical LinearLayoutManager, the row spacing decoration and the adapter, then adds
     * the snap-on-release scroll listener; the layout manager is kept in a field because the
     * listener queries its visible positions.
     */
    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        // Only reacts to the transition to idle after a drag; every other state change apart from
        // the start of a drag is ignored.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Requiring isDrag means the idle state reached after this listener's own smooth
                // scroll does not re-enter this branch, because isDrag is cleared before that
                // scroll starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDrag) {

                    // With no scroll-to listener set, the method returns before clearing isDrag
                    // and does no snapping.
                    if (onScrollToListener == null) {
                        return;
                    }
                    // Cleared before the smooth scroll below, so the idle state that scroll ends
                    // in is not taken for another user drag.
                    isDrag = false;

                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // When the very first row is fully on screen, the target is fixed at row 1,
                    // the row right after the top one.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        //第一项完全显示
                        scrollTo = 1;
                    } else {
                        // Otherwise the target is the midpoint of the first and last partly
                        // visible rows, rounded up. For example, first 3 and last 8 give 11, which
                        // is odd, so 11 / 2 + 1 = 6; first 2 and last 6 give 8 / 2 = 4.
                        if ((firstVisiblePosition + lastVisiblePosition) % 2 != 0) {
                            scrollTo = (firstVisiblePosition + lastVisiblePosition) / 2 + 1;
                        } else {
                            scrollTo = (firstVisiblePosition + lastVisiblePosition) / 2;
                        }
                    }

                    // At the bottom of the list, the last fully visible index is reported instead
                    // of the computed target.
                    if (lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        //最后一项完全显示
                        onScrollToListener.onScrollTo(lastCompletelyVisibleItemPosition);
                    } else if (getMultipleItemQuickAdapter().getData().get(scrollTo).getType() != 0 && getMultipleItemQuickAdapter().getData().get(scrollTo).getType() != 100) {
                        // The target row's type is neither 0 nor 100, the two title types, so the
                        // target row itself is reported.
                        onScrollToListener.onScrollTo(scrollTo);
                    } else {
                        // The target is a title row, so the row just before it is reported
                        // instead.
                        onScrollToListener.onScrollTo(scrollTo - 1);
                    }

                    // The list always scrolls to scrollTo, even when the index passed to the
                    // listener above was different.
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new State(), scrollTo);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Marks the scroll as user-driven so the next idle state runs the snap logic.
                    isDrag = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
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

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel secondVideoModel);
    }

    public interface OnItemClickFilterListener {
        void onItemClickFilter(String title, String id, int index, int filterIndex);
    }

    /**
     * Sets per-row spacing from the row's view type: rows of type 0 get extra space above them,
     * and rows of types 0 and 100 are inset on both sides.
     */
    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Looks up the view type through the adapter by the child's adapter position, so
            // spacing follows the row's data rather than its place on screen.
            if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view))
                    == 0) {
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
                // With the 5dp bottom margin of the row above, a type 0 title sits 20dp below the
                // previous row.
                outRect.top = ResUtil.dip2px(15);
            } else if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view))
                    == 100) {
                outRect.top = ResUtil.dip2px(5);
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
            } else {
                outRect.top = ResUtil.dip2px(5);
                // Any row type other than 0 and 100 is laid out edge to edge, with no side inset.
                outRect.left = ResUtil.dip2px(0);
                outRect.right = ResUtil.dip2px(0);
            }
            // Every row type shares the same 5dp bottom margin.
            outRect.bottom = ResUtil.dip2px(5);
        }
    }

    /**
     * Maps each row's type to a layout and binds the row by handing its items to the matching
     * nested list. Several types share one layout and one bind method, and they differ only in the
     * type number.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoLineModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(List<SecondVideoLineModel> data) {
            super(data);
            // Each addItemType call registers the layout to inflate for a row whose type equals
            // that number.
            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);
            //一行一个的recyclerview
            addItemType(1, R.layout.item_movie_recyclerview);
            //一行两个的recyclerview
            addItemType(8, R.layout.item_movie_recyclerview);
            //一行一个1:1的recyclerview
            addItemType(11, R.layout.item_movie_recyclerview_11);
            //一行两个横向的recyclerview
            addItemType(3, R.layout.item_movie_recyclerview);
            // Type 12 has the same layout as types 1, 3 and 8, and convert binds all four through
            // initTypeRecycler.
            addItemType(12, R.layout.item_movie_recyclerview);
            //一行一个选集专用recyclerview
            addItemType(2, R.layout.item_movie_recyclerview_album);
            //选集2行一个横向的recyclerview
            addItemType(21, R.layout.item_movie_recyclerview_21);
            //一行三个的recyclerview
            addItemType(31, R.layout.item_movie_recyclerview_3);
            addItemType(32, R.layout.item_movie_recyclerview_3);
            addItemType(33, R.layout.item_movie_recyclerview_3);
            addItemType(34, R.layout.item_movie_recyclerview_3);
            addItemType(35, R.layout.item_movie_recyclerview_3);
            addItemType(36, R.layout.item_movie_recyclerview_3);
            // Type 37 sits among the three-per-row numbers but has its own layout, and convert
            // binds it with initUserCenterRecycler.
            addItemType(37, R.layout.item_user_center_line_recycler);
            addItemType(38, R.layout.item_movie_recyclerview_3);
            //一行三个(不同大小)的recyclerview
            addItemType(41, R.layout.item_movie_recyclerview_41);
            addItemType(42, R.layout.item_movie_recyclerview_42);
            //不同大小，一行三个3行一个横向的recyclerview
            addItemType(51, R.layout.item_movie_recyclerview_51);
            addItemType(52, R.layout.item_movie_recyclerview_52);
            //一个空白
            addItemType(82, R.layout.item_data_empty);
            //一个没数据
            addItemType(84, R.layout.item_data_empty_84);
            //筛选recyclerview
            addItemType(-1, R.layout.item_same_controller_filter_recycler);
        }

        /**
         * Binding chosen by the holder's view type; each branch reads the row's items or filter
         * models and hands them to the nested view found by id.
         */
        @Override
        public void convert(BaseViewHolder helper, SecondVideoLineModel item) {
            // Resets the row height to wrap its content each time the row is bound, so the height
            // fits the current row.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Any exception thrown while binding one row is caught and printed, so a single
            // malformed row does not stop the rest of the list from binding.
            try {
                switch (helper.getItemViewType()) {
                    case 11:
                        initType11Recycler(helper, item);
                        break;
                    case 3:
                    case 12:
                    case 1: //一行一个
                    case 8: //一行两个
                        initTypeRecycler(helper, item);
                        break;
                    case 21:
                        initType21(helper, item);
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 38:
                        initType3Recycler(helper, item);
                        break;
                    case 37:
                        initUserCenterRecycler(helper, item);
                        break;
                    case 41: //不同大小，一行三个的recyclerview
                        initType41Recycler(helper, item);
                        break;
                    case 42: //不同大小，一行三个(不同大小)的recyclerview
                        initType42Recycler(helper, item);
                        break;
                    case 51: //不同大小，一行三个横向3行一个的recyclerview
                        initType51Recycler(helper, item);
                        break;
                    case 52: //不同大小，一行三个(不同大小)横向3行一个的recyclerview
                        initType52Recycler(helper, item);
                        break;
                    case 0: //标题
                        initTitle(helper, item);
                        break;
                    case 100: //标题
                        initType100(helper, item);
                        break;
                    case 82: //空白区域
                        initEmpty(helper, item);
                        break;
                    case 84: //客户定制空白区域
                        initEmpty84(helper, item);
                        break;
                    case 2: //一行一个的recyclerview 选集专用
                        initTypeAlbumRecycler(helper, item);
                        break;
                    case -1: //筛选专用recyclerview
                        initFilter(helper, item);
                        break;

                    // Unregistered types are left unbound.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initEmpty(BaseViewHolder helper, SecondVideoLineModel item) {
        }

        /**
         * Binds the no-data row's button so that a click passes the row's first item to the item
         * listener.
         */
        private void initEmpty84(BaseViewHolder helper, SecondVideoLineModel item) {
            TextView itemNoDataBtn = helper.getView(R.id.item_no_data_btn);
            itemNoDataBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The row's first item is read when the click happens, not when the row is
                        // bound, so the row needs at least one item by then.
                        onItemClickListener.onItemClick(item.getItems().get(0));
                    }
                }
            });
        }

        /**
         * Fills the nested filter list with this row's filter models and routes its selections to
         * the filter listener set on this view.
         */
        private void initFilter(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieFilterRecyclerView filterRecyclerView = helper.getView(R.id.item_same_controller_filter);
            // The nested list's data is cleared before adding, because a recycled holder may still
            // hold the filter models of the row it showed before.
            filterRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            filterRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getFilterModelList());
            filterRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // Rebound on every bind; the outer listener is checked for null at click time, so it
            // may be set after the rows are shown.
            filterRecyclerView.setOnItemClickListener(new SameMovieFilterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(String title, String id, int index, int filterIndex) {
                    if (onItemClickFilterListener != null) {
                        onItemClickFilterListener.onItemClickFilter(title, id, index, filterIndex);
                    }
                }
            });
        }

        /**
         * Title rows of type 0 show the title of the row's first item, so a title row needs at
         * least one item.
         */
        private void initTitle(BaseViewHolder helper, SecondVideoLineModel item) {
            TextView itemSameMovieRight0Tv = helper.getView(R.id.item_same_movie_right__0_tv);
            itemSameMovieRight0Tv.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Same as initTitle, but writes to the view id used by the type 100 layout.
         */
        private void initType100(BaseViewHolder helper, SecondVideoLineModel item) {
            TextView itemSameMovieRight0Tv = helper.getView(R.id.item_same_movie_right_100_tv);
            itemSameMovieRight0Tv.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Binds a type 11 row. Like the other nested list binders below, it sets a click forwarder
         * first, then replaces the nested adapter's data with this row's items and refreshes it.
         */
        private void initType11Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine11RecyclerView recycler11line = helper.getView(R.id.fragment_same_controller_right);
            // The forwarder reads onItemClickListener at click time, so a listener set later still
            // receives clicks from rows that are already bound.
            recycler11line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            // Clearing first keeps a recycled holder from adding this row's items after those of
            // the row it showed before.
            recycler11line.getMultipleItemQuickAdapter().getData().clear();
            recycler11line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler11line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same pattern for type 21 rows, using their own nested list class.
         */
        private void initType21(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine21RecyclerView recycler21line = helper.getView(R.id.fragment_same_controller_right);
            recycler21line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler21line.getMultipleItemQuickAdapter().getData().clear();
            recycler21line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler21line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Shared by types 31 to 36 and 38, which all use the three-per-row layout.
         */
        private void initType3Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine3RecyclerView recycler3line = helper.getView(R.id.fragment_same_controller_right);
            recycler3line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler3line.getMultipleItemQuickAdapter().getData().clear();
            recycler3line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler3line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same pattern for type 41 rows.
         */
        private void initType41Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine41RecyclerView recycler41line = helper.getView(R.id.fragment_same_controller_right);
            recycler41line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler41line.getMultipleItemQuickAdapter().getData().clear();
            recycler41line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler41line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same pattern for type 42 rows.
         */
        private void initType42Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine42RecyclerView recycler42line = helper.getView(R.id.fragment_same_controller_right);
            recycler42line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler42line.getMultipleItemQuickAdapter().getData().clear();
            recycler42line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler42line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same pattern for type 51 rows.
         */
        private void initType51Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine51RecyclerView recycler51line = helper.getView(R.id.fragment_same_controller_right);
            recycler51line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler51line.getMultipleItemQuickAdapter().getData().clear();
            recycler51line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler51line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same pattern for type 52 rows.
         */
        private void initType52Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine52RecyclerView recycler52line = helper.getView(R.id.fragment_same_controller_right);
            recycler52line.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler52line.getMultipleItemQuickAdapter().getData().clear();
            recycler52line.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler52line.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 2 rows, which use the album layout, with the same forward-then-refill
         * pattern.
         */
        private void initTypeAlbumRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieAlbumLineRecyclerView recyclerAlbumline = helper.getView(R.id.fragment_same_controller_right);
            recyclerAlbumline.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recyclerAlbumline.getMultipleItemQuickAdapter().getData().clear();
            recyclerAlbumline.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recyclerAlbumline.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Shared by types 1, 3, 8 and 12; all four inflate the same layout and nested list class.
         */
        private void initTypeRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLineRecyclerView recycler21VideoLine = helper.getView(R.id.fragment_same_controller_right);
            recycler21VideoLine.setOnItemClickListener(secondVideoModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(secondVideoModel);
                }
            });
            recycler21VideoLine.getMultipleItemQuickAdapter().getData().clear();
            recycler21VideoLine.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recycler21VideoLine.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 37 rows; unlike the other nested binders, it fills the data before setting
         * the listener and looks the nested view up by a different id.
         */
        private void initUserCenterRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameUserCenterLineRecyclerView recyclerUserCenterLine = helper.getView(R.id.fragment_same_controller_user_line);
            recyclerUserCenterLine.getMultipleItemQuickAdapter().getData().clear();
            recyclerUserCenterLine.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            recyclerUserCenterLine.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // The listener given to this nested list has an empty body, so clicks in a type 37 row
            // do not reach onItemClickListener.
            recyclerUserCenterLine.setOnItemClickListener(new SameUserCenterLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {

                }
            });
        }
    }
}
