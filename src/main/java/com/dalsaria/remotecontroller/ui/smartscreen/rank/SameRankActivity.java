/*
 * Shows a ranked movie screen driven by a link in the launching intent. The link's id, rid and fid
 * numbers go to the presenter, whose nav list becomes tabs, and each tab fills a looping movie
 * list. Selecting a tab or scrolling the list shows one movie's title, score, background and info,
 * and reports the tab and movie index to the connected remote device. Leaving by back or by
 * destruction sends the back operation once, and any home event posted on the event bus closes the
 * screen. Several UI steps run inside catch-all blocks, so bad data leaves the view unchanged
 * instead of crashing.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.control.SameControllerLandActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameRankRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieNavModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankMovieModel;
import com.dalsaria.remotecontroller.ui.widget.CustomRatingView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.google.android.material.tabs.TabLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameRankActivity extends BaseActivity implements RankView {

    RankPresenterImpl presenter;
    SubscriptionManager<HomeEventModel> homeEventSubscriber;
    /**
     * Set in onBackPressed so that onDestroy does not send the back operation a second time.
     */
    private boolean exitReported;

    private String fidFilter;
    private String ridFilter;
    private String idFilter;

    private TextView filmNameText;
    private ImageView rankBgView;
    private TextView filmInfoText;
    private CustomRatingView ratingView;

    private TabLayout tabLayout;
    private SameRankRecyclerView movieListView;
    /**
     * Navs from the presenter, indexed by tab position; this stays null until showNavs runs, which
     * the tab listener checks.
     */
    private List<MovieNavModel> navList;
    /**
     * The tab to select once tabs are built; it stays 0 when no nav id matches ridFilter.
     */
    private int selectedTabIndex = 0;
    /**
     * Reused for every position report and cleared before each one, so no keys carry over between
     * reports.
     */
    private Map requestParams = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        // Injection must come before bind, since injection is what fills the presenter field.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Every HomeEventModel posted on the bus finishes this screen; the subscription is
        // unregistered in onDestroy.
        homeEventSubscriber = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventSubscriber.observeOn(RxSchedulers.io())
                .subscribeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        finish();
                    }
                });
        // Runs last because it both finds the views and starts the rank request whose callbacks
        // use them.
        initViews();
    }

    private void initViews() {
        filmNameText = findViewById(R.id.rank_film_name_tv);
        rankBgView = findViewById(R.id.rank_bg);
        filmInfoText = findViewById(R.id.rank_film_info);
        ratingView = findViewById(R.id.rank_movie_film_rating);
        tabLayout = findViewById(R.id.rank_tab);
        movieListView = findViewById(R.id.rank_movie_list);

        movieListView.setOnScrollToListener(new SameRankRecyclerView.OnScrollToListener() {
            @Override
            public void onScrollTo(int centerItemPosition) {
                try {
                    // The list shows the current movies repeated, so the center position is
                    // reduced modulo the movie count: with 5 movies, position 5002 gives index 2.
                    // An empty list makes the modulo divide by zero, and that, like any other
                    // failure here, is ignored.
                    MovieNavModel movieNavModel = navList.get(tabLayout.getSelectedTabPosition());
                    showMovie(movieNavModel.getList().get(centerItemPosition % movieListView.getMultipleItemQuickAdapter().getMovies().size()));
                } catch (Exception e) {
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styles the selected tab's label white at 14sp; onTabUnselected sets it back to
                // the a40_white color at 12sp.
                View customView = tab.getCustomView();
                TextView textView = (TextView) customView.findViewById(R.id.tab_content);
                textView.setTextColor(ContextCompat.getColor(SameRankActivity.this, R.color.color_FFFFFF));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                // A tab can be selected before showNavs has stored the list; the styling still
                // applies, but no movies are shown.
                if (navList == null) {
                    return;
                }
                try {
                    MovieNavModel movieNavModel = navList.get(tabLayout.getSelectedTabPosition());
                    // Refills the looping list with this tab's movies and shows the first one,
                    // which reports sub-position 0 because the adapter now holds exactly this
                    // list.
                    showMovies(movieNavModel.getList());
                    showMovie(movieNavModel.getList().get(0));
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = (TextView) customView.findViewById(R.id.tab_content);
                textView.setTextColor(ContextCompat.getColor(SameRankActivity.this, R.color.a40_white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The intent's jumpconfig extra is JSON for a JumpConfig, and only its link is used. Each
        // pattern matches a key followed by digits, as in rid=12, and the extracted numbers become
        // the three request filters.
        JumpConfig data = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra("jumpconfig"), JumpConfig.class);
        String url = data.getLink();
        String idPattern = "(id=\\d+)";
        idFilter = StringFormatUtils.extractFirstNumber(idPattern, url);
        String ridPattern = "(rid=\\d+)";
        ridFilter = StringFormatUtils.extractFirstNumber(ridPattern, url);
        String fidPattern = "(fid=\\d+)";
        fidFilter = StringFormatUtils.extractFirstNumber(fidPattern, url);

        // Results arrive through showNavs; on error the presenter calls navigateToController
        // instead.
        presenter.loadRank(idFilter, ridFilter, fidFilter);
    }

    public void showLoading() {
        showLoadingDialog("", R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showNavs(List<MovieNavModel> navs) {
        setupTabs(navs);
    }

    /**
     * Adds one unselected tab per nav, in list order, so tab positions line up with navList
     * indexes. The nav whose id, turned into a string, equals ridFilter becomes the tab to select:
     * with ridFilter "12" and navs with ids 5 and 12, index 1 is chosen.
     */
    private void setupTabs(List<MovieNavModel> navs) {
        for (MovieNavModel each : navs) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.layout_item_tab_view);
            TextView textView = tab.getCustomView().findViewById(R.id.tab_content);
            View indicator = tab.getCustomView().findViewById(R.id.tab_indicator);
            indicator.setVisibility(View.GONE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(each.getName());
            tabLayout.addTab(tab, false);
            if (ridFilter.equals(each.getId() + "")) {
                selectedTabIndex = navs.indexOf(each);
            }
        }
        // Stored only after every tab is added, so a selection handled before this point finds
        // navList null and shows no movies.
        this.navList = navs;
        // Selection is posted 300 ms later on the tab layout; selecting a tab that is not yet
        // selected fires onTabSelected, which fills the list for that tab.
        tabLayout.postDelayed(this::selectCurrentTab, 300);
    }

    private void selectCurrentTab() {
        tabLayout.getTabAt(selectedTabIndex).select();
    }

    private void showMovies(List<RankMovieModel> navs) {
        // With 5 movies the list starts at position 5000, which maps back to the first movie
        // because 5000 % 5 is 0. The adapter's contents are then swapped in place and it is
        // notified. Any failure, such as a layout manager that is not a LinearLayoutManager, is
        // ignored.
        try {
            // Start deep inside the looping list so it can scroll both ways
            ((LinearLayoutManager) movieListView.getLayoutManager()).scrollToPositionWithOffset(navs.size() * 1000, 0);
            movieListView.getMultipleItemQuickAdapter().getMovies().clear();
            movieListView.getMultipleItemQuickAdapter().getMovies().addAll(navs);
            movieListView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    private void showMovie(RankMovieModel movie) {
        // Only the INVISIBLE state is switched, so a GONE rating view stays hidden.
        if (ratingView.getVisibility() == View.INVISIBLE) {
            ratingView.setVisibility(View.VISIBLE);
        }
        filmNameText.setText(movie.getTitle());
        // The score string must parse as a float. A parse failure throws out of showMovie, which
        // both callers catch and ignore, so the remaining fields for this movie are not updated.
        ratingView.setScore(Float.parseFloat(movie.getScore()));
        ratingView.setFiveStar(movie.getScoreGraphs());
        // Loads the movie's first background image with a zoom-in transition, center-cropped and
        // then rounded by 3dp.
        Glide.with(SameRankActivity.this)
                .load(movie.getBg().get(0))
                .transition(GenericTransitionOptions.with(R.anim.animate_zoom_in))
                .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3f))}))
                .into(rankBgView);
        filmInfoText.setText(movie.getInfoCat().getDes() + "\n" + movie.getInfoPerson().getDes());
        // The text color comes from the category's color string, parsed by Color.parseColor, for
        // example #FFFFFF.
        filmInfoText.setTextColor(Color.parseColor(movie.getInfoCat().getColor()));
        // The sub-position is the movie's index in the adapter list, not the scrolled position. It
        // ranges from 0 to size-1, or is -1 if the movie is not in that list.
        reportPosition(tabLayout.getSelectedTabPosition(), movieListView.getMultipleItemQuickAdapter().getMovies().indexOf(movie));

    }

    /**
     * Skips sending and shows the connect_broken toast when the WAN link is down. Otherwise it
     * builds a launcher command from Android with code 71 whose params are JSON of position,
     * subPosition and type 6. The params are serialized with the adapted Gson and embedded as a
     * string inside the envelope serialized with the plain Gson, which is sent as a long message
     * on the Universal channel.
     */
    private void reportPosition(int position, int subPosition) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(SameRankActivity.this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(71);
        requestParams.put("position", position);
        requestParams.put("subPosition", subPosition);
        requestParams.put("type", 6);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        LongMessageSender.sendLongMessage(
                "Universal",
                WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL,
                GsonProvider.getPlainGson().toJson(etnaData));
    }

    /**
     * Used by the presenter when the rank request fails: opens the controller screen and closes
     * this one.
     */
    public void navigateToController() {
        turnToNext(SameControllerLandActivity.class);
        finish();
    }

    /**
     * Sends a back operation with an empty payload on the Operation channel, or only shows a toast
     * when disconnected.
     */
    private void reportExit(){
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(SameRankActivity.this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        LongMessageSender.sendLongMessage(
                "Operation",
                WanMessageProtocol.OPERATION.BACK, "");
    }

    @Override
    public void onBackPressed() {
        reportExit();
        // Set even when reportExit sent nothing because the link was down, so onDestroy will not
        // retry.
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits other than the back button, such as finish() from a home event or from the
        // presenter's error path.
        if (!exitReported) {
            reportExit();
        }
        if (homeEventSubscriber != null) {
            // Unregisters from the event bus so a later home event no longer reaches this
            // destroyed activity.
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscriber);
        }
    }
}
