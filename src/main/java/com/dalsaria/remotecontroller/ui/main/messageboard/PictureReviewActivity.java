/*
 * Shows a single picture message. The screen reads a MessageInfo from the "message_info" extra and
 * closes with an error toast when the extra is absent. It then loads the local file if it still
 * exists, or else the upload URL, fitted to the view with rounded corners.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.base.BaseTitleActivity;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

public class PictureReviewActivity extends BaseTitleActivity implements CustomAdapt {
    private MessageInfo messageInfo;
    private ImageView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(R.id.iv_content);
        // The parcelable is read only when the extra is present; a missing extra and a null parcel
        // both lead to the error path below.
        if (getIntent().hasExtra("message_info")) {
            messageInfo = getIntent().getParcelableExtra("message_info");
        }
        if (messageInfo == null) {
            showToast(getString(R.string.message_data_error));
            finish();
            return;
        }

        // The local copy takes priority over the uploaded URL whenever the file is still on disk.
        String url = messageInfo.getUploadUrl();
        File file = new File(messageInfo.getLocalPath());
        if (file.exists()) {
            url = messageInfo.getLocalPath();
        }

        com.bumptech.glide.load.Transformation transformation1 = new FitCenter();
        com.bumptech.glide.load.Transformation transformation2 = new RoundedCornersTransformation(DensityUtils.dp2px(this, 10f), 0, RoundedCornersTransformation.CornerType.ALL);
        RoundedCorners transformation3 = new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_10));
        // The picture is fitted inside the view first and then rounded by 10 dp on all corners, in
        // that order.
        com.bumptech.glide.load.MultiTransformation transformation = new com.bumptech.glide.load.MultiTransformation<>(transformation1, transformation2);
        GlideApp.with(this).load(url).apply(new GlideOptions().transform(transformation)).into(contentView);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.message_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_picture_review;
    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this screen so that its height equals the
     * 812 dp returned by getSizeInDp, whatever the device width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
