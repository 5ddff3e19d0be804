/*
 * Drives the user-info screen by calling userRepository through three Rx paths. One uploads an
 * avatar to OSS object storage with temporary STS credentials, then submits its URL as a profile
 * update. One loads the province/city/area tree for a picker, from cache first and network second.
 * One refreshes the profile from the server. Profile results end by merging server fields into the
 * UserData JSON stored under "key_userInfo" and handing it to the activity. The activity is held
 * weakly and checked before each use, and userRepository must be injected after construction
 * before any public method runs.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.address.AddressModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoPresenter extends RxBasePresenter implements UserInfoBaseView {

    /**
     * Package-private so UserInfoPresenter_MembersInjector can set it; it is null while the
     * constructor runs and stays null until the factory calls injectRepository.
     */
    UserApi userRepository;

    /**
     * Weak so a pending network callback does not keep a finished activity reachable; get()
     * returns null once it is collected, which every view call checks first.
     */
    private final WeakReference<UserInfoWithControllerActivity> activityRef;


    /**
     * The view must be a UserInfoWithControllerActivity. Any other Viewer throws
     * ClassCastException here.
     */
    UserInfoPresenter(Viewer activity) {
        this.activityRef = new WeakReference<>((UserInfoWithControllerActivity) activity);
    }

    /**
     * Requests an OSS token with "avatar", then runs the upload and profile submission inside map,
     * so any exception from uploadToOss ends the stream in onErrorCompat as a toast. The Boolean
     * reaching onNextCompat carries nothing, since uploadToOss either returns true or throws.
     */
    public void uploadAvatar(String path) {
        userRepository.getOssToken("avatar").map((model) -> uploadToOss(path, model)).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a one-off OSSClient from the credentials in model, uploads the file at path, and on
     * success starts submitUserInfo with the new public URL. It blocks whatever thread the map
     * step runs on for the whole upload.
     */
    private Boolean uploadToOss(String path, OSSAuthModel model) throws Exception {
        // Key id, key secret and security token all come from the server response and are not
        // kept, so each upload needs a fresh getOssToken call.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(model.getCredentials().getAccessKeyId(),
                model.getCredentials().getAccessKeySecret(),
                model.getCredentials().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 and 60 * 1000 are milliseconds, that is 15 s and 60 s; with
        // setMaxErrorRetry(2) a failing request is tried up to three times in all.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(RemoteControllerApplication.getInstance(), model.getCredentials().getEndpoint(),
                credentialProvider, conf);

        // Keeps the extension with its dot, e.g. "/sdcard/a.b/pic.jpg" gives ".jpg"; a path with
        // no "." makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
        String extName = path.substring(path.lastIndexOf("."));
        // The key is the credentials' dir, then the digest DigestUtils returns for the file, then
        // the extension, so it depends only on those three parts.
        String objectKey = model.getCredentials().getDir() + DigestUtils.digestFile(new File(path)) + extName;

        ObjectMetadata metadata = new ObjectMetadata();
        HashMap<String, String> meta = new HashMap<>();
        // Stores the public URL, domain plus objectKey, as user metadata "FileUrl"; the same
        // string is sent below as headimgUrl.
        meta.put("FileUrl", model.getCredentials().getDomain() + objectKey);
        metadata.setUserMetadata(meta);

        PutObjectRequest objectRequest = new PutObjectRequest(model.getCredentials().getBucket(), objectKey, path);
        objectRequest.setMetadata(metadata);
        try {
            // putObject blocks until the upload succeeds or fails, so the profile update below
            // only starts after a successful upload.
            oss.putObject(objectRequest);
            // The token comes from the stored user JSON, not from the "token" preference that
            // loadUserInfo reads.
            UserData userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("headimgUrl", model.getCredentials().getDomain() + objectKey);
            // submitUserInfo starts its own subscription and returns at once, so uploadToOss
            // returns true before the profile update has a result; that update's failure goes to
            // onUserInfoUpdateFailed, not to this stream.
            submitUserInfo(userInfo.getUser().getToken(), map);

        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            // Rethrown after logging so the map step errors and uploadAvatar shows the message;
            // other exceptions, such as from DigestUtils or JSON parsing, are not caught here and
            // travel the same way through the declared throws Exception.
            throw e;
        }
        return true;
    }

    /**
     * Sends the fields in map, such as "headimgUrl", with token; on success the returned profile
     * is merged into storage via saveLocalUserInfo, and on failure the message goes to
     * onUserInfoUpdateFailed.
     */
    public void submitUserInfo(String token, HashMap<String, String> map) {
        userRepository.updateProfile(token, map).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<UserLocalModel>() {
                    @Override
                    public void onNextCompat(UserLocalModel userLocalModel) {
                        handleLocalModel(userLocalModel);
                    }

                    public void handleLocalModel(UserLocalModel localModel) {
                        // A null model leaves storage and view untouched.
                        if (localModel != null) {
                            saveLocalUserInfo(localModel);
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        if (activityRef.get() != null) {
                            activityRef.get().onUserInfoUpdateFailed(e.getMessage());
                        }
                    }
                });
    }

    public void loadAddressList() {
        // just("") only starts the chain, so the cache read in loadCachedAddress happens at
        // subscription as part of the stream and its exceptions reach onErrorCompat. The loading
        // dialog is shown on subscribe and hidden in doFinally.
        io.reactivex.Observable.just("")
                .flatMap((Function<String, io.reactivex.ObservableSource<AddressModel>>) placeholder -> loadCachedAddress(placeholder))
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((Consumer<Disposable>) disposable -> showLoading(disposable))
                .doFinally(this::hideLoading)
                .subscribe(new CompatObserver<AddressModel>() {
                    @Override
                    public void onNextCompat(AddressModel addressModel) {
                        handleAddressModel(addressModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    // Writes the model back to "key_address" each time, even when it came from
                    // that cache, then flattens it into three lists indexed alike:
                    // provinceNameList[i] is a province, provinceCityList[i][j] its j-th city and
                    // provinceCityAreaList[i][j] that city's areas. Example: province P with
                    // cities C1 (areas a, b) and C2 (no areas) gives [P], [[C1, C2]] and [[[a, b],
                    // [""]]].
                    public void handleAddressModel(AddressModel resultModel) {
                        SpUtils.putDefaultString("key_address", GsonProvider.getAdaptedGson().toJson(resultModel));
                        List<String> provinceNameList = new ArrayList<>();
                        List<List<String>> provinceCityList = new ArrayList<>();
                        List<List<List<String>>> provinceCityAreaList = new ArrayList<>();
                        for (AddressModel.ProvinceModel provinceModel : resultModel.getProvince()) {
                            provinceNameList.add(provinceModel.getName());
                            List<String> cityList = new ArrayList<>();
                            List<List<String>> cityAreaListList = new ArrayList<>();
                            for (AddressModel.CityModel cityModel : provinceModel.getCity()) {
                                cityList.add(cityModel.getName());
                                List<String> areaList = new ArrayList<>();
                                // A city with no area list still gets one blank entry, so every
                                // city has a non-empty area list at its own index.
                                if (cityModel.getArea() == null) {
                                    areaList.add("");
                                } else {
                                    areaList.addAll(cityModel.getArea());
                                }
                                cityAreaListList.add(areaList);
                            }
                            provinceCityList.add(cityList);
                            provinceCityAreaList.add(cityAreaListList);
                        }

                        // If the activity is gone nothing is shown, but the cache write above has
                        // already happened.
                        if (activityRef.get() != null) {
                            activityRef.get().showAreaPicker(provinceNameList, provinceCityList, provinceCityAreaList);
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        if (activityRef.get() != null) {
                            activityRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe's Consumer signature; the argument is not
     * used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }
    }

    /**
     * Cache first: any exception from parsing "key_address" is swallowed and, like a null result,
     * falls through to userRepository.getAddress(); a parsed model is emitted as a one-item
     * Observable with no network call.
     */
    private io.reactivex.ObservableSource<AddressModel> loadCachedAddress(String placeholder) throws Exception {
        AddressModel model = null;
        try {
            model = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_address", ""), AddressModel.class);
        } catch (Exception e) {
            // 缓存解析失败时重新请求
        }
        if (model == null) {
            return userRepository.getAddress();
        } else {
            return io.reactivex.Observable.just(model);
        }
    }

    /**
     * Used by doFinally, so it runs after completion, error or disposal alike.
     */
    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
        }
    }

    /**
     * Shows the loading dialog before subscribing, then fetches the profile with the token stored
     * under "token"; on success saveUserInfo dismisses the dialog, and on error
     * onUserInfoUpdateFailed receives the message.
     */
    public void loadUserInfo() {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }

        userRepository.getUserInfo(SpUtils.getDefaultString("token", "")).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<UserInfoBean>() {
                    @Override
                    public void onNextCompat(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void handleUserInfo(UserInfoBean bean) {
                        if (bean != null) {
                            saveUserInfo(bean.getUser());
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        if (activityRef.get() != null) {
                            activityRef.get().onUserInfoUpdateFailed(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Overwrites the stored user's avatar, sex, nickname, province, city, country (from
     * getDistrict) and birthday with server values, then compares the result with what is stored.
     * Only a change is saved and announced to the application through onUserLogin. The activity
     * gets the merged data, or null when nothing changed, and its loading view is dismissed either
     * way.
     */
    public void saveUserInfo(UserInfoModel model) {
        UserData userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        userInfo.getUser().setAvatarUrl(model.getHeadimgUrl());
        userInfo.getUser().setSex(model.getSex());
        userInfo.getUser().setNickName(model.getNickname());
        userInfo.getUser().setProvince(model.getProvince());
        userInfo.getUser().setCity(model.getCity());
        userInfo.getUser().setCountry(model.getDistrict());
        userInfo.setBirthday(model.getBirthday());
        // The comparison is on JSON text: identical server values give identical text, so
        // isDifferent is false, nothing is written and showUserData gets null. Any difference in
        // field order or formatting also counts as a change.
        boolean isDifferent = !NullSafeUtils.equalsSafe(GsonProvider.getAdaptedGson().toJson(userInfo), SpUtils.getDefaultString("key_userInfo", ""));
        if (isDifferent) {
            SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userInfo));
            RemoteControllerApplication.getInstance().onUserLogin(userInfo.getUser());
        }

        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
            activityRef.get().showUserData(isDifferent ? userInfo : null);
        }
    }

    /**
     * Same merge as saveUserInfo but unconditional: it always rewrites "key_userInfo", calls
     * onUserLogin and passes the merged data to showUserData. It does not touch the loading view,
     * and it handles the responses from submitUserInfo.
     */
    public void saveLocalUserInfo(UserLocalModel model) {
        UserData userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        userInfo.getUser().setAvatarUrl(model.getHeadimgUrl());
        userInfo.getUser().setSex(model.getSex());
        userInfo.getUser().setNickName(model.getNickname());
        userInfo.getUser().setProvince(model.getProvince());
        userInfo.getUser().setCity(model.getCity());
        userInfo.getUser().setCountry(model.getDistrict());
        userInfo.setBirthday(model.getBirthday());
        SpUtils.putDefaultString("key_userInfo", GsonProvider.getAdaptedGson().toJson(userInfo));
        RemoteControllerApplication.getInstance().onUserLogin(userInfo.getUser());
        if (activityRef.get() != null) {
            activityRef.get().showUserData(userInfo);
        }
    }
}
