/*
 * Wires presenters into views (activities and fragments) and into two services, one scope per
 * activity. Each public inject(...) forwards to a private helper. The helper builds a presenter
 * from the value ActivityProvider.provideActivity returns for the held ActivityReference, sets
 * that presenter's members from ProviderComponent accessors, and then hands it to the view.
 * Instances come only from Builder, which needs both an ActivityReference and a ProviderComponent
 * before build(). Nothing is cached, so every getter call makes a new presenter and no two views
 * injected here share one. Each accessor result is null-checked, and a null stops injection with a
 * NullPointerException.
 */
package com.dalsaria.remotecontroller.di;

import com.dalsaria.remotecontroller.component.ProviderComponent;
import com.dalsaria.remotecontroller.service.upload.UploadService;
import com.dalsaria.remotecontroller.service.upload.UploadServiceMembersInjector;
import com.dalsaria.remotecontroller.service.upload.UploadTask;
import com.dalsaria.remotecontroller.service.upload.UploadTaskFactory;
import com.dalsaria.remotecontroller.service.upload.UploadTaskMembersInjector;
import com.dalsaria.remotecontroller.service.websocket.WebSocketPresenter;
import com.dalsaria.remotecontroller.service.websocket.WebSocketPresenterFactory;
import com.dalsaria.remotecontroller.service.websocket.WebSocketPresenterMembersInjector;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.service.websocket.WebSocketServiceMembersInjector;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenter;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenterFactory;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenterInjector;
import com.dalsaria.remotecontroller.ui.actor.ActorRepositoryInjector;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter_Factory;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;
import com.dalsaria.remotecontroller.ui.cache.CacheListActivityInjector;
import com.dalsaria.remotecontroller.ui.cache.CacheListPresenterFactory;
import com.dalsaria.remotecontroller.ui.cache.CacheListPresenterImpl;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerLandFragment;
import com.dalsaria.remotecontroller.ui.control.ControllerLandFragmentMembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenter;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenterFactory;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerSettingActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDevicePresenter;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDevicePresenter_Factory;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDevicePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailActivityInjector;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailLoader;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailLoaderFactory;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailLoaderInjector;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.dialog.JoinMeetingPresenter;
import com.dalsaria.remotecontroller.ui.dialog.JoinMeetingPresenterFactory;
import com.dalsaria.remotecontroller.ui.dialog.JoinMeetingPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivityInjector;
import com.dalsaria.remotecontroller.ui.login.LoginPresenter;
import com.dalsaria.remotecontroller.ui.login.LoginPresenterFactory;
import com.dalsaria.remotecontroller.ui.login.LoginPresenterInjector;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenterFactory;
import com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenterInjector;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivityInjector;
import com.dalsaria.remotecontroller.ui.main.MainPresenter;
import com.dalsaria.remotecontroller.ui.main.MainPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.MainPresenterInjector;
import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity;
import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.app.AppAllPresenterImpl;
import com.dalsaria.remotecontroller.ui.main.app.AppAllPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.main.app.AppAllPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenter;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.home.TabHomePresenter;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenter;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.manager.AppManagePresenter;
import com.dalsaria.remotecontroller.ui.main.manager.AppManagePresenterFactory;
import com.dalsaria.remotecontroller.ui.main.manager.ManageMembersInjector;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManageActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManagePresenterFactory;
import com.dalsaria.remotecontroller.ui.main.manager.SpecialManagePresenterImpl;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManageActivity;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManageActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManagePresenterFactory;
import com.dalsaria.remotecontroller.ui.main.manager.SystemManagePresenterImpl;
import com.dalsaria.remotecontroller.ui.main.messageboard.MessageBoardPresenter;
import com.dalsaria.remotecontroller.ui.main.messageboard.MessageBoardPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.messageboard.MessageBoardPresenterInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivityInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivityInjector;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragmentInjector;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenterImpl;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenterImplFactory;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenterImplInjector;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenter;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenter;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllPresenter;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoPresenter;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNameActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNameActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNamePresenter;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNamePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserNamePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenterImpl;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragmentMembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenterImpl;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemoteActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomePresenterImpl;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemotePresenterFactory;
import com.dalsaria.remotecontroller.ui.remote.RemotePresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.search.SearchActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.search.SearchPresenterFactory;
import com.dalsaria.remotecontroller.ui.search.SearchPresenterImpl;
import com.dalsaria.remotecontroller.ui.search.SearchPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SmartScreenPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.SmartScreenPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.MovieDetailPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.MovieDetailPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.MovieDetailPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.education.EducationDetailPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.education.EducationDetailPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.education.EducationDetailPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.education.EducationDetailPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragmentInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymListPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymListPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymListPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymTeamFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymTeamFragmentInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivityInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymMenuPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymMenuPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymMenuPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.RankPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.RankPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.RankPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivityInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragmentInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivityInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerActivityPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerActivityPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerActivityPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerFragmentPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerFragmentPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivityInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragmentInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SecondVideoPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SecondVideoPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SecondVideoPresenterInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenterImplFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenterImplMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.UserInfoPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.UserInfoPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterRecordFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VipCenterFragmentMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VipCenterPresenterImpl;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VipCenterPresenterImplFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VipCenterPresenterImplMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VipCenterRecordFragmentMembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivityInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenter;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenterFactory;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenter;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenterInjector2;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsCallPresenter;
import com.dalsaria.remotecontroller.ui.video.call.ContactsCallPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.ContactsCallPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragment;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragmentInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenter;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivityInjector;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsActivityInjector;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsPresenter;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragment;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragmentMembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivity;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactPresenter;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactActivity;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactActivityInjector;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactPresenter;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.manage.ManagePresenter;
import com.dalsaria.remotecontroller.ui.video.manage.ManagePresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.manage.ManagePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenterImpl;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenterInjector2;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivityInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsActivityInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter2;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.CallServiceInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivityPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivityPresenterInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivityMembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivityInjector;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenter;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoActivityInjector;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenter;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenterMembersInjector;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;

public final class ActivityComponent implements ActivityInjector {
    /**
     * The reference every presenter factory receives, through ActivityProvider.provideActivity, as
     * its sole constructor input. It is fixed for the life of this object, so every presenter
     * built here targets the same reference.
     */
    private final ActivityReference component;
    /**
     * Source of every repository, store and client set into presenters. Each accessor is called
     * afresh on every injection and the result is never stored here, so whether repeat calls
     * return the same object is decided by ProviderComponent, not by this class.
     */
    private final ProviderComponent dependencies;

    /**
     * Private, so Builder.build is the only way to make one. It assumes both arguments have
     * already passed the Builder's null and presence checks, and it does not check them again.
     */
    private ActivityComponent(ActivityReference reference,
            ProviderComponent dependenciesParam) {
        this.component = reference;
        this.dependencies = dependenciesParam;

    }

    /**
     * Returns a new, empty Builder on each call. Both activityReference(...) and
     * builder(ProviderComponent) must be called on it before build(), or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    private AppAllPresenterImpl getAppPresenter() {
        // Two steps in a fixed order: the factory constructs the presenter from the activity
        // value, then injectAppPresenter sets its one member. The presenter's constructor runs
        // before that member exists, so it cannot use it. Each call returns a new presenter.
        return injectAppPresenter(
                AppAllPresenterImpl_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SystemManagePresenterImpl getManagePresenter() {
        // Unlike most getters here, the factory result is returned as is. No member injection
        // follows and ProviderComponent is not read, so the presenter's only input is the activity
        // value.
        return SystemManagePresenterFactory.newInstance(ActivityProvider.provideActivity(component));
    }

    private AppManagePresenter getAppManagePresenter() {
        // This factory is reached through newPresenter rather than newInstance. Its result then
        // passes through injectAppManagePresenter, which sets a single member through
        // ManageMembersInjector.
        return injectAppManagePresenter(AppManagePresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SpecialManagePresenterImpl getSpecialManagePresenter() {
        // This is one of four getters, with getManagePresenter, getCachePresenter and
        // getSmartScreenPresenter, that skip member injection. Adding a member to
        // SpecialManagePresenterImpl would need a new inject helper wired in here.
        return SpecialManagePresenterFactory.newInstance(ActivityProvider.provideActivity(component));
    }


    private TabHomePresenter getHomePresenter() {
        // The factory class is TabMotionHomePresenter_Factory, while the declared type is
        // TabHomePresenter. injectTabHomePresenter then sets four members, so a single call reads
        // four ProviderComponent accessors.
        return injectTabHomePresenter(
                TabMotionHomePresenter_Factory.newInstance(
                        ActivityProvider.provideActivity(component)));
    }

    private SearchLocalContactPresenter getSearchLocalContactPresenter() {
        // Builds a fresh presenter on every call. injectSearchLocalContactPresenter then sets the
        // call and contact members, reading deviceRepository() and then controlRepository(), once
        // each.
        return injectSearchLocalContactPresenter(
                SearchLocalContactPresenterFactory.newInstance(
                        ActivityProvider.provideActivity(component)));
    }

    private SearchContactPresenter getSearchContactPresenter() {
        // Three accessor reads follow construction, in this order: deviceRepository(),
        // controlRepository(), collectionRepository(). If the third returns null, the first two
        // are already set on a presenter that the exception then discards.
        return injectSearchContactPresenter(
                SearchContactPresenterFactory.newInstance(
                        ActivityProvider.provideActivity(component)));
    }

    private UploadApkPresenter getUploadPresenter() {
        // Each UploadApkActivity injection calls this, so each activity instance gets its own
        // UploadApkPresenter with its own themeRepository() read.
        return injectUploadApkPresenter(UploadApkPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private CacheListPresenterImpl getCachePresenter() {
        // No member injection. CacheListPresenterImpl is returned straight from newPresenter, so
        // Cache4KListActivity's presenter depends only on the activity value.
        return CacheListPresenterFactory.newPresenter(ActivityProvider.provideActivity(component));
    }

    private UserNamePresenter getUserNamePresenter() {
        // Builds the presenter for UserNameActivity and fills its single repository member.
        // injectUserNameActivity is its only caller.
        return injectUserNamePresenter(UserNamePresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private RecordPresenter getRecordPresenter() {
        // injectRecordFragment is the only caller. Each call constructs a presenter and makes
        // three accessor reads for it.
        return injectRecordPresenter(
                RecordPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private ContactsPresenter getContactsPresenter() {
        // Used only for ContactsFragment. The factory, ContactsPresenterFactory, pairs with
        // ContactsPresenterInjector for the members rather than a _MembersInjector class.
        return injectContactsPresenter(
                ContactsPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SystemAllPresenter getSystemPresenter() {
        // Builds the systembox SystemAllPresenter. Its inject helper sets one repository, read
        // from configStore().
        return injectSystemAllPresenter(
                SystemAllPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));

    }

    private SpecialAllPresenter getSpecialPresenter() {
        // Three members follow construction. injectSpecialAllPresenter reads configStore(),
        // deviceRepository() and controlRepository() in that order.
        return injectSpecialAllPresenter(
                SpecialAllPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));

    }

    private RemoteVideoPresenter getRemoteVideoPresenter() {
        // One member, read from deviceRepository(). Only RemoteVideoActivity uses this presenter.
        return injectRemoteVideoPresenter(
                RemoteVideoPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));

    }

    private MessageBoardPresenter getMessagePresenter() {
        // Three message activities use this getter, but it runs once per injection. The
        // photo-and-video, text and voice screens therefore each hold a separate
        // MessageBoardPresenter, and state kept in one is not visible to the others.
        return injectMessageBoardPresenter(
                MessageBoardPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));

    }

    private VideoListPresenter getVideoListPresenter() {
        // Its one repository comes from tokenStore(). VideoListFragment is the only user.
        return injectVideoListPresenter(
                VideoListPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));

    }

    private ShortVideoPresenter getShortVideoPresenter() {
        // The factory is reached through newPresenter. The repository member is then set from
        // socketClient().
        return injectShortVideoPresenter(
                ShortVideoPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private DiscoveryPresenter getDiscoveryPresenter() {
        // DiscoveryPresenter_Factory is called through newPresenter here. The repository member
        // comes from modelRepository().
        return injectDiscoveryPresenter(
                DiscoveryPresenter_Factory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private ManagePresenter getVideoManagePresenter() {
        // Builds the ManagePresenter from the video.manage package, which is a different type from
        // the manager-package presenters above. Its service member comes from deviceRepository().
        return injectManagePresenter(
                ManagePresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    /**
     * Two meeting-contacts presenters exist. This one, MeetingContactsPresenter2, comes from
     * MeetingContactsPresenterFactory and serves the local-contacts screen. Swapping the factory
     * with MeetingContactsPresenter_Factory would swap the types.
     */
    private MeetingContactsPresenter2 getMeetingContactsPresenter2() {
        // A new instance is built for each MeetingLocalContactsWithControllerActivity injection.
        // Its repository is set through MeetingContactsPresenterInjector from deviceRepository().
        return injectMeetingContactsPresenter2(
                MeetingContactsPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    /**
     * This one, MeetingContactsPresenter, comes from MeetingContactsPresenter_Factory and serves
     * MeetingContactsWithControllerActivity.
     */
    private MeetingContactsPresenter getMeetingContactsPresenter() {
        // The single member is set by MeetingContactsPresenter_MembersInjector.injectCallApi,
        // which reads deviceRepository(). It is the same accessor as the sibling presenter, but
        // set through a different injector class.
        return injectMeetingContactsPresenter(
                MeetingContactsPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private VideoUserInfoPresenter getVideoUserInfoPresenter() {
        // Two members are set after the factory returns, from deviceRepository() and then
        // collectionRepository().
        return injectVideoUserInfoPresenter(
                VideoUserInfoPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SameLargeFragmentPresenterImpl getSameLargeFragmentPresenter() {
        // The factory method is named newSameLargeFragmentPresenterImpl. The repository comes from
        // recordRepository(), as it does for most smartscreen presenters in this class.
        return injectSameLargeFragmentPresenterImpl(
                SameLargeFragmentPresenterImpl_Factory.newSameLargeFragmentPresenterImpl(ActivityProvider.provideActivity(component)));
    }

    private SameLargeViewPagerPresenterImpl getSameLargeViewPagerPresenter() {
        // This is separate from the fragment presenter above. A SameLargeViewPagerActivity and a
        // SameLargeFragment shown together hold two different presenters, each with its own
        // recordRepository() read.
        return injectSameLargeViewPagerPresenterImpl(
                SameLargeViewPagerPresenterImpl_Factory.newSameLargeViewPagerPresenterImpl(ActivityProvider.provideActivity(component)));
    }

    private SameControllerMovieDetailBoxPresenterImpl getSameControllerMovieDetailBoxPresenter() {
        // The inject helper for this type uses injectData rather than injectRepository, but it too
        // reads recordRepository().
        return injectSameControllerMovieDetailBoxPresenterImpl(
                SameControllerMovieDetailBoxPresenterImpl_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SameThemePresenter getSameThemePresenter() {
        // Built with newPresenter. The repository member is then read from recordRepository().
        return injectSameThemePresenter(
                SameThemePresenter_Factory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private JoinMeetingPresenter getJoinMeetingPresenter() {
        // Backs DialogActivity. The call repository is read from deviceRepository().
        return injectJoinMeetingPresenter(
                JoinMeetingPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private RoomPresenter getRoomPresenter() {
        // Backs RoomActivity. The call service member is read from deviceRepository().
        return injectRoomPresenter(
                RoomPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private JoinActivityPresenter getJoinActivityPresenter() {
        // JoinPresenterFactory.newPresenter builds the presenter. Its member is then set by
        // CallServiceInjector inside injectJoinActivityPresenter, from deviceRepository().
        return injectJoinActivityPresenter(JoinPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private BookPresenter getBookPresenter() {
        // BookPresenterFactory is called through createPresenter. The meeting service member then
        // comes from deviceRepository().
        return injectBookPresenter(
                BookPresenterFactory.createPresenter(ActivityProvider.provideActivity(component)));
    }

    private CallPresenter getCallPresenter() {
        // A new presenter is made for each CallActivity injection. Its call use case member reads
        // deviceRepository().
        return injectCallPresenter(
                CallPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private ContactsCallPresenter getContactsCallPresenter() {
        // Backs ContactsWithControllerActivity. It takes the same single deviceRepository() member
        // as CallPresenter, but set by its own injector class.
        return injectContactsCallPresenter(
                ContactsCallPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private LocalContactsPresenter getLocalContactsPresenter() {
        // CallPresenterFactory.newPresenter supplies the LocalContactsPresenter, and
        // CallPresenterInjector2 sets its one member from deviceRepository(). Replacing either
        // class must keep the LocalContactsPresenter type, or this method no longer compiles.
        return injectLocalContactsPresenter(
                CallPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private MeetingPresenterImpl getMeetingPresenter() {
        // Built with createPresenter, after which injectMeetingPresenterImpl sets three members.
        // MeetingMainActivity is the only consumer.
        return injectMeetingPresenterImpl(
                MeetingPresenterFactory.createPresenter(ActivityProvider.provideActivity(component)));
    }

    private VipCenterPresenterImpl getVipCenterPresenter() {
        // Both VIPCenterFragment and VIPCenterRecordFragment call this getter. Each gets a
        // distinct VipCenterPresenterImpl with its own recordRepository() read, so the two
        // fragments do not share presenter state.
        return injectVipCenterPresenterImpl(
                VipCenterPresenterImplFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SameSearchPresenter getSameSearchPresenter() {
        // The factory method is newSameSearchPresenter. The search use case member comes from
        // recordRepository().
        return injectSameSearchPresenter(
                SameSearchPresenter_Factory.newSameSearchPresenter(ActivityProvider.provideActivity(component)));
    }

    private SameActorPresenter getSameActorPresenter() {
        // One member, read from recordRepository(). Only SameActorActivity uses it.
        return injectSameActorPresenter(
                SameActorPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private GymListPresenter getGymListPresenter() {
        // Called for both GymGameFragment and GymTeamFragment. Each injection makes its own
        // GymListPresenter, so the two fragments share no list state through this class.
        return injectGymListPresenter(
                GymListPresenterFactory.createPresenter(ActivityProvider.provideActivity(component)));
    }

    private SameGymMenuPresenter getSameGymMenuPresenter() {
        // Presenter for SameGymActivity. createPresenter runs first, then the data manager is set
        // from recordRepository().
        return injectSameGymMenuPresenter(
                SameGymMenuPresenterFactory.createPresenter(ActivityProvider.provideActivity(component)));
    }

    private EducationDetailPresenter getEducationDetailPresenter() {
        // Presenter for SameEducationDetailActivity. It is handed over by
        // EducationDetailPresenterInjector, while its own repository is set by
        // EducationDetailPresenter_MembersInjector.
        return injectEducationDetailPresenter(
                EducationDetailPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SameUserInfoPresenterImpl getSameUserInfoPresenter() {
        // Built with newPresenter. The model member is then set from recordRepository().
        return injectSameUserInfoPresenterImpl(
                SameUserInfoPresenterImplFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SameAlbumPresenter getSameAlbumPresenter() {
        // Built with newPresenter. The repository is then set from recordRepository().
        return injectSameAlbumPresenter(
                SameAlbumPresenter_Factory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private RankPresenterImpl getRankPresenter() {
        // Built with RankPresenterFactory.newInstance. The rank repository is then set from
        // recordRepository() through RankPresenterInjector.
        return injectRankPresenterImpl(
                RankPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SameControllerFragmentPresenter getSameControllerFragmentPresenter() {
        // Backs SameControllerSecondFragment. It is a different presenter type from
        // getSameControllerActivityPresenter, which backs SameControllerSecondActivity.
        return injectSameControllerFragmentPresenter(
                SameControllerFragmentPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private MovieFilterPresenter getMovieFilterPresenter() {
        // Backs MovieFilterFragment. One repository is set, from recordRepository().
        return injectMovieFilterPresenter(
                MovieFilterPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private ControllerPresenter getControllerPresenter() {
        // Called for both ControllerActivity and ControllerLandFragment. Each gets its own
        // presenter, with two member reads of its own.
        return injectControllerPresenter(
                ControllerPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }


    private MovieDetailPresenterImpl getMovieDetailPresenter() {
        // The smartscreen detail presenter. Its repository comes from loginRepository(), while the
        // other smartscreen presenters that take a member here read recordRepository().
        return injectMovieDetailPresenterImpl(
                MovieDetailPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SameUserCenterPresenter getSameUserCenterPresenter() {
        // UserInfoPresenterFactory here returns a SameUserCenterPresenter, and
        // UserInfoPresenterMembersInjector sets its model. Both come from the
        // smartscreen.usercenter package; the ui.main.userinfo presenter is built separately by
        // getUserInfoPresenter.
        return injectSameUserCenterPresenter(
                UserInfoPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SmartScreenPresenter getSmartScreenPresenter() {
        // The fourth getter with no member injection. SameControllerHomeActivity receives the
        // factory result as is, and ProviderComponent is not read.
        return SmartScreenPresenterFactory.newPresenter(ActivityProvider.provideActivity(component));
    }

    private SameControllerPresenter getSameControllerPresenter() {
        // Backs SameControllerActivity. It holds one repository, read from recordRepository().
        return injectSameControllerPresenter(
                SameControllerPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SameControllerActivityPresenter getSameControllerActivityPresenter() {
        // Backs SameControllerSecondActivity. newInstance runs first, then one member is set from
        // recordRepository().
        return injectSameControllerActivityPresenter(
                SameControllerActivityPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }


    private LogoutPresenter getLogoutPresenter() {
        // Built with newPresenter. The user repository is then set from collectionRepository().
        return injectLogoutPresenter(LogoutPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private MainPresenter getMainPresenter() {
        // Two members are set, the control and device repositories, each from the accessor of the
        // matching name.
        return injectMainPresenter(
                MainPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private WebPresenter getWebPresenter() {
        // Backs WebViewWithControllerActivity. One member is set after construction.
        return injectWebPresenter(
                WebPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private MinePresenterImpl getMinePresenter() {
        // Two use-case members are read after construction, one per accessor.
        return injectMinePresenterImpl(
                MinePresenterImplFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private DBDevicePresenter getDBDevicePresenter() {
        // Backs DBDeviceListActivity. One device-manager member is set.
        return injectDBDevicePresenter(
                DBDevicePresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private SearchPresenterImpl getSearchPresenter() {
        // The repository comes from movieRepository(), the same accessor the remote home presenter
        // reads.
        return injectSearchPresenterImpl(
                SearchPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private RemoteHomePresenterImpl getRemoteHomePresenter() {
        // RemotePresenterFactory builds the RemoteHomePresenterImpl. Its repository then comes
        // from movieRepository().
        return injectRemoteHomePresenterImpl(
                RemotePresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private MovieDetailLoader getMovieDetailLoader() {
        // The only getter here that returns a loader rather than a presenter.
        // MovieDetailActivityInjector.injectLoader later hands it to the detail activity.
        return injectMovieDetailLoader(
                MovieDetailLoaderFactory.newLoader(ActivityProvider.provideActivity(component)));
    }

    private ActorPresenter getActorPresenter() {
        // Built by ActorPresenterFactory. ActorRepositoryInjector then sets the repository from
        // networkClient(), which is read nowhere else in this class.
        return injectActorPresenter(
                ActorPresenterFactory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private PayResultPresenterImpl getPayResultPresenter() {
        // The order use case comes from messageRepository(), which is read only here.
        return injectPayResultPresenterImpl(
                PayResultPresenterImpl_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private LoginPresenter getLoginPresenter() {
        // Two members. The second read writes dependencies without this., which refers to the same
        // field.
        return injectLoginPresenter(
                LoginPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private BindWxPresenter getBindWxPresenter() {
        // Two members, from accountStore() and discoveryRepository(). accountStore() is read
        // nowhere else in this class.
        return injectBindWxPresenter(
                BindWxPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private BindPhonePresenter getBindPhonePresenter() {
        // Builds the ui.login.bindphone BindPhonePresenter through newPresenter.
        return injectBindPhonePresenter(
                BindPhonePresenter_Factory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    /**
     * Returns the bindphonemvp BindPhonePresenter, a different type from the one above. The full
     * name is required because the simple name BindPhonePresenter is already imported from the
     * bindphone package.
     */
    private com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenter getBindPhoneMvpPresenter() {
        return injectBindPhoneMvpPresenter(
                BindPhonePresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private VipPresenter getVipPresenter() {
        // Backs VipWithControllerActivity in ui.main.mine.vip. It is separate from the presenters
        // made by getSameVipPresenter and getVipCenterPresenter.
        return injectVipPresenter(
                VipPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private UserInfoPresenter getUserInfoPresenter() {
        // The ui.main.userinfo presenter, which is a different type from the smartscreen
        // user-centre presenter.
        return injectUserInfoPresenter(
                UserInfoPresenter_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private UserSettingPresenter getUserSettingPresenter() {
        // Built with newInstance. One setting-service member follows.
        return injectUserSettingPresenter(
                UserSettingPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private ChangePhonePresenter getChangePhonePresenter() {
        // The factory method is newChangePhonePresenter. Two use-case members follow, from two
        // different accessors.
        return injectChangePhonePresenter(
                ChangePhonePresenter_Factory.newChangePhonePresenter(ActivityProvider.provideActivity(component)));
    }

    private SameVipPresenter getSameVipPresenter() {
        // The smartscreen VIP presenter. Its repository comes from recordRepository().
        return injectSameVipPresenter(
                SameVipPresenter_Factory.newPresenter(ActivityProvider.provideActivity(component)));
    }

    private SecondVideoPresenter getSecondVideoPresenter() {
        // Its only caller is injectSameClassificationActivity. It holds a single
        // recordRepository() member.
        return injectSecondVideoPresenter(
                SecondVideoPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private UserCollectionPresenter getUserCollectionPresenter() {
        // The service member comes from searchRepository(), which is read only here.
        return injectUserCollectionPresenter(
                UserCollectionPresenterFactory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private WatchRecordPresenterImpl getWatchRecordPresenter() {
        // The collection use case comes from uploadRepository(), which is read nowhere else.
        return injectWatchRecordPresenterImpl(
                WatchRecordPresenterImpl_Factory.newInstance(ActivityProvider.provideActivity(component)));
    }

    private WebSocketPresenter getWebSocketPresenter(){
        // createPresenterFor builds the presenter. injectWebSocketPresenter then sets its store
        // from userService().
        return injectWebSocketPresenter(
                WebSocketPresenterFactory.createPresenterFor(ActivityProvider.provideActivity(component)));
    }

    private UploadTask getUploadTask(){
        // Serves UploadService rather than a view. Two members are set, from userService() and
        // themeRepository().
        return injectUploadTask(
                UploadTaskFactory.newInstance(ActivityProvider.provideActivity(component)));
    }


    @Override
    public void inject(AppAllActivity appAllActivity) {
        // Each public inject method has this shape: it forwards to the private helper and ignores
        // the returned instance. The caller's own object is the one that gets filled in.
        injectAppAllActivity(appAllActivity);
    }

    @Override
    public void inject(SystemManageActivity systemManageActivity) {
        // SystemManageActivity receives a presenter that has no members set, so this reads nothing
        // from ProviderComponent.
        injectSystemManageActivity(systemManageActivity);
    }

    @Override
    public void inject(AppManageActivity appManageActivity) {
        // Injects one AppManagePresenter, and in doing so reads configStore() once.
        injectAppManageActivity(appManageActivity);
    }

    @Override
    public void inject(SpecialManageActivity specialManageActivity) {
        injectSpecialManageActivity(specialManageActivity);
    }

    @Override
    public void inject(TabMotionHomeFragment tabHomeFragment) {
        // Builds one TabHomePresenter and sets it on the fragment. Calling inject again on the
        // same fragment replaces its presenter with a new one and repeats all four accessor reads.
        injectTabMotionHomeFragment(tabHomeFragment);
    }

    @Override
    public void inject(SearchLocalContactActivity searchLocalContactActivity) {
        injectSearchLocalContactActivity(searchLocalContactActivity);
    }

    @Override
    public void inject(SearchContactActivity searchContactActivity) {
        injectSearchContactActivity(searchContactActivity);
    }

    @Override
    public void inject(UploadApkActivity uploadApkActivity) {
        injectUploadApkActivity(uploadApkActivity);
    }

    @Override
    public void inject(Cache4KListActivity cache4KListActivity) {
        // Cache4KListActivity's presenter has no members set, so this injection needs only the
        // activity value.
        injectCache4KListActivity(cache4KListActivity);
    }

    @Override
    public void inject(UserNameActivity cache4KListActivity) {
        injectUserNameActivity(cache4KListActivity);
    }

    @Override
    public void inject(RecordFragment recordFragment) {
        // Three accessor reads happen before the fragment receives its presenter.
        injectRecordFragment(recordFragment);
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
        // As with RecordFragment, the presenter is fully populated before the fragment receives
        // it.
        injectContactsFragment(contactsFragment);
    }

    @Override
    public void inject(SystemAllActivity systemAllActivity) {
        injectSystemAllActivity(systemAllActivity);
    }

    @Override
    public void inject(SpecialAllActivity systemAllActivity) {
        injectSpecialAllActivity(systemAllActivity);
    }

    @Override
    public void inject(RemoteVideoActivity systemAllActivity) {
        injectRemoteVideoActivity(systemAllActivity);
    }

    @Override
    public void inject(PhotoAndVideoMessageActivity messageActivity) {
        // The photo-and-video screen gets its own MessageBoardPresenter, separate from the text
        // and voice screens' presenters.
        injectPhotoAndVideoMessageActivity(messageActivity);
    }

    @Override
    public void inject(TextMessageActivity messageActivity) {
        // The text screen gets a new MessageBoardPresenter, distinct from the ones given to the
        // other message screens.
        injectTextMessageActivity(messageActivity);
    }

    @Override
    public void inject(VoiceMessageActivity messageActivity) {
        // The voice screen likewise gets a new MessageBoardPresenter of its own.
        injectVoiceMessageActivity(messageActivity);
    }

    @Override
    public void inject(VideoListFragment messageActivity) {
        injectVideoListFragment(messageActivity);
    }

    @Override
    public void inject(ShortVideoFragment messageActivity) {
        injectShortVideoFragment(messageActivity);
    }

    @Override
    public void inject(DiscoveryFragment discoveryFragment) {
        injectDiscoveryFragment(discoveryFragment);
    }

    @Override
    public void inject(ManageDialogFragment manageDialogFragment) {
        injectManageDialogFragment(manageDialogFragment);
    }

    @Override
    public void inject(MeetingLocalContactsWithControllerActivity meetingLocalContactsWithControllerActivity) {
        // Uses MeetingContactsPresenter2. MeetingContactsWithControllerActivity below gets the
        // other meeting-contacts presenter type.
        injectMeetingLocalContactsWithControllerActivity(meetingLocalContactsWithControllerActivity);
    }

    @Override
    public void inject(MeetingContactsWithControllerActivity meetingContactsWithControllerActivity) {
        injectMeetingContactsWithControllerActivity(meetingContactsWithControllerActivity);
    }

    @Override
    public void inject(VideoUserInfoWithControllerActivity videoUserInfoWithControllerActivity) {
        injectVideoUserInfoWithControllerActivity(videoUserInfoWithControllerActivity);
    }

    @Override
    public void inject(SameLargeFragment sameLargeFragment) {
        injectSameLargeFragment(sameLargeFragment);
    }

    @Override
    public void inject(SameLargeViewPagerActivity sameLargeViewPagerActivity) {
        injectSameLargeViewPagerActivity(sameLargeViewPagerActivity);
    }

    @Override
    public void inject(SameControllerMovieDetailBoxActivity sameControllerMovieDetailBoxActivity) {
        injectSameControllerMovieDetailBoxActivity(sameControllerMovieDetailBoxActivity);
    }

    @Override
    public void inject(SameThemeActivity sameThemeActivity) {
        injectSameThemeActivity(sameThemeActivity);
    }

    @Override
    public void inject(DialogActivity dialogActivity) {
        // DialogActivity receives a JoinMeetingPresenter.
        injectDialogActivity(dialogActivity);
    }

    @Override
    public void inject(RoomActivity roomActivity) {
        injectRoomActivity(roomActivity);
    }

    @Override
    public void inject(JoinActivity joinActivity) {
        injectJoinActivity(joinActivity);
    }

    @Override
    public void inject(BookActivity bookActivity) {
        injectBookActivity(bookActivity);
    }

    @Override
    public void inject(CallActivity callActivity) {
        injectCallActivity(callActivity);
    }

    @Override
    public void inject(ContactsWithControllerActivity contactsWithControllerActivity) {
        injectContactsWithControllerActivity(contactsWithControllerActivity);
    }

    @Override
    public void inject(LocalContactsWithControllerActivity localContactsWithControllerActivity) {
        injectLocalContactsWithControllerActivity(localContactsWithControllerActivity);
    }

    @Override
    public void inject(MeetingMainActivity meetingMainActivity) {
        injectMeetingMainActivity(meetingMainActivity);
    }

    @Override
    public void inject(VIPCenterRecordFragment vipCenterRecordFragment) {
        injectVIPCenterRecordFragment(vipCenterRecordFragment);
    }

    /**
     * The body is empty. The activity is accepted and nothing is set on it, and neither the
     * reference nor ProviderComponent is read.
     */
    @Override
    public void inject(ControllerSettingActivity controllerSettingActivity) {

    }

    @Override
    public void inject(SameSearchActivity sameSearchActivity) {
        injectSameSearchActivity(sameSearchActivity);
    }

    @Override
    public void inject(SameActorActivity sameActorActivity) {
        injectSameActorActivity(sameActorActivity);
    }

    @Override
    public void inject(GymGameFragment gymListFragment) {
        // GymGameFragment gets a GymListPresenter of its own, not one shared with GymTeamFragment.
        injectGymGameFragment(gymListFragment);
    }

    @Override
    public void inject(GymTeamFragment gymListFragment) {
        // A new GymListPresenter again, separate from the game fragment's.
        injectGymTeamFragment(gymListFragment);
    }

    @Override
    public void inject(SameGymActivity sameGymActivity) {
        injectSameGymActivity(sameGymActivity);
    }

    @Override
    public void inject(SameEducationDetailActivity sameEducationDetailActivity) {
        injectSameEducationDetailActivity(sameEducationDetailActivity);
    }

    @Override
    public void inject(SameUserInfoActivity sameUserInfoActivity) {
        injectSameUserInfoActivity(sameUserInfoActivity);
    }

    @Override
    public void inject(SameAlbumActivity sameAlbumActivity) {
        injectSameAlbumActivity(sameAlbumActivity);
    }

    @Override
    public void inject(SameRankActivity sameRankActivity) {
        injectSameRankActivity(sameRankActivity);
    }

    @Override
    public void inject(VIPCenterFragment vipCenterRecordFragment) {
        // Calls the same getter as VIPCenterRecordFragment but through a different injector class,
        // and yields a different presenter instance.
        injectVIPCenterFragment(vipCenterRecordFragment);
    }

    @Override
    public void inject(SameControllerSecondFragment sameRecommendFragment) {
        injectSameControllerSecondFragment(sameRecommendFragment);
    }

    @Override
    public void inject(MovieFilterFragment movieFilterFragment) {
        injectMovieFilterFragment(movieFilterFragment);
    }

    @Override
    public void inject(ControllerActivity controllerActivity) {
        // ControllerActivity gets its own ControllerPresenter.
        injectControllerActivity(controllerActivity);
    }

    @Override
    public void inject(ControllerLandFragment controllerLandFragment) {
        // The landscape fragment gets a separate ControllerPresenter from its activity, with its
        // own controlRepository() and configStore() reads.
        injectControllerLandFragment(controllerLandFragment);
    }

    @Override
    public void inject(SameControllerMovieDetailActivity sameControllerMovieDetailActivity) {
        injectSameControllerMovieDetailActivity(sameControllerMovieDetailActivity);
    }

    @Override
    public void inject(SameUserCenterActivity sameUserCenterActivity) {
        injectSameUserCenterActivity(sameUserCenterActivity);
    }

    @Override
    public void inject(SameControllerHomeActivity sameControllerHomeActivity) {
        // SameControllerHomeActivity gets the member-less SmartScreenPresenter.
        injectSameControllerHomeActivity(sameControllerHomeActivity);
    }

    @Override
    public void inject(SameControllerActivity sameControllerActivity) {
        injectSameControllerActivity(sameControllerActivity);
    }

    @Override
    public void inject(SameControllerSecondActivity sameControllerSecondActivity) {
        injectSameControllerSecondActivity(sameControllerSecondActivity);
    }

    @Override
    public void inject(LogoutWithControllerActivity logoutWithControllerActivity) {
        injectLogoutWithControllerActivity(logoutWithControllerActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(WebViewWithControllerActivity webViewWithControllerActivity) {
        // The helper it calls is named injectWebViewActivity. It sets the web presenter member.
        injectWebViewActivity(webViewWithControllerActivity);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        injectMineFragment(mineFragment);
    }

    @Override
    public void inject(DBDeviceListActivity dbDeviceListActivity) {
        injectDBDeviceListActivity(dbDeviceListActivity);
    }

    @Override
    public void inject(SearchWithControllerActivity searchWithControllerActivity) {
        injectSearchWithControllerActivity(searchWithControllerActivity);
    }

    @Override
    public void inject(RemoteHomeWithControllerActivity remoteHomeWithControllerActivity) {
        injectRemoteHomeWithControllerActivity(remoteHomeWithControllerActivity);
    }

    @Override
    public void inject(MovieDetailWithControllerActivity movieDetailWithControllerActivity) {
        // This sets a loader, not a presenter, on the detail activity.
        injectMovieDetailWithControllerActivity(movieDetailWithControllerActivity);
    }

    @Override
    public void inject(ActorWithControllerActivity actorWithControllerActivity) {
        injectActorWithControllerActivity(actorWithControllerActivity);
    }

    @Override
    public void inject(PayResultWithControllerActivity payResultWithControllerActivity) {
        injectPayResultWithControllerActivity(payResultWithControllerActivity);
    }

    @Override
    public void inject(LoginActivity bindWxActivity) {
        // LoginActivity receives a presenter with two members set, from discoveryRepository() and
        // controlRepository().
        injectLoginActivity(bindWxActivity);
    }

    @Override
    public void inject(BindWxActivity bindWxActivity) {
        injectBindWxActivity(bindWxActivity);
    }

    @Override
    public void inject(BindPhoneActivity bindPhoneActivity) {
        // Two presenters are built and set, so one call reads discoveryRepository() twice, once
        // per presenter.
        injectBindPhoneActivity(bindPhoneActivity);
    }

    @Override
    public void inject(VipWithControllerActivity vipWithControllerActivity) {
        injectVipWithControllerActivity(vipWithControllerActivity);
    }

    @Override
    public void inject(UserInfoWithControllerActivity userInfoWithControllerActivity) {
        injectUserInfoWithControllerActivity(userInfoWithControllerActivity);
    }

    @Override
    public void inject(UserSettingWithControllerActivity userSettingWithControllerActivity) {
        injectUserSettingWithControllerActivity(userSettingWithControllerActivity);
    }

    /**
     * The body is empty. TokenExpireDialogActivity is accepted and no member is set on it.
     */
    @Override
    public void inject(TokenExpireDialogActivity tokenExpireDialogActivity) {

    }

    @Override
    public void inject(ChangePhoneWithControllerActivity changePhoneWithControllerActivity) {
        injectChangePhoneWithControllerActivity(changePhoneWithControllerActivity);
    }

    @Override
    public void inject(SameVipActivity sameVipActivity) {
        injectSameVipActivity(sameVipActivity);
    }

    @Override
    public void inject(SameClassificationActivity sameClassificationActivity) {
        injectSameClassificationActivity(sameClassificationActivity);
    }

    @Override
    public void inject(UserCollectionWithControllerActivity userCollectionWithControllerActivity) {
        injectUserCollectionWithControllerActivity(userCollectionWithControllerActivity);
    }

    @Override
    public void inject(WatchRecordWithControllerActivity watchRecordWithControllerActivity) {
        injectWatchRecordWithControllerActivity(watchRecordWithControllerActivity);
    }

    @Override
    public void inject(WebSocketService webSocketService) {
        // A service rather than a view. It receives a WebSocketPresenter built from the same
        // activity value the screens use.
        injectWebSocketService(webSocketService);
    }

    @Override
    public void inject(UploadService webSocketService) {
        // The parameter is an UploadService. It receives an UploadTask built and filled by
        // getUploadTask.
        injectUploadService(webSocketService);
    }

    private AppAllPresenterImpl injectAppPresenter(AppAllPresenterImpl instance) {
        // checkNotNullFromComponent throws NullPointerException when the accessor returns null and
        // otherwise passes the value through. A missing binding therefore fails here, not later
        // inside the presenter.
        AppAllPresenterImpl_MembersInjector.injectBoxApi(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        return instance;
    }


    private AppAllActivity injectAppAllActivity(AppAllActivity instance) {
        // getAppPresenter finishes member injection before the presenter reaches the activity, so
        // the activity only receives a presenter whose member is already set.
        AppAllActivity_MembersInjector.injectPresenter(instance, getAppPresenter());
        return instance;
    }

    private SystemManageActivity injectSystemManageActivity(SystemManageActivity instance) {
        // SystemManagePresenterImpl arrives without members. This step only sets the activity's
        // presenter.
        SystemManageActivityMembersInjector.injectPresenter(instance, getManagePresenter());
        return instance;
    }


    private AppManagePresenter injectAppManagePresenter(AppManagePresenter instance) {
        // ManageMembersInjector.injectMember is the single member setter for AppManagePresenter,
        // and it takes configStore().
        ManageMembersInjector.injectMember(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        return instance;
    }

    private AppManageActivity injectAppManageActivity(AppManageActivity instance) {
        // The presenter is fully injected by getAppManagePresenter before this setter runs.
        AppManageActivityMembersInjector.injectPresenter(instance, getAppManagePresenter());
        return instance;
    }

    private SpecialManageActivity injectSpecialManageActivity(SpecialManageActivity instance) {
        // The presenter passed here comes straight from its factory, with no members set.
        SpecialManageActivityMembersInjector.injectPresenter(instance, getSpecialManagePresenter());
        return instance;
    }

    /**
     * All four members come from the ProviderComponent, matched by type: AppConfigApi, CallApi,
     * DeviceApi and BoxApi.
     */
    private TabHomePresenter injectTabHomePresenter(TabHomePresenter instance) {
        // The slot names differ from the accessor names: strategy reads controlRepository(), fun
        // reads deviceRepository(), device reads actorRepository() and cache reads configStore().
        // If any accessor returns null, the calls before it have already run.
        TabMotionHomePresenter_MembersInjector.injectStrategyRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        TabMotionHomePresenter_MembersInjector.injectFunRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        TabMotionHomePresenter_MembersInjector.injectDeviceRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.actorRepository()));
        TabMotionHomePresenter_MembersInjector.injectCacheRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        return instance;
    }


    private TabMotionHomeFragment injectTabMotionHomeFragment(TabMotionHomeFragment instance) {
        // getHomePresenter runs the four reads above, and only then is the presenter set on the
        // fragment.
        TabMotionHomeFragment_MembersInjector.injectPresenter(instance, getHomePresenter());
        return instance;
    }


    private SearchLocalContactPresenter injectSearchLocalContactPresenter(SearchLocalContactPresenter instance) {
        // The call-repository setter reads deviceRepository() and the contact setter reads
        // controlRepository(). The same pairing recurs in SearchContactPresenter, RecordPresenter
        // and ContactsPresenter.
        SearchLocalContactPresenterInjector.setCallRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        SearchLocalContactPresenterInjector.setContactRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        return instance;
    }

    private SearchLocalContactActivity injectSearchLocalContactActivity(SearchLocalContactActivity instance) {
        // The activity is handed over through SearchLocalContactActivityInjector, not through a
        // _MembersInjector class.
        SearchLocalContactActivityInjector.injectPresenter(instance, getSearchLocalContactPresenter());
        return instance;
    }

    /**
     * Same call/contact pairing as SearchLocalContactPresenter, plus a user repository from
     * collectionRepository().
     */
    private SearchContactPresenter injectSearchContactPresenter(SearchContactPresenter instance) {
        SearchContactPresenterInjector.setCallRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        SearchContactPresenterInjector.setContactRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        // This is the last of the three setters. If collectionRepository() returns null, the
        // presenter already holds its call and contact repositories, but it never reaches the
        // activity.
        SearchContactPresenterInjector.setUserRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private SearchContactActivity injectSearchContactActivity(SearchContactActivity instance) {
        // Sets a presenter that already has all three repositories.
        SearchContactActivityMembersInjector.injectPresenter(instance, getSearchContactPresenter());
        return instance;
    }

    /**
     * The upload repository is the only member. UploadTask draws on the same themeRepository()
     * accessor.
     */
    private UploadApkPresenter injectUploadApkPresenter(UploadApkPresenter instance) {
        UploadApkPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.themeRepository()));
        return instance;
    }

    private UploadApkActivity injectUploadApkActivity(UploadApkActivity instance) {
        // Each call builds a new UploadApkPresenter for the activity.
        UploadApkActivity_MembersInjector.injectPresenter(instance, getUploadPresenter());
        return instance;
    }

    private Cache4KListActivity injectCache4KListActivity(Cache4KListActivity instance) {
        // CacheListActivityInjector sets a presenter that was built without members.
        CacheListActivityInjector.injectPresenter(instance, getCachePresenter());
        return instance;
    }

    /**
     * The only member is the repository, from collectionRepository().
     */
    private UserNamePresenter injectUserNamePresenter(UserNamePresenter instance) {
        UserNamePresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));

        return instance;
    }

    private UserNameActivity injectUserNameActivity(UserNameActivity instance) {
        // getUserNamePresenter fills the single repository before this hand-off.
        UserNameActivity_MembersInjector.injectPresenter(instance, getUserNamePresenter());
        return instance;
    }


    /**
     * The call-repository slot takes deviceRepository(), but the device-repository slot takes
     * controlRepository(). The user repository comes from collectionRepository().
     */
    private RecordPresenter injectRecordPresenter(RecordPresenter instance) {
        RecordPresenter_MembersInjector.injectCallRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        RecordPresenter_MembersInjector.injectDeviceRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));

        RecordPresenter_MembersInjector.injectUserRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }


    private RecordFragment injectRecordFragment(RecordFragment instance) {
        // The fragment receives the RecordPresenter only after all three of its repositories are
        // set.
        RecordFragmentMembersInjector.injectPresenter(instance, getRecordPresenter());
        return instance;
    }

    /**
     * Same call/contact pairing. The call-status repository slot is filled from collectionRepository().
     */
    private ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
        ContactsPresenterInjector.injectCallRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        ContactsPresenterInjector.injectContactRepository(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        // The third setter. Its value comes from a different accessor than the two call and
        // contact members above it.
        ContactsPresenterInjector.injectCallStatusRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
        // ContactsFragmentInjector performs the hand-off, and its presenter is rebuilt on every
        // inject.
        ContactsFragmentInjector.injectPresenter(instance, getContactsPresenter());
        return instance;
    }


    /**
     * The parameter type is written fully qualified while the return type uses the imported simple
     * name. Both name the systembox SystemAllPresenter.
     */
    private SystemAllPresenter injectSystemAllPresenter(com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter instance) {
        com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        return instance;
    }

    private SystemAllActivity injectSystemAllActivity(SystemAllActivity instance) {
        // Sets the systembox presenter built by getSystemPresenter.
        SystemAllActivityMembersInjector.injectPresenter(instance, getSystemPresenter());
        return instance;
    }

    private SpecialAllPresenter injectSpecialAllPresenter(SpecialAllPresenter instance) {
        // The feature service reads configStore(), the call service deviceRepository() and the
        // device service controlRepository(), set in that order.
        SpecialAllPresenterMembersInjector.injectFeatureService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        SpecialAllPresenterMembersInjector.injectCallService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        SpecialAllPresenterMembersInjector.injectDeviceService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        return instance;
    }

    private SpecialAllActivity injectSpecialAllActivity(SpecialAllActivity instance) {
        // Sets a presenter whose three services are already in place.
        SpecialAllActivityMembersInjector.injectPresenter(instance, getSpecialPresenter());
        return instance;
    }


    private RemoteVideoPresenter injectRemoteVideoPresenter(RemoteVideoPresenter instance) {
        // The only member comes from deviceRepository().
        RemoteVideoPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private RemoteVideoActivity injectRemoteVideoActivity(RemoteVideoActivity instance) {
        // RemoteVideoActivityInjector hands the presenter over.
        RemoteVideoActivityInjector.injectPresenter(instance, getRemoteVideoPresenter());
        return instance;
    }

    private MessageBoardPresenter injectMessageBoardPresenter(MessageBoardPresenter instance) {
        // The message use case comes from contactsProvider(), which is read nowhere else in this
        // class.
        MessageBoardPresenterInjector.injectMessageUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.contactsProvider()));
        return instance;
    }

    private PhotoAndVideoMessageActivity injectPhotoAndVideoMessageActivity(PhotoAndVideoMessageActivity instance) {
        // Each of the three message helpers calls getMessagePresenter on its own, so
        // contactsProvider() is read once per message screen injected.
        PhotoAndVideoMessageActivity_MembersInjector.injectPresenter(instance, getMessagePresenter());
        return instance;
    }

    private TextMessageActivity injectTextMessageActivity(TextMessageActivity instance) {
        // Uses TextMessageActivityInjector rather than a _MembersInjector class, and gets a
        // separate presenter.
        TextMessageActivityInjector.injectPresenter(instance, getMessagePresenter());
        return instance;
    }

    private VoiceMessageActivity injectVoiceMessageActivity(VoiceMessageActivity instance) {
        // Uses VoiceMessageActivityInjector, and likewise gets a separate presenter.
        VoiceMessageActivityInjector.injectPresenter(instance, getMessagePresenter());
        return instance;
    }

    private VideoListPresenter injectVideoListPresenter(VideoListPresenter instance) {
        // tokenStore() is read only here.
        VideoListPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.tokenStore()));
        return instance;
    }

    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
        // The fragment receives a presenter whose repository is already set.
        VideoListFragment_MembersInjector.injectPresenter(instance, getVideoListPresenter());
        return instance;
    }


    private ShortVideoPresenter injectShortVideoPresenter(ShortVideoPresenter instance) {
        // socketClient() is read only here.
        ShortVideoPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.socketClient()));
        return instance;
    }

    private ShortVideoFragment injectShortVideoFragment(ShortVideoFragment instance) {
        // ShortVideoFragmentMembersInjector hands the presenter over.
        ShortVideoFragmentMembersInjector.injectPresenter(instance, getShortVideoPresenter());
        return instance;
    }

    private DiscoveryPresenter injectDiscoveryPresenter(DiscoveryPresenter instance) {
        // modelRepository() is read only here.
        DiscoveryPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.modelRepository()));
        return instance;
    }

    private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
        // The fragment receives a DiscoveryPresenter that already has its repository.
        DiscoveryFragment_MembersInjector.injectPresenter(instance, getDiscoveryPresenter());
        return instance;
    }

    private ManagePresenter injectManagePresenter(ManagePresenter instance) {
        // The service member reads deviceRepository(), as most call- and meeting-related
        // presenters here do.
        ManagePresenter_MembersInjector.injectService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private ManageDialogFragment injectManageDialogFragment(ManageDialogFragment instance) {
        // ManageDialogFragment receives the video.manage presenter.
        ManageDialogFragment_MembersInjector.injectPresenter(instance, getVideoManagePresenter());
        return instance;
    }

    private MeetingContactsPresenter2 injectMeetingContactsPresenter2(MeetingContactsPresenter2 instance) {
        // The member is set through MeetingContactsPresenterInjector, which takes
        // MeetingContactsPresenter2.
        MeetingContactsPresenterInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private MeetingLocalContactsWithControllerActivity injectMeetingLocalContactsWithControllerActivity(MeetingLocalContactsWithControllerActivity instance) {
        // MeetingContactsActivityInjector hands MeetingContactsPresenter2 to the local-contacts
        // activity.
        MeetingContactsActivityInjector.injectPresenter(instance, getMeetingContactsPresenter2());
        return instance;
    }


    private MeetingContactsPresenter injectMeetingContactsPresenter(MeetingContactsPresenter instance) {
        // The member is set through injectCallApi, which reads deviceRepository().
        MeetingContactsPresenter_MembersInjector.injectCallApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private MeetingContactsWithControllerActivity injectMeetingContactsWithControllerActivity(MeetingContactsWithControllerActivity instance) {
        // The controller contacts activity receives the MeetingContactsPresenter type.
        MeetingContactsWithControllerActivity_MembersInjector.injectPresenter(instance, getMeetingContactsPresenter());
        return instance;
    }

    /**
     * The remote-repository slot takes the CallApi and the user-info slot the UserApi.
     */
    private VideoUserInfoPresenter injectVideoUserInfoPresenter(VideoUserInfoPresenter instance) {
        VideoUserInfoPresenterMembersInjector.injectRemoteRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        VideoUserInfoPresenterMembersInjector.injectUserInfoRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private VideoUserInfoWithControllerActivity injectVideoUserInfoWithControllerActivity(VideoUserInfoWithControllerActivity instance) {
        // VideoUserInfoActivityInjector receives a presenter whose two members are already set.
        VideoUserInfoActivityInjector.injectPresenter(instance, getVideoUserInfoPresenter());
        return instance;
    }

    private SameLargeFragmentPresenterImpl injectSameLargeFragmentPresenterImpl(SameLargeFragmentPresenterImpl instance) {
        // The fragment presenter's repository is read from recordRepository().
        SameLargeFragmentPresenterImpl_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameLargeFragment injectSameLargeFragment(SameLargeFragment instance) {
        // SameLargeFragment receives a new presenter on every injection.
        SameLargeFragment_MembersInjector.injectPresenter(instance, getSameLargeFragmentPresenter());
        return instance;
    }

    private SameLargeViewPagerPresenterImpl injectSameLargeViewPagerPresenterImpl(SameLargeViewPagerPresenterImpl instance) {
        // The view-pager presenter reads recordRepository() separately from the fragment
        // presenter.
        SameLargeViewPagerPresenterImpl_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameLargeViewPagerActivity injectSameLargeViewPagerActivity(SameLargeViewPagerActivity instance) {
        // The activity receives its own SameLargeViewPagerPresenterImpl.
        SameLargeViewPagerActivity_MembersInjector.injectPresenter(instance, getSameLargeViewPagerPresenter());
        return instance;
    }

    private SameControllerMovieDetailBoxPresenterImpl injectSameControllerMovieDetailBoxPresenterImpl(SameControllerMovieDetailBoxPresenterImpl instance) {
        // The member setter is injectData, not injectRepository, but it reads the same
        // recordRepository().
        SameControllerMovieDetailBoxPresenterImpl_MembersInjector.injectData(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameControllerMovieDetailBoxActivity injectSameControllerMovieDetailBoxActivity(SameControllerMovieDetailBoxActivity instance) {
        // The box detail activity receives a presenter whose data member is already set.
        SameControllerMovieDetailBoxActivityMembersInjector.injectPresenter(instance, getSameControllerMovieDetailBoxPresenter());
        return instance;
    }

    private SameThemePresenter injectSameThemePresenter(SameThemePresenter instance) {
        // One repository, read from recordRepository().
        SameThemePresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameThemeActivity injectSameThemeActivity(SameThemeActivity instance) {
        // SameThemeActivity receives the presenter after its repository is set.
        SameThemeActivity_MembersInjector.injectPresenter(instance, getSameThemePresenter());
        return instance;
    }

    private JoinMeetingPresenter injectJoinMeetingPresenter(JoinMeetingPresenter instance) {
        // The call repository for the join-meeting dialog is read from deviceRepository().
        JoinMeetingPresenterMembersInjector.injectCallRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private DialogActivity injectDialogActivity(DialogActivity instance) {
        // DialogActivity's presenter is a JoinMeetingPresenter.
        DialogActivityMembersInjector.injectPresenter(instance, getJoinMeetingPresenter());
        return instance;
    }

    private RoomPresenter injectRoomPresenter(RoomPresenter instance) {
        // RoomPresenter's call service comes from deviceRepository().
        RoomPresenterMembersInjector.injectCallService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private RoomActivity injectRoomActivity(RoomActivity instance) {
        // RoomActivity receives a fresh RoomPresenter on each injection.
        RoomActivityMembersInjector.injectPresenter(instance, getRoomPresenter());
        return instance;
    }

    private JoinActivityPresenter injectJoinActivityPresenter(JoinActivityPresenter instance) {
        // CallServiceInjector sets the member on the JoinActivityPresenter, from
        // deviceRepository().
        CallServiceInjector.injectCallService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private JoinActivity injectJoinActivity(JoinActivity instance) {
        // JoinActivityPresenterInjector hands the presenter to JoinActivity.
        JoinActivityPresenterInjector.injectPresenter(instance, getJoinActivityPresenter());
        return instance;
    }

    private BookPresenter injectBookPresenter(BookPresenter instance) {
        // The meeting service member reads deviceRepository().
        BookPresenterInjector.injectMeetingService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private BookActivity injectBookActivity(BookActivity instance) {
        // BookActivityInjector hands the presenter over.
        BookActivityInjector.injectPresenter(instance, getBookPresenter());
        return instance;
    }

    private CallPresenter injectCallPresenter(CallPresenter instance) {
        // CallPresenterInjector sets the call use case from deviceRepository().
        CallPresenterInjector.injectCallUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private CallActivity injectCallActivity(CallActivity instance) {
        // CallActivity receives the presenter after its use case is set.
        CallActivity_MembersInjector.injectPresenter(instance, getCallPresenter());
        return instance;
    }

    private ContactsCallPresenter injectContactsCallPresenter(ContactsCallPresenter instance) {
        // Same accessor as CallPresenter, but set by ContactsCallPresenter_MembersInjector.
        ContactsCallPresenter_MembersInjector.injectCallUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private ContactsWithControllerActivity injectContactsWithControllerActivity(ContactsWithControllerActivity instance) {
        // ContactsWithControllerActivityInjector hands the presenter over.
        ContactsWithControllerActivityInjector.injectPresenter(instance, getContactsCallPresenter());
        return instance;
    }

    private LocalContactsPresenter injectLocalContactsPresenter(LocalContactsPresenter instance) {
        // CallPresenterInjector2.injectDataManager sets the LocalContactsPresenter member from
        // deviceRepository().
        CallPresenterInjector2.injectDataManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private LocalContactsWithControllerActivity injectLocalContactsWithControllerActivity(LocalContactsWithControllerActivity instance) {
        // LocalContactsActivityInjector performs the hand-off.
        LocalContactsActivityInjector.injectPresenter(instance, getLocalContactsPresenter());
        return instance;
    }

    /**
     * Three members. The collection-repository slot is filled from collectionRepository() (the
     * UserApi).
     */
    private MeetingPresenterImpl injectMeetingPresenterImpl(MeetingPresenterImpl instance) {
        MeetingPresenterInjector2.injectDataManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        // The data manager is set first from deviceRepository(), then this member from
        // controlRepository(), then the user API. A null from any accessor stops the sequence at
        // that point.
        MeetingPresenterInjector2.injectAppConfigApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        MeetingPresenterInjector2.injectUserApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private MeetingMainActivity injectMeetingMainActivity(MeetingMainActivity instance) {
        // MeetingPresenterInjector performs the hand-off. It is a different class from
        // MeetingPresenterInjector2, which sets the presenter's members.
        MeetingPresenterInjector.injectPresenter(instance, getMeetingPresenter());
        return instance;
    }

    private VipCenterPresenterImpl injectVipCenterPresenterImpl(VipCenterPresenterImpl instance) {
        // The model member is read from recordRepository().
        VipCenterPresenterImplMembersInjector.injectModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }


    private VIPCenterRecordFragment injectVIPCenterRecordFragment(VIPCenterRecordFragment instance) {
        // The record fragment receives its own VipCenterPresenterImpl.
        VipCenterRecordFragmentMembersInjector.injectPresenter(instance, getVipCenterPresenter());
        return instance;
    }

    private SameSearchPresenter injectSameSearchPresenter(SameSearchPresenter instance) {
        // The search use case is read from recordRepository().
        SameSearchPresenter_MembersInjector.injectSearchUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameSearchActivity injectSameSearchActivity(SameSearchActivity instance) {
        // SameSearchActivity receives a fully populated presenter.
        SameSearchActivity_MembersInjector.injectPresenter(instance, getSameSearchPresenter());
        return instance;
    }

    private SameActorPresenter injectSameActorPresenter(SameActorPresenter instance) {
        // One repository, read from recordRepository().
        SameActorPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameActorActivity injectSameActorActivity(SameActorActivity instance) {
        // SameActorActivity receives a fresh presenter on each injection.
        SameActorActivity_MembersInjector.injectPresenter(instance, getSameActorPresenter());
        return instance;
    }

    private GymListPresenter injectGymListPresenter(GymListPresenter instance) {
        // The data manager is read from recordRepository(). This runs once per gym fragment
        // injected.
        GymListPresenterInjector.injectDataManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private GymGameFragment injectGymGameFragment(GymGameFragment instance) {
        // The game fragment's presenter is built separately from the team fragment's.
        GymGameFragmentInjector.injectPresenter(instance, getGymListPresenter());
        return instance;
    }

    private GymTeamFragment injectGymTeamFragment(GymTeamFragment instance) {
        // The team fragment gets its own GymListPresenter and its own recordRepository() read.
        GymTeamFragmentInjector.injectPresenter(instance, getGymListPresenter());
        return instance;
    }

    private SameGymMenuPresenter injectSameGymMenuPresenter(SameGymMenuPresenter instance) {
        // The menu presenter's data manager is read from recordRepository().
        SameGymMenuPresenterInjector.injectDataManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameGymActivity injectSameGymActivity(SameGymActivity instance) {
        // SameGymActivityInjector hands the menu presenter to the activity.
        SameGymActivityInjector.injectPresenter(instance, getSameGymMenuPresenter());
        return instance;
    }

    private EducationDetailPresenter injectEducationDetailPresenter(EducationDetailPresenter instance) {
        // The repository is read from recordRepository().
        EducationDetailPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameEducationDetailActivity injectSameEducationDetailActivity(SameEducationDetailActivity instance) {
        // EducationDetailPresenterInjector sets the presenter on SameEducationDetailActivity.
        EducationDetailPresenterInjector.injectPresenter(instance, getEducationDetailPresenter());
        return instance;
    }

    private SameUserInfoPresenterImpl injectSameUserInfoPresenterImpl(SameUserInfoPresenterImpl instance) {
        // The model member is read from recordRepository().
        SameUserInfoPresenterImplMembersInjector.injectModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameUserInfoActivity injectSameUserInfoActivity(SameUserInfoActivity instance) {
        // SameUserInfoActivity receives a fresh presenter on each injection.
        SameUserInfoActivityMembersInjector.injectPresenter(instance, getSameUserInfoPresenter());
        return instance;
    }

    private SameAlbumPresenter injectSameAlbumPresenter(SameAlbumPresenter instance) {
        // One repository, read from recordRepository().
        SameAlbumPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameAlbumActivity injectSameAlbumActivity(SameAlbumActivity instance) {
        // SameAlbumActivity receives the presenter after its repository is set.
        SameAlbumActivityMembersInjector.injectPresenter(instance, getSameAlbumPresenter());
        return instance;
    }

    private RankPresenterImpl injectRankPresenterImpl(RankPresenterImpl instance) {
        // RankPresenterInjector sets the rank repository from recordRepository().
        RankPresenterInjector.injectRankRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameRankActivity injectSameRankActivity(SameRankActivity instance) {
        // SameRankActivityInjector hands the presenter over.
        SameRankActivityInjector.injectPresenter(instance, getRankPresenter());
        return instance;
    }


    private VIPCenterFragment injectVIPCenterFragment(VIPCenterFragment instance) {
        // VipCenterFragmentMembersInjector is used here and VipCenterRecordFragmentMembersInjector
        // for the record fragment. Both take a new VipCenterPresenterImpl.
        VipCenterFragmentMembersInjector.injectPresenter(instance, getVipCenterPresenter());
        return instance;
    }

    private SameControllerFragmentPresenter injectSameControllerFragmentPresenter(SameControllerFragmentPresenter instance) {
        // The repository is read from recordRepository().
        SameControllerFragmentPresenterInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameControllerSecondFragment injectSameControllerSecondFragment(SameControllerSecondFragment instance) {
        // SameControllerSecondFragment receives a SameControllerFragmentPresenter.
        SameControllerSecondFragmentInjector.injectPresenter(instance, getSameControllerFragmentPresenter());
        return instance;
    }

    private MovieFilterPresenter injectMovieFilterPresenter(MovieFilterPresenter instance) {
        // The repository is read from recordRepository().
        MovieFilterPresenterInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private MovieFilterFragment injectMovieFilterFragment(MovieFilterFragment instance) {
        // MovieFilterFragmentInjector hands the presenter over.
        MovieFilterFragmentInjector.injectPresenter(instance, getMovieFilterPresenter());
        return instance;
    }

    private ControllerPresenter injectControllerPresenter(ControllerPresenter instance) {
        // The device config service reads controlRepository() first. The device command service
        // reads configStore() second.
        ControllerPresenterMembersInjector.injectDeviceConfigService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        ControllerPresenterMembersInjector.injectDeviceCommandService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.configStore()));
        return instance;
    }

    private ControllerActivity injectControllerActivity(ControllerActivity instance) {
        // The activity receives a ControllerPresenter with both services set.
        ControllerActivityMembersInjector.injectPresenter(instance, getControllerPresenter());
        return instance;
    }

    private ControllerLandFragment injectControllerLandFragment(ControllerLandFragment instance) {
        // A separate ControllerPresenter is built for the landscape fragment.
        ControllerLandFragmentMembersInjector.injectPresenter(instance, getControllerPresenter());
        return instance;
    }

    private MovieDetailPresenterImpl injectMovieDetailPresenterImpl(MovieDetailPresenterImpl instance) {
        // loginRepository() is read here and again in injectMovieDetailLoader.
        MovieDetailPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.loginRepository()));
        return instance;
    }

    private SameControllerMovieDetailActivity injectSameControllerMovieDetailActivity(SameControllerMovieDetailActivity instance) {
        // The smartscreen detail activity receives a presenter whose repository is already set.
        SameControllerMovieDetailActivityMembersInjector.injectPresenter(instance, getMovieDetailPresenter());
        return instance;
    }

    private SameUserCenterPresenter injectSameUserCenterPresenter(SameUserCenterPresenter instance) {
        // UserInfoPresenterMembersInjector.injectModel takes the SameUserCenterPresenter and sets
        // it from recordRepository().
        UserInfoPresenterMembersInjector.injectModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameUserCenterActivity injectSameUserCenterActivity(SameUserCenterActivity instance) {
        // SameUserCenterActivity receives the usercenter presenter.
        SameUserCenterActivity_MembersInjector.injectPresenter(instance, getSameUserCenterPresenter());
        return instance;
    }

    private SameControllerHomeActivity injectSameControllerHomeActivity(SameControllerHomeActivity instance) {
        // SameControllerHomeMembersInjector receives a SmartScreenPresenter, which has no members
        // set in this class.
        SameControllerHomeMembersInjector.injectPresenter(instance, getSmartScreenPresenter());
        return instance;
    }

    private SameControllerPresenter injectSameControllerPresenter(SameControllerPresenter instance) {
        // One repository, read from recordRepository().
        SameControllerPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameControllerActivity injectSameControllerActivity(SameControllerActivity instance) {
        // SameControllerActivity receives a fresh presenter on each injection.
        SameControllerActivityMembersInjector.injectPresenter(instance, getSameControllerPresenter());
        return instance;
    }

    private SameControllerActivityPresenter injectSameControllerActivityPresenter(SameControllerActivityPresenter instance) {
        // The repository is read from recordRepository().
        SameControllerActivityPresenterInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameControllerSecondActivity injectSameControllerSecondActivity(SameControllerSecondActivity instance) {
        // SameControllerSecondActivityInjector hands the activity presenter over.
        SameControllerSecondActivityInjector.injectPresenter(instance, getSameControllerActivityPresenter());
        return instance;
    }


    private LogoutPresenter injectLogoutPresenter(LogoutPresenter instance) {
        // The user repository is read from collectionRepository().
        LogoutPresenterMembersInjector.injectUserRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private LogoutWithControllerActivity injectLogoutWithControllerActivity(LogoutWithControllerActivity instance) {
        // LogoutActivityMembersInjector performs the hand-off.
        LogoutActivityMembersInjector.injectPresenter(instance, getLogoutPresenter());
        return instance;
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
        // The control repository is set before the device repository. If controlRepository()
        // returns null, the device repository is never read.
        MainPresenterInjector.injectControlRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        MainPresenterInjector.injectDeviceRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.deviceRepository()));
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        // MainActivityInjector hands the presenter over after both repositories are set.
        MainActivityInjector.injectPresenter(instance, getMainPresenter());
        return instance;
    }

    /**
     * The web interactor is the PayApi, from videoRepository().
     */
    private WebPresenter injectWebPresenter(WebPresenter instance) {
        WebPresenter_MembersInjector.injectWebInteractor(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.videoRepository()));
        return instance;
    }

    private WebViewWithControllerActivity injectWebViewActivity(WebViewWithControllerActivity instance) {
        // The setter is named injectWebPresenter, and the activity receives a new WebPresenter on
        // each injection.
        WebViewWithControllerActivity_MembersInjector.injectWebPresenter(instance, getWebPresenter());
        return instance;
    }

    /**
     * The user-centre use case is the UserApi and the VIP use case the RemoteUrlApi.
     */
    private MinePresenterImpl injectMinePresenterImpl(MinePresenterImpl instance) {
        MinePresenterImplInjector.injectUserCenterUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        MinePresenterImplInjector.injectUserVipUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private MineFragment injectMineFragment(MineFragment instance) {
        // MineFragmentInjector hands the presenter over once both use cases are set.
        MineFragmentInjector.injectPresenter(instance, getMinePresenter());
        return instance;
    }

    /**
     * actorRepository() (the DeviceApi) fills the device-manager slot; the home tab takes the same
     * accessor for its DeviceApi.
     */
    private DBDevicePresenter injectDBDevicePresenter(DBDevicePresenter instance) {
        DBDevicePresenter_MembersInjector.injectDeviceManager(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.actorRepository()));
        return instance;
    }

    private DBDeviceListActivity injectDBDeviceListActivity(DBDeviceListActivity instance) {
        // DBDeviceListActivity receives the presenter after its device manager is set.
        DBDeviceListActivity_MembersInjector.injectPresenter(instance, getDBDevicePresenter());
        return instance;
    }

    private SearchPresenterImpl injectSearchPresenterImpl(SearchPresenterImpl instance) {
        // The repository is read from movieRepository().
        SearchPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.movieRepository()));
        return instance;
    }

    private SearchWithControllerActivity injectSearchWithControllerActivity(SearchWithControllerActivity instance) {
        // SearchActivityMembersInjector hands SearchPresenterImpl to the activity.
        SearchActivityMembersInjector.injectPresenter(instance, getSearchPresenter());
        return instance;
    }

    private RemoteHomePresenterImpl injectRemoteHomePresenterImpl(RemoteHomePresenterImpl instance) {
        // Same accessor as the search presenter. Each presenter reads it on its own.
        RemotePresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.movieRepository()));
        return instance;
    }

    private RemoteHomeWithControllerActivity injectRemoteHomeWithControllerActivity(RemoteHomeWithControllerActivity instance) {
        // RemoteActivityMembersInjector performs the hand-off.
        RemoteActivityMembersInjector.injectPresenter(instance, getRemoteHomePresenter());
        return instance;
    }

    private MovieDetailLoader injectMovieDetailLoader(MovieDetailLoader instance) {
        // Two members: the repository from loginRepository(), then the protocol repository from
        // controlRepository().
        MovieDetailLoaderInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.loginRepository()));
        MovieDetailLoaderInjector.injectProtocolRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.controlRepository()));
        return instance;
    }

    private MovieDetailWithControllerActivity injectMovieDetailWithControllerActivity(MovieDetailWithControllerActivity instance) {
        // The hand-off sets a loader rather than a presenter.
        MovieDetailActivityInjector.injectLoader(instance, getMovieDetailLoader());
        return instance;
    }

    private ActorPresenter injectActorPresenter(ActorPresenter instance) {
        // The repository is read from networkClient().
        ActorRepositoryInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.networkClient()));
        return instance;
    }

    private ActorWithControllerActivity injectActorWithControllerActivity(ActorWithControllerActivity instance) {
        // ActorPresenterInjector hands the presenter to the actor activity.
        ActorPresenterInjector.injectPresenter(instance, getActorPresenter());
        return instance;
    }

    private PayResultPresenterImpl injectPayResultPresenterImpl(PayResultPresenterImpl instance) {
        // The order use case is read from messageRepository().
        PayResultPresenterImpl_MembersInjector.injectOrderUseCase(instance,
                dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.messageRepository()));
        return instance;
    }

    private PayResultWithControllerActivity injectPayResultWithControllerActivity(PayResultWithControllerActivity instance) {
        // PayResultActivity_MembersInjector hands the presenter over.
        PayResultActivity_MembersInjector.injectPresenter(instance, getPayResultPresenter());
        return instance;
    }

    /**
     * The user-repository slot takes the UserLoginApi, and the protocol repository the
     * AppConfigApi.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        LoginPresenterInjector.injectUserRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.discoveryRepository()));
        LoginPresenterInjector.injectProtocolRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.controlRepository()));
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // LoginActivityInjector hands the presenter over after both members are set.
        LoginActivityInjector.injectPresenter(instance, getLoginPresenter());
        return instance;
    }

    /**
     * The user service is the UserDataApi and the user-info service the UserLoginApi.
     */
    private BindWxPresenter injectBindWxPresenter(BindWxPresenter instance) {
        BindWxPresenter_MembersInjector.injectUserService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.accountStore()));
        BindWxPresenter_MembersInjector.injectUserInfoService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.discoveryRepository()));
        return instance;
    }

    private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
        // BindWxActivity receives a presenter with both services set.
        BindWxActivity_MembersInjector.injectPresenter(instance, getBindWxPresenter());
        return instance;
    }


    private BindPhonePresenter injectBindPhonePresenter(BindPhonePresenter instance) {
        // discoveryRepository() is read here, in the bindphonemvp presenter, in LoginPresenter, in
        // BindWxPresenter and in ChangePhonePresenter.
        BindPhonePresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.discoveryRepository()));
        return instance;
    }


    private com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenter injectBindPhoneMvpPresenter(com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenter instance) {
        BindPhonePresenterInjector.injectUserRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.discoveryRepository()));
        return instance;
    }

    /**
     * The only view here with two presenters. The login-presenter slot gets
     * bindphonemvp.BindPhonePresenter and the presenter slot gets bindphone.BindPhonePresenter. Both take the UserLoginApi, but each comes
     * from its own getter call.
     */
    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
        BindPhoneActivityMembersInjector.injectLoginPresenter(instance, getBindPhoneMvpPresenter());
        // If building this second presenter throws, the login presenter set on the line above
        // stays on the activity, which then holds only one of its two presenters.
        BindPhoneActivityMembersInjector.injectPresenter(instance, getBindPhonePresenter());
        return instance;
    }

    /**
     * The repository comes from collectionRepository().
     */
    private VipPresenter injectVipPresenter(VipPresenter instance) {
        VipPresenterMembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private VipWithControllerActivity injectVipWithControllerActivity(VipWithControllerActivity instance) {
        // VipActivityMembersInjector hands the presenter over.
        VipActivityMembersInjector.injectPresenter(instance, getVipPresenter());
        return instance;
    }

    /**
     * The repository comes from collectionRepository().
     */
    private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
        UserInfoPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private UserInfoWithControllerActivity injectUserInfoWithControllerActivity(UserInfoWithControllerActivity instance) {
        // UserInfoWithControllerActivity receives the ui.main.userinfo presenter.
        UserInfoWithControllerActivity_MembersInjector.injectPresenter(instance, getUserInfoPresenter());
        return instance;
    }

    /**
     * The setting-service slot is filled from collectionRepository().
     */
    private UserSettingPresenter injectUserSettingPresenter(UserSettingPresenter instance) {
        UserSettingPresenterMembersInjector.injectSettingService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private UserSettingWithControllerActivity injectUserSettingWithControllerActivity(UserSettingWithControllerActivity instance) {
        // UserSettingActivityMembersInjector performs the hand-off.
        UserSettingActivityMembersInjector.injectPresenter(instance, getUserSettingPresenter());
        return instance;
    }

    /**
     * The change-phone use case is the UserLoginApi and the send-code use case the UserApi.
     */
    private ChangePhonePresenter injectChangePhonePresenter(ChangePhonePresenter instance) {
        ChangePhonePresenter_MembersInjector.injectChangePhoneUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.discoveryRepository()));
        ChangePhonePresenter_MembersInjector.injectSendCodeUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.collectionRepository()));
        return instance;
    }

    private ChangePhoneWithControllerActivity injectChangePhoneWithControllerActivity(ChangePhoneWithControllerActivity instance) {
        // The activity receives the presenter after both use cases are set.
        ChangePhoneWithControllerActivity_MembersInjector.injectPresenter(instance, getChangePhonePresenter());
        return instance;
    }

    private SameVipPresenter injectSameVipPresenter(SameVipPresenter instance) {
        // The repository is read from recordRepository().
        SameVipPresenter_MembersInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameVipActivity injectSameVipActivity(SameVipActivity instance) {
        // SameVipActivityInjector hands the presenter over.
        SameVipActivityInjector.injectPresenter(instance, getSameVipPresenter());
        return instance;
    }

    private SecondVideoPresenter injectSecondVideoPresenter(SecondVideoPresenter instance) {
        // The repository is read from recordRepository().
        SecondVideoPresenterInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.recordRepository()));
        return instance;
    }

    private SameClassificationActivity injectSameClassificationActivity(SameClassificationActivity instance) {
        // SameClassificationActivity receives a SecondVideoPresenter.
        SameClassificationActivityInjector.injectPresenter(instance, getSecondVideoPresenter());
        return instance;
    }

    private UserCollectionPresenter injectUserCollectionPresenter(UserCollectionPresenter instance) {
        // The service is read from searchRepository().
        UserCollectionPresenter_MembersInjector.injectService(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.searchRepository()));
        return instance;
    }

    private UserCollectionWithControllerActivity injectUserCollectionWithControllerActivity(UserCollectionWithControllerActivity instance) {
        // The collection activity receives the presenter after its service is set.
        UserCollectionWithControllerActivity_MembersInjector.injectPresenter(instance, getUserCollectionPresenter());
        return instance;
    }

    /**
     * The collection-use-case slot is filled from uploadRepository() (the FavoriteApi).
     */
    private WatchRecordPresenterImpl injectWatchRecordPresenterImpl(WatchRecordPresenterImpl instance) {
        WatchRecordPresenterImpl_MembersInjector.injectCollectionUseCase(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.uploadRepository()));
        return instance;
    }

    private WatchRecordWithControllerActivity injectWatchRecordWithControllerActivity(WatchRecordWithControllerActivity instance) {
        // The watch-record activity receives a fresh presenter on each injection.
        WatchRecordWithControllerActivity_MembersInjector.injectPresenter(instance, getWatchRecordPresenter());
        return instance;
    }

    private WebSocketPresenter injectWebSocketPresenter(WebSocketPresenter instance){
        // The presenter store is read from userService(), the same accessor UploadTask reads.
        WebSocketPresenterMembersInjector.injectPresenterStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.userService()));
        return instance;
    }

    private WebSocketService injectWebSocketService(WebSocketService instance) {
        // WebSocketService receives a new WebSocketPresenter on every inject call.
        WebSocketServiceMembersInjector.injectPresenter(instance, getWebSocketPresenter());
        return instance;
    }

    /**
     * Two members: the user service, and the task room filled from themeRepository().
     */
    private UploadTask injectUploadTask(UploadTask instance) {
        UploadTaskMembersInjector.injectTaskStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.userService()));
        UploadTaskMembersInjector.injectTaskRoom(instance, dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.themeRepository()));
        return instance;
    }

    private UploadService injectUploadService(UploadService instance) {
        // UploadService receives an UploadTask whose two members are already set.
        UploadServiceMembersInjector.injectUploadTask(instance, getUploadTask());
        return instance;
    }

    /**
     * Collects the two required inputs. build() throws until both are set, and each setter returns
     * this so calls can be chained.
     */
    public static final class Builder {
        /**
         * Stays null until activityReference(...) is called. build() checks for that.
         */
        private ActivityReference reference;
        /**
         * Stays null until builder(ProviderComponent) is called. build() checks for that.
         */
        private ProviderComponent dependencies;

        /**
         * Private, so Builder instances come only from ActivityComponent.builder().
         */
        private Builder() {
        }

        public Builder activityReference(ActivityReference reference) {
            // checkNotNull throws NullPointerException at once for a null argument, so the error
            // points at this call rather than at build(). Calling this again replaces the earlier
            // reference.
            this.reference = dagger.internal.Preconditions.checkNotNull(reference);
            return this;
        }

        /**
         * Sets the ProviderComponent dependency and returns this, for example
         * ActivityComponent.builder().activityReference(ref).builder(provider).build().
         */
        public Builder builder(ProviderComponent dependencies) {
            this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        public ActivityInjector build() {
            // checkBuilderRequirement throws IllegalStateException if a setter was never called.
            // The reference is checked first, so if both are missing the error names
            // ActivityReference.
            dagger.internal.Preconditions.checkBuilderRequirement(reference, ActivityReference.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dependencies, ProviderComponent.class);
            // The builder keeps its values, so build() can be called again to get another
            // component over the same pair. The two share nothing held in this class, since it
            // holds nothing beyond the pair.
            return new ActivityComponent(reference, dependencies);
        }
    }
}
