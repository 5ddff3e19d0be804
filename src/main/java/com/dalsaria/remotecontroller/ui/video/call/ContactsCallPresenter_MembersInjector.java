/*
 * Writes the CallApi into a ContactsCallPresenter's package-private callUseCase field after
 * construction, as the factory does.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class ContactsCallPresenter_MembersInjector {


    public static void injectCallUseCase(ContactsCallPresenter instance, CallApi callUseCase) {
        instance.callUseCase = callUseCase;
    }


}
