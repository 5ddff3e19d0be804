/*
 * Shows a confirm/cancel dialog fragment with a configurable title, message, button labels, button
 * colors and title visibility. Builder setters fill fields, and newInstance copies them into the
 * argument Bundle and attaches the listener directly. onCreateView reads each key back, with a
 * fallback for unset values. onResume then sizes the window, and onClick passes true for confirm
 * or false for cancel to the DeleteListener before closing.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.DisplayUtils;

public class DeleteDialog extends BaseFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    
    private TextView       contentView;
    /**
     * Assigned by newInstance from the Builder, or by setListener. Without a listener, both
     * buttons only dismiss the dialog.
     */
    private DeleteListener listener;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_delete, container, false);
        confirmView = dialogView.findViewById(R.id.dialog_delete_confirm);
        cancelView = dialogView.findViewById(R.id.dialog_delete_cancel);
        contentView = dialogView.findViewById(R.id.dialog_delete_content);
        titleView = dialogView.findViewById(R.id.dialog_delete_title);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Bundle    bundle  = getArguments();
        String    content = bundle.getString("Content");
        String    title   = bundle.getString("Title");
        // An empty or missing title leaves the title view with whatever text the layout already
        // gives it.
        if (!NullSafeUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // newInstance always writes this key from Builder.titleVisible, which starts false. The
        // title is therefore hidden unless setTitleVisible(true) was called, and the true fallback
        // applies only when the arguments lack the key.
        boolean showTitle = bundle.getBoolean("Title_VISIBLE", true);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // newInstance writes no Content_Gravity key, so dialogs made through it get
        // Gravity.CENTER. A stored -1 keeps the layout's own gravity.
        int    gravity       = bundle.getInt("Content_Gravity", Gravity.CENTER);
        String cancel        = bundle.getString("Cancel", getString(R.string.cancel));
        String confirm       = bundle.getString("Confirm", getString(R.string.confirm));
        // The value is a resolved color int, not a resource id, because it goes straight to
        // setTextColor. Zero means unset and is replaced by color_4E5263, so a fully transparent
        // color (0) cannot be chosen this way.
        int    cancelColorId = bundle.getInt("Cancel_Color");
        if (cancelColorId == 0) {
            cancelColorId = ContextCompat.getColor(getContext(), R.color.color_4E5263);
        }
        
        cancelView.setText(cancel);
        cancelView.setTextColor(cancelColorId);
        // The confirm button keeps its layout color unless a nonzero color was given.
        if (bundle.getInt("Confirm_Color") != 0) {
            confirmView.setTextColor(bundle.getInt("Confirm_Color"));
        }
        contentView.setText(content);
        confirmView.setText(confirm);
        if (gravity != -1) {
            contentView.setGravity(gravity);
        }
        return dialogView;
    }
    
    
    @Override
    public void onResume() {
        // The attributes are edited in place and written back so the window applies them. For
        // example, a 1080 px screen where 100 dp is 300 px gives a 780 px wide window.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        //宽度为屏幕宽度减去 100dp
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
        DebugLog.log("showNeedConnectDeviceDialog--2");
    }
    
    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        // Cancel maps to false and confirm to true. The listener runs before dismiss, and any
        // other view id does nothing.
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
    
    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }
    
    /**
     * The listener is set on the instance rather than stored in the Bundle, so it lasts only as
     * long as this fragment object.
     */
    public static DeleteDialog newInstance(Builder builder) {
        DeleteDialog dialog = new DeleteDialog();
        Bundle       bundle = new Bundle();
        bundle.putString("Content", builder.getContent());
        bundle.putString("Title", builder.getTitle());
        bundle.putString("Cancel", builder.getCancel());
        bundle.putString("Confirm", builder.getConfirm());
        bundle.putBoolean("Title_VISIBLE", builder.isTitleVisible());
        bundle.putInt("Cancel_Color", builder.getCancelColor());
        bundle.putInt("Confirm_Color", builder.confirmColor);
        dialog.setArguments(bundle);
        dialog.setListener(builder.listener);
        return dialog;
    }
    
    public static DeleteDialog.Builder builder() {
        return new DeleteDialog.Builder();
    }
    
    public interface DeleteListener {
        void onFun(boolean delete);
    }
    
    public static class Builder {
        private String         content;
        private String         title;
        private String         cancel;
        private String         confirm;
        private boolean        titleVisible;
        /**
         * These are color ints. The default of 0 makes the dialog fall back to its own colors.
         */
        private int            cancelColor;
        private int            confirmColor;
        private DeleteListener listener;
        DeleteDialog dialog;
        
        public String getContent() {
            return content;
        }
        
        public DeleteDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }
        
        public DeleteDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public boolean isTitleVisible() {
            return titleVisible;
        }
        
        public DeleteDialog.Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }
        
        public String getTitle() {
            return title;
        }
        
        public String getCancel() {
            return cancel;
        }
        
        public DeleteDialog.Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }
        
        public String getConfirm() {
            return confirm;
        }
        
        public DeleteDialog.Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }
        
        public int getCancelColor() {
            return cancelColor;
        }
        
        public DeleteDialog.Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }
        
        public DeleteDialog.Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }
        
        public DeleteDialog.Builder setListener(DeleteListener listener) {
            this.listener = listener;
            return this;
        }
        
        /**
         * Unlike ConfirmDialog.Builder, each call makes a fresh dialog from the current fields and
         * replaces the stored reference.
         */
        public DeleteDialog build() {
            dialog = newInstance(this);
            return dialog;
        }
    }
}
