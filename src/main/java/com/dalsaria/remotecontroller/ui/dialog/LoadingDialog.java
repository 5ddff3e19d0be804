/*
 * Shows a spinning loading indicator as a dialog fragment, optionally over a background drawable
 * passed in the arguments. The animation starts in every onResume and stops when the dialog is
 * dismissed.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.widget.ChrysanthemumView;

public class LoadingDialog extends BaseFragment{
    private ConstraintLayout rootLayout;
    private ChrysanthemumView loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomLoadingDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.loading_view, container, false);
        loadingView = rootLayout.findViewById(R.id.loading_view);

        Bundle bundle = getArguments();
        // Arguments are optional. With none, or with a background value of 0, the layout's own
        // background stays.
        if (bundle != null) {
            int backgroundRes = bundle.getInt("background");
            if (backgroundRes != 0){
                rootLayout.setBackgroundResource(backgroundRes);
            }
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside taps do not close it, so it stays up until dismissed.
        getDialog().setCanceledOnTouchOutside(false);
        loadingView.startAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the animation that onResume started, after the base class has handled the
        // dismissal.
        loadingView.stopAnimation();
    }


}
