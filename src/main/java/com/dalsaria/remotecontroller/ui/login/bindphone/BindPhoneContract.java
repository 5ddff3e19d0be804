/*
 * MVP contract for binding a phone. The viewer only shows and hides loading, and the presenter's
 * requestCode takes a phone number plus two separate code strings.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface BindPhoneContract {
    interface IViewer extends Viewer {
        /**
         * show loading view
         */
        void showLoading();

        /**
         * dis loading view
         */
        void disLoading();
    }


    interface IPresenter extends Presenter {

        //绑定手机
        void requestCode(String phone, String code, String vcode);
    }

}
