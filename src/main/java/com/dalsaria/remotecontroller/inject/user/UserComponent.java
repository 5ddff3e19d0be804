/*
 * Declares the user-level Dagger component that sits between the application graph and the
 * per-screen graphs. It draws on the bindings that AppComponent exposes and adds those of
 * UserModule and InteractorModule. It then republishes a set of interactor contracts through
 * provision methods. ViewerComponent depends on this component and can see only the types listed
 * here, so a screen whose presenter needs an interactor not returned by one of these methods
 * cannot be injected.
 */
package com.dalsaria.remotecontroller.inject.user;

import com.dalsaria.remotecontroller.inject.app.AppComponent;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule;
import com.dalsaria.remotecontroller.inject.scope.Scope_User;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BindWxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DeviceListInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ShortVideoInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UserCollectionInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WatchRecordInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;

import dagger.Component;

/**
 * Objects bound with Scope_User live as long as one UserComponent instance, and building a new
 * instance yields new ones. The AppComponent instance must be handed to the builder, and only what
 * AppComponent itself exposes through its own methods is reachable from here.
 */
@Scope_User
@Component(dependencies = {AppComponent.class}, modules = {UserModule.class, InteractorModule.class})
public interface UserComponent {
    // Dagger matches provision methods by return type alone, so the method name as it stands has
    // no effect on the graph. Plain Java code may also call the method directly to obtain the
    // bound LoginInteractor.
    LoginInteractor providerLoginInterator();

    MovieDetailInteractor providerMovieDetailInterator();

    DeviceListInteractor providerDeviceListInteractor();

    DBDeviceListInteractor providerDBDeviceListInteractor();

    SearchInteractor providerSearchInterator();

    WatchRecordInteractor providerWatchRecordInterator();

    BoxInteractor providerBoxInterator();

    ActorInteractor providerActorInterator();

    UserCollectionInteractor providerUserCollectionInterator();

    MainInteractor providerMainInteractor();

    BindWxInteractor providerBindWxInterator();

    VideoListrInteractor providerVideoListrInteractor();

    ShortVideoInteractor providerShortVideoInteractor();

    Real4KInteractor providerReal4KInteractor();

    MineInteractor providerMineInteractor();

    SameControllerInteractor providerSamControllerInteractor();

    WebInteractor providerWebInteractor();

    WebSocketInteractor providerWebSocketInteractor();

    CallInteractor providerCallInteractor();

    PayResultInteractor providerPayResultInteractor();

    CustomSettingAddInteractor providerCustomSettingAddInteractor();

    MessageInteractor providerMessageInteractor();

    UploadApkInteractor providerUploadApkInteractor();

    HotInteractor providerHotInteractor();
    // Each method returns whatever an installed module binds for that contract. If no binding
    // exists for a listed type, the component fails to compile rather than failing at run time.
    BrandInteractor providerBrandInteractor();

    BrandDetailInteractor providerBrandDetailInteractor();

}
