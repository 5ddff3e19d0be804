/*
 * Displays one menu entry's video list as a paged grid with automatic load-more, and reports focus
 * and clicks back to the device. The arguments set by newInstance give cid, vodId, title and the
 * education flag. resetAndLoad requests page 1, showData fills or appends rows, and setTotalPage
 * limits paging. Focus reports read the host activity's selected row, so the fragment must live
 * inside SameControllerSecondActivity.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SameControllerSecondFragment extends BaseFragment implements MovieFilterView {
    /**
     * Set by the host activity to the menu index this page was built for.
     */
    public int position;
    private int cid;
    private int vodId;
    private String title;
    private boolean isEducation;
    private int page = 1;
    /**
     * Stays 1 until setTotalPage is called, so load-more stops after the first page until then.
     */
    private int totalPage = 1;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameMovieSecondRecyclerView fragmentSameControllerRight;

    SameControllerFragmentPresenter presenter;

    /**
     * Arguments are the only way onCreate gets its values, so instances must come from here.
     */
    public static SameControllerSecondFragment newInstance(int cid, int vodId, String title, boolean isEducation) {

        SameControllerSecondFragment fragment = new SameControllerSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putInt("vodid", vodId);
        bundle.putString("title", title);
        bundle.putBoolean("is_edu", isEducation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getArguments().getInt("cid");
        vodId = getArguments().getInt("vodid");
        title = getArguments().getString("title");
        isEducation = getArguments().getBoolean("is_edu");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_same_controller_movie_right, container, false);
        // The presenter is injected here, so resetAndLoad returns early if it is called before
        // this point.
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.lcodecore.tkrefreshlayout.a.b_2 bottomProgressView = new com.lcodecore.tkrefreshlayout.a.b_2(view.getContext());
        refreshLayout.setBottomView(bottomProgressView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(true);
        // Pull-down refresh is off and only load-more is used. onRefresh merely closes the header
        // after 1.5 s.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
                // For example, at page 2 of 3 the next call loads page 3. At page 3 of 3 load-more
                // is disabled and the footer closes.
                if (page + 1 > totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    page += 1;
                    presenter.loadVideos(cid, vodId, page);
                }
            }
        });
        // Each scroll target is reported to the device as a sub-position.
        fragmentSameControllerRight.setOnScrollToListener(this::reportFocusPosition);
        fragmentSameControllerRight.setOnItemClickListener(new SameMovieSecondRecyclerView.OnModelClickListener() {
            @Override
            public void onItemClick(SecondVideoModel secondVideoModel) {
                try {
                    // A jump config that cannot be handled shows the unsupported toast. Exceptions
                    // are printed and ignored.
                    if (!JumpUtil.dealWithJumpConfig(getContext(), secondVideoModel.getJumpConfig())) {
                        showToast(getString(R.string.toast_support));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads page 1 once the view and presenter exist. This also covers an earlier resetAndLoad
        // call that returned without loading.
        resetAndLoad();
    }

    private HashMap params = new HashMap();

    private void reportFocusPosition(int position) {
        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        int selectedIndex = ((SameControllerSecondActivity)getActivity()).getSelectedIndex();
        // Education lists send the activity's selected row, and other lists send this page's
        // vodId.
        params.put("position", isEducation ? selectedIndex : vodId);
        params.put("subPosition", position);
        params.put("isSubFocus", true);
        params.put("type", isEducation ? 14 : 2);
        params.put("cid", cid);
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        presenter.sendLongMessage(GsonProvider.getAdaptedGson().toJson(data));
    }

    /**
     * Restarts paging at 1 and turns load-more back on, because reaching the last page turns it
     * off.
     */
    public void resetAndLoad() {
        page = 1;
        if (presenter == null) {
            return;
        }
        refreshLayout.setEnableLoadmore(true);
        presenter.loadVideos(cid, vodId, page);
    }

    public void showData(List<SecondVideoLineModel> models) {
        // Page 1 replaces the rows, and later pages append to them.
        if (page == 1) {
            fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().clear();
        }
        // An empty list gets a type 0 title row built from the title argument. It is inserted into
        // the caller's models list, so it appears first.
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().isEmpty()) {
            //首次显示的时候，加一个标题条目
            SecondVideoLineModel titleLine = new SecondVideoLineModel();
            titleLine.setType(0);
            final SecondVideoModel movieFilterMovie = new SecondVideoModel();
            movieFilterMovie.setTitle(getArguments().getString("title"));
            titleLine.setItems(new ArrayList<SecondVideoModel>() {{add(movieFilterMovie);}});
            models.add(0, titleLine);
        }
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(models);
        fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    public void showLoading() {
        // Skipped while detached, because the loading dialog belongs to the host BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog("");
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
