/*
 * Shows a two-button confirmation dialog with a title, body text and left and right actions. The
 * one-argument constructor inflates the layout, finds the views and makes the left button dismiss
 * the dialog; the setters then change text and colours directly on those views. The static helpers
 * build a dialog saying no device is connected, with the right button either opening the device
 * list for a given id or just closing.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DoubleClickWithContentDialog extends AppCompatDialog {

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvContent;
    private AppCompatTextView btnLeft;
    private AppCompatTextView btnRight;

    /**
     * Field initializers run after super() and before this body, so mTitle already holds the
     * default short title when it is put on tvTitle.
     */
    public DoubleClickWithContentDialog(Context context) {
        super(context, R.style.DialogBase);
        setContentView(R.layout.dialog_double_click_with_content);
        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.dialog_double_click_tv_title);
        btnRight = findViewById(R.id.dialog_double_click_tv_right);
        btnLeft = findViewById(R.id.dialog_double_click_tv_left);
        tvContent = findViewById(R.id.dialog_double_click_tv_content);
        tvTitle.setText(mTitle);


        if (btnLeft != null) btnLeft.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    private String mTitle = ResUtil.getString(R.string.without_device_short);
    /**
     * Colour fields hold resource ids, which ResUtil.getColor resolves only when a setter applies
     * them.
     */
    private int mTitleColor = R.color.color_011227;
    private String mLeftButtonText = ResUtil.getString(R.string.cancel);
    private String mRightButtonText = ResUtil.getString(R.string.confirm);
    private String mContentText;
    private int mType;
    private int mLeftButtonTextColor = R.color.color_011227;
    private int mRightButtonTextColor = R.color.color_011227;


    /**
     * Does not inflate the layout or look up views; the setters below rely on views found by the
     * one-argument constructor.
     */
    public DoubleClickWithContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitleText(String copy_right) {
        this.mTitle = copy_right;
        tvTitle.setText(this.mTitle);
    }

    public void setTitleColor(int colorId) {
        this.mTitleColor = colorId;
        tvTitle.setTextColor(ResUtil.getColor(mTitleColor));
    }


    public void setLeftButtonText(String LeftButtonText) {
        this.mLeftButtonText = LeftButtonText;
        btnLeft.setText(this.mLeftButtonText);
    }

    public void setRightButtonText(String RightButtonText) {
        this.mRightButtonText = RightButtonText;
        btnRight.setText(this.mRightButtonText);
    }

    public void setLeftButtonTextColor(int colorId) {
        mLeftButtonTextColor = colorId;
        btnLeft.setTextColor(ResUtil.getColor(mLeftButtonTextColor));
    }

    public void setRightButtonTextColor(int colorId) {
        mRightButtonTextColor = colorId;
        btnRight.setTextColor(ResUtil.getColor(mRightButtonTextColor));
    }

    public void setContentText(String mContentText) {
        this.mContentText = mContentText;
        tvContent.setText(mContentText);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // When ClickThrottleUtils.isFastClick(1500) returns true the listener is not attached, so
        // the right button keeps whatever listener it had before.
        if (ClickThrottleUtils.isFastClick(1500))
            return;
        btnRight.setOnClickListener(listener);
    }

    /**
     * Guarded by isShowing so that repeated calls do not show the dialog twice.
     */
    public void showDialog() {
        if (!isShowing())
            show();
    }

    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * Exceptions while building or showing are only logged, so the caller never sees a failure.
     */
    public static void show(Context mContext, String deviceId) {
        try {
            DoubleClickWithContentDialog dialog = new DoubleClickWithContentDialog(mContext);
            dialog.setContentText(ResUtil.getString(R.string.dialog_not_connect_device));
            dialog.setRightButtonText(ResUtil.getString(R.string.go_connect));
            dialog.setOnRightClickListener(v -> {
                dialog.dismissDialog();
                DBDeviceListActivity.start(mContext, deviceId);
            });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same message as show, but the right button reads "got it" and only closes the dialog.
     */
    public static void showWithGotIt(Context mContext, String index) {
        try {
            DoubleClickWithContentDialog dialog = new DoubleClickWithContentDialog(mContext);
            dialog.setContentText(ResUtil.getString(R.string.dialog_not_connect_device));
            dialog.setRightButtonText(ResUtil.getString(R.string.common_got_it));
            dialog.setOnRightClickListener(v -> {
                dialog.dismissDialog();
            });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
