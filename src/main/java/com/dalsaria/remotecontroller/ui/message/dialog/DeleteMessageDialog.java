/*
 * Confirmation dialog for deleting one message: confirm reads the message id and uuid from the
 * fragment arguments and hands them to a presenter, which later calls back onDeleteResult. The
 * dialog closes on cancel and on every result. A failed delete shows a short toast, and a
 * successful one is passed to the optional result listener. The presenter is created in onCreate,
 * so clicks are only expected after that.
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
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class DeleteMessageDialog extends BaseFragment implements View.OnClickListener, MessageContract.DeleteView {

    private TextView cancelView;
    private TextView confirmView;

    private String messageId;
    private String uuid;
    private DeleteMessagePresenter presenter;
    private DeleteResultListener resultListener;

    public interface DeleteResultListener {
        void onResult(String messageId, boolean isSuccess);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogLogin);
        presenter = new DeleteMessagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        confirmView = view.findViewById(R.id.dialog_delete_confirm);
        cancelView = view.findViewById(R.id.dialog_delete_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Sizes the window before the base resume runs: full screen width less 100 dp, so 1080 px
        // at a density of 3 gives 1080 - 300 = 780 px, with the height following the content.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Without a result listener nothing can be reported, but confirm still deletes; any other
        // click only closes the dialog.
        if (resultListener == null && v.getId() != R.id.dialog_delete_confirm) {
            dismiss();
            return;
        }

        switch (v.getId()) {
            case R.id.dialog_delete_cancel:
                dismiss();
                break;

            case R.id.dialog_delete_confirm:
                deleteMessage();
                break;

            default:
                break;
        }
    }

    private void deleteMessage() {
        // Both values come from the arguments bundle, so the dialog must be shown with arguments
        // holding MessageId and UUID.
        messageId = getArguments().getString("MessageId");
        uuid = getArguments().getString("UUID");

        presenter.deleteMessage(uuid, messageId);
    }

    @Override
    public void onDeleteResult(String uuid, boolean isSuccess) {
        // Dismisses before any toast or callback, so the dialog closes whatever the outcome; the
        // toast is skipped if the fragment is no longer attached to an activity.
        dismiss();
        if (!isSuccess) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.message_delete_fail), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (resultListener != null) {
            resultListener.onResult(uuid, isSuccess);
        }
    }
}
