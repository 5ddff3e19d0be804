/*
 * Loads a movie's details over the network and turns them into an ordered list of item view models
 * that MovieDetailWithControllerActivity displays; it also toggles a movie's collected state and
 * stores the user protocol in preferences. Each request follows the same chain: scheduler
 * transformers, a map step that does the real work, and a CompatObserver that hands its disposable
 * to attachDisposable. The activity is held only weakly and is rechecked before most uses, so
 * results that arrive after it is gone are dropped. The two repository fields are filled by
 * MovieDetailLoaderInjector after construction and must be set before any request method runs.
 */
package com.dalsaria.remotecontroller.ui.detail;

import android.text.TextUtils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 电影页数据加载器
 *
 */
public class MovieDetailLoader
        extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter
        implements MovieDetailContract {

    //用于与视图绑定
    private WeakReference<MovieDetailWithControllerActivity> activityRef;

    //注入仓库
    MovieApi movieRepository;

    //注入 APP 配置仓库
    AppConfigApi protocolRepository;

    /**
     * The host must be a MovieDetailWithControllerActivity, because any other Viewer makes this
     * cast throw ClassCastException. Only a weak reference is kept, so the loader does not keep
     * the activity alive.
     */
    MovieDetailLoader(com.allalor.mvparchitecture.library.viewer.Viewer host) {
        activityRef = new WeakReference<>((MovieDetailWithControllerActivity) host);
    }

    /**
     * load movie detail( with controller info )
     *
     * @param movieId mId
     */
    public void loadMovieDetail(int movieId, boolean isCollect) {
        // The token is read from default shared preferences under the key "token" and is sent with
        // the movie id to the repository.
        String token = SpUtils.getDefaultString("token", "");

        // The map step below builds the rows and calls the activity. doOnSubscribe shows the
        // loading indicator, and doFinally hides it after success, error or disposal.
        movieRepository.getMovieDetail(token, movieId).compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(movieDetail -> {
                    // isCollect comes from the caller and is passed only to the poster row.
                    return buildDetailItems(isCollect, movieDetail);
                })
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        MovieDetailLoader.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object itemList) {
                        // When the activity was alive during mapping, this list is the activity's
                        // own list refilled in place, and it is handed back for display.
                        updateItemList((List) itemList);
                    }

                    public void updateItemList(List itemList) {
                        if (activityRef.get() != null) {
                            activityRef.get().updateItemList(itemList);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base error handling, the activity's list is emptied and given
                        // a single view type 6 row. The screen then shows only that row instead of
                        // stale content from an earlier load.
                        super.onErrorCompat(e);

                        if (activityRef.get() == null) {
                            return;
                        }

                        //将来做下已缓存item的复用
                        List<MovieDetailItemVM> itemList = activityRef.get().getItemList();
                        //清空之前缓存的数据
                        if (!itemList.isEmpty()) itemList.clear();

                        //显示错误信息
                        MovieDetailItemVM errorItem = new MovieDetailItemVM(null);
                        errorItem.setViewType(6);
                        itemList.add(errorItem);

                        if (activityRef.get() != null) {
                            activityRef.get().updateItemList(itemList);
                        }
                    }
                });
    }

    /**
     * Builds rows in a fixed order: the poster (type 1); if tag images exist, a section title
     * (type 2) and a tag list (type 7); an episode row (type 5) if there are episodes; a
     * description row (type 3) if the description is non-empty; and, for a non-empty cast, a title
     * row (type 2) followed by one type 4 row per actor. For example, tags, no episodes, a
     * description and three actors give 1, 2, 7, 3, 2, 4, 4, 4, which is eight rows.
     */
    private List buildDetailItems(boolean isCollect, MovieDetailModel model) throws Exception {

        // The activity callbacks run before any row is built.
        updateActivityStatus(model);

        //item vm list
        List<MovieDetailItemVM> itemList;
        // If the activity is alive, its own list is cleared and refilled, so the returned list and
        // the activity's list are the same object. Otherwise a fresh list is returned.
        if (activityRef.get() != null) {
            //将来做下已缓存item的复用
            itemList = activityRef.get().getItemList();
            //清空之前缓存的数据
            itemList.clear();
        } else {
            itemList = new ArrayList<>();
        }

        //影片海报信息
        MovieDetailItemVM posterDetailItemVM = new MovieDetailItemVM(model);
        // Only the poster row carries the collected flag. updateCollectStatus relies on this row
        // being at index 0.
        posterDetailItemVM.setCollected(isCollect);
        posterDetailItemVM.setViewType(1);
        itemList.add(posterDetailItemVM);

        //标签
        if (model.getDetail() != null
                && model.getDetail().getTagImg() != null
                && !model.getDetail().getTagImg().isEmpty()) {
            MovieDetailItemVM tagDetailItemVM = new MovieDetailItemVM(model);
            // The section title is set only when a context is available; otherwise it is left
            // unset on the row.
            if (activityRef.get() != null && activityRef.get().context() != null) {
                tagDetailItemVM.setTitle(activityRef.get().context().getString(R.string.movie_info));
            }
            tagDetailItemVM.setViewType(2);
            itemList.add(tagDetailItemVM);

            MovieDetailItemVM tagListItemVM = new MovieDetailItemVM(model);
            tagListItemVM.setViewType(7);
            itemList.add(tagListItemVM);
        }

        //选集列表Viewholder
        if (model.getEpisode() != null
                && model.getEpisode().getItems() != null
                && !model.getEpisode().getItems().isEmpty()) {
            MovieDetailItemVM episodeItemVM = new MovieDetailItemVM(model);
            episodeItemVM.setViewType(5);
            itemList.add(episodeItemVM);
        }

        //详细描述信息
        if (!TextUtils.isEmpty(model.getDetail().getDesc())) {
            MovieDetailItemVM descItemVM = new MovieDetailItemVM(model);
            descItemVM.setViewType(3);
            itemList.add(descItemVM);
        }

        //演职人员信息（导演演员列表Holder）
        if (model.getActors() != null && !model.getActors().isEmpty()) {
            MovieDetailItemVM actorItemVM = new MovieDetailItemVM(model);
            if (activityRef.get() != null && activityRef.get().context() != null) {
                actorItemVM.setTitle(activityRef.get().context().getString(R.string.detail_cast_staff));
            }
            actorItemVM.setViewType(2);
            itemList.add(actorItemVM);

            //演职人员列表
            for (int i = 0; i < model.getActors().size(); i++) {
                MovieDetailItemVM actorItemListVM = new MovieDetailItemVM(model);
                // Each actor row gets the whole model and records its index i, so the row can
                // select its actor by position.
                actorItemListVM.setPosition(i);
                actorItemListVM.setViewType(4);
                itemList.add(actorItemListVM);
            }
        }

        return itemList;
    }

    /**
     * Hands the activity the detail title, the loaded model and a click-history record, in that
     * order.
     */
    private void updateActivityStatus(MovieDetailModel model) {
        if (activityRef.get() != null) {
            activityRef.get().onTextReceived(model.getDetail().getTitle());
            activityRef.get().onMovieDetailLoaded(model);

            //记录点击到历史记录
            activityRef.get().recordMovieClick(model);
        }
    }

    /**
     * The Disposable parameter only matches the consumer signature that doOnSubscribe expects; it
     * is not read.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }

    /**
     * 收藏或取消收藏影片
     */
    public void collectMovie(String token, int movieId, int status) {
        //开始网络处理
        movieRepository.collectMovie(token, movieId, status).compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(this::updateCollectStatus)
                .doOnSubscribe(this::onCollectStart)
                .doFinally(this::onCollectEnd)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object status) {
                        // The value here is the constant 0 returned by updateCollectStatus, not
                        // the server status. The new status has already been written into the
                        // poster row's model before this runs.
                        onCollectResult((Integer) status);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        MovieDetailLoader.this.attachDisposable(disposable);
                    }

                    public void onCollectResult(Integer status) {
                        if (activityRef.get() != null) {
                            activityRef.get().onCollectChanged(status.intValue());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            // On failure the map step never runs, so the row's collect flag keeps
                            // its old value and only the exception message is shown as a toast.
                            activityRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    //同步列表中影片的收藏状态
    private Integer updateCollectStatus(CollectResultModel model) throws Exception {
        // Index 0 is the poster row that buildDetailItems adds first, so the server's status is
        // stored on that row's model detail.
        activityRef.get().getItemList().get(0).getModel().getDetail().setIs_collect(model.getStatus());
        return 0;
    }

    private void onCollectStart(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void onCollectEnd() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }

    //尝试获取用户协议
    public void checkUserProtocol() {
        //先获取本地是否存在用户协议，有则直接跳过
        String proto = SpUtils.getDefaultString("key_user_protocol", "");
        // A non-empty stored protocol means it was fetched before, so no request is made. Only a
        // missing or empty value leads to a fetch.
        if (!NullSafeUtils.isEmpty(proto)) return;

        // Unlike the other two requests, this one shows no loading indicator, and errors go only
        // to the base CompatObserver handling.
        protocolRepository.getUserProtocol()
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(MovieDetailLoader::saveUserProtocol)
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        MovieDetailLoader.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Object ok) {
                        //协议获取并保存完毕
                        handleProtocolResult((Boolean) ok);
                    }

                    public void handleProtocolResult(Boolean ok) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * Serializes the model with the adapted Gson instance and stores the JSON under
     * key_user_protocol, the same key checkUserProtocol reads. The returned true becomes the
     * observer's onNext value.
     */
    private static Boolean saveUserProtocol(UserProtocolModel model) throws Exception {
        //将json对象保存到SP
        SpUtils.putDefaultString("key_user_protocol",
                GsonProvider.getAdaptedGson().toJson(model));
        return true;
    }

}
