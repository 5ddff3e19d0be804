/*
 * Assembles a dependency graph of interactors: a Builder collects an InteractorModule and an
 * AppComponent, then constructs a component whose 26 interactor bindings are each made by an
 * InteractorModule factory created with that module. Each factory is wrapped by DoubleCheck, so
 * the first request for an interactor runs its factory and later requests return that same object
 * for the life of this component instance. Callers must supply the AppComponent before build();
 * the InteractorModule is optional and defaults to a new one. All providers are created eagerly in
 * initialize, but DoubleCheck does not call its delegate until the first get().
 */
package com.dalsaria.remotecontroller.inject.user;

import com.dalsaria.remotecontroller.inject.app.AppComponent;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ActorInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_BindWxInteratorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_BoxInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_HotInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_BrandInteratorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_CallInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_DbDeviceListInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_LoginInteratorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_MineInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_MovieDetailInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderBrandDetailInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderCustomSettingAddInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderDeviceListInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderMainInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderPayResultInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderSameControllerInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderShortVideoInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderUserInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderVideoListrInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_ProviderWebInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_Real4KInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_SearchInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_UploadApkInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_UserCollectionInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_WatchRecordInteractorFactory;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule_WebSocketInteractorFactory;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BindWxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements UserComponent by handing out cached interactors; every accessor reads one provider
 * field and does nothing else, so adding a binding takes a field, an initialize line and an
 * accessor kept in step.
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * Each provider field is assigned once in initialize with a DoubleCheck-wrapped factory; after
     * construction none is null, and each caches the first interactor it returns for this
     * component's lifetime.
     */
    private Provider<ActorInteractor> actorInteractorProvider;

    private Provider<BindWxInteractor> bindWxInteratorProvider;

    private Provider<BoxInteractor> boxInteractorProvider;

    private Provider<CallInteractor> callInteractorProvider;

    private Provider<DBDeviceListInteractor> dbDeviceListInteractorProvider;

    private Provider<LoginInteractor> loginInteratorProvider;

    private Provider<MineInteractor> mineInteractorProvider;

    private Provider<MovieDetailInteractor> movieDetailInteractorProvider;

    private Provider<CustomSettingAddInteractor> providerCustomSettingAddInteractorProvider;

    private Provider<DeviceListInteractor> providerDeviceListInteractorProvider;

    private Provider<MainInteractor> providerMainInteractorProvider;

    private Provider<PayResultInteractor> providerPayResultInteractorProvider;

    private Provider<SameControllerInteractor> providerSameControllerInteractorProvider;

    private Provider<ShortVideoInteractor> providerShortVideoInteractorProvider;

    private Provider<MessageInteractor> providerMessageInteractorProvider;

    private Provider<VideoListrInteractor> providerVideoListrInteractorProvider;

    private Provider<WebInteractor> providerWebInteractorProvider;

    private Provider<Real4KInteractor> real4KInteractorProvider;

    private Provider<SearchInteractor> searchInteractorProvider;

    private Provider<UploadApkInteractor> uploadApkInteractorProvider;

    private Provider<UserCollectionInteractor> userCollectionInteractorProvider;

    private Provider<WatchRecordInteractor> watchRecordInteractorProvider;

    private Provider<WebSocketInteractor> webSocketInteractorProvider;

    private Provider<HotInteractor> hotInteractorProvider;
    private Provider<BrandInteractor> brandInteratorProvider;

    private Provider<BrandDetailInteractor> providerBrandDetailInteractorProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the
     * AppComponent and filled in a default module; all wiring finishes here before the object is
     * handed out.
     */
    private DaggerUserComponent(InteractorModule interactorModuleParam, AppComponent appComponentParam) {
        initialize(interactorModuleParam, appComponentParam);
    }

    /**
     * Returns a fresh Builder each time; builders share no state, so separate build chains give
     * independent components, each with its own cached interactors.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor; each line creates a module-bound factory and wraps it in
     * DoubleCheck. The assignments do not read one another, so their order does not matter, but a
     * field left out here stays null and its accessor would throw NullPointerException.
     */
    private void initialize(final InteractorModule interactorModuleParam, final AppComponent appComponentParam) {
        // DoubleCheck.provider caches the delegate's first get() result under a lock, so
        // concurrent first calls still yield one WebSocketInteractor; for example, two threads
        // calling providerWebSocketInteractor() at once both receive the object from a single
        // module call.
        this.webSocketInteractorProvider = DoubleCheck.provider(InteractorModule_WebSocketInteractorFactory.create(interactorModuleParam));
        this.callInteractorProvider = DoubleCheck.provider(InteractorModule_CallInteractorFactory.create(interactorModuleParam));
        this.providerVideoListrInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderVideoListrInteractorFactory.create(interactorModuleParam));
        this.providerShortVideoInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderShortVideoInteractorFactory.create(interactorModuleParam));
        this.providerMessageInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderUserInteractorFactory.create(interactorModuleParam));
        this.providerSameControllerInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderSameControllerInteractorFactory.create(interactorModuleParam));
        this.providerMainInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderMainInteractorFactory.create(interactorModuleParam));
        this.providerPayResultInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderPayResultInteractorFactory.create(interactorModuleParam));
        this.providerWebInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderWebInteractorFactory.create(interactorModuleParam));
        this.providerCustomSettingAddInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderCustomSettingAddInteractorFactory.create(interactorModuleParam));
        this.providerDeviceListInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderDeviceListInteractorFactory.create(interactorModuleParam));
        this.mineInteractorProvider = DoubleCheck.provider(InteractorModule_MineInteractorFactory.create(interactorModuleParam));
        this.boxInteractorProvider = DoubleCheck.provider(InteractorModule_BoxInteractorFactory.create(interactorModuleParam));
        this.searchInteractorProvider = DoubleCheck.provider(InteractorModule_SearchInteractorFactory.create(interactorModuleParam));
        this.movieDetailInteractorProvider = DoubleCheck.provider(InteractorModule_MovieDetailInteractorFactory.create(interactorModuleParam));
        this.actorInteractorProvider = DoubleCheck.provider(InteractorModule_ActorInteractorFactory.create(interactorModuleParam));
        this.loginInteratorProvider = DoubleCheck.provider(InteractorModule_LoginInteratorFactory.create(interactorModuleParam));
        this.bindWxInteratorProvider = DoubleCheck.provider(InteractorModule_BindWxInteratorFactory.create(interactorModuleParam));
        this.userCollectionInteractorProvider = DoubleCheck.provider(InteractorModule_UserCollectionInteractorFactory.create(interactorModuleParam));
        this.watchRecordInteractorProvider = DoubleCheck.provider(InteractorModule_WatchRecordInteractorFactory.create(interactorModuleParam));
        this.real4KInteractorProvider = DoubleCheck.provider(InteractorModule_Real4KInteractorFactory.create(interactorModuleParam));
        this.hotInteractorProvider = DoubleCheck.provider(InteractorModule_HotInteractorFactory.create(interactorModuleParam));
        this.dbDeviceListInteractorProvider = DoubleCheck.provider(InteractorModule_DbDeviceListInteractorFactory.create(interactorModuleParam));
        this.uploadApkInteractorProvider = DoubleCheck.provider(InteractorModule_UploadApkInteractorFactory.create(interactorModuleParam));
        this.brandInteratorProvider = DoubleCheck.provider(InteractorModule_BrandInteratorFactory.create(interactorModuleParam));
        // After this last assignment every accessor can be called straight after build() without a
        // null check.
        this.providerBrandDetailInteractorProvider = DoubleCheck.provider(InteractorModule_ProviderBrandDetailInteractorFactory.create(interactorModuleParam));
    }

    /**
     * First call: the DoubleCheck provider finds no cached value, runs
     * InteractorModule_WebSocketInteractorFactory.get(), which calls the module and null-checks
     * the result, and stores it; every later call returns that stored object without touching the
     * module.
     */
    @Override
    public WebSocketInteractor providerWebSocketInteractor() {
        return this.webSocketInteractorProvider.get();
    }

    @Override
    public CallInteractor providerCallInteractor() {
        return this.callInteractorProvider.get();
    }

    @Override
    public VideoListrInteractor providerVideoListrInteractor() {
        return this.providerVideoListrInteractorProvider.get();
    }

    @Override
    public ShortVideoInteractor providerShortVideoInteractor() {
        return this.providerShortVideoInteractorProvider.get();
    }

    @Override
    public MessageInteractor providerMessageInteractor() {
        return this.providerMessageInteractorProvider.get();
    }

    @Override
    public SameControllerInteractor providerSamControllerInteractor() {
        return this.providerSameControllerInteractorProvider.get();
    }

    @Override
    public MainInteractor providerMainInteractor() {
        return this.providerMainInteractorProvider.get();
    }

    @Override
    public PayResultInteractor providerPayResultInteractor() {
        return this.providerPayResultInteractorProvider.get();
    }

    @Override
    public WebInteractor providerWebInteractor() {
        return this.providerWebInteractorProvider.get();
    }

    @Override
    public CustomSettingAddInteractor providerCustomSettingAddInteractor() {
        return this.providerCustomSettingAddInteractorProvider.get();
    }

    @Override
    public DeviceListInteractor providerDeviceListInteractor() {
        return this.providerDeviceListInteractorProvider.get();
    }

    @Override
    public MineInteractor providerMineInteractor() {
        return this.mineInteractorProvider.get();
    }

    @Override
    public BoxInteractor providerBoxInterator() {
        return this.boxInteractorProvider.get();
    }

    @Override
    public SearchInteractor providerSearchInterator() {
        return this.searchInteractorProvider.get();
    }

    @Override
    public MovieDetailInteractor providerMovieDetailInterator() {
        return this.movieDetailInteractorProvider.get();
    }

    @Override
    public ActorInteractor providerActorInterator() {
        return this.actorInteractorProvider.get();
    }

    @Override
    public LoginInteractor providerLoginInterator() {
        return this.loginInteratorProvider.get();
    }

    @Override
    public BindWxInteractor providerBindWxInterator() {
        return this.bindWxInteratorProvider.get();
    }

    @Override
    public UserCollectionInteractor providerUserCollectionInterator() {
        return this.userCollectionInteractorProvider.get();
    }

    @Override
    public WatchRecordInteractor providerWatchRecordInterator() {
        return this.watchRecordInteractorProvider.get();
    }

    @Override
    public Real4KInteractor providerReal4KInteractor() {
        return this.real4KInteractorProvider.get();
    }

    @Override
    public DBDeviceListInteractor providerDBDeviceListInteractor() {
        return this.dbDeviceListInteractorProvider.get();
    }

    @Override
    public UploadApkInteractor providerUploadApkInteractor() {
        return this.uploadApkInteractorProvider.get();
    }

    @Override
    public HotInteractor providerHotInteractor() {
        return this.hotInteractorProvider.get();
    }

    @Override
    public BrandInteractor providerBrandInteractor() {
        return this.brandInteratorProvider.get();
    }

    @Override
    public BrandDetailInteractor providerBrandDetailInteractor() {
        return this.providerBrandDetailInteractorProvider.get();
    }

    /**
     * Collects the component's inputs; setters may be called in any order and repeated, with the
     * last value winning, and build() comes last.
     */
    public static final class Builder {
        /**
         * Required; build() throws IllegalStateException if appComponent(...) was never called.
         */
        private AppComponent appComponent;

        /**
         * Optional; stays null until set, and build() replaces a null with a new InteractorModule.
         */
        private InteractorModule interactorModule;

        /**
         * Private, so builders come only from DaggerUserComponent.builder().
         */
        private Builder() {
        }

        /**
         * Only rejects a null argument with NullPointerException; the UserModule is not stored, so
         * the built component is the same whether or not this is called.
         */
        @Deprecated
        public Builder userModule(UserModule userModuleParam) {
            Preconditions.checkNotNull(userModuleParam);
            return this;
        }

        /**
         * A null argument throws NullPointerException immediately, instead of falling back to the
         * default module in build().
         */
        public Builder interactorModule(InteractorModule interactorModuleParam) {
            this.interactorModule = Preconditions.checkNotNull(interactorModuleParam);
            return this;
        }

        /**
         * Null is rejected here with NullPointerException, so build() sees no AppComponent only if
         * this setter was never called.
         */
        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Can be called more than once; each call makes a new component with its own providers,
         * and after the first call interactorModule is no longer null, so later components share
         * that module.
         */
        public UserComponent build() {
            // For example, builder().appComponent(app).build() gets a fresh InteractorModule here,
            // while a module passed through interactorModule(...) skips this default.
            if (interactorModule == null) this.interactorModule = new InteractorModule();
            // Throws IllegalStateException naming AppComponent when it was not set, so no
            // component is created.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Passes the resolved module and AppComponent to the private constructor, which wires
            // all 26 providers before returning.
            return new DaggerUserComponent(interactorModule, appComponent);
        }
    }
}
