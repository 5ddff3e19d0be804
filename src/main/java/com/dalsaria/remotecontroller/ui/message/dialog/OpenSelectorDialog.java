/*
 * Bottom-anchored dialog offering photo or video selection: each choice notifies the optional
 * SelectorListener and then closes the dialog, while cancel only closes it. It is made through
 * builder(), whose Builder creates the dialog once and copies its stored listener onto it on each
 * build call.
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
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class OpenSelectorDialog extends BaseFragment implements View.OnClickListener {

    private TextView cancelView;
    private TextView photoSelectorView;
    private TextView videoSelectorView;
    private Context context;
    private FrameLayout contentFrame;
    private SelectorListener selectorListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_selector, container, false);
        cancelView = view.findViewById(R.id.textView_cancel);
        photoSelectorView = view.findViewById(R.id.textView_photo_selector);
        videoSelectorView = view.findViewById(R.id.textView_video_selector);

        contentFrame = view.findViewById(android.R.id.content);

        cancelView.setOnClickListener(this);
        photoSelectorView.setOnClickListener(this);
        videoSelectorView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        // Stretches the window to full screen width, lets the height follow the content and pins
        // the window to the bottom edge before the base resume runs.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_cancel:
                dismiss();
                break;

            case R.id.textView_photo_selector:
                // The listener is optional; the dialog closes after a choice whether or not a
                // listener is set.
                if (selectorListener != null) {
                    selectorListener.onPhotoSelected();
                }
                dismiss();
                break;

            case R.id.textView_video_selector:
                if (selectorListener != null) {
                    selectorListener.onVideoSelected();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setSelectorListener(SelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new dialog; the listener is not taken from the builder here but is applied
     * afterwards by Builder.build.
     */
    public static OpenSelectorDialog create(Builder builder) {
        OpenSelectorDialog selectorDialog = new OpenSelectorDialog();

        return selectorDialog;
    }

    public static class Builder {
        /**
         * Cached on the first build, so repeated build calls return the same dialog instance.
         */
        OpenSelectorDialog dialog;
        private SelectorListener selectorListener;

        public Builder setSelectorListener(SelectorListener selectorListener) {
            this.selectorListener = selectorListener;
            return this;
        }

        public OpenSelectorDialog build() {
            if (dialog == null) {
                dialog = OpenSelectorDialog.create(this);
            }
            // Applied on every build, so a listener set between two build calls replaces the
            // earlier one on the shared dialog.
            dialog.setSelectorListener(selectorListener);
            return dialog;
        }
    }

    /**
     * Notified when the user picks photo or video, always before the dialog is dismissed.
     */
    public interface SelectorListener {
        void onPhotoSelected();

        void onVideoSelected();
    }
}
