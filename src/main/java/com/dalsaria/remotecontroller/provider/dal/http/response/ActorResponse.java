/*
 * A response extending BaseHttpResponse; its data field holds one ActorModel and has only a
 * getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class ActorResponse extends BaseHttpResponse {

    private ActorModel data;

    public ActorModel getData() {
        return data;
    }
}
