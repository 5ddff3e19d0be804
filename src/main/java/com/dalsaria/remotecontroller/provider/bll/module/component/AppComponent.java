/*
 * Wires the app's DAOs, user cache and HTTP request factory into objects that ask for them, in the
 * style of Dagger-generated code. Builder gathers modules, the private constructor hands them to
 * initialize, and initialize wraps every module-backed factory in DoubleCheck so each dependency
 * is built lazily on first use and then reused for the life of this component. Each public inject
 * overload forwards to a private helper that passes cached dependencies to static injector methods
 * for the given object. Callers must obtain the component from builder().build() and call inject
 * on an object before relying on its injected fields.
 */
package com.dalsaria.remotecontroller.provider.bll.module.component;

import com.dalsaria.remotecontroller.provider.bll.api2.ActorDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.HttpApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.AssetInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.AssetInteractorInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.AuthApi;
import com.dalsaria.remotecontroller.provider.bll.api2.AuthApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.CallApiImpl;
import com.dalsaria.remotecontroller.provider.bll.api2.ConnectListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.ConnectListApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.DeviceFunctionApi;
import com.dalsaria.remotecontroller.provider.bll.api2.DeviceFunctionApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.FavoritesApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FavoritesApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.FilmListApi;
import com.dalsaria.remotecontroller.provider.bll.api2.FilmListApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.GatewayApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.IdleApi;
import com.dalsaria.remotecontroller.provider.bll.api2.IdleApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractorInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.OrderInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.OrderInteractorInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.PayApi;
import com.dalsaria.remotecontroller.provider.bll.api2.PayApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.PlayRecordApi;
import com.dalsaria.remotecontroller.provider.bll.api2.PlayRecordApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.SearchInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SearchMembersInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractorInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.ShortVideoInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.ShortVideoMembersInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.SilentApi;
import com.dalsaria.remotecontroller.provider.bll.api2.SilentApiInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UploadApkMembersInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractor2;
import com.dalsaria.remotecontroller.provider.bll.api2.UserInteractorInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.VideoListInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.VideoListMembersInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.VodInteractor;
import com.dalsaria.remotecontroller.provider.bll.api2.VodMembersInjector;
import com.dalsaria.remotecontroller.provider.bll.api2.WeChatBindApi;
import com.dalsaria.remotecontroller.provider.bll.api2.WeChatBindApiInjector;
import com.dalsaria.remotecontroller.provider.bll.user.UserCache;
import com.dalsaria.remotecontroller.provider.bll.module.core.CoreModule;
import com.dalsaria.remotecontroller.provider.bll.module.core.CoreProvider;
import com.dalsaria.remotecontroller.provider.bll.http.HttpApiFactory;
import com.dalsaria.remotecontroller.provider.bll.http.HttpApiProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.ChildInfoDaoProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.MessageInfoDaoProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.UploadApkDaoProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.UserDaoProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.UserPreferenceDaoProvider;
import com.dalsaria.remotecontroller.provider.bll.module.repo.RepoModule;
import com.dalsaria.remotecontroller.provider.bll.module.component2.RepositoryProvider;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserPreferenceDao;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

/**
 * Only reachable through Builder, because the constructor is private; callers see it as
 * ComponentApi, which is the type build returns.
 */
public final class AppComponent implements ComponentApi {
    /**
     * Each provider field is assigned once in initialize and never changed afterwards; every one
     * is a DoubleCheck wrapper, so repeated get calls return one instance per component.
     */
    private javax.inject.Provider<UserDao> userDaoProvider;
    private javax.inject.Provider<UserPreferenceDao> userPreferenceDaoProvider;
    private javax.inject.Provider<UserCache> userCacheProvider;
    private javax.inject.Provider<ChildInfoDao> childInfoDaoProvider;
    private javax.inject.Provider<MessageInfoDao> messageInfoDaoProvider;
    private javax.inject.Provider<UploadApkDao> uploadApkDaoProvider;
    /**
     * Shared HttpRequestFactory source: every private inject helper except
     * injectUploadApkInteractor reads it, and because of DoubleCheck they all receive the same
     * instance, created on the first such call.
     */
    private javax.inject.Provider<HttpRequestFactory> httpProvider;

    private AppComponent(HttpApiProvider httpApiProvider, RepoModule repoModule,
            CoreModule coreModule, RepositoryProvider repositoryProvider) {
        // Running initialize from the constructor means all providers are set before the component
        // is returned, so no getter or inject call can meet a null provider field.
        initialize(httpApiProvider, repoModule, coreModule, repositoryProvider);
    }

    /**
     * Starts a fresh Builder; each build call on it yields a separate component with its own
     * cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.provider turns a factory that builds on every get into one that builds once,
     * under a lock, and returns the stored result afterwards. Without it, each get would go back
     * to the underlying factory, so AuthApi and PayApi could end up with different
     * HttpRequestFactory objects; with it, they share the first one created. Nothing is
     * constructed here, only wrapped, so a module's create method first runs when something calls
     * get.
     */
    private void initialize(HttpApiProvider httpApiProvider, RepoModule repoModule,
            CoreModule coreModule, RepositoryProvider repositoryProvider) {
        // userDaoProvider comes from UserDaoProvider, which calls createUserDao; getUserDao reads it.
        userDaoProvider = dagger.internal.DoubleCheck.provider(UserDaoProvider.create(repoModule));
        userPreferenceDaoProvider = dagger.internal.DoubleCheck.provider(UserPreferenceDaoProvider.create(repoModule));
        // CoreProvider calls CoreModule.createCoreController on every get, which constructs a new
        // UserCache; the wrapper keeps the first one so getCoreController always returns the same
        // cache.
        userCacheProvider = dagger.internal.DoubleCheck.provider(CoreProvider.create(coreModule));
        childInfoDaoProvider = dagger.internal.DoubleCheck.provider(ChildInfoDaoProvider.create(repoModule));
        messageInfoDaoProvider = dagger.internal.DoubleCheck.provider(MessageInfoDaoProvider.create(repoModule));
        uploadApkDaoProvider = dagger.internal.DoubleCheck.provider(UploadApkDaoProvider.create(repoModule));
        // HttpApiFactory builds the HttpRequestFactory from the HttpApiProvider that Builder.build
        // created, since Builder has no setter for that module.
        httpProvider = dagger.internal.DoubleCheck.provider(HttpApiFactory.create(httpApiProvider));
    }

    /**
     * Returns the UserDao obtained through UserDaoProvider and createUserDao.
     */
    @Override
    public UserDao getUserDao() {
        // The first call builds the DAO and caches it; later calls return that same object.
        return userDaoProvider.get();
    }

    /**
     * Returns the per-component UserCache; the first call triggers
     * CoreModule.createCoreController, and later calls reuse its result.
     */
    @Override
    public UserCache getCoreController() {
        return userCacheProvider.get();
    }

    /**
     * Java chooses among the inject overloads by the argument's compile-time type; each public
     * overload discards the object its private helper returns, since the caller already holds that
     * instance.
     */
    @Override
    public void inject(UploadApkInteractor uploadApkInteractor) {
        injectUploadApkInteractor(uploadApkInteractor);
    }

    @Override
    public void inject(AuthApi authApi) {
        injectAuthApi(authApi);
    }

    @Override
    public void inject(ConnectListApi connectListApi) {
        injectConnectListApi(connectListApi);
    }

    /**
     * The parameter is named gatewayApi, and the helper uses GatewayApiInjector rather than an
     * injector named after CallApiImpl.
     */
    @Override
    public void inject(CallApiImpl gatewayApi) {
        injectCallApiImpl(gatewayApi);
    }

    /**
     * MessageInteractor is the one target that receives both a DAO and the HTTP request factory.
     */
    @Override
    public void inject(MessageInteractor messageInteractor) {
        injectMessageInteractor(messageInteractor);
    }

    @Override
    public void inject(SettingsInteractor settingsInteractor) {
        injectSettingsInteractor(settingsInteractor);
    }

    @Override
    public void inject(SilentApi silentApi) {
        injectSilentApi(silentApi);
    }

    @Override
    public void inject(IdleApi idleApi) {
        injectIdleApi(idleApi);
    }

    @Override
    public void inject(OrderInteractor orderInteractor) {
        injectOrderInteractor(orderInteractor);
    }

    @Override
    public void inject(PayApi payApi) {
        injectPayApi(payApi);
    }

    @Override
    public void inject(UserInteractor2 userInteractor2) {
        injectUserInteractor2(userInteractor2);
    }

    @Override
    public void inject(DeviceFunctionApi deviceFunctionApi) {
        injectDeviceFunctionApi(deviceFunctionApi);
    }

    @Override
    public void inject(SearchInteractor searchInteractor) {
        injectSearchInteractor(searchInteractor);
    }

    @Override
    public void inject(AssetInteractor assetInteractor) {
        injectAssetInteractor(assetInteractor);
    }

    @Override
    public void inject(ActorDetailInteractor actorDetailInteractor) {
        injectActorDetailInteractor(actorDetailInteractor);
    }

    @Override
    public void inject(FilmListApi filmListApi) {
        injectFilmListApi(filmListApi);
    }

    @Override
    public void inject(ShortVideoInteractor shortVideoInteractor) {
        injectShortVideoInteractor(shortVideoInteractor);
    }

    @Override
    public void inject(VideoListInteractor videoListInteractor) {
        injectVideoListInteractor(videoListInteractor);
    }

    @Override
    public void inject(UserInteractor userInteractor) {
        injectUserInteractor(userInteractor);
    }

    @Override
    public void inject(WeChatBindApi weChatBindApi) {
        injectWeChatBindApi(weChatBindApi);
    }

    @Override
    public void inject(VodInteractor vodInteractor) {
        injectVodInteractor(vodInteractor);
    }

    @Override
    public void inject(FavoritesApi favoritesApi) {
        injectFavoritesApi(favoritesApi);
    }

    @Override
    public void inject(PlayRecordApi playRecordApi) {
        injectPlayRecordApi(playRecordApi);
    }

    /**
     * The only helper that passes no HTTP factory: it hands over just the cached UploadApkDao.
     */
    private UploadApkInteractor injectUploadApkInteractor(UploadApkInteractor instance) {
        UploadApkMembersInjector.injectApkDao(instance, uploadApkDaoProvider.get());
        return instance;
    }

    private AuthApi injectAuthApi(AuthApi instance) {
        // Each HTTP-only helper follows this shape: fetch the shared factory from httpProvider and
        // pass it, with the instance, to that type's static injector method.
        AuthApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private ConnectListApi injectConnectListApi(ConnectListApi instance) {
        ConnectListApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private CallApiImpl injectCallApiImpl(CallApiImpl instance) {
        GatewayApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private MessageInteractor injectMessageInteractor(MessageInteractor instance) {
        // Reading messageInfoDaoProvider here creates the MessageInfoDao on the first injection;
        // later MessageInteractor instances receive that same DAO.
        MessageInteractorInjector.injectMessageDao(instance, messageInfoDaoProvider.get());
        MessageInteractorInjector.injectApi(instance, httpProvider.get());
        return instance;
    }

    private SettingsInteractor injectSettingsInteractor(SettingsInteractor instance) {
        // SettingsInteractor's injector method is injectApi rather than injectHttpClient, yet it
        // receives the same HttpRequestFactory as the rest.
        SettingsInteractorInjector.injectApi(instance, httpProvider.get());
        return instance;
    }

    private SilentApi injectSilentApi(SilentApi instance) {
        SilentApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private IdleApi injectIdleApi(IdleApi instance) {
        IdleApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private OrderInteractor injectOrderInteractor(OrderInteractor instance) {
        // Uses injectHttpApi, the same method name as the AssetInteractor and UserInteractor2
        // injectors; the value is still the shared HttpRequestFactory.
        OrderInteractorInjector.injectHttpApi(instance, httpProvider.get());
        return instance;
    }

    private PayApi injectPayApi(PayApi instance) {
        PayApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    /**
     * UserInteractor2 uses UserInteractorInjector.injectHttpApi, UserInteractor uses injectApi.
     */
    private UserInteractor2 injectUserInteractor2(UserInteractor2 instance) {
        UserInteractorInjector.injectHttpApi(instance, httpProvider.get());
        return instance;
    }

    private DeviceFunctionApi injectDeviceFunctionApi(DeviceFunctionApi instance) {
        DeviceFunctionApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private SearchInteractor injectSearchInteractor(SearchInteractor instance) {
        SearchMembersInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private AssetInteractor injectAssetInteractor(AssetInteractor instance) {
        AssetInteractorInjector.injectHttpApi(instance, httpProvider.get());
        return instance;
    }

    private ActorDetailInteractor injectActorDetailInteractor(ActorDetailInteractor instance) {
        // ActorDetailInteractor has no injector named after it; it goes through
        // HttpApiInjector.injectHttpClient.
        HttpApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private FilmListApi injectFilmListApi(FilmListApi instance) {
        FilmListApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private ShortVideoInteractor injectShortVideoInteractor(ShortVideoInteractor instance) {
        ShortVideoMembersInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private VideoListInteractor injectVideoListInteractor(VideoListInteractor instance) {
        VideoListMembersInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private UserInteractor injectUserInteractor(UserInteractor instance) {
        UserInteractorInjector.injectApi(instance, httpProvider.get());
        return instance;
    }

    private WeChatBindApi injectWeChatBindApi(WeChatBindApi instance) {
        WeChatBindApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private VodInteractor injectVodInteractor(VodInteractor instance) {
        VodMembersInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private FavoritesApi injectFavoritesApi(FavoritesApi instance) {
        FavoritesApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    private PlayRecordApi injectPlayRecordApi(PlayRecordApi instance) {
        PlayRecordApiInjector.injectHttpClient(instance, httpProvider.get());
        return instance;
    }

    /**
     * Collects the modules a component needs; only repoModule and repositoryProvider have setters,
     * so httpApiProvider and coreModule are always the defaults that build creates.
     */
    public static final class Builder {

        private HttpApiProvider httpApiProvider;

        private RepoModule repoModule;

        private CoreModule coreModule;

        private RepositoryProvider repositoryProvider;

        /**
         * Private so that AppComponent.builder is the only way to get one.
         */
        private Builder() {
        }

        public Builder repoModule(RepoModule repoModule) {
            // checkNotNull throws NullPointerException at once on null, so a null argument fails
            // here instead of being replaced by the default in build.
            this.repoModule = dagger.internal.Preconditions.checkNotNull(repoModule);
            return this;
        }


        public Builder repositoryProvider(RepositoryProvider repositoryProvider) {
            // Same null check as repoModule; this setter is mandatory, because build has no
            // default for RepositoryProvider.
            this.repositoryProvider = dagger.internal.Preconditions.checkNotNull(repositoryProvider);
            return this;
        }

        /**
         * Fills each unset module with a new default, then demands repositoryProvider:
         * builder().build() throws IllegalStateException from checkBuilderRequirement, while
         * builder().repositoryProvider(p).build() succeeds with default RepoModule, CoreModule and
         * HttpApiProvider. Calling build twice on one Builder reuses the same module objects but
         * returns two components, each with its own cached DAOs and HTTP factory.
         */
        public ComponentApi build() {
            if (httpApiProvider == null) {
                this.httpApiProvider = new HttpApiProvider();
            }
            if (repoModule == null) {
                this.repoModule = new RepoModule();
            }
            if (coreModule == null) {
                this.coreModule = new CoreModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(repositoryProvider, RepositoryProvider.class);
            return new AppComponent(httpApiProvider, repoModule, coreModule, repositoryProvider);
        }
    }
}
