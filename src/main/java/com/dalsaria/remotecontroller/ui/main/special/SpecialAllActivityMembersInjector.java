package com.dalsaria.remotecontroller.ui.main.special;

public final class SpecialAllActivityMembersInjector implements b.a_2<SpecialAllActivity> {

    public static void injectPresenter(SpecialAllActivity instance, SpecialAllPresenter presenter) {
        instance.presenter = presenter;
    }
}
