/*
 * Builds and holds the shared dependencies for the user-side interactors: one XRequestCreator, one
 * CurrentLoginCache and one of each DAO per component. The Builder collects three optional modules
 * and one required ProviderApplicationComponent, then build() passes them to the private
 * constructor. The constructor runs initialize, which wraps each module factory in a DoubleCheck
 * so each dependency is created on first use and reused afterwards. Callers then either read a
 * dependency through an accessor or pass an interactor to one of the inject overloads, which
 * copies the shared objects into that interactor.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.interactor;

import com.dalsaria.remotecontroller.provider.bll.inject.application.ProviderApplicationComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.cache.ProviderUserCacheModule;
import com.dalsaria.remotecontroller.provider.bll.inject.cache.ProviderUserCacheModule_ProviderCurrentLoginCacheFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule_ProviderChildInfoDaoFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule_ProviderUploadApkDaoFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule_ProviderUserDaoFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.net.ProviderUserNetworkModule;
import com.dalsaria.remotecontroller.provider.bll.inject.net.ProviderUserNetworkModule_ProviderXRequestCreatorFactory;
import com.dalsaria.remotecontroller.provider.bll.interactor.cache.CurrentLoginCache;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ActorInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ActorInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BindWxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BindWxInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BoxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BoxInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandDetailInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CallInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CallInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CustomSettingAddInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CustomSettingAddInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DBDeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DBDeviceListInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DeviceListInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.LoginInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.LoginInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MainInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MainInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MessageInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MineInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MineInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MovieDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MovieDetailInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.PayResultInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.PayResultInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.HotInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.HotInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.Real4KInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.Real4KInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.RemoteHomeInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.RemoteHomeInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SameControllerInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SameControllerInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SearchInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SearchInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ShortVideoInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ShortVideoInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UploadApkInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UploadApkInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UserCollectionInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UserCollectionInteratorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.VideoListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.VideoListInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WatchRecordInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WatchRecordInteratorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebSocketInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebSocketInteractorImpl_MembersInjector;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the singleton DAOs and cache through accessors and fills interactor fields through
 * inject overloads. All state lives in the provider fields, which initialize sets once. Two
 * separate instances of this class never share objects, even if they are built from the same
 * modules.
 */
public final class DaggerProviderUserInteractorComponent implements ProviderUserInteractorComponent {
  /**
   * Memoized source of the one XRequestCreator that almost every interactor below receives.
   * UploadApkInteractorImpl is the only inject target that does not get it.
   */
  private Provider<XRequestCreator> providerXRequestCreatorProvider;

  /**
   * Memoized UploadApkDao, consumed only by UploadApkInteractorImpl and the providerUploadApkDao
   * accessor.
   */
  private Provider<UploadApkDao> providerUploadApkDaoProvider;

  /**
   * Memoized MessageInfoDao, read by MessageInteractorImpl and by the providerMessageInfoDao
   * accessor.
   */
  private Provider<MessageInfoDao> providerMessageInfoDaoProvider;

  /**
   * The provider fields from here down are read only by the accessors. No inject method in this
   * class hands these objects to an interactor.
   */
  private Provider<UserDao> providerUserDaoProvider;

  private Provider<UserPreferenceDao> providerUserPreferenceDaoProvider;

  private Provider<CurrentLoginCache> providerCurrentLoginCacheProvider;

  private Provider<ChildInfoDao> providerChildInfoDaoProvider;

  /**
   * Private, so the only way to get an instance is Builder.build(), which has already replaced
   * missing modules with defaults and checked the application component.
   */
  private DaggerProviderUserInteractorComponent(
      ProviderUserNetworkModule providerUserNetworkModuleParam,
      ProviderUserDatabaseModule providerUserDatabaseModuleParam,
      ProviderUserCacheModule providerUserCacheModuleParam,
      ProviderApplicationComponent providerApplicationComponentParam) {
    // Runs before the constructor returns, so every provider field is non-null by the time any
    // accessor or inject method can be called.
    initialize(
        providerUserNetworkModuleParam,
        providerUserDatabaseModuleParam,
        providerUserCacheModuleParam,
        providerApplicationComponentParam);
  }

  /**
   * Returns a fresh Builder with no modules set. Each builder keeps its own module fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field exactly once. Each factory depends only on its own module, never
   * on another provider, so the order of these assignments does not change the result.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ProviderUserNetworkModule providerUserNetworkModuleParam,
      final ProviderUserDatabaseModule providerUserDatabaseModuleParam,
      final ProviderUserCacheModule providerUserCacheModuleParam,
      final ProviderApplicationComponent providerApplicationComponentParam) {
    // DoubleCheck.provider memoizes the factory with double-checked locking. For example, the
    // first providerUserDao() call runs the database module's method. A second call, from any
    // thread, returns that same UserDao without calling the module again.
    this.providerUserDaoProvider =
        DoubleCheck.provider(ProviderUserDatabaseModule_ProviderUserDaoFactory.create(providerUserDatabaseModuleParam));
    this.providerUserPreferenceDaoProvider =
        DoubleCheck.provider(
            ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory.create(
                providerUserDatabaseModuleParam));
    // The login cache comes from the cache module and not the database module. If
    // ProviderUserCacheModule changes, this is the only line that needs to follow.
    this.providerCurrentLoginCacheProvider =
        DoubleCheck.provider(
            ProviderUserCacheModule_ProviderCurrentLoginCacheFactory.create(
                providerUserCacheModuleParam));
    this.providerChildInfoDaoProvider =
        DoubleCheck.provider(
            ProviderUserDatabaseModule_ProviderChildInfoDaoFactory.create(
                providerUserDatabaseModuleParam));
    this.providerMessageInfoDaoProvider =
        DoubleCheck.provider(
            ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory.create(
                providerUserDatabaseModuleParam));
    this.providerUploadApkDaoProvider =
        DoubleCheck.provider(
            ProviderUserDatabaseModule_ProviderUploadApkDaoFactory.create(
                providerUserDatabaseModuleParam));
    // Same memoization as the DAOs. Every injectXxx helper that calls get() on this provider
    // therefore hands out the same XRequestCreator object for the lifetime of this component.
    this.providerXRequestCreatorProvider =
        DoubleCheck.provider(
            ProviderUserNetworkModule_ProviderXRequestCreatorFactory.create(
                providerUserNetworkModuleParam));
  }

  /**
   * This accessor and the others below return the memoized instance. The first call on each one
   * creates the object, and later calls return it unchanged.
   */
  @Override
  public UserDao providerUserDao() {
    return providerUserDaoProvider.get();
  }

  @Override
  public UserPreferenceDao providerUserPreferenceDao() {
    return providerUserPreferenceDaoProvider.get();
  }

  @Override
  public CurrentLoginCache providerCurrentLoginCache() {
    // Returns the same CurrentLoginCache to every caller of this component, so login state written
    // through it is visible to each holder of the reference.
    return providerCurrentLoginCacheProvider.get();
  }

  @Override
  public ChildInfoDao providerChildInfoDao() {
    return providerChildInfoDaoProvider.get();
  }

  @Override
  public MessageInfoDao providerMessageInfoDao() {
    return providerMessageInfoDaoProvider.get();
  }

  /**
   * The returned UploadApkDao is the same object that injectUploadApkInteractorImpl puts into
   * UploadApkInteractorImpl.
   */
  @Override
  public UploadApkDao providerUploadApkDao() {
    return providerUploadApkDaoProvider.get();
  }

  /**
   * Each inject overload is selected by the argument's static type and delegates to a private
   * helper that writes the fields. Hot, Brand and BrandDetail are the exceptions because they do
   * the work inline.
   */
  @Override
  public void inject(UploadApkInteractorImpl uploadApkInteractorImpl) {
    injectUploadApkInteractorImpl(uploadApkInteractorImpl);
  }

  /**
   * Fills only the XRequestCreator field. The object is resolved at inject time, not when the
   * interactor later uses it.
   */
  @Override
  public void inject(WebSocketInteractorImpl webSocketInteractorImpl) {
    injectWebSocketInteractorImpl(webSocketInteractorImpl);
  }

  @Override
  public void inject(DBDeviceListInteractorImpl dbDeviceListInteractorImpl) {
    injectDBDeviceListInteractorImpl(dbDeviceListInteractorImpl);
  }

  @Override
  public void inject(CallInteractorImpl callInteractorImpl) {
    injectCallInteractorImpl(callInteractorImpl);
  }

  /**
   * MessageInteractorImpl is the one target that receives two dependencies, so its helper is the
   * one to check when adding a field to an interactor.
   */
  @Override
  public void inject(MessageInteractorImpl messageInteractorImpl) {
    injectMessageInteractorImpl(messageInteractorImpl);
  }

  @Override
  public void inject(MainInteractorImpl mainInteractorImpl) {
    injectMainInteractorImpl(mainInteractorImpl);
  }

  @Override
  public void inject(CustomSettingAddInteractorImpl customSettingAddInteractorImpl) {
    injectCustomSettingAddInteractorImpl(customSettingAddInteractorImpl);
  }

  @Override
  public void inject(DeviceListInteractorImpl deviceListInteractorImpl) {
    injectDeviceListInteractorImpl(deviceListInteractorImpl);
  }

  @Override
  public void inject(PayResultInteractorImpl payResultInteractorImpl) {
    injectPayResultInteractorImpl(payResultInteractorImpl);
  }

  @Override
  public void inject(WebInteractorImpl webInteractorImpl) {
    injectWebInteractorImpl(webInteractorImpl);
  }

  @Override
  public void inject(MineInteractorImpl mineInteractorImpl) {
    injectMineInteractorImpl(mineInteractorImpl);
  }

  @Override
  public void inject(BoxInteractorImpl boxInteractorImpl) {
    injectBoxInteractorImpl(boxInteractorImpl);
  }

  @Override
  public void inject(SearchInteractorImpl searchInteractorImpl) {
    injectSearchInteractorImpl(searchInteractorImpl);
  }

  @Override
  public void inject(RemoteHomeInteractorImpl remoteHomeInteractorImpl) {
    injectRemoteHomeInteractorImpl(remoteHomeInteractorImpl);
  }

  @Override
  public void inject(MovieDetailInteractorImpl movieDetailInteractorImpl) {
    injectMovieDetailInteractorImpl(movieDetailInteractorImpl);
  }

  @Override
  public void inject(ActorInteractorImpl actorInteractorImpl) {
    injectActorInteractorImpl(actorInteractorImpl);
  }

  @Override
  public void inject(VideoListInteractorImpl videoListInteractorImpl) {
    injectVideoListInteractorImpl(videoListInteractorImpl);
  }

  @Override
  public void inject(ShortVideoInteractorImpl shortVideoInteractorImpl) {
    injectShortVideoInteractorImpl(shortVideoInteractorImpl);
  }

  /**
   * The parameter is spelled real4kInteractorImpl while the helper uses Real4K. Both refer to the
   * same Real4KInteractorImpl type.
   */
  @Override
  public void inject(Real4KInteractorImpl real4kInteractorImpl) {
    injectReal4KInteractorImpl(real4kInteractorImpl);
  }

  /**
   * Does not call get(). It passes the provider object itself, so HotInteractorImpl is given a
   * handle, and the creator is resolved whenever that handle's get() runs. Because the provider is
   * memoized, the result is still the shared XRequestCreator.
   */
  @Override
  public void inject(HotInteractorImpl hotInteractorImpl) {
    HotInteractorImpl_MembersInjector.injectXRequestCreator(hotInteractorImpl, providerXRequestCreatorProvider);
  }

  /**
   * Login goes through the same network creator as the other interactors. Per-login state is kept
   * in CurrentLoginCache, not in this injection.
   */
  @Override
  public void inject(LoginInteractorImpl loginInteractorImpl) {
    injectLoginInteractorImpl(loginInteractorImpl);
  }

  @Override
  public void inject(BindWxInteractorImpl bindWxInteractorImpl) {
    injectBindWxInteractorImpl(bindWxInteractorImpl);
  }

  @Override
  public void inject(SameControllerInteractorImpl sameControllerInteractorImpl) {
    injectSameControllerInteractorImpl(sameControllerInteractorImpl);
  }

  @Override
  public void inject(UserCollectionInteratorImpl userCollectionInteratorImpl) {
    injectUserCollectionInteratorImpl(userCollectionInteratorImpl);
  }

  @Override
  public void inject(WatchRecordInteratorImpl watchRecordInteratorImpl) {
    injectWatchRecordInteratorImpl(watchRecordInteratorImpl);
  }

  /**
   * Writes the value into the instance and returns that same object, so a caller could use the
   * injected instance in the same expression.
   */
  private UploadApkInteractorImpl injectUploadApkInteractorImpl(
      UploadApkInteractorImpl instance) {
    // The DAO comes from the memoized provider. Injecting two UploadApkInteractorImpl objects
    // gives both the same UploadApkDao.
    UploadApkInteractorImpl_MembersInjector.injectUploadApkDao(instance, providerUploadApkDaoProvider.get());
    return instance;
  }

  private WebSocketInteractorImpl injectWebSocketInteractorImpl(
      WebSocketInteractorImpl instance) {
    // get() is called here, so the first interactor injected creates the XRequestCreator if no
    // accessor or earlier inject has done so yet.
    WebSocketInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private DBDeviceListInteractorImpl injectDBDeviceListInteractorImpl(
      DBDeviceListInteractorImpl instance) {
    DBDeviceListInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private CallInteractorImpl injectCallInteractorImpl(CallInteractorImpl instance) {
    CallInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Needs both the message DAO and the network creator. Each is fetched from its own memoized
   * provider, so they are created independently.
   */
  private MessageInteractorImpl injectMessageInteractorImpl(MessageInteractorImpl instance) {
    // The DAO is written first and the creator second. Neither depends on the other, so swapping
    // these two lines does not change what the instance ends up holding.
    MessageInteractorImpl_MembersInjector.injectMessageInfoDao(instance, providerMessageInfoDaoProvider.get());
    MessageInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private MainInteractorImpl injectMainInteractorImpl(MainInteractorImpl instance) {
    MainInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private CustomSettingAddInteractorImpl injectCustomSettingAddInteractorImpl(
      CustomSettingAddInteractorImpl instance) {
    CustomSettingAddInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private DeviceListInteractorImpl injectDeviceListInteractorImpl(
      DeviceListInteractorImpl instance) {
    DeviceListInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private PayResultInteractorImpl injectPayResultInteractorImpl(
      PayResultInteractorImpl instance) {
    PayResultInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Like the other single-field helpers, this passes the resolved XRequestCreator and not the
   * provider. That differs from the Hot, Brand and BrandDetail overloads.
   */
  private WebInteractorImpl injectWebInteractorImpl(WebInteractorImpl instance) {
    WebInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private MineInteractorImpl injectMineInteractorImpl(MineInteractorImpl instance) {
    MineInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private BoxInteractorImpl injectBoxInteractorImpl(BoxInteractorImpl instance) {
    BoxInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private SearchInteractorImpl injectSearchInteractorImpl(SearchInteractorImpl instance) {
    SearchInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private RemoteHomeInteractorImpl injectRemoteHomeInteractorImpl(
      RemoteHomeInteractorImpl instance) {
    RemoteHomeInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private MovieDetailInteractorImpl injectMovieDetailInteractorImpl(
      MovieDetailInteractorImpl instance) {
    MovieDetailInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private ActorInteractorImpl injectActorInteractorImpl(ActorInteractorImpl instance) {
    ActorInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private VideoListInteractorImpl injectVideoListInteractorImpl(
      VideoListInteractorImpl instance) {
    VideoListInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private ShortVideoInteractorImpl injectShortVideoInteractorImpl(
      ShortVideoInteractorImpl instance) {
    ShortVideoInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private Real4KInteractorImpl injectReal4KInteractorImpl(Real4KInteractorImpl instance) {
    Real4KInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * A LoginInteractorImpl injected here shares its XRequestCreator with every other interactor
   * injected by the same component.
   */
  private LoginInteractorImpl injectLoginInteractorImpl(LoginInteractorImpl instance) {
    LoginInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private BindWxInteractorImpl injectBindWxInteractorImpl(BindWxInteractorImpl instance) {
    BindWxInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private SameControllerInteractorImpl injectSameControllerInteractorImpl(
      SameControllerInteractorImpl instance) {
    SameControllerInteractorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  private UserCollectionInteratorImpl injectUserCollectionInteratorImpl(
      UserCollectionInteratorImpl instance) {
    UserCollectionInteratorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Last of the helpers that resolve the creator eagerly. A new interactor that should get the
   * object right away needs a helper written the same way.
   */
  private WatchRecordInteratorImpl injectWatchRecordInteratorImpl(
      WatchRecordInteratorImpl instance) {
    WatchRecordInteratorImpl_MembersInjector.injectXRequestCreator(instance, providerXRequestCreatorProvider.get());
    return instance;
  }

  /**
   * Written after the helpers but behaves like the Hot overload: it passes
   * providerXRequestCreatorProvider unresolved, so BrandInteractorImpl gets the handle rather than
   * an instance.
   */
  @Override
  public void inject(BrandInteractorImpl brandInteractorImpl) {
    BrandInteractorImpl_MembersInjector.injectXRequestCreator(brandInteractorImpl, providerXRequestCreatorProvider);
  }

  /**
   * Same provider-handle injection as BrandInteractorImpl. Any get() through the handle returns
   * the one memoized creator.
   */
  @Override
  public void inject(BrandDetailInteractorImpl brandDetailInteractorImpl) {
    BrandDetailInteractorImpl_MembersInjector.injectXRequestCreator(brandDetailInteractorImpl, providerXRequestCreatorProvider);
  }

  /**
   * Collects inputs for one or more build() calls. Setters return this so calls can be chained,
   * and a second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Stays null until set or until build() fills in a default. After that, later build() calls
     * from this builder reuse the same module object.
     */
    private ProviderUserNetworkModule providerUserNetworkModule;

    private ProviderUserDatabaseModule providerUserDatabaseModule;

    private ProviderUserCacheModule providerUserCacheModule;

    private ProviderApplicationComponent providerApplicationComponent;

    /**
     * Private so that builder() is the only entry point.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so a null
     * module is rejected here and never reaches build().
     */
    public Builder providerUserNetworkModule(
        ProviderUserNetworkModule providerUserNetworkModule) {
      this.providerUserNetworkModule = Preconditions.checkNotNull(providerUserNetworkModule);
      return this;
    }

    public Builder providerUserDatabaseModule(
        ProviderUserDatabaseModule providerUserDatabaseModule) {
      this.providerUserDatabaseModule = Preconditions.checkNotNull(providerUserDatabaseModule);
      return this;
    }

    public Builder providerUserCacheModule(ProviderUserCacheModule providerUserCacheModule) {
      this.providerUserCacheModule = Preconditions.checkNotNull(providerUserCacheModule);
      return this;
    }

    /**
     * Unlike the three modules, this input has no default. Skipping this setter makes build()
     * fail.
     */
    public Builder providerApplicationComponent(
        ProviderApplicationComponent providerApplicationComponent) {
      this.providerApplicationComponent = Preconditions.checkNotNull(providerApplicationComponent);
      return this;
    }

    /**
     * Each call returns a new component with its own memoized providers. Two components built from
     * one builder share the module objects but create separate DAOs, caches and creators.
     */
    public ProviderUserInteractorComponent build() {
      // A missing network module is replaced by one made with its no-argument constructor. The
      // default is stored in the field, so later builds reuse it.
      if (providerUserNetworkModule == null) {
        this.providerUserNetworkModule = new ProviderUserNetworkModule();
      }
      if (providerUserDatabaseModule == null) {
        this.providerUserDatabaseModule = new ProviderUserDatabaseModule();
      }
      // The cache module gets the same default-on-null handling, so setting it is optional.
      if (providerUserCacheModule == null) {
        this.providerUserCacheModule = new ProviderUserCacheModule();
      }
      // Throws an IllegalStateException naming ProviderApplicationComponent if the setter was
      // never called. Because it runs after the defaults are set, a failed build still leaves
      // those default modules in the builder.
      Preconditions.checkBuilderRequirement(providerApplicationComponent, ProviderApplicationComponent.class);
      // Passes the now non-null modules to the private constructor, which wires all providers
      // before returning the component.
      return new DaggerProviderUserInteractorComponent(
          providerUserNetworkModule,
          providerUserDatabaseModule,
          providerUserCacheModule,
          providerApplicationComponent);
    }
  }
}
