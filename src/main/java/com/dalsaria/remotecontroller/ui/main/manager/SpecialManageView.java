package com.dalsaria.remotecontroller.ui.main.manager;

/**
 * Declares no members of its own beyond what it extends.
 */
public interface SpecialManageView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
