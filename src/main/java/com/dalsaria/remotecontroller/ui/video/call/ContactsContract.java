/*
 * Declares the contract between the contacts presenter and its view: the presenter takes requests
 * to load, search, invite and check users, and the viewer receives CallContactInfo lists and
 * loading show or hide calls.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface ContactsContract {

    interface IPresenter extends Presenter {

        void requestData();

        void requestAllContacts();

        void requestSearchAccount(String keyword);

        void requestInviteRegister(String num);

        void requestUserInfo(String userId);

        void requestUserOnLine(String num, String userId);

    }

    interface IViewer extends Viewer {

        void showLoading();

        void disLoading();

        void onResponseContacts(List<CallContactInfo> list);

        void onResponseUpdate();

        void onResponseSearch(List<CallContactInfo> list);

        void onResponseInvite(String num);

        /**
         * Hands the presenter a list of CallContactInfo held on the view side, in the same element
         * type that onResponseContacts and onResponseSearch deliver.
         */
        List<CallContactInfo> onReturnList();
    }

}
