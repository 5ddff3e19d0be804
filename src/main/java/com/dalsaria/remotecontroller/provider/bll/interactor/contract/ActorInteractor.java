/*
 * Declares one lookup that takes an actorId and an actorTitle and emits an ActorModel
 * asynchronously.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;

import io.reactivex.Observable;

public interface ActorInteractor {
    Observable<ActorModel> requestActorInfo(String actorId, String actorTitle);
}
