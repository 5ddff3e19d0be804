package com.dalsaria.remotecontroller.provider.bll.api;

/**
 * Every method yields a String. Many take several Strings in a row, so argument order is
 * unchecked.
 */
public interface RemoteUrlApi {
    io.reactivex.f<String> getShareUrl(String uid);
    io.reactivex.f<String> getUrlWithParams(String key, String keyParam, String signParam);
    io.reactivex.f<String> getSubUrlWithKey(String apiKey, String applicationKey);
    io.reactivex.f<String> getSubUrlWithParams(String param, String apiSign, String sign, String id);
    /**
     * The paged methods share leading fullVersion, thirteenBit and count parameters, and differ
     * only in what follows.
     */
    io.reactivex.f<String> getPagedUrlWithTag(String fullVersion, int thirteenBit, int count, int installed, String pageParam);
    io.reactivex.f<String> getPagedUrl(String fullVersion, int thirteenBit, int count);
    io.reactivex.f<String> getUrl(String uid);
    io.reactivex.f<String> getCategoryUrl(String ver);
    io.reactivex.f<String> getDefaultUrl();
    io.reactivex.f<String> getPagedUrlWithSort(String fullVersion, int thirteenBit, int count, int sorted);
    io.reactivex.f<String> buildUrl5(int p1, int p2, int p3, String key, String sign);
    io.reactivex.f<String> getSubUrl(String ver);
    io.reactivex.f<String> getDetailUrl(String ver);
    io.reactivex.f<String> getSearchUrl(String ver);
    io.reactivex.f<String> buildUrl7(int p1, int p2, int p3, String key, String sign, String param, String sign1);
    /**
     * buildUrl8 is buildUrl7 with signmd5 appended, and both begin with the five parameters of
     * buildUrl5.
     */
    io.reactivex.f<String> buildUrl8(int p1, int p2, int p3, String key, String sign, String param, String sign1, String signmd5);
    io.reactivex.f<String> buildUrlWithId(int id, String name, int flag);
    io.reactivex.f<String> getUrlWithKey(String param, String key);
    io.reactivex.f<String> getUrlWithFourParams(String param, String key, String sign, String type);
    io.reactivex.f<String> getUrlByType(int id);
}
