/*
 * Drives the login screen's network flows as RxJava chains and sends each result back to the
 * activity held in activityRef. A code or WeChat login stores the returned UserData as JSON under
 * "key_userInfo". It then either hands off to a bind step (WeChat or phone) or continues to
 * loadCallUserInfo, which zips two token-based lookups into one CallUserInfo and announces the
 * login. Every subscription registers its Disposable through attachDisposable. checkUserProtocol
 * is independent and fetches the user protocol only when no cached copy exists.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Login screen presenter: SMS codes, code and WeChat logins, then loading of call info for the
 * logged-in user. Every callback checks the activity reference first, because the activity may be
 * gone when a response arrives.
 */
public class LoginPresenter extends RxBasePresenter implements LoginActivityComponent {

	/**
	 * Left null by the constructor and set afterwards by LoginPresenterInjector, so no request
	 * method may run before injection.
	 */
	UserLoginApi userRepository;
	AppConfigApi protocolRepository;
	/**
	 * Weak, so a pending request does not keep a closed activity alive; each use calls get() again
	 * because the referent can be cleared between callbacks.
	 */
	private WeakReference<LoginActivity> activityRef;

	LoginPresenter(Viewer loginActivity) {
		// The cast throws ClassCastException for any Viewer that is not a LoginActivity.
		activityRef = new WeakReference<>((LoginActivity) loginActivity);
	}

	public void sendLoginSms(String mobile){

		// The indicator is shown on subscribe and hidden in doFinally, which runs after success,
		// error or disposal, so it clears on every outcome.
		userRepository.sendLoginSms(mobile)
				.observeOn(RxSchedulers.io())
				.doOnSubscribe(this::showLoadingForSmsCode)
				.observeOn(RxSchedulers.mainThread())
				.doFinally(this::hideLoading)
				.subscribe(new CompatObserver<Boolean>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(Boolean value) {
						// Success reports the server's Boolean with an empty message; the error
						// path reports false with the exception's message.
						handleResult(value);
					}

					private void handleResult(Boolean value){
						if (activityRef.get() != null)
						activityRef.get().onSmsCodeResult(value, "");

					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
						if (activityRef.get() != null)
						activityRef.get().onSmsCodeResult(false, e.getMessage());
					}
				});
	}

	private void showLoadingForSmsCode(Disposable disposable) throws Exception {
		if (activityRef.get() != null)
		activityRef.get().showLoading();
	}

	private void hideLoading() throws Exception {
		if (activityRef.get() != null)
		activityRef.get().hideLoading();
	}

	public void loginByPhone(String phoneNum, String code) {

		userRepository.login(phoneNum, code)
				.doOnSubscribe(this::showLoadingForPhone)
				.observeOn(RxSchedulers.mainThread())
				.subscribe(new CompatObserver<UserData>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(UserData value) {
						handleUserData(value);
					}

					void handleUserData(UserData userData) {
						// Saved before any branch, so the bind screens can read this UserData back
						// from "key_userInfo".
						SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userData));
						// Only a flag of exactly 1 diverts to WeChat binding, which receives the
						// bind sign; call info is then not loaded.
						if (userData.getNeedBindWeChat() == 1 && activityRef.get() != null) {
							activityRef.get().cancelLoadingView();
							activityRef.get().onBindWx(userData.getBindSign());
							return;
						}
						loadCallUserInfo(userData);
					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
						if (activityRef.get() != null) {
							activityRef.get().cancelLoadingView();
							activityRef.get().showToast(e.getMessage());
						}
					}
				});
	}

	private void showLoadingForPhone(Disposable disposable) throws Exception {
		if (activityRef.get() != null)
		activityRef.get().showLoadingDialog("");
	}

	public void loginByWeChat(String wxData) {
		userRepository.loginByWeChat(wxData)
				.doOnSubscribe(this::showLoadingForWeChat)
				.observeOn(RxSchedulers.mainThread())
				.subscribe(new CompatObserver<UserData>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(UserData value) {
						handleUserData(value);
					}

					void handleUserData(UserData value) {
						SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(value));
						// An empty mobile on a WeChat account means a phone must be bound first,
						// so the activity gets the user object and the call-info load is skipped.
						if (NullSafeUtils.isEmpty(value.getUser().getMobile())) {
							if (activityRef.get() != null) {
								activityRef.get().cancelLoadingView();
								activityRef.get().onBindPhone(value.getUser());
								return;
							}
						}
						loadCallUserInfo(value);
					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
						// Clears the cached user info so a failed WeChat login leaves no stale
						// UserData for the bind screen.
						SpUtils.putDefaultString("key_userInfo", "");

						if (activityRef.get() != null) {
							activityRef.get().cancelLoadingView();
							activityRef.get().showToast(e.getMessage());
						}
					}
				});
	}

	private void showLoadingForWeChat(Disposable disposable) throws Exception {
		if (activityRef.get() != null)
		activityRef.get().showLoadingDialog("");
	}

	private void loadCallUserInfo(UserData userData) {
		// Without dbInfo there is no token for the two lookups, so the cached user info is wiped
		// and a retry message shown.
		if (userData.getDbInfo() == null){
			if (activityRef.get() != null) {
				activityRef.get().cancelLoadingView();
				SpUtils.putDefaultString("key_userInfo", "");
				activityRef.get().showToast(R.string.login_login_failed_retry);
			}
			return;
		}
		// zip emits only once both lookups have emitted and pairs their first items; an error from
		// either lookup skips the merge and goes to onErrorCompat.
		io.reactivex.Observable.zip(
				userRepository.getCallUserInfo(userData.getDbInfo().getToken()),
				userRepository.getMeetingUserInfo(userData.getDbInfo().getToken()),
				(f1, f2) -> mergeCallUserInfo(userData, f1, f2)
		).map((CallUserInfo callUserInfo) -> applyUserInfo(userData, callUserInfo))
				.doOnSubscribe(this::showLoadingForUserInfo)
				.observeOn(RxSchedulers.mainThread())
				.doFinally(this::hideLoadingView)
				.subscribe(new CompatObserver<CallUserInfo>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(CallUserInfo value) {
						handleCallUserInfo(value);
					}

					void handleCallUserInfo(CallUserInfo value) {
						// Uses the default EventBus, not the EventBusHelper bus that carries the
						// UserInfoEvent.
						EventBus.getDefault().post(value);
					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
						if (activityRef.get() != null) {
							activityRef.get().cancelLoadingView();
							// A failed lookup also discards the cached user info, so a
							// half-finished login leaves no stored user.
							SpUtils.putDefaultString("key_userInfo", "");
							activityRef.get().showToast(e.getMessage());
						}
					}

				});
	}

	/**
	 * Keeps the first lookup's object, copies only callData from the second and stamps it with the
	 * dbInfo token. Example: call result A and meeting result B yield A carrying B's callData and
	 * the login token.
	 */
	private static CallUserInfo mergeCallUserInfo(UserData userData, CallUserInfo callUserInfo, CallUserInfo userCallInfo) throws Exception {
		callUserInfo.setCallData(userCallInfo.getCallData());
		callUserInfo.setToken(userData.getDbInfo().getToken());
		return callUserInfo;
	}

	/**
	 * Passes the value through unchanged; its only job is the side effects of telling the
	 * application about the user and posting a UserInfoEvent.
	 */
	private static CallUserInfo applyUserInfo(UserData userData, CallUserInfo value) throws Exception {
		RemoteControllerApplication.instance.onUserLogin(userData.getUser());

		UserInfoEvent event = new UserInfoEvent();
		event.setUserInfo(userData.getUser());
		EventBusHelper.getInstance().post(event);
		return value;
	}

	private void showLoadingForUserInfo(Disposable disposable) throws Exception {
		if (activityRef.get() != null)
		activityRef.get().showLoadingDialog("");
	}

	private void hideLoadingView() throws Exception {
		if (activityRef.get() != null)
		activityRef.get().cancelLoadingView();
	}


	/**
	 * 判断用户协议是否下载
	 */
	public void checkUserProtocol() {
		// Any non-empty cached protocol returns early, so the network fetch happens at most once
		// until this key is cleared.
		String userProtocol = SpUtils.getDefaultString("key_user_protocol", "");
		if (!NullSafeUtils.isEmpty(userProtocol)) {
			return;
		}

		protocolRepository.getUserProtocol().observeOn(RxSchedulers.io())
				.observeOn(RxSchedulers.mainThread())
				.map(LoginPresenter::saveUserProtocol)
				.subscribe(new CompatObserver<Boolean>() {
					@Override
					public void onSubscribeCompat(Disposable d) {
						attachDisposable(d);
					}

					@Override
					public void onNextCompat(Boolean value) {
						handleResult(value);
					}

					private void handleResult(Boolean value) {

					}

					@Override
					public void onErrorCompat(RxCompatException e) {
						super.onErrorCompat(e);
					}
				});
	}

	private static Boolean saveUserProtocol(UserProtocolModel model) throws Exception {
		// Cached as JSON so the check above finds a non-empty value next time.
		SpUtils.putDefaultString("key_user_protocol", GsonProvider.getAdaptedGson().toJson(model));
		return true;
	}
}
