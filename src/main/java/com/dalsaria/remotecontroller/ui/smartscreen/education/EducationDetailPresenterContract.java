/*
 * Marker contract for the presenter; it declares nothing beyond Presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface EducationDetailPresenterContract extends Presenter {

}
