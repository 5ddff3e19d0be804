/*
 * Fetches an actor's details from the web API and returns them as an RxJava Observable. The
 * constructor takes the shared user interactor component from the application singleton and
 * injects xRequestCreator, so the field is set before requestActorInfo can build a request.
 * requestActorInfo sends a POST with the actor id and title, runs it on the network scheduler and
 * maps out the response's data.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.ActorResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ActorInteractorImpl extends BaseInteractor implements ActorInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Injection happens during construction, so ProviderApplication must already hold its
     * providerUserInteractorComponent; if that field is null, the inject call throws a
     * NullPointerException.
     */
    public ActorInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    @Override
    public Observable<ActorModel> requestActorInfo(String actorId, String actorTitle) {
        // No checkResponseDefault step is composed here, unlike the sibling interactors, so
        // getData is read straight from the parsed ActorResponse.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/actor_detail"))
                .addParameter("actor_id", actorId)
                .addParameter("actor_title", actorTitle)
                .post()
                .execute(ActorResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(actorResponse -> actorResponse.getData());
    }
}
