/*
 * Sets a BrandPresenter's brandInteractor field from a provider, which is asked for a value on
 * each injectMembers call. injectMembers rejects a null presenter with a NullPointerException,
 * while the static injectBrandInterator makes the same assignment without that check. Sharing the
 * presenter's package lets this class assign the package-private field directly.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandPresenter_MembersInjector implements MembersInjector<BrandPresenter> {
    private final Provider<BrandInteractor> brandInteratorProvider;

    public BrandPresenter_MembersInjector(Provider<BrandInteractor> brandInteratorProvider) {
        // Takes effect only when assertions are enabled.
        assert brandInteratorProvider != null;
        this.brandInteratorProvider = brandInteratorProvider;
    }

    @Override
    public void injectMembers(BrandPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.brandInteractor = this.brandInteratorProvider.get();
        }
    }

    public static MembersInjector<BrandPresenter> create(Provider<BrandInteractor> brandInteratorProvider) {
        return new BrandPresenter_MembersInjector(brandInteratorProvider);
    }

    public static void injectBrandInterator(BrandPresenter instance, Provider<BrandInteractor> brandInteratorProvider) {
        instance.brandInteractor = brandInteratorProvider.get();
    }
}
