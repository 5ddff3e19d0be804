/*
 * Declares presenter operations for a contacts screen: loading device contacts, checking or
 * inviting a user by phone, sending channel invitations with or without a check, and filtering
 * contact models by a query.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

public interface ContactsContract2 extends com.allalor.mvparchitecture.library.presenter.Presenter {
    void loadLocalContacts(android.content.Context context);

    void inviteUser(String phone);

    void loadUserStatus(String phone);

    void sendInvitation(String mobile, String channelNo, String type);

    void sendInvitationAfterCheck(String mobile, String channelNo, String type);

    void searchContacts(String query, java.util.List<com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel> contactModels);
}
