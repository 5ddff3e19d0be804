/*
 * Creates a ContactsCallPresenter on each get call. The view from viewProvider is passed to the
 * constructor, then the CallApi from callUseCaseProvider is written into the new presenter through
 * the members injector. Both providers are queried once per created presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class ContactsCallPresenter_Factory
        implements dagger.internal.Factory<ContactsCallPresenter> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private javax.inject.Provider<CallApi> callUseCaseProvider;

    @Override
    public ContactsCallPresenter get() {
        return createPresenter();
    }

    public ContactsCallPresenter createPresenter() {
        ContactsCallPresenter instance = (newInstance(viewProvider.get()));
        ContactsCallPresenter_MembersInjector.injectCallUseCase(instance, callUseCaseProvider.get());
        return instance;
    }


    public static ContactsCallPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new ContactsCallPresenter(view);
    }

}
