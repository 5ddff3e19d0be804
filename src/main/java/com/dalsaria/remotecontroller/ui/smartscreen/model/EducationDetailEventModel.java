/*
 * Wraps one EducationDetailModel in a serializable holder so the playback detail state can be
 * passed as a single object. The setter can replace the wrapped model after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class EducationDetailEventModel implements Serializable {

    private EducationDetailModel educationDetailModel;

    public EducationDetailEventModel(EducationDetailModel educationDetailModel) {
        this.educationDetailModel = educationDetailModel;
    }

    public EducationDetailModel getEducationDetailModel() {
        return educationDetailModel;
    }

    public void setEducationDetailModel(EducationDetailModel educationDetailModel) {
        this.educationDetailModel = educationDetailModel;
    }
}
