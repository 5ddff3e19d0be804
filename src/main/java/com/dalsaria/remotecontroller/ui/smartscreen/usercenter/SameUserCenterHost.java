package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.allalor.mvp.core.viewer.BaseView;

/**
 * View side of the user center; it adds nothing to BaseView.
 */
public interface SameUserCenterHost extends BaseView {
}
