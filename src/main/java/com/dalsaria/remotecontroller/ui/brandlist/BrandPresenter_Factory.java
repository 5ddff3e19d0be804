/*
 * Builds a BrandPresenter in two steps: it constructs the presenter with the Viewer from
 * viewerProvider, then passes it to the members injector, which fills its field-injected
 * dependencies. Each get() call constructs a new presenter; create is a static shortcut for the
 * constructor.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandPresenter_Factory implements Factory<BrandPresenter> {
    private final MembersInjector<BrandPresenter> brandPresenterMembersInjector;
    private final Provider<Viewer> viewerProvider;

    public BrandPresenter_Factory(MembersInjector<BrandPresenter> brandPresenterMembersInjector, Provider<Viewer> viewerProvider) {
        assert brandPresenterMembersInjector != null;
        this.brandPresenterMembersInjector = brandPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public BrandPresenter get() {
        BrandPresenter presenter = new BrandPresenter(viewerProvider.get());
        // Field injection can only follow construction; until this line runs, brandInteractor is
        // still null.
        brandPresenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BrandPresenter> create(MembersInjector<BrandPresenter> brandPresenterMembersInjector, Provider<Viewer> viewerProvider) {
        return new BrandPresenter_Factory(brandPresenterMembersInjector, viewerProvider);
    }
}
