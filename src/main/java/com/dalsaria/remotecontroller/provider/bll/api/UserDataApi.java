package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;

public interface UserDataApi {
    /**
     * id comes before token, and both are Strings, so a swap still compiles.
     */
    io.reactivex.Observable<UserData> getUserData(String id, String token);
}
