/*
 * A time picker built on the pickerview library's BasePickerView, whose WheelDateTime wheels
 * choose a day offset, AM/PM, hour and minute. The constructor sets up the base views and
 * animation, then either the built-in title bar or a custom layout, then the wheels inside the
 * timepicker view. Submit converts the wheel values into a Calendar counted from today and passes
 * it to the options' timeSelectListener; either button then dismisses. mPickerOptions is the
 * configuration read throughout, and setDate rewrites its date.
 */
package com.dalsaria.remotecontroller.ui.widget.pickertime;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.dalsaria.remotecontroller.R;

import java.util.Calendar;

/**
 * 类别：日期时间选择器<br/>
 */
public class DateTimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private WheelDateTime wheelTime;

    public DateTimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        // mPickerOptions belongs to the base class and must be set before initView, which reads it
        // on almost every line.
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    private void initView(Context context) {

        // The base-class setup runs first, because the layouts below are inflated into its
        // contentContainer.
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        // With no customListener the built-in title bar is used, and the two button tags are how
        // onClick tells submit from cancel.
        if (mPickerOptions.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_pickerview_time, contentContainer);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rv_topbar = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
            tvTitle.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);
            btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
            btnCancel.setTextColor(mPickerOptions.textColorCancel);
            tvTitle.setTextColor(mPickerOptions.textColorTitle);
            rv_topbar.setBackgroundColor(mPickerOptions.bgColorTitle);
            btnSubmit.setTextSize(mPickerOptions.textSizeSubmitCancel);
            btnCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);
            tvTitle.setTextSize(mPickerOptions.textSizeTitle);
        } else {
            // A custom layout replaces the title bar and handles its own buttons, but it must
            // still contain a ConstraintLayout with id timepicker for the wheel setup below.
            mPickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer));
        }
        // ----时间转轮
        ConstraintLayout timePickerView = (ConstraintLayout) findViewById(R.id.timepicker);
        timePickerView.setBackgroundColor(mPickerOptions.bgColorWheel);
        initWheelTime(timePickerView);
    }

    private void initWheelTime(ConstraintLayout timePickerView) {
        wheelTime = new WheelDateTime(timePickerView,
                mPickerOptions.textGravity,
                mPickerOptions.textSizeContent);
        // Must run after wheelTime exists, since it calls into it. The wheels start at the options
        // date, or at the current AM/PM, hour and minute when none is set.
        setTime();
        wheelTime.setTextXOffset(mPickerOptions.x_offset_year,
                mPickerOptions.x_offset_month, mPickerOptions.x_offset_hours, mPickerOptions.x_offset_minutes);
        // cancelable decides whether a touch outside the picker dismisses it.
        setOutSideCancelable(mPickerOptions.cancelable);
        wheelTime.setCyclic(mPickerOptions.cyclic, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        wheelTime.setDividerColor(mPickerOptions.dividerColor);
        wheelTime.setDividerType(mPickerOptions.dividerType);
        wheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelTime.setTextColorOut(mPickerOptions.textColorOut);
        wheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelTime.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setTime();
    }

    private void setTime() {
        Calendar calendar = mPickerOptions.date == null ? Calendar.getInstance() : mPickerOptions.date;
        // Calendar.HOUR runs 0 to 11, with noon and midnight both 0, and AM_PM is 0 before noon
        // and 1 after; both values go to the wheels unchanged.
        wheelTime.setPicker(mPickerOptions.startDate, mPickerOptions.endDate, calendar.get(Calendar.AM_PM), calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE));
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener must carry a String tag; a cancel tag goes straight to
        // dismiss.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        }
        dismiss();
    }

    /**
     * The hours are read as 12-hour values: AM 12 gives 0, AM 7 gives 7, PM 12 stays 12 and PM 7
     * gives 19. times[0] is days added to today. Only the hour and minute are set, so seconds and
     * milliseconds keep the current clock's values.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            int[] times = wheelTime.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, times[0]);
            int hours = 0;
            if (times[1] == 0) {
                hours = times[2] == 12 ? 0 : times[2];
            } else {
                hours = times[2] == 12 ? times[2] : times[2] + 12;
            }
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, times[3]);
            // clickView is held by the base class and passed back unchanged.
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }

    public void setTitleText(String text) {
        // Nothing happens when the layout has no tvTitle, as a custom layout may not.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
