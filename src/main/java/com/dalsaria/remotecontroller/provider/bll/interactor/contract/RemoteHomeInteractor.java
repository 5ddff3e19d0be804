/*
 * Takes a url and emits the raw OkHttp ResponseBody.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RemoteHomeInteractor {
    Observable<ResponseBody> onSaveImg(String url);
}
