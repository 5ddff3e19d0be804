/*
 * Serializable status record made of an id, a class simple name and a front flag. The flag is
 * false and the name null until their setters are called. Nothing here checks how the three values
 * relate to one another.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class OSStatusModel implements Serializable {
    private int id;
    private String classSimpleName;
    private boolean isFront;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassSimpleName() {
        return classSimpleName;
    }

    public void setClassSimpleName(String classSimpleName) {
        this.classSimpleName = classSimpleName;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }
}
