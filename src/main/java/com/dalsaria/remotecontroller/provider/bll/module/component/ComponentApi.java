/*
 * Declares what callers get from a built component: overloaded inject methods, one per parameter
 * type, that supply an existing object's dependencies, and two getters for shared objects.
 * Builder.build returns this type, and Java picks the inject overload from the argument's
 * compile-time type.
 */
package com.dalsaria.remotecontroller.provider.bll.module.component;

import com.dalsaria.remotecontroller.provider.bll.api2.ActorDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.AssetInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.AuthApi;
import com.dalsaria.remotecontroller.provider.bll.api2.CallApiImpl;
import com.dalsaria.remotecontroller.provider.bll.api2.ConnectListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.DeviceFunctionApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FavoritesApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FilmListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.IdleApi;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.OrderInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.PayApi;
import com.dalsaria.remotecontroller.provider.bll.api2.PlayRecordApi;
import com.dalsaria.remotecontroller.provider.bll.api2.SearchInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.ShortVideoInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SilentApi;
import com.dalsaria.remotecontroller.provider.bll.api2.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor2;
import com.dalsaria.remotecontroller.provider.bll.api2.VideoListInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.VodInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.WeChatBindApi;
import com.dalsaria.remotecontroller.provider.bll.user.UserCache;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;

/**
 * An overload added here must also be overridden in AppComponent, which implements this interface,
 * or AppComponent will not compile.
 */
public interface ComponentApi {
    /**
     * inject returns nothing and works on the passed object in place, so the caller keeps using
     * its own reference after the call.
     */
    void inject(UploadApkInteractor uploadApkInteractor);

    void inject(AuthApi authApi);

    /**
     * Returns UserDao, made by RepoModule.createUserDao.
     */
    UserDao getUserDao();

    /**
     * In AppComponent this yields one UserCache per component, created by
     * CoreModule.createCoreController on the first call.
     */
    UserCache getCoreController();

    /**
     * In AppComponent, the inject overloads other than those for UploadApkInteractor and
     * MessageInteractor pass only the shared HTTP request factory.
     */
    void inject(WeChatBindApi weChatBindApi);

    void inject(DeviceFunctionApi deviceFunctionApi);

    void inject(CallApiImpl callApiImpl);

    void inject(SilentApi silentApi);

    void inject(ConnectListApi connectListApi);

    void inject(IdleApi idleApi);

    void inject(UserInteractor userInteractor);

    void inject(SettingsInteractor settingsInteractor);

    /**
     * In AppComponent, MessageInteractor receives a MessageInfoDao as well as the HTTP request
     * factory.
     */
    void inject(MessageInteractor messageInteractor);

    void inject(UserInteractor2 userInteractor2);

    void inject(AssetInteractor assetInteractor);

    void inject(OrderInteractor orderInteractor);

    void inject(PayApi payApi);

    void inject(VodInteractor vodInteractor);

    void inject(FavoritesApi favoritesApi);

    void inject(PlayRecordApi playRecordApi);

    void inject(ActorDetailInteractor actorDetailInteractor);

    void inject(VideoListInteractor videoListInteractor);

    void inject(ShortVideoInteractor shortVideoInteractor);

    void inject(SearchInteractor searchInteractor);

    void inject(FilmListApi filmListApi);

}
