package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;

import java.util.List;

public interface BoxApi {
    /**
     * getFunParent and getFunctions both take version and versionCode as separate ints.
     * getFunParent also takes uid.
     */
    io.reactivex.Observable<FunParentModel> getFunParent(String token, int version, int versionCode, String uid);
    io.reactivex.Observable<Boolean> getBoxStatus(String uid);
    io.reactivex.Observable<List<AppInfoModel>> getAppInfoList(String token, String uid);
    io.reactivex.Observable<FunctionModel> getFunctions(String token, int version, int versionCode);
    io.reactivex.Observable<DBDeviceFunModel> getDeviceFun(String token, String uid, String deviceId, String chip);
}
