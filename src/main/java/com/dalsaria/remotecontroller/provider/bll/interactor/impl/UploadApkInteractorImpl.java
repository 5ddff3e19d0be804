/*
 * Exposes the local UploadApkDao to callers, wrapping each DAO result in an Observable or a plain
 * Boolean. Each DAO call runs as soon as the method is called, not on subscription, because
 * Observable.just receives an already computed value. Failures turn into a default result instead
 * of being thrown.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class UploadApkInteractorImpl extends BaseInteractor implements UploadApkInteractor {

    @Inject
    UploadApkDao uploadApkDao;

    public UploadApkInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<List<UploadApkModel>> requestUploadApkList() {
        // An exception from the query, or a null list (Observable.just rejects null), ends in
        // Observable.empty(), which completes without emitting a list.
        try {
            return Observable.just(uploadApkDao.queryUploadApkList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Observable.empty();
    }

    @Override
    public Boolean requestExist(UploadApkModel uploadApkModel) {
        // Synchronous check; any exception is printed and reported as false, the same answer as an
        // absent record.
        try {
            return uploadApkDao.queryUploadApkExist(uploadApkModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Observable<Boolean> requestDelete(UploadApkModel uploadApkModel) {
        // Exceptions are dropped without logging and reported as false, so a thrown exception and
        // a false DAO result reach the caller as the same value. requestInsert and requestUpdate
        // follow the same pattern.
        try {
            return Observable.just(uploadApkDao.deleteUploadApkModel(uploadApkModel));
        } catch (Exception e) {
        }
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> requestInsert(UploadApkModel uploadApkModel) {
        try {
            return Observable.just(uploadApkDao.insertUploadApkModel(uploadApkModel));
        } catch (Exception e) {
        }
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> requestUpdate(UploadApkModel uploadApkModel) {
        try {
            return Observable.just(uploadApkDao.updateUploadApkModel(uploadApkModel));
        } catch (Exception e) {
        }
        return Observable.just(false);
    }
}
