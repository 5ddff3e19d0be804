/*
 * Loads the detail for one feed item and picks the label for its play button. loadMovieDetail
 * starts the detail request and the play-record request together and zips their raw JSON replies.
 * Inside the zip function it parses the detail, chooses a play text and pushes it to the fragment
 * before returning the parsed model. The subscriber then hands that model to the fragment's
 * setMovieDetail, so the play text is set before the detail is shown. The repository field must be
 * injected before loadMovieDetail runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationPlayRecordModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;

public class SameLargeFragmentPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameLargeFragmentPresenter {
    /**
     * Package-private so the generated members injector can assign it after construction; it stays
     * null until then.
     */
    RemoteUrlApi repository;
    /**
     * Weak, so the presenter does not keep the fragment reachable; every view call below goes
     * through get().
     */
    private WeakReference<SameLargeFragment> fragmentRef;

    SameLargeFragmentPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer viewer) {
        // Because of this cast, only a SameLargeFragment can be passed here; any other Viewer
        // throws ClassCastException.
        fragmentRef = new WeakReference<>((SameLargeFragment) viewer);
    }

    public void loadMovieDetail(final HomeFeed feed) {
        // Saved login token, or an empty string when none is stored; only the play-record request
        // uses it.
        String token= SpUtils.getDefaultString("token","");
        final io.reactivex.Observable<String> requestBoxFlow = repository.requestSmartDetail(String.valueOf(feed.getVid()), "", "", "");
        // Source type 12 is sent as "0"; any other source type is sent as its own number, and cid
        // and vid are sent as decimal strings.
        final io.reactivex.Observable<String> requestRecordFlow = repository.requestPlayRecordInfo(token, String.valueOf(feed.getCid()), String.valueOf(feed.getVid()), feed.getSourceType() == 12 ? "0" : String.valueOf(feed.getSourceType()));
        //使用zip操作符,将box数据和account数据统一回调,然后划分各自的数据,同时展示
        io.reactivex.Observable.zip(requestBoxFlow, requestRecordFlow, new BiFunction<String, String, SameMovieDetailResponseModel>() {
            @Override
            public SameMovieDetailResponseModel apply(String s1, String s2) throws Exception {
                return parseDetail(s1, s2);
            }

            // boxResult is the detail JSON and recordResult the play-record JSON, in the order the
            // two observables were passed to zip.
            public SameMovieDetailResponseModel parseDetail(String boxResult, String recordResult) throws Exception {
                //抽取详情信息,详情接口返回时,拿到首集选集是否存在和首集播放数据
                SameMovieDetailResponseModel detailModel = GsonProvider.getAdaptedGson().fromJson(boxResult, SameMovieDetailResponseModel.class);
                boolean isFirstPlay = false;//是否为首次播放
                boolean isEpisodeExists = false;//是否存在指定集数的剧集
                String indexedEpisode = "";
                // The scan stops at the first line of type 102 or type 2, so at most one flag ends
                // up true; with lines of types 5, 2, 102 in that order, only isEpisodeExists is
                // set.
                for (SameControllerMovieDetailLineModel line : detailModel.getList()) {
                    if (line.getType() == 102) {
                        //处于首集的判断标准就是有这个区域
                        //否则默认为非首集
                        isFirstPlay = true;
                        break;
                    }
                    if (line.getType() == 2) {
                        //如果处于选集游标,则代表没有首集的存在
                        isEpisodeExists = true;
                        // The first item of the type-2 line is re-serialized and parsed as an
                        // episode model to read its playEpisode, which later feeds the date
                        // reformat.
                        indexedEpisode = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getItems().get(0)), SameControllerMovieDetailEpisodeModel.class).getJumpConfig().getParam().getPlayEpisode();
                        break;
                    }
                }
                // Five outcomes. With no record: a 102 line gives smart_screen_num_1, a type-2
                // line gives the episode date reformatted from year-month-day to month-day plus
                // smart_screen_qi, and neither gives the fallback. With a record: a 102 line fills
                // smart_screen_num_serial, and a type-2 line gives the last played date as
                // month-day.
                if (NullSafeUtils.isEmpty(recordResult)) {
                    //拿不到播放数据
                    if (isFirstPlay) {
                        //没有播放数据,但是存在首集
                        fragmentRef.get().setPlayText(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_num_1));
                    } else {
                        //没有播放数据,也没有首集
                        //查看是否存在指定集数的剧集
                        if (isEpisodeExists) {
                            //按期播放
                            fragmentRef.get().setPlayText(TimeFormatUtils.reformatDate(indexedEpisode, "yyyy-MM-dd", "MM-dd") + RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_qi));
                        } else {
                            //从头开始播放
                            fragmentRef.get().setPlayText(feed.getcType() == 2 ? RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_view_album) : RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_play_positive));
                        }
                    }
                } else {
                    // With a record but neither line type, the record is never parsed, and the
                    // same fallback as the no-record case applies: smart_screen_view_album when
                    // cType is 2, otherwise smart_screen_play_positive.
                    if (!isFirstPlay && !isEpisodeExists) {
                        //从头开始播放
                        fragmentRef.get().setPlayText(feed.getcType() == 2 ? RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_view_album) : RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_play_positive));
                    } else {
                        if (isFirstPlay) {
                            //通过playEpisode展示集数
                            EducationPlayRecordModel recordModel = GsonProvider.getAdaptedGson().fromJson(recordResult, EducationPlayRecordModel.class);
                            // The serial string is a format string that receives the last played
                            // episode as its single argument.
                            fragmentRef.get().setPlayText(String.format(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_num_serial), recordModel.getLastPlay().getParam().getPlayEpisode()));
                        } else {
                            //按期
                            EducationPlayRecordModel recordModel = GsonProvider.getAdaptedGson().fromJson(recordResult, EducationPlayRecordModel.class);
                            fragmentRef.get().setPlayText(TimeFormatUtils.reformatDate(recordModel.getLastPlay().getParam().getPlayEpisode(), "yyyy-MM-dd", "MM-dd") + "期");
                        }
                    }
                }
                // The detail is returned as parsed; only the play text was derived from it here.
                return detailModel;
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The Disposable goes to the base presenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object obj) {
                        // The zip function only produces SameMovieDetailResponseModel, so this
                        // cast matches what arrives.
                        showDetail((SameMovieDetailResponseModel) obj);
                    }

                    public void showDetail(SameMovieDetailResponseModel model) {
                        //回调展示
                        fragmentRef.get().setMovieDetail(model);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors get only the base observer's handling; the fragment receives no
                        // call.
                        super.onErrorCompat(e);
                    }
                });
    }
}
