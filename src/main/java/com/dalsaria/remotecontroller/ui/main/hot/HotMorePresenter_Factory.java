/*
 * Creates HotMorePresenter instances. get() builds the presenter with a Viewer from the provider,
 * then hands it to the members injector to fill its injected fields.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotMorePresenter_Factory implements Factory<HotMorePresenter> {
    private final MembersInjector<HotMorePresenter> hotMorePresenterMembersInjector;

    private final Provider<Viewer> viewerProvider;

    public HotMorePresenter_Factory(
            MembersInjector<HotMorePresenter> hotMorePresenterMembersInjector, Provider<Viewer> viewerProvider) {
        // The assert checks run only when Java assertions are enabled.
        assert hotMorePresenterMembersInjector != null;
        this.hotMorePresenterMembersInjector = hotMorePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public HotMorePresenter get() {
        // The constructor runs before field injection, so hotInteractor is still null inside the
        // constructor and is set only by the next line.
        HotMorePresenter presenter = new HotMorePresenter(viewerProvider.get());
        hotMorePresenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HotMorePresenter> create(
            MembersInjector<HotMorePresenter> hotMorePresenterMembersInjector,
            Provider<Viewer> viewerProvider) {
        // A static shortcut that wraps the given injector and provider in a new factory.
        return new HotMorePresenter_Factory(hotMorePresenterMembersInjector, viewerProvider);
    }
}
