/*
 * Two POST calls for a user's collection. One fetches a page and emits the UserCollectionModel
 * from its response; the other deletes entries and reduces the reply to a Boolean. Both apply
 * RxCompat.subscribeOnNet. The XRequestCreator is injected in the constructor from the
 * application's ProviderUserInteractorComponent, which must exist first.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UserCollectionInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserCollectionResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UserCollectionInteratorImpl extends BaseInteractor implements UserCollectionInteractor {

    @Inject
    XRequestCreator requestCreator;

    public UserCollectionInteratorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }


    /**
     * Sends only page, with no token parameter, and emits the response's data as is.
     */
    @Override
    public Observable<UserCollectionModel> requestCollectionList(int page) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykq/user/myfavoritesdata"))
                .post()
                .addParameter("page", page)
                .execute(UserCollectionResponse.class)
                .compose(RxCompat.<UserCollectionResponse>subscribeOnNet())
                .map(response -> response.getData());
    }

    /**
     * ids is forwarded as one string, in whatever format the caller builds. The reply is read as a
     * BaseHttpResponse and mapped to getCode() == 0, so code 0 emits true and any other code, such
     * as 1, emits false.
     */
    @Override
    public Observable<Boolean> deleteCollection(String ids) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykq/user/delfavorite"))
                .addParameter("ids", ids)
                .post()
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.<BaseHttpResponse>subscribeOnNet())
                .map(response -> response.getCode() == 0);
    }
}
