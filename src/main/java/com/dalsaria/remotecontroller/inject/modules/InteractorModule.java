/*
 * Binds each interactor contract to one implementation for Dagger, with one provider method per
 * contract. Every method carries Scope_User and @Provides, takes no arguments and returns a new
 * implementation built with its no-argument constructor. The module therefore holds no state, and
 * the methods need no call order. Under the scope annotation, a component of that scope keeps the
 * first instance it gets for a binding and hands it to later requests. The Factory classes in this
 * package call these methods by their exact names, so a method and the factory that calls it must
 * be renamed together.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.inject.scope.Scope_User;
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
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ActorInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BindWxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BoxInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.BrandInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CallInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.CustomSettingAddInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DBDeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.DeviceListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.HotInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.LoginInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MainInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MineInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.MovieDetailInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.PayResultInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.Real4KInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SameControllerInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.SearchInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.ShortVideoInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UploadApkInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.UserCollectionInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.VideoListInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WatchRecordInteratorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebInteractorImpl;
import com.dalsaria.remotecontroller.provider.bll.interactor.impl.WebSocketInteractorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Has no fields or constructor parameters, so Dagger can create the module itself without outside
 * input.
 */
@Module
public class InteractorModule {

    /**
     * Called by InteractorModule_ProviderSameControllerInteractorFactory through this exact method
     * name.
     */
    @Scope_User
    @Provides
    public SameControllerInteractor providerSameControllerInteractor() {
        return new SameControllerInteractorImpl();
    }

    /**
     * Reached from InteractorModule_ProviderUserInteractorFactory, so the factory's name does not
     * match this method's name.
     */
    @Scope_User
    @Provides
    public MessageInteractor providerMessageInteractor() {
        return new MessageInteractorImpl();
    }

    @Scope_User
    @Provides
    public MainInteractor providerMainInteractor() {
        return new MainInteractorImpl();
    }

    /**
     * Called as providerCustomSettingAddInteractor by
     * InteractorModule_ProviderCustomSettingAddInteractorFactory.
     */
    @Scope_User
    @Provides
    public CustomSettingAddInteractor providerCustomSettingAddInteractor() {
        return new CustomSettingAddInteractorImpl();
    }

    @Scope_User
    @Provides
    public DeviceListInteractor providerDeviceListInteractor() {
        return new DeviceListInteractorImpl();
    }

    @Scope_User
    @Provides
    public PayResultInteractor providerPayResultInteractor() {
        return new PayResultInteractorImpl();
    }

    /**
     * Builds a new WebInteractorImpl with no setup, like the other methods here.
     */
    @Scope_User
    @Provides
    public WebInteractor providerWebInteractor() {
        return new WebInteractorImpl();
    }

    /**
     * This method and several below drop the provider prefix;
     * InteractorModule_MineInteractorFactory calls it as mineInteractor.
     */
    @Scope_User
    @Provides
    public MineInteractor mineInteractor() {
        return new MineInteractorImpl();
    }

    @Scope_User
    @Provides
    public BoxInteractor boxInteractor() {
        return new BoxInteractorImpl();
    }

    @Scope_User
    @Provides
    public SearchInteractor searchInteractor() {
        return new SearchInteractorImpl();
    }

    /**
     * The return type VideoListrInteractor is the key requesters ask for, while the object built
     * is a VideoListInteractorImpl.
     */
    @Scope_User
    @Provides
    public VideoListrInteractor providerVideoListrInteractor() {
        return new VideoListInteractorImpl();
    }

    @Scope_User
    @Provides
    public ShortVideoInteractor providerShortVideoInteractor() {
        return new ShortVideoInteractorImpl();
    }

    /**
     * InteractorModule_MovieDetailInteractorFactory calls this method by the name
     * movieDetailInteractor.
     */
    @Scope_User
    @Provides
    public MovieDetailInteractor movieDetailInteractor() {
        return new MovieDetailInteractorImpl();
    }

    @Scope_User
    @Provides
    public ActorInteractor actorInteractor() {
        return new ActorInteractorImpl();
    }

    /**
     * InteractorModule_LoginInteratorFactory calls this method verbatim as loginInterator.
     */
    @Scope_User
    @Provides
    public LoginInteractor loginInterator() {
        return new LoginInteractorImpl();
    }

    /**
     * InteractorModule_BindWxInteratorFactory calls this method by the name bindWxInterator.
     */
    @Scope_User
    @Provides
    public BindWxInteractor bindWxInterator() {
        return new BindWxInteractorImpl();
    }

    @Scope_User
    @Provides
    public CallInteractor callInteractor() {
        return new CallInteractorImpl();
    }

    /**
     * Binds the UserCollectionInteratorImpl class under the UserCollectionInteractor contract.
     */
    @Scope_User
    @Provides
    public UserCollectionInteractor userCollectionInteractor() {
        return new UserCollectionInteratorImpl();
    }

    /**
     * Binds the WatchRecordInteratorImpl class under the WatchRecordInteractor contract.
     */
    @Scope_User
    @Provides
    public WatchRecordInteractor watchRecordInteractor() {
        return new WatchRecordInteratorImpl();
    }

    /**
     * Builds a new WebSocketInteractorImpl with no arguments; the connection setup is not part of
     * this module.
     */
    @Scope_User
    @Provides
    public WebSocketInteractor webSocketInteractor() {
        return new WebSocketInteractorImpl();
    }

    @Scope_User
    @Provides
    public Real4KInteractor real4KInteractor() {
        return new Real4KInteractorImpl();
    }

    /**
     * InteractorModule_DbDeviceListInteractorFactory calls the lower-case name
     * dbDeviceListInteractor, while the contract is DBDeviceListInteractor.
     */
    @Scope_User
    @Provides
    public DBDeviceListInteractor dbDeviceListInteractor() {
        return new DBDeviceListInteractorImpl();
    }

    @Scope_User
    @Provides
    public UploadApkInteractor uploadApkInteractor() {
        return new UploadApkInteractorImpl();
    }

    @Scope_User
    @Provides
    public HotInteractor hotInteractor() {
        return new HotInteractorImpl();
    }

    /**
     * The method name is brandInterator, and any factory that calls it must use that same name.
     */
    @Scope_User
    @Provides
    public BrandInteractor brandInterator() {
        return new BrandInteractorImpl();
    }

    /**
     * This is the last binding, and it keeps the provider prefix like the first group of methods.
     */
    @Scope_User
    @Provides
    public BrandDetailInteractor providerBrandDetailInteractor() {
        return new BrandDetailInteractorImpl();
    }
}
