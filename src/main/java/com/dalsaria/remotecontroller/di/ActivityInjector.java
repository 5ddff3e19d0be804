/*
 * Declares a void inject overload for each service, activity and fragment type listed below, so
 * one object can take all of these targets. The methods return nothing, so any effect shows up on
 * the passed object or in the implementer. Java picks the overload from the argument's
 * compile-time type, not its runtime class. The interface has no default methods, so each new
 * overload must also be written in every implementing class.
 */
package com.dalsaria.remotecontroller.di;

import com.dalsaria.remotecontroller.service.upload.UploadService;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerLandFragment;
import com.dalsaria.remotecontroller.ui.control.ControllerSettingActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNameActivity;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymTeamFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterRecordFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragment;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragment;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivity;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactActivity;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;

/**
 * When one listed type extends another listed type, an argument of the subtype goes to the
 * subtype's overload, because Java picks the most specific applicable method.
 */
public interface ActivityInjector {

    /**
     * A subclass of a listed type that has no overload of its own binds to the overload of its
     * nearest listed supertype, so it gets only what that overload does.
     */
    void inject(UploadService service);

    /**
     * A bare null argument matches every overload and is rejected by the compiler as ambiguous; a
     * null held in a typed variable selects that type's overload.
     */
    void inject(WebSocketService service);

    /**
     * Activities and fragments follow the two services; they are grouped by UI package, and the
     * grouping does not affect how calls resolve.
     */
    void inject(ActorWithControllerActivity actorWithControllerActivity);

    void inject(WebViewWithControllerActivity webViewWithControllerActivity);

    void inject(Cache4KListActivity cache4KListActivity);

    /**
     * The controller activity and the controller fragment have separate overloads, so handling one
     * does not handle the other; each instance needs its own call.
     */
    void inject(ControllerActivity controllerActivity);

    void inject(ControllerSettingActivity controllerSettingActivity);

    void inject(ControllerLandFragment controllerLandFragment);

    /**
     * A method reference such as ActivityInjector::inject compiles only when the target functional
     * interface fixes its parameter to one of these types; otherwise it is ambiguous.
     */
    void inject(DBDeviceListActivity dbDeviceListActivity);

    void inject(MovieDetailWithControllerActivity movieDetailWithControllerActivity);

    void inject(DialogActivity dialogActivity);

    void inject(TokenExpireDialogActivity tokenExpireDialogActivity);

    void inject(LoginActivity loginActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(BindWxActivity bindWxActivity);

    void inject(MainActivity mainActivity);

    void inject(AppAllActivity appAllActivity);

    void inject(ChangePhoneWithControllerActivity changePhoneWithControllerActivity);

    void inject(UserCollectionWithControllerActivity userCollectionWithControllerActivity);

    /**
     * The discovery, short-video, video-list and home fragments each have their own overload, so
     * every fragment instance must be passed separately.
     */
    void inject(DiscoveryFragment discoveryFragment);

    void inject(ShortVideoFragment shortVideoFragment);

    void inject(VideoListFragment videoListFragment);

    void inject(TabMotionHomeFragment tabMotionHomeFragment);

    void inject(LogoutWithControllerActivity logoutWithControllerActivity);

    void inject(AppManageActivity appManageActivity);

    void inject(SpecialManageActivity specialManageActivity);

    void inject(SystemManageActivity systemManageActivity);

    /**
     * The three message-board screens each have an overload; adding another screen type means a
     * new method here and an implementation in every implementer.
     */
    void inject(PhotoAndVideoMessageActivity photoAndVideoMessageActivity);

    void inject(TextMessageActivity textMessageActivity);

    void inject(VoiceMessageActivity voiceMessageActivity);

    void inject(MineFragment mineFragment);

    void inject(VipWithControllerActivity vipWithControllerActivity);

    void inject(UserSettingWithControllerActivity userSettingWithControllerActivity);

    void inject(SpecialAllActivity specialAllActivity);

    void inject(SystemAllActivity systemAllActivity);

    void inject(UserInfoWithControllerActivity userInfoWithControllerActivity);

    void inject(UserNameActivity userNameActivity);

    void inject(WatchRecordWithControllerActivity watchRecordWithControllerActivity);

    void inject(PayResultWithControllerActivity payResultWithControllerActivity);

    void inject(RemoteHomeWithControllerActivity remoteHomeWithControllerActivity);

    void inject(SearchWithControllerActivity searchWithControllerActivity);

    /**
     * The SameController screens and their fragments start here; each class in these packages has
     * its own overload rather than a shared supertype.
     */
    void inject(SameControllerActivity sameControllerActivity);

    void inject(SameControllerHomeActivity sameControllerHomeActivity);

    void inject(SameActorActivity sameActorActivity);

    void inject(SameAlbumActivity sameAlbumActivity);

    void inject(SameControllerMovieDetailActivity sameControllerMovieDetailActivity);

    void inject(SameControllerMovieDetailBoxActivity sameControllerMovieDetailBoxActivity);

    void inject(SameEducationDetailActivity sameEducationDetailActivity);

    /**
     * The two gym fragments are separate overloads, so passing one leaves the other and
     * SameGymActivity untouched.
     */
    void inject(GymGameFragment gymGameFragment);

    void inject(GymTeamFragment gymTeamFragment);

    void inject(SameGymActivity sameGymActivity);

    void inject(SameLargeFragment sameLargeFragment);

    void inject(SameLargeViewPagerActivity sameLargeViewPagerActivity);

    void inject(SameRankActivity sameRankActivity);

    void inject(SameSearchActivity sameSearchActivity);

    void inject(MovieFilterFragment movieFilterFragment);

    void inject(SameClassificationActivity sameClassificationActivity);

    void inject(SameControllerSecondActivity sameControllerSecondActivity);

    void inject(SameControllerSecondFragment sameControllerSecondFragment);

    void inject(SameThemeActivity sameThemeActivity);

    void inject(SameUserCenterActivity sameUserCenterActivity);

    void inject(SameUserInfoActivity sameUserInfoActivity);

    void inject(VIPCenterFragment vIPCenterFragment);

    /**
     * The parameter here is spelled the same as its type. Interface parameter names only document
     * the method, and implementations may choose their own.
     */
    void inject(VIPCenterRecordFragment VIPCenterRecordFragment);

    void inject(SameVipActivity sameVipActivity);

    void inject(UploadApkActivity uploadApkActivity);

    /**
     * If an overload is removed, calls that passed that type either bind to another overload for a
     * listed supertype or stop compiling, so check every caller.
     */
    void inject(ManageDialogFragment manageDialogFragment);

    void inject(CallActivity callActivity);

    void inject(ContactsFragment contactsFragment);

    void inject(ContactsWithControllerActivity contactsWithControllerActivity);

    void inject(LocalContactsWithControllerActivity localContactsWithControllerActivity);

    void inject(RecordFragment recordFragment);

    void inject(SearchContactActivity searchContactActivity);

    void inject(SearchLocalContactActivity searchLocalContactActivity);

    /**
     * MeetingMainActivity and BookActivity share the parameter name meetingBookActivity. Names
     * play no part in choosing a method, so only the types tell these overloads apart.
     */
    void inject(MeetingMainActivity meetingBookActivity);

    void inject(BookActivity meetingBookActivity);

    void inject(MeetingContactsWithControllerActivity meetingContactsWithControllerActivity);

    void inject(MeetingLocalContactsWithControllerActivity meetingLocalContactsWithControllerActivity);

    void inject(JoinActivity meetingJoinActivity);

    /**
     * RoomActivity reuses the parameter name of the JoinActivity overload above; as with the
     * meeting pair, only the declared type decides which method a call reaches.
     */
    void inject(RoomActivity meetingJoinActivity);

    void inject(RemoteVideoActivity remoteVideoActivity);

    /**
     * The last overload; the order of declarations has no effect on which method a call selects.
     */
    void inject(VideoUserInfoWithControllerActivity videoUserInfoWithControllerActivity);

}
