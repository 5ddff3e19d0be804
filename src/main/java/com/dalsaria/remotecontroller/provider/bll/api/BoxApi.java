/*
 * Declares the box function requests, each returning an RxJava Observable of a parsed model, a
 * list or a Boolean.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunParentModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunctionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;

import java.util.List;

public interface BoxApi {
    /**
     * getFunParent and getFunctions both take romVer and appVer as separate ints.
     * getFunParent also takes deviceId.
     */
    io.reactivex.Observable<FunParentModel> getFunParent(String model, int romVer, int appVer, String deviceId);
    io.reactivex.Observable<Boolean> updateRedDot(String keys);
    io.reactivex.Observable<List<AppInfoModel>> getAppInfoList(String token, String packageName);
    io.reactivex.Observable<FunctionModel> getFunctions(String model, int romVer, int appVer);
    /**
     * Unlike getFunctions, getDeviceFun takes the ROM version as a String and adds app and version
     * Strings, so the int and String forms of version values must not be mixed up.
     */
    io.reactivex.Observable<DBDeviceFunModel> getDeviceFun(String model, String romVersion, String app, String version);
}
