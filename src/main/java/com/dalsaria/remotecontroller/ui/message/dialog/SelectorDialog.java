/*
 * Bottom-anchored dialog offering two choices plus cancel. The photo row calls onClickAlbum and
 * the video row calls onClickCamera on the DialogSelectorListener, then the dialog dismisses;
 * cancel only dismisses. Instances come from Builder: newInstance() returns a Builder, the
 * listener is set on it, and build() creates the dialog once and attaches the listener. The style
 * is applied in onCreate and the window is laid out in onResume.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class SelectorDialog extends BaseFragment implements View.OnClickListener {

    private FrameLayout content;
    private TextView mTextViewCancel;
    private TextView mTextViewPhoto;
    private TextView mTextViewVideo;
    private Context mContext;
    private DialogSelectorListener dialogConfirmListener;


    public SelectorDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View loginView = inflater.inflate(R.layout.dialog_open_selector, container, false);
        mTextViewCancel = loginView.findViewById(R.id.textView_cancel);
        mTextViewPhoto = loginView.findViewById(R.id.textView_photo_selector);
        mTextViewVideo = loginView.findViewById(R.id.textView_video_selector);
        content = loginView.findViewById(android.R.id.content);

        mTextViewCancel.setOnClickListener(this);
        mTextViewPhoto.setOnClickListener(this);
        mTextViewVideo.setOnClickListener(this);
        return loginView;
    }

    @Override
    public void onResume() {
        // On each resume, the window is stretched to the full screen width with content height and
        // pinned to the bottom edge.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_cancel:
                dismiss();
                break;
            // The listener runs before dismiss. If no listener is set, the row just closes the
            // dialog.
            case R.id.textView_photo_selector:
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onClickAlbum();
                }
                dismiss();
                break;
            case R.id.textView_video_selector:
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onClickCamera();
                }
                dismiss();
                break;
        }
    }

    public interface DialogSelectorListener {
        void onClickAlbum();

        void onClickCamera();
    }

    public void setDialogConfirmListener(DialogSelectorListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    /**
     * Returns a bare dialog without reading the builder; Builder.build attaches the listener
     * afterwards.
     */
    public static SelectorDialog newInstance(Builder builder) {
        return new SelectorDialog();
    }

    public static Builder newInstance() {
        return new Builder();
    }

    /**
     * Holds the listener between calls and caches the dialog it builds.
     */
    public static class Builder {
        private DialogSelectorListener dialogConfirmListener;
        SelectorDialog selectorDialog;

        public DialogSelectorListener getDialogConfirmListener() {
            return dialogConfirmListener;
        }

        public Builder setDialogConfirmListener(DialogSelectorListener dialogConfirmListener) {
            this.dialogConfirmListener = dialogConfirmListener;
            return this;
        }

        public SelectorDialog build() {
            // The dialog is created only on the first build, and later calls return the same
            // instance. For example, calling build twice yields one dialog.
            if (selectorDialog == null) {
                selectorDialog = SelectorDialog.newInstance(this);
            }
            // The listener is reapplied on every build, so setting a new listener on the builder
            // and building again replaces it on the cached dialog.
            selectorDialog.setDialogConfirmListener(dialogConfirmListener);
            return selectorDialog;
        }


    }
}
