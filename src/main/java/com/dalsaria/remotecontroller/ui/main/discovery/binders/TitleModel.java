/*
 * Carries the heading text that TitleBinder reads directly from the package-private field.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

public class TitleModel {
    String title;

    public TitleModel(String title) {
        this.title = title;
    }
}
