// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: a dialog of NumberPicker wheels with a title and confirm/cancel buttons. Looks
// (divider colour, centre label) are accepted and left to the platform picker.
// A picker of the app's own (ui/widget/pickertime) builds on the Context-only constructor: it
// inflates its layout into contentContainer and reads its settings from mPickerOptions.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected LinearLayout wheels;
    protected TextView title;
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    /** The view handed back with the result; show() opens the picker from none. */
    protected View clickView;

    protected BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    protected BasePickerView(Context context, String titleText, float titleSize, boolean outSideCancelable) {
        this(context);
        initViews();
        setOutSideCancelable(outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText == null ? "" : titleText);
        if (titleSize > 0) {
            title.setTextSize(titleSize);
        }
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        wheels = new LinearLayout(context);
        root.addView(bar);
        root.addView(wheels);
        contentContainer.addView(root);
    }

    /** The container that the picker's views go in, as the dialog's content. */
    protected void initViews() {
        contentContainer = new FrameLayout(context);
        dialog.setContentView(contentContainer);
    }

    /** The picker slides in from the bottom edge and out again. */
    protected void initAnim() {
        dialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    /** Whether the back key closes the picker, from its options. */
    protected void setDialogOutSideCancelable() {
        dialog.setCancelable(mPickerOptions == null || mPickerOptions.cancelable);
    }

    /** Whether a touch outside the picker closes it. */
    public BasePickerView setOutSideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** A dialog picker opens in the middle of the screen, any other along its bottom edge. */
    public boolean isDialog() {
        return false;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** The confirm button of the built-in bar. */
    protected void onSubmit(View v) {
    }

    public void show() {
        boolean centred = isDialog();
        dialog.getWindow().setGravity(centred ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.getWindow().setLayout(centred ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
