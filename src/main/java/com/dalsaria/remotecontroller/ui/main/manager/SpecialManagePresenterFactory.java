/*
 * Builds SpecialManagePresenterImpl instances for dagger: get() goes through createPresenter(),
 * which takes a viewer from the provider and passes it to newInstance().
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public final class SpecialManagePresenterFactory implements dagger.internal.Factory<SpecialManagePresenterImpl> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    public SpecialManagePresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SpecialManagePresenterImpl get() {
        return createPresenter();

    }

    /**
     * Nothing is cached, so every call asks the provider again and returns a new presenter.
     */
    public SpecialManagePresenterImpl createPresenter() {
        return newInstance(viewProvider.get());
    }


    public static SpecialManagePresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SpecialManagePresenterImpl(view);
    }
}
