/*
 * Builds the business-layer API objects from a BllProviderModule and sends every interactor
 * request to a UserComponent built from the given AppComponent. The Builder must get an
 * AppComponent before build. The module is optional and defaults to a new BllProviderModule. The
 * constructor runs initialize once: it first builds the inner UserComponent, then wraps each API
 * factory in a DoubleCheck, so each API object is created on the first call to its accessor and
 * that same object is returned afterwards. The interactor methods keep no state here and return
 * whatever the inner component gives.
 */
package com.dalsaria.remotecontroller.component;

import com.dalsaria.remotecontroller.di.app.AppComponent;
import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.di.bll.ActorApiFactory;
import com.dalsaria.remotecontroller.di.bll.AppConfigApiFactory;
import com.dalsaria.remotecontroller.di.bll.BoxApiFactory;
import com.dalsaria.remotecontroller.di.bll.CallApiFactory;
import com.dalsaria.remotecontroller.di.bll.DeviceApiFactory;
import com.dalsaria.remotecontroller.di.bll.FavoriteApiFactory;
import com.dalsaria.remotecontroller.di.bll.InviteApiFactory;
import com.dalsaria.remotecontroller.di.bll.MessageBoardApiFactory;
import com.dalsaria.remotecontroller.di.bll.MovieApiFactory;
import com.dalsaria.remotecontroller.di.bll.OrderApiFactory;
import com.dalsaria.remotecontroller.di.bll.PayApiFactory;
import com.dalsaria.remotecontroller.di.bll.PlaceholderApiFactory;
import com.dalsaria.remotecontroller.di.bll.RecommendVideoListApiFactory;
import com.dalsaria.remotecontroller.di.bll.RemoteUrlApiFactory;
import com.dalsaria.remotecontroller.di.bll.SearchApiFactory;
import com.dalsaria.remotecontroller.di.bll.SentinelApiFactory;
import com.dalsaria.remotecontroller.di.bll.ShortVideoApiFactory;
import com.dalsaria.remotecontroller.di.bll.UploadApkApiFactory;
import com.dalsaria.remotecontroller.di.bll.UserApiFactory;
import com.dalsaria.remotecontroller.di.bll.UserCollectionApiFactory;
import com.dalsaria.remotecontroller.di.bll.UserDataApiFactory;
import com.dalsaria.remotecontroller.di.bll.UserLoginApiFactory;
import com.dalsaria.remotecontroller.di.bll.VideoListApiFactory;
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
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BindWxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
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
import com.dalsaria.remotecontroller.inject.user.DaggerUserComponent;
import com.dalsaria.remotecontroller.inject.user.UserComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements both halves of ProviderComponent: the API accessors declared on it directly, and the
 * interactor accessors it inherits from UserComponent, which are answered by a separate inner
 * component.
 */
public final class ProviderComponentImpl implements ProviderComponent {
  /**
   * Each provider field is named after the accessor that reads it, not after the API type it
   * holds, so when tracing a binding, match the field to its accessor by name and to its factory
   * by type.
   */
  private Provider<InviteApi> userServiceProvider;

  private Provider<CallApi> deviceRepositoryProvider;

  private Provider<RecommendVideoListApi> tokenStoreProvider;

  private Provider<ShortVideoApi> socketClientProvider;

  private Provider<MessageBoardApi> contactsProviderProvider;

  private Provider<RemoteUrlApi> recordRepositoryProvider;

  private Provider<AppConfigApi> controlRepositoryProvider;

  private Provider<OrderApi> messageRepositoryProvider;

  private Provider<PayApi> videoRepositoryProvider;

  private Provider<PlaceholderApi> cacheStoreProvider;

  private Provider<SentinelApi> gymRepositoryProvider;

  private Provider<UserApi> collectionRepositoryProvider;

  private Provider<BoxApi> configStoreProvider;

  private Provider<SearchApi> movieRepositoryProvider;

  private Provider<MovieApi> loginRepositoryProvider;

  private Provider<ActorApi> networkClientProvider;

  private Provider<UserLoginApi> discoveryRepositoryProvider;

  private Provider<UserDataApi> accountStoreProvider;

  private Provider<UserCollectionApi> searchRepositoryProvider;

  private Provider<FavoriteApi> uploadRepositoryProvider;

  private Provider<VideoListApi> modelRepositoryProvider;

  private Provider<DeviceApi> actorRepositoryProvider;

  private Provider<UploadApkApi> themeRepositoryProvider;

  /**
   * The older interactors, for screens injected through DaggerViewerComponent.
   */
  private UserComponent userComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * AppComponent was supplied and filled in a default module if none was.
   */
  private ProviderComponentImpl(BllProviderModule bllProviderModule, AppComponent appModule) {
    initialize(bllProviderModule, appModule);
  }

  /**
   * Each call returns a fresh Builder, so separate builds give separate components, each with its
   * own cached API objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once, from the constructor. The two parameters are read here and not kept in fields, so
   * the module reaches the rest of this class only through the factories created from it.
   */
  private void initialize(final BllProviderModule bllProviderModule, final AppComponent appModule) {
    // The AppComponent goes only to this inner component, and the API factories below get only the
    // BllProviderModule, so the two halves of this component are built from different inputs.
    this.userComponent = DaggerUserComponent.builder().appComponent(appModule).build();

    // DoubleCheck.provider memoises the factory: nothing is created during initialize; the first
    // get calls the factory under a lock and stores the result, and later gets return the stored
    // object. For example, two calls to userService return one and the same InviteApi.
    this.userServiceProvider =
        DoubleCheck.provider(
            InviteApiFactory.create(bllProviderModule));

    // Here the field name and the type differ: deviceRepositoryProvider holds the CallApi built by
    // CallApiFactory.
    this.deviceRepositoryProvider =
        DoubleCheck.provider(
            CallApiFactory.create(bllProviderModule));

    this.tokenStoreProvider =
        DoubleCheck.provider(
            RecommendVideoListApiFactory.create(bllProviderModule));

    this.socketClientProvider =
        DoubleCheck.provider(
            ShortVideoApiFactory.create(bllProviderModule));

    this.contactsProviderProvider =
        DoubleCheck.provider(
            MessageBoardApiFactory.create(bllProviderModule));

    this.recordRepositoryProvider =
        DoubleCheck.provider(
            RemoteUrlApiFactory.create(bllProviderModule));

    this.controlRepositoryProvider =
        DoubleCheck.provider(
            AppConfigApiFactory.create(bllProviderModule));

    this.messageRepositoryProvider =
        DoubleCheck.provider(
            OrderApiFactory.create(bllProviderModule));

    this.videoRepositoryProvider =
        DoubleCheck.provider(
            PayApiFactory.create(bllProviderModule));

    this.cacheStoreProvider =
        DoubleCheck.provider(
            PlaceholderApiFactory.create(bllProviderModule));

    this.gymRepositoryProvider =
        DoubleCheck.provider(
            SentinelApiFactory.create(bllProviderModule));

    // collectionRepositoryProvider holds the UserApi from UserApiFactory, and it is cached in the
    // same way as the other APIs.
    this.collectionRepositoryProvider =
        DoubleCheck.provider(
            UserApiFactory.create(bllProviderModule));

    this.configStoreProvider =
        DoubleCheck.provider(
            BoxApiFactory.create(bllProviderModule));

    this.movieRepositoryProvider =
        DoubleCheck.provider(
            SearchApiFactory.create(bllProviderModule));

    this.loginRepositoryProvider =
        DoubleCheck.provider(
            MovieApiFactory.create(bllProviderModule));

    this.networkClientProvider =
        DoubleCheck.provider(
            ActorApiFactory.create(bllProviderModule));

    // discoveryRepositoryProvider holds the UserLoginApi; like every other API here, it is made
    // from the same module passed to initialize.
    this.discoveryRepositoryProvider =
        DoubleCheck.provider(
            UserLoginApiFactory.create(bllProviderModule));

    this.accountStoreProvider =
        DoubleCheck.provider(
            UserDataApiFactory.create(bllProviderModule));

    this.searchRepositoryProvider =
        DoubleCheck.provider(
            UserCollectionApiFactory.create(bllProviderModule));

    this.uploadRepositoryProvider =
        DoubleCheck.provider(
            FavoriteApiFactory.create(bllProviderModule));

    this.modelRepositoryProvider =
        DoubleCheck.provider(
            VideoListApiFactory.create(bllProviderModule));

    this.actorRepositoryProvider =
        DoubleCheck.provider(
            DeviceApiFactory.create(bllProviderModule));

    this.themeRepositoryProvider =
        DoubleCheck.provider(
            UploadApkApiFactory.create(bllProviderModule));
  }

  @Override
  public InviteApi userService() {
    // Lazy and cached: if several threads make the first call at once, DoubleCheck still builds a
    // single InviteApi and gives it to all of them.
    return userServiceProvider.get();
  }

  @Override
  public CallApi deviceRepository() {
    // Returns the CallApi, despite the accessor's name; it is the same object for the life of this
    // component.
    return deviceRepositoryProvider.get();
  }

  @Override
  public RecommendVideoListApi tokenStore() {
    return tokenStoreProvider.get();
  }

  @Override
  public ShortVideoApi socketClient() {
    return socketClientProvider.get();
  }

  @Override
  public MessageBoardApi contactsProvider() {
    return contactsProviderProvider.get();
  }

  @Override
  public RemoteUrlApi recordRepository() {
    return recordRepositoryProvider.get();
  }

  @Override
  public AppConfigApi controlRepository() {
    return controlRepositoryProvider.get();
  }

  @Override
  public OrderApi messageRepository() {
    return messageRepositoryProvider.get();
  }

  @Override
  public PayApi videoRepository() {
    return videoRepositoryProvider.get();
  }

  @Override
  public UserApi collectionRepository() {
    // Returns the UserApi held in collectionRepositoryProvider, which is created on the first
    // call.
    return collectionRepositoryProvider.get();
  }

  @Override
  public BoxApi configStore() {
    return configStoreProvider.get();
  }

  @Override
  public SearchApi movieRepository() {
    return movieRepositoryProvider.get();
  }

  @Override
  public MovieApi loginRepository() {
    return loginRepositoryProvider.get();
  }

  @Override
  public ActorApi networkClient() {
    return networkClientProvider.get();
  }

  @Override
  public UserLoginApi discoveryRepository() {
    return discoveryRepositoryProvider.get();
  }

  @Override
  public UserDataApi accountStore() {
    return accountStoreProvider.get();
  }

  @Override
  public UserCollectionApi searchRepository() {
    return searchRepositoryProvider.get();
  }

  @Override
  public FavoriteApi uploadRepository() {
    return uploadRepositoryProvider.get();
  }

  @Override
  public VideoListApi modelRepository() {
    return modelRepositoryProvider.get();
  }

  @Override
  public DeviceApi actorRepository() {
    return actorRepositoryProvider.get();
  }

  @Override
  public UploadApkApi themeRepository() {
    // Returns the UploadApkApi; the name themeRepository comes from ProviderComponent and must
    // stay as it is to override it.
    return themeRepositoryProvider.get();
  }

  @Override
  public LoginInteractor providerLoginInterator() {
    // Nothing is cached at this level: whether a second call returns the same LoginInteractor is
    // decided by the bindings inside DaggerUserComponent.
    return userComponent.providerLoginInterator();
  }

  @Override
  public MovieDetailInteractor providerMovieDetailInterator() {
    return userComponent.providerMovieDetailInterator();
  }

  @Override
  public DeviceListInteractor providerDeviceListInteractor() {
    // Pure delegation, like every interactor accessor below; a change to how these interactors are
    // built belongs in the inner component, not in this class.
    return userComponent.providerDeviceListInteractor();
  }

  @Override
  public DBDeviceListInteractor providerDBDeviceListInteractor() {
    return userComponent.providerDBDeviceListInteractor();
  }

  @Override
  public SearchInteractor providerSearchInterator() {
    return userComponent.providerSearchInterator();
  }

  @Override
  public WatchRecordInteractor providerWatchRecordInterator() {
    return userComponent.providerWatchRecordInterator();
  }

  @Override
  public BoxInteractor providerBoxInterator() {
    return userComponent.providerBoxInterator();
  }

  @Override
  public ActorInteractor providerActorInterator() {
    return userComponent.providerActorInterator();
  }

  @Override
  public UserCollectionInteractor providerUserCollectionInterator() {
    return userComponent.providerUserCollectionInterator();
  }

  @Override
  public MainInteractor providerMainInteractor() {
    return userComponent.providerMainInteractor();
  }

  @Override
  public BindWxInteractor providerBindWxInterator() {
    return userComponent.providerBindWxInterator();
  }

  @Override
  public VideoListrInteractor providerVideoListrInteractor() {
    return userComponent.providerVideoListrInteractor();
  }

  @Override
  public ShortVideoInteractor providerShortVideoInteractor() {
    return userComponent.providerShortVideoInteractor();
  }

  @Override
  public Real4KInteractor providerReal4KInteractor() {
    return userComponent.providerReal4KInteractor();
  }

  @Override
  public MineInteractor providerMineInteractor() {
    return userComponent.providerMineInteractor();
  }

  /**
   * The method name must match the one declared in UserComponent exactly, or the override no
   * longer compiles.
   */
  @Override
  public SameControllerInteractor providerSamControllerInteractor() {
    return userComponent.providerSamControllerInteractor();
  }

  @Override
  public WebInteractor providerWebInteractor() {
    return userComponent.providerWebInteractor();
  }

  @Override
  public WebSocketInteractor providerWebSocketInteractor() {
    return userComponent.providerWebSocketInteractor();
  }

  @Override
  public CallInteractor providerCallInteractor() {
    return userComponent.providerCallInteractor();
  }

  @Override
  public PayResultInteractor providerPayResultInteractor() {
    return userComponent.providerPayResultInteractor();
  }

  @Override
  public CustomSettingAddInteractor providerCustomSettingAddInteractor() {
    return userComponent.providerCustomSettingAddInteractor();
  }

  @Override
  public MessageInteractor providerMessageInteractor() {
    return userComponent.providerMessageInteractor();
  }

  @Override
  public UploadApkInteractor providerUploadApkInteractor() {
    return userComponent.providerUploadApkInteractor();
  }

  @Override
  public HotInteractor providerHotInteractor() {
    return userComponent.providerHotInteractor();
  }

  @Override
  public BrandInteractor providerBrandInteractor() {
    return userComponent.providerBrandInteractor();
  }

  @Override
  public BrandDetailInteractor providerBrandDetailInteractor() {
    // The last delegate. It also reaches the inner component that initialize built from the
    // AppComponent.
    return userComponent.providerBrandDetailInteractor();
  }

  /**
   * Collects a BllProviderModule and an AppComponent. applicationModule is null-checked and then
   * discarded, so it has no effect on the built component.
   */
  public static final class Builder {
    private BllProviderModule bllProviderModule;

    private AppComponent appModule;

    private Builder() {}

    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Throws NullPointerException on null, then returns without storing the argument, so the
      // ApplicationModule never reaches the component.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder bllProviderModule(BllProviderModule bllProviderModule) {
      // Null is rejected here rather than treated as a request for the default; to get the default
      // module, skip this call.
      this.bllProviderModule = Preconditions.checkNotNull(bllProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Stored under the field name appModule; if this is called twice, the last value wins.
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProviderComponent build() {
      // Fallback: a missing module is replaced with a fresh BllProviderModule, so leaving out
      // bllProviderModule is not an error by itself.
      if (bllProviderModule == null) {
        this.bllProviderModule = new BllProviderModule();
      }
      // Throws IllegalStateException naming AppComponent if appComponent was never called; unlike
      // the module, it has no default.
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      // build may be called again on the same Builder; each call makes a new component with its
      // own providers and its own cached objects.
      return new ProviderComponentImpl(bllProviderModule, appModule);
    }
  }
}
