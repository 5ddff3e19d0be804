/*
 * Shows and edits the call user's avatar and nickname, reading the user from the cached JSON in
 * preferences on creation. Tapping the nickname opens an input dialog whose text goes straight to
 * the presenter. Tapping the avatar, once permission 2 is granted, offers a choice of camera or
 * album. The picked image comes back through onActivityResult, is previewed at once, compressed
 * with Luban into the cache directory and then uploaded by the presenter, which mutates the same
 * CallUserInfo this activity holds.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Transformation;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.InputDialog;
import com.dalsaria.remotecontroller.ui.main.userinfo.SelectorDialogFragment;
import com.dalsaria.remotecontroller.ui.video.RecordActivity;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.MediaFileUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VideoUserInfoWithControllerActivity extends BaseActivity3 implements InputDialog.InputListener,VideoUserInfoComponent{


	@BindView(R.id.activity_userinfo_title)
	CustomTitleBar activityUserinfoTitle;
	@BindView(R.id.activity_userinfo_lable_tv)
	TextView activityUserinfoLableTv;
	@BindView(R.id.activity_userinfo_img)
	ImageView activityUserinfoImg;
	@BindView(R.id.activity_userinfo_nickname_lable_tv)
	TextView activityUserinfoNicknameLableTv;
	@BindView(R.id.activity_userinfo_nickname_tv)
	TextView activityUserinfoNicknameTv;

	VideoUserInfoPresenter presenter;

	/**
	 * Kept so onActivityResult and onDestroy can dismiss the selector, which is still open when
	 * the picker returns.
	 */
	private SelectorDialogFragment photoSelectorDialog;
	/**
	 * Shared with the presenter, which updates it after each successful upload.
	 */
	private CallUserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order is layout, then binding, then injection, then initViews, because initViews
		// touches bound views and the handlers need the presenter.
		setContentView(R.layout.activity_db_userinfo);
		ButterKnife.bind(this);
		getViewerComponent().inject(this);
		initViews();
	}

	private void initViews() {
		activityUserinfoTitle.setXFun1(() ->closeActivity());
		// Requires a user to be cached under "key_call_user", since the next lines dereference it
		// immediately.
		user = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
		showAvatar(user.getHeadImgUrl());
		activityUserinfoNicknameTv.setText(user.getNickName());
	}

	private void closeActivity() {
		finish();
	}


	@OnClick({R.id.activity_userinfo_lable_tv, R.id.activity_userinfo_img, R.id.activity_userinfo_nickname_lable_tv, R.id.activity_userinfo_nickname_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_userinfo_lable_tv:
			case R.id.activity_userinfo_img:
				// When getPermissions(2) returns false, the selector is instead opened from
				// onRequestPermissionsSuccess once it reports id 2.
				if (getPermissions(2)) {
					showPhotoSelector();
				}
				break;
			case R.id.activity_userinfo_nickname_lable_tv:
			case R.id.activity_userinfo_nickname_tv:
				showNicknameDialog();
				break;
		}
	}
	private void showNicknameDialog() {
		AnalyticsTracker.getInstance().onEvent("mobile_edit_name");
		InputDialog.builder()
						.setTitle(getString(R.string.video_modify_nick_name))
						.setHintColor(ContextCompat.getColor(this, R.color.color_a30_4E5263))
						.setHint(getString(R.string.video_enter_nick_name))
						.setCancel(getString(R.string.cancel))
						.setConfirm(getString(R.string.common_save))
						.setInputLength(8)
						.setListener(this)
						.build()
						.show( getSupportFragmentManager(), "NickName");
	}

	@Override
	public void onInput(String inputData) {
		// Shows the new name at once, before the upload completes.
		activityUserinfoNicknameTv.setText(inputData);
		presenter.uploadUserInfo(user, "nickname", inputData);

	}

	private void showPhotoSelector() {

		photoSelectorDialog = SelectorDialogFragment
						.builder()
						.setCancelContent(getString(R.string.cancel))
						.setContents(new ArrayList<String>() {{
							// The list order fixes the indices onPhotoSourceSelected receives: 0
							// for camera and 1 for album.
							add(getString(R.string.video_camera));
							add(getString(R.string.choose_from_photo_album));
						}})
						.setListener((index, value) -> onPhotoSourceSelected(index, value))
						.build();
		photoSelectorDialog.show( getSupportFragmentManager(), "PhotoSelector");
		AnalyticsTracker.getInstance().onEvent("mobile_edit_head");
	}

	private void onPhotoSourceSelected(int index, String value) {
		if (index == 0) {
			openCamera();
		} else if (index == 1) {
			openGallery();
		}
	}

	@Override
	protected void onRequestPermissionsSuccess(int permissionId) {
		super.onRequestPermissionsSuccess(permissionId);
		if (permissionId == 2) {
			showPhotoSelector();

		}
	}
	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 2 marks a gallery result in onActivityResult.
		startActivityForResult(intent, 2);
	}

	private void openCamera() {
		Intent intent = new Intent(this, RecordActivity.class);
		// Request code 1 marks a camera result; the CameraMode extra is passed to RecordActivity
		// as is.
		intent.putExtra("CameraMode", 257);
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without data, this returns before the selector is dismissed.
		if (data == null) {
			return;
		}

		String photoPah = "";
		//拍摄
		if (requestCode == 1 && resultCode == RecordActivity.RESULT_CODE_PHOTO) {
			// A camera result is accepted only with RecordActivity.RESULT_CODE_PHOTO; any other
			// camera result leaves the path empty.
			photoPah = data.getStringExtra("reuslt_key_photo");
		}
		//相册
		else if (requestCode == 2) {
			// Resolves the picked content URI to a file path, taking a gallery result regardless
			// of resultCode.
			photoPah = MediaFileUtil.getPathFromUri(this, data.getData(), 0);
		}

		if (photoSelectorDialog != null) {
			photoSelectorDialog.dismiss();
		}
		// Example: a camera result with a different result code keeps photoPah as "" and shows the
		// get-file-fail toast, while a real path is previewed locally before it is compressed and
		// uploaded.
		if (TextUtils.isEmpty(photoPah)) {
			showToast(getString(R.string.main_message_get_file_fail));
		} else {
			showAvatar(photoPah);
			compressAndUpload(photoPah);
		}
	}

	private void showAvatar(String url) {
		RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(this, 30f), 0, RoundedCornersTransformation.CornerType.ALL);

		// Center-crop runs before the 30 dp rounding, so the corners are cut from the cropped
		// image. The same icon serves as placeholder and on error, for both the remote URL and
		// local paths.
		GlideApp.with(this)
						.load(url)
						.placeholder(R.mipmap.icon_monster_online)
						.apply(new GlideOptions().transforms(new Transformation[]{
										new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
										cornersTransformation
						}))
						.error(R.mipmap.icon_monster_online)
						.into(activityUserinfoImg);
	}

	private void compressAndUpload(String photoPah) {
		// Luban writes the compressed copy into the cache directory, and ignoreBy(100) leaves
		// files under 100 KB uncompressed.
		File file = new File(photoPah);
		Luban.with(this)
						.load(file)
						.ignoreBy(100)
						.setTargetDir(getCacheDir().getAbsolutePath())
						.setCompressListener(new OnCompressListener() {
							@Override
							public void onStart() {
								System.out.println("启动");
							}

							@Override
							public void onSuccess(File file) {
								System.out.println("成功");

								// Uploads the compressed copy, not the original path.
								presenter.uploadUserInfo(user, "avatar", file.getAbsolutePath());
							}

							@Override
							public void onError(Throwable e) {
								// A compression failure only prints; nothing is uploaded, although
								// the preview already shows the new image.
								System.out.println("出错");
							}
						}).launch();
	}

	@Override
	protected void onDestroy() {
		// dismissAllowingStateLoss avoids the exception a plain dismiss throws once state is
		// saved, which may already be the case during destruction.
		if (photoSelectorDialog != null) {
			photoSelectorDialog.dismissAllowingStateLoss();
		}
		super.onDestroy();
	}
}
