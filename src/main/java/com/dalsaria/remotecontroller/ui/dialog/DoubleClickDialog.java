/*
 * Builds a two-button confirmation dialog from a fixed layout. The constructor inflates the
 * layout, looks up the title, content and button views, shows the default title and makes the left
 * button dismiss. Callers then set the content text, the right button's text and its click
 * listener, and then show the dialog. Two static helpers build a "device not connected" variant.
 * In one, the right button dismisses and opens the device list for a given type; in the other, the
 * right button only dismisses.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class DoubleClickDialog extends androidx.appcompat.app.AppCompatDialog {
    private AppCompatTextView titleView;
    /**
     * Field initializers run before the constructor body, so this text is already set when the
     * constructor copies it into the title view.
     */
    private String titleText = DisplayUtils.getString(R.string.without_device_short);
    private int titleColor = R.color.color_011227;
    private String content;
    private AppCompatTextView contentView;
    private AppCompatTextView rightButton;
    private String confirmText;
    private int rightColor;
    private AppCompatTextView leftButton;
    private int leftColor;
    private String cancelText;


    public DoubleClickDialog(Context context) {
        super(context, R.style.DialogBase);
        leftColor = R.color.color_011227;
        rightColor = R.color.color_011227;
        cancelText = DisplayUtils.getString(R.string.cancel);
        confirmText = DisplayUtils.getString(R.string.confirm);
        // The layout must be set before the findViewById calls below, which would return null
        // otherwise.
        this.setContentView(R.layout.dialog_double_click_with_content);
        this.setCanceledOnTouchOutside(true);
        this.titleView = this.findViewById(R.id.dialog_double_click_tv_title);
        this.rightButton = this.findViewById(R.id.dialog_double_click_tv_right);
        this.leftButton = this.findViewById(R.id.dialog_double_click_tv_left);
        this.contentView = this.findViewById(R.id.dialog_double_click_tv_content);
        this.titleView.setText(this.titleText);
        AppCompatTextView cancelView = this.leftButton;
        // Only the left button gets a listener here; the right button does nothing until
        // setRightClickListener is called.
        if (cancelView != null) {
            cancelView.setOnClickListener((v) -> {
                this.dismissOnClick(v);
            });
        }
    }

    private void dismissOnClick(View v) {
        this.dismiss();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        this.rightButton.setText(this.confirmText);
    }

    public void setContent(String content) {
        this.content = content;
        this.contentView.setText(content);
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        rightButton.setOnClickListener(clickListener);
    }

    public void showSafely() {
        // A show on a dialog that is already visible is skipped, so repeated calls keep a single
        // window on screen.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static void showDeviceNotConnected(Context context, String type) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller gets neither a dialog nor an error.
        try {
            DoubleClickDialog dialog = new DoubleClickDialog(context);
            dialog.setContent(DisplayUtils.getString(R.string.dialog_not_connect_device));
            dialog.setConfirmText(DisplayUtils.getString(R.string.go_connect));
            dialog.setRightClickListener(v -> onGoConnectClick(dialog, context, type, v));
            dialog.showSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onGoConnectClick(DoubleClickDialog dialog, Context context, String type, View v) {
        // The dialog is closed before the device list screen is started with the same type string.
        dialog.dismissIfShowing();
        DBDeviceListActivity.start(context, type);
    }


    public static void showNotConnectedTip(Context context, String type) {
        try {
            DoubleClickDialog dialog = new DoubleClickDialog(context);
            dialog.setContent(DisplayUtils.getString(R.string.dialog_not_connect_device));
            dialog.setConfirmText(DisplayUtils.getString(R.string.common_got_it));
            // Unlike showDeviceNotConnected, the right button here only dismisses and opens no
            // screen.
            dialog.setRightClickListener(v -> onGotItClick(dialog, v));
            dialog.showSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onGotItClick(DoubleClickDialog dialog, View v) {
        dialog.dismissIfShowing();
    }
}
