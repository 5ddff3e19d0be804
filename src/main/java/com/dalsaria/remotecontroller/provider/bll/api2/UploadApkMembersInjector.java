/*
 * Static setter that stores an UploadApkDao in UploadApkInteractor.apkDao, reachable because the
 * field is package-private.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;

import com.allalor.mvp.core.injector.MembersInjector;

public final class UploadApkMembersInjector implements MembersInjector<UploadApkInteractor> {

	public static void injectApkDao(UploadApkInteractor instance, UploadApkDao dao) {
		instance.apkDao = dao;
	}
}
