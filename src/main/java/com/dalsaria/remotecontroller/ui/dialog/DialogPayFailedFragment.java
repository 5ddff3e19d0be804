/*
 * Payment failure notice with a single confirm button that closes it. It extends DialogFragment
 * directly rather than BaseFragment. onResume sets the window to screen width minus 100dp, with
 * the height wrapping its content.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogPayFailedFragment extends DialogFragment implements View.OnClickListener {

    private TextView confirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLogin);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirm = view.findViewById(R.id.dialog_pay_failed_confirm);
        confirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params =
                getDialog().getWindow().getAttributes();
        // Example: a 1080 px wide screen at density 3 gives 1080 - 300 = 780 px.
        int left = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        params.width = left;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(params);

        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // The confirm button is the only view wired to this listener, so other ids fall through to
        // default.
        switch (v.getId()) {
            case R.id.dialog_pay_failed_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
}
