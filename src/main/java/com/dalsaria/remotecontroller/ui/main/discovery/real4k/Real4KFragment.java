/*
 * Shows video sections in a two-column grid, with a LoadSir loading and error overlay over the
 * list and a pull-to-refresh layout around it. onCreate injects and binds the presenter.
 * onCreateView builds the grid, its span rules, the item spacing and one view binder per item
 * type. onViewCreated shows the loading state and sends the first request. The presenter answers
 * through onRequest4KList, which rebuilds the shared allItems list from the response sections and
 * switches the overlay to success or error. Pull-to-refresh stays off until that first answer
 * arrives, and each refresh repeats the same request.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.loadsir.ErrorBlackCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListSquareVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListSquareVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListVerticalRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListVerticalRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.Real4KBannerVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.Real4KBannerViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.Real4KLocalSourceVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.Real4KLocalSourceViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleSquareVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleSquareVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleVerticalRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleVerticalRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TitleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TitleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoSquareVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoSquareVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoVerticalRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TwoVerticalRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/*
 * 原创四K
 * */
public class Real4KFragment extends BaseFragment implements Real4KContract.IReal4KViewer {
    /*
     * 分列数
     * */
    private static final int SPAN_COUNT = 2;
    /**
     * Kept as a field because GridItemDecoration asks its span lookup which column an item falls
     * in.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Both the span lookup and the item decoration read this adapter's items by position to decide
     * whether an item is a two-column entry, so its list must match what is on screen.
     */
    private MultiTypeAdapter adapter;
    /**
     * Kept so onRequest4KList can call setRefreshData(true) on the same binder instance that is
     * registered for Real4KBannerVM.
     */
    private Real4KBannerViewBinder real4KBannerViewBinder;
    /**
     * The list handed to the adapter in onCreateView. onRequest4KList clears and refills it, then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<Object> allItems = new ArrayList<>();
    /**
     * Created in onViewCreated around the RecyclerView. onRequest4KList relies on it being set,
     * which holds because the first request is only sent from onViewCreated, after registration.
     */
    private LoadService loadService;

    private TwinklingRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;

    public static Fragment newInstance() {
        return new Real4KFragment();
    }

    /**
     * Filled by Real4KFragment_MembersInjector during the inject call in onCreate, and null before
     * that call.
     */
    @Inject
    Real4KPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the next line, and every later request, goes through
        // the presenter field.
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.fragment_real_four_k, container, false);
        refreshLayout = view.findViewById(R.id.refresh_root);
        recyclerView = view.findViewById(R.id.rv_list);
        // Two spans per row. SPAN_COUNT is also used by GridItemDecoration to compute spacing, so
        // changing it changes both.
        gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // TwoRectangleVM, TwoVerticalRectangleVM and TwoSquareVM items take one of the two
                // spans, so consecutive ones sit side by side. Every other type takes both spans
                // and fills the row. The adapter field is assigned a few lines below, but this
                // lookup only runs during layout, after the adapter is set.
                if (adapter.getItems().get(position) instanceof TwoRectangleVM
                        || adapter.getItems().get(position) instanceof TwoVerticalRectangleVM
                        || adapter.getItems().get(position) instanceof TwoSquareVM) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // Adds horizontal spacing only to the half-width items, as worked out in
        // GridItemDecoration.
        recyclerView.addItemDecoration(new GridItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MultiTypeAdapter();
        // The banner binder gets the fragment lifecycle and is stored in a field so that new data
        // can flag it for refresh.
        real4KBannerViewBinder = new Real4KBannerViewBinder(getLifecycle(), true);
        adapter.register(Real4KBannerVM.class, real4KBannerViewBinder);
        adapter.register(Real4KLocalSourceVM.class, new Real4KLocalSourceViewBinder());
        adapter.register(TitleVM.class, new TitleVMViewBinder(true));
        adapter.register(ListVerticalRectangleVM.class, new ListVerticalRectangleVMViewBinder(true));
        adapter.register(ListRectangleVM.class, new ListRectangleVMViewBinder(true));
        adapter.register(ListSquareVM.class, new ListSquareVMViewBinder(true));
        adapter.register(SingleSquareVM.class, new SingleSquareVMViewBinder(true));
        adapter.register(SingleRectangleVM.class, new SingleRectangleVMViewBinder(true));
        adapter.register(SingleVerticalRectangleVM.class, new SingleVerticalRectangleVMViewBinder(true));
        adapter.register(TwoRectangleVM.class, new TwoRectangleVMViewBinder(true));
        adapter.register(TwoVerticalRectangleVM.class, new TwoVerticalRectangleVMViewBinder(true));
        adapter.register(TwoSquareVM.class, new TwoSquareVMViewBinder(true));
        // The adapter starts with the empty allItems list. Nothing is shown until onRequest4KList
        // fills it.
        adapter.setItems(allItems);
        recyclerView.setAdapter(adapter);
        // Named footView, but it is installed as the pull-down header, with a white arrow and
        // white text.
        CustomRefreshView footView = new CustomRefreshView(getContext());
        footView.setArrowResource(R.mipmap.icon_arrow);
        footView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        footView.setRefreshArrowTint(ContextCompat.getColor(getContext(), R.color.white));
        refreshLayout.setHeaderView(footView);
        // Both pulls start disabled. onRequest4KList enables refresh after the first response.
        // Load-more is never enabled here, so onLoadMore does nothing.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down sends the same request again. The response ends the refresh
                // animation at the top of onRequest4KList.
                presenter.request4KList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wraps the RecyclerView in LoadSir. Tapping the overlay's reload area sends the request
        // again without showing the loading state first.
        loadService = LoadSir.getDefault().register(recyclerView, view1 -> presenter.request4KList());
        // The loading overlay stays until onRequest4KList shows the success or error callback.
        loadService.showCallback(LoadingCallBack.class);
        presenter.request4KList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts BlackWhiteChangeEvent(true) on the default EventBus while this page is resumed,
        // and onPause posts false, so subscribers can follow its visibility.
        EventBus.getDefault().post(new BlackWhiteChangeEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
    }

    /**
     * Pads half-width items so that the outer edges and the gap between the two columns come out
     * equal. Full-width items get no offset.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // getSpanIndex returns 0 for the left column and 1 for the right column of a
            // half-width pair.
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, SPAN_COUNT);
            int space = ResUtil.dip2px(16.0F);
            if (adapter.getItems().get(position) instanceof TwoRectangleVM
                    || adapter.getItems().get(position) instanceof TwoVerticalRectangleVM
                    || adapter.getItems().get(position) instanceof TwoSquareVM) {
                // Example: if dip2px(16) is 48, the left cell gets left 48 and right 24, and the
                // right cell gets left 24 and right 48. Both outer edges are 48, and the middle
                // gap is 24 + 24 = 48.
                outRect.left = (SPAN_COUNT - spanIndex) * space / SPAN_COUNT;
                outRect.right = (spanIndex + 1) * space / SPAN_COUNT;
            }
        }
    }

    /**
     * Rebuilds every grid item from the response sections. Section 0 always becomes the banner
     * plus the local-source entry. Each later section becomes an optional title followed by items
     * chosen by its type and pic_type. Any exception while building switches to the error overlay.
     */
    @Override
    public void onRequest4KList(List<VideoListResponse.DataBean> dataBeans) {
        try {
            // Ends a pull-down refresh if one is running, and turns pulling on once the first
            // response has arrived.
            refreshLayout.finishRefreshing();
            refreshLayout.setEnableRefresh(true);
            // The list is cleared before the empty check, so an empty or null response also
            // empties the grid behind the error overlay.
            allItems.clear();
            if (dataBeans == null || dataBeans.size() == 0) {
                /*
                 * 展示错误页
                 * */
                adapter.notifyDataSetChanged();
                // The error overlay's reload area calls request4KList again through the callback
                // registered in onViewCreated.
                loadService.showCallback(ErrorBlackCallback.class);
                return;
            }
            for (int i = 0; i < dataBeans.size(); i++) {
                // The first section is used for the banner whatever its type or pic_type, and its
                // list is passed along even if it is empty.
                if (i == 0) {
                    Real4KBannerVM real4KBannerVM = new Real4KBannerVM(dataBeans.get(0).getList());
                    allItems.add(real4KBannerVM);
                    // Flags the banner binder that it has new data.
                    real4KBannerViewBinder.setRefreshData(true);
                    /*
                     * 本地列表
                     * */
                    allItems.add(new Real4KLocalSourceVM());
                } else {
                    VideoListResponse.DataBean dataBean = dataBeans.get(i);
                    // Later sections with no items are dropped entirely, including their title.
                    if (dataBean.getList() == null || dataBean.getList().size() == 0) {
                        continue;
                    }
                    /*
                     * 添加标题
                     * */
                    if (!TextUtils.isEmpty(dataBean.getTitle())) {
                        // The title is added before the type check, so a section whose type or
                        // pic_type matches no branch below still leaves its title in the list.
                        allItems.add(new TitleVM(dataBean.getTitle()));
                    }
                    /*
                     * 列表
                     * */
                    if (2 == dataBean.getType()) {
                        // Type 2 adds a single item that holds the whole section list. pic_type 3,
                        // 2 and 1 pick the vertical rectangle, rectangle or square list item, and
                        // any other pic_type adds nothing.
                        if (3 == dataBean.getPic_type()) {
                            ListVerticalRectangleVM listVerticalRectangleVM = new ListVerticalRectangleVM(dataBean.getList());
                            allItems.add(listVerticalRectangleVM);
                        } else if (2 == dataBean.getPic_type()) {
                            ListRectangleVM listRectangleVM = new ListRectangleVM(dataBean.getList());
                            allItems.add(listRectangleVM);
                        } else if (1 == dataBean.getPic_type()) {
                            ListSquareVM listSquareVM = new ListSquareVM(dataBean.getList());
                            allItems.add(listSquareVM);
                        }
                    } else if (1 == dataBean.getType()) {
                        // Type 1 adds one full-width item per entry. pic_type 1 gives squares, 2
                        // gives rectangles, and any other value falls to vertical rectangles.
                        if (1 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                allItems.add(new SingleSquareVM(item));
                            }
                        } else if (2 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                allItems.add(new SingleRectangleVM(item));
                            }
                        } else {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                allItems.add(new SingleVerticalRectangleVM(item));
                            }
                        }
                    } else if (3 == dataBean.getType()) {
                        // Type 3 adds one half-width item per entry, which the span lookup pairs
                        // into two columns. pic_type 2, 3 and 1 are handled, and other values add
                        // nothing.
                        if (2 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                TwoRectangleVM twoRectangleVM = new TwoRectangleVM(item);
                                allItems.add(twoRectangleVM);
                            }
                        } else if (3 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                TwoVerticalRectangleVM twoVerticalRectangleVM = new TwoVerticalRectangleVM(item);
                                allItems.add(twoVerticalRectangleVM);
                            }
                        } else if (1 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean item : dataBean.getList()) {
                                TwoSquareVM twoSquareVM = new TwoSquareVM(item);
                                allItems.add(twoSquareVM);
                            }
                        }
                    }
                }
            }
            // The overlay is switched to success before notifyDataSetChanged, so the refilled grid
            // is drawn in the now-visible list.
            loadService.showCallback(SuccessCallback.class);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If an exception is thrown partway through building, allItems may be half filled, but
            // the error overlay covers it.
            loadService.showCallback(ErrorBlackCallback.class);
            e.printStackTrace();
        }
    }

    /**
     * 测试内容
     */
    private void faker(VideoListResponse.DataBean dataBean) {
        ListVerticalRectangleVM listVerticalRectangleVM = new ListVerticalRectangleVM(dataBean.getList());
        allItems.add(listVerticalRectangleVM);
        ListRectangleVM listRectangleVM = new ListRectangleVM(dataBean.getList());
        allItems.add(listRectangleVM);
        ListSquareVM listSquareVM = new ListSquareVM(dataBean.getList());
        allItems.add(listSquareVM);
        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            allItems.add(new SingleSquareVM(item));
        }

        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            allItems.add(new SingleRectangleVM(item));
        }
        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            allItems.add(new SingleVerticalRectangleVM(item));
        }
        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            TwoRectangleVM twoRectangleVM = new TwoRectangleVM(item);
            allItems.add(twoRectangleVM);
        }
        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            TwoVerticalRectangleVM twoVerticalRectangleVM = new TwoVerticalRectangleVM(item);
            allItems.add(twoVerticalRectangleVM);
        }
        for (VideoListResponse.ItemsBean item : dataBean.getList()) {
            TwoSquareVM twoSquareVM = new TwoSquareVM(item);
            allItems.add(twoSquareVM);
        }
    }
}
