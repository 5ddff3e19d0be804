package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;

public interface ActorApi {
    /**
     * actorId comes before actorTitle, and both are Strings, so a swap still compiles.
     */
    io.reactivex.Observable<ActorModel> getActor(String actorId, String actorTitle);
}
