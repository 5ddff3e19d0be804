/*
 * Updates the call user's nickname or avatar. It sends the change to the profile service, copies
 * the value the server returns into the passed CallUserInfo and into the cached JSON in
 * preferences, and then pushes that value to both the mobile and the TV user records. The chain
 * runs on the IO scheduler and its subscription is handed to the base presenter through
 * attachDisposable. Results come back on the main thread, where success posts UpdateDBInfoEvent
 * and failure shows a toast through the activity.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import android.util.Base64;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.event.UpdateDBInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class VideoUserInfoPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements VideoUserInfoContract {


	/**
	 * Both repositories are set after construction by VideoUserInfoPresenterMembersInjector and
	 * must be present before uploadUserInfo runs.
	 */
	UserApi userInfoRepository;
	CallApi remoteRepository;

	private WeakReference<VideoUserInfoWithControllerActivity> activityRef;

	VideoUserInfoPresenter (com.allalor.mvparchitecture.library.viewer.Viewer view) {

		activityRef = new WeakReference<>((VideoUserInfoWithControllerActivity) view);
	}


	/**
	 * For field "avatar", value is a local image path that is first encoded into a data URI; any
	 * other field sends value as is. Example: ("nickname", "Ann") sends "Ann", and the nickname
	 * the server returns is what gets stored and forwarded.
	 */
	public void uploadUserInfo(CallUserInfo user,String field, String value) {
		// Seeds the chain with one dummy item, so the profile request is built only on
		// subscription, on the IO scheduler.
		io.reactivex.Observable.just("")
						.flatMap(s -> {
							if (NullSafeUtils.equalsSafe(field, "avatar")) {
								return userInfoRepository.changeProfile(user.getToken(), field, encodeImageToBase64(value),"YOUR_APP_KEY");
							} else{
								return userInfoRepository.changeProfile(user.getToken(), field,value,"YOUR_APP_KEY");
							}
						})
						.flatMap(jsonStr -> {
							CallUserInfo dbUserInfo = GsonProvider.getAdaptedGson().fromJson(jsonStr, CallUserInfo.class);
							String updatedValue;
							String fieldCall;
							// Every field other than "nickname", "avatar" included, is treated as
							// the head image: the returned head image URL is stored and then
							// forwarded under "head_img".
							if (NullSafeUtils.equalsSafe(field, "nickname")) {
								updatedValue = dbUserInfo.getNickName();
								user.setNickName(dbUserInfo.getNickName());
								fieldCall ="nickname";

							} else {
								updatedValue = dbUserInfo.getHeadImgUrl();
								user.setHeadImgUrl(dbUserInfo.getHeadImgUrl());
								fieldCall ="head_img";

							}
							// Mutates the caller's CallUserInfo on the IO thread and rewrites the
							// cached user, so later reads of "key_call_user" see the new value.
							SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(user));

							io.reactivex.Observable<Boolean> androidStateFlow = remoteRepository.updateMobileUserInfo(user.getUserId(), fieldCall, updatedValue);
							io.reactivex.Observable<Boolean> tvStateFlow = remoteRepository.updateTvUserInfo(user.getTvUserId(), fieldCall, updatedValue);

							// Combines both update results; true when both sides report the same result object
							return io.reactivex.Observable.zip(androidStateFlow, tvStateFlow, new io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean>() {
								@Override
								public Boolean apply(Boolean androidState, Boolean tvState) throws Exception {
									return androidState == tvState;
								}
							});
						}).map(VideoUserInfoPresenter::passThrough)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<Boolean>() {
							@Override
							public void onSubscribeCompat(Disposable d) {
								attachDisposable(d);

							}

							@Override
							public void onErrorCompat(RxCompatException e) {
								activityRef.get().showToast(e.getMessage());
							}

							@Override
							public void onNextCompat(Boolean aBoolean) {

								// Posted for any emitted result, whether true or false.
								EventBus.getDefault().post(new UpdateDBInfoEvent());
							}
						});
	}


	/**
	 * Reads the whole file with a single read into a buffer sized by available(), then returns the
	 * bytes as a JPEG data URI string.
	 */
	private String encodeImageToBase64(String photoPah) {
		byte[] data = null;
		InputStream stream = null;
		try {
			stream = new FileInputStream(photoPah);
			data = new byte[stream.available()];
			stream.read(data);
			stream.close();
		} catch (IOException e2) {
		}
		return "data:image/jpg;base64," + Base64.encodeToString(data, 16);
	}

	private static Boolean passThrough(Boolean bool) throws Exception {
		return bool;
	}
}
