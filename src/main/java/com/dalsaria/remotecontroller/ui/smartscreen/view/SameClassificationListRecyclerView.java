/*
 * A vertical RecyclerView that shows a page as a list of SecondVideoLineModel rows, each bound by
 * the nested adapter into a text row, an empty-state block or a child list view of a matching
 * custom class. All constructors end in initData, which builds the layout manager and adapter and
 * attaches a scroll listener. When a drag comes to rest, that listener works out a target row from
 * the visible range and reports it through OnScrollToListener. Clicks inside child lists go to the
 * one OnItemClickListener held by the outer view, which is read at click time, so it may be set
 * after binding. setModelType switches type-35 rows between two layouts and two bind paths.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.xlog.XLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SameClassificationListRecyclerView extends RecyclerView {

    private static final String TAG = SameClassificationListRecyclerView.class.getSimpleName();

    /**
     * Created once in initData and never replaced; setModelType and the scroll handler both reach
     * it through getMultipleItemQuickAdapter.
     */
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Backing list handed to the adapter at construction, so the view starts with zero rows until
     * the adapter's data is filled.
     */
    private List<SecondVideoLineModel> menuModelList = new ArrayList<SecondVideoLineModel>();
    private OnItemClickFilterListener onItemClickFilterListener;

    /**
     * Set when a drag starts and cleared when the following idle is handled. A fling after a drag
     * goes DRAGGING, SETTLING, IDLE and still counts, because SETTLING leaves the flag alone.
     */
    private boolean isDrag;
    private OnScrollToListener onScrollToListener;
    /**
     * Target row worked out inside the idle handler; its value matters only within one call of
     * that handler.
     */
    private int scrollTo;
    /**
     * Read by every child click callback at click time, so while it is null those clicks are
     * dropped.
     */
    private OnItemClickListener onItemClickListener;

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Values for ModelType; only MODEL_TYPE_MUSIC changes behaviour, and only for rows of view
     * type 35.
     */
    public static final int MODEL_TYPE_NORMAL = 0;
    public static final int MODEL_TYPE_MUSIC = 1;

    @IntDef({MODEL_TYPE_NORMAL, MODEL_TYPE_MUSIC})
    @Retention(RetentionPolicy.SOURCE)
    @interface ModelType {
    }

    /**
     * Forwards to the nested adapter. The null check only matters before initData has run, since
     * initData assigns the adapter before any constructor returns.
     */
    public void setModelType(int modelType) {
        MultipleItemQuickAdapter multipleItemQuickAdapter = getMultipleItemQuickAdapter();
        if (multipleItemQuickAdapter != null) {
            multipleItemQuickAdapter.setModelType(modelType);
        }
    }

    public SameClassificationListRecyclerView(Context context) {
        this(context, null);
    }

    public SameClassificationListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so a view inflated from XML gets the same
     * setup as one built in code.
     */
    public SameClassificationListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // LinearLayoutManager defaults to vertical orientation, and the scroll handler below
        // relies on this instance for its visible-position queries.
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle that follows a user drag is handled. Programmatic scrolls such as
                // smoothScrollToPosition go straight through SETTLING to IDLE and leave isDrag
                // false, so scrolling to a reported position does not report again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDrag) {
                    // With no listener the handler returns before clearing isDrag, so the flag
                    // stays set until an idle occurs with a listener attached.
                    if (onScrollToListener == null) {
                        return;
                    }
                    isDrag = false;
                    // Partly visible rows give the range for the midpoint, while fully visible
                    // rows decide the top and bottom cases. Each query returns -1 when no child
                    // qualifies.
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // When row 0 is fully visible, the list is at its top and the target is 0.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        scrollTo = 0;
                    } else {
                        scrollTo = firstCompletelyVisibleItemPosition;
                        // This is the midpoint of the visible range, rounded up. First 4 and last
                        // 9 sum to 13, which is odd, giving 13/2+1 = 7; first 4 and last 8 sum to
                        // 12, giving 6.
                        scrollTo = (lastVisibleItemPosition + firstVisibleItemPosition) % 2 == 0 ? (lastVisibleItemPosition + firstVisibleItemPosition) / 2 : (lastVisibleItemPosition + firstVisibleItemPosition) / 2 + 1;
                    }
                    // When the last adapter row is fully shown, that row is reported instead of
                    // the midpoint. With an empty adapter both sides are -1, so the listener
                    // receives -1.
                    if (lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {//控制到底部
                        onScrollToListener.onScrollTo(lastCompletelyVisibleItemPosition);
                        return;
                    }
                    // The type checks below read the adapter's current data and bound the index by
                    // its size before calling get.
                    List<SecondVideoLineModel> data = getMultipleItemQuickAdapter().getData();
                    int listCount = data.size();
                    // The step back applies only when the target lies strictly between the first
                    // and last rows and that row's getType is 0 or 100. For example, target 7 with
                    // getType 100 reports 6, while target 0 is reported unchanged.
                    if (scrollTo < listCount - 1 && scrollTo > 0 && (data.get(scrollTo).getType() == 0 || data.get(scrollTo).getType() == 100)) {//如果屏幕最前显示是标题
                        onScrollToListener.onScrollTo(scrollTo - 1);
                    } else {
                        onScrollToListener.onScrollTo(scrollTo);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Marks that the next idle comes from a user gesture; see the isDrag field.
                    isDrag = true;
                }
            }

            // Only calls super; all handling happens in onScrollStateChanged.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Binds each row by its view type to one layout and one init method. Every init method that
     * fills a child list replaces that list on each bind, so a recycled holder never keeps items
     * from the row it showed before.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        private final String TAG = SameClassificationListRecyclerView.class.getSimpleName();
        /**
         * Read in the constructor and by convert for type 35; changed only by setModelType.
         */
        private int modelType = MODEL_TYPE_NORMAL;

        /**
         * Passes each view type code with a layout resource to a(...). Codes 1, 3, 8 and 12 share
         * item_movie_recyclerview and go to initTypeRecycler. Codes 32 to 38, except 37, share
         * item_movie_recyclerview_3 in normal mode and go to initType3Recycler.
         */
        public MultipleItemQuickAdapter(List<SecondVideoLineModel> datas) {
            super(datas);
            a(0, R.layout.item_top_title);
            a(100, R.layout.item_line_title_100);
            a(1, R.layout.item_movie_recyclerview);
            a(8, R.layout.item_movie_recyclerview);
            a(11, R.layout.item_movie_recyclerview_11);
            a(3, R.layout.item_movie_recyclerview);
            a(12, R.layout.item_movie_recyclerview);
            a(2, R.layout.item_movie_recyclerview_album);
            a(21, R.layout.item_movie_recyclerview_21);
            a(31, R.layout.item_classification_recyclerview_3);
            a(32, R.layout.item_movie_recyclerview_3);
            a(33, R.layout.item_movie_recyclerview_3);
            a(34, R.layout.item_movie_recyclerview_3);
            // Field initializers run before this body, so modelType still holds MODEL_TYPE_NORMAL
            // here and type 35 is first paired with item_movie_recyclerview_3. The music layout is
            // paired only through setModelType.
            if (modelType == MODEL_TYPE_MUSIC) {
                a(35, R.layout.item_music_recyclerview_35);
            } else {
                a(35, R.layout.item_movie_recyclerview_3);
            }
            a(36, R.layout.item_movie_recyclerview_3);
            a(37, R.layout.item_user_center_line_recycler);
            a(38, R.layout.item_movie_recyclerview_3);
            a(41, R.layout.item_classification_recyclerview_41);
            a(44, R.layout.item_movie_recyclerview_41);
            a(42, R.layout.item_movie_recyclerview_42);
            a(51, R.layout.item_movie_recyclerview_51);
            a(52, R.layout.item_movie_recyclerview_52);
            a(66, R.layout.item_classification_recyclerview_66);
            a(67, R.layout.item_music_recyclerview_67);
            a(82, R.layout.item_data_empty);
            a(84, R.layout.item_data_empty_84);
            a(-1, R.layout.item_same_controller_filter_recycler);
        }

        /**
         * Any value other than MODEL_TYPE_MUSIC falls back to item_movie_recyclerview_3. convert
         * reads the same field when it binds type-35 rows, so this setter changes both the layout
         * passed to a(...) and the init method chosen. No notify call is made here, so rows
         * already on screen are not rebound.
         */
        public void setModelType(@ModelType int type) {
            this.modelType = type;
            int layoutId;
            switch (type) {
                case MODEL_TYPE_NORMAL:
                    layoutId = R.layout.item_movie_recyclerview_3;
                    break;
                case MODEL_TYPE_MUSIC:
                    layoutId = R.layout.item_music_recyclerview_35;
                    break;
                default:
                    layoutId = R.layout.item_movie_recyclerview_3;
            }
            a(35, layoutId);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            SecondVideoLineModel secondVideoLineModel = (SecondVideoLineModel) item;
            // Reset on every bind, so a reused holder starts from wrap_content whatever height its
            // view had before.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            XLog.d(TAG, "item type:" + secondVideoLineModel.getItemType());
            // Any exception in an init method, for example get(0) on a row whose items list is
            // empty, is caught and printed. One bad row therefore does not stop binding, but that
            // holder may keep content from an earlier bind.
            try {
                int itemViewType = helper.getItemViewType();
                switch (itemViewType) {
                    case 0:
                        initTitle(helper, secondVideoLineModel);
                        break;
                    case 100:
                        initType100(helper, secondVideoLineModel);
                        break;
                    case 1:
                    case 8:
                        initTypeRecycler(helper, secondVideoLineModel);
                        break;
                    case 11:
                        initType11Recycler(helper, secondVideoLineModel);
                        break;
                    case 12:
                        initTypeRecycler(helper, secondVideoLineModel);
                        break;
                    case 2:
                        initTypeAlbumRecycler(helper, secondVideoLineModel);
                        break;
                    case 3:
                        initTypeRecycler(helper, secondVideoLineModel);
                        break;
                    case 21:
                        initType21(helper, secondVideoLineModel);
                        break;
                    case 31:
                        initType31Recycler(helper, secondVideoLineModel);
                        break;
                    case 32:
                    case 33:
                    case 34:
                        initType3Recycler(helper, secondVideoLineModel);
                        break;
                    case 35:
                        // The bind path for 35 follows modelType at bind time, the same field
                        // setModelType uses to choose the layout.
                        if (modelType == MODEL_TYPE_MUSIC) {
                            initMusic35(helper, secondVideoLineModel);
                        } else {
                            initType3Recycler(helper, secondVideoLineModel);
                        }
                        break;
                    case 36:
                        initType3Recycler(helper, secondVideoLineModel);
                        break;
                    case 37:
                        initUserCenterRecycler(helper, secondVideoLineModel);
                        break;
                    case 38:
                        initType3Recycler(helper, secondVideoLineModel);
                        break;
                    case 41:
                        initType41Recycler(helper, secondVideoLineModel);
                        break;
                    case 42:
                        initType42Recycler(helper, secondVideoLineModel);
                        break;
                    case 51:
                        initType51Recycler(helper, secondVideoLineModel);
                        break;
                    case 52:
                        initType52Recycler(helper, secondVideoLineModel);
                        break;
                    case 44:
                        initType44Recycler(helper, secondVideoLineModel);
                        break;
                    case 66:
                        initType66Recycler(helper, secondVideoLineModel);
                        break;
                    case 67:
                        initType67Recycler(helper, secondVideoLineModel);
                        break;
                    case 82:
                        initEmpty(helper, secondVideoLineModel);
                        break;
                    case 84:
                        initEmpty84(helper, secondVideoLineModel);
                        break;
                    case -1:
                        initFilter(helper, secondVideoLineModel);
                        break;
                    // Unlisted types, and types 82 and -1 whose init methods are empty, get only
                    // the height reset and the log line.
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
         * The handler reads item.getItems().get(0) when the button is clicked, outside convert's
         * try block, so the row needs at least one item by then. Each bind replaces the button's
         * listener, so a click always sends the item of the row currently bound.
         */
        private void initEmpty84(BaseViewHolder helper, final SecondVideoLineModel item) {
            helper.getView(R.id.item_no_data_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item.getItems().get(0));
                    }
                }
            });
        }

        private void initFilter(BaseViewHolder helper, SecondVideoLineModel item) {
        }

        /**
         * Uses replaceData on the child adapter, unlike the clear, addAll and notify sequence of
         * most types. Type 67 does the same, and 31, 41 and 66 use setList.
         */
        private void initMusic35(BaseViewHolder helper, final SecondVideoLineModel item) {
            SameMusicSecondLine35RecyclerView sameMovieSecondLine35RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLine35RecyclerView.setOnItemClickListener(new SameMusicSecondLine35RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLine35RecyclerView.getMultipleItemQuickAdapter().replaceData(item.getItems());
        }

        /**
         * Only the first item's title is shown. An empty items list throws
         * IndexOutOfBoundsException, which convert catches, so the text view keeps its previous
         * text.
         */
        private void initTitle(BaseViewHolder helper, SecondVideoLineModel item) {
            TextView rightTitle_0TextView = helper.getView(R.id.item_same_movie_right__0_tv);
            rightTitle_0TextView.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Same rule as initTitle, using the first item's title, with the type-100 text view id.
         */
        private void initType100(BaseViewHolder helper, SecondVideoLineModel item) {
            TextView rightTitle_100TextView = helper.getView(R.id.item_same_movie_right_100_tv);
            rightTitle_100TextView.setText(item.getItems().get(0).getTitle());
        }

        /**
         * Clears the child's list, adds this row's items and then calls notifyDataSetChanged, so
         * the child shows exactly the current row's items.
         */
        private void initType11Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine11RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine11RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Same bind pattern as type 11, using the type-21 child view class.
         */
        private void initType21(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine21RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine21RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * The row's height is handed to the child adapter before setList, so the new list arrives
         * with that height already set.
         */
        private void initType31Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameClassificationLine3RecyclerView secondLine3RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            secondLine3RecyclerView.getMultipleItemQuickAdapter().setHeight(item.getHeight());
            secondLine3RecyclerView.setOnItemClickListener(new SameClassificationLine3RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            secondLine3RecyclerView.getMultipleItemQuickAdapter().setList(item.getItems());
        }

        /**
         * Shared by types 32, 33, 34, 36 and 38, and by 35 in normal mode, all of which use
         * item_movie_recyclerview_3.
         */
        private void initType3Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine3RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine3RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 41 binds a SameClassification41RecyclerView and replaces its data with setList.
         */
        private void initType41Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameClassification41RecyclerView secondLine3RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            secondLine3RecyclerView.setOnItemClickListener(new SameClassification41RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            secondLine3RecyclerView.getMultipleItemQuickAdapter().setList(item.getItems());
        }

        /**
         * Type 42 follows the clear, addAll and notifyDataSetChanged pattern with its own child
         * view class.
         */
        private void initType42Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine42RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine42RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 44 binds a SameMovieSecondLine41RecyclerView from item_movie_recyclerview_41 and
         * uses the same replace-and-notify sequence.
         */
        private void initType44Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine41RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine41RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 51 uses the clear, addAll and notify sequence on its own child view class.
         */
        private void initType51Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine51RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine51RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 52 follows the same pattern as type 51 with its own child view class.
         */
        private void initType52Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLine52RecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLine52RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Forwards child clicks and replaces the child list with setList in one call.
         */
        private void initType66Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameClassification66RecyclerView secondLine66RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            secondLine66RecyclerView.setOnItemClickListener(new SameClassification66RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            secondLine66RecyclerView.getMultipleItemQuickAdapter().setList(item.getItems());
        }

        /**
         * Same shape as initMusic35: forwards clicks, then replaces data with replaceData.
         */
        private void initType67Recycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMusicSecondLine67RecyclerView sameMovieSecondLine67RecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLine67RecyclerView.setOnItemClickListener(new SameMusicSecondLine67RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLine67RecyclerView.getMultipleItemQuickAdapter().replaceData(item.getItems());
        }

        /**
         * Type 2 binds the album child view class with the clear, addAll and notify sequence.
         */
        private void initTypeAlbumRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieAlbumLineRecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieAlbumLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Shared by types 1, 3, 8 and 12, which all use the item_movie_recyclerview layout.
         */
        private void initTypeRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameMovieSecondLineRecyclerView sameMovieSecondLineRecyclerView = helper.getView(R.id.fragment_same_controller_right);
            sameMovieSecondLineRecyclerView.setOnItemClickListener(new SameMovieSecondLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(secondVideoModel);
                    }
                }
            });
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameMovieSecondLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Data is replaced before the listener is set, and the listener body is empty, so clicks
         * inside this row never reach onItemClickListener.
         */
        private void initUserCenterRecycler(BaseViewHolder helper, SecondVideoLineModel item) {
            SameUserCenterLineRecyclerView sameUserCenterLineRecyclerView = helper.getView(R.id.fragment_same_controller_user_line);
            sameUserCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameUserCenterLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(item.getItems());
            sameUserCenterLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            sameUserCenterLineRecyclerView.setOnItemClickListener(new SameUserCenterLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel secondVideoModel) {
                }
            });
        }
    }

    /**
     * After each drag ends, the listener receives an adapter position, or -1 for an empty list.
     */
    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public interface OnItemClickFilterListener {
        void onItemClickFilter(String key, String value);
    }


    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
    }


    /**
     * Receives item clicks from the child lists of every type that has one except 37, and the
     * first item of a type-84 row when its button is pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel secondVideoModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
