package com.dalsaria.remotecontroller.ui.main.manager;

/**
 * Each get() builds a new presenter; no instance is kept.
 */
public final class SystemManagePresenterFactory implements b.a.b_2<SystemManagePresenterImpl> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

    public SystemManagePresenterFactory(javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SystemManagePresenterImpl get() {
        return createPresenter();
    }

    public SystemManagePresenterImpl createPresenter() {
        // The view is fetched from the provider at each call.
        return newInstance(viewProvider.get());
    }


    public static SystemManagePresenterImpl newInstance(com.allalor.a.a.c.a_2 view) {
        return new SystemManagePresenterImpl(view);
    }
}
