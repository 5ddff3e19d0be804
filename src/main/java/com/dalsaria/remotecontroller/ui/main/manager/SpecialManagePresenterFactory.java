package com.dalsaria.remotecontroller.ui.main.manager;

/**
 * Each get() builds a new presenter; no instance is kept.
 */
public final class SpecialManagePresenterFactory implements b.a.b_2<SpecialManagePresenterImpl> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

    public SpecialManagePresenterFactory(javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SpecialManagePresenterImpl get() {
        return createPresenter();

    }

    public SpecialManagePresenterImpl createPresenter() {
        // The view is fetched from the provider at each call.
        return newInstance(viewProvider.get());
    }


    public static SpecialManagePresenterImpl newInstance(com.allalor.a.a.c.a_2 view) {
        return new SpecialManagePresenterImpl(view);
    }
}
