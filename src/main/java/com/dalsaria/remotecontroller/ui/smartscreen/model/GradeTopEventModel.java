/*
 * Wraps one GradeTopModel in a serializable holder. The constructor supplies it, and the setter
 * can replace it afterwards.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class GradeTopEventModel implements Serializable {

    private GradeTopModel gradeTopModel;

    public GradeTopEventModel(GradeTopModel gradeTopModel) {
        this.gradeTopModel = gradeTopModel;
    }

    public GradeTopModel getGradeTopModel() {
        return gradeTopModel;
    }

    public void setGradeTopModel(GradeTopModel gradeTopModel) {
        this.gradeTopModel = gradeTopModel;
    }
}
