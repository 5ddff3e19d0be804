/*
 * Fills the sameEducationPresenter field of a SameEducationDetailActivity from a Provider.
 * injectMembers takes one presenter from the provider on each call and passes it to the static
 * injectSameEducationPresenter, which does the plain field write. create is a static shortcut for
 * the constructor.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameEducationDetailActivity_MembersInjector
        implements MembersInjector<SameEducationDetailActivity> {
    private final Provider<SameEducationPresenter> sameEducationPresenterProvider;

    public SameEducationDetailActivity_MembersInjector(
            Provider<SameEducationPresenter> sameEducationPresenterProvider) {
        this.sameEducationPresenterProvider = sameEducationPresenterProvider;
    }

    public static MembersInjector<SameEducationDetailActivity> create(
            Provider<SameEducationPresenter> sameEducationPresenterProvider) {
        return new SameEducationDetailActivity_MembersInjector(
                sameEducationPresenterProvider);
    }

    /**
     * The provider is asked again on every call, so whether two activities share a presenter
     * depends only on how that provider is scoped.
     */
    @Override
    public void injectMembers(SameEducationDetailActivity instance) {
        injectSameEducationPresenter(instance, sameEducationPresenterProvider.get());
    }

    /**
     * Writes the field directly, so the activity's field must stay visible to this package.
     */
    public static void injectSameEducationPresenter(
            SameEducationDetailActivity instance, SameEducationPresenter sameEducationPresenter) {
        instance.sameEducationPresenter = sameEducationPresenter;
    }
}
