/*
 * Shows the signed-in user's profile (avatar, nickname, sex, birthday and area) and lets each
 * field be edited in place. initView fills the views from user JSON stored under "key_userInfo"
 * through SpUtil. Each edit updates its view first, then sends a one-entry map with the stored
 * "token" to presenter.requestModifyUserInfo. If the presenter reports failure,
 * onRequestUserInfoFailed calls initView again, so the views show the stored JSON once more.
 * Changing the avatar runs through a permission check, a selector sheet, a camera or gallery
 * activity and onActivityResult, which shows the picked image and uploads it.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.video.RecordActivity;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.MediaUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves both as the nickname dialog's listener and as the view the presenter reports back to.
 */
public class UserInfoActivity extends BaseActivity implements CustomInputFragment.CustomInputListener, UserInfoContract.IViewer {
    @BindView(R.id.user_center_head)
    ImageView userCenterHead;
    @BindView(R.id.user_center_name)
    AppCompatTextView userCenterName;
    @BindView(R.id.user_center_sex)
    AppCompatTextView userCenterSex;
    @BindView(R.id.user_center_birth)
    AppCompatTextView userCenterBirth;
    @BindView(R.id.user_center_area)
    AppCompatTextView userCenterArea;

    /**
     * Set by getViewerComponent().inject in onCreate and null until then.
     */
    @Inject
    UserInfoPresenter presenter;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int REQUEST_CODE_RECORD_PHOTO = 0x01;
    public static final int REQUEST_CODE_SELECT_PHOTO = 0x02;
    /**
     * Profile parsed from the stored JSON, reassigned each time initView runs.
     */
    private UserData userData;

    /**
     * Holds whichever selector sheet was built last, avatar source or sex, so onActivityResult and
     * onDestroy act on that one.
     */
    private SelectorFragment selectorFragment;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Views are bound and the presenter injected before initView, which writes to the bound
        // views.
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        initView();

    }

    private void initView() {
        String userJson = SpUtil.getString("key_userInfo", "");
        // Assumes the stored JSON parses to a UserData whose user part is present, since every
        // line below reads through getUser.
        userData = GsonHelper.getGson().fromJson(userJson, UserData.class);
        setHead(userData.getUser().getAvatarUrl());
        userCenterName.setText(userData.getUser().getNickName());
        // Sex codes map as follows: null or 0 gives the placeholder text, 1 and 2 give the two
        // named labels, and any other value gives the third label. selectSex sends codes 1 to 3.
        userCenterSex.setText(userData.getUser().getSex() == null || userData.getUser().getSex() == 0 ? "待完善" :
                userData.getUser().getSex() == 1 ? "男" : userData.getUser().getSex() == 2 ? "女" : "秘密");
        userCenterArea.setText(CommonUtil.formatAddress(userData.getUser().getProvince(), userData.getUser().getCity(), userData.getUser().getCountry()));
        userCenterBirth.setText(TextUtils.isEmpty(userData.getBirthday()) ? "待完善" : userData.getBirthday());
    }

    private void inputNickName() {
        // Limits the nickname to 10 characters; the confirmed text comes back through
        // onInputResult.
        CustomInputFragment.newCostomerBuilder().setTitle("昵称").setInputHint("请输入昵称").setCancel("取消").setConfirm("确定")
                .setInputMaxLength(10)
                .setCustomInputListener(this)
                .build().show(getSupportFragmentManager(), "NickName");
    }

    private void selectBirthDay() {
        // The picked date is shown and sent in the same yyyy-MM-dd form produced by getTimes.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                userCenterBirth.setText(getTimes(date));
                Map<String, Object> params = new HashMap<>();
                params.put("birthday", getTimes(date));
                presenter.requestModifyUserInfo(SpUtil.getString("token", ""), params);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTitleSize(21)
                .setDate(Calendar.getInstance())
                .setDecorView(null).build();
        // The builder flags above keep only the year, month and day wheels, and the picker opens
        // on the current date.
        pickerView.show();
    }

    private void selectHead() {
        // This listener does not dismiss the sheet; onActivityResult dismisses it once an image
        // path is found. Position 0 opens the camera and position 1 the gallery.
        selectorFragment = SelectorFragment.newBuilder().setCancelContent("取消").setContentList(new ArrayList<String>() {
            {
                add("相机");
                add("从手机相册选择图片");
            }
        }).setOnSelectorListener((position, content) -> {
            if (position == 0) {
                toTakePhoto();
            } else if (position == 1) {
                selectPhoto();
            }
        }).build();
        selectorFragment.show(getSupportFragmentManager(), "PhotoSelector");


    }


    /**
     * One handler serves every profile row and the back button; the avatar row first calls
     * getPermissions with request code 2.
     */
    @OnClick({R.id.usercenter_back, R.id.user_center_head, R.id.user_center_name, R.id.user_center_sex, R.id.user_center_birth, R.id.user_center_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.usercenter_back:
                finish();
                break;
            case R.id.user_center_head:
                // When this returns false, the sheet is not opened here; a later success report
                // for code 2 opens it in onRequestPermissionsSuccess.
                if (getPermissions(2)) {
                    selectHead();
                }
                break;
            case R.id.user_center_name:
                inputNickName();
                break;
            case R.id.user_center_sex:
                selectSex();
                break;
            case R.id.user_center_birth:
                selectBirthDay();
                break;
            case R.id.user_center_area:
                // The area picker is not shown here; it opens in onRequestAddress once the
                // presenter supplies the lists.
                presenter.requestAddress();
                break;
        }
    }


    @Override
    public void onInputResult(String result) {
        // Called by the nickname dialog with non-empty text, which is shown at once and sent under
        // the key nickname.
        userCenterName.setText(result);
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", result);
        presenter.requestModifyUserInfo(SpUtil.getString("token", ""), params);
    }

    private void selectSex() {
        selectorFragment = SelectorFragment.newBuilder().setCancelContent("取消").setContentList(new ArrayList<String>() {
            {
                add("男");
                add("女");
                add("秘密");
            }
        }).setOnSelectorListener(new SelectorFragment.OnSelectorListener() {
            @Override
            public void onSelector(int position, String content) {
                selectorFragment.dismiss();
                userCenterSex.setText(content);
                Map<String, Object> params = new HashMap<>();
                // Sheet positions 0 to 2 become sex codes 1 to 3. Choosing the third item sends 3,
                // which initView shows as the third label.
                params.put("sex", position + 1);
                presenter.requestModifyUserInfo(SpUtil.getString("token", ""), params);
            }
        }).build();
        selectorFragment.show(getSupportFragmentManager(), "PhotoSelector");
    }

    //选图
    private void selectPhoto() {
        // Asks any app that can return an image to supply one; the result arrives with
        // REQUEST_CODE_SELECT_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
    }

    //拍照
    private void toTakePhoto() {
        Intent picIntent = new Intent(UserInfoActivity.this, RecordActivity.class);
        // Starts RecordActivity with the CameraMode extra set to 257; its result comes back under
        // REQUEST_CODE_RECORD_PHOTO.
        picIntent.putExtra("CameraMode", 257);
        startActivityForResult(picIntent, REQUEST_CODE_RECORD_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends here with no toast, leaving the screen unchanged.
        if (data == null) {
            return;
        }

        String imagePath = "";
        // A camera result is read only when resultCode is 0, taking the path from the extra
        // reuslt_key_photo. A gallery result needs a URI, which MediaUtils turns into a local
        // path. Any other case leaves the path empty.
        if (requestCode == REQUEST_CODE_RECORD_PHOTO && resultCode == 0) {
            imagePath = data.getStringExtra("reuslt_key_photo");
        } else if (requestCode == REQUEST_CODE_SELECT_PHOTO && data.getData() != null) {
            imagePath = MediaUtils.getLocalPathFromUri(this, data.getData(), 0);
        }

        // An empty path shows a failure toast and leaves both the selector and the avatar as they
        // were.
        if (TextUtils.isEmpty(imagePath)) {
            showToast("文件获取失败");
            return;
        }


        if (selectorFragment != null) {
            selectorFragment.dismiss();
        }
        // The avatar shows the local file as soon as it is chosen, then the same path goes to
        // requestUploadImg.
        setHead(imagePath);
        presenter.requestUploadImg(imagePath);
    }

    private void setHead(String url) {
        // Loads the image with a placeholder and an error icon, center-cropping it first and then
        // rounding its corners to a 30dp radius.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(this, 30.0F));
        GlideApp.with(this).load(url).placeholder(R.mipmap.icon_monster_online).apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners)).error(R.mipmap.icon_monster_online).into(userCenterHead);

    }

    @Override
    public void onRequestPermissionsSuccess(int requestCode) {
        super.onRequestPermissionsSuccess(requestCode);
        // Code 2 matches the getPermissions call in onViewClicked.
        if (requestCode == 2) {
            selectHead();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever sheet the field last held, if still attached, so it is not left attached after finish.
        if (selectorFragment != null && selectorFragment.isAdded()) {
            selectorFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onRequestUserInfoFailed(String content) {
        // After the toast, every row is redrawn from the stored JSON, replacing whatever value was
        // just placed on screen.
        showToast(content);
        initView();
    }

    private String getTimes(Date date) {
        // Formats as four-digit year, two-digit month and two-digit day joined by hyphens, using
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onRequestAddress(List<String> provinces, List<List<String>> cities, List<List<List<String>>> districts) {
        // The three lists are parallel: cities.get(i) holds the cities of provinces.get(i), and
        // districts.get(i).get(j) holds the districts of that city. The picked indices op1, op2
        // and op3 index down them in that order.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // The same three strings are both shown and sent, as province, city and district.
                userCenterArea.setText(CommonUtil.formatAddress(provinces.get(op1), cities.get(op1).get(op2), districts.get(op1).get(op2).get(op3)));
                Map<String, Object> params = new HashMap<>();
                params.put("province", provinces.get(op1));
                params.put("city", cities.get(op1).get(op2));
                params.put("district", districts.get(op1).get(op2).get(op3));
                presenter.requestModifyUserInfo(SpUtil.getString("token", ""), params);
            }
        })
                .setTitleText("选择地址")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .build();
        new ArrayList<>();
        // The lists must be passed in this nesting order for the linked wheels to line up.
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }


}
