/*
 * Shows the discovery feed in a two-span grid, fed by DiscoveryPresenter. onCreate injects and
 * binds the presenter, onCreateView builds the grid, the adapter and the refresh header, and
 * onViewCreated wraps the list in a LoadSir loading state. Every onResume asks the presenter for
 * videos, and the presenter calls showVideos back, which rebuilds the shared items list from the
 * response sections. The list models decide both the binder that draws a row and whether that row
 * takes half or the full width. Those two checks, in the span lookup and in the spacing
 * decoration, must list the same model classes.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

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
import com.dalsaria.remotecontroller.ui.main.discovery.binders.BannerItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.BannerItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.LocalSourceData;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.LocalSourceItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.MovieItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleItem;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleSectionAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SingleRectangleItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SingleSquareItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SingleVerticalRectangleBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareItem;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareSectionAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.ThumbItem;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TitleBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TitleModel;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TwoRectangleBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TwoRectangleModel;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TwoSquareBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TwoSquareModel;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.VerticalItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.VerticalSectionAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.VideoItemModel;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import org.greenrobot.eventbus.EventBus;

public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.View2 {

    private TwinklingRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private LoadService loadService;
    /**
     * The same list object is handed to the adapter in onCreateView; showVideos clears and refills
     * it and then notifies the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Kept as a field so that showVideos can mark the banner's first load after each rebuild.
     */
    private BannerItemBinder headerBinder;

    public static Fragment newInstance() {
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        return discoveryFragment;
    }

    /**
     * Package-private so that DiscoveryFragment_MembersInjector can assign it. It stays null until
     * the injection in onCreate runs.
     */
    DiscoveryPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind, or presenter would still be null on the next line.
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_real_four_k, container, false);
        refreshLayout = view.findViewById(R.id.refresh_root);
        recyclerView = view.findViewById(R.id.rv_list);

        // Two spans per row: the span lookup below gives each row either one span (half width) or
        // two (full width).
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Half width is used only for TwoRectangleModel, VideoItemModel and
                // TwoSquareModel; every other model, such as a banner or a title, fills both
                // spans.
                if (adapter.getItems().get(position) instanceof TwoRectangleModel
                        || adapter.getItems().get(position) instanceof VideoItemModel
                        || adapter.getItems().get(position) instanceof TwoSquareModel) {
                    return 1;
                }
                return 2;
            }
        });
        // The decoration reads layoutManager and adapter only while it lays out items, after both
        // fields are set below.
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // Every binder gets true, so all rows are drawn in their dark style. The banner binder
        // also receives the fragment lifecycle.
        headerBinder = new BannerItemBinder(getLifecycle(), true);
        adapter.register(BannerItems.class, headerBinder);
        adapter.register(LocalSourceData.class, new LocalSourceItemBinder(getActivity()));
        adapter.register(TitleModel.class, new TitleBinder(true));
        adapter.register(VerticalItems.class, new VerticalSectionAdapter(true));
        adapter.register(RectangleItems.class, new RectangleSectionAdapter(true));
        adapter.register(SquareItems.class, new SquareSectionAdapter(true));
        adapter.register(SquareItem.class, new SingleSquareItemBinder(true));
        adapter.register(RectangleItem.class, new SingleRectangleItemBinder(true));
        adapter.register(ThumbItem.class, new SingleVerticalRectangleBinder(true));
        adapter.register(TwoRectangleModel.class, new TwoRectangleBinder(true));
        adapter.register(VideoItemModel.class, new MovieItemBinder(true));
        adapter.register(TwoSquareModel.class, new TwoSquareBinder(true));
        // The register calls must come before setItems and setAdapter so that every model class in
        // items already has a binder when rows are first bound.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        CustomRefreshView headerView = new CustomRefreshView(getContext());
        headerView.setArrowResource(R.mipmap.icon_arrow);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        headerView.setRefreshArrowTint(ContextCompat.getColor(getContext(), R.color.white));
        refreshLayout.setHeaderView(headerView);
        // Pull-to-refresh stays off until the first showVideos call turns it on, so the user
        // cannot pull before the first load has answered. Load-more is never enabled here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The pull triggers the same load as onResume and a retry; showVideos then ends
                // the refresh animation.
                presenter.loadVideos();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LoadSir swaps the RecyclerView with its state views. A tap on the error state calls
        // onRetry, which loads again.
        loadService = LoadSir.getDefault().register(recyclerView, (cb) -> onRetry(cb));
        // Loading is shown until showVideos switches to the success or the error state.
        loadService.showCallback(LoadingCallBack.class);

    }

    private void onRetry(View v) {
        presenter.loadVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Videos are reloaded on each resume, not only the first, so returning to the screen
        // refreshes the feed.
        presenter.loadVideos();
        // The true event is posted on resume and the false event on pause, so the two always
        // arrive in pairs while the fragment is in front.
        EventBus.getDefault().post(new BlackWhiteChangeEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
    }

    @Override
    public void showVideos(List<VideoListResponse.DataBean> value) {
        try {
            // The refresh animation is finished and pull-to-refresh is enabled on every result,
            // the empty one included.
            refreshLayout.finishRefreshing();
            refreshLayout.setEnableRefresh(true);
            // The list is cleared before the empty check, so an empty or null response also
            // removes the old rows before the error state shows.
            items.clear();
            if (value == null || value.size() == 0) {
                adapter.notifyDataSetChanged();
                loadService.showCallback(ErrorBlackCallback.class);
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                // Section 0 always becomes the banner followed by the local-source row, even when
                // its own list is empty; the empty-list skip below applies only from index 1 on.
                if (i == 0) {
                    BannerItems bannerItems = new BannerItems(value.get(0).getList());
                    items.add(bannerItems);
                    headerBinder.setFirstLoad(true);
                    items.add(new LocalSourceData());
                } else {
                    VideoListResponse.DataBean dataBean = value.get(i);
                    // Sections with a null or empty list add nothing, not even their title.
                    if (dataBean.getList() == null || dataBean.getList().size() == 0) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(dataBean.getTitle())) {
                        items.add(new TitleModel(dataBean.getTitle()));
                    }
                    // The condition holds only when type is 2. Such a section becomes one
                    // scrolling block chosen by pic_type (3 vertical, 2 rectangle, 1 square); any
                    // other pic_type adds only the title.
                    if (1 != dataBean.getType() && 3 != dataBean.getType() && 2 == dataBean.getType()) {
                        if (3 == dataBean.getPic_type()) {
                            VerticalItems verticalItems = new VerticalItems(dataBean.getList());
                            items.add(verticalItems);
                        } else if (2 == dataBean.getPic_type()) {
                            RectangleItems rectangleItems = new RectangleItems(dataBean.getList());
                            items.add(rectangleItems);
                        } else if (1 == dataBean.getPic_type()) {
                            SquareItems squareItems = new SquareItems(dataBean.getList());
                            items.add(squareItems);
                        }
                    } else if (1 == dataBean.getType()) {
                        // Type 1 adds one full-width row per item: pic_type 1 gives squares, 2
                        // rectangles, and any other value thumbnails.
                        if (1 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                items.add(new SquareItem(itemsBean));
                            }
                        } else if (2 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                items.add(new RectangleItem(itemsBean));
                            }
                        } else {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                items.add(new ThumbItem(itemsBean));
                            }
                        }
                    } else if (3 == dataBean.getType()) {
                        if (2 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                TwoRectangleModel twoRectangleModel = new TwoRectangleModel(itemsBean);
                                items.add(twoRectangleModel);
                            }
                        } else if (3 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                VideoItemModel twoRectangleModel = new VideoItemModel(itemsBean);
                                items.add(twoRectangleModel);
                            }
                        } else if (1 == dataBean.getPic_type()) {
                            for (VideoListResponse.ItemsBean itemsBean : dataBean.getList()) {
                                TwoSquareModel twoRectangleModel = new TwoSquareModel(itemsBean);
                                items.add(twoRectangleModel);
                            }
                        }
                    }
                }
            }
            // Success is shown before the adapter is notified, once every section has been turned
            // into rows.
            loadService.showCallback(SuccessCallback.class);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            loadService.showCallback(ErrorBlackCallback.class);
            e.printStackTrace();
        }
    }

    // Adds horizontal spacing to the half-width grid items depending on their column
    class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // The value stored in spanSize is the item's column index for two spans: 0 for the
            // left column, 1 for the right.
            int spanSize = layoutManager.getSpanSizeLookup().getSpanIndex(position, 2);
            int spacing = DisplayUtils.dpToPx(16.0F);
            if (adapter.getItems().get(position) instanceof TwoRectangleModel
                    || adapter.getItems().get(position) instanceof VideoItemModel
                    || adapter.getItems().get(position) instanceof TwoSquareModel) {
                // With spacing s (16dp in pixels), the left column gets left s and right s/2, and
                // the right column gets left s/2 and right s. This gives s at both outer edges and
                // s/2 + s/2 = s between the two cards. Full-width rows get no offset.
                outRect.left = (2 - spanSize) * spacing / 2;
                outRect.right = (spanSize + 1) * spacing / 2;
            }


        }


    }
}
