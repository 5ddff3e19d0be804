/*
 * Screen for booking a meeting: the user enters a name, picks start and end times from a date-time
 * picker, and may turn on a password. Taps on the time fields and on the book button all go to
 * onViewClicked, which either opens the picker or validates the form and hands it to
 * BookPresenter. Picked times are kept as epoch seconds in startTime and endTime. When the
 * presenter reports success, the result is posted on the default EventBus and the screen closes.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.ui.widget.pickertime.DateTimePickerBuilder;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

public class BookActivity extends BaseActivity implements BookView {
    @BindView(R.id.activity_join_meeting_title)
    CustomTitleBar activityJoinMeetingTitle;
    /**
     * Not a bound view: BookActivityInjector sets it during inject, before presenter.bind uses it.
     */
    BookPresenter presenter;
    @BindView(R.id.meeting_name)
    EditText meetingName;
    @BindView(R.id.switch_option1)
    SwitchCompat switchOption1;
    @BindView(R.id.input_pw)
    EditText inputPw;
    @BindView(R.id.meeting_book_tv)
    TextView meetingBookTv;
    @BindView(R.id.meeting_start_time)
    TextView meetingStartTime;
    @BindView(R.id.meeting_end_time)
    TextView meetingEndTime;
    /**
     * Epoch seconds; 0 means no time has been picked yet, and validation relies on that.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_meeting);
        StatusBarUtil.setLightMode(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        // Injection must come before presenter.bind, and ButterKnife.bind must come before init,
        // which sets listeners on bound views.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        activityJoinMeetingTitle.setXFun1(this::close);
        switchOption1.setOnCheckedChangeListener(this::switchOptionChange);
    }

    /**
     * 关闭
     */
    private void close() {
        finish();
    }

    /**
     * 开关状态变化
     *
     * @param compoundButton 控件
     * @param b              开关状态
     */
    private void switchOptionChange(CompoundButton compoundButton, boolean b) {
        inputPw.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击事件
     *
     * @param view 控件
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meeting_start_time:
                showDateTimePicker(true);
                break;
            case R.id.meeting_end_time:
                showDateTimePicker(false);
                break;
            case R.id.meeting_book_tv:
                // Checks run in order and only the first failure is shown. For example, with
                // startTime 1000 and endTime 1000, the name and both times pass but endTime <=
                // startTime shows the confirm-time message.
                if (NullSafeUtils.isEmpty(meetingName.getText().toString())) {
                    showToast(getString(R.string.video_enter_meeting_name));
                } else if (startTime == 0) {
                    showToast(getString(R.string.video_enter_meeting_start_time));
                } else if (endTime == 0) {
                    showToast(getString(R.string.video_enter_meeting_end_time));
                } else if (endTime <= startTime) {
                    showToast(getString(R.string.video_confirm_time));
                } else if (switchOption1.isChecked() && !StringFormatUtils.isDigitsLength4To6(inputPw.getText().toString())) {
                    showToast(getString(R.string.video_password_length_hint));
                } else {
                    // Times go to the presenter as decimal strings of seconds.
                    presenter.bookMeeting(meetingName.getText().toString(), switchOption1.isChecked() ? inputPw.getText().toString() : "", Long.toString(startTime), Long.toString(endTime));
                }
                break;
        }
    }

    /**
     * 呼叫时间选择器
     *
     * @param isStart 是否是开始时间
     */
    private void showDateTimePicker(boolean isStart) {
        Calendar calendar1 = new GregorianCalendar();
        calendar1.add(Calendar.DAY_OF_YEAR, 0);
        Calendar calendar2 = new GregorianCalendar();
        // The picker allows dates from now up to 180 days ahead.
        calendar2.add(Calendar.DAY_OF_YEAR, 180);//禁用180天以后的日期
        new DateTimePickerBuilder(this, (date, v) -> onDateSelected(isStart, date, v))
                .setTitleBgColor(R.color.a8_white).setBgColor(R.color.a10_black)
                .setOutSideCancelable(false)
                .setTextXOffset(20, 0, 0, -20)
                .setRecycle(true, true, true)
                .setRangDate(calendar1, calendar2)
                .build()
                .show();
    }

    /**
     * 时间选择后的回调
     *
     * @param isStart 是否是开始时间
     * @param date    时间
     * @param v       View
     */
    private void onDateSelected(boolean isStart, Date date, View v) {
        if (isStart) {
            // Compared in milliseconds, so any moment earlier than now is rejected and startTime
            // stays unchanged.
            if (date.getTime() < Calendar.getInstance().getTimeInMillis()) {
                showToast(getString(R.string.video_meeting_hint1));
            } else {
                // Integer division truncates to whole seconds, so 1500 ms becomes 1.
                startTime = date.getTime() / 1000;
                meetingStartTime.setText(TimeFormatUtils.formatDate(date, getString(R.string.video_time_format)));
            }
        } else {
            // While no start is picked, startTime is 0 and any end passes here. An end equal to
            // the start in seconds is accepted here but later rejected by the booking check.
            if (date.getTime() / 1000 < startTime) {
                showToast(getString(R.string.video_meeting_hint2));
            } else {
                endTime = date.getTime() / 1000;
                meetingEndTime.setText(TimeFormatUtils.formatDate(date, getString(R.string.video_time_format)));
            }
        }
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        showLoadingDialog("");
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * 预约成功
     *
     * @param model 更新model
     */
    public void onMeetingBooked(UpdateMeetingModel model) {
        // Subscribers on the default EventBus receive the booked model before this screen
        // finishes.
        EventBus.getDefault().post(model);
        finish();
    }
}
