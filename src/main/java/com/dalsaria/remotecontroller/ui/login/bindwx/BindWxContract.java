/*
 * MVP contract for binding WeChat. The presenter receives an openId and a unionId. The viewer
 * toggles loading and is notified when binding ends, with no result value passed.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface BindWxContract {

    interface IBindWxViewer extends Viewer {

        void showLoading();

        void disLoading();

        /**
         * 绑定微信结果
         */
        void onBindWxResult();

    }


    interface IBindWxPresenter extends Presenter {

        //绑定微信
        void onBindWx(String openId, String unionId);

    }

}
