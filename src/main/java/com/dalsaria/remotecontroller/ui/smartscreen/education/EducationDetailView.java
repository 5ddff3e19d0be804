/*
 * Marker view type; the presenter casts it to SameEducationDetailActivity.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface EducationDetailView extends Viewer {
}
