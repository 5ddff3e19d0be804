package com.dalsaria.remotecontroller.ui.dialog;

import com.allalor.mvp.library.view.BaseView;

/**
 * View contract adding nothing beyond BaseView.
 */
public interface DialogHostView extends BaseView {
    
}
