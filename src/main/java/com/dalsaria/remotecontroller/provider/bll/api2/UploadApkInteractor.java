/*
 * Wraps a local UploadApkDao so the rest of the app can list, save, insert, update and delete
 * uploaded APK records. The constructor injects apkDao through the AppContext component. Each
 * method calls the DAO at once, at call time, and wraps the outcome: results go into
 * Observable.just, or for containsApk are returned directly, while a caught exception becomes an
 * empty stream or false, so DAO exceptions do not propagate to callers.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import java.util.List;

public class UploadApkInteractor extends BaseInteractor implements UploadApkApi {

	public UploadApkInteractor() {
		getComponent().inject(this);
	}

	public ComponentApi getComponent() {
		return AppContext.getInstance().componentApi;
	}

	/**
	 * Package-private for UploadApkMembersInjector; while it is null, each method below throws
	 * NullPointerException internally and falls into its catch branch.
	 */
	UploadApkDao apkDao;

	/**
	 * The DAO runs at call time on the caller's thread, before the stream exists. A failure is
	 * logged and replaced by io.reactivex.Observable.empty() instead of being thrown.
	 */
	@Override
	public io.reactivex.Observable<List<UploadApkModel>> getUploadedApks() {
		try {
			return io.reactivex.Observable.just(apkDao.queryAll());
		} catch (Exception e) {
			e.printStackTrace();
			return io.reactivex.Observable.empty();
		}
	}

	/**
	 * Returns a plain Boolean rather than an Observable, so the result of the DAO's saveSafely
	 * arrives synchronously; an exception is printed and reported as false.
	 */
	@Override
	public Boolean containsApk(UploadApkModel apkmodel) {
		try {
			return apkDao.saveSafely(apkmodel);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The delete runs before the Observable is built; an exception is dropped without logging and
	 * turns into a single false.
	 */
	@Override
	public io.reactivex.Observable<Boolean> deleteApk(UploadApkModel uploadApkModel) {
		try {
			return io.reactivex.Observable.just(apkDao.delete(uploadApkModel));
		} catch (Exception e) {
			return io.reactivex.Observable.just(false);
		}
	}

	/**
	 * Same shape as deleteApk, emitting the DAO's insert result or false.
	 */
	@Override
	public io.reactivex.Observable<Boolean> insertApk(UploadApkModel uploadApkModel) {
		try {
			return io.reactivex.Observable.just(apkDao.insert(uploadApkModel));
		} catch (Exception e) {
			return io.reactivex.Observable.just(false);
		}
	}

	/**
	 * Calls the DAO's add method and emits its result, or false when it throws.
	 */
	@Override
	public io.reactivex.Observable<Boolean> updateApk(UploadApkModel uploadApkModel) {
		try {
			return io.reactivex.Observable.just(apkDao.add(uploadApkModel));
		} catch (Exception e) {
			return io.reactivex.Observable.just(false);
		}
	}

}
