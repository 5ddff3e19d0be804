/*
 * Shows the stored user profile (avatar, nickname, sex, area, birthday) and lets each field be
 * edited. Data first comes from JSON cached in shared preferences under "key_userInfo". The
 * presenter is then asked to load the user info, and later data arrives through onUserInfoReceived
 * or through a UserInfoEvent on the event bus. Edits change the visible text at once and send a
 * map of changed fields, with the stored token, to the presenter; a failed update redraws
 * everything from the cached JSON. Avatar changes go through a camera or gallery choice, an
 * activity result, a local preview and an upload.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.Transformation;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.video.RecordActivity;
import com.dalsaria.remotecontroller.util.MediaFileUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UserInfoWithControllerActivity extends BaseActivity3 implements UserInfoView {

    @BindView(R.id.user_center_head)
    ImageView userCenterHead;
    @BindView(R.id.user_center_name)
    AppCompatTextView userCenterName;
    @BindView(R.id.user_center_sex)
    AppCompatTextView userCenterSex;
    @BindView(R.id.user_center_area)
    AppCompatTextView userCenterArea;
    @BindView(R.id.user_center_birth)
    AppCompatTextView userCenterBirth;

    @Inject
    UserInfoPresenter presenter;
    /**
     * The last profile shown; it is replaced whenever showUserData receives data or rereads the
     * cache.
     */
    private UserData userData;
    /**
     * The selector most recently shown. It is kept so that it can be dismissed from the sex
     * listener, after an avatar result and in onDestroy.
     */
    private SelectorDialogFragment selectorDialog;
    /**
     * Non-null once subscribed; it is used both to avoid registering twice and to unregister in
     * onDestroy.
     */
    private SubscriptionManager<UserInfoEvent> userInfoEventSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Views are bound and the presenter is injected before anything below touches them.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        subscribeUserInfoEvent();
        // Renders the cached data immediately, so the screen is filled before
        // presenter.loadUserInfo() is called.
        UserData userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        showUserData(userData);
        presenter.loadUserInfo();
        AnalyticsTracker.getInstance().report("0");
    }

    /**
     * Event更新UI
     */
    void showUserData(UserData data) {
        // A null argument means "reread the cache", which both the event subscriber and the
        // failure path rely on. If the cache yields no object either, the views are left as they
        // are.
        if (data != null) {
            this.userData = data;
        } else {
            this.userData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_userInfo", ""), UserData.class);
        }
        if (this.userData != null) {
            loadAvatar(this.userData.getUser().getAvatarUrl());
            userCenterName.setText(this.userData.getUser().getNickName());
            // Sex code mapping: null or 0 shows the to-be-improved hint, 1 shows male, 2 shows
            // female, and any other value shows secret. For example, the selector's third option
            // submits 3 and so shows secret.
            userCenterSex.setText(this.userData.getUser().getSex() == null || this.userData.getUser().getSex() == 0 ?
                    getString(R.string.main_user_info_to_be_improved) :
                    (this.userData.getUser().getSex() == 1 ? getString(R.string.common_male) :
                            this.userData.getUser().getSex() == 2 ? getString(R.string.common_female) : getString(R.string.common_secret)));
            userCenterArea.setText(StringFormatUtils.joinNonEmpty(new String[]{this.userData.getUser().getProvince(), this.userData.getUser().getCity(), this.userData.getUser().getCountry()}));
            // An empty birthday shows the to-be-improved hint instead of blank text.
            userCenterBirth.setText(TextUtils.isEmpty(this.userData.getBirthday()) ? getString(R.string.main_user_info_to_be_improved) : this.userData.getBirthday());
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_center_head:
            case R.id.user_center_head_label:
                // Request code 2 ties this call to onRequestPermissionsSuccess, which opens the
                // same selector once permission is granted.
                if (getPermissions(2)) {
                    showPhotoSelector();
                }
                break;
            case R.id.user_center_name:
            case R.id.user_center_name_label:
                startUserNameActivity();
                break;
            case R.id.user_center_sex:
            case R.id.user_center_sex_label:
                showSexSelector();
                break;
            case R.id.user_center_birth:
            case R.id.user_center_birth_label:
                showBirthPicker();
                break;
            case R.id.user_center_area:
            case R.id.user_center_area_label:
                // Only requests the address lists; the picker itself is built in showAreaPicker.
                presenter.loadAddressList();
                break;
            case R.id.usercenter_back:
                finish();
                break;
        }
    }

    /**
     * 修改昵称界面
     */
    private void startUserNameActivity() {
        startActivity(new Intent(UserInfoWithControllerActivity.this, UserNameActivity.class));
    }

    /**
     * 选择性别
     */
    private void showSexSelector() {
        selectorDialog = SelectorDialogFragment.builder()
                .setCancelContent(getString(R.string.cancel))
                .setContents(new ArrayList<String>() {
                    {
                        add(getString(R.string.common_male));
                        add(getString(R.string.common_female));
                        add(getString(R.string.common_secret));
                    }
                }).setListener(new SelectorDialogFragment.OnSelectorListener() {
                    @Override
                    public void onSelector(int position, String content) {
                        // The dialog does not close itself when an option is chosen, so the
                        // listener dismisses it.
                        selectorDialog.dismiss();
                        // The label changes before submitUserInfo is called; if the update fails,
                        // onUserInfoUpdateFailed redraws it from the cache.
                        userCenterSex.setText(content);
                        HashMap hashMap = new HashMap<>();
                        // Positions 0, 1 and 2 become sex codes 1, 2 and 3, which match the male,
                        // female and secret mapping in showUserData.
                        hashMap.put("sex", (position + 1));
                        presenter.submitUserInfo(SpUtils.getDefaultString("token", ""), hashMap);
                    }
                }).build();
        selectorDialog.show(getSupportFragmentManager(), "PhotoSelector");
    }

    /**
     * 选择日期
     */
    private void showBirthPicker() {
        // The picker shows only the year, month and day columns and starts at the current date. On
        // confirm it updates the label and submits the same formatted string.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                userCenterBirth.setText(formatDate(date));
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("birthday", formatDate(date));
                presenter.submitUserInfo(SpUtils.getDefaultString("token", ""), hashMap);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.common_year), getString(R.string.common_month), getString(R.string.common_day), "", "", "")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444)
                .setTitleSize(21)
                .setDate(Calendar.getInstance()).setDecorView((ViewGroup) null)
                .build();
        pickerView.show();
    }

    private String formatDate(Date date) {
        // A new formatter is created per call because SimpleDateFormat instances are not
        // thread-safe. It uses the default locale, so 7 May 1990 becomes "1990-05-07".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 区域选择弹框
     *
     * @param provinces 省
     * @param cities    市
     * @param districts 区
     */
    public void showAreaPicker(List<String> provinces, List<List<String>> cities, List<List<List<String>>> districts) {
        // The three lists are parallel: cities.get(p) belongs to provinces.get(p), and
        // districts.get(p).get(c) belongs to that city. A selection (1, 0, 2) therefore reads
        // provinces[1], cities[1][0] and districts[1][0][2].
        OptionsPickerView areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The shown text joins the three names with StringFormatUtils.joinNonEmpty. The
                // submitted map uses the keys province, city and district.
                userCenterArea.setText(StringFormatUtils.joinNonEmpty(new String[]{provinces.get(options1), cities.get(options1).get(option2),
                        districts.get(options1).get(option2).get(options3)}));
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("province", provinces.get(options1));
                hashMap.put("city", cities.get(options1).get(option2));
                hashMap.put("district", districts.get(options1).get(option2).get(options3));
                presenter.submitUserInfo(SpUtils.getDefaultString("token", ""), hashMap);
            }
        })
                .setTitleText(getString(R.string.main_user_info_select_address))
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).isCenterLabel(false).setOutSideCancelable(false).build();
        List<List<String>> provincesList = new ArrayList<>();

        areaPicker.setPicker(provinces, cities, districts);
        areaPicker.show();
    }

    /**
     * 修改信息失败
     *
     * @param message
     */
    public void onUserInfoUpdateFailed(String message) {
        // Redrawing from the cache undoes text already changed by the sex, birth or area handlers
        // before their update was sent.
        showToast(message);
        showUserData(null);
    }

    /**
     * 接收到用户信息
     *
     * @param data
     */
    public void onUserInfoReceived(UserData data) {
        showUserData(data);
    }

    /**
     * 照片选择
     */
    private void showPhotoSelector() {
        // Option order matters: position 0 is the camera and position 1 is the gallery, as read by
        // onPhotoSourceSelected.
        selectorDialog = SelectorDialogFragment.builder()
                .setCancelContent(getString(R.string.cancel))
                .setContents(new ArrayList<String>() {
                    {
                        add(getString(R.string.choose_camera));
                        add(getString(R.string.choose_album));
                    }
                }).setListener((position, content) -> onPhotoSourceSelected(position, content)).build();
        selectorDialog.show(getSupportFragmentManager(), "PhotoSelector");
    }

    /**
     * 选择头像来源
     *
     * @param position
     * @param content
     */
    private void onPhotoSourceSelected(int position, String content) {
        if (position == 0) {
            openCamera();
        } else if (position == 1) {
            openGallery();
        }
    }

    @Override
    protected void onRequestPermissionsSuccess(int requestCode) {
        super.onRequestPermissionsSuccess(requestCode);
        // Code 2 is the same code passed to getPermissions in onViewClicked.
        switch (requestCode) {
            case 2:
                showPhotoSelector();
                break;
        }
    }

    private void openGallery() {
        // Request code 2 is the gallery code checked in onActivityResult, and the type limits the
        // choice to images.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    private void openCamera() {
        // Request code 1 is matched in onActivityResult together with
        // RecordActivity.RESULT_CODE_PHOTO.
        Intent intent = new Intent(this, RecordActivity.class);
        intent.putExtra("CameraMode", 257);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return no intent; in that case nothing is done and the selector
        // stays open.
        if (data == null) {
            return;
        }
        // The path stays empty when the codes do not match, for example when the camera returns a
        // different result code. That case leads to the failure toast below.
        String path = "";
        if (requestCode == 1 && resultCode == RecordActivity.RESULT_CODE_PHOTO) {
            path = data.getStringExtra("reuslt_key_photo");
        } else if (requestCode == 2 && data.getData() != null) {
            path = MediaFileUtil.getPathFromUri(this, data.getData(), 0);
        }
        if (TextUtils.isEmpty(path)) {
            showToast(getString(R.string.main_message_get_file_fail));
            return;
        }
        if (this.selectorDialog != null) {
            this.selectorDialog.dismiss();
        }
        // The local file is shown at once while uploadAvatar sends it.
        loadAvatar(path);
        presenter.uploadAvatar(path);
    }


    private void loadAvatar(String path) {
        // The image is center-cropped and its corners are rounded to 30 dp. The same icon is used
        // as the placeholder and on load error.
        RoundedCornersTransformation roundCorner = new RoundedCornersTransformation(DensityUtils.dp2px(this, 30.0F), 0, RoundedCornersTransformation.CornerType.ALL);
        GlideApp.with(this).load(path).placeholder(R.mipmap.icon_monster_online).apply(new GlideOptions().transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundCorner})).error(R.mipmap.icon_monster_online).into(userCenterHead);
    }

    private void subscribeUserInfoEvent() {
        // This guard makes repeated calls register only one subscription.
        if (userInfoEventSubscription == null) {
            userInfoEventSubscription = EventBusHelper.getInstance().register(UserInfoEvent.class);
            userInfoEventSubscription.subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<UserInfoEvent>() {
                        @Override
                        public void accept(UserInfoEvent userInfoEvent) {
                            // The event's contents are not read; the screen is redrawn from the
                            // cached JSON, so that JSON must already hold the new data when the
                            // event is posted.
                            showUserData(null);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open selector and drops the event subscription, so no later event reaches
        // the destroyed activity.
        if (this.selectorDialog != null) {
            this.selectorDialog.dismiss();
        }
        if (userInfoEventSubscription != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoEventSubscription);
        }
    }
}
