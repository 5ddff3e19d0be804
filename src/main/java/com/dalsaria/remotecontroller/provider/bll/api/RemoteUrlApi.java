package com.dalsaria.remotecontroller.provider.bll.api;

/**
 * Every method yields a String. Many take several Strings in a row, so argument order is
 * unchecked.
 */
public interface RemoteUrlApi {
    io.reactivex.Observable<String> getShareUrl(String uid);
    io.reactivex.Observable<String> getUrlWithParams(String key, String keyParam, String signParam);
    io.reactivex.Observable<String> getSubUrlWithKey(String apiKey, String applicationKey);
    io.reactivex.Observable<String> getSubUrlWithParams(String param, String apiSign, String sign, String id);
    /**
     * The paged methods share leading fullVersion, thirteenBit and count parameters, and differ
     * only in what follows.
     */
    io.reactivex.Observable<String> getPagedUrlWithTag(String fullVersion, int thirteenBit, int count, int installed, String pageParam);
    io.reactivex.Observable<String> getPagedUrl(String fullVersion, int thirteenBit, int count);
    io.reactivex.Observable<String> getUrl(String uid);
    io.reactivex.Observable<String> getCategoryUrl(String ver);
    io.reactivex.Observable<String> getDefaultUrl();
    io.reactivex.Observable<String> getPagedUrlWithSort(String fullVersion, int thirteenBit, int count, int sorted);
    io.reactivex.Observable<String> requestDeviceVideos(int cid, int vodid, int page, String token, String vcode);
    io.reactivex.Observable<String> getSubUrl(String ver);
    io.reactivex.Observable<String> getDetailUrl(String ver);
    io.reactivex.Observable<String> getSearchUrl(String ver);
    io.reactivex.Observable<String> requestVipPage(int cid, int vodid, int page, String channel, String launchId, String area, String deviceId);
    /**
     * requestFilteredVideos and requestVipPage both begin with the three parameters of
     * requestDeviceVideos.
     */
    io.reactivex.Observable<String> requestFilteredVideos(int cid, int vodid, int page, String area, String auth, String cate, String year, String sort);
    io.reactivex.Observable<String> buildUrlWithId(int id, String name, int flag);
    io.reactivex.Observable<String> getUrlWithKey(String param, String key);
    io.reactivex.Observable<String> getUrlWithFourParams(String param, String key, String sign, String type);
    io.reactivex.Observable<String> getUrlByType(int id);
}
