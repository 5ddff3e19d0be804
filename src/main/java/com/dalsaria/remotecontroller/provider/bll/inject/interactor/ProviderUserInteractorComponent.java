/*
 * Declares the Dagger component for the user scope. It takes shared bindings from the application
 * component and adds network, database and cache bindings from three modules. Interactor
 * implementations call the matching inject method on themselves to have their annotated fields
 * filled. Code that is not injected, such as the login cache, reaches user-level DAOs and the
 * login cache through the provision methods. Bindings marked with the user scope are created once
 * per built component instance and reused by every inject and provision call on that instance.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.interactor;

import com.dalsaria.remotecontroller.provider.bll.inject.application.ProviderApplicationComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.cache.ProviderUserCacheModule;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule;
import com.dalsaria.remotecontroller.provider.bll.inject.net.ProviderUserNetworkModule;
import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.bll.interactor.cache.CurrentLoginCache;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ActorInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BindWxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BoxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CallInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CustomSettingAddInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DBDeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.LoginInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MainInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MineInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MovieDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.PayResultInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.HotInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.Real4KInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.RemoteHomeInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SameControllerInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SearchInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ShortVideoInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UploadApkInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UserCollectionInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.VideoListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WatchRecordInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebSocketInteractorImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserPreferenceDao;

import dagger.Component;

/**
 * Because the component carries Provider_Scope_User, Dagger only accepts module bindings that are
 * unscoped or carry this same scope. The application component instance must be supplied when this
 * component is built, since it is declared as a dependency.
 */
@Provider_Scope_User
@Component(
        dependencies = ProviderApplicationComponent.class,
        modules = {
                ProviderUserNetworkModule.class,
                ProviderUserDatabaseModule.class,
                ProviderUserCacheModule.class
        }
)
public interface ProviderUserInteractorComponent {

    // Each inject overload fills the annotated fields of exactly one interactor type. Dagger picks
    // the overload by the static type of the argument, so a subclass passed as its parent type
    // only receives the parent's fields.
    void inject(ActorInteractorImpl actorInteractor);

    void inject(BindWxInteractorImpl bindWxInteractor);

    void inject(BoxInteractorImpl boxInteractor);

    void inject(CallInteractorImpl callInteractor);

    void inject(CustomSettingAddInteractorImpl customSettingAddInteractor);

    void inject(DBDeviceListInteractorImpl dbDeviceListInteractor);

    void inject(DeviceListInteractorImpl deviceListInteractor);

    void inject(LoginInteractorImpl loginInteractor);

    void inject(MainInteractorImpl mainInteractor);

    void inject(MessageInteractorImpl messageInteractor);

    void inject(MineInteractorImpl mineInteractor);

    void inject(MovieDetailInteractorImpl movieDetailInteractor);

    void inject(PayResultInteractorImpl payInteractor);

    void inject(Real4KInteractorImpl real4KInteractor);

    void inject(HotInteractorImpl hotInteractor);

    void inject(RemoteHomeInteractorImpl remoteHomeInteractor);

    void inject(SameControllerInteractorImpl sameControllerInteractor);

    void inject(SearchInteractorImpl searchInteractor);

    void inject(ShortVideoInteractorImpl shortVideoInteractor);

    // Each interactor that expects injection needs its own overload here; otherwise its fields
    // stay unset.
    void inject(UploadApkInteractorImpl uploadApkInteractor);

    void inject(UserCollectionInteratorImpl userCollectionInterator);

    void inject(VideoListInteractorImpl videoListInteractor);

    void inject(WatchRecordInteratorImpl watchRecordInterator);

    void inject(WebInteractorImpl webInteractor);

    void inject(WebSocketInteractorImpl webSocketInteractor);

    void inject(BrandInteractorImpl brandInteractor);

    void inject(BrandDetailInteractorImpl brandDetailInteractor);

    // Provision methods expose bindings to callers that are not injected. CurrentLoginCache calls
    // this one to load the logged-in user by ID, so removing it breaks that lookup.
    UserDao providerUserDao();

    // Exposes the login cache binding to code outside injection. Whether repeated calls return one
    // instance depends on how its binding is scoped.
    CurrentLoginCache providerCurrentLoginCache();

    // The DAO provisions below serve the same purpose: direct access for code that is built
    // outside the graph.
    MessageInfoDao providerMessageInfoDao();

    UploadApkDao providerUploadApkDao();

    UserPreferenceDao providerUserPreferenceDao();

    ChildInfoDao providerChildInfoDao();
}
