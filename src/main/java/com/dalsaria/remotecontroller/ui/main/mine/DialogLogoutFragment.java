/*
 * Confirmation dialog fragment: it inflates a layout with a message and confirm and cancel
 * buttons, shows the text passed in its arguments under "Content", and on resume sizes its window
 * to the screen width minus 100 dp. Confirm calls the registered DialogConfirmListener and then
 * dismisses; cancel only dismisses. With no listener set, either button only dismisses, so
 * setDialogDeleteListener must be called before the user clicks for confirm to have any effect.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogLogoutFragment extends BaseFragment implements View.OnClickListener{
    private TextView confirm, cancel, contentTv;
    private DialogConfirmListener dialogConfirmListener;

    public void setDialogDeleteListener(DialogConfirmListener dialogConfirmListener) {
        this.dialogConfirmListener = dialogConfirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the DialogLogin theme supplies the look.
        setStyle(0, R.style.DialogLogin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        confirm = view.findViewById(R.id.dialog_delete_confirm);
        cancel = view.findViewById(R.id.dialog_delete_cancel);
        contentTv = view.findViewById(R.id.dialog_delete_content);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Arguments must be set before the view is created; a missing "Content" key gives null,
        // which setText shows as empty text.
        Bundle bundle = getArguments();
        String content = bundle.getString("Content");
        contentTv.setText(content);
        return view;
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Example: on a 1080 px wide screen where 100 dp is 300 px, the dialog is 780 px wide, and
        // its height follows its content.
        layoutParams.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The cast holds because Window.getAttributes returns a WindowManager.LayoutParams.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (dialogConfirmListener == null){
            dismiss();
        }else {
            switch (v.getId()) {
                case R.id.dialog_delete_confirm:
                    // The listener runs before dismiss, while the fragment is still attached.
                    dialogConfirmListener.onConfirm();
                    dismiss();
                    break;
                case R.id.dialog_delete_cancel:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Callback that onClick invokes only for the confirm button.
     */
    public interface DialogConfirmListener{
        void onConfirm();
    }
}
