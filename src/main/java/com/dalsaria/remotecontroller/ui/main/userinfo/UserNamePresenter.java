/*
 * Sends a profile update through userRepository. On success it merges the returned profile into
 * the UserData JSON under "key_userInfo", notifies the application, posts a UserInfoEvent and
 * finishes the activity. On failure it shows the error message. The activity is held weakly and
 * checked before each use, and UserNamePresenter_Factory sets userRepository after construction.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UserNamePresenter extends RxBasePresenter implements UserNamePresenterContract {

    /**
     * Package-private so UserNamePresenter_MembersInjector can set it; it is null until injected,
     * so the constructor cannot use it.
     */
    UserApi userRepository;

    private WeakReference<UserNameActivity> activityRef;


    /**
     * Casts to UserNameActivity, so any other Viewer throws ClassCastException here.
     */
    UserNamePresenter(Viewer view) {
        this.activityRef = new WeakReference<>((UserNameActivity) view);
    }

    public void updateUserName(String token, Map<String, String> param) {
        userRepository.updateProfile(token, param).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<UserLocalModel>() {
                    @Override
                    public void onNextCompat(UserLocalModel userLocalModel) {
                        handleUserLocalModel(userLocalModel);
                    }

                    // Copies the server fields into the stored user, saves it and calls
                    // onUserLogin before posting the event, so anything reacting to the event
                    // finds storage and application state already updated. Finishing the activity
                    // comes last and only if it still exists.
                    public void handleUserLocalModel(UserLocalModel model) {
                        UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo",
                                ""), UserData.class);
                        userData.getUser().setAvatarUrl(model.getHeadimgUrl());
                        userData.getUser().setSex(model.getSex());
                        userData.getUser().setNickName(model.getNickname());
                        userData.getUser().setProvince(model.getProvince());
                        userData.getUser().setCity(model.getCity());
                        userData.getUser().setCountry(model.getDistrict());
                        userData.setBirthday(model.getBirthday());
                        SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userData));
                        RemoteControllerApplication.getInstance().onUserLogin(userData.getUser());
                        UserInfoEvent userInfoEvent = new UserInfoEvent();
                        userInfoEvent.setUserInfo(userData.getUser());
                        // Subscribers to EventBusHelper get the updated user object itself in the
                        // event.
                        EventBusHelper.getInstance().post(userInfoEvent);
                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // On failure the activity stays open and only shows the message.
                        if (activityRef.get() != null) {
                            activityRef.get().showMessage(e.getMessage());
                        }
                    }
                });
    }

}
