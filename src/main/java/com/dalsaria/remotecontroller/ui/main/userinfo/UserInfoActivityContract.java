package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvp.base.view.BaseView;

/**
 * Declares nothing of its own. All view methods come from BaseView.
 */
public interface UserInfoActivityContract extends BaseView {

}
