package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

/**
 * Every request here emits a raw String, so callers parse the payload themselves.
 */
public interface SameControllerInteractor {
    Observable<String> requestSearchDefault();

    Observable<String> requestGymLeftMenu(String userId);

    Observable<String> requestGymTeamInfo(String teamId);

    Observable<String> requestGymGameList(String region, String type);

    Observable<String> requestGymGameListMore(int page, String region, int size);

    /**
     * Both requestListData overloads take page as a String while type, flag and id are ints; the
     * longer one adds condition, region and pageSize.
     */
    Observable<String> requestListData(int type, int flag, int id, String tag, String page);

    Observable<String> requestListData(int type, int flag, int id, String tag, String condition, String region, String page, String pageSize);

    Observable<String> requestAlbumInfo(String album);

    Observable<String> requestEducationDetail(String courseId);

    Observable<String> requestDetail(String userId, String movieId, String imei, String imsi);

    Observable<String> requestSmartAlbum(String aid);

    /**
     * Only a start index is passed; no page size.
     */
    Observable<String> requestActorInfo(int startIndex);

    Observable<String> requestSearch(String keyword, int size, int flag, int index, String type);

    Observable<String> requestRankInfo(String sourceName, String type, String area);

    Observable<String> requestUserCenter(String userId, String type);

    Observable<String> requestVIPInfo(String userId);

    Observable<String> requestPlayRecord(String userId, int startIndex, int size, int type);

    Observable<String> requestEducationPlayRecord(String userId, String keyWord, String page, String state);

    Observable<String> requestCollectList(String userId, int pageIndex, int scheduleState);

    Observable<String> requestSameVipData(int sourceId, int categoryId, int tvPosition, String areaId, String year, String sub, String sort);
}
