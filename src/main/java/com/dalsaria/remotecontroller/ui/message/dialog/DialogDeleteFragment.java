/*
 * Confirmation dialog for deleting one message. Confirm reads the message id and UUID from the
 * fragment arguments and asks DialogDeletePresenter to delete the message. The presenter answers
 * through onDeleteResult, which closes the dialog, shows a toast on failure and forwards success
 * to the DialogDeleteListener. Without a listener, either button only closes the dialog.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogDeleteFragment extends BaseFragment implements View.OnClickListener, DialogDeleteContract.IDialogDeleteViewer {

    private TextView confirm;
    private TextView cancel;
    private DialogDeleteListener dialogDeleteListener;
    private DialogDeletePresenter dialogDeletePresenter;
    private String messageId;
    private String uuid;

    public DialogDeleteFragment() {
    }

    public void setDialogDeleteListener(DialogDeleteListener dialogDeleteListener) {
        this.dialogDeleteListener = dialogDeleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style is set in onCreate because setStyle only takes effect if it runs before
        // the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
        dialogDeletePresenter = new DialogDeletePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loginView = inflater.inflate(R.layout.dialog_delete, container, false);
        confirm = loginView.findViewById(R.id.dialog_delete_confirm);
        cancel = loginView.findViewById(R.id.dialog_delete_cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return loginView;
    }

    @Override
    public void onResume() {
        // On every resume, sizes the window to the screen width minus 100 dp with wrap-content
        // height; for example, a 1080 px screen at 3x density gives 780 px.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ResUtil.getWindowWidth() - ResUtil.dip2px(100f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons only dismiss, so no delete request is ever sent.
        if (dialogDeleteListener == null) {
            dismiss();
            return;
        }

        switch (v.getId()) {
            case R.id.dialog_delete_confirm:
                delete();
                break;
            case R.id.dialog_delete_cancel:
                dismiss();
                break;
        }
    }

    private void delete() {
        // The caller must supply arguments with the keys "MessageId" and "UUID"; getArguments() is
        // read here, so a dialog shown without arguments fails on confirm.
        messageId = getArguments().getString("MessageId");
        uuid = getArguments().getString("UUID");
        dialogDeletePresenter.onDelete(uuid, messageId);
    }


    @Override
    public void onDeleteResult(String uuid,boolean success) {
        /**
         * 判断该消息是否删除成功，成功时通知监听者
         */
        dismiss();
        // The dialog closes on both outcomes. A failure shows a toast only while the fragment is
        // attached to an activity, and a success reaches the listener with the uuid.
        if (!success) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.message_delete_fail), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialogDeleteListener != null) {
                dialogDeleteListener.onDeleteResult(uuid,success);
            }
        }
    }

    public interface DialogDeleteListener {
        void onDeleteResult(String uuid,boolean success);
    }
}
