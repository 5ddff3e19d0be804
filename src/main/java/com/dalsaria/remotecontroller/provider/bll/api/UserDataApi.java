package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;

public interface UserDataApi {
    /**
     * wxData comes before bindSign, and both are Strings, so a swap still compiles.
     */
    io.reactivex.Observable<UserData> bindWeChat(String wxData, String bindSign);
}
