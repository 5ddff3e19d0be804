/*
 * Declares the two sides of a meeting screen that works with local contacts. The presenter takes
 * requests to load contacts, check whether a mobile number is online, send invitations and search
 * locally. The viewer exposes callbacks for those results, its current contact list and a loading
 * indicator.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.content.Context;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingUserStatusModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface MeetingLocalCallContract {
    interface IViewer extends Viewer {
        void onResponseAllContact(List<ContactModel> contacts);

        void onRequestUserStatus(MeetingUserStatusModel statusModel);

        /**
         * Lets a caller read back the contact list the view currently holds.
         */
        List<ContactModel> onReturnList();

        void onResponseSearchLocal(List<ContactModel> contacts);

        void showLoading();

        void disLoading();
    }

    interface IPresenter extends Presenter {
        void requestAllContacts(Context context);

        void requestUserOnLine(String mobile);

        void requestInviteMeeting(String mobile, String nickName, String repTag);

        void requestMessageInviteMeeting(String mobile, String nickname, String roomId);

        void requestInviteRegister(String mobile);

        /**
         * The contacts to search are passed in by the caller rather than kept by the presenter.
         */
        void requestSearchLocal(final String number, final List<ContactModel> contacts);
    }
}
