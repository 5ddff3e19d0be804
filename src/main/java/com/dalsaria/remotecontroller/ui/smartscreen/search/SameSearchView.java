package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.allalor.mvp.core.view.BaseView;

/**
 * View contract for the search screen; it adds nothing to BaseView.
 */
public interface SameSearchView extends BaseView {
}
