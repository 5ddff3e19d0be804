package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;

public interface ActorApi {
    /**
     * id comes before token, and both are Strings, so a swap still compiles.
     */
    io.reactivex.Observable<ActorModel> getActor(String id, String token);
}
