package com.dalsaria.remotecontroller.provider.bll.api;

public interface InviteApi {
    io.reactivex.Observable<Boolean> sendOnlineLog(String token, String clientUrl, String clientType);
    /**
     * clientType comes before wsid. All four are Strings, so misordered arguments
     * still compile.
     */
    io.reactivex.Observable<Boolean> updateWsId(String token, String clientUrl, String clientType, String wsid);
}
