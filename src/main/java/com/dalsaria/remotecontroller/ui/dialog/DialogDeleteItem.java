/*
 * Delete confirmation dialog built from a fixed layout. Its title switches between two messages
 * according to a type, the cancel button closes it, and the delete action is left to a listener
 * from the caller. The show and hide wrappers check isShowing first.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.util.ResUtil;

/**
 * 删除对话框
 */
public class DialogDeleteItem extends AppCompatDialog {
	private AppCompatTextView tvTitle;
	private AppCompatTextView btnDelete, btnCancel;
	private int mType;
	
	/**
	 * This constructor inflates no layout and leaves the view fields null, so setDialogType and
	 * setOnDeleteListener need the one-argument constructor.
	 */
	public DialogDeleteItem(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}
	
	public DialogDeleteItem(@NonNull Context context) {
		super(context, R.style.DialogBase);
		setContentView(R.layout.dialog_delete_item);
		setCanceledOnTouchOutside(true);
		
		tvTitle = findViewById(R.id.dialog_delete_tv_title);
		btnDelete = findViewById(R.id.dialog_delete_tv_delete);
		btnCancel = findViewById(R.id.dialog_delete_tv_cancel);
		if (btnCancel != null) {
			btnCancel.setOnClickListener(v -> {
				this.dismiss();
			});
		}
	}
	
	/**
	 * 设置
	 *
	 * @param type ，0 代表 删除收藏 1代表 删除记录
	 */
	public void setDialogType(int type) {
		mType = type;
		// Any type other than 0, such as 1 or 5, gives the watch-record message.
		tvTitle.setText(ResUtil.getString(mType == 0 ? R.string.delete_collection_data : R.string.delete_watch_record_data));
	}
	
	public void setOnDeleteListener(View.OnClickListener onDeleteClickListener) {
		// The delete button does not close the dialog on its own; the given listener must call
		// dismissDialog if the dialog should close.
		this.btnDelete.setOnClickListener(onDeleteClickListener);
	}
	
	/**
	 * 显示对话框
	 */
	public void showDialog() {
		// The guard keeps repeated calls from showing the dialog again while it is already
		// visible.
		if (!isShowing()) {
			show();
		}
	}
	
	/**
	 * 隐藏对话框
	 */
	public void dismissDialog() {
		if (isShowing()) {
			dismiss();
		}
	}
}
