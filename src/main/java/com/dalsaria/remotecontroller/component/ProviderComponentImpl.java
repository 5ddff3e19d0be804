package com.dalsaria.remotecontroller.component;

import com.dalsaria.remotecontroller.di.app.AppComponent;
import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.di.bll.ProvideActorApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideAppConfigApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideBoxApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideCallApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideDeviceApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideFavoriteApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideInviteApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideMessageBoardApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideMovieApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideOrderApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvidePayApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvidePlaceholderApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideRecommendVideoListApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideRemoteUrlApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideSearchApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideSentinelApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideShortVideoApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideUploadApkApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideUserApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideUserCollectionApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideUserDataApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideUserLoginApiFactory;
import com.dalsaria.remotecontroller.di.bll.ProvideVideoListApiFactory;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one memoized provider per API, so every accessor returns the same instance for the life of
 * this component. Field names follow the accessor names in ProviderComponent, not the API type
 * each field holds. When editing, match fields by their type.
 */
public final class ProviderComponentImpl implements ProviderComponent {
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
   * Private, so instances come only from Builder, which checks its inputs first.
   */
  private ProviderComponentImpl(BllProviderModule bllProviderModule, AppComponent appModule) {
    initialize(bllProviderModule, appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every binding is wrapped in DoubleCheck, so each factory runs at most once per component, on
   * the first get(). Later calls from any thread receive that same object. Without the wrapper
   * each call would build a new API object.
   */
  private void initialize(final BllProviderModule bllProviderModule, final AppComponent appModule) {

    // The order of these assignments does not matter, because no provider here depends on another.
    this.userServiceProvider =
        DoubleCheck.provider(
            ProvideInviteApiFactory.create(bllProviderModule));

    this.deviceRepositoryProvider =
        DoubleCheck.provider(
            ProvideCallApiFactory.create(bllProviderModule));

    this.tokenStoreProvider =
        DoubleCheck.provider(
            ProvideRecommendVideoListApiFactory.create(bllProviderModule));

    this.socketClientProvider =
        DoubleCheck.provider(
            ProvideShortVideoApiFactory.create(bllProviderModule));

    this.contactsProviderProvider =
        DoubleCheck.provider(
            ProvideMessageBoardApiFactory.create(bllProviderModule));

    this.recordRepositoryProvider =
        DoubleCheck.provider(
            ProvideRemoteUrlApiFactory.create(bllProviderModule));

    this.controlRepositoryProvider =
        DoubleCheck.provider(
            ProvideAppConfigApiFactory.create(bllProviderModule));

    this.messageRepositoryProvider =
        DoubleCheck.provider(
            ProvideOrderApiFactory.create(bllProviderModule));

    this.videoRepositoryProvider =
        DoubleCheck.provider(
            ProvidePayApiFactory.create(bllProviderModule));

    this.cacheStoreProvider =
        DoubleCheck.provider(
            ProvidePlaceholderApiFactory.create(bllProviderModule));

    this.gymRepositoryProvider =
        DoubleCheck.provider(
            ProvideSentinelApiFactory.create(bllProviderModule));

    this.collectionRepositoryProvider =
        DoubleCheck.provider(
            ProvideUserApiFactory.create(bllProviderModule));

    this.configStoreProvider =
        DoubleCheck.provider(
            ProvideBoxApiFactory.create(bllProviderModule));

    this.movieRepositoryProvider =
        DoubleCheck.provider(
            ProvideSearchApiFactory.create(bllProviderModule));

    this.loginRepositoryProvider =
        DoubleCheck.provider(
            ProvideMovieApiFactory.create(bllProviderModule));

    this.networkClientProvider =
        DoubleCheck.provider(
            ProvideActorApiFactory.create(bllProviderModule));

    this.discoveryRepositoryProvider =
        DoubleCheck.provider(
            ProvideUserLoginApiFactory.create(bllProviderModule));

    this.accountStoreProvider =
        DoubleCheck.provider(
            ProvideUserDataApiFactory.create(bllProviderModule));

    this.searchRepositoryProvider =
        DoubleCheck.provider(
            ProvideUserCollectionApiFactory.create(bllProviderModule));

    this.uploadRepositoryProvider =
        DoubleCheck.provider(
            ProvideFavoriteApiFactory.create(bllProviderModule));

    this.modelRepositoryProvider =
        DoubleCheck.provider(
            ProvideVideoListApiFactory.create(bllProviderModule));

    this.actorRepositoryProvider =
        DoubleCheck.provider(
            ProvideDeviceApiFactory.create(bllProviderModule));

    this.themeRepositoryProvider =
        DoubleCheck.provider(
            ProvideUploadApkApiFactory.create(bllProviderModule));
  }

  @Override
  public InviteApi userService() {
    // The first call builds the InviteApi through bllProviderModule. Every later call returns the
    // cached instance.
    return userServiceProvider.get();
  }

  @Override
  public CallApi deviceRepository() {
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
    return themeRepositoryProvider.get();
  }

  /**
   * Collects the inputs for one component. A Builder is meant for a single build(), because its
   * fields stay set afterwards and a second build() makes a separate component with its own
   * caches.
   */
  public static final class Builder {
    private BllProviderModule bllProviderModule;

    private AppComponent appModule;

    private Builder() {}

    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional, since build() supplies a default module when this is never called. Null is
     * rejected here with NullPointerException rather than at build().
     */
    public Builder bllProviderModule(BllProviderModule bllProviderModule) {
      this.bllProviderModule = Preconditions.checkNotNull(bllProviderModule);
      return this;
    }

    /**
     * Required, and build() fails if this was never called. Null is rejected here with
     * NullPointerException.
     */
    public Builder appModule(AppComponent appComponent) {
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProviderComponent build() {
      // An unset module falls back to a fresh BllProviderModule created with no arguments.
      if (bllProviderModule == null) {
        this.bllProviderModule = new BllProviderModule();
      }
      // Throws IllegalStateException naming AppComponent when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new ProviderComponentImpl(bllProviderModule, appModule);
    }
  }
}
