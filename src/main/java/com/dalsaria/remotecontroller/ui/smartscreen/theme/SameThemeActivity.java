/*
 * Shows one theme screen. It parses the feed in the intent's "jumpInfo" extra, loads its picture
 * into the background, fills in the title and description, and asks the presenter for the album
 * list of the feed's vid; the presenter returns the list through showAlbumList. Any HomeEventModel
 * on the event bus closes the screen, and a downward fling acts as back. Finishing plays an exit
 * animation. Destruction sends a BACK operation message and unregisters the bus observer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameThemeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.widget.RotateBitmapTransform;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.HashMap;
import java.util.Map;

public class SameThemeActivity extends BaseActivity implements GestureDetector.OnGestureListener, SameThemeView {
    private static final String TAG = SameThemeActivity.class.getSimpleName();

    @BindView(R.id.same_theme_bg_img)
    ImageView bgImg;
    @BindView(R.id.same_theme_title_tv)
    TextView themeTv;
    @BindView(R.id.same_theme_statement_tv)
    TextView themeInfoTv;

    @BindView(R.id.same_theme_recycler)
    SameThemeRecyclerView sameRankRecyclerView;

    SameThemePresenter presenter;
    private GestureDetector gestureDetector;                        //手势监听类

    /**
     * Kept in a field so onDestroy can unregister the same subscription instance from the bus.
     */
    SubscriptionManager<HomeEventModel> homeEventObserver;

    private Map params = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_theme);
        ButterKnife.bind(this);
        // Injection must come before presenter.bind, because presenter is a field that stays null
        // until the injector fills it.
        getViewerComponent().inject(this);
        presenter.bind(this);

        // Any HomeEventModel closes this screen, whatever it contains; delivery is moved to the
        // main thread before finish is called.
        homeEventObserver = EventBusHelper.getInstance().register(HomeEventModel.class);
        homeEventObserver
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(RxSchedulers.io())
                .subscribe(new SafeSubscriber<HomeEventModel>() {
                    @Override
                    public void accept(HomeEventModel homeEventModel) {
                        SameThemeActivity.this.finish();
                    }
                });

        // Runs last, so the views bound above and the injected presenter are ready when initView
        // uses them.
        initView();
    }

    private void initView() {
        gestureDetector = new GestureDetector(this, this);
        String jumpInfo = getIntent().getStringExtra("jumpInfo");
        // Gson's fromJson returns null for a null string, so a missing extra gives a null feed,
        // which every step below checks.
        HomeFeed feed = GsonProvider.getAdaptedGson().fromJson(jumpInfo, HomeFeed.class);
        XLog.debug(TAG, "initView: " + (feed == null ? "null" : feed.getcType()));
        // The transforms depend on cType. A null feed gets none. cType 2 rotates the bitmap by -45
        // and then center-crops it. Any other cType only center-crops; for example, cType 3 gives
        // just CenterCrop.
        Transformation[] multi = (feed == null) ? new Transformation[]{} :
                (feed.getcType() == 2) ? new Transformation[]{new RotateBitmapTransform(-45, true), new CenterCrop()} : new Transformation[]{new CenterCrop()};
        // cType 2 prefers the GIF URL and every other type uses the image URL; because the request
        // is asBitmap, a GIF is shown as a still frame.
        String url = feed == null ? null : (2 == feed.getcType() ? feed.getGifUrl() : feed.getImgUrl());
        // Falls back to the image URL when the chosen one is null or empty, for example cType 2
        // with no GIF URL.
        if (feed != null && TextUtils.isEmpty(url)) {
            url = feed.getImgUrl();
        }

        // This runs even when feed is null (with a null URL), so bgImg is always handed to Glide;
        // DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(this).asBitmap()
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(new GlideOptions().transform(multi))
                .into(bgImg);

        // Without a feed there is no title, description or vid, so the text and the album request
        // are skipped.
        if (feed == null) {
            return;
        }
        themeTv.setText(feed.getTitle());
        themeInfoTv.setText(feed.getDesc());

        // The vid becomes a string by concatenation; the result comes back later through
        // showAlbumList.
        presenter.loadAlbumList(feed.getVid() + "");
    }


    /**
     * Called from the presenter on the main thread; it replaces the adapter's whole list with the
     * model's items.
     */
    public void showAlbumList(AlbumListModel albumListModel) {
        sameRankRecyclerView.getMultipleItemQuickAdapter().setList(albumListModel.getItems());
    }


    /**
     * Sends a BACK operation with empty content over the long-message channel.
     */
    private void trackOperation() {
        LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.BACK, "");
    }

    @Override
    public void finish() {
        super.finish();

        // Called right after super.finish, it sets the transition: no animation for the screen
        // underneath and movie_detail_out_bottom for this one.
        overridePendingTransition(R.anim.no_anim, R.anim.movie_detail_out_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, whether the screen closed by back, by fling or by a bus
        // event.
        trackOperation();
        if (homeEventObserver != null) {
            EventBusHelper.getInstance().unregister(HomeEventModel.class, homeEventObserver);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method; all of them are fed to the
        // gesture detector so onFling can be recognised.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A fling whose end lies more than 50 pixels below its start counts as a swipe down and
     * triggers back. For example, a start y of 100 and an end y of 160 gives 60 > 50. If either
     * event is null, nothing happens.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null && e2.getY() - e1.getY() > 50) {
            onBackPressed();
            return true;
        }
        return false;
    }

}
