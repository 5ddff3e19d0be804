/*
 * Loading dialog that shows a ChrysanthemumView, with an optional background taken from the
 * BACKGROUND argument. The animation starts in onResume and stops when the dialog is dismissed,
 * and a touch outside the dialog does not close it.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.widget.ChrysanthemumView;

public class DialogLoadingFragment extends BaseFragment {
    private ChrysanthemumView loadingView;
    private ConstraintLayout parent;

    public static final String BACKGROUND = "background";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomLoadingDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = (ConstraintLayout) inflater.inflate(R.layout.loading_view, container, false);
        loadingView = parent.findViewById(R.id.loading_view);
        Bundle bundle = getArguments();
        // Arguments are optional: no bundle, or a BACKGROUND of 0, keeps the layout's own
        // background.
        if (bundle != null) {
            int res = bundle.getInt(BACKGROUND);
            if (res != 0) {
                parent.setBackgroundResource(res);
            }
        }
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only outside touches are blocked here; the dialog's cancelable flag is left unchanged.
        getDialog().setCanceledOnTouchOutside(false);
        loadingView.startAnimation();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stopping here pairs with the start in onResume, so a dialog shown again starts the
        // animation again.
        loadingView.stopAnimation();
    }
}
