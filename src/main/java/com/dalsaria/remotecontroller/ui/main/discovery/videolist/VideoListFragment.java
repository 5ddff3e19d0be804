/*
 * Shows recommended videos as a list of mixed rows. onCreate injects and binds the presenter, each
 * onResume asks it to load, and it answers through showVideoList or showError. showVideoList
 * flattens the server sections into the items list, which both the MultiTypeAdapter and the
 * last-row decoration read. LoadSir wraps the RecyclerView to switch between loading, success and
 * error, and its retry reloads.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.loadsir.ErrorBlackCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleItem;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.RectangleSectionAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SingleRectangleItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SingleSquareItemBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareItem;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareItems;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.SquareSectionAdapter;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TitleBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.TitleModel;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.MovieWrapper;
import com.dalsaria.remotecontroller.ui.main.discovery.binders.VideoHeaderAdapter;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.xlog.XLog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class VideoListFragment extends BaseFragment implements VideoListContract.VideoListView {
    /**
     * Filled by getViewerComponent().inject in onCreate. It is package-private so the generated
     * injector can write it.
     */
    VideoListPresenter presenter;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private LoadService loadService;
    /**
     * One list is shared by the adapter and VideoListItemDecoration. showVideoList clears and
     * refills it in place, so the adapter never needs setItems again.
     */
    private List<Object> items = new ArrayList<>();

    public static Fragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bind, or bind would be called on a null presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_list, container, false);
        recyclerView = view.findViewById(R.id.rv_video_list);
        recyclerView.addItemDecoration(new VideoListItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each model class that showVideoList puts into items needs a binder registered here,
        // because MultiTypeAdapter picks the binder by the item's class.
        adapter = new MultiTypeAdapter();
        adapter.register(MovieWrapper.class, new VideoHeaderAdapter());
        adapter.register(TitleModel.class, new TitleBinder());
        adapter.register(SquareItem.class, new SingleSquareItemBinder());
        adapter.register(RectangleItem.class, new SingleRectangleItemBinder());
        adapter.register(RectangleItems.class, new RectangleSectionAdapter());
        adapter.register(SquareItems.class, new SquareSectionAdapter());

        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so recyclerView is already set. LoadSir wraps it, and its
        // retry callback reloads through the presenter.
        loadService = LoadSir.getDefault().register(recyclerView, this::onRetryClick);
        loadService.showCallback(LoadingCallBack.class);
        XLog.error("VideoListFragment", "onViewCreated");
    }

    private void onRetryClick(View view) {
        presenter.loadVideoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.error("VideoListFragment", "onResume");
        // Loads on every resume, not just the first, so coming back to the screen fetches the list
        // again.
        presenter.loadVideoList();
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));


    }

    /**
     * The first section supplies only its first entry, wrapped as the MovieWrapper header. Every
     * later section adds a TitleModel if its title is not empty, then rows by type. Type 1 adds
     * one SquareItem or RectangleItem per entry, for pic_type 1 or 2. Type 2 adds a single
     * SquareItems or RectangleItems holding the whole entry list. Other values add no rows.
     * Example: [header, {title "A", type 1, pic_type 1, 2 entries}, {no title, type 2, pic_type 2,
     * 3 entries}] gives 5 rows: MovieWrapper, TitleModel, SquareItem, SquareItem, RectangleItems.
     */
    @Override
    public void showVideoList(List<VideoListResponse.DataBean> videoList) {
        //item聚合
        try {
            // Success is shown before the rebuild, so an empty input list leaves the screen in the
            // success state with no rows.
            loadService.showCallback(SuccessCallback.class);
            items.clear();
            for (int i = 0; i < videoList.size(); i++) {
                VideoListResponse.DataBean bean = videoList.get(i);
                if (i == 0) {
                    items.add(new MovieWrapper(videoList.get(0).getList().get(0)));
                } else {
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        items.add(new TitleModel(bean.getTitle()));
                    }
                    switch (bean.getType()) {
                        case 1:
                            switch (bean.getPic_type()) {
                                case 1:
                                    for (VideoListResponse.ItemsBean bean1 : bean.getList()) {
                                        items.add(new SquareItem(bean1));
                                    }
                                    break;
                                case 2:
                                    for (VideoListResponse.ItemsBean bean1 : bean.getList()) {
                                        items.add(new RectangleItem(bean1));
                                    }
                                    break;
                                default:
                                    break;
                            }

                            break;

                        case 2:
                            switch (bean.getPic_type()) {
                                case 1:
                                    items.add(new SquareItems(bean.getList()));
                                    break;
                                case 2:
                                    items.add(new RectangleItems(bean.getList()));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while reading the sections switches to the error state. An example is
            // the first section having an empty or null list, where get(0) fails.
            loadService.showCallback(ErrorBlackCallback.class);
        }
    }

    /**
     * Also reached when the request fails; a retry click from this state calls loadVideoList
     * again.
     */
    @Override
    public void showError() {
        loadService.showCallback(ErrorBlackCallback.class);
    }

    /**
     * Inner rather than static, so it can read the fragment's items to find the last position.
     */
    class VideoListItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildLayoutPosition(view);
            // Only the last row gets a 10 dp bottom gap; with 5 rows, position 4 matches
            // items.size() - 1.
            if (position == items.size() - 1) {
                outRect.bottom = DisplayUtils.dpToPx(10.0F);
            }
        }
    }
}
