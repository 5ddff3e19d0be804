package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.allalor.mvp.base.viewer.BaseView;

/**
 * Marker view interface. BindWxPresenter casts it to BindWxActivity.
 */
public interface BindWxView extends BaseView {
}
