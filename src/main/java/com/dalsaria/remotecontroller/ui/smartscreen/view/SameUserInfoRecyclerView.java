/*
 * Shows VipModel entries as a horizontal row of cards, and after each scroll it snaps the row so
 * that a card lines up with the start edge. All three constructors lead to initData, which sets up
 * a horizontal LinearLayoutManager, a reusable TopSmoothScroller and the adapter. When scrolling
 * stops, the scroll listener calls onScrollToPosition, which uses getViewVisiblePercent to choose
 * the card to snap to. The adapter binds each card's width, text, rounded image and tap handler,
 * and passes the tapped model to whatever OnItemClickListener is set when the tap happens. The
 * adapter also has a sendMessage pair that packs parameters into a WAN command and sends it off
 * the main thread.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SameUserInfoRecyclerView extends RecyclerView {
    /**
     * Kept as a field so the scroll listener can ask which positions are visible; this same
     * instance is installed as the layout manager.
     */
    private LinearLayoutManager linearLayoutManager;
    //列表数据
    private List<VipModel> menuModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Most recent snap target, set in onScrollStateChanged just before the smooth scroll starts.
     */
    private int scrollTo = 0;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Created once and given a new target for each snap, instead of being built for every scroll.
     */
    private TopSmoothScroller mTopScroller;

    public SameUserInfoRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserInfoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameUserInfoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout manager, snap scroller and adapter must exist before any scroll event or
        // bind, so setup runs directly in the constructor chain.
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        // Horizontal and not reversed, so position 0 sits at the left start edge, which is where
        // TopSmoothScroller aligns targets.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        mTopScroller = new TopSmoothScroller(mContext);
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);

        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Snapping runs only once the list has come to rest, so it never competes with an
                // active drag or fling.
                if (newState == SCROLL_STATE_IDLE) {
                    //获取第一个可见item的位置
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取第一个完全可见的item位置
                    int firstCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Equal positions mean the first visible card is fully shown, so it is left as
                    // it is; position 0 is excluded from this shortcut, so a fully shown first
                    // card still goes to the else branch and is snapped to 0.
                    if (firstCompletelyVisibleItem == firstVisibleItem && firstCompletelyVisibleItem != 0) {
                        //不处理
                    } else {
                        //对齐到目标item
                        scrollTo = onScrollToPosition(firstVisibleItem);
                        mTopScroller.setTargetPosition(scrollTo);
                        // Because TopSmoothScroller prefers SNAP_TO_START, the scroll ends with
                        // the target's left edge at the list's start.
                        linearLayoutManager.startSmoothScroll(mTopScroller);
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
     * Callers reach the adapter through this getter to supply or change data, because the list
     * field is private.
     */
    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter {
        private ImageView leftIcon;
        private AppCompatTextView menuTv;

        public MultipleItemQuickAdapter(List<VipModel> menuListData) {
            // Every row inflates item_user_info, so this adapter has a single view type.
            super(R.layout.item_user_info, menuListData);
        }

        private void convert(BaseViewHolder helper, final VipModel model) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Four cards share the window width after a fixed dip2px(70) allowance; for example, a
            // width of 1080 and a dip2px(70) of 210 give (1080 - 210) / 4 = 217 by integer
            // division.
            layoutParams.width = (ResUtil.getWindowWidth() - ResUtil.dip2px(70)) / 4;
            intMenu(helper, model);
        }

        /*
         * 菜单
         */
        private void intMenu(BaseViewHolder vh, final VipModel model) {
            ((TextView) vh.getView(R.id.item_user_info_label)).setText(model.getTitle());
            ((TextView) vh.getView(R.id.item_user_info_date)).setText(model.getSubTitle());
            ImageView imageView = vh.getView(R.id.item_user_info_img);
            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped image.
            GlideApp.with(vh.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
            // The listener is set again on every bind, so a recycled view reports the model it now
            // shows; onItemClickListener is read when the tap happens, so a listener set after
            // binding still receives taps.
            vh.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model);
                    }
                }
            });
        }

        private void sendMessage(String params, int commanderCode, int from) {
            // Without a live user connection, the connect_broken toast is shown and nothing is
            // sent.
            if (!WanConnectionManager.getInstance().isUserConnected()) {
                ToastUtil.show(mContext, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
                return;
            }
            // The single empty string only starts the chain; packing and sending run on the
            // network scheduler, and the result comes back on the main thread.
            Observable.just("")
                    .compose(RxCompat.<String>subscribeOnNet())
                    .map(s -> {
                        WanMessageData wanMessageData = new WanMessageData();
                        WanMessageCommand command = new WanMessageCommand();
                        wanMessageData.setCommand(command);
                        command.setCommand("Universal");
                        command.setValue("3000");
                        EtnaData etnaData = new EtnaData();
                        etnaData.setFrom(from);
                        etnaData.setCommanderType(6);
                        etnaData.setCommanderCode(commanderCode);
                        etnaData.setParams(params);
                        try {
                            // The EtnaData is turned into a JSON string and stored as the
                            // command's params, so the outer message carries it as nested text,
                            // not as a nested object.
                            command.setParams(GsonHelper.getOriginalGson().toJson(etnaData));

                            String json = GsonHelper.getOriginalGson().toJson(wanMessageData);
                            // Parsing the Gson output back into a JSONObject gives
                            // WanConnectionManager.sendMessage the type it accepts.
                            JSONObject dataJson = new JSONObject(json);
                            WanConnectionManager.getInstance().sendMessage(dataJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The 0 carries no meaning; onNextCompat ignores it.
                        return 0;
                    })
                    .compose(RxCompat.<Integer>observableOnMain())
                    .subscribe(new RxCompatObserver<Integer>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {

                        }

                        @Override
                        public void onNextCompat(Integer integer) {

                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            super.onErrorCompat(e);
                        }
                    });
        }

        private void sendMessage(Map map) {
            // The map becomes the params string through the getGson instance, while the packet
            // itself is built with getOriginalGson; 70 and 800 are passed as the commander code
            // and the from value.
            sendMessage(GsonHelper.getGson().toJson(map), 70, 800);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Any item that is not a VipModel throws ClassCastException here.
            VipModel model = (VipModel) o;
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            // Same quarter-width sizing as the private convert; the existing params object is
            // changed in place, before layout reads it.
            layoutParams.width = (ResUtil.getWindowWidth() - ResUtil.dip2px(70)) / 4;
            intMenu(baseViewHolder, model);
        }
    }


    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Fraction of the view's width that lies inside its local visible rect, from 0 to 1. A null
     * view or one that is wholly off-screen gives 0.
     */
    public float getViewVisiblePercent(View currentItemView) {
        if (currentItemView == null)
            return 0;
        // Measures width because the list scrolls horizontally.
        float viewHeight = currentItemView.getWidth();
        Rect r = new Rect();
        // getLocalVisibleRect returns false when no part of the view is on screen, and r is not
        // used in that case.
        if (!currentItemView.getLocalVisibleRect(r))
            return 0;
        // Example: a 200px-wide card clipped to r.left = 120 and r.right = 200 gives 80 / 200 =
        // 0.4.
        float visibleArea = r.right - r.left;
        float visibleRatio = visibleArea / viewHeight;
        return visibleRatio;
    }

    public int onScrollToPosition(int position) {
        // findViewByPosition returns null for a position that is not laid out,
        // getViewVisiblePercent turns that into 0, and so the next position is chosen.
        float viewVisiblePercent = getViewVisiblePercent(linearLayoutManager.findViewByPosition(position));
        // A card exactly half visible is kept; under half, the target moves to the next card,
        // which is then the one more visible.
        if (viewVisiblePercent >= 0.5) {
            return position;
        }
        return position + 1;
    }

    class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only the horizontal preference takes effect with this horizontal layout manager;
            // both preferences align the target's start edge with the list's start.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null turns card taps into no-ops, because the click handler checks for null.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(VipModel model);
    }
}
