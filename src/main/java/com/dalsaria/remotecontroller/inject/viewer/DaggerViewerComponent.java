/*
 * Connects the screens, fragments and services of a user session to their dependencies, using a
 * ViewerModule for the viewer and a UserComponent for the interactors. Most inject calls are
 * forwarded to one ActivityInjector, which the constructor builds from the same user component
 * (cast to ProviderComponent) and an ActivityReference that wraps the viewer. A handful of older
 * screens are filled in here instead. For those, a private helper creates a new presenter around
 * the module's viewer, sets its interactors from the user component and stores it in the target.
 * Instances come only from Builder, and build() needs both dependencies to have been set.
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
import com.dalsaria.remotecontroller.component.ProviderComponent;
import com.dalsaria.remotecontroller.di.ActivityComponent;
import com.dalsaria.remotecontroller.di.ActivityInjector;
import com.dalsaria.remotecontroller.di.ActivityReference;
import com.dalsaria.remotecontroller.inject.user.UserComponent;
import com.dalsaria.remotecontroller.service.upload.UploadService;
import com.dalsaria.remotecontroller.service.upload.UploadServicePresenter;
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
import com.dalsaria.remotecontroller.ui.main.app.AppActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.app.AppPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.changephone.ChangePhoneWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.collection.UserCollectionWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.real4k.Real4KPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.video.VideoListPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.hot.HotMoreActivity;
import com.dalsaria.remotecontroller.ui.main.hot.HotMoreActivity_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.hot.HotMorePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.hot.HotMorePresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.PhotoAndVideoMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.TextMessageActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.VoiceMessageActivity;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.vip.VipWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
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
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragmentPresenter_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.fragment.DialogManageFragment_MembersInjector;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;

import dagger.internal.Preconditions;

public final class DaggerViewerComponent implements ViewerComponent {
  /**
   * Source of the viewer. Each presenter helper, and viewer(), asks it again through
   * ViewerModule_ProviderViewerFactory, so each presenter gets whatever the module returns at that
   * call and not the value read in the constructor.
   */
  private final ViewerModule viewerModule;

  /**
   * Supplies the interactors for the locally built presenters on every inject call. The
   * constructor also casts it to ProviderComponent for the activity graph, so the same object must
   * implement both interfaces.
   */
  private final UserComponent userComponent;

  /**
   * The screens that the 3.2.0 graph wires (di.ActivityComponent) are injected through it, from the
   * same Application component, which is a ProviderComponent as well as this UserComponent.
   */
  private final ActivityInjector activityInjector;

  /**
   * If the user component is not also a ProviderComponent, the cast throws ClassCastException and
   * no component is created. The viewer is read once here and wrapped in an ActivityReference.
   * Forwarded targets see that captured reference, while the local presenter helpers ask the
   * module again on each call.
   */
  private DaggerViewerComponent(ViewerModule viewerModuleParam, UserComponent userComponentParam) {
    this.viewerModule = viewerModuleParam;
    this.userComponent = userComponentParam;
    // Built once per viewer component and reused by every forwarded inject below, so all of those
    // targets share this one ActivityComponent instance for as long as this object lives.
    this.activityInjector = ActivityComponent.builder()
        .builder((ProviderComponent) userComponentParam)
        .activityReference(new ActivityReference(ViewerModule_ProviderViewerFactory.providerViewer(viewerModuleParam)))
        .build();
  }

  /**
   * The constructor is private, so this is the only way to get an instance, for example
   * builder().viewerModule(m).userComponent(u).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call: the factory receives the viewer, then
   * injectSystemToolPresenter adds the box interactor. Nothing stores the result, so injecting the
   * same activity twice gives it two different presenters, and the second replaces the first.
   */
  private SystemToolPresenter systemToolPresenter() {
    return injectSystemToolPresenter(SystemToolPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Follows the same pattern as systemToolPresenter(), but injectToolBoxPresenter sets three
   * interactors instead of one.
   */
  private ToolBoxPresenter toolBoxPresenter() {
    return injectToolBoxPresenter(ToolBoxPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  /**
   * Each override hands the target to activityInjector, or for the older screens to a private
   * helper. The helper returns the same instance, and the result is dropped here.
   */
  @Override
  public void inject(UploadApkActivity activity) {
    // Forwarded as-is. Any dependency this activity needs has to be declared in the activity
    // graph, not in this class.
    activityInjector.inject(activity);
  }

  @Override
  public void inject(Cache4KListActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(UserNameActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(RecordFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(ContactsFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SystemToolActivity activity) {
    // Not forwarded. This activity's presenter comes from the local helpers, so changes to its
    // wiring belong in injectSystemToolActivity and systemToolPresenter, not in the activity
    // graph.
    injectSystemToolActivity(activity);
  }

  @Override
  public void inject(ToolBoxActivity activity) {
    // Also filled in locally, through injectToolBoxActivity, which needs the box, call and main
    // interactors to be non-null.
    injectToolBoxActivity(activity);
  }

  @Override
  public void inject(RemoteVideoActivity activity) {
    // Every remaining simple-name overload in this block delegates the same way. Only the few
    // calling inject* helpers build anything in this class.
    activityInjector.inject(activity);
  }

  @Override
  public void inject(PhotoAndVideoMessageActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(TextMessageActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VoiceMessageActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VideoListFragment fragment) {
    // This is the VideoListFragment from the discovery.video package, which gets a locally built
    // presenter. The videolist fragment with the same simple name is a separate overload further
    // down, and that one is forwarded.
    injectVideoListFragment(fragment);
  }

  @Override
  public void inject(ShortVideoFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(Real4KFragment fragment) {
    // Filled in locally: injectReal4KFragment builds a presenter that needs the Real4K interactor
    // from the user component.
    injectReal4KFragment(fragment);
  }

  @Override
  public void inject(DialogManageFragment fragment) {
    // Filled in locally. Its presenter only needs the call interactor.
    injectDialogManageFragment(fragment);
  }

  @Override
  public void inject(MeetingLocalContactsWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(MeetingContactsWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VideoUserInfoWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameLargeFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SameLargeViewPagerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameControllerMovieDetailBoxActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameThemeActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(DialogActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(RoomActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(JoinActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(BookActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(CallActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(ContactsWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(LocalContactsWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(MeetingMainActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VIPCenterRecordFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SameSearchActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameActorActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(GymGameFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(GymTeamFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SameGymActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameEducationDetailActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameUserInfoActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameAlbumActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameRankActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VIPCenterFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SameControllerSecondFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(MovieFilterFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(ControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(ControllerSettingActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(ControllerLandFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(SameControllerMovieDetailActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameUserCenterActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameControllerHomeActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameControllerSecondActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(LogoutWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(WebViewWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(MineFragment fragment) {
    activityInjector.inject(fragment);
  }

  @Override
  public void inject(DBDeviceListActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SearchWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(RemoteHomeWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(MovieDetailWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(ActorWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(PayResultWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(TokenExpireDialogActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(BindWxActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(VipWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(UserInfoWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(UserSettingWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(ChangePhoneWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameVipActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(SameClassificationActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(UserCollectionWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(WatchRecordWithControllerActivity activity) {
    activityInjector.inject(activity);
  }

  @Override
  public void inject(WebSocketService service) {
    // Services go through the activity injector as well, so that injector has overloads for
    // WebSocketService and UploadService besides activities and fragments.
    activityInjector.inject(service);
  }

  @Override
  public void inject(UploadService service) {
    activityInjector.inject(service);
  }

  @Override
  public void inject(AppActivity activity) {
    // The last target in this block to be filled in locally. Its presenter needs only the box
    // interactor.
    injectAppActivity(activity);
  }

  /**
   * The presenter is built inside this call. A null from the user component's box lookup therefore
   * raises NullPointerException before the activity's presenter field is set, and the activity
   * stays unfilled.
   */
  private SystemToolActivity injectSystemToolActivity(SystemToolActivity instance) {
    SystemToolActivity_MembersInjector.injectSystemPresenter(instance, systemToolPresenter());
    return instance;
  }

  private SystemToolPresenter injectSystemToolPresenter(SystemToolPresenter instance) {
    // checkNotNullFromComponent throws NullPointerException when providerBoxInterator() returns
    // null, so a missing interactor fails at injection time rather than later, when the presenter
    // first uses it.
    SystemToolPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    return instance;
  }

  private ToolBoxActivity injectToolBoxActivity(ToolBoxActivity instance) {
    // Sets the presenter only after toolBoxPresenter() has finished all three interactor lookups,
    // so the activity never receives a partly filled presenter.
    ToolBoxActivity_MembersInjector.injectToolPresenter(instance, toolBoxPresenter());
    return instance;
  }

  private ToolBoxPresenter injectToolBoxPresenter(ToolBoxPresenter instance) {
    // The three lookups run in order and each is checked separately. If the call interactor comes
    // back null, the box interactor has already been set on a presenter that is then thrown away
    // along with the exception.
    ToolBoxPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    ToolBoxPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    ToolBoxPresenter_MembersInjector.injectMainInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerMainInteractor()));
    return instance;
  }

  private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
    // Each inject call builds a new VideoListPresenter, so a fragment that is re-created and
    // re-injected gets a new presenter rather than sharing the earlier one.
    VideoListFragment_MembersInjector.injectPresenter(instance, videoListPresenter());
    return instance;
  }

  private VideoListPresenter videoListPresenter() {
    // The factory receives the viewer read from the module now, not the one captured in the
    // constructor's ActivityReference.
    return injectVideoListPresenter(VideoListPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private VideoListPresenter injectVideoListPresenter(VideoListPresenter instance) {
    // Uses the user component's providerVideoListrInteractor, with the same null check as the
    // other helpers.
    VideoListPresenter_MembersInjector.injectMInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerVideoListrInteractor()));
    return instance;
  }

  private Real4KFragment injectReal4KFragment(Real4KFragment instance) {
    // Same shape as injectVideoListFragment, with the presenter built by real4KPresenter().
    Real4KFragment_MembersInjector.injectPresenter(instance, real4KPresenter());
    return instance;
  }

  private Real4KPresenter real4KPresenter() {
    return injectReal4KPresenter(Real4KPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private Real4KPresenter injectReal4KPresenter(Real4KPresenter instance) {
    // The only dependency set on this presenter after construction is the Real4K interactor.
    Real4KPresenter_MembersInjector.injectMInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerReal4KInteractor()));
    return instance;
  }

  private DialogManageFragment injectDialogManageFragment(DialogManageFragment instance) {
    // Stores a new presenter, built from the viewer and the call interactor, into the fragment.
    DialogManageFragment_MembersInjector.injectPresenter(instance, dialogManageFragmentPresenter());
    return instance;
  }

  private DialogManageFragmentPresenter dialogManageFragmentPresenter() {
    return injectDialogManageFragmentPresenter(DialogManageFragmentPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private DialogManageFragmentPresenter injectDialogManageFragmentPresenter(
      DialogManageFragmentPresenter instance) {
    // Only the call interactor is set here. Unlike the tool box presenter, no box or main
    // interactor is requested.
    DialogManageFragmentPresenter_MembersInjector.injectCallInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerCallInteractor()));
    return instance;
  }

  private AppActivity injectAppActivity(AppActivity instance) {
    // AppActivity receives a presenter whose only interactor is the box interactor, the same
    // lookup that the system tool presenter uses.
    AppActivity_MembersInjector.injectAppPresenter(instance, appPresenter());
    return instance;
  }

  private AppPresenter appPresenter() {
    // The presenter is created through AppPresenter_Factory with the module's viewer, then passed
    // to injectAppPresenter.
    return injectAppPresenter(AppPresenter_Factory
        .newInstance(ViewerModule_ProviderViewerFactory.providerViewer(viewerModule)));
  }

  private AppPresenter injectAppPresenter(AppPresenter instance) {
    // A null box interactor throws NullPointerException here, before AppActivity is touched.
    AppPresenter_MembersInjector.injectBoxInteractor(instance, Preconditions.checkNotNullFromComponent(userComponent.providerBoxInterator()));
    return instance;
  }

  @Override
  public void inject(AppAllActivity target) {
    // The overloads from here down to the videolist fragment all delegate to the shared activity
    // injector and build nothing themselves.
    activityInjector.inject(target);
  }

  @Override
  public void inject(DiscoveryFragment target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(TabMotionHomeFragment target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(AppManageActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SpecialManageActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SystemManageActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SpecialAllActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SystemAllActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(ManageDialogFragment target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SearchContactActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(SearchLocalContactActivity target) {
    activityInjector.inject(target);
  }

  @Override
  public void inject(com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment target) {
    // The fully qualified name is needed because VideoListFragment from the discovery.video
    // package already holds the simple name in this file. This videolist fragment is forwarded,
    // while the other one gets a local presenter.
    activityInjector.inject(target);
  }

  /**
   * The older "more" list: its presenter gets the hot interactor from userComponent.
   */
  @Override
  public void inject(HotMoreActivity activity) {
    // The interactor and the viewer are passed as providers (a method reference and the module's
    // provider factory), so they are only fetched when the injector chain asks for them. A new
    // chain is assembled on every call, so nothing carries over between two injected activities.
    HotMoreActivity_MembersInjector.create(HotMorePresenter_Factory.create(
        HotMorePresenter_MembersInjector.create(userComponent::providerHotInteractor),
        ViewerModule_ProviderViewerFactory.create(viewerModule))).injectMembers(activity);
  }

  /**
   * The smart-home screens, through their own factories and injectors: a new presenter for the
   * target, with this component's viewer and the user component's interactors.
   */
  @Override
  public void inject(com.dalsaria.remotecontroller.ui.main.device.DeviceListFragment target) {
    // this::viewer and userComponent::providerDeviceListInteractor act as providers. The module is
    // asked for the viewer, and the user component for the interactor, only when the new presenter
    // is created during injectMembers.
    com.dalsaria.remotecontroller.ui.main.device.DeviceListFragment_MembersInjector.create(
        com.dalsaria.remotecontroller.ui.main.device.DeviceFragmentPresenter_Factory.create(
            com.dalsaria.remotecontroller.ui.main.device.DeviceFragmentPresenter_MembersInjector.create(userComponent::providerDeviceListInteractor),
            this::viewer)).injectMembers(target);
  }

  @Override
  public void inject(com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity target) {
    // Same pattern as the device list: a new brand presenter per call, with the brand interactor
    // fetched from the user component through a method reference.
    com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity_MembersInjector.create(
        com.dalsaria.remotecontroller.ui.brandlist.BrandPresenter_Factory.create(
            com.dalsaria.remotecontroller.ui.brandlist.BrandPresenter_MembersInjector.create(userComponent::providerBrandInteractor),
            this::viewer)).injectMembers(target);
  }

  @Override
  public void inject(com.dalsaria.remotecontroller.ui.branddetail.BrandDetailActivity target) {
    // The brand detail presenter gets providerBrandDetailInteractor and this component's viewer.
    // Both are fetched lazily through the method references passed here.
    com.dalsaria.remotecontroller.ui.branddetail.BrandDetailActivity_MembersInjector.create(
        com.dalsaria.remotecontroller.ui.branddetail.BrandDetailPresenter_Factory.create(
            com.dalsaria.remotecontroller.ui.branddetail.BrandDetailPresenter_MembersInjector.create(userComponent::providerBrandDetailInteractor),
            this::viewer)).injectMembers(target);
  }

  @Override
  public void inject(com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingActivity target) {
    // The device setting presenter is given providerCustomSettingAddInteractor. As with the other
    // smart-home screens, each call builds a new injector, factory and presenter.
    com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingActivity_MembersInjector.create(
        com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingPresenter_Factory.create(
            com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingPresenter_MembersInjector.create(userComponent::providerCustomSettingAddInteractor),
            this::viewer)).injectMembers(target);
  }

  /**
   * Lets the smart-home injections pass this::viewer as a provider. Every get() on that provider
   * calls the module again instead of reusing the constructor's captured viewer.
   */
  private com.allalor.mvparchitecture.library.viewer.Viewer viewer() {
    return ViewerModule_ProviderViewerFactory.providerViewer(viewerModule);
  }

  /**
   * Holds the two dependencies until build(). The setters can be called in either order and more
   * than once, and the last value wins.
   */
  public static final class Builder {
    private ViewerModule viewerModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder viewerModule(ViewerModule viewerModule) {
      // checkNotNull throws NullPointerException as soon as a null module is passed, so an
      // explicit null never reaches build().
      this.viewerModule = Preconditions.checkNotNull(viewerModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      // Rejects a null user component at this point, in the same way the module setter does.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public ViewerComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a
      // setter was never called. For example, builder().viewerModule(m).build() fails on
      // UserComponent.
      Preconditions.checkBuilderRequirement(viewerModule, ViewerModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      // Each build() creates a new component and therefore a new ActivityComponent, so one Builder
      // can produce several independent components from the same two dependencies.
      return new DaggerViewerComponent(viewerModule, userComponent);
    }
  }
}
