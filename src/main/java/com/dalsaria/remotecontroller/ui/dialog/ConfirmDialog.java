/*
 * Shows a two-button prompt as a dialog fragment. A Builder collects the message, the confirm
 * label and the listener, and newInstance packs the two strings into the fragment arguments.
 * onCreateView reads those arguments back into the inflated layout, and onResume sizes the window
 * before it appears. onClick reports the user's choice to the listener as true or false, then
 * closes the dialog. The listener lives only in a field, not in the arguments.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class ConfirmDialog extends BaseFragment implements View.OnClickListener {
    private TextView     confirmView;
    private ImageView     cancelView;
    private TextView     contentView;
    /**
     * Set by Builder.build or setListener. When it is null, either button just dismisses the
     * dialog without any callback.
     */
    private ConfirmListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_close_under, container, false);
        confirmView = dialogView.findViewById(R.id.dialog_delete_confirm);
        cancelView = dialogView.findViewById(R.id.dialog_delete_cancel);
        contentView = dialogView.findViewById(R.id.dialog_delete_content);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Bundle bundle = getArguments();
        // These keys must match the ones written in newInstance. getString with a default returns
        // the default when the key is missing or holds null, so a null confirm label from the
        // Builder shows R.string.confirm.
        String content = bundle.getString("Content");
        String confirm = bundle.getString("Confirm", getString(R.string.confirm));

        contentView.setText(content);
        confirmView.setText(confirm);
        return dialogView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The window attributes are changed in place and passed back through setAttributes so the
        // new size takes effect. The cast holds because a window's attributes are
        // WindowManager.LayoutParams. For example, a 1080 px wide screen where 100 dp is 300 px
        // gives a 780 px wide window, with a height that fits the content.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        //宽度为屏幕宽度减去 100dp
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        // Cancel reports false and confirm reports true. The callback runs before dismiss, and
        // clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.dialog_delete_cancel:
                listener.onFun(false);
                dismiss();
                break;
            case R.id.dialog_delete_confirm:
                listener.onFun(true);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public static ConfirmDialog newInstance(Builder builder) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("Content", builder.getContent());
        bundle.putString("Confirm", builder.getConfirm());
        dialog.setArguments(bundle);
        return dialog;
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface ConfirmListener {
        void onFun(boolean confirm);
    }

    public static class Builder {
        private String          content;
        private String          confirm;
        private ConfirmListener listener;
        ConfirmDialog           dialog;

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getConfirm() {
            return confirm;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Reuses the first dialog it made, and later calls only swap the listener. Content or
         * label changes made after the first build therefore never reach that dialog's arguments.
         */
        public ConfirmDialog build() {
            if (dialog == null) {
                dialog = newInstance(this);
            }
            dialog.setListener(listener);
            return dialog;
        }
    }
}
