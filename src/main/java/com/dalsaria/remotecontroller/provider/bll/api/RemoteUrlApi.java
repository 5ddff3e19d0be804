/*
 * Declares content requests that each yield an RxJava Observable of a raw String rather than a
 * parsed model, so any parsing lies outside this interface.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

public interface RemoteUrlApi {
    io.reactivex.Observable<String> requestSmartFilmSubject(String id);
    io.reactivex.Observable<String> requestRankSubject(String id, String rid, String fid);
    io.reactivex.Observable<String> requestSportList(String cid, String vodid);
    io.reactivex.Observable<String> requestSmartDetail(String id, String type, String rid, String pattern);
    /**
     * requestSearch takes pattern, fid and page as ints, while requestSmartDetail passes its
     * pattern as a String.
     */
    io.reactivex.Observable<String> requestSearch(String keyword, int pattern, int fid, int page, String vcode);
    /**
     * Paged requests take page as an int, but it sits in different argument positions, such as
     * third here and second in requestPlayRecordList.
     */
    io.reactivex.Observable<String> requestCollectList(String token, int type, int page);
    io.reactivex.Observable<String> requestUserVipInfo(String token);
    io.reactivex.Observable<String> requestEducationDetail(String eid);
    io.reactivex.Observable<String> requestSearchHome();
    io.reactivex.Observable<String> requestPlayRecordList(String token, int page, int pattern, int type);
    /**
     * Here cid and vodid are ints, whereas requestSportList takes them as Strings.
     */
    io.reactivex.Observable<String> requestDeviceVideos(int cid, int vodid, int page, String token, String vcode);
    io.reactivex.Observable<String> requestFilmSubject(String id);
    io.reactivex.Observable<String> requestFootballSubscribe(String token);
    io.reactivex.Observable<String> requestFootballTeam(String tid);
    /**
     * requestVipPage puts vcode before channel, launcherCode and token, all of them Strings.
     */
    io.reactivex.Observable<String> requestVipPage(int cid, int vodid, int page, String vcode, String channel, String launcherCode, String token);
    /**
     * requestFilteredVideos and requestVipPage both begin with the three parameters of
     * requestDeviceVideos.
     */
    io.reactivex.Observable<String> requestFilteredVideos(int cid, int vodid, int page, String area, String auth, String cate, String year, String sort);
    io.reactivex.Observable<String> requestSportVideoList(int type, String keyword, int page);
    io.reactivex.Observable<String> requestUserCenter(String token, String vcode);
    io.reactivex.Observable<String> requestPlayRecordInfo(String token, String cid, String vid, String type);
    io.reactivex.Observable<String> requestStar(int id);
}
