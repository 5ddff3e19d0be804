package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;

import b.a_2;

public final class UploadApkMembersInjector implements a_2<UploadApkInteractor> {

	/**
	 * Writes the package-private apkDao field directly, so this class must stay in the
	 * interactor's package.
	 */
	public static void injectApkDao(UploadApkInteractor instance, UploadApkDao dao) {
		instance.apkDao = dao;
	}
}
