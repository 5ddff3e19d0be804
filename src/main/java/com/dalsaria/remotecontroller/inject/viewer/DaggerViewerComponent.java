package com.dalsaria.remotecontroller.inject.viewer;

import com.dalsaria.remotecontroller.inject.user.UserComponent;
import com.dalsaria.remotecontroller.service.upload.UploadService;
import com.dalsaria.remotecontroller.service.upload.UploadServicePresenter;
import com.dalsaria.remotecontroller.service.upload.UploadServicePresenter_Factory;
import com.dalsaria.remotecontroller.service.upload.UploadServicePresenter_MembersInjector;
import com.dalsaria.remotecontroller.service.upload.UploadService_MembersInjector;
import com.dalsaria.remotecontroller.service.websocket.WebServicePresenter;
import com.dalsaria.remotecontroller.service.websocket.WebServicePresenter_Factory;
import com.dalsaria.remotecontroller.service.websocket.WebServicePresenter_MembersInjector;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService_MembersInjector;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenter;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenter_Factory;
import com.dalsaria.remotecontroller.ui.actor.ActorPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter_Factory;
import com.dalsaria.remotecontroller.ui.base.webH5.WebPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.cache.Cache4KPresenter;
import com.dalsaria.remotecontroller.ui.cache.Cache4KPresenter_Factory;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerLandFragment;
import com.dalsaria.remotecontroller.ui.control.ControllerLandFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenter;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenter_Factory;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.control.ControllerSettingActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListPresenter;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListPresenter_Factory;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailPresenter;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailPresenter_Factory;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.dialog.DialogPresenter;
import com.dalsaria.remotecontroller.ui.dialog.DialogPresenter_Factory;
import com.dalsaria.remotecontroller.ui.dialog.DialogPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.LoginPresenter;
import com.dalsaria.remotecontroller.ui.login.LoginPresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.LoginPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhonePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.login.checkcode.CheckCodePresenter;
import com.dalsaria.remotecontroller.ui.login.checkcode.CheckCodePresenter_Factory;
import com.dalsaria.remotecontroller.ui.login.checkcode.CheckCodePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.MainPresenter;
import com.dalsaria.remotecontroller.ui.main.MainPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.MainPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.app.AppActivity;
import com.dalsaria.remotecontroller.ui.main.app.AppActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhonePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenter;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.home.TabHomeFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabHomeFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.home.TabHomePresenter;
import com.dalsaria.remotecontroller.ui.main.home.TabHomePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.home.TabHomePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenter;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.SendMessagePresenter;
import com.dalsaria.remotecontroller.ui.main.messageboard.SendMessagePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.messageboard.SendMessagePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenter;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenter;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenter;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolActivity;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolPresenter;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxActivity;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxPresenter;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxPresenter_MembersInjector;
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
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenter;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.watchrecord.WatchRecordWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenter;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenter_Factory;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomePresenter;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomePresenter_Factory;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.search.SearchPresenter;
import com.dalsaria.remotecontroller.ui.search.SearchPresenter_Factory;
import com.dalsaria.remotecontroller.ui.search.SearchPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomePresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomePresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymGameFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymTeamFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.GymTeamFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.MovieFilterFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterRecordFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPCenterRecordFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPFragmentPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.VIPFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenter;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenter_Factory;
import com.dalsaria.remotecontroller.ui.upload.UploadApkPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.AdPresenter;
import com.dalsaria.remotecontroller.ui.video.call.AdPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.AdPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenter;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragment;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenter;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.ContactsPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.LocalCallPresenter;
import com.dalsaria.remotecontroller.ui.video.call.LocalCallPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.LocalCallPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragment;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.RecordPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragment;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalCallPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalCallPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalCallPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenter;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenter;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenter;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Every inject call builds new presenters and hands them to the target screen, fragment or
 * service. Nothing is cached in this class. Two targets never share a presenter through it, and
 * injecting the same target twice replaces its presenter with a fresh one. Each presenter gets its
 * view from providerViewer on the module and its interactors from userComponent. Whether those
 * objects are shared between presenters is decided by the module and the user component, not here.
 */
public final class DaggerViewerComponent implements ViewerComponent {
  /**
   * This module is passed to providerViewer each time a presenter is created. Whether every
   * presenter gets the same viewer object depends on the module.
   */
  private final ViewerModule viewerModule;

  /**
   * This is the source of every interactor. It is asked again on every injection, once per
   * injected field. A user component that returns null from any of the methods used below makes
   * the matching inject call throw.
   */
  private final UserComponent userComponent;

  /**
   * The constructor is private, so Builder is the only way to create this class. Builder has
   * already rejected null for both arguments, so neither field is null in any instance.
   */
  private DaggerViewerComponent(ViewerModule viewerModuleParam, UserComponent userComponentParam) {
    this.viewerModule = viewerModuleParam;
    this.userComponent = userComponentParam;
  }

  /**
   * Each call returns a new, empty Builder. Builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Cache4KPresenter gets no member injection. The viewer given to its constructor is the only
   * thing this component supplies. Adding an interactor to it would need a matching injection step
   * here.
   */
  private Cache4KPresenter cache4KPresenter() {
    return Cache4KPresenter_Factory.newInstance(
        ViewerModule_ProviderViewerFactory.providerViewer(viewerModule));
  }

  /**
   * The box interactor is set after construction, so the constructor must not rely on it.
   */
  private SystemToolPresenter systemToolPresenter() {
    return injectSystemToolPresenter(SystemToolPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * The box, call and main interactors are all set after construction, in that order.
   */
  private ToolBoxPresenter toolBoxPresenter() {
    return injectToolBoxPresenter(ToolBoxPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * SameControllerHomePresenter has no member-injection step, unlike SameControllerPresenter. It
   * receives only the viewer.
   */
  private SameControllerHomePresenter sameControllerHomePresenter() {
    return SameControllerHomePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule));
  }

  /**
   * Each override hands the target to a private helper. The helper returns the same instance, and
   * the result is dropped here.
   */
  @Override
  public void inject(UploadApkActivity activity) {
    injectUploadApkActivity(activity);
  }

  @Override
  public void inject(Cache4KListActivity activity) {
    injectCache4KListActivity(activity);
  }

  @Override
  public void inject(UserNameActivity activity) {
    injectUserNameActivity(activity);
  }

  @Override
  public void inject(RecordFragment fragment) {
    injectRecordFragment(fragment);
  }

  @Override
  public void inject(ContactsFragment fragment) {
    injectContactsFragment(fragment);
  }

  @Override
  public void inject(SystemToolActivity activity) {
    injectSystemToolActivity(activity);
  }

  @Override
  public void inject(ToolBoxActivity activity) {
    injectToolBoxActivity(activity);
  }

  @Override
  public void inject(RemoteVideoActivity activity) {
    injectRemoteVideoActivity(activity);
  }

  @Override
  public void inject(PhotoAndVideoMessageActivity activity) {
    injectPhotoAndVideoMessageActivity(activity);
  }

  @Override
  public void inject(TextMessageActivity activity) {
    injectTextMessageActivity(activity);
  }

  @Override
  public void inject(VoiceMessageActivity activity) {
    injectVoiceMessageActivity(activity);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    injectVideoListFragment(fragment);
  }

  @Override
  public void inject(ShortVideoFragment fragment) {
    injectShortVideoFragment(fragment);
  }

  @Override
  public void inject(Real4KFragment fragment) {
    injectReal4KFragment(fragment);
  }

  @Override
  public void inject(DialogManageFragment fragment) {
    injectDialogManageFragment(fragment);
  }

  @Override
  public void inject(MeetingLocalContactsWithControllerActivity activity) {
    injectMeetingLocalContactsWithControllerActivity(activity);
  }

  @Override
  public void inject(MeetingContactsWithControllerActivity activity) {
    injectMeetingContactsWithControllerActivity(activity);
  }

  @Override
  public void inject(VideoUserInfoWithControllerActivity activity) {
    injectVideoUserInfoWithControllerActivity(activity);
  }

  @Override
  public void inject(SameLargeFragment fragment) {
    injectSameLargeFragment(fragment);
  }

  @Override
  public void inject(SameLargeViewPagerActivity activity) {
    injectSameLargeViewPagerActivity(activity);
  }

  @Override
  public void inject(TabHomeFragment fragment) {
    injectTabHomeFragment(fragment);
  }

  @Override
  public void inject(SameControllerMovieDetailBoxActivity activity) {
    injectSameControllerMovieDetailBoxActivity(activity);
  }

  @Override
  public void inject(SameThemeActivity activity) {
    injectSameThemeActivity(activity);
  }

  @Override
  public void inject(DialogActivity activity) {
    injectDialogActivity(activity);
  }

  @Override
  public void inject(RoomActivity activity) {
    injectRoomActivity(activity);
  }

  @Override
  public void inject(JoinActivity activity) {
    injectJoinActivity(activity);
  }

  @Override
  public void inject(BookActivity activity) {
    injectBookActivity(activity);
  }

  @Override
  public void inject(CallActivity activity) {
    injectCallActivity(activity);
  }

  @Override
  public void inject(ContactsWithControllerActivity activity) {
    injectContactsWithControllerActivity(activity);
  }

  @Override
  public void inject(LocalContactsWithControllerActivity activity) {
    injectLocalContactsWithControllerActivity(activity);
  }

  @Override
  public void inject(MeetingMainActivity activity) {
    injectMeetingMainActivity(activity);
  }

  @Override
  public void inject(VIPCenterRecordFragment fragment) {
    injectVIPCenterRecordFragment(fragment);
  }

  @Override
  public void inject(SameSearchActivity activity) {
    injectSameSearchActivity(activity);
  }

  @Override
  public void inject(SameActorActivity activity) {
    injectSameActorActivity(activity);
  }

  @Override
  public void inject(GymGameFragment fragment) {
    injectGymGameFragment(fragment);
  }

  @Override
  public void inject(GymTeamFragment fragment) {
    injectGymTeamFragment(fragment);
  }

  @Override
  public void inject(SameGymActivity activity) {
    injectSameGymActivity(activity);
  }

  @Override
  public void inject(SameEducationDetailActivity activity) {
    injectSameEducationDetailActivity(activity);
  }

  @Override
  public void inject(SameUserInfoActivity activity) {
    injectSameUserInfoActivity(activity);
  }

  @Override
  public void inject(SameAlbumActivity activity) {
    injectSameAlbumActivity(activity);
  }

  @Override
  public void inject(SameRankActivity activity) {
    injectSameRankActivity(activity);
  }

  @Override
  public void inject(VIPCenterFragment fragment) {
    injectVIPCenterFragment(fragment);
  }

  @Override
  public void inject(SameControllerSecondFragment fragment) {
    injectSameControllerSecondFragment(fragment);
  }

  @Override
  public void inject(MovieFilterFragment fragment) {
    injectMovieFilterFragment(fragment);
  }

  @Override
  public void inject(ControllerActivity activity) {
    injectControllerActivity(activity);
  }

  @Override
  public void inject(ControllerSettingActivity activity) {
    // No members to inject for this activity
  }

  @Override
  public void inject(ControllerLandFragment fragment) {
    injectControllerLandFragment(fragment);
  }

  @Override
  public void inject(SameControllerMovieDetailActivity activity) {
    injectSameControllerMovieDetailActivity(activity);
  }

  @Override
  public void inject(SameUserCenterActivity activity) {
    injectSameUserCenterActivity(activity);
  }

  @Override
  public void inject(SameControllerHomeActivity activity) {
    injectSameControllerHomeActivity(activity);
  }

  @Override
  public void inject(SameControllerActivity activity) {
    injectSameControllerActivity(activity);
  }

  @Override
  public void inject(SameControllerSecondActivity activity) {
    injectSameControllerSecondActivity(activity);
  }

  @Override
  public void inject(LogoutWithControllerActivity activity) {
    injectLogoutWithControllerActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(WebViewWithControllerActivity activity) {
    injectWebViewWithControllerActivity(activity);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(DBDeviceListActivity activity) {
    injectDBDeviceListActivity(activity);
  }

  @Override
  public void inject(SearchWithControllerActivity activity) {
    injectSearchWithControllerActivity(activity);
  }

  @Override
  public void inject(RemoteHomeWithControllerActivity activity) {
    injectRemoteHomeWithControllerActivity(activity);
  }

  @Override
  public void inject(MovieDetailWithControllerActivity activity) {
    injectMovieDetailWithControllerActivity(activity);
  }

  @Override
  public void inject(ActorWithControllerActivity activity) {
    injectActorWithControllerActivity(activity);
  }

  @Override
  public void inject(PayResultWithControllerActivity activity) {
    injectPayResultWithControllerActivity(activity);
  }

  /**
   * Calling this is allowed. The activity passes through unchanged.
   */
  @Override
  public void inject(TokenExpireDialogActivity activity) {
    // No members to inject for this activity
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(BindWxActivity activity) {
    injectBindWxActivity(activity);
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    injectBindPhoneActivity(activity);
  }

  @Override
  public void inject(VipWithControllerActivity activity) {
    injectVipWithControllerActivity(activity);
  }

  @Override
  public void inject(UserInfoWithControllerActivity activity) {
    injectUserInfoWithControllerActivity(activity);
  }

  @Override
  public void inject(UserSettingWithControllerActivity activity) {
    injectUserSettingWithControllerActivity(activity);
  }

  @Override
  public void inject(ChangePhoneWithControllerActivity activity) {
    injectChangePhoneWithControllerActivity(activity);
  }

  @Override
  public void inject(SameVipActivity activity) {
    injectSameVipActivity(activity);
  }

  @Override
  public void inject(SameClassificationActivity activity) {
    injectSameClassificationActivity(activity);
  }

  @Override
  public void inject(UserCollectionWithControllerActivity activity) {
    injectUserCollectionWithControllerActivity(activity);
  }

  @Override
  public void inject(WatchRecordWithControllerActivity activity) {
    injectWatchRecordWithControllerActivity(activity);
  }

  /**
   * Services go through the same path as screens. The presenter is created and fully injected
   * before it is stored on the service.
   */
  @Override
  public void inject(WebSocketService service) {
    injectWebSocketService(service);
  }

  /**
   * Every call builds a new UploadServicePresenter for this service.
   */
  @Override
  public void inject(UploadService service) {
    injectUploadService(service);
  }

  @Override
  public void inject(AppActivity activity) {
    injectAppActivity(activity);
  }

  /**
   * The presenter is fully built, with viewer and interactor, before it is stored on the activity.
   * The activity therefore never holds a presenter whose interactor is still unset. The same
   * instance that came in is returned, and the public inject method ignores the result.
   */
  private UploadApkActivity injectUploadApkActivity(UploadApkActivity instance) {
    UploadApkActivity_MembersInjector.injectUploadApkPresenter(instance, uploadApkPresenter());
    return instance;
  }

  private UploadApkPresenter uploadApkPresenter() {
    return injectUploadApkPresenter(UploadApkPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private UploadApkPresenter injectUploadApkPresenter(UploadApkPresenter instance) {
    // The interactor is set only after the constructor has returned. The presenter constructor can
    // see the viewer but not the interactor, so the interactor may only be used once injection has
    // finished. checkNotNullFromComponent throws NullPointerException when the user component
    // returns null. That aborts the whole chain before the activity's field is assigned.
    UploadApkPresenter_MembersInjector.injectUploadApkInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerUploadApkInteractor()));
    return instance;
  }

  private Cache4KListActivity injectCache4KListActivity(Cache4KListActivity instance) {
    Cache4KListActivity_MembersInjector.injectCache4KPresenter(instance, cache4KPresenter());
    return instance;
  }

  private UserNameActivity injectUserNameActivity(UserNameActivity instance) {
    UserNameActivity_MembersInjector.injectUserNamePresenter(instance, userNamePresenter());
    return instance;
  }

  private UserNamePresenter userNamePresenter() {
    return injectUserNamePresenter(UserNamePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private UserNamePresenter injectUserNamePresenter(UserNamePresenter instance) {
    // The user name presenter gets only the mine interactor.
    UserNamePresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private RecordFragment injectRecordFragment(RecordFragment instance) {
    RecordFragment_MembersInjector.injectRecordPresenter(instance, recordPresenter());
    return instance;
  }

  private RecordPresenter recordPresenter() {
    return injectRecordPresenter(RecordPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Three interactors are requested in order: call, main, mine. If a later request returns null,
   * the NullPointerException discards a presenter whose earlier fields were already set, and the
   * fragment's field is not touched.
   */
  private RecordPresenter injectRecordPresenter(RecordPresenter instance) {
    RecordPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    RecordPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    RecordPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    // The member named CallPresenter receives a ContactsPresenter, not a CallPresenter.
    ContactsFragment_MembersInjector.injectCallPresenter(instance, contactsPresenter());
    return instance;
  }

  private ContactsPresenter contactsPresenter() {
    return injectContactsPresenter(ContactsPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * These are the same three interactors as RecordPresenter, requested again rather than reused.
   */
  private ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
    ContactsPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    ContactsPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    ContactsPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private SystemToolActivity injectSystemToolActivity(SystemToolActivity instance) {
    SystemToolActivity_MembersInjector.injectSystemPresenter(instance, systemToolPresenter());
    return instance;
  }

  private SystemToolPresenter injectSystemToolPresenter(SystemToolPresenter instance) {
    // The system tool presenter gets only the box interactor. ToolBoxPresenter gets box plus two
    // more.
    SystemToolPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    return instance;
  }

  private ToolBoxActivity injectToolBoxActivity(ToolBoxActivity instance) {
    ToolBoxActivity_MembersInjector.injectToolPresenter(instance, toolBoxPresenter());
    return instance;
  }

  /**
   * The order is box, call, main. Each request goes separately to userComponent.
   */
  private ToolBoxPresenter injectToolBoxPresenter(ToolBoxPresenter instance) {
    ToolBoxPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    ToolBoxPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    ToolBoxPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    return instance;
  }

  private RemoteVideoActivity injectRemoteVideoActivity(RemoteVideoActivity instance) {
    // The activity member named RemoteHomePresenter receives a RemoteVideoPresenter. The
    // RemoteHomePresenter type goes only to RemoteHomeWithControllerActivity.
    RemoteVideoActivity_MembersInjector.injectRemoteHomePresenter(instance, remoteVideoPresenter());
    return instance;
  }

  private RemoteVideoPresenter remoteVideoPresenter() {
    return injectRemoteVideoPresenter(RemoteVideoPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private RemoteVideoPresenter injectRemoteVideoPresenter(RemoteVideoPresenter instance) {
    // The call interactor is the only injected member.
    RemoteVideoPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private PhotoAndVideoMessageActivity injectPhotoAndVideoMessageActivity(
      PhotoAndVideoMessageActivity instance) {
    // The photo/video screen shares its presenter type with the text and voice screens, but not
    // the instance.
    PhotoAndVideoMessageActivity_MembersInjector.injectSendMessagePresenter(instance, sendMessagePresenter());
    return instance;
  }

  private TextMessageActivity injectTextMessageActivity(TextMessageActivity instance) {
    // This is a separate SendMessagePresenter from the ones in the other two message activities.
    TextMessageActivity_MembersInjector.injectSendMessagePresenter(instance, sendMessagePresenter());
    return instance;
  }

  private VoiceMessageActivity injectVoiceMessageActivity(VoiceMessageActivity instance) {
    // This is also a separate SendMessagePresenter.
    VoiceMessageActivity_MembersInjector.injectSendMessagePresenter(instance, sendMessagePresenter());
    return instance;
  }

  /**
   * The text, voice and photo/video message activities all use this. Each gets a new
   * SendMessagePresenter and its own request for the message interactor. A message sent from one
   * activity changes nothing in another's presenter.
   */
  private SendMessagePresenter sendMessagePresenter() {
    return injectSendMessagePresenter(SendMessagePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SendMessagePresenter injectSendMessagePresenter(SendMessagePresenter instance) {
    // The message interactor is set on each new SendMessagePresenter.
    SendMessagePresenter_MembersInjector.injectMessageInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMessageInteractor()));
    return instance;
  }

  private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
    VideoListFragment_MembersInjector.injectPresenter(instance, videoListPresenter());
    return instance;
  }

  private VideoListPresenter videoListPresenter() {
    return injectVideoListPresenter(VideoListPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private VideoListPresenter injectVideoListPresenter(VideoListPresenter instance) {
    // The interactor field is named MInteractor and receives the video list interactor.
    VideoListPresenter_MembersInjector.injectMInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerVideoListrInteractor()));
    return instance;
  }

  private ShortVideoFragment injectShortVideoFragment(ShortVideoFragment instance) {
    ShortVideoFragment_MembersInjector.injectPresenter(instance, shortVideoPresenter());
    return instance;
  }

  private ShortVideoPresenter shortVideoPresenter() {
    return injectShortVideoPresenter(ShortVideoPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private ShortVideoPresenter injectShortVideoPresenter(ShortVideoPresenter instance) {
    // This MInteractor receives the short video interactor, from a separate user component method.
    ShortVideoPresenter_MembersInjector.injectMInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerShortVideoInteractor()));
    return instance;
  }

  private Real4KFragment injectReal4KFragment(Real4KFragment instance) {
    Real4KFragment_MembersInjector.injectPresenter(instance, real4KPresenter());
    return instance;
  }

  private Real4KPresenter real4KPresenter() {
    return injectReal4KPresenter(Real4KPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private Real4KPresenter injectReal4KPresenter(Real4KPresenter instance) {
    // This MInteractor receives the real 4K interactor.
    Real4KPresenter_MembersInjector.injectMInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerReal4KInteractor()));
    return instance;
  }

  private DialogManageFragment injectDialogManageFragment(DialogManageFragment instance) {
    DialogManageFragment_MembersInjector.injectPresenter(instance, dialogManageFragmentPresenter());
    return instance;
  }

  private DialogManageFragmentPresenter dialogManageFragmentPresenter() {
    return injectDialogManageFragmentPresenter(DialogManageFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private DialogManageFragmentPresenter injectDialogManageFragmentPresenter(
      DialogManageFragmentPresenter instance) {
    // The dialog-manage presenter gets only the call interactor.
    DialogManageFragmentPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private MeetingLocalContactsWithControllerActivity injectMeetingLocalContactsWithControllerActivity(
      MeetingLocalContactsWithControllerActivity instance) {
    // The member named CallPresenter receives a MeetingLocalCallPresenter.
    MeetingLocalContactsWithControllerActivity_MembersInjector.injectCallPresenter(instance, meetingLocalCallPresenter());
    return instance;
  }

  private MeetingLocalCallPresenter meetingLocalCallPresenter() {
    return injectMeetingLocalCallPresenter(MeetingLocalCallPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private MeetingLocalCallPresenter injectMeetingLocalCallPresenter(MeetingLocalCallPresenter instance) {
    // The meeting-local presenter gets only the call interactor.
    MeetingLocalCallPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private MeetingContactsWithControllerActivity injectMeetingContactsWithControllerActivity(
      MeetingContactsWithControllerActivity instance) {
    // The member named CallPresenter receives a MeetingContactsPresenter.
    MeetingContactsWithControllerActivity_MembersInjector.injectCallPresenter(instance, meetingContactsPresenter());
    return instance;
  }

  private MeetingContactsPresenter meetingContactsPresenter() {
    return injectMeetingContactsPresenter(MeetingContactsPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private MeetingContactsPresenter injectMeetingContactsPresenter(
      MeetingContactsPresenter instance) {
    // The meeting-contacts presenter gets only the call interactor.
    MeetingContactsPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private VideoUserInfoWithControllerActivity injectVideoUserInfoWithControllerActivity(
      VideoUserInfoWithControllerActivity instance) {
    // The member named VipPresenter receives a VideoUserInfoPresenter, built with mine and call
    // interactors.
    VideoUserInfoWithControllerActivity_MembersInjector.injectVipPresenter(instance, videoUserInfoPresenter());
    return instance;
  }

  private VideoUserInfoPresenter videoUserInfoPresenter() {
    return injectVideoUserInfoPresenter(VideoUserInfoPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private VideoUserInfoPresenter injectVideoUserInfoPresenter(VideoUserInfoPresenter instance) {
    VideoUserInfoPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    // Mine is set before call. The presenter is unusable for either until both are set.
    VideoUserInfoPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private SameLargeFragment injectSameLargeFragment(SameLargeFragment instance) {
    SameLargeFragment_MembersInjector.injectPresenter(instance, sameLargeFragmentPresenter());
    return instance;
  }

  private SameLargeFragmentPresenter sameLargeFragmentPresenter() {
    return injectSameLargeFragmentPresenter(SameLargeFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameLargeFragmentPresenter injectSameLargeFragmentPresenter(
      SameLargeFragmentPresenter instance) {
    // The same-controller interactor is set after construction. Many presenters below use this
    // same provider method, and each asks it again.
    SameLargeFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameLargeViewPagerActivity injectSameLargeViewPagerActivity(
      SameLargeViewPagerActivity instance) {
    SameLargeViewPagerActivity_MembersInjector.injectPresenter(instance, sameLargeViewPagerPresenter());
    return instance;
  }

  private SameLargeViewPagerPresenter sameLargeViewPagerPresenter() {
    return injectSameLargeViewPagerPresenter(SameLargeViewPagerPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameLargeViewPagerPresenter injectSameLargeViewPagerPresenter(
      SameLargeViewPagerPresenter instance) {
    // This presenter uses the same provider method as SameLargeFragmentPresenter but is a separate
    // presenter instance.
    SameLargeViewPagerPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private TabHomeFragment injectTabHomeFragment(TabHomeFragment instance) {
    TabHomeFragment_MembersInjector.injectPresenter(instance, tabHomePresenter());
    return instance;
  }

  private TabHomePresenter tabHomePresenter() {
    return injectTabHomePresenter(TabHomePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Main, call and device-list interactors are set in that order. A null from any of them stops
   * TabHomeFragment injection.
   */
  private TabHomePresenter injectTabHomePresenter(TabHomePresenter instance) {
    TabHomePresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    TabHomePresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    TabHomePresenter_MembersInjector.injectDbDeviceListInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerDBDeviceListInteractor()));
    return instance;
  }

  private SameControllerMovieDetailBoxActivity injectSameControllerMovieDetailBoxActivity(
      SameControllerMovieDetailBoxActivity instance) {
    SameControllerMovieDetailBoxActivity_MembersInjector.injectPresenter(instance, sameControllerMovieDetailBoxPresenter());
    return instance;
  }

  private SameControllerMovieDetailBoxPresenter sameControllerMovieDetailBoxPresenter() {
    return injectSameControllerMovieDetailBoxPresenter(SameControllerMovieDetailBoxPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameControllerMovieDetailBoxPresenter injectSameControllerMovieDetailBoxPresenter(
      SameControllerMovieDetailBoxPresenter instance) {
    // The box detail presenter gets the same-controller interactor, not the movie detail
    // interactor used by SameControllerMovieDetailPresenter.
    SameControllerMovieDetailBoxPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameThemeActivity injectSameThemeActivity(SameThemeActivity instance) {
    // The member named SameRankPresenter receives a SameThemePresenter. Only SameRankActivity gets
    // a SameRankPresenter.
    SameThemeActivity_MembersInjector.injectSameRankPresenter(instance, sameThemePresenter());
    return instance;
  }

  private SameThemePresenter sameThemePresenter() {
    return injectSameThemePresenter(SameThemePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameThemePresenter injectSameThemePresenter(SameThemePresenter instance) {
    SameThemePresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private DialogActivity injectDialogActivity(DialogActivity instance) {
    DialogActivity_MembersInjector.injectPresenter(instance, dialogPresenter());
    return instance;
  }

  private DialogPresenter dialogPresenter() {
    return injectDialogPresenter(DialogPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private DialogPresenter injectDialogPresenter(DialogPresenter instance) {
    // The dialog presenter gets only the call interactor.
    DialogPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private RoomActivity injectRoomActivity(RoomActivity instance) {
    RoomActivity_MembersInjector.injectPresenter(instance, roomPresenter());
    return instance;
  }

  private RoomPresenter roomPresenter() {
    return injectRoomPresenter(RoomPresenter_Factory.newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private RoomPresenter injectRoomPresenter(RoomPresenter instance) {
    // The room presenter gets only the call interactor.
    RoomPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private JoinActivity injectJoinActivity(JoinActivity instance) {
    JoinActivity_MembersInjector.injectPresenter(instance, joinPresenter());
    return instance;
  }

  private JoinPresenter joinPresenter() {
    return injectJoinPresenter(JoinPresenter_Factory.newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private JoinPresenter injectJoinPresenter(JoinPresenter instance) {
    // The join presenter gets only the call interactor.
    JoinPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private BookActivity injectBookActivity(BookActivity instance) {
    BookActivity_MembersInjector.injectPresenter(instance, bookPresenter());
    return instance;
  }

  private BookPresenter bookPresenter() {
    return injectBookPresenter(BookPresenter_Factory.newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private BookPresenter injectBookPresenter(BookPresenter instance) {
    // The book presenter gets only the call interactor.
    BookPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private CallActivity injectCallActivity(CallActivity instance) {
    CallActivity_MembersInjector.injectCallPresenter(instance, callPresenter());
    return instance;
  }

  private CallPresenter callPresenter() {
    return injectCallPresenter(CallPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private CallPresenter injectCallPresenter(CallPresenter instance) {
    // The call presenter gets only the call interactor. It is a different type from the presenters
    // set on the contacts screens.
    CallPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private ContactsWithControllerActivity injectContactsWithControllerActivity(
      ContactsWithControllerActivity instance) {
    // The member named AdPresenter receives a new AdPresenter that carries the call interactor.
    ContactsWithControllerActivity_MembersInjector.injectAdPresenter(instance, adPresenter());
    return instance;
  }

  private AdPresenter adPresenter() {
    return injectAdPresenter(AdPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private AdPresenter injectAdPresenter(AdPresenter instance) {
    // The ad presenter gets only the call interactor.
    AdPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private LocalContactsWithControllerActivity injectLocalContactsWithControllerActivity(
      LocalContactsWithControllerActivity instance) {
    // The member named CallPresenter receives a LocalCallPresenter, which is separate from the
    // CallPresenter used by CallActivity.
    LocalContactsWithControllerActivity_MembersInjector.injectCallPresenter(instance, localCallPresenter());
    return instance;
  }

  private LocalCallPresenter localCallPresenter() {
    return injectLocalCallPresenter(LocalCallPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private LocalCallPresenter injectLocalCallPresenter(LocalCallPresenter instance) {
    // The local call presenter gets only the call interactor.
    LocalCallPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private MeetingMainActivity injectMeetingMainActivity(MeetingMainActivity instance) {
    MeetingMainActivity_MembersInjector.injectPresenter(instance, meetingPresenter());
    return instance;
  }

  private MeetingPresenter meetingPresenter() {
    return injectMeetingPresenter(MeetingPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * MeetingPresenter gets the same three interactors, in the same order, as RecordPresenter and
   * ContactsPresenter.
   */
  private MeetingPresenter injectMeetingPresenter(MeetingPresenter instance) {
    MeetingPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    MeetingPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    MeetingPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private VIPCenterRecordFragment injectVIPCenterRecordFragment(VIPCenterRecordFragment instance) {
    VIPCenterRecordFragment_MembersInjector.injectVipFragmentPresenter(instance, vIPFragmentPresenter());
    return instance;
  }

  /**
   * VIPCenterRecordFragment and VIPCenterFragment both use this. Each injection yields its own
   * VIPFragmentPresenter with its own request for the interactor, so the two fragments never hold
   * the same instance.
   */
  private VIPFragmentPresenter vIPFragmentPresenter() {
    return injectVIPFragmentPresenter(VIPFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private VIPFragmentPresenter injectVIPFragmentPresenter(VIPFragmentPresenter instance) {
    // Each VIPFragmentPresenter gets its own request for the same-controller interactor.
    VIPFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameSearchActivity injectSameSearchActivity(SameSearchActivity instance) {
    SameSearchActivity_MembersInjector.injectSameControllerPresenter(instance, sameSearchPresenter());
    return instance;
  }

  private SameSearchPresenter sameSearchPresenter() {
    return injectSameSearchPresenter(SameSearchPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameSearchPresenter injectSameSearchPresenter(SameSearchPresenter instance) {
    SameSearchPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameActorActivity injectSameActorActivity(SameActorActivity instance) {
    SameActorActivity_MembersInjector.injectSameControllerPresenter(instance, sameActorPresenter());
    return instance;
  }

  private SameActorPresenter sameActorPresenter() {
    return injectSameActorPresenter(SameActorPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameActorPresenter injectSameActorPresenter(SameActorPresenter instance) {
    SameActorPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private GymGameFragment injectGymGameFragment(GymGameFragment instance) {
    GymGameFragment_MembersInjector.injectGymGameFragmentPresenter(instance, gymGameFragmentPresenter());
    return instance;
  }

  /**
   * GymGameFragment and GymTeamFragment both use this, and each call builds a separate
   * GymGameFragmentPresenter. Showing both fragments at once means two presenters, each with its
   * own viewer request and interactor request.
   */
  private GymGameFragmentPresenter gymGameFragmentPresenter() {
    return injectGymGameFragmentPresenter(GymGameFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private GymGameFragmentPresenter injectGymGameFragmentPresenter(
      GymGameFragmentPresenter instance) {
    // Each GymGameFragmentPresenter gets its own request for the same-controller interactor.
    GymGameFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private GymTeamFragment injectGymTeamFragment(GymTeamFragment instance) {
    // This member is named after GymGameFragmentPresenter and receives a new one. It is never the
    // instance held by GymGameFragment.
    GymTeamFragment_MembersInjector.injectGymGameFragmentPresenter(instance, gymGameFragmentPresenter());
    return instance;
  }

  private SameGymActivity injectSameGymActivity(SameGymActivity instance) {
    SameGymActivity_MembersInjector.injectSameControllerPresenter(instance, sameGymPresenter());
    return instance;
  }

  private SameGymPresenter sameGymPresenter() {
    return injectSameGymPresenter(SameGymPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameGymPresenter injectSameGymPresenter(SameGymPresenter instance) {
    SameGymPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameEducationDetailActivity injectSameEducationDetailActivity(
      SameEducationDetailActivity instance) {
    SameEducationDetailActivity_MembersInjector.injectSameEducationPresenter(instance, sameEducationPresenter());
    return instance;
  }

  private SameEducationPresenter sameEducationPresenter() {
    return injectSameEducationPresenter(SameEducationPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameEducationPresenter injectSameEducationPresenter(SameEducationPresenter instance) {
    SameEducationPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameUserInfoActivity injectSameUserInfoActivity(SameUserInfoActivity instance) {
    SameUserInfoActivity_MembersInjector.injectSameControllerPresenter(instance, sameUserInfoPresenter());
    return instance;
  }

  private SameUserInfoPresenter sameUserInfoPresenter() {
    return injectSameUserInfoPresenter(SameUserInfoPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameUserInfoPresenter injectSameUserInfoPresenter(SameUserInfoPresenter instance) {
    SameUserInfoPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameAlbumActivity injectSameAlbumActivity(SameAlbumActivity instance) {
    SameAlbumActivity_MembersInjector.injectSameAlbumPresenter(instance, sameAlbumPresenter());
    return instance;
  }

  private SameAlbumPresenter sameAlbumPresenter() {
    return injectSameAlbumPresenter(SameAlbumPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameAlbumPresenter injectSameAlbumPresenter(SameAlbumPresenter instance) {
    SameAlbumPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameRankActivity injectSameRankActivity(SameRankActivity instance) {
    SameRankActivity_MembersInjector.injectSameRankPresenter(instance, sameRankPresenter());
    return instance;
  }

  private SameRankPresenter sameRankPresenter() {
    return injectSameRankPresenter(SameRankPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameRankPresenter injectSameRankPresenter(SameRankPresenter instance) {
    SameRankPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private VIPCenterFragment injectVIPCenterFragment(VIPCenterFragment instance) {
    // A new VIPFragmentPresenter is created here as well, separate from the one in
    // VIPCenterRecordFragment.
    VIPCenterFragment_MembersInjector.injectVipFragmentPresenter(instance, vIPFragmentPresenter());
    return instance;
  }

  private SameControllerSecondFragment injectSameControllerSecondFragment(
      SameControllerSecondFragment instance) {
    SameControllerSecondFragment_MembersInjector.injectMovieSecondFragmentPresenter(instance, sameControllerSecondFragmentPresenter());
    return instance;
  }

  private SameControllerSecondFragmentPresenter sameControllerSecondFragmentPresenter() {
    return injectSameControllerSecondFragmentPresenter(SameControllerSecondFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameControllerSecondFragmentPresenter injectSameControllerSecondFragmentPresenter(
      SameControllerSecondFragmentPresenter instance) {
    SameControllerSecondFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private MovieFilterFragment injectMovieFilterFragment(MovieFilterFragment instance) {
    MovieFilterFragment_MembersInjector.injectSameMovieFilterFragmentPresenter(instance, movieFilterFragmentPresenter());
    return instance;
  }

  private MovieFilterFragmentPresenter movieFilterFragmentPresenter() {
    return injectMovieFilterFragmentPresenter(MovieFilterFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private MovieFilterFragmentPresenter injectMovieFilterFragmentPresenter(
      MovieFilterFragmentPresenter instance) {
    MovieFilterFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private ControllerActivity injectControllerActivity(ControllerActivity instance) {
    ControllerActivity_MembersInjector.injectPresenter(instance, controllerPresenter());
    return instance;
  }

  /**
   * Both ControllerActivity and ControllerLandFragment use this, and each call returns a distinct
   * ControllerPresenter. The activity and the landscape fragment hold separate presenters, so
   * state set on one is not seen through the other. The constructor gets only the viewer. The main
   * and box interactors are set afterwards.
   */
  private ControllerPresenter controllerPresenter() {
    return injectControllerPresenter(ControllerPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Main is set before box. Both are required to be non-null.
   */
  private ControllerPresenter injectControllerPresenter(ControllerPresenter instance) {
    ControllerPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    ControllerPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    return instance;
  }

  private ControllerLandFragment injectControllerLandFragment(ControllerLandFragment instance) {
    // This presenter is a different instance from the one ControllerActivity receives, even when
    // both are on screen together.
    ControllerLandFragment_MembersInjector.injectPresenter(instance, controllerPresenter());
    return instance;
  }

  private SameControllerMovieDetailActivity injectSameControllerMovieDetailActivity(
      SameControllerMovieDetailActivity instance) {
    SameControllerMovieDetailActivity_MembersInjector.injectPresenter(instance, sameControllerMovieDetailPresenter());
    return instance;
  }

  private SameControllerMovieDetailPresenter sameControllerMovieDetailPresenter() {
    return injectSameControllerMovieDetailPresenter(SameControllerMovieDetailPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameControllerMovieDetailPresenter injectSameControllerMovieDetailPresenter(
      SameControllerMovieDetailPresenter instance) {
    // This presenter uses the movie detail interactor, unlike its box variant, which uses the
    // same-controller interactor.
    SameControllerMovieDetailPresenter_MembersInjector.injectMovieDetailInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMovieDetailInterator()));
    return instance;
  }

  private SameUserCenterActivity injectSameUserCenterActivity(SameUserCenterActivity instance) {
    SameUserCenterActivity_MembersInjector.injectSameControllerPresenter(instance, sameUserCenterPresenter());
    return instance;
  }

  private SameUserCenterPresenter sameUserCenterPresenter() {
    return injectSameUserCenterPresenter(SameUserCenterPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameUserCenterPresenter injectSameUserCenterPresenter(SameUserCenterPresenter instance) {
    SameUserCenterPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameControllerHomeActivity injectSameControllerHomeActivity(
      SameControllerHomeActivity instance) {
    // The presenter here receives only the viewer and no interactor.
    SameControllerHomeActivity_MembersInjector.injectSameControllerPresenter(instance, sameControllerHomePresenter());
    return instance;
  }

  private SameControllerActivity injectSameControllerActivity(SameControllerActivity instance) {
    SameControllerActivity_MembersInjector.injectSameControllerPresenter(instance, sameControllerPresenter());
    return instance;
  }

  private SameControllerPresenter sameControllerPresenter() {
    return injectSameControllerPresenter(SameControllerPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameControllerPresenter injectSameControllerPresenter(SameControllerPresenter instance) {
    // SameControllerActivity gets this presenter. SameControllerHomeActivity gets a different type
    // with no interactor.
    SameControllerPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameControllerSecondActivity injectSameControllerSecondActivity(
      SameControllerSecondActivity instance) {
    SameControllerSecondActivity_MembersInjector.injectSameControllerPresenter(instance, sameControllerSecondPresenter());
    return instance;
  }

  private SameControllerSecondPresenter sameControllerSecondPresenter() {
    return injectSameControllerSecondPresenter(SameControllerSecondPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameControllerSecondPresenter injectSameControllerSecondPresenter(
      SameControllerSecondPresenter instance) {
    SameControllerSecondPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private LogoutWithControllerActivity injectLogoutWithControllerActivity(
      LogoutWithControllerActivity instance) {
    LogoutWithControllerActivity_MembersInjector.injectLogoutPresenter(instance, logoutPresenter());
    return instance;
  }

  private LogoutPresenter logoutPresenter() {
    return injectLogoutPresenter(LogoutPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private LogoutPresenter injectLogoutPresenter(LogoutPresenter instance) {
    // Only the mine interactor is set. The logout flow gets nothing from the login side.
    LogoutPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    return instance;
  }

  private MainPresenter mainPresenter() {
    return injectMainPresenter(MainPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    // The main interactor is set before the call interactor.
    MainPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private WebViewWithControllerActivity injectWebViewWithControllerActivity(
      WebViewWithControllerActivity instance) {
    WebViewWithControllerActivity_MembersInjector.injectWebPresenter(instance, webPresenter());
    return instance;
  }

  private WebPresenter webPresenter() {
    return injectWebPresenter(WebPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private WebPresenter injectWebPresenter(WebPresenter instance) {
    // The web interactor is set after construction.
    WebPresenter_MembersInjector.injectWebInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerWebInteractor()));
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectMinePresenter(instance, minePresenter());
    return instance;
  }

  private MinePresenter minePresenter() {
    return injectMinePresenter(MinePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * The mine interactor and the same-controller interactor are both set here. MineFragment's
   * presenter is the only one built with this pair.
   */
  private MinePresenter injectMinePresenter(MinePresenter instance) {
    MinePresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    MinePresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private DBDeviceListActivity injectDBDeviceListActivity(DBDeviceListActivity instance) {
    DBDeviceListActivity_MembersInjector.injectDbDeviceListPresenter(instance, dBDeviceListPresenter());
    return instance;
  }

  private DBDeviceListPresenter dBDeviceListPresenter() {
    return injectDBDeviceListPresenter(DBDeviceListPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private DBDeviceListPresenter injectDBDeviceListPresenter(DBDeviceListPresenter instance) {
    // The device-list interactor is set here. TabHomePresenter requests the same provider method
    // separately.
    DBDeviceListPresenter_MembersInjector.injectDbDeviceListInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerDBDeviceListInteractor()));
    return instance;
  }

  private SearchWithControllerActivity injectSearchWithControllerActivity(
      SearchWithControllerActivity instance) {
    SearchWithControllerActivity_MembersInjector.injectPresenter(instance, searchPresenter());
    return instance;
  }

  private SearchPresenter searchPresenter() {
    return injectSearchPresenter(SearchPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    // The search interactor is set here. RemoteHomePresenter asks for it again on its own.
    SearchPresenter_MembersInjector.injectSearchInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSearchInterator()));
    return instance;
  }

  private RemoteHomeWithControllerActivity injectRemoteHomeWithControllerActivity(
      RemoteHomeWithControllerActivity instance) {
    RemoteHomeWithControllerActivity_MembersInjector.injectPresenter(instance, remoteHomePresenter());
    return instance;
  }

  private RemoteHomePresenter remoteHomePresenter() {
    return injectRemoteHomePresenter(RemoteHomePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private RemoteHomePresenter injectRemoteHomePresenter(RemoteHomePresenter instance) {
    // This presenter uses the search interactor from the same provider method as SearchPresenter.
    RemoteHomePresenter_MembersInjector.injectSearchInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSearchInterator()));
    return instance;
  }

  private MovieDetailWithControllerActivity injectMovieDetailWithControllerActivity(
      MovieDetailWithControllerActivity instance) {
    MovieDetailWithControllerActivity_MembersInjector.injectPresenter(instance, movieDetailPresenter());
    return instance;
  }

  private MovieDetailPresenter movieDetailPresenter() {
    return injectMovieDetailPresenter(MovieDetailPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private MovieDetailPresenter injectMovieDetailPresenter(MovieDetailPresenter instance) {
    MovieDetailPresenter_MembersInjector.injectMovieDetailInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMovieDetailInterator()));
    // The movie detail interactor is set before the main interactor.
    MovieDetailPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    return instance;
  }

  private ActorWithControllerActivity injectActorWithControllerActivity(
      ActorWithControllerActivity instance) {
    ActorWithControllerActivity_MembersInjector.injectPresenter(instance, actorPresenter());
    return instance;
  }

  private ActorPresenter actorPresenter() {
    return injectActorPresenter(ActorPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private ActorPresenter injectActorPresenter(ActorPresenter instance) {
    // The actor interactor is this presenter's only injected member.
    ActorPresenter_MembersInjector.injectActorInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerActorInterator()));
    return instance;
  }

  private PayResultWithControllerActivity injectPayResultWithControllerActivity(
      PayResultWithControllerActivity instance) {
    PayResultWithControllerActivity_MembersInjector.injectPayResultPresenter(instance, payResultPresenter());
    return instance;
  }

  private PayResultPresenter payResultPresenter() {
    return injectPayResultPresenter(PayResultPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private PayResultPresenter injectPayResultPresenter(PayResultPresenter instance) {
    // The pay result interactor is set after construction.
    PayResultPresenter_MembersInjector.injectPayResultInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerPayResultInteractor()));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, loginPresenter());
    return instance;
  }

  private LoginPresenter loginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectLoginInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerLoginInterator()));
    // The login interactor is set before the main interactor.
    LoginPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    return instance;
  }

  private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
    BindWxActivity_MembersInjector.injectBindWxPresenter(instance, bindWxPresenter());
    return instance;
  }

  private BindWxPresenter bindWxPresenter() {
    return injectBindWxPresenter(BindWxPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private BindWxPresenter injectBindWxPresenter(BindWxPresenter instance) {
    BindWxPresenter_MembersInjector.injectBindWxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBindWxInterator()));
    // The bind-wx interactor is set before the login interactor.
    BindWxPresenter_MembersInjector.injectLoginInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerLoginInterator()));
    return instance;
  }

  /**
   * Two independent presenters are set on the same activity: bind phone first, then check code.
   * Each asks userComponent separately for the login interactor, so whether they share one depends
   * on the user component. If building the check-code presenter throws, the bind-phone presenter
   * has already been stored on the activity. The activity is then left half injected.
   */
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    BindPhoneActivity_MembersInjector.injectBindPhonePresenter(instance, bindPhonePresenter());
    BindPhoneActivity_MembersInjector.injectCheckCodePresenter(instance, checkCodePresenter());
    return instance;
  }

  private BindPhonePresenter bindPhonePresenter() {
    return injectBindPhonePresenter(BindPhonePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * The login interactor is the bind-phone presenter's only injected member.
   */
  private BindPhonePresenter injectBindPhonePresenter(BindPhonePresenter instance) {
    BindPhonePresenter_MembersInjector.injectLoginInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerLoginInterator()));
    return instance;
  }

  private CheckCodePresenter checkCodePresenter() {
    return injectCheckCodePresenter(CheckCodePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * The check-code presenter gets only the login interactor, requested separately from the
   * bind-phone presenter's.
   */
  private CheckCodePresenter injectCheckCodePresenter(CheckCodePresenter instance) {
    CheckCodePresenter_MembersInjector.injectLoginInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerLoginInterator()));
    return instance;
  }

  private VipWithControllerActivity injectVipWithControllerActivity(
      VipWithControllerActivity instance) {
    VipWithControllerActivity_MembersInjector.injectVipPresenter(instance, vipPresenter());
    return instance;
  }

  private VipPresenter vipPresenter() {
    return injectVipPresenter(VipPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private VipPresenter injectVipPresenter(VipPresenter instance) {
    // Only the mine interactor is set.
    VipPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private UserInfoWithControllerActivity injectUserInfoWithControllerActivity(
      UserInfoWithControllerActivity instance) {
    // The member named VipPresenter receives a UserInfoPresenter, which has only the mine
    // interactor.
    UserInfoWithControllerActivity_MembersInjector.injectVipPresenter(instance, userInfoPresenter());
    return instance;
  }

  private UserInfoPresenter userInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    // Only the mine interactor is set, as for VipPresenter.
    UserInfoPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private UserSettingWithControllerActivity injectUserSettingWithControllerActivity(
      UserSettingWithControllerActivity instance) {
    UserSettingWithControllerActivity_MembersInjector.injectUserSettingPresenter(instance, userSettingPresenter());
    return instance;
  }

  private UserSettingPresenter userSettingPresenter() {
    return injectUserSettingPresenter(UserSettingPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private UserSettingPresenter injectUserSettingPresenter(UserSettingPresenter instance) {
    // Only the mine interactor is set.
    UserSettingPresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private ChangePhoneWithControllerActivity injectChangePhoneWithControllerActivity(
      ChangePhoneWithControllerActivity instance) {
    ChangePhoneWithControllerActivity_MembersInjector.injectChangePhonePresenter(instance, changePhonePresenter());
    return instance;
  }

  private ChangePhonePresenter changePhonePresenter() {
    return injectChangePhonePresenter(ChangePhonePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private ChangePhonePresenter injectChangePhonePresenter(ChangePhonePresenter instance) {
    ChangePhonePresenter_MembersInjector.injectLoginInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerLoginInterator()));
    // The login interactor is set before the mine interactor.
    ChangePhonePresenter_MembersInjector.injectMineInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMineInteractor()));
    return instance;
  }

  private SameVipActivity injectSameVipActivity(SameVipActivity instance) {
    SameVipActivity_MembersInjector.injectSameVipPresenter(instance, sameVipPresenter());
    return instance;
  }

  private SameVipPresenter sameVipPresenter() {
    return injectSameVipPresenter(SameVipPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameVipPresenter injectSameVipPresenter(SameVipPresenter instance) {
    SameVipPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private SameClassificationActivity injectSameClassificationActivity(
      SameClassificationActivity instance) {
    SameClassificationActivity_MembersInjector.injectPresenter(instance, sameClassificationPresenter());
    return instance;
  }

  private SameClassificationPresenter sameClassificationPresenter() {
    return injectSameClassificationPresenter(SameClassificationPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private SameClassificationPresenter injectSameClassificationPresenter(
      SameClassificationPresenter instance) {
    SameClassificationPresenter_MembersInjector.injectSameControllerInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerSamControllerInteractor()));
    return instance;
  }

  private UserCollectionWithControllerActivity injectUserCollectionWithControllerActivity(
      UserCollectionWithControllerActivity instance) {
    UserCollectionWithControllerActivity_MembersInjector.injectCollectionPresenter(instance, userCollectionPresenter());
    return instance;
  }

  private UserCollectionPresenter userCollectionPresenter() {
    return injectUserCollectionPresenter(UserCollectionPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private UserCollectionPresenter injectUserCollectionPresenter(UserCollectionPresenter instance) {
    // The user collection interactor is this presenter's only injected member.
    UserCollectionPresenter_MembersInjector.injectUserCollectionInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerUserCollectionInterator()));
    return instance;
  }

  private WatchRecordWithControllerActivity injectWatchRecordWithControllerActivity(
      WatchRecordWithControllerActivity instance) {
    WatchRecordWithControllerActivity_MembersInjector.injectWatchRecordPresenter(instance, watchRecordPresenter());
    return instance;
  }

  private WatchRecordPresenter watchRecordPresenter() {
    return injectWatchRecordPresenter(WatchRecordPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private WatchRecordPresenter injectWatchRecordPresenter(WatchRecordPresenter instance) {
    // The watch record interactor is this presenter's only injected member.
    WatchRecordPresenter_MembersInjector.injectWatchRecordInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerWatchRecordInterator()));
    return instance;
  }

  /**
   * The service gets the presenter during injection. The presenter stays alive as long as the
   * service keeps its reference. Injecting the service again replaces it.
   */
  private WebSocketService injectWebSocketService(WebSocketService instance) {
    WebSocketService_MembersInjector.injectWebServicePresenter(instance, webServicePresenter());
    return instance;
  }

  private WebServicePresenter webServicePresenter() {
    return injectWebServicePresenter(WebServicePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Only the websocket interactor is set. The presenter's constructor sees the viewer alone.
   */
  private WebServicePresenter injectWebServicePresenter(WebServicePresenter instance) {
    WebServicePresenter_MembersInjector.injectSocketInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerWebSocketInteractor()));
    return instance;
  }

  /**
   * The upload service gets a new UploadServicePresenter on each injection.
   */
  private UploadService injectUploadService(UploadService instance) {
    UploadService_MembersInjector.injectUploadServicePresenter(instance, uploadServicePresenter());
    return instance;
  }

  private UploadServicePresenter uploadServicePresenter() {
    return injectUploadServicePresenter(UploadServicePresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * The socket interactor is set before the upload apk interactor. A null from the second request
   * leaves a presenter with only the socket interactor set, and that presenter is then dropped.
   */
  private UploadServicePresenter injectUploadServicePresenter(UploadServicePresenter instance) {
    // The socket interactor comes from the same provider method that WebServicePresenter uses.
    UploadServicePresenter_MembersInjector.injectSocketInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerWebSocketInteractor()));
    // The upload apk interactor comes from the same provider method that UploadApkPresenter uses.
    UploadServicePresenter_MembersInjector.injectUploadApkInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerUploadApkInteractor()));
    return instance;
  }

  private AppActivity injectAppActivity(AppActivity instance) {
    AppActivity_MembersInjector.injectAppPresenter(instance, appPresenter());
    return instance;
  }

  private AppPresenter appPresenter() {
    return injectAppPresenter(AppPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private AppPresenter injectAppPresenter(AppPresenter instance) {
    // The app presenter gets only the box interactor.
    AppPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    return instance;
  }

  /**
   * Both viewerModule and userComponent must be set before build. Each setter rejects null at once
   * with NullPointerException. build throws IllegalStateException naming the type that is missing.
   * Setting the same value twice keeps the last one.
   */
  public static final class Builder {
    private ViewerModule viewerModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder viewerModule(ViewerModule viewerModule) {
      // Rejecting null here reports the failure at the call that passed it, instead of later in
      // build.
      this.viewerModule = Preconditions.checkNotNull(viewerModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * build may be called more than once. Each call creates a new component holding the same
     * module and user component objects. viewerModule is checked first, so when both are missing
     * the error names ViewerModule.
     */
    public ViewerComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the value was never set. Only a
      // setter call satisfies it.
      Preconditions.checkBuilderRequirement(viewerModule, ViewerModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new DaggerViewerComponent(viewerModule, userComponent);
    }
  }
}
