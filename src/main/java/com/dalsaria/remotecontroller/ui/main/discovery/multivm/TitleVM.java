/*
 * Holds a section heading string that TitleVMViewBinder writes into its text view.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

public class TitleVM {
    String title;
    public TitleVM(String title){
        this.title=title;
    }
}
