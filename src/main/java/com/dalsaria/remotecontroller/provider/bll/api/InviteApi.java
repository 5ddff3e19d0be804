package com.dalsaria.remotecontroller.provider.bll.api;

public interface InviteApi {
    io.reactivex.Observable<Boolean> sendInvite(String callRecordCode, String curCallClientId, String followClientId);
    /**
     * invitationCode comes before followClientId. All four are Strings, so misordered arguments
     * still compile.
     */
    io.reactivex.Observable<Boolean> sendInviteWithReason(String callRecordCode, String curCallClientId, String invitationCode, String followClientId);
}
