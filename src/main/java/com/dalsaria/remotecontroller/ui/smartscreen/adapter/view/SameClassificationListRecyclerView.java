/*
 * Shows a vertical list of content rows, each a SecondVideoLineModel whose item type picks both a
 * layout and a binder in the inner adapter; most binders fill a nested list view with that row's
 * items. The three-argument constructor builds the LinearLayoutManager, the adapter and the scroll
 * listener, and the other two constructors delegate to it. Clicks inside nested rows pass through
 * the adapter's dispatch methods to the one OnItemClickListener held by the outer view, which is
 * read at click time. When a user drag comes to rest, the scroll listener picks a target row and
 * reports it through OnScrollToListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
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
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SameClassificationListRecyclerView extends RecyclerView {

    private static final String TAG = SameClassificationListRecyclerView.class.getSimpleName();
    /**
     * Handed to the adapter in initLayout; the scroll logic reads rows back through
     * getMultipleItemQuickAdapter().getData() rather than through this field.
     */
    private List<SecondVideoLineModel> lineModels = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Target row computed when a drag settles; starts at 0 and is recomputed on each handled idle
     * state.
     */
    private int currentPosition = 0;
    private OnItemClickListener itemClickListener;
    private MultipleItemQuickAdapter adapter;
    /**
     * Set when a drag starts and cleared when the following idle state is handled, so a scroll
     * that never passes through dragging, such as a programmatic one, reaches idle without a
     * report.
     */
    private boolean canTriggerScroll;
    private OnScrollToListener scrollToListener;
    private OnItemClickFilterListener itemClickFilterListener;

    /**
     * The only constructor that calls initLayout; the other two chain here, so setup runs once per
     * instance whichever one is used.
     */
    public SameClassificationListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Forwards to the adapter, which re-registers the layout for type 35 and switches its binder;
     * the adapter already exists from construction on, so the null check only guards.
     */
    public void setModelType(int modelType) {
        MultipleItemQuickAdapter multipleItemQuickAdapter = getMultipleItemQuickAdapter();
        if (multipleItemQuickAdapter != null) {
            multipleItemQuickAdapter.setModelType(modelType);
        }
    }

    public void setOnItemClickFilterListener(OnItemClickFilterListener itemClickFilterListener) {
        this.itemClickFilterListener = itemClickFilterListener;
    }

    public void setOnScrollToListener(OnScrollToListener scrollToListener) {
        this.scrollToListener = scrollToListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameClassificationListRecyclerView(Context context) {
        this(context, null);
    }

    public SameClassificationListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the layout manager and the adapter before attaching the scroll listener, because the
     * listener reads both.
     */
    private void initLayout(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        adapter = new MultipleItemQuickAdapter(lineModels);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Acts only on an idle state that follows a drag; starting a drag arms
            // canTriggerScroll, and any other state change is ignored.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //*滚动当前position*//
                if (newState == RecyclerView.SCROLL_STATE_IDLE && canTriggerScroll) {
                    if (scrollToListener == null) {
                        // Returning here leaves canTriggerScroll set, so a later idle state is
                        // still evaluated once a listener has been registered.
                        return;
                    }
                    // Disarmed before computing, so one drag yields at most one report.
                    canTriggerScroll = false;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Holds the sum of the first and last visible positions, which is halved below
                    // into a midpoint; for example, first 4 and last 9 give 13.
                    int totalItemCount = firstVisibleItemPosition + lastVisibleItemPosition;

                    //*最后一个可见的位置*//
                    int min = layoutManager.findLastCompletelyVisibleItemPosition();

                    //*第一个完全可见的位置*//
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    //*中间值*//
                    if (firstCompletelyVisibleItemPosition == 0) {
                        // When row 0 is fully in view the list is at its start, so row 0 becomes
                        // the target.
                        currentPosition = 0;
                    } else {
                        currentPosition = firstCompletelyVisibleItemPosition;
                        // Rounds the midpoint up: a sum of 13 gives 13 / 2 + 1 = 7, while first 4
                        // and last 8 give 12 and so 6.
                        currentPosition = totalItemCount % 2 == 0 ? totalItemCount / 2 : (totalItemCount / 2) + 1;
                    }

                    //*底部位置等于数据总数,最后一个显示要完全显示*//
                    if (min == recyclerView.getAdapter().getItemCount() - 1) {
                        // When the last row is fully visible the list is at its end, so that last
                        // position is reported instead of the midpoint.
                        scrollToListener.onScrollTo(min);
                    } else {
                        //*当前位置是标题时,定位到前一个*//
                        List<SecondVideoLineModel> tempItems = getMultipleItemQuickAdapter().getData();
                        int size = tempItems.size();
                        // Only positions strictly between the first and the last index are looked
                        // up, which keeps get(currentPosition) in range.
                        if (currentPosition < size - 1 && currentPosition > 0) {
                            // Types 0 and 100 are the numbers registered for the two title
                            // layouts; landing on a title reports the row before it instead, so a
                            // title at 7 reports 6.
                            if (tempItems.get(currentPosition).getType() == 0 || tempItems.get(currentPosition).getType() == 100) {
                                scrollToListener.onScrollTo(currentPosition - 1);
                            } else {
                                scrollToListener.onScrollTo(currentPosition);
                            }
                        } else {
                            // Position 0, the last index, or any value outside those bounds is
                            // reported exactly as computed.
                            scrollToListener.onScrollTo(currentPosition);
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A new drag arms the next idle state for one report.
                    canTriggerScroll = true;
                }
            }
        });
    }

    /**
     * Returns the adapter created in initLayout, which is non-null for the life of the view.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }


    /**
     * Receives the SecondVideoModel clicked in any nested row, or the first model of a type-84 row
     * when its button is pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel videoModel);
    }

    public interface OnItemClickFilterListener {
    }

    /**
     * Receives the adapter position chosen in the scroll listener after a drag settles.
     */
    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    /**
     * Maps each row type to a layout with addItemType and, in convert, to a binder; several types
     * share one layout and one binder. As a non-static inner class it reads the outer view's
     * itemClickListener directly.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SecondVideoLineModel, BaseViewHolder> {

        private final String TAG = SameClassificationListRecyclerView.class.getSimpleName();
        /**
         * Selects the variant for type 35: 1 means the music layout and bindLine35, and any other
         * value means the shared movie layout and bindLine3.
         */
        private int modelType = 0;

        public MultipleItemQuickAdapter(List<SecondVideoLineModel> data) {
            super(data);

            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);

            addItemType(1, R.layout.item_movie_recyclerview);
            addItemType(8, R.layout.item_movie_recyclerview);
            addItemType(11, R.layout.item_movie_recyclerview_11);
            addItemType(3, R.layout.item_movie_recyclerview);
            addItemType(12, R.layout.item_movie_recyclerview);

            addItemType(2, R.layout.item_movie_recyclerview_album);
            addItemType(21, R.layout.item_movie_recyclerview_21);

            addItemType(31, R.layout.item_classification_recyclerview_3);
            addItemType(32, R.layout.item_movie_recyclerview_3);
            addItemType(33, R.layout.item_movie_recyclerview_3);
            addItemType(34, R.layout.item_movie_recyclerview_3);
            // Field initializers run before this body, so modelType is still 0 here and type 35
            // always starts on the movie layout until setModelType re-registers it.
            if (modelType == 1) {
                addItemType(35, R.layout.item_music_recyclerview_35);
            } else {
                addItemType(35, R.layout.item_movie_recyclerview_3);
            }
            addItemType(36, R.layout.item_movie_recyclerview_3);
            addItemType(37, R.layout.item_user_center_line_recycler);
            addItemType(38, R.layout.item_movie_recyclerview_3);


            addItemType(41, R.layout.item_classification_recyclerview_41);
            addItemType(44, R.layout.item_movie_recyclerview_41);

            addItemType(42, R.layout.item_movie_recyclerview_42);
            addItemType(51, R.layout.item_movie_recyclerview_51);
            addItemType(52, R.layout.item_movie_recyclerview_52);

            addItemType(66, R.layout.item_classification_recyclerview_66);
            addItemType(67, R.layout.item_music_recyclerview_67);

            addItemType(82, R.layout.item_data_empty);
            addItemType(84, R.layout.item_data_empty_84);
            addItemType(-1, R.layout.item_same_controller_filter_recycler);
        }

        /**
         * Re-registers type 35's layout and switches its binder. Call it before rows of type 35
         * are created: convert reads modelType at bind time, so a holder inflated under the old
         * setting would get the other binder.
         */
        public void setModelType(int modelType) {
            this.modelType = modelType;
            if (modelType == 1) {
                addItemType(35, R.layout.item_music_recyclerview_35);
            } else {
                addItemType(35, R.layout.item_movie_recyclerview_3);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoLineModel item) {
            // Each bind resets the row height to wrap content, so a recycled holder sizes itself
            // to the content it now shows.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            XLog.debug(TAG, "item type:" + item.getItemType());
            // Any exception from a binder, such as get(0) on an empty item list in a title row, is
            // printed, and the row stays as far as binding got.
            try {
                // Switches on the holder's view type, which is the value its layout was chosen by,
                // while item.getItemType() is only logged.
                switch (helper.getItemViewType()) {
                    case 0:
                        bindTitle0(helper, item);
                        break;
                    case 100:
                        bindTitle100(helper, item);
                        break;
                    case 1:
                    case 3:
                    case 8:
                    case 12:
                        bindLine1(helper, item);
                        break;
                    case 2:
                        bindLine2(helper, item);
                        break;
                    case 42:
                        bindLine42(helper, item);
                        break;
                    case 32:
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                        bindLine3(helper, item);
                        break;
                    case 35:
                        // Uses the same test as the layout registration for 35, so binder and
                        // layout match as long as modelType has not changed since the holder was
                        // inflated.
                        if (this.modelType == 1) {
                            bindLine35(helper, item);
                        } else {
                            bindLine3(helper, item);
                        }
                        break;

                    case 31:
                        bindLine31(helper, item);
                        break;
                    case 41:
                        bindLine41(helper, item);
                        break;
                    case 66:
                        bindLine66(helper, item);
                        break;
                    case 67:
                        bindLine67(helper, item);
                        break;
                    case 51:
                        bindLine51(helper, item);
                        break;
                    case 44:
                        bindLine44(helper, item);
                        break;
                    case 52:
                        bindLine52(helper, item);
                        break;
                    case 82:
                        bindEmptyData82(helper, item);
                        break;
                    case 84:
                        bindEmptyData84(helper, item);
                        break;
                    case -1:
                        bindFilter(helper, item);
                        break;
                    case 21:
                        bindLine21(helper, item);
                        break;
                    case 11:
                        bindLine11(helper, item);
                        break;
                    case 37:
                        bindUserCenterLine(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Fills the nested type-41 list and forwards its clicks. The listener is set again on
         * every bind because holders are recycled across rows, and the lambda captures nothing
         * row-specific.
         */
        private void bindLine41(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameClassification41RecyclerView line1RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line1RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine41Click(videoModel);
            });
            line1RecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getItems());
        }

        /**
         * Reads itemClickListener at click time, so a listener set after binding still gets the
         * event; with none set the click is dropped. The other dispatch methods below work the
         * same way.
         */
        private void dispatchLine41Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Passes the row's height value as the image height and the outer list's width to the
         * nested view; getWidth() returns 0 before the first layout pass, so a row bound then
         * receives width 0.
         */
        private void bindLine66(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameClassification66RecyclerView line66RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line66RecyclerView.setImgHeight(item.getHeight());
            line66RecyclerView.setRecyclerWidth(getWidth());
            line66RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine66Click(videoModel);
            });
            line66RecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getItems());
        }

        private void dispatchLine66Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * The row's height value goes to setImgRatio on the nested adapter, and setNewInstance
         * then gives it this row's items.
         */
        private void bindLine31(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameClassificationLine3RecyclerView line31RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line31RecyclerView.getMultipleItemQuickAdapter().setImgRatio(item.getHeight());
            line31RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine31Click(videoModel);
            });
            line31RecyclerView.getMultipleItemQuickAdapter().setNewInstance(item.getItems());
        }

        private void dispatchLine31Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * The raw Collection cast lets the row's item list pass to setList without matching the
         * nested adapter's generic element type; type 35's music binder fills its list the same
         * way.
         */
        private void bindLine67(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMusicSecondLine67RecyclerView musicSecondLine67RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            musicSecondLine67RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine67Click(videoModel);
            });
            musicSecondLine67RecyclerView.getMultipleItemQuickAdapter().setList((Collection) item.getItems());
        }

        private void dispatchLine67Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Music variant for type 35, which convert chooses only when modelType is 1.
         */
        private void bindLine35(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMusicSecondLine35RecyclerView musicSecondLine35RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            musicSecondLine35RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine35Click(videoModel);
            });
            musicSecondLine35RecyclerView.getMultipleItemQuickAdapter().setList((Collection) item.getItems());
        }

        private void dispatchLine35Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        private void bindLine11(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine11RecyclerView sameMovieSecondLine11RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLine11RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine11Click(videoModel);
            });
            // Replaces the nested adapter's contents in place: clear, copy this row's items in,
            // then notifyDataSetChanged so the nested list redraws. Most of the binders below
            // repeat these three steps.
            sameMovieSecondLine11RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLine11RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLine11RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine11Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Gives the nested view the outer list's width before its items are refreshed.
         */
        private void bindLine21(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine21RecyclerView line2RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line2RecyclerView.setRecyclerViewWidth(getWidth());
            line2RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line2RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line2RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 82 shows its layout as inflated, with nothing bound.
         */
        private void bindEmptyData82(BaseViewHolder helper, SecondVideoLineModel item) {

        }

        /**
         * The button sends the row's first item as the clicked model, so the row needs at least
         * one item; get(0) runs at click time, outside convert's try/catch.
         */
        private void bindEmptyData84(BaseViewHolder helper, final SecondVideoLineModel item) {
            TextView textView = helper.getView(R.id.item_no_data_btn);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getItems().get(0));
                    }
                }
            });
        }

        /**
         * Looks up its nested view by a different id from the other nested rows, then refreshes
         * its items the same way.
         */
        private void bindUserCenterLine(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameUserCenterLineRecyclerView userCenterLineRecyclerView = helper.getView(R.id.fragment_same_controller_user_line);
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            userCenterLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            userCenterLineRecyclerView.setOnItemClickListener(new SameUserCenterLineRecyclerView.LineItemClickListener() {
            });
        }

        /**
         * Title rows show the title of the row's first item; an empty item list throws here, and
         * convert catches it.
         */
        private void bindTitle100(BaseViewHolder helper, final SecondVideoLineModel item) {
            TextView textView = helper.getView(R.id.item_same_movie_right_100_tv);
            textView.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Same as the type-100 title, but reads the text view of the type-0 layout.
         */
        private void bindTitle0(BaseViewHolder helper, final SecondVideoLineModel item) {
            TextView textView = helper.getView(R.id.item_same_movie_right__0_tv);
            textView.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Serves types 1, 3, 8 and 12, which also share one layout.
         */
        private void bindLine1(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLineRecyclerView line1RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line1RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine1Click(videoModel);
            });
            line1RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line1RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line1RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine1Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Serves types 32, 33, 34, 36 and 38, and type 35 whenever modelType is not 1.
         */
        private void bindLine3(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine3RecyclerView line3RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line3RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine3Click(videoModel);
            });
            line3RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line3RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line3RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine3Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Type 44 binds a SameMovieSecondLine41RecyclerView from its own registered layout and
         * forwards its clicks like the others.
         */
        private void bindLine44(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine41RecyclerView line3RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line3RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine44Click(videoModel);
            });
            line3RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line3RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line3RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine44Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Like type 21, passes the outer list's width before refreshing the items.
         */
        private void bindLine42(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine42RecyclerView line42RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line42RecyclerView.setRecyclerViewWidth(getWidth());
            line42RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line42RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line42RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void bindLine51(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine51RecyclerView line51RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line51RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine51Click(videoModel);
            });
            line51RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line51RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line51RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine51Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        private void bindLine52(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieSecondLine52RecyclerView line52RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line52RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine52Click(videoModel);
            });
            line52RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line52RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line52RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine52Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Album rows of type 2 refresh their nested list and forward its clicks.
         */
        private void bindLine2(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMovieAlbumLineRecyclerView line2RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            line2RecyclerView.setOnItemClickListener(videoModel -> {
                dispatchLine2Click(videoModel);
            });
            line2RecyclerView.getMultipleItemQuickAdapter().getData().clear();
            line2RecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            line2RecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void dispatchLine2Click(SecondVideoModel videoModel) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(videoModel);
            }
        }

        /**
         * Type -1 shows its layout with nothing bound.
         */
        private void bindFilter(BaseViewHolder helper, SecondVideoLineModel item) {

        }
    }
}
