/*
 * Shows a one-button tip dialog whose message and button label come from the arguments under
 * Content and Action. Tapping the button dismisses the dialog, and each resume resizes the window
 * to nearly full width.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogTipsFragment extends DialogFragment implements View.OnClickListener {

    private TextView confirm;
    private TextView content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirm = view.findViewById(R.id.dialog_pay_failed_confirm);
        content = view.findViewById(R.id.dialog_pay_failed_content);
        confirm.setOnClickListener(this);
        // Arguments must be supplied before the fragment is shown; a missing Content gives an
        // empty message, and a missing Action keeps the default label.
        Bundle bundle = getArguments();
        String value = bundle.getString("Content", "");
        String action = bundle.getString("Action", "知道了");
        content.setText(value);
        confirm.setText(action);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_pay_failed_confirm:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        // Window sizing is applied before super.onResume. The width is the window width less 100
        // dp; for example, 1080 px minus 300 px (100 dp at density 3) gives 780 px, and the height
        // wraps the content.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns the window's WindowManager.LayoutParams, so casting back to that
        // type is valid.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }
}
