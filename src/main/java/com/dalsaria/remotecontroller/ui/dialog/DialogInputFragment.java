/*
 * Text input dialog. The Builder collects the title, hint, input type, maximum length, button
 * texts and cancel colour. newInstance stores these as arguments, and onCreateView applies them to
 * the edit field and buttons. Confirm passes non-empty text to CustomInputListener and then closes
 * the dialog. onResume makes the dialog non-cancelable, so only the two buttons close it, and
 * clicks go through a fast-click throttle.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.ResUtil;

public class DialogInputFragment extends BaseFragment implements View.OnClickListener {
	private TextView confirm;
	private TextView cancel;
	private CustomInputListener customInputListener;
	private TextView titleTv;
	private EditText edit;
	private TextView tips;
	private String hint;
	public static final String INPUT_TYPE = "input_type";
	public static final String INPUT_HINT = "hint";
	public static final String INPUT_LENGTH = "input_length";
	public static final String ACTION_CANCEL = "cancel";
	public static final String ACTION_CONFIRM = "confirm";
	public static final String TITLE = "title";
	public static final String ACTION_CANCEL_COLOR = "cancel_color";
	
	public DialogInputFragment() {
	
	}
	
	/**
	 * 其他主动创建用此创建
	 *
	 * @param builder ：构造时主要就是用
	 */
	public static DialogInputFragment newInstance(Builder builder) {
		DialogInputFragment fragment = new DialogInputFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TITLE, builder.getTitle());
		bundle.putString(INPUT_HINT, builder.getInputHint());
		// A maximum length of 0 is not stored, so onCreateView falls back to 6. Example: a builder
		// without setInputMaxLength produces LengthFilter(6).
		if (builder.getInputMaxLength() != 0) {
			bundle.putInt(INPUT_LENGTH, builder.getInputMaxLength());
		}
		bundle.putInt(INPUT_TYPE, builder.getInputType());
		// Button texts are stored even when null and get no default here, so a missing text leaves
		// that button empty.
		bundle.putString(ACTION_CANCEL, builder.getCancel());
		bundle.putString(ACTION_CONFIRM, builder.getConfirm());
		bundle.putInt(ACTION_CANCEL_COLOR, builder.getCancelColor());
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * 构建自定义输入对话框的ui的方式 使用此方式要注意事项,单独的创建ui的方式，需要setCustomInputListener,不然无法进行回调
	 */
	public static Builder newCustomerBuilder() {
		return new Builder();
	}
	
	/**
	 * The listener lives only in this field. newInstance does not set it; Builder.build does.
	 */
	public void setCustomAddListener(CustomInputListener customInputListener) {
		this.customInputListener = customInputListener;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogAddDevice);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_setting_add, container);
		titleTv = view.findViewById(R.id.layout_setting_add_title);
		edit = view.findViewById(R.id.layout_setting_add_edit);
		cancel = view.findViewById(R.id.layout_setting_add_cancel);
		confirm = view.findViewById(R.id.layout_setting_add_confirm);
		tips = view.findViewById(R.id.layout_setting_add_tip_tv);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		Bundle bundle = getArguments();
		String title = bundle.getString(TITLE);
		titleTv.setText(title);
		// Defaults apply only when the key is absent: 6 characters and plain text input.
		int length = bundle.getInt(INPUT_LENGTH, 6);
		int inputType = bundle.getInt(INPUT_TYPE, EditorInfo.TYPE_CLASS_TEXT);
		// setFilters replaces any filters set on the edit field in the layout.
		edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
		// The hint is kept in a field because onClick shows it as a toast when the input is empty.
		hint = bundle.getString(INPUT_HINT);
		edit.setInputType(inputType);
		edit.setHint(hint);
		String cancelStr = bundle.getString(ACTION_CANCEL);
		String confirmStr = bundle.getString(ACTION_CONFIRM);
		// 0 means no colour was given and selects color_4E5263 instead.
		int anInt = bundle.getInt(ACTION_CANCEL_COLOR);
		if (anInt == 0) {
			anInt = ContextCompat.getColor(getContext(), R.color.color_4E5263);
		}
		cancel.setTextColor(anInt);
		cancel.setText(cancelStr);
		confirm.setText(confirmStr);
		return view;
	}
	
	
	@Override
	public void onResume() {
		WindowManager.LayoutParams params =
				getDialog().getWindow().getAttributes();
		int left = ResUtil.getWindowWidth() - ResUtil.dip2px(100);
		params.width = left;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		getDialog().getWindow().setAttributes(params);
		// Back presses and outside touches are both disabled, so only cancel or a valid confirm
		// closes the dialog.
		getDialog().setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);
		super.onResume();
		// The edit field requests focus each time the dialog resumes.
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
	}
	
	@Override
	public void onClick(View v) {
		// Clicks that ClickThrottleUtils.isFastClick treats as too fast are ignored entirely.
		if (ClickThrottleUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.layout_setting_add_cancel:
				dismiss();
				break;
			case R.id.layout_setting_add_confirm:
				// Empty input shows the hint as a toast and keeps the dialog open.
				if (TextUtil.isEmpty(edit.getText().toString())) {
					showToast(hint);
					return;
				}
				// With no listener, a valid confirm just closes the dialog and the entered text is
				// dropped.
				if (customInputListener != null) {
					customInputListener.onInputResult(edit.getText().toString());
				}
				dismiss();
				break;
			default:
				break;
		}
	}
	
	public interface CustomInputListener {
		void onInputResult(String text);
	}
	
	/**
	 * Defaults are TYPE_CLASS_TEXT for the input type, 0 for the length (read later as 6) and 0
	 * for the colour (read later as color_4E5263).
	 */
	public static class Builder {
		DialogInputFragment fragment;
		private String title;
		private int inputType = EditorInfo.TYPE_CLASS_TEXT;
		private String inputHint;
		private String cancel;
		private String confirm;
		private int inputMaxLength;
		private int cancelColor;
		private CustomInputListener customInputListener;
		
		public CustomInputListener getCustomInputListener() {
			return customInputListener;
		}
		
		/**
		 * 设置input 监听器
		 */
		public Builder setCustomInputListener(CustomInputListener customInputListener) {
			this.customInputListener = customInputListener;
			return this;
		}
		
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public int getInputType() {
			return inputType;
		}
		
		/**
		 * 设置input 类型--详情见{@link EditorInfo}
		 */
		public Builder setInputType(int inputType) {
			this.inputType = inputType;
			return this;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getInputHint() {
			return inputHint;
		}
		
		public Builder setInputHint(String inputHint) {
			this.inputHint = inputHint;
			return this;
		}
		
		public String getCancel() {
			return cancel;
		}
		
		public Builder setCancel(String cancel) {
			this.cancel = cancel;
			return this;
		}
		
		public String getConfirm() {
			return confirm;
		}
		
		public Builder setConfirm(String confirm) {
			this.confirm = confirm;
			return this;
		}
		
		public int getInputMaxLength() {
			return inputMaxLength;
		}
		
		public Builder setInputMaxLength(int inputMaxLength) {
			this.inputMaxLength = inputMaxLength;
			return this;
		}
		
		public int getCancelColor() {
			return cancelColor;
		}
		
		/**
		 * 设置取消按钮颜色
		 */
		public Builder setCancelColor(int cancelColor) {
			this.cancelColor = cancelColor;
			return this;
		}
		
		/**
		 * The fragment is created once and reused, so later builds keep the first build's
		 * arguments and only replace the listener. Example: build(), then setTitle("B") and
		 * build() again, returns the same fragment with the old title.
		 */
		public DialogInputFragment build() {
			if (fragment == null) {
				fragment = DialogInputFragment.newInstance(this);
			}
			fragment.setCustomAddListener(customInputListener);
			return fragment;
		}
	}
	
}
