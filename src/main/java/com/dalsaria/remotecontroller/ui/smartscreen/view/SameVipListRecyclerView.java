/*
 * Shows a vertical list of content rows, each a SecondVideoLineModel, and binds each row according
 * to its view type through the nested adapter. Most row types hold their own inner recycler view,
 * which is filled with the row's items. Clicks from any inner list, and from the retry button of
 * type 84, go to the single OnItemClickListener kept by the outer view. When scrolling stops, a
 * header-adjusted position is worked out and passed to the OnScrollToListener. setModelType
 * switches view type 35 between the music layout and the standard type-3 layout, and convert
 * follows the same switch when it binds.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Builds its own layout manager, adapter and scroll listener in the constructor, so callers only
 * set listeners, the model type and the adapter's data.
 */
public class SameVipListRecyclerView extends RecyclerView {

    /**
     * Used only as a log tag; the nested adapter declares its own copy with the same value.
     */
    private static final String TAG = SameVipListRecyclerView.class.getSimpleName();

    /**
     * Values accepted by setModelType. Only MODEL_TYPE_MUSIC changes behaviour, and only for view
     * type 35.
     */
    public static final int MODEL_TYPE_MUSIC = 1;
    public static final int MODEL_TYPE_NORMAL = 0;
    /**
     * SOURCE retention means the allowed values are checked by lint at call sites and are not
     * enforced at runtime.
     */
    @IntDef({MODEL_TYPE_MUSIC, MODEL_TYPE_NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface ModelType {}

    /**
     * The list handed to the adapter when it is built. Rows are read back through
     * getMultipleItemQuickAdapter().getData().
     */
    private List<SecondVideoLineModel> menuModelList = new ArrayList<>();

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    private OnItemClickListener onItemClickListener;
    private OnItemClickFilterListener onItemClickFilterListener;
    private OnScrollToListener onScrollToListener;
    /**
     * Kept as a field because the scroll callback asks it for the first and last completely
     * visible positions.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * The data position worked out in the last idle scroll callback. It is written only there and
     * recomputed every time, so no earlier value carries over.
     */
    private int scrollTo = 0;

    public SameVipListRecyclerView(Context context) {
        this(context, null);
    }

    public SameVipListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so initData runs once for every way of
     * creating the view, including inflation from XML.
     */
    public SameVipListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // A default LinearLayoutManager lays rows out vertically, which the visible-position
        // checks in the scroll listener depend on.
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        // All position reporting happens in onScrollStateChanged, so the listener is told once per
        // settled scroll and not for every scrolled frame.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no listener set, the position work is skipped, but the scroll itself is
                    // unaffected.
                    if (onScrollToListener == null) {
                        return;
                    }
                    //判断RecyclerView是否已经是显示在屏幕最底部
                    int headerLayoutCount = getMultipleItemQuickAdapter().getHeaderLayoutCount();
                    // Both positions are moved into data coordinates by subtracting the header
                    // count. With 1 header, an adapter position of 5 becomes data index 4. When no
                    // row is fully visible, LinearLayoutManager returns NO_POSITION (-1), which
                    // becomes -1 minus the header count.
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition() -headerLayoutCount;
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - headerLayoutCount;

                    // When the first data row is fully visible, scrollTo is set to 1 instead of 0.
                    // The row-type check below then runs on row 1 and reports 0 if row 1 is a
                    // type-0 or type-100 row, otherwise 1.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        scrollTo = 1;
                    } else {
                        scrollTo = firstCompletelyVisibleItemPosition;
                    }

                    // Reached bottom: if the last fully visible data index equals the adapter's
                    // item count minus 1 minus the header count, the list is at its end and that
                    // last index is reported. Example with no header and 10 items: last fully
                    // visible index 9 equals 10 - 1 - 0, so 9 is reported.
                    if (lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1 - headerLayoutCount) {
                        onScrollToListener.onScrollTo(lastCompletelyVisibleItemPosition);
                    }  else {
                        int dataSize = getMultipleItemQuickAdapter().getData().size();
                        List<SecondVideoLineModel> data = getMultipleItemQuickAdapter().getData();
                        // The range check keeps data.get(scrollTo) in bounds and leaves out the
                        // first and last rows. Any scrollTo outside 1 to dataSize-2, including a
                        // negative no-position value, is reported unchanged.
                        if (scrollTo < dataSize - 1 && scrollTo > 0) {
                            SecondVideoLineModel secondVideoLineModel = data.get(scrollTo);
                            // When the first fully visible row has getType() 0 or 100, the row
                            // before it is reported. Example: scrollTo 4 with row 4 of type 0
                            // reports 3. With row 4 of type 31, it reports 4.
                            if (secondVideoLineModel.getType() == 0 || secondVideoLineModel.getType() == 100) {
                                onScrollToListener.onScrollTo(scrollTo - 1);
                            } else onScrollToListener.onScrollTo(scrollTo);
                        } else onScrollToListener.onScrollTo(scrollTo);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Exposes the adapter so callers can add headers, replace data or change the model type
     * directly. The scroll listener also reads header count and data through it.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * The adapter is created in initData during construction, so after construction this always
     * forwards to the adapter.
     */
    public void setModelType(@ModelType int type) {
        MultipleItemQuickAdapter multipleItemQuickAdapter = getMultipleItemQuickAdapter();
        if (multipleItemQuickAdapter != null) {
            multipleItemQuickAdapter.setModelType(type);
        }
    }

    /**
     * Uses the outer class's onItemClickListener in every click callback, so it is declared as an
     * inner, non-static class tied to one SameVipListRecyclerView.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        private final String TAG = SameVipListRecyclerView.class.getSimpleName();

        /**
         * Decides which binder handles view type 35 in convert. It must match the layout paired
         * with type 35, because each binder casts the inflated view to a different class.
         */
        private @ModelType int modelType = MODEL_TYPE_NORMAL;

        /**
         * Every view type that convert handles gets a layout here. Several types share
         * item_movie_recyclerview or item_movie_recyclerview_3, and each type keeps its own branch
         * in convert.
         */
        public MultipleItemQuickAdapter(List<SecondVideoLineModel> menuModelList) {
            super(menuModelList);

            // Types -1 (filter), 0 and 100 (titles), and 82 and 84 (empty states) are paired with
            // layouts that hold no inner list. All the others use layouts whose
            // fragment_same_controller_right or fragment_same_controller_user_line view is cast in
            // the matching init method.
            a(-1, R.layout.item_same_controller_filter_recycler);
            a(0, R.layout.item_top_title);
            a(100, R.layout.item_line_title_100);
            a(1, R.layout.item_movie_recyclerview);
            a(2, R.layout.item_movie_recyclerview_album);
            a(3, R.layout.item_movie_recyclerview);
            a(8, R.layout.item_movie_recyclerview);
            a(11, R.layout.item_movie_recyclerview_11);
            a(12, R.layout.item_movie_recyclerview);
            a(21, R.layout.item_movie_recyclerview_21);
            a(31, R.layout.item_vip_recyclerview_31);
            a(32, R.layout.item_movie_recyclerview_3);
            a(33, R.layout.item_movie_recyclerview_3);
            a(34, R.layout.item_movie_recyclerview_3);
            // modelType still holds its initial MODEL_TYPE_NORMAL value at this point, so type 35
            // starts out with the type-3 layout until setModelType is called.
            if (modelType == MODEL_TYPE_MUSIC) {
                a(35, R.layout.item_music_recyclerview_35);
            } else {
                a(35, R.layout.item_movie_recyclerview_3);
            }
            a(36, R.layout.item_movie_recyclerview_3);
            a(37, R.layout.item_user_center_line_recycler);
            a(38, R.layout.item_movie_recyclerview_3);
            a(41, R.layout.item_vip_recyclerview_41);
            a(44, R.layout.item_movie_recyclerview_41);
            a(42, R.layout.item_movie_recyclerview_42);
            a(51, R.layout.item_movie_recyclerview_51);
            a(52, R.layout.item_movie_recyclerview_52);
            a(66, R.layout.item_vip_recyclerview_66);
            a(67, R.layout.item_music_recyclerview_67);

            a(82, R.layout.item_data_empty);
            a(84, R.layout.item_data_empty_84);
        }

        /**
         * The base adapter passes items as Object. This override casts each one to
         * SecondVideoLineModel and hands it to the typed overload, so the data list must hold only
         * SecondVideoLineModel instances.
         */
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            convert(helper, (SecondVideoLineModel) item);
        }

        /**
         * Dispatches on the holder's view type, not on the model, so the binder always matches the
         * layout the holder was created with.
         */
        private void convert(BaseViewHolder baseViewHolder,SecondVideoLineModel secondVideoLineModel) {
            // Resets the recycled item's height to wrap content before binding, so every row sizes
            // to its own content.
            baseViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            XLog.d(TAG, "item type:" + secondVideoLineModel.getItemType());
            // Any exception from a binder is printed and swallowed, for example a
            // ClassCastException from a layout mismatch or an IndexOutOfBoundsException from an
            // empty items list. The row stays partly bound and the rest of the list keeps binding.
            try {
                switch (baseViewHolder.getItemViewType()) {
                    case 1:
                    case 3:
                    case 8:
                        initTypeRecycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 2:
                        initTypeAlbumRecycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 11:
                        initType11Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 12:
                        initTypeRecycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 21:
                        initType21(baseViewHolder, secondVideoLineModel);
                        break;
                    case 31:
                        initType31Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 32:
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                        initType3Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    // Type 35 is the only view type whose binder depends on modelType. It has to
                    // agree with the layout chosen in setModelType or in the constructor.
                    case 35:
                        // 音乐模式下使用音乐布局
                        if (modelType == MODEL_TYPE_MUSIC) {
                            initMusic35(baseViewHolder, secondVideoLineModel);
                        } else {
                            initType3Recycler(baseViewHolder, secondVideoLineModel);
                        }
                        break;
                    case 37:
                        initUserCenterRecycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 41:
                        initType41Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 44:
                        initType44Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 42:
                        initType42Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 51:
                        initType51Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 52:
                        initType52Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 66:
                        initType66Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 100:
                        initType100(baseViewHolder, secondVideoLineModel);
                        break;
                    case 67:
                        initType67Recycler(baseViewHolder, secondVideoLineModel);
                        break;
                    case 0:
                        // 顶部title
                        initTitle(baseViewHolder, secondVideoLineModel);
                        break;
                    case -1:
                        // filter
                        initFilter(baseViewHolder, secondVideoLineModel);
                        break;
                    case 82:
                        // empty
                        initEmpty(baseViewHolder, secondVideoLineModel);
                        break;
                    case 84:
                        // empty
                        initEmpty84(baseViewHolder, secondVideoLineModel);
                        break;

                    // Unknown view types fall through without binding, so their layout shows
                    // whatever default content it inflates with.
                    default:
                        // do nothing
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Updates the flag and the layout for type 35 together, so creating and binding a type-35
         * holder stay consistent. Call it before type-35 rows are created: a holder inflated under
         * the old mode would be cast to the wrong class in convert, and that exception is
         * swallowed there.
         */
        public void setModelType(@ModelType int modelType) {
            this.modelType = modelType;
            a(35, modelType== MODEL_TYPE_MUSIC?R.layout.item_music_recyclerview_35:R.layout.item_movie_recyclerview_3);
        }

        private void initEmpty(BaseViewHolder baseViewHolder, SecondVideoLineModel secondVideoLineModel) {
        }

        /**
         * The listener is attached at bind time, so the click captures this row's model.
         */
        private void initEmpty84(BaseViewHolder baseViewHolder, SecondVideoLineModel secondVideoLineModel) {
            ((TextView) baseViewHolder.getView(R.id.item_no_data_btn)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Sends the row's first item to the outer click listener. That lookup runs
                        // when the button is tapped, outside convert's try block, so this row must
                        // carry at least one item.
                        onItemClickListener.onItemClick(secondVideoLineModel.getItems().get(0));
                    }
                }
            });
        }

        private void initFilter(BaseViewHolder helper, SecondVideoLineModel video) {
        }

        /**
         * Shows the first item's title in the title text view. An empty items list throws here,
         * and convert's catch absorbs it.
         */
        private void initTitle(BaseViewHolder helper, SecondVideoLineModel video) {
            ((TextView)helper.getView(R.id.item_same_movie_right__0_tv)).setText(video.getItems().get(0).getTitle());
        }

        /**
         * Same as initTitle, but for the type-100 layout and its own text view id.
         */
        private void initType100(BaseViewHolder helper, SecondVideoLineModel video) {
            ((TextView)helper.getView(R.id.item_same_movie_right_100_tv)).setText(video.getItems().get(0).getTitle());
        }

        /**
         * Binds the album-style inner list. The inner click listener only forwards to the outer
         * listener, which is read at click time, so a listener set later still takes effect.
         */
        private void initTypeAlbumRecycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieAlbumLineRecyclerView sameMovieFirstLineRecyclerView = (SameMovieAlbumLineRecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            // Clear, addAll, then a full notifyDataSetChanged: the recycled inner list may still
            // hold the previous row's items, so its contents are replaced completely rather than
            // updated.
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Shared by view types 1, 3, 8 and 12. Their layouts all hold a
         * SameMovieSecondLineRecyclerView under fragment_same_controller_right.
         */
        private void initTypeRecycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLineRecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLineRecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            // Replaces the inner data in place and refreshes all of it, as in
            // initTypeAlbumRecycler.
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 11 into SameMovieSecondLine11RecyclerView, using the same click forwarding
         * and full data replacement as the other inner lists.
         */
        private void initType11Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine11RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine11RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 21 into SameMovieSecondLine21RecyclerView, using the same forwarding and
         * clear-addAll-notify refresh.
         */
        private void initType21(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine21RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine21RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
        /**
         * Type 31 uses SameVip31RecyclerView and its own listener interface, and it fills its
         * adapter with setList instead of clearing and adding.
         */
        private void initType31Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameVip31RecyclerView sameMovieFirstLineRecyclerView = (SameVip31RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameVip31RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            // setList hands the whole items list to the inner adapter in a single call.
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().setList(video.getItems());
        }

        /**
         * Shared by types 32, 33, 34, 36 and 38, and by type 35 outside music mode. Each of them
         * must use a layout with a SameMovieSecondLine3RecyclerView.
         */
        private void initType3Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine3RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine3RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }


        /**
         * Used for type 35 only when modelType is MODEL_TYPE_MUSIC, so it matches
         * item_music_recyclerview_35.
         */
        private void initMusic35(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMusicSecondLine35RecyclerView sameMovieFirstLineRecyclerView = (SameMusicSecondLine35RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(itemModel -> {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
            });

            // replaceData hands the row's items to the inner adapter in a single call, instead of
            // the clear-addAll-notify sequence.
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().replaceData(video.getItems());
        }

        /**
         * Type 41 passes the row's height to the inner adapter before the items are loaded.
         */
        private void initType41Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameVip41RecyclerView sameMovieFirstLineRecyclerView = (SameVip41RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            // The height is set before notifyDataSetChanged below, so the refreshed inner rows are
            // bound after the new height is in place.
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().setHeight(video.getHeight());
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 42 into SameMovieSecondLine42RecyclerView, with click forwarding and a full
         * data replacement.
         */
        private void initType42Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine42RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine42RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * View type 44 is bound into SameMovieSecondLine41RecyclerView, the class its
         * item_movie_recyclerview_41 layout holds, not into the type-41 VIP class.
         */
        private void initType44Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine41RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine41RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 51 into SameMovieSecondLine51RecyclerView, with the same forwarding and
         * refresh pattern.
         */
        private void initType51Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine51RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine51RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Binds type 52 into SameMovieSecondLine52RecyclerView, with the same forwarding and
         * refresh pattern.
         */
        private void initType52Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMovieSecondLine52RecyclerView sameMovieFirstLineRecyclerView = (SameMovieSecondLine52RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameMovieFirstLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });

            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().getData().addAll(video.getItems());
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        /**
         * Type 66 uses SameVip66RecyclerView with its own listener interface and loads data
         * through setList, as type 31 does.
         */
        private void initType66Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameVip66RecyclerView sameMovieFirstLineRecyclerView = (SameVip66RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameVip66RecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemModel);
                    }
                }
            });
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().setList(video.getItems());
        }

        /**
         * Type 67 binds the music list with a lambda listener and replaceData, in the same way as
         * initMusic35.
         */
        private void initType67Recycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameMusicSecondLine67RecyclerView sameMovieFirstLineRecyclerView = (SameMusicSecondLine67RecyclerView) helper.getView(R.id.fragment_same_controller_right);
            sameMovieFirstLineRecyclerView.setOnItemClickListener(itemModel -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemModel);
                }
            });
            sameMovieFirstLineRecyclerView.getMultipleItemQuickAdapter().replaceData(video.getItems());
        }

        /**
         * Type 37 is the only binder that looks up fragment_same_controller_user_line. Its layout,
         * item_user_center_line_recycler, has to provide that id.
         */
        private void initUserCenterRecycler(BaseViewHolder helper, SecondVideoLineModel video) {
            SameUserCenterLineRecyclerView sameMovieFirstLineRecyclerView = (SameUserCenterLineRecyclerView) helper.getView(R.id.fragment_same_controller_user_line);
            //设置
            sameMovieFirstLineRecyclerView
                    .getMultipleItemQuickAdapter()
                    .getData()
                    .clear();
            // The refresh follows the same clear-addAll-notify order as the other inner lists, so
            // data left from a recycled row is dropped.
            sameMovieFirstLineRecyclerView
                    .getMultipleItemQuickAdapter()
                    .getData()
                    .addAll(video.getItems());
            sameMovieFirstLineRecyclerView
                    .getMultipleItemQuickAdapter()
                    .notifyDataSetChanged();
            //点击事件
            sameMovieFirstLineRecyclerView.setOnItemClickListener(new SameUserCenterLineRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(SecondVideoModel itemModel) {
                }
            });
        }
    }

    /**
     * Receives the single item model picked in any inner list, or the first item of a type-84 row
     * when its button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel itemModel);

    }

    /**
     * Takes a filter key and value pair.
     */
    public interface OnItemClickFilterListener {
        void onItemClickFilter(String key, String value);

    }

    /**
     * The listener is stored in a field; it is never passed to the adapter.
     */
    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
    }

    /**
     * Can be set or replaced at any time: every click callback reads this field when the click
     * happens, not when the row is bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives a data index with headers already subtracted, worked out in the idle scroll
     * callback of initData.
     */
    public interface OnScrollToListener {
        void onScrollTo(int position);

    }

    /**
     * Passing null turns the reporting off, because the scroll callback returns early when no
     * listener is set.
     */
    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }
}
