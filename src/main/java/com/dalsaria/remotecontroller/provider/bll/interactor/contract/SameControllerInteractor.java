/*
 * Declares content requests whose results all arrive as raw String Observables, which leaves any
 * parsing to the caller.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

public interface SameControllerInteractor {
    Observable<String> requestSearchDefault();

    Observable<String> requestGymLeftMenu(String token);

    Observable<String> requestGymTeamInfo(String tid);

    Observable<String> requestGymGameList(String cid, String vodid);

    Observable<String> requestGymGameListMore(int type, String kw, int page);

    /**
     * Both requestListData overloads take cid, vodid and page as ints; the shorter one adds token
     * and vcode, the longer one area, auth, cate, year and sort.
     */
    Observable<String> requestListData(int cid, int vodid, int page, String token, String vcode);

    Observable<String> requestListData(int cid, int vodid, int page, String area, String auth, String cate, String year, String sort);

    Observable<String> requestAlbumInfo(String id);

    Observable<String> requestEducationDetail(String eid);

    Observable<String> requestDetail(String id, String type, String rid, String pattern);

    Observable<String> requestSmartAlbum(String id);

    /**
     * Takes an int id, whereas ActorInteractor.requestActorInfo takes a String actorId and
     * actorTitle and emits a parsed ActorModel.
     */
    Observable<String> requestActorInfo(int id);

    /**
     * Mixes a String keyword and vcode with int pattern, fid and page.
     */
    Observable<String> requestSearch(String keyword, int pattern, int fid, int page, String vcode);

    Observable<String> requestRankInfo(String id, String rid, String fid);

    Observable<String> requestUserCenter(String token, String vcode);

    Observable<String> requestVIPInfo(String token);

    /**
     * page, pattern and type are all ints after the token, so the compiler cannot catch a swap
     * among them.
     */
    Observable<String> requestPlayRecord(String token, int page, int pattern, int type);

    Observable<String> requestEducationPlayRecord(String token, String cid, String vid, String type);

    Observable<String> requestCollectList(String token, int type, int page);

    /**
     * Takes seven arguments: three ints, then four Strings whose order the compiler cannot check.
     */
    Observable<String> requestSameVipData(int cid, int vodid, int page, String vcode, String channel, String launcherCode, String token);
}
