/*
 * A settings row that inflates a title, a description and a switch into itself. It fills both
 * texts from the swTitle and swStatement attributes and passes switch changes to an optional
 * OnCheckListener. setCheck flips the same switch, so a real state change made through it also
 * reaches the listener.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;

public class SettingWidget extends ConstraintLayout {

    private TextView titleTv;

    private TextView statementTv;

    private Switch toggleSwitch;

    private OnCheckListener onCheckListener;

    public SettingWidget(Context context) {
        this(context, null);
    }

    public SettingWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three-argument form routes to init with a defStyleRes of 0; the four-argument form
        // passes its own.
        init(context, attrs, defStyleAttr, 0);
    }

    public SettingWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // attachToRoot is true, so the row's children are added to this layout directly and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_setting, this, true);
        titleTv = findViewById(R.id.setting_title);
        statementTv = findViewById(R.id.setting_statement);
        toggleSwitch = findViewById(R.id.setting_toggle);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingWidget, defStyleAttr, defStyleRes);
            // A string-resource reference is applied by id. A literal value is applied as text,
            // with null or empty mapped to "", so the text view ends up blank rather than keeping
            // layout text.
            int titleResourceId = typedArray.getResourceId(R.styleable.SettingWidget_swTitle, 0);
            CharSequence title = typedArray.getText(R.styleable.SettingWidget_swTitle);
            if (titleResourceId != 0) {
                titleTv.setText(titleResourceId);
            } else {
                title = TextUtils.isEmpty(title) ? "" : title;
                titleTv.setText(title);
            }

            // The statement follows the same rule as the title, preferring a resource id over
            // literal text.
            int stmResourceId = typedArray.getResourceId(R.styleable.SettingWidget_swStatement, 0);
            CharSequence statement = typedArray.getText(R.styleable.SettingWidget_swStatement);
            if (stmResourceId != 0) {
                statementTv.setText(stmResourceId);
            } else {
                statement = TextUtils.isEmpty(statement) ? "" : statement;
                statementTv.setText(statement);
            }


            typedArray.recycle();
        }
        // The switch listener is installed once and reads onCheckListener at each change. The
        // listener can be set or replaced later; while it is null, changes are dropped.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.onCheckChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setCheck(boolean isCheck) {
        toggleSwitch.setChecked(isCheck);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.onCheckListener = listener;
    }

    /**
     * buttonView is the inner Switch itself, not this row.
     */
    public interface OnCheckListener {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked);
    }
}
