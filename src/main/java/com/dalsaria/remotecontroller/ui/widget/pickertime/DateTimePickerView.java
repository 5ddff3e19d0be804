package com.dalsaria.remotecontroller.ui.widget.pickertime;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.f.a_2;
import com.dalsaria.remotecontroller.R;

import java.util.Calendar;

/**
 * 类别：日期时间选择器<br/>
 */
public class DateTimePickerView extends a_2 implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private WheelDateTime wheelTime;

    public DateTimePickerView(com.bigkoo.pickerview.c.a_2 pickerOptions) {
        super(pickerOptions.Q);
        // Assigned before initView, which reads these options throughout.
        mPickerOptions = pickerOptions;
        initView(pickerOptions.Q);
    }

    private void initView(Context context) {

        setDialogOutSideCancelable();
        initViews();
        initAnim();
        // Built-in layout path. Empty submit or cancel text falls back to string resources, and an
        // empty title shows blank.
        if (mPickerOptions.f == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_pickerview_time, contentContainer);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rv_topbar = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.R_2) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.R_2);
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.S) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.S);
            tvTitle.setText(TextUtils.isEmpty(mPickerOptions.T) ? "" : mPickerOptions.T);
            btnSubmit.setTextColor(mPickerOptions.U);
            btnCancel.setTextColor(mPickerOptions.V);
            tvTitle.setTextColor(mPickerOptions.W);
            rv_topbar.setBackgroundColor(mPickerOptions.Y);
            btnSubmit.setTextSize(mPickerOptions.Z);
            btnCancel.setTextSize(mPickerOptions.Z);
            tvTitle.setTextSize(mPickerOptions.aa);
        } else {
            // Whichever layout is inflated must contain a ConstraintLayout with id timepicker, or
            // the next lines fail.
            mPickerOptions.f.a(LayoutInflater.from(context).inflate(mPickerOptions.N, contentContainer));
        }
        // ----时间转轮
        ConstraintLayout timePickerView = (ConstraintLayout) findViewById(R.id.timepicker);
        timePickerView.setBackgroundColor(mPickerOptions.X);
        initWheelTime(timePickerView);
    }

    private void initWheelTime(ConstraintLayout timePickerView) {
        wheelTime = new WheelDateTime(timePickerView,
                mPickerOptions.P,
                mPickerOptions.ab);
        // Must run after wheelTime exists, since it calls into it. The wheels start at the current
        // AM/PM, hour and minute.
        setTime();
        wheelTime.setTextXOffset(mPickerOptions.H,
                mPickerOptions.I, mPickerOptions.K, mPickerOptions.L);
        setOutSideCancelable(mPickerOptions.ai);
        wheelTime.setCyclic(mPickerOptions.z, mPickerOptions.q, mPickerOptions.r);
        wheelTime.setDividerColor(mPickerOptions.ae);
        wheelTime.setDividerType(mPickerOptions.al);
        wheelTime.setLineSpacingMultiplier(mPickerOptions.ag);
        wheelTime.setTextColorOut(mPickerOptions.ac);
        wheelTime.setTextColorCenter(mPickerOptions.ad);
        wheelTime.isCenterLabel(mPickerOptions.aj);
    }

    public void setDate(Calendar date) {
        mPickerOptions.u = date;
        setTime();
    }

    private void setTime() {
        // Calendar.HOUR is 0–11 on the 12-hour clock and pairs with AM_PM, where 0 is AM and 1 is
        // PM.
        wheelTime.setPicker(mPickerOptions.v, mPickerOptions.w, Calendar.getInstance().get(Calendar.AM_PM), Calendar.getInstance().get(Calendar.HOUR), Calendar.getInstance().get(Calendar.MINUTE));
    }

    @Override
    public void onClick(View v) {
        // In this class only the two default buttons use this listener, so the tag is one of the
        // two constants. Any click dismisses; only submit reports the time.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        }
        dismiss();
    }

    public void returnData() {
        if (mPickerOptions.b != null) {
            // times holds the day offset from today, the AM/PM flag, the 12-hour hour and the
            // minute.
            int[] times = wheelTime.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, times[0]);
            int hours = 0;
            // 12-hour to 24-hour: 12 AM gives 0, 3 AM gives 3, 12 PM gives 12, 3 PM gives 15.
            if (times[1] == 0) {
                hours = times[2] == 12 ? 0 : times[2];
            } else {
                hours = times[2] == 12 ? times[2] : times[2] + 12;
            }
            // Seconds and milliseconds keep the current time; only the day, hour and minute are
            // replaced.
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, times[3]);
            mPickerOptions.b.onTimeSelect(calendar.getTime(), clickView);
        }
    }

    public void setTitleText(String text) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The null check keeps this usable with custom layouts that have no tvTitle.
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.ah;
    }
}
