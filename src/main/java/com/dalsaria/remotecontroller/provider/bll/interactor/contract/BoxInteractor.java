package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;

import io.reactivex.Observable;

import java.util.List;

public interface BoxInteractor {
    /**
     * romVercode and vCode are ints here, while requestConnectDBDeviceConfig below takes them as
     * Strings.
     */
    Observable<BoxEntity> requestBoxFunction(String deviceModel, int romVercode, int vCode);

    Observable<List<AppInfoModel>> requestAppInfoByName(String token, String pkgname);

    /**
     * All four arguments are Strings, including romVercode and vCode.
     */
    Observable<DBDeviceFunModel> requestConnectDBDeviceConfig(String deviceModel, String romVercode, String child, String vCode);
}
