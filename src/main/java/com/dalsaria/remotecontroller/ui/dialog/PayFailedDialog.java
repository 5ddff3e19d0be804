/*
 * Shows a fixed payment-failure notice as a dialog fragment with a single confirm button that
 * closes it. It takes no arguments and no listener, and onResume only sizes the window before it
 * appears.
 */
package com.dalsaria.remotecontroller.ui.dialog;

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
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class PayFailedDialog extends DialogFragment implements View.OnClickListener {
    private TextView confirmView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_pay_failed, container, false);
        confirmView = dialogView.findViewById(R.id.dialog_pay_failed_confirm);

        confirmView.setOnClickListener(this);
        return dialogView;
    }


    @Override
    public void onResume() {
        // The attributes are edited in place and written back. For example, a 1080 px screen where
        // 100 dp is 300 px gives a 780 px wide window whose height fits the content.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        //宽度为屏幕宽度减去 100dp
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The id check limits dismissal to the confirm button.
        if (view.getId() == R.id.dialog_pay_failed_confirm) {
            dismiss();
        }
    }
}
