/*
 * Maps each interface of the bll api package to a class from the api2 package, one provide method
 * per interface, and each method has a matching factory in this package that null-checks its
 * result. The module keeps no fields, so a single instance can back all the factories, and its
 * methods can be called in any order and from any number of factories.
 */
package com.dalsaria.remotecontroller.di.bll;

import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;
import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;
import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.dalsaria.remotecontroller.provider.bll.api.PlaceholderApi;
import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.bll.api.SentinelApi;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;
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

/**
 * Binds each bll interface to its implementation. Every method constructs a new object per call,
 * so nothing here is shared between callers. Each XFactory calls provideX, so renaming a method
 * means changing its factory too.
 */
public class BllProviderModule {
    /**
     * RemoteUrlApi is bound to VodInteractor; a result from new is never null, so
     * RemoteUrlApiFactory's check always passes.
     */
    public RemoteUrlApi provideRemoteUrlApi() {
        return new VodInteractor();
    }

    public MessageBoardApi provideMessageBoardApi() {
        return new MessageInteractor();
    }

    public AppConfigApi provideAppConfigApi() {
        return new SettingsInteractor();
    }

    /**
     * PlaceholderApi and SentinelApi below get different classes, SilentApi and IdleApi, so
     * changing one binding leaves the other as it is.
     */
    public PlaceholderApi providePlaceholderApi() {
        return new SilentApi();
    }

    public SentinelApi provideSentinelApi() {
        return new IdleApi();
    }

    public OrderApi provideOrderApi() {
        return new OrderInteractor();
    }

    /**
     * The api2 class shares the PayApi interface's simple name, so it is written fully qualified.
     */
    public PayApi providePayApi() {
        // The api2 class must implement the api PayApi named as the return type, or this line
        // fails to compile.
        return new com.dalsaria.remotecontroller.provider.bll.api2.PayApi();
    }

    /**
     * UserApi gets UserInteractor2, while UserLoginApi further down gets UserInteractor; swapping
     * them changes what UserApiFactory and UserLoginApiFactory hand out.
     */
    public UserApi provideUserApi() {
        return new UserInteractor2();
    }

    /**
     * BoxApi is served by DeviceFunctionApi, whereas DeviceApi below is served by ConnectListApi.
     */
    public BoxApi provideBoxApi() {
        return new DeviceFunctionApi();
    }

    public SearchApi provideSearchApi() {
        return new SearchInteractor();
    }

    /**
     * Recommended lists use FilmListApi, while VideoListApi at the end uses VideoListInteractor,
     * so the two list interfaces never share an implementation class.
     */
    public RecommendVideoListApi provideRecommendVideoListApi() {
        return new FilmListApi();
    }

    public ShortVideoApi provideShortVideoApi() {
        return new ShortVideoInteractor();
    }

    /**
     * MovieApi is bound to AssetInteractor; MovieApiFactory calls this on each get.
     */
    public MovieApi provideMovieApi() {
        return new AssetInteractor();
    }

    public ActorApi provideActorApi() {
        return new ActorDetailInteractor();
    }

    public UserLoginApi provideUserLoginApi() {
        return new UserInteractor();
    }

    /**
     * UserDataApi is bound to the api2 class imported for it, not to either user interactor.
     */
    public UserDataApi provideUserDataApi() {
        return new WeChatBindApi();
    }

    public CallApi provideCallApi() {
        return new CallApiImpl();
    }

    /**
     * UserCollectionApi uses FavoritesApi while FavoriteApi, next, uses PlayRecordApi; the pairing
     * does not follow the names, so check the return type before editing either.
     */
    public UserCollectionApi provideUserCollectionApi() {
        return new FavoritesApi();
    }

    public FavoriteApi provideFavoriteApi() {
        return new PlayRecordApi();
    }

    public InviteApi provideInviteApi() {
        return new AuthApi();
    }

    public VideoListApi provideVideoListApi() {
        return new VideoListInteractor();
    }

    public DeviceApi provideDeviceApi() {
        return new ConnectListApi();
    }

    /**
     * Adding a binding means adding a provide method here and a factory in this package that calls
     * it from provideFromModule.
     */
    public UploadApkApi provideUploadApkApi() {
        return new UploadApkInteractor();
    }
}
