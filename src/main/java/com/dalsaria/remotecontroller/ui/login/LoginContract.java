package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.leradbase.user_data.entity.User;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * 类描述：登录
 *
 */
public interface LoginContract {


    /**
     * Implemented by the login screen; the presenter casts its viewer to LoginActivity and calls
     * it only while its weak reference still holds it.
     */
    interface ILoginViewer extends Viewer {

        /**
         *          获取验证码结果
         * @param isSuc     true 成功   false 失败
         * @param message   消息提示
         */
        void gainCodeResult(boolean isSuc,String message);

        //显示加载框
        void showLoading();
        //取消加载框
        void disLoading();

        /**
         * Called when phone login reports needBindWeChat equal to 1; bindSign comes from that
         * response.
         */
        void toBindWx(String bindSign);

        /**
         * Called after WeChat login when the returned user has no mobile number.
         */
        void toBindPhone(User user);
    }

    interface ILoginPresenter extends Presenter {

        //获取短信验证码

        /**
         * @param phone     用户输入的手机号
         */
        void gainCode(String phone);

        /**
         * @param phone     用户输入的手机号
         * @param code      用户输入的验证码
         */
        void doLogin(String phone,String code);

        /**
         *          微信登陆
         */
        void wxLogin(String wxCode);

        /**
         *             请求隐私协议
         */
        void requestProtocol();
    }

}
