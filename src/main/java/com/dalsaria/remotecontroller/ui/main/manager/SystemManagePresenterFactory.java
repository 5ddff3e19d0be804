/*
 * Builds SystemManagePresenterImpl instances for dagger: get() goes through createPresenter(),
 * which takes a viewer from the provider and passes it to newInstance().
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public final class SystemManagePresenterFactory implements dagger.internal.Factory<SystemManagePresenterImpl> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    public SystemManagePresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SystemManagePresenterImpl get() {
        return createPresenter();
    }

    /**
     * Nothing is cached, so every call asks the provider again and returns a new presenter.
     */
    public SystemManagePresenterImpl createPresenter() {
        return newInstance(viewProvider.get());
    }


    public static SystemManagePresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SystemManagePresenterImpl(view);
    }
}
