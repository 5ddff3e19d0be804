/*
 * Declares the presenter and viewer pair for binding a phone number to the current account and for
 * changing it. The presenter takes the phone number and verification code, and the viewer receives
 * success or failure along with show and hide loading calls.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface CheckCodeContract {


    interface IPresenter extends Presenter {


        /**
         * The phone may contain spaces, since the presenter strips them before sending it.
         */
        void requestBindPhone(String phone, String checkCode);

        /**
         *
         * @param token            TOKEN
         * @param phone            手机号
         * @param checkCode        验证码
         * @param prePhone         旧手机号
         */
        void requestChangePhone(String token, String phone, String checkCode, String prePhone);
    }

    interface IViewer extends Viewer {
        void onRequestBindPhoneSuccess();

        void onRequestFailed(String msg);

        void showLoading();

        void disLoading();


    }
}
