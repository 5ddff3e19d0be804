/*
 * Confirmation dialog for deleting an entry. It shows the "Content" argument as its message and,
 * on confirm, hands the "Position" argument string back to a DialogDeleteListener. Cancel
 * dismisses the dialog, while confirm leaves dismissal to the listener.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogDeleteFragment extends BaseFragment implements View.OnClickListener {
    private TextView confirm, cancel, contentTv;
    private DialogDeleteListener dialogDeleteListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        confirm = view.findViewById(R.id.dialog_delete_confirm);
        cancel = view.findViewById(R.id.dialog_delete_cancel);
        contentTv = view.findViewById(R.id.dialog_delete_content);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Arguments must be supplied before the dialog is shown; a null bundle throws here.
        Bundle bundle = getArguments();
        String content = bundle.getString("Content");
        contentTv.setText(content);
        return view;
    }

    @Override
    public void onResume() {
        // Sizes the window once the fragment resumes, when the dialog window exists; unlike
        // CustomAddFragment, it does not change cancelability here.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, either button just dismisses, so confirm does nothing beyond
        // closing the dialog.
        if (dialogDeleteListener == null) {
            this.dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_delete_confirm:
                Bundle bundle = getArguments();
                // The position travels as a String read from the arguments at click time rather
                // than stored in a field; it is null if the key was never set.
                String position = bundle.getString("Position");
                dialogDeleteListener.onDeleteResult(position);
                break;
            case R.id.dialog_delete_cancel:
                this.dismiss();
                break;
        }
    }

    public void setDialogDeleteListener(DialogDeleteListener dialogDeleteListener) {
        this.dialogDeleteListener = dialogDeleteListener;
    }

    public interface DialogDeleteListener {
        void onDeleteResult(String position);
    }
}
