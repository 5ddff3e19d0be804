/*
 * Shows a delete confirmation dialog whose message comes from the CONTENT argument. The cancel and
 * confirm buttons each call their own listener if one is set, then close the dialog. onResume
 * sizes the window from the screen size. Arguments must be set before the view is created, because
 * onCreateView reads them without a null check.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class CustomDeleteFragment extends BaseFragment {
    private TextView cancel;
    private TextView confirm;
    private TextView contentTv;
    private CustomCancelListener customCancelListener;
    private CustomDeleteListener customDeleteListener;

    /**
     * Bundle key for the message text. The class has no factory method, so callers put the string
     * into the arguments under this key themselves.
     */
    public static final String CONTENT = "Content";

    public CustomDeleteFragment() {

    }

    public void setCustomDeleteListener(CustomDeleteListener customDeleteListener) {
        this.customDeleteListener = customDeleteListener;
    }

    public void setCustomCancelListener(CustomCancelListener customCancelListener) {
        this.customCancelListener = customCancelListener;
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        contentTv = view.findViewById(R.id.dialog_delete_content);
        cancel = view.findViewById(R.id.dialog_delete_cancel);
        confirm = view.findViewById(R.id.dialog_delete_confirm);
        // Both listeners are optional: with none set, either button just dismisses the dialog.
        cancel.setOnClickListener(v -> {
            if (customCancelListener != null) {
                customCancelListener.onCancel();
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (customDeleteListener != null) {
                customDeleteListener.onDelete();
            }
            dismiss();
        });

        // If the bundle exists but has no CONTENT key, getString returns null and the message view
        // shows no text.
        Bundle bundle = getArguments();
        String content = bundle.getString(CONTENT);
        contentTv.setText(content);
        return view;
    }


    @Override
    public void onResume() {
        WindowManager.LayoutParams params =
                getDialog().getWindow().getAttributes();
        // Uses the shorter screen side, so the width is the same in portrait and landscape.
        // Example: a 1080x2340 px screen at density 3 gives 1080 - 300 = 780 px.
        int left = Math.min(ResUtil.getWindowHeight(), ResUtil.getWindowWidth()) - ResUtil.dip2px(100);
        params.width = left;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(params);

        super.onResume();

    }

    public interface CustomDeleteListener {
        void onDelete();
    }

    public interface CustomCancelListener {
        void onCancel();
    }
}
