package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;

import io.reactivex.Observable;

import java.util.List;

public interface BoxInteractor {
    /**
     * deviceType and resolution are ints here, while requestAppInfoByName below takes deviceType
     * and versionCode as Strings.
     */
    Observable<BoxEntity> requestBoxFunction(String userId, int deviceType, int resolution);

    Observable<List<AppInfoModel>> requestAppInfoByName(String deviceType, String versionCode);

    /**
     * All four arguments are Strings, including the ip and smartUUId.
     */
    Observable<DBDeviceFunModel> requestConnectDBDeviceConfig(String pkgName, String version, String ip, String smartUUId);
}
