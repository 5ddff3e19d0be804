// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written from this
// program's callers: the settings that a picker built on BasePickerView reads (the app's
// DateTimePickerView), with plain defaults: dark text on white, the bar in light grey.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** With a listener, the picker inflates layoutRes in place of its own layout and hands it over. */
    public CustomListener customListener;
    public int layoutRes;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF011227;
    public int textColorCancel = 0xFF5A6270;
    public int textColorTitle = 0xFF011227;
    public int bgColorTitle = 0xFFEEEEEE;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textSizeSubmitCancel = 16;
    public int textSizeTitle = 17;
    public int textSizeContent = 17;
    public int textGravity = Gravity.CENTER;

    /** Horizontal shifts of the four wheels' text, in pixels. */
    public int x_offset_year;
    public int x_offset_month;
    public int x_offset_hours;
    public int x_offset_minutes;

    /** Whether the first, second and third wheels wrap around. */
    public boolean cyclic;
    public boolean cyclic2;
    public boolean cyclic3;

    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isCenterLabel = true;
    public int dividerColor = 0xFFCCCCCC;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 2.0f;
    public int textColorOut = 0xFF999999;
    public int textColorCenter = 0xFF011227;
}
