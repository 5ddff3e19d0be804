/*
 * Declares the screen-level Dagger component that performs field injection into activities,
 * fragments and two services. Each inject overload takes one concrete target type. Dagger fills
 * that object's @Inject members from two sources: the Viewer and Context bindings of ViewerModule,
 * and the interactors UserComponent exposes through its provision methods. A ViewerComponent can
 * therefore be built only once a UserComponent exists and a ViewerModule has been made around a
 * Viewer. The component exposes nothing itself; it only injects, and any request that neither
 * source can satisfy fails at compile time.
 */
package com.dalsaria.remotecontroller.inject.viewer;

import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManageActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllActivity;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivity;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactActivity;
import com.dalsaria.remotecontroller.inject.scope.Scope_Viewer;
import com.dalsaria.remotecontroller.inject.user.UserComponent;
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
import com.dalsaria.remotecontroller.ui.main.app.AppActivity;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.hot.HotMoreActivity;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolActivity;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxActivity;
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
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragment;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;

import dagger.Component;

/**
 * Scope_Viewer differs from the Scope_User on UserComponent, as Dagger requires when one scoped
 * component depends on another. Bindings marked Scope_Viewer are created once per ViewerComponent
 * instance. User-scoped objects arrive through the UserComponent instance given to the builder.
 */
@Scope_Viewer
@Component(dependencies = {UserComponent.class}, modules = {ViewerModule.class})
public interface ViewerComponent {

    // Members injection follows the declared parameter type: a subclass passed here receives only
    // the @Inject members of LoginActivity and its superclasses, not those the subclass adds. The
    // argument is only the target; the Viewer and Context it receives come from this component's
    // ViewerModule, so they match the argument only if that module wraps the same object.
    void inject(LoginActivity loginActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(BindWxActivity bindWxActivity);

    void inject(MainActivity mainActivity);

    // Fragments are injected the same way. The Context a fragment receives is whatever the
    // module's Viewer returns from context(), which need not be the fragment's host if the module
    // wraps some other viewer.
    void inject(MineFragment mineFragment);

    void inject(VipWithControllerActivity vipWithControllerActivity);

    void inject(UserSettingWithControllerActivity userSettingWithControllerActivity);

    void inject(Real4KFragment real4KFragment);

    void inject(ShortVideoFragment shortVideoFragment);

    void inject(RemoteHomeWithControllerActivity remoteHomeWithControllerActivity);

    // The parameter name plays no part in Dagger's work. The overload is chosen by the declared
    // type ControllerActivity, which keeps it distinct from inject(MainActivity).
    void inject(ControllerActivity mainActivity);

    void inject(ControllerSettingActivity mainActivity);

    void inject(MovieDetailWithControllerActivity movieDetailActivity);

    void inject(Cache4KListActivity cache4KListActivity);

    void inject(SearchWithControllerActivity searchActivity);

    void inject(DBDeviceListActivity dbDeviceListActivity);

    void inject(ActorWithControllerActivity actorWithControllerActivity);

    void inject(WatchRecordWithControllerActivity watchRecordActivity);

    void inject(PayResultWithControllerActivity payResultActivity);

    void inject(UserCollectionWithControllerActivity userCollectionWithControllerActivity);

    void inject(UserInfoWithControllerActivity userInfoWithControllerActivity);

    void inject(UserNameActivity userNameActivity);

    // This VideoListFragment is the class imported from ui.main.discovery.video. The class of the
    // same simple name in ui.main.discovery.videolist has its own overload further down.
    void inject(VideoListFragment videoListFragment);

    void inject(AppActivity appActivity);

    void inject(DialogActivity dialogActivity);

    void inject(ChangePhoneWithControllerActivity activity);

    void inject(SameControllerActivity sameControllerActivity);

    void inject(WebViewWithControllerActivity webViewWithControllerActivity);

    void inject(SameUserCenterActivity sameUserCenterActivity);

    void inject(VIPCenterFragment vipCenterFragment);

    // A service is injected in the same way as a screen. Any Viewer or Context it requests comes
    // from the ViewerModule of the component used, and a Context request yields null once that
    // module's viewer has been collected.
    void inject(WebSocketService webSocketService);

    // Dispatch is by the declared type CallActivity; the parameter name does not affect which
    // fields are filled.
    void inject(CallActivity webSocketService);

    void inject(ContactsFragment contactsFragment);

    void inject(RecordFragment recordFragment);

    void inject(ContactsWithControllerActivity contactsActivity);

    void inject(SameControllerSecondActivity sameControllerSecondActivity);

    void inject(VIPCenterRecordFragment vipCenterRecordFragment);

    void inject(SameControllerSecondFragment sameControllerSecondFragment);

    void inject(MovieFilterFragment movieFilterFragment);

    void inject(ControllerLandFragment controllerLandFragment);

    void inject(SameUserInfoActivity sameUserInfoActivity);

    void inject(PhotoAndVideoMessageActivity photoAndVideoMessageActivity);

    void inject(TextMessageActivity textMessageActivity);

    void inject(VoiceMessageActivity voiceMessageActivity);

    void inject(SystemToolActivity systemToolActivity);

    void inject(SameControllerHomeActivity sameControllerHomeActivity);

    void inject(RemoteVideoActivity remoteVideoActivity);

    // Like WebSocketService, UploadService receives Viewer and Context from whichever ViewerModule
    // built this component, not from the service itself.
    void inject(UploadService uploadService);

    void inject(UploadApkActivity uploadApkActivity);

    void inject(TokenExpireDialogActivity tokenExpireDialogActivity);

    void inject(SameActorActivity sameActorActivity);

    void inject(SameVipActivity sameVipActivity);

    void inject(MeetingMainActivity meetingMainActivity);

    void inject(LogoutWithControllerActivity logoutWithControllerActivity);

    void inject(BookActivity bookActivity);

    void inject(SameControllerMovieDetailBoxActivity sameControllerMovieDetailBoxActivity);

    void inject(SameControllerMovieDetailActivity sameControllerMovieDetailActivity);

    void inject(SameGymActivity sameGymActivity);

    void inject(GymGameFragment gymGameFragment);

    void inject(MeetingContactsWithControllerActivity meetingContactsWithControllerActivity);

    void inject(GymTeamFragment gymTeamFragment);

    void inject(SameThemeActivity sameThemeActivity);

    void inject(SameRankActivity sameRankActivity);

    void inject(SameClassificationActivity sameClassificationActivity);

    void inject(SameLargeFragment sameLargeFragment);

    void inject(SameLargeViewPagerActivity sameLargeViewPagerActivity);

    void inject(ToolBoxActivity toolBoxActivity);

    void inject(SameAlbumActivity sameAlbumActivity);

    void inject(JoinActivity joinActivity);

    void inject(SameSearchActivity sameSearchActivity);

    void inject(VideoUserInfoWithControllerActivity videoUserInfoWithControllerActivity);

    void inject(SameEducationDetailActivity activity);

    // DialogManageFragment and ManageDialogFragment are separate types in different packages, each
    // with its own overload and its own set of injected fields.
    void inject(DialogManageFragment dialogManageFragment);

    void inject(RoomActivity roomActivity);

    void inject(LocalContactsWithControllerActivity localContactsWithControllerActivity);

    void inject(MeetingLocalContactsWithControllerActivity meetingLocalContactsWithControllerActivity);

    // Screens of the 3.2.0 graph only; injected through di.ActivityComponent.
    void inject(AppAllActivity target);

    void inject(DiscoveryFragment target);

    void inject(TabMotionHomeFragment target);

    void inject(AppManageActivity target);

    void inject(SpecialManageActivity target);

    void inject(SystemManageActivity target);

    void inject(SpecialAllActivity target);

    void inject(SystemAllActivity target);

    void inject(ManageDialogFragment target);

    void inject(SearchContactActivity target);

    void inject(SearchLocalContactActivity target);

    // The fully qualified type is needed because the simple name VideoListFragment is already
    // bound by an import to the class in ui.main.discovery.video. The two overloads differ only by
    // package.
    void inject(com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment target);

    // A new screen needs an overload like this one. Without it, an inject call with that type
    // either fails to compile or resolves to an overload for a supertype, and the screen's own
    // @Inject fields are then left unset.
    void inject(HotMoreActivity hotMoreActivity);

    // The smart-home screens (older graph: their presenters take interactors of UserComponent).
    void inject(com.dalsaria.remotecontroller.ui.main.device.DeviceListFragment target);

    void inject(com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity target);

    void inject(com.dalsaria.remotecontroller.ui.branddetail.BrandDetailActivity target);

    // Injecting the same object twice reassigns its fields. Unscoped bindings give fresh instances
    // each time, while Scope_Viewer and Scope_User bindings give the same instances as before for
    // the same component.
    void inject(com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingActivity target);
}
