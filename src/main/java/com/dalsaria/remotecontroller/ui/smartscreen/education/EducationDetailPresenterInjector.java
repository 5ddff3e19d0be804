/*
 * Sets the activity's presenter field directly; that field is package-private, so this class has
 * to stay in the same package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.allalor.mvp.core.injector.MembersInjector;

public final class EducationDetailPresenterInjector implements MembersInjector<SameEducationDetailActivity> {

    public static void injectPresenter(SameEducationDetailActivity target, EducationDetailPresenter presenter) {
        target.presenter = presenter;
    }
}
