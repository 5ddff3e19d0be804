/*
 * Shows one album of movies for the remote screen and mirrors the user's browsing back to it. On
 * creation the injected presenter loads the album whose id is taken from the "jumpconfig" intent
 * extra, then calls showCollected and showMovieList to fill the icon, list and header. Scrolling
 * the list and tapping the collect icon each send a launcher command over the WAN link through
 * LongMessageSender, reusing one parameter map. Leaving the screen sends a back operation at most
 * once, from onBackPressed or else from onDestroy. Any HomeEventModel posted on the event bus
 * closes the screen.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameAlbumRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.wsj.library.AndRatingBar;

public class SameAlbumActivity extends BaseActivity implements SameAlbumView {
    SameAlbumPresenter presenter;
    /**
     * Receives HomeEventModel events from the shared event bus; it is registered in onCreate and
     * unregistered in onDestroy, which ends delivery.
     */
    SubscriptionManager<HomeEventModel> homeEventSubscription;
    /**
     * Set once onBackPressed has sent the back operation, so that onDestroy does not send it a
     * second time.
     */
    private boolean exitReported;
    private TextView filmNameText;
    private ImageView backgroundView;
    private AndRatingBar ratingBar;
    private TextView filmInfoText;
    private TextView actorText;
    private ImageView collectImage;

    private SameAlbumRecyclerView movieList;
    /**
     * Last list passed to showMovieList; scroll positions index into it, and it stays null until
     * the first load finishes.
     */
    private List<AlbumMovieModel> movieModels;

    private String albumId;
    /**
     * Local collect state: first set from the server's is_collect flag through showCollected, then
     * flipped by each tap on the collect icon.
     */
    private boolean collected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_album);
        ButterKnife.bind(this);
        // Injection must come before presenter.bind and initViews, because initViews calls
        // presenter.loadAlbum right away.
        getViewerComponent().inject(this);
        presenter.bind(this);
        homeEventSubscription = EventBusHelper.getInstance().register(HomeEventModel.class);
        // Any HomeEventModel event, whatever its content, finishes this screen; delivery moves to
        // the main thread before finish is called.
        homeEventSubscription.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel o) {
                        SameAlbumActivity.this.finish();
                    }
                });
        initViews();

    }

    private void initViews() {
        filmNameText = findViewById(R.id.album_film_name_tv);
        // Name and rating start hidden, and the collect icon starts invisible but still takes its
        // space until data arrives.
        filmNameText.setVisibility(View.GONE);
        backgroundView = findViewById(R.id.album_bg);
        ratingBar = findViewById(R.id.album_rating_bar);
        ratingBar.setVisibility(View.GONE);
        filmInfoText = findViewById(R.id.album_film_info_tv);
        actorText = findViewById(R.id.album_film_actor_tv);
        collectImage = findViewById(R.id.album_collect_img);
        collectImage.setVisibility(View.INVISIBLE);

        movieList = findViewById(R.id.album_movie_list);
        movieList.setOnScrollToListener(new SameAlbumRecyclerView.AlbumScrollListener() {
            @Override
            public void onScrollTo(int position) {
                sendScrollPosition(position);
                // The position comes from the list view, so it is checked against the loaded
                // models; before the first load, or past the end, only the scroll command is sent.
                if(movieModels!=null&&position<movieModels.size()){
                    showMovie(movieModels.get(position));
                }

            }
        });

        // The album id comes from the link inside the JSON "jumpconfig" extra, matched against the
        // id= followed by digits pattern.
        JumpConfig jumpConfig = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra("jumpconfig"), JumpConfig.class);
        String url = jumpConfig.getLink();
        albumId = StringFormatUtils.extractFirstNumber("(id=\\d+)",url);
        presenter.loadAlbum(albumId);

        collectImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The icon is updated from the flipped local state before sending; if the link is
                // down, the toast is shown but the icon keeps its new state.
                collected = !collected;
                collectImage.setImageResource(collected?R.mipmap.icon_collected:R.mipmap.icon_collect_false);
                sendCollectState(collected);
            }
        });


    }

    public void showLoading() {
        showLoadingDialog("",R.drawable.drawable_loading_bg);
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showMovieList(List<AlbumMovieModel> models) {
        movieModels = models;
        // The adapter's own data list is cleared and refilled in place, then fully refreshed; the
        // first model fills the header, and an empty list leaves the header as it was.
        movieList.getMultipleItemQuickAdapter().getData().clear();
        movieList.getMultipleItemQuickAdapter().getData().addAll(models);
        movieList.getMultipleItemQuickAdapter().notifyDataSetChanged();
        if (!models.isEmpty()) {
            showMovie(models.get(0));
        }
    }

    public void showCollected(boolean collected) {
        this.collected = collected;
        // Called from inside the presenter's mapping chain, which is not certain to run on the
        // main thread, so the view change is posted to the UI thread; the field is written first
        // on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                collectImage.setVisibility(View.VISIBLE);
                collectImage.setImageResource(SameAlbumActivity.this.collected?R.mipmap.icon_collected:R.mipmap.icon_collect_false);
            }
        });

    }

    private void showMovie(AlbumMovieModel movie) {
        try{
            // only long-video entries (ptype 103) are shown in the header
            if(103!=movie.getPtype()){
                return;
            }
            filmNameText.setText(movie.getTitle());
            Glide.with(SameAlbumActivity.this).load(movie.getBg()).transition(GenericTransitionOptions.with(R.anim.animate_zoom_in)).apply(new GlideOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3)))).into(backgroundView);
            actorText.setText("");
            filmInfoText.setText("");
            // The score is halved for the rating bar, so a score of 8 shows as 4.0.
            ratingBar.setRating(movie.getExtra().getScore()/2f);
            // The collect icon is set again from the current local state each time the header
            // changes.
            collectImage.setVisibility(View.VISIBLE);
            collectImage.setImageResource(collected?R.mipmap.icon_collected:R.mipmap.icon_collect_false);

        }catch (Exception e){

        }
    }

    /**
     * Shared by both senders; each clears it first, so the position key and the isSubFocus key
     * never appear in the same payload.
     */
    private Map requestParams = new HashMap();
    private void sendScrollPosition(int position){
        // With no WAN connection only a toast is shown, and nothing is kept to send later.
        if(!WanConnectionManager.getInstance().isConnected()){
            ToastUtil.show(SameAlbumActivity.this,RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        requestParams.put("position",position);
        requestParams.put("type",7);
        // The params are serialized to a JSON string inside EtnaData, which is then serialized
        // again as the message body, so params arrive as nested JSON.
        data.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        LongMessageSender.sendLongMessage("Universal",WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));

    }
    private void sendCollectState(boolean collect){
        if(!WanConnectionManager.getInstance().isConnected()){
            ToastUtil.show(SameAlbumActivity.this,RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        requestParams.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        requestParams.put("isSubFocus",collect);
        // Same envelope and command code as the scroll message; only the type value 8 and the
        // isSubFocus flag differ.
        requestParams.put("type",8);
        data.setParams(GsonProvider.getAdaptedGson().toJson(requestParams));
        LongMessageSender.sendLongMessage("Universal",WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }
    @Override
    public void onBackPressed() {
        sendOperationReport();
        // The flag is set even if the send was skipped for lack of a connection, so onDestroy will
        // not try again.
        exitReported = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that skip the back button, such as the finish triggered by a HomeEventModel
        // event.
        if (!exitReported) {
            sendOperationReport();
        }
        if (homeEventSubscription != null)
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventSubscription);
    }
    private void sendOperationReport(){
        if(!WanConnectionManager.getInstance().isConnected()){
            ToastUtil.show(SameAlbumActivity.this,RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        // Sends an Operation BACK message with an empty body, on a different channel from the
        // Universal commands above.
        LongMessageSender.sendLongMessage("Operation",WanMessageProtocol.OPERATION.BACK,"");
    }


}
