/*
 * Shows the discovery video list as a RecyclerView whose rows come from a MultiTypeAdapter, with
 * one binder per view-model class. On creation the fragment is injected and binds itself to its
 * presenter. Once the view exists, it wraps the list in a LoadSir LoadService, shows the loading
 * state and asks the presenter for data. The presenter answers through onRequestVideoList or
 * onRequestFailed: the first flattens the server sections into allItems, and both switch the
 * LoadService to a success or error state. allItems is shared by the adapter and by
 * ListItemDecoration, which pads only the last row.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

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
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListSquareVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.ListSquareVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleRectangleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleRectangleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleSquareVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.SingleSquareVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TitleVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.TitleVMViewBinder;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.VideoHeaderVM;
import com.dalsaria.remotecontroller.ui.main.discovery.multivm.VideoHeaderViewBinder;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class VideoListFragment extends BaseFragment implements VideoListContract.IVideoListViewr {

    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Flat list of view models behind the adapter; it is rebuilt in place on each successful
     * response and read by ListItemDecoration to find the last row.
     */
    private List<Object> allItems = new ArrayList<>();
    /**
     * Created in onViewCreated; both viewer callbacks call showCallback on it.
     */
    private LoadService loadService;

    @Inject
    VideoListPresenter presenter;

    public static Fragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: presenter is null until inject fills it, and bind is called
        // on it next.
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_list, container, false);
        mRecyclerView = inflate.findViewById(R.id.rv_video_list);
        mRecyclerView.addItemDecoration(new ListItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(VideoHeaderVM.class, new VideoHeaderViewBinder());
        mMultiTypeAdapter.register(TitleVM.class, new TitleVMViewBinder());
        mMultiTypeAdapter.register(SingleSquareVM.class, new SingleSquareVMViewBinder());
        mMultiTypeAdapter.register(SingleRectangleVM.class, new SingleRectangleVMViewBinder());
        mMultiTypeAdapter.register(ListRectangleVM.class, new ListRectangleVMViewBinder());
        mMultiTypeAdapter.register(ListSquareVM.class, new ListSquareVMViewBinder());
        // The adapter is handed allItems only here; later updates refill this same list and call
        // notifyDataSetChanged, with no second setItems call.
        mMultiTypeAdapter.setItems(allItems);
        mRecyclerView.setAdapter(mMultiTypeAdapter);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda is LoadSir's reload listener, so tapping a retry state sends the request
        // again.
        loadService = LoadSir.getDefault().register(mRecyclerView, view1 -> {
            presenter.requestVideoList();
        });
        loadService.showCallback(LoadingCallBack.class);
        // Sent only after loadService is assigned, because the callbacks for this request use it.
        presenter.requestVideoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so any BlackWhiteChangeEvent subscriber receives false each time
        // this page becomes visible again.
        EventBus.getDefault().post(new BlackWhiteChangeEvent(false));
    }

    @Override
    public void onRequestVideoList(List<VideoListResponse.DataBean> list) {
        try{
            loadService.showCallback(SuccessCallback.class);
            allItems.clear();
            for (int i = 0; i < list.size(); i++) {
                VideoListResponse.DataBean item = list.get(i);
                // The first section is used only as the header: the first video of its inner list
                // becomes VideoHeaderVM, and its title and type are ignored. Example: sections
                // [header, {title "A", type 1, pic_type 2, 3 videos}, {title "", type 2, pic_type
                // 1, 4 videos}] give six rows: header, TitleVM, three SingleRectangleVM and one
                // ListSquareVM.
                if (i == 0) {
                    allItems.add(new VideoHeaderVM(list.get(0).getList().get(0)));
                } else {
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        allItems.add(new TitleVM(item.getTitle()));
                    }
                    // Type 1 gives every video its own row; type 2 puts the whole inner list into
                    // one row. A type or pic_type other than 1 or 2 adds nothing beyond the
                    // optional title.
                    switch (item.getType()) {
                        case 1:
                            switch (item.getPic_type()) {
                                case 1:
                                    //正方形图片视频
                                    for (VideoListResponse.ItemsBean videoInfo : item.getList()) {
                                        allItems.add(new SingleSquareVM(videoInfo));
                                    }
                                    break;
                                case 2:
                                    for (VideoListResponse.ItemsBean videoInfo : item.getList()) {
                                        allItems.add(new SingleRectangleVM(videoInfo));
                                    }
                                    break;
                            }
                            break;
                        case 2:
                            switch (item.getPic_type()) {
                                case 1:
                                    allItems.add(new ListSquareVM(item.getList()));
                                    break;
                                case 2:
                                    allItems.add(new ListRectangleVM(item.getList()));
                                    break;
                            }
                            break;
                    }
                }
            }
            mMultiTypeAdapter.notifyDataSetChanged();
        }catch (Exception e){
            loadService.showCallback(ErrorBlackCallback.class);
        }
    }

    @Override
    public void onRequestFailed() {
        loadService.showCallback(ErrorBlackCallback.class);
    }

    /**
     * Adds a 10 dp bottom gap under the last row only; with allItems empty, size - 1 is -1 and no
     * position matches.
     */
    class ListItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            if (childLayoutPosition == allItems.size() - 1) {
                outRect.bottom = ResUtil.dip2px(10.0F);
            }
        }
    }


}
