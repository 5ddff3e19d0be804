/*
 * Sets a HotMorePresenter's interactor field from a provider. The factory calls this right after
 * constructing a presenter, and each injection makes a fresh get() on the provider.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMorePresenter_MembersInjector implements MembersInjector<HotMorePresenter> {
    private final Provider<HotInteractor> hotInteractorProvider;

    public HotMorePresenter_MembersInjector(Provider<HotInteractor> hotInteractorProvider) {
        // The assert check runs only when Java assertions are enabled.
        assert hotInteractorProvider != null;
        this.hotInteractorProvider = hotInteractorProvider;
    }

    public static MembersInjector<HotMorePresenter> create(Provider<HotInteractor> hotInteractorProvider) {
        return new HotMorePresenter_MembersInjector(hotInteractorProvider);
    }

    @Override
    public void injectMembers(HotMorePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the package-visible field directly, so the field must not be private.
            instance.hotInteractor = this.hotInteractorProvider.get();
        }
    }

    /**
     * Does the same assignment without the null check, for callers that inject a single field.
     */
    public static void injectHotInteractor(HotMorePresenter instance, Provider<HotInteractor> hotInteractorProvider) {
        instance.hotInteractor = hotInteractorProvider.get();
    }
}
