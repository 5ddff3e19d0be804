/*
 * Shows a paged, filterable list of video rows for one cid and vodId, inside a
 * TwinklingRefreshLayout that can only load more. Page requests go to
 * MovieFilterPresenter.loadVideos, and results come back through the public showData,
 * setTotalPage, showLoading and hideLoading methods. Filter taps update FilterParams and reload,
 * while filter and focus changes are also reported as JSON through LongMessageSender. pageNum and
 * totalPage are shared by the load-more listener, the filter listener, resetAndLoad and showData,
 * and a pageNum of 1 is what makes showData replace the list instead of appending.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameMovieSecondRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.FilterParams;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.a.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieFilterFragment extends BaseFragment implements MovieFilterView {
    /**
     * Page last requested; a filter change or resetAndLoad sets it back to 1, and only the
     * load-more listener raises it.
     */
    private int pageNum = 1;
    /**
     * Highest page that load-more may request, set through setTotalPage; starting at 1 means
     * load-more stops at once until a real value arrives.
     */
    private int totalPage = 1;

    @Inject
    MovieFilterPresenter presenter;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.fragment_same_controller_right)
    SameMovieSecondRecyclerView fragmentSameControllerRight;
    private int cid;
    private int vodId;
    private String title;
    private FilterParams filterParams;

    /**
     * Shared scratch map for focus and filter reports; each report clears it first so keys from
     * the previous message never carry over.
     */
    private HashMap reportParams = new HashMap();

    /**
     * Stores the three values in the argument Bundle so onCreate can read them back, also after
     * the system recreates the fragment.
     */
    public static MovieFilterFragment newInstance(int cid, int vodId, String title) {

        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putInt("vodid", vodId);
        args.putString("title", title);
        MovieFilterFragment fragment = new MovieFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and this line throws.
        Bundle arguments = getArguments();
        cid = arguments.getInt("cid");
        vodId = arguments.getInt("vodid");
        title = arguments.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_same_controller_movie_right, container, false);
        // Injection and binding both run before onViewCreated, which uses the presenter and the
        // bound views.
        getViewerComponent().inject(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The b_2 instance is set as the bottom view shown during load-more.
        b_2 headerView = new b_2(view.getContext());
        refreshLayout.setBottomView(headerView);
        //控制下拉高度
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setAutoLoadMore(true);
        //设置不可以刷新
        refreshLayout.setEnableRefresh(false);
        //设置可以加载更多
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh is disabled above, so this only closes the header after 1500 ms
                // if it ever opens.
                refreshLayout.postDelayed(() -> refreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The footer is closed after a fixed 1500 ms, whatever the request does.
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
                // Loading stops once the next page would pass totalPage, e.g. pageNum 3 of 3.
                // Loading more then stays off until the list restarts at page 1.
                if (pageNum + 1 > totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                pageNum += 1;
                presenter.loadVideos(cid, vodId, pageNum, filterParams);
            }
        });
        // Each scroll-to event sends the new focus, see reportFocusPosition.
        fragmentSameControllerRight.setOnScrollToListener(this::reportFocusPosition);
        fragmentSameControllerRight.setOnItemClickListener(new SameMovieSecondRecyclerView.OnModelClickListener() {
            @Override
            public void onItemClick(SecondVideoModel model) {
                try {
                    // A false result means the jump config is not handled, which shows a toast;
                    // exceptions from the jump are logged and swallowed.
                    if (!JumpUtil.dealWithJumpConfig(getContext(), model.getJumpConfig())) {
                        showToast(getString(R.string.toast_support));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fragmentSameControllerRight.setOnItemClickFilterListener(new SameMovieSecondRecyclerView.OnFilterSelectedListener() {
            @Override
            public void onFilterChanged(String filterKey, String filterValue, int position, int subPosition) {
                // Any filter change restarts at page 1 and re-enables load-more, so showData
                // replaces the list instead of appending.
                pageNum = 1;
                refreshLayout.setEnableLoadmore(true);
                // Keys other than these five leave filterParams as it is, but the list is still
                // reloaded and the change still reported.
                switch (filterKey) {
                    case "area":
                        filterParams.setArea(filterValue);
                        break;
                    case "year":
                        filterParams.setYear(filterValue);
                        break;
                    case "cate":
                        filterParams.setCate(filterValue);
                        break;
                    case "sort":
                        filterParams.setSort(filterValue);
                        break;
                    case "auth":
                        filterParams.setAuth(filterValue);
                        break;
                }
                presenter.loadVideos(cid, vodId, pageNum, filterParams);
                reportParams.clear();
                EtnaData etnaData = new EtnaData();
                etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
                etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
                etnaData.setCommanderCode(71);
                reportParams.put("position", position);
                reportParams.put("subPosition", subPosition);
                reportParams.put("isSubFocus", false);
                // Type 3 marks a filter selection sent with command code 71; focus reports use
                // type 2 with the same code.
                reportParams.put("type", 3);
                reportParams.put("cid", cid);
                etnaData.setParams(GsonProvider.getAdaptedGson().toJson(reportParams));
                LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
            }
        });
        // Created after the listeners are set, since they only read it when triggered later;
        // resetAndLoad and onFilterChanged need onViewCreated to have run.
        filterParams = new FilterParams();
    }

    /**
     * Sends the focused list position as a type 2 report. The position key carries vodId and
     * subPosition is shifted down by one, so scrolling to position 4 sends subPosition 3.
     */
    private void reportFocusPosition(int position) {
        reportParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        reportParams.put("position", vodId);
        reportParams.put("subPosition", position - 1);
        reportParams.put("isSubFocus", true);
        reportParams.put("type", 2);
        reportParams.put("cid", cid);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(reportParams));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(etnaData));
    }

    /**
     * Returns the screen to page 1 with no filters; must follow onViewCreated, where filterParams
     * and refreshLayout are set. Because pageNum is 1, the next showData clears the old rows
     * before adding new ones.
     */
    public void resetAndLoad() {
        pageNum = 1;
        filterParams.clear();
        refreshLayout.setEnableLoadmore(true);
        fragmentSameControllerRight.removeAllViews();
        presenter.loadVideos(cid, vodId, pageNum, filterParams);
    }

    public void showData(List<SecondVideoLineModel> secondVideoLineModels) {
        // First load into an empty adapter: a type 0 row holding one model titled with the title
        // argument is put in front. The caller's list is changed in place by add(0, ...).
        if (fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().size() == 0) {
            SecondVideoLineModel secondVideoLineModel = new SecondVideoLineModel();
            secondVideoLineModel.setType(0);
            SecondVideoModel movieFilterMovie = new SecondVideoModel();
            movieFilterMovie.setTitle(getArguments().getString("title"));
            secondVideoLineModel.setItems(new ArrayList<SecondVideoModel>() {{
                add(movieFilterMovie);
            }});
            secondVideoLineModels.add(0, secondVideoLineModel);
        } else if (pageNum == 1) {
            fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().clear();
            SecondVideoLineModel secondVideoLineModel = new SecondVideoLineModel();
            secondVideoLineModel.setType(0);
            SecondVideoModel movieFilterMovie = new SecondVideoModel();
            movieFilterMovie.setTitle(getArguments().getString("title"));
            secondVideoLineModel.setItems(new ArrayList<SecondVideoModel>() {{
                add(movieFilterMovie);
            }});
            secondVideoLineModels.add(0, secondVideoLineModel);
        }
        fragmentSameControllerRight.getMultipleItemQuickAdapter().getData().addAll(secondVideoLineModels);
        // A full refresh is used because rows may have been cleared and inserted at the top.
        fragmentSameControllerRight.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    public void showLoading() {
        // Skipped while detached; the host must be a BaseActivity or the cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog("");
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).cancelLoadingView();
        }
    }

    /**
     * Bounds the load-more listener: totalPage 3 allows pages 2 and 3 after the first.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
