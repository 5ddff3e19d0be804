/*
 * Displays a vertical list of rows, each a SecondVideoLineModel whose item type picks both a
 * layout and a bind method in VipListAdapter. Most bind methods fill a nested list view with the
 * row's items and route that view's clicks through a dispatch method to the single
 * onItemClickListener. When scrolling comes to rest, a listener works out a row index from the
 * fully visible rows and passes it to onScrollToListener. The layout for type 35 depends on
 * modelType, so setModelType(1) has to run before type 35 rows are created if they are to get the
 * music layout.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class SameVipListRecyclerView extends RecyclerView {
    private static final String TAG = SameVipListRecyclerView.class.getSimpleName();
    /**
     * Backing list given to the adapter when the view is built; it is empty until the adapter
     * receives data.
     */
    private List<SecondVideoLineModel> dataList;
    /**
     * Row index worked out when the last scroll settled. It starts at 0 and is updated only while
     * a scroll listener is set.
     */
    private int currentPosition = 0;
    private LinearLayoutManager layoutManager;
    private VipListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemClickFilterListener onItemClickFilterListener;
    private OnScrollToListener onScrollToListener;

    public SameVipListRecyclerView(Context context) {
        this(context, null);
    }

    public SameVipListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance creates its data list, layout manager
     * and adapter during construction.
     */
    public SameVipListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataList = new ArrayList<>();
        initView(context);
    }

    /**
     * Switches the layout and binder used for type 35 rows; see VipListAdapter.setModelType.
     */
    public void setModelType(int type) {
        VipListAdapter multipleItemQuickAdapter = getMultipleItemQuickAdapter();
        if (multipleItemQuickAdapter != null) {
            multipleItemQuickAdapter.setModelType(type);
        }
    }

    private void initView(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        adapter = new VipListAdapter(dataList);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once the list has come to rest, so a fling produces one report rather
                // than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no listener, the method returns before currentPosition is updated.
                    if (onScrollToListener == null) {
                        return;
                    }

                    SameVipListRecyclerView.VipListAdapter muAdapter = getMultipleItemQuickAdapter();
                    int headerCount = muAdapter.getHeaderLayoutCount();

                    // Layout manager positions count header views, so subtracting the header count
                    // gives indexes into the adapter's data. When no item is fully visible, the
                    // layout manager returns RecyclerView.NO_POSITION (-1), and the result is
                    // negative.
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition() - headerCount;
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition() - headerCount;

                    // When data row 0 is the first fully visible row, row 1 is used instead.
                    if (firstPosition == 0) {
                        currentPosition = 1;
                    } else {
                        currentPosition = firstPosition;
                    }

                    // Reaching the bottom takes priority: if the last fully visible row is the
                    // final data row, that row is reported. For example, with 12 rows and no
                    // header, a last visible row of 11 reports 11 whatever is at the top.
                    if (lastPosition == recyclerView.getAdapter().getItemCount() - 1 - headerCount) {
                        onScrollToListener.onScrolledTo(lastPosition);
                    } else {
                        List<SecondVideoLineModel> items = muAdapter.getData();
                        int size = items.size();
                        // A title row (type 0 or 100) that is neither the first nor the last row
                        // moves the report one row earlier; for example, a title at row 4 in a
                        // 10-row list reports 3. Any other row, or an index at either end, is
                        // reported unchanged.
                        if (currentPosition < size - 1 && currentPosition > 0 && (items.get(currentPosition).getType() == 0 || items.get(currentPosition).getType() == 100)) {
                            onScrollToListener.onScrolledTo(currentPosition - 1);
                        } else {
                            onScrollToListener.onScrolledTo(currentPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns the adapter made in initView, which holds the row data and the type-to-layout table.
     */
    public VipListAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnScrollToListener {

        void onScrolledTo(int position);
    }

    public interface OnItemClickListener {

        void onItemClick(SecondVideoModel model);

    }

    public interface OnItemClickFilterListener {

    }

    /**
     * A non-static inner class, so its bind and dispatch methods can read the outer view's width
     * and onItemClickListener.
     */
    public class VipListAdapter extends BaseMultiItemQuickAdapter<SecondVideoLineModel, BaseViewHolder> {

        private final String tag = SameVipListRecyclerView.class.getSimpleName();

        /**
         * Chooses music or movie handling for type 35 rows; 1 means music and any other value
         * means movie.
         */
        private int modelType = 0;

        /**
         * Each addItemType call pairs a row type with a layout, and convert switches on the same
         * numbers, so a new type needs both a registration here and a case there. Several types
         * share one layout; for example, 1, 3, 8 and 12 all use item_movie_recyclerview.
         */
        public VipListAdapter(List<SecondVideoLineModel> data) {
            super(data);
            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_movie_recyclerview);
            addItemType(2, R.layout.item_movie_recyclerview_album);
            addItemType(3, R.layout.item_movie_recyclerview);
            addItemType(8, R.layout.item_movie_recyclerview);
            addItemType(11, R.layout.item_movie_recyclerview_11);
            addItemType(12, R.layout.item_movie_recyclerview);
            addItemType(21, R.layout.item_movie_recyclerview_21);

            addItemType(31, R.layout.item_vip_recyclerview_31);
            addItemType(32, R.layout.item_movie_recyclerview_3);
            addItemType(33, R.layout.item_movie_recyclerview_3);
            addItemType(34, R.layout.item_movie_recyclerview_3);
            // Type 35 is registered here and again in setModelType. Keep its layout in step with
            // the modelType check in convert's case 35.
            if (modelType == 1) {
                addItemType(35, R.layout.item_music_recyclerview_35);
            } else {
                // During construction modelType is still 0, because field initializers run before
                // this constructor body, so type 35 starts with this layout.
                addItemType(35, R.layout.item_movie_recyclerview_3);
            }
            addItemType(36, R.layout.item_movie_recyclerview_3);
            addItemType(37, R.layout.item_user_center_line_recycler);
            addItemType(38, R.layout.item_movie_recyclerview_3);

            addItemType(41, R.layout.item_vip_recyclerview_41);
            addItemType(44, R.layout.item_movie_recyclerview_41);
            addItemType(42, R.layout.item_movie_recyclerview_42);

            addItemType(51, R.layout.item_movie_recyclerview_51);
            addItemType(52, R.layout.item_movie_recyclerview_52);

            addItemType(66, R.layout.item_vip_recyclerview_66);
            addItemType(67, R.layout.item_music_recyclerview_67);

            addItemType(82, R.layout.item_data_empty);
            addItemType(84, R.layout.item_data_empty_84);
            addItemType(-1, R.layout.item_same_controller_filter_recycler);
        }

        /**
         * Registering type 35 again replaces its layout for views inflated from now on. Holders
         * that already exist keep the view they were created with.
         */
        public void setModelType(int type) {
            this.modelType = type;
            if (type == 1) {
                addItemType(35, R.layout.item_music_recyclerview_35);
            } else {
                addItemType(35, R.layout.item_movie_recyclerview_3);
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SecondVideoLineModel model) {
            // Resets the height on every bind, so a recycled item view goes back to wrap-content
            // instead of keeping an earlier height.
            helper.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            // Logs the model's own item type, while the switch below uses the holder's view type.
            XLog.debug(tag, "item type:" + model.getItemType());
            try {
                // Types -1 and 82 go to binders that set nothing. A view type with no case is left
                // unbound.
                switch (helper.getItemViewType()) {
                    case -1:
                        bindFilterLine(helper, model);
                        break;
                    case 0:
                        bindTitle0(helper, model);
                        break;
                    case 1:
                    case 3:
                    case 8:
                        bindMovieSecondLine(helper, model);
                        break;
                    case 2:
                        bindAlbumLine(helper, model);
                        break;
                    case 11:
                        bindMovieSecond11Line(helper, model);
                        break;
                    case 12:
                        bindMovieSecondLine(helper, model);
                        break;
                    case 21:
                        bindMovieSecond21Line(helper, model);
                        break;

                    case 31:
                        bindVip31Line(helper, model);
                        break;
                    case 32:
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                        bindMovieSecond3Line(helper, model);
                        break;
                    case 35:
                        if (modelType == 1) {
                            bindMusicSecond35Line(helper, model);
                        } else {
                            bindMovieSecond3Line(helper, model);
                        }
                        break;
                    case 37:
                        bindUserCenterLine(helper, model);
                        break;

                    case 41:
                        bindVip41Line(helper, model);
                        break;
                    case 44:
                        bindMovieSecond41Line(helper, model);
                        break;
                    case 42:
                        bindMovieSecond42Line(helper, model);
                        break;
                    case 51:
                        bindMovieSecond51Line(helper, model);
                        break;
                    case 52:
                        bindMovieSecond52Line(helper, model);
                        break;

                    case 66:
                        bindVip66Line(helper, model);
                        break;
                    case 67:
                        bindMusicSecond67Line(helper, model);
                        break;
                    case 82:
                        bindEmpty82(helper, model);
                        break;
                    case 84:
                        bindEmpty84(helper, model);
                        break;

                    case 100:
                        bindTitle100(helper, model);
                        break;

                }
            } catch (Exception ee) {
                // Any exception from a binder is printed and the row stays partly bound instead of
                // breaking the list; an example is reading the first item of an empty items list
                // in a title row.
                ee.printStackTrace();
            }
        }

        private void bindVip31Line(BaseViewHolder holder, SecondVideoLineModel model) {
            // Fills the nested adapter with setNewInstance, whereas most other binders clear the
            // nested adapter's current list and add the items to it.
            SameVip31RecyclerView recyclerView = ((SameVip31RecyclerView) holder.getView(R.id.fragment_same_controller_right));
            // The listener is set again on every bind, so a recycled nested view always forwards
            // to this adapter's dispatch method.
            recyclerView.setOnItemClickListener(this::dispatchVip31Click);
            recyclerView.getMultipleItemQuickAdapter().setNewInstance(model.getItems());
        }

        /**
         * Reads onItemClickListener at click time, so a listener registered after binding still
         * receives clicks; with none set, clicks are dropped. The other dispatch methods work the
         * same way.
         */
        private void dispatchVip31Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindVip66Line(BaseViewHolder holder, SecondVideoLineModel model) {
            SameVip66RecyclerView recyclerView = ((SameVip66RecyclerView) holder.getView(R.id.fragment_same_controller_right));
            recyclerView.setOnItemClickListener(this::dispatchVip66Click);
            recyclerView.getMultipleItemQuickAdapter().setNewInstance(model.getItems());
        }

        private void dispatchVip66Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMusicSecond67Line(BaseViewHolder holder, SecondVideoLineModel model) {
            // Uses setList, as the type 35 music binder does.
            SameMusicSecondLine67RecyclerView recyclerView = ((SameMusicSecondLine67RecyclerView) holder.getView(R.id.fragment_same_controller_right));
            recyclerView.setOnItemClickListener(this::dispatchMusic67Click);
            recyclerView.getMultipleItemQuickAdapter().setList(model.getItems());
        }

        private void dispatchMusic67Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMusicSecond35Line(BaseViewHolder holder, SecondVideoLineModel model) {
            SameMusicSecondLine35RecyclerView recyclerView = ((SameMusicSecondLine35RecyclerView) holder.getView(R.id.fragment_same_controller_right));
            recyclerView.setOnItemClickListener(this::dispatchMusic35Click);
            recyclerView.getMultipleItemQuickAdapter().setList(model.getItems());
        }

        private void dispatchMusic35Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMovieSecond11Line(BaseViewHolder holder, SecondVideoLineModel model) {
            SameMovieSecondLine11RecyclerView recyclerView = (SameMovieSecondLine11RecyclerView) holder.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchMovie11Click);
            // Empties the nested adapter's own data list and refills it with the row's items, then
            // notifyDataSetChanged redraws the whole nested list.
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovie11Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMovieSecond21Line(BaseViewHolder holder, SecondVideoLineModel model) {
            SameMovieSecondLine21RecyclerView recyclerView = (SameMovieSecondLine21RecyclerView) holder.getView(R.id.fragment_same_controller_right);
            // Passes the outer list's current width, which is 0 before its first layout. This row
            // type gets no click listener.
            recyclerView.setRecyclerViewWidth(getWidth());
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 82 shows its layout with nothing to bind.
         */
        private void bindEmpty82(BaseViewHolder holder, SecondVideoLineModel model) {
        }

        private void bindEmpty84(BaseViewHolder helper, final SecondVideoLineModel model) {
            // Only this button responds to clicks. A click forwards the row's first item, so the
            // row needs at least one item by the time it is clicked.
            TextView remoteBtn = (TextView) helper.getView(R.id.item_no_data_btn);
            remoteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model.getItems().get(0));
                    }
                }
            });
        }

        private void bindUserCenterLine(BaseViewHolder holder, SecondVideoLineModel model) {
            SameUserCenterLineRecyclerView recyclerView = (SameUserCenterLineRecyclerView) holder.getView(R.id.fragment_same_controller_user_line);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            // Attaches a listener implementation with no methods overridden, so clicks in this row
            // never reach onItemClickListener.
            recyclerView.setOnItemClickListener(new SameUserCenterLineRecyclerView.LineItemClickListener() {
            });
        }

        /**
         * Shows the first item's title. An empty items list throws here, and the catch in convert
         * absorbs the exception.
         */
        private void bindTitle100(BaseViewHolder helper, SecondVideoLineModel model) {
            ((TextView) helper.getView(R.id.item_same_movie_right_100_tv)).setText(model.getItems().get(0).getTitle());
        }

        /**
         * Same as bindTitle100, but for the type 0 title layout and its own text view id.
         */
        private void bindTitle0(BaseViewHolder helper, SecondVideoLineModel model) {
            ((TextView) helper.getView(R.id.item_same_movie_right__0_tv)).setText(model.getItems().get(0).getTitle());
        }

        private void bindFilterLine(BaseViewHolder helper, SecondVideoLineModel model) {
        }

        /**
         * Shared by types 1, 3, 8 and 12, which all inflate item_movie_recyclerview.
         */
        private void bindMovieSecondLine(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLineRecyclerView recyclerView = (SameMovieSecondLineRecyclerView) helper.getView(R.id.fragment_same_controller_right);

            recyclerView.setOnItemClickListener(this::dispatchMovieSecondClick);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovieSecondClick(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        /**
         * Shared by types 32, 33, 34, 36 and 38, and also by type 35 whenever modelType is not 1.
         */
        private void bindMovieSecond3Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLine3RecyclerView recyclerView = (SameMovieSecondLine3RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchMovie3Click);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovie3Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindVip41Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameVip41RecyclerView recyclerView = (SameVip41RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            // Passes the row's height value to the nested adapter as its ratio before the items
            // are loaded.
            recyclerView.getMultipleItemQuickAdapter().setRatio(model.getHeight());
            recyclerView.setOnItemClickListener(this::dispatchVip41Click);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchVip41Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        /**
         * Type 44 uses this binder, not bindVip41Line, although its case sits next to type 41.
         */
        private void bindMovieSecond41Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLine41RecyclerView recyclerView = (SameMovieSecondLine41RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchMovie41Click);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovie41Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMovieSecond42Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLine42RecyclerView recyclerView = (SameMovieSecondLine42RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            // Like type 21, this row receives the outer width and gets no click listener.
            recyclerView.setRecyclerViewWidth(getWidth());
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }


        private void bindMovieSecond51Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLine51RecyclerView recyclerView = (SameMovieSecondLine51RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchMovie51Click);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovie51Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        private void bindMovieSecond52Line(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieSecondLine52RecyclerView recyclerView = (SameMovieSecondLine52RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchMovie52Click);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchMovie52Click(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

        /**
         * Binder for type 2 rows, which inflate the album layout.
         */
        private void bindAlbumLine(BaseViewHolder helper, SecondVideoLineModel model) {
            SameMovieAlbumLineRecyclerView recyclerView = (SameMovieAlbumLineRecyclerView) helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(this::dispatchAlbumClick);
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(model.getItems());
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchAlbumClick(SecondVideoModel model) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        }

    }
}
