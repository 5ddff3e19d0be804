/*
 * Wraps a set of POST calls to the web API behind Observables that emit the response data turned
 * back into a JSON string. Each method builds a request through the injected XRequestCreator, adds
 * its form parameters and executes it into a BaseResponse. It then applies RxCompat.subscribeOnNet
 * and maps getData() to JSON with the shared GsonHelper instance, so callers parse the string into
 * whatever model they expect. The creator field is filled during construction from the
 * application-wide ProviderUserInteractorComponent, so ProviderApplication must already hold that
 * component before any instance is made.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import android.text.TextUtils;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SameControllerInteractorImpl extends BaseInteractor implements SameControllerInteractor {

    /**
     * Request builder factory used by every method here; it stays null until the constructor's
     * inject call runs.
     */
    @Inject
    XRequestCreator requestCreator;

    public SameControllerInteractorImpl() {
        // Injection happens inside the constructor, so a plain new SameControllerInteractorImpl()
        // is enough. It fails with a NullPointerException if ProviderApplication.getInstance() or
        // its component is not set up yet.
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Reads the component from the application singleton's field on each call; nothing is cached
     * here.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Fetches one page for the given cid and vodid; token and vcode are passed as given, with none
     * of the empty-string defaulting used by the filter overload below.
     */
    @Override
    public Observable<String> requestListData(int cid, int vodid, int page, String token, String vcode) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/nav/detail"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Filter overload: any of the five string filters that is null or empty (TextUtils.isEmpty) is
     * sent as "". For example, area = null and sort = "hot" send area "" and sort "hot". The int
     * arguments go through unchanged.
     */
    @Override
    public Observable<String> requestListData(int cid, int vodid, int page, String area, String auth, String cate,
                                              String year, String sort) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/getlist"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("page", page)
                .addParameter("area", TextUtils.isEmpty(area) ? "" : area)
                .addParameter("auth", TextUtils.isEmpty(auth) ? "" : auth)
                .addParameter("cate", TextUtils.isEmpty(cate) ? "" : cate)
                .addParameter("year", TextUtils.isEmpty(year) ? "" : year)
                .addParameter("sort", TextUtils.isEmpty(sort) ? "" : sort)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Posts only token and vcode and returns the data as JSON.
     */
    @Override
    public Observable<String> requestUserCenter(String token, String vcode) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/userCenter"))
                .post()
                .addParameter("token", token)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * A zero pattern or type means no filter, so that parameter is sent as an empty string instead
     * of 0. For example, pattern = 0 and type = 3 send pattern "" and type 3. page is never
     * substituted, so page 0 is sent as 0.
     */
    @Override
    public Observable<String> requestPlayRecord(String token, int page, int pattern, int type) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/playRecordList"))
                .post()
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("pattern", pattern == 0 ? "" : pattern)
                .addParameter("type", type == 0 ? "" : type)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Unlike requestPlayRecord, type is sent as given here, so 0 goes out as 0.
     */
    @Override
    public Observable<String> requestCollectList(String token, int type, int page) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/relationCollectList"))
                .post()
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("type", type)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));

    }

    /**
     * Needs only the token; the result comes back as JSON.
     */
    @Override
    public Observable<String> requestVIPInfo(String token) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/getUserVipInfo"))
                .post()
                .addParameter("token", token)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * id, rid and fid are strings passed as given; none is checked for emptiness.
     */
    @Override
    public Observable<String> requestRankInfo(String id, String rid, String fid) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/rankSubject"))
                .post()
                .addParameter("id", id)
                .addParameter("rid", rid)
                .addParameter("fid", fid)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Single-id lookup with the same shape as requestSmartAlbum, which posts the same argument to
     * a different endpoint.
     */
    @Override
    public Observable<String> requestAlbumInfo(String id) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/filmSubject"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Posts eid alone and returns the data as JSON.
     */
    @Override
    public Observable<String> requestEducationDetail(String eid) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/edu/detail"))
                .post()
                .addParameter("eid", eid)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * The only method in this class that also applies RxCompat.observableOnMain, composed after
     * the map, so the JSON conversion runs upstream of that transformer. channel and launcherCode
     * are forwarded unchanged.
     */
    @Override
    public Observable<String> requestSameVipData(int cid, int vodid, int page, String vcode, String channel, String launcherCode
            , String token) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/vipPage"))
                .post()
                .addParameter("token", token)
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .addParameter("channel", channel)
                .addParameter("launcherCode", launcherCode)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()))
                .compose(RxCompat.<String>observableOnMain());
    }

    /**
     * Sends only the token and returns the data as JSON.
     */
    @Override
    public Observable<String> requestGymLeftMenu(String token) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/sport/footballSubscribe"))
                .post()
                .addParameter("token", token)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * cid and vodid are strings here, unlike the int parameters of requestListData, and are passed
     * through unchanged.
     */
    @Override
    public Observable<String> requestGymGameList(String cid, String vodid) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/sport/getList"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Posts tid alone and returns the data as JSON.
     */
    @Override
    public Observable<String> requestGymTeamInfo(String tid) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/sport/footballTeam"))
                .post()
                .addParameter("tid", tid)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * kw is passed as given, with no empty-string defaulting; type and page are sent as ints, 0
     * included.
     */
    @Override
    public Observable<String> requestGymGameListMore(int type, String kw, int page) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/sport/getVdList"))
                .post()
                .addParameter("type", type)
                .addParameter("kw", kw)
                .addParameter("page", page)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Takes an int id, whereas the other id lookups in this class take strings.
     */
    @Override
    public Observable<String> requestActorInfo(int id) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/star"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Posts no parameters of its own.
     */
    @Override
    public Observable<String> requestSearchDefault() {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/getSearchHome"))
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * All five values are forwarded unchanged. A pattern or fid of 0 is sent as 0, in contrast
     * with requestPlayRecord's empty-string treatment of a zero pattern.
     */
    @Override
    public Observable<String> requestSearch(String keyword, int pattern, int fid, int page, String vcode) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/search"))
                .post()
                .addParameter("keyword", keyword)
                .addParameter("pattern", pattern)
                .addParameter("fid", fid)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * The only method here that checks for absent data. When getData() is null it emits an empty
     * string instead of serializing null, so subscribers can use isEmpty() to detect missing data.
     */
    @Override
    public Observable<String> requestEducationPlayRecord(String token, String cid, String vid, String type) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/playRecordInfo"))
                .post()
                .addParameter("token", token)
                .addParameter("cid", cid)
                .addParameter("vid", vid)
                .addParameter("type", type)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> response.getData() == null ? "" : GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * All four arguments are strings sent as given, so pattern here is text rather than the int
     * used by the other methods.
     */
    @Override
    public Observable<String> requestDetail(String id, String type, String rid, String pattern) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/smart_detail"))
                .post()
                .addParameter("id", id)
                .addParameter("type", type)
                .addParameter("rid", rid)
                .addParameter("pattern", pattern)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }

    /**
     * Same shape as requestAlbumInfo, with the id posted to a different endpoint.
     */
    @Override
    public Observable<String> requestSmartAlbum(String id) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/smart_filmSubject"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.<BaseResponse>subscribeOnNet())
                .map(response -> GsonHelper.getGson().toJson(response.getData()));
    }
}
