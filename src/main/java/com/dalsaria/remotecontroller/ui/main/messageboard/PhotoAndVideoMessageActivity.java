/*
 * Builds a single photo or video message and hands it to MessageBoardPresenter for sending. The
 * media comes either from RecordActivity (request 1) or from the system document picker limited to
 * images and videos (request 2). onActivityResult turns the result into a new MessageInfo holding
 * type, local path, file digest, random UUID, time and, where known, duration in seconds. It then
 * shows a preview and the delete button. Any failure restores the message that was selected
 * before. Storage permission is asked for on creation; a refusal only shows a toast.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.util.DigestUtils;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.video.RecordActivity;
import com.dalsaria.remotecontroller.ui.message.dialog.OpenSelectorDialog;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.MediaFileUtil;
import com.dalsaria.remotecontroller.util.VideoUtils;
import com.dalsaria.remotecontroller.util.video.VideoFrameUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

public class PhotoAndVideoMessageActivity extends BaseActivity implements View.OnClickListener  {
    private ImageView backImg, photoImg, deleteMediaImg;
    private TextView sendTxt;
    /**
     * Injected in onCreate by getViewerComponent().inject, before any click can reach send.
     */
    @Inject
    MessageBoardPresenter presenter;

    /**
     * The message that send will pass on; null when nothing is chosen. onActivityResult replaces
     * it with each new pick, and the delete button clears it.
     */
    private MessageInfo selectedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_and_video);
        // Injection happens before initViews, so presenter is set by the time listeners are
        // attached.
        getViewerComponent().inject(this);
        initViews();
        requestStoragePermission();

    }

    private void requestStoragePermission() {
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .observeOn(RxSchedulers.mainThread())
                 .subscribe(this::onPermissionResult);
    }

    /**
     * The result only decides whether to show a warning. Picking and sending stay available either
     * way.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if(!aBoolean){
            showToast(getString(R.string.main_message_no_pic_auth));
        }
    }

    private void initViews() {
        backImg = findViewById(R.id.addphoto_back_img);
        backImg.setOnClickListener(this);
        sendTxt = findViewById(R.id.addphoto_send_txt);
        sendTxt.setOnClickListener(this);
        photoImg = findViewById(R.id.addphoto_img);
        photoImg.setOnClickListener(this);
        deleteMediaImg= findViewById(R.id.media_delete);
        deleteMediaImg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addphoto_back_img:
                finish();
                break;

            // send is throttled and refused until a photo or video has been chosen.
            case R.id.addphoto_send_txt:
                if(ClickThrottleUtils.isFastClick()){
                    return;
                }
                if(selectedMessage==null){
                    Toast.makeText(this, getString(R.string.main_message_select_pic), Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.send(selectedMessage);
                break;

            case R.id.addphoto_img:
                if(ClickThrottleUtils.isFastClick()){
                    return;
                }
                // While media is shown (the delete button is visible), tapping the preview does
                // nothing. The user has to delete the current media before picking another.
                if(deleteMediaImg.getVisibility()==View.VISIBLE){
                    return;
                }

                showMediaSelector();
                break;
            case R.id.media_delete:
                if(ClickThrottleUtils.isFastClick()){
                    return;
                }
                // Puts the preview back to the placeholder and clears the selection, which makes
                // the preview tappable again.
                photoImg.setImageResource(R.mipmap.icon_addphoto_bg);
                deleteMediaImg.setVisibility(View.GONE);
                selectedMessage = null;
                break;
        }
    }

    private void showMediaSelector() {
        OpenSelectorDialog.builder().setSelectorListener(new OpenSelectorDialog.SelectorListener() {
            @Override
            public void onPhotoSelected() {
                openDocumentPicker();
            }

            @Override
            public void onVideoSelected() {
                openRecorder();
            }
        }).build().show(getSupportFragmentManager(), "SelectorMedia");
    }

    private void openRecorder() {
        startActivityForResult(new Intent(this, RecordActivity.class), 1);
    }

    private void openDocumentPicker() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        String[] mineTypes = new String[]{"image/*", "video/*"};
        i.putExtra(Intent.EXTRA_MIME_TYPES, mineTypes);
        startActivityForResult(i, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent (for example a cancelled pick) returns before the current selection is
        // touched.
        if (data == null) {
            return;
        }
        // previous is kept so that every failure path below can restore the earlier selection
        // instead of leaving a half-filled message.
        MessageInfo previous = selectedMessage;
        selectedMessage = new MessageInfo();
        selectedMessage.setTime(System.currentTimeMillis() + "");
        if (requestCode == 1) {
            // The recorder tells photo from video by result code. Any other code restores the
            // previous selection.
            if (resultCode == RecordActivity.RESULT_CODE_PHOTO) {
                String path = data.getStringExtra("reuslt_key_photo");
                if (TextUtils.isEmpty(path)) {
                    showToast(getString(R.string.main_message_get_file_fail));
                    selectedMessage = previous;
                    return;
                }
                showPreview(path, false);
                selectedMessage.setType(MessageInfo.TYPE_IMAGE);
                selectedMessage.setLocalPath(path);
                selectedMessage.setMd5(DigestUtils.digestFile(new File(path)));
                selectedMessage.setUuid(UUID.randomUUID().toString());

            } else if (resultCode == RecordActivity.RESULT_CODE_VIDEO) {
                String path = data.getStringExtra("result_key_video_path");
                if (TextUtils.isEmpty(path)) {
                    showToast(getString(R.string.main_message_get_file_fail));
                    selectedMessage = previous;
                    return;
                }
                showPreview(path, true);
                long during = data.getLongExtra("result_key_video_during_time", 0);
                selectedMessage.setType(MessageInfo.TYPE_VIDEO);
                // Duration arrives in milliseconds and is rounded to whole seconds. Example: 2600
                // becomes 2.6, which rounds to 3.
                selectedMessage.setDuration((int) Math.round(during / 1000.0));
                selectedMessage.setMd5(DigestUtils.digestFile(new File(path)));
                selectedMessage.setLocalPath(path);
                selectedMessage.setUuid(UUID.randomUUID().toString());
            } else {
                selectedMessage = previous;
            }
        } else if (requestCode == 2) {
                String fileUri = data.getDataString();
                if(NullSafeUtils.isEmpty(fileUri)){
                    selectedMessage = previous;
                    return;
                }
                String path = null;
                // The type comes from whether the content URI string contains "video" or "image".
                // If it contains neither, path stays null and the failure branch below restores
                // the previous selection.
                if (fileUri.contains("video")) {
                    path = MediaFileUtil.getPathFromUri(this, data.getData(), MediaFileUtil.mediaTypeVideo);
                    selectedMessage.setType(MessageInfo.TYPE_VIDEO);
                    // The preview is drawn before the path is checked. For a video a null path
                    // shows nothing; for an image the load is still attempted.
                    showPreview(path, true);
                } else if (fileUri.contains("image")) {
                    path = MediaFileUtil.getPathFromUri(this, data.getData(), MediaFileUtil.mediaTypeImage);
                    selectedMessage.setType(MessageInfo.TYPE_IMAGE);
                    showPreview(path, false);
                }

                if (TextUtils.isEmpty(path)) {
                    showToast(getString(R.string.main_message_get_file_fail));
                    selectedMessage = previous;
                    return;
                }
                selectedMessage.setTime( System.currentTimeMillis() + "");
                selectedMessage.setLocalPath(path);
                selectedMessage.setMd5(DigestUtils.digestFile(new File(path)));
                selectedMessage.setUuid(UUID.randomUUID().toString());

                // The duration is computed for images as well as videos. VideoUtils.getDuration's
                // string is read as milliseconds and rounded to seconds. Example: "4400" gives
                // 4.4, which rounds to 4.
                selectedMessage.setDuration(Math.round(Float.parseFloat(VideoUtils.getDuration(path))/1000));
        }
    }

    /**
     * A video preview shows a frame taken from the file; an image is loaded straight from its
     * path. Either way the delete button is shown, which also blocks further taps on the preview.
     */
    private void showPreview(String path, boolean isVideo) {
        if (isVideo) {
            if (path != null) {
                Bitmap bitmap1 = VideoFrameUtils.loadVideoFrame(path);
                GlideApp.with(this).load(bitmap1).placeholder(R.color.a8_white).error(R.color.a8_white).into(photoImg);
            }
        } else {
            GlideApp.with(this).asBitmap().load(path).placeholder(R.color.a8_white).error(R.color.a8_white).into(photoImg);

        }
        deleteMediaImg.setVisibility(View.VISIBLE);
    }
}
