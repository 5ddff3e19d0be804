/*
 * Defines the MVP contract for the user info screen: the presenter loads user data and address
 * options, modifies fields and uploads an image, while the view receives the user data, the
 * address lists or a failure message.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.HashMap;
import java.util.List;

public interface UserInfoContract {

    interface IPresenter extends Presenter {
        void requestUserInfo();

        void requestAddress();

        void requestModifyUserInfo(String token, HashMap<String, String> params);

        void requestUploadImg(String localImgUrl);
    }

    interface IViewer extends Viewer {
        void onGetUserInfo(UserData userData);

        /**
         * Each list tier nests one level deeper than the one before it.
         */
        void onRequestAddress(List<String> provinceNames, List<List<String>> cityNames, List<List<List<String>>> areaNames);

        void onRequestUserInfoFailed(String message);
    }

}
