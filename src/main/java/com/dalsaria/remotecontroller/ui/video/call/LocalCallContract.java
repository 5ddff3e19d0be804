/*
 * Declares the contract for the local contacts screen: the presenter loads contacts through an
 * Android Context, filters a supplied ContactModel list, sends invites and checks online state,
 * while the viewer receives ContactModel lists, a DBCallOnLineStatus result and loading show or
 * hide calls.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.content.Context;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface LocalCallContract {

    interface IPresenter extends Presenter {

        void requestAllContacts(Context c);

        /**
         * The list to search is passed in by the caller, for example the one obtained from the
         * viewer's onReturnList, and the viewer receives the matches through
         * onResponseSearchLocal.
         */
        void requestSearchLocal(String keyword, List<ContactModel> list);

        void requestInviteRegister(String num);

        void requestUserOnLine(String num, String userId);

        /**
         * Takes the same number and user id pair as requestUserOnLine; the viewer receives its
         * result through onResponseOnLineStatus.
         */
        void requestOnLineStatus(String num, String userId);



    }

    interface IViewer extends Viewer {

        void showLoading();

        void disLoading();

        void onResponseOnLineStatus(DBCallOnLineStatus bean);

        void onResponseAllContact(List<ContactModel> list);

        void onResponseSearchLocal(List<ContactModel> list);

        List<ContactModel> onReturnList();
    }

}
