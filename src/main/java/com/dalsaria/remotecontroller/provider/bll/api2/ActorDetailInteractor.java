/*
 * Fetches one actor's details from the server and returns only the actor model. The constructor
 * injects httpClient through the component held by the AppContext singleton, so that component
 * must exist first. getActor then builds a POST with actor_id and actor_title, executes it as
 * ActorResponse, composes RxCompat.subscribeOnNet() and unwraps the payload in toActorModel.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.ActorResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import static com.dalsaria.remotecontroller.provider.dal.http.api.ApiUrl.withBaseUrl;

public class ActorDetailInteractor extends BaseInteractor implements ActorApi {

    /**
     * Assigned during constructor injection; getActor dereferences it, so it must hold a factory
     * before any request is made.
     */
    HttpRequestFactory httpClient;

    public ComponentApi getComponent() {
        return AppContext.getInstance().componentApi;
    }

    public ActorDetailInteractor() {
        getComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<ActorModel> getActor(String actorId, String actorTitle) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/actor_detail"))
                .addParameter("actor_id", actorId)
                .addParameter("actor_title", actorTitle)
                .post()
                .execute(ActorResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(ActorDetailInteractor::toActorModel);
    }

    /**
     * Runs as an RxJava 2 map function, so a thrown exception becomes onError, and a null
     * getData() also ends the stream with an error, because map rejects null results.
     */
    private static ActorModel toActorModel(ActorResponse response) throws Exception {
        return response.getData();
    }

}
