/*
 * Calls many server endpoints for listing, user, sport, subject and search data, and returns each
 * reply's data re-serialized as a JSON string. Every public method follows one pipeline: build a
 * POST on the injected httpClient, add its form parameters, execute it as BaseResponse, compose
 * RxCompat.subscribeOnNet(), then map through a private static parser that turns getData() back
 * into JSON text with the adapted Gson. Callers therefore parse the string themselves. The
 * constructor injects httpClient from the AppContext component, which must already be set.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import android.text.TextUtils;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import static com.dalsaria.remotecontroller.provider.dal.http.api.ApiUrl.withBaseUrl;

public class VodInteractor extends BaseInteractor implements RemoteUrlApi {

    /**
     * Package-private so VodMembersInjector can assign it; every request method dereferences it,
     * so injection must finish before the first call.
     */
    HttpRequestFactory httpClient;

    /**
     * Reads componentApi from the AppContext singleton on each call; if it is null, the
     * constructor's inject call throws.
     */
    public ComponentApi getComponent() {
        return AppContext.getInstance().componentApi;
    }

    public VodInteractor() {
        getComponent().inject(this);
    }

    /**
     * cid, vodid and page go out as ints, token and vcode unchanged; unlike requestFilteredVideos,
     * no empty-string substitution is applied to the strings.
     */
    @Override
    public io.reactivex.Observable<String> requestDeviceVideos(int cid, int vodid, int page, String token, String vcode) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/nav/detail"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseNavDetail);
    }

    /**
     * Each request in this class has its own parser even though most bodies match this one, so
     * changing how one endpoint is parsed leaves the others untouched; a serialization exception
     * becomes onError through map.
     */
    private static String parseNavDetail(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Each of the five filter strings is replaced by "" when TextUtils.isEmpty reports it null or
     * empty; for example a null area is sent as area "", so every filter key is present in every
     * request.
     */
    @Override
    public io.reactivex.Observable<String> requestFilteredVideos(int cid, int vodid, int page, String area, String auth, String
            cate, String year, String sort) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/getlist"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("page", page)
                .addParameter("area", TextUtils.isEmpty(area) ? "" : area)
                .addParameter("auth",TextUtils.isEmpty(auth) ? "" : auth)
                .addParameter("cate",TextUtils.isEmpty(cate) ? "" : cate)
                .addParameter("year",TextUtils.isEmpty(year) ? "" : year)
                .addParameter("sort",TextUtils.isEmpty(sort) ? "" : sort)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseAssetList);
    }

    /**
     * Same JSON re-serialization as parseNavDetail, applied to the filtered list reply.
     */
    private static String parseAssetList(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Sends only token and vcode, both unchanged.
     */
    @Override
    public io.reactivex.Observable<String> requestUserCenter(String token, String vcode) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/user/userCenter"))
                .post()
                .addParameter("token", token)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseUserCenter);
    }

    private static String parseUserCenter(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * A zero pattern or type is sent as an empty string rather than "0".
     */
    @Override
    public io.reactivex.Observable<String> requestPlayRecordList(String token, int page, int pattern, int type) {
        // page is sent unchanged while pattern and type pass through the zero check; for example
        // page 1, pattern 0 and type 2 go out as page 1, pattern blank and type 2.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/user/playRecordList"))
                .post()
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("pattern", pattern==0 ? "" : pattern)
                .addParameter("type", type==0 ? "" : type)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parsePlayRecordList);
    }

    private static String parsePlayRecordList(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Unlike requestPlayRecordList, type is sent as given, including zero.
     */
    @Override
    public io.reactivex.Observable<String> requestCollectList(String token, int type, int page) {
        // The signature order is token, type, page, while parameters are added as token, page,
        // type; a call requestCollectList(t, 3, 1) therefore sends type 3 and page 1.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/user/relationCollectList"))
                .post()
                .addParameter("token", token)
                .addParameter("page", page)
                .addParameter("type", type)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseRelationCollectList);
    }

    /**
     * Converts the collect list data to JSON text like the other parsers.
     */
    private static String parseRelationCollectList(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Sends the token alone and returns the VIP info data as JSON text.
     */
    @Override
    public io.reactivex.Observable<String> requestUserVipInfo(String token) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/user/getUserVipInfo"))
                .post()
                .addParameter("token", token)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseUserVipInfo);
    }

    private static String parseUserVipInfo(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * id, rid and fid are all strings sent unconverted; compare requestSearch, where fid is an
     * int.
     */
    @Override
    public io.reactivex.Observable<String> requestRankSubject(String id, String rid, String fid) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/rankSubject"))
                .post()
                .addParameter("id", id)
                .addParameter("rid", rid)
                .addParameter("fid", fid)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseRankSubject);
    }

    private static String parseRankSubject(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * A single string id is the whole request body.
     */
    @Override
    public io.reactivex.Observable<String> requestFilmSubject(String id) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/filmSubject"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseFilmSubject);
    }

    private static String parseFilmSubject(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * The education detail is selected by eid alone, sent as a string.
     */
    @Override
    public io.reactivex.Observable<String> requestEducationDetail(String eid) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/edu/detail"))
                .post()
                .addParameter("eid", eid)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseEduDetail);
    }

    private static String parseEduDetail(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * This is the only chain here that also applies RxSchedulers.resultTransformer, after
     * parseVipPage.
     */
    @Override
    public io.reactivex.Observable<String> requestVipPage(int cid, int vodid, int page, String vcode, String channel, String launcherCode, String token) {
        // Seven parameters are sent with token first: cid, vodid and page as ints, vcode, channel
        // and launcherCode as given. After parsing, the chain also composes
        // RxCompat.observableOnMain(), a step no other method in this class adds.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/vipPage"))
                .post()
                .addParameter("token", token)
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .addParameter("channel", channel)
                .addParameter("launcherCode", launcherCode)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseVipPage)
                .compose(RxCompat.observableOnMain());
    }

    /**
     * Runs before the observableOnMain transformer is applied, so the JSON conversion happens
     * upstream of it.
     */
    private static String parseVipPage(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Sends only the token; the subscription data comes back as JSON text.
     */
    @Override
    public io.reactivex.Observable<String> requestFootballSubscribe(String token) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/sport/footballSubscribe"))
                .post()
                .addParameter("token", token)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseFootballSubscribe);
    }

    private static String parseFootballSubscribe(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Both arguments are strings here.
     */
    @Override
    public io.reactivex.Observable<String> requestSportList(String cid, String vodid) {
        // Contrast requestDeviceVideos and requestFilteredVideos, which send the same cid and
        // vodid names as ints; no conversion or empty check happens here.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/sport/getList"))
                .post()
                .addParameter("cid", cid)
                .addParameter("vodid", vodid)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseSportList);
    }

    private static String parseSportList(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Selects the team by tid alone, sent as a string.
     */
    @Override
    public io.reactivex.Observable<String> requestFootballTeam(String tid) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/sport/footballTeam"))
                .post()
                .addParameter("tid", tid)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseFootballTeam);
    }

    private static String parseFootballTeam(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * keyword is sent as kw, next to the numeric type and page.
     */
    @Override
    public io.reactivex.Observable<String> requestSportVideoList(int type, String keyword, int page) {
        // type and page are sent as ints even when zero; keyword is passed on with no empty check.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/sport/getVdList"))
                .post()
                .addParameter("type", type)
                .addParameter("kw", keyword)
                .addParameter("page", page)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseVdList);
    }

    private static String parseVdList(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * The int id is sent as is; there is no range check, so zero or negative ids reach the server
     * unchanged.
     */
    @Override
    public io.reactivex.Observable<String> requestStar(int id) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/star"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseStar);
    }

    private static String parseStar(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * The only request in this class with no parameters; it still uses POST.
     */
    @Override
    public io.reactivex.Observable<String> requestSearchHome() {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/getSearchHome"))
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseSearchHome);
    }

    private static String parseSearchHome(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * pattern and fid are sent even when zero, unlike requestPlayRecordList, which blanks a zero
     * pattern.
     */
    @Override
    public io.reactivex.Observable<String> requestSearch(String keyword, int pattern, int fid, int page, String vcode) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/search"))
                .post()
                .addParameter("keyword", keyword)
                .addParameter("pattern", pattern)
                .addParameter("fid", fid)
                .addParameter("page", page)
                .addParameter("vcode", vcode)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseSearch);
    }

    private static String parseSearch(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * All four values are strings sent as given; the reply goes through parsePlayRecordInfo, the
     * one parser that handles a missing data field.
     */
    @Override
    public io.reactivex.Observable<String> requestPlayRecordInfo(String token, String cid, String vid, String type) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/user/playRecordInfo"))
                .post()
                .addParameter("token", token)
                .addParameter("cid", cid)
                .addParameter("vid", vid)
                .addParameter("type", type)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parsePlayRecordInfo);
    }

    /**
     * When getData() is null this returns "" instead of serializing null, so a reply without data
     * yields an empty string rather than whatever toJson produces for null.
     */
    private static String parsePlayRecordInfo(BaseResponse response) throws Exception {
        return response.getData() == null ? "" : GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * The four string parameters go out unchanged; pattern here is a String, so the zero check of
     * requestPlayRecordList does not apply.
     */
    @Override
    public io.reactivex.Observable<String> requestSmartDetail(String id, String type, String rid, String pattern) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/smart_detail"))
                .post()
                .addParameter("id", id)
                .addParameter("type", type)
                .addParameter("rid", rid)
                .addParameter("pattern", pattern)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseSmartDetail);
    }

    private static String parseSmartDetail(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    /**
     * Same shape as requestFilmSubject, but sent to smart_filmSubject.
     */
    @Override
    public io.reactivex.Observable<String> requestSmartFilmSubject(String id) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/smart_filmSubject"))
                .post()
                .addParameter("id", id)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(VodInteractor::parseSmartFilmSubject);
    }

    /**
     * Converts the smart film subject data to JSON text, matching parseFilmSubject line for line.
     */
    private static String parseSmartFilmSubject(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

}
