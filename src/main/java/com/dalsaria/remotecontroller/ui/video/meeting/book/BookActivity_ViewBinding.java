/*
 * Binds BookActivity's views for ButterKnife. The constructor finds each required view in source
 * by id, stores it in the activity's field, and attaches debounced click listeners to the start
 * time, end time and book views, all of which call onViewClicked. unbind undoes this by nulling
 * the fields and removing those listeners, and it may run only once per binding.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;

public class BookActivity_ViewBinding implements Unbinder {
    private BookActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View startTimeView;
    private View endTimeView;
    private View bookView;

    public BookActivity_ViewBinding(BookActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", EditText.class);
        startTimeView = Utils.findRequiredView(source, R.id.meeting_start_time, "field 'meetingStartTime' and method 'onViewClicked'");
        target.meetingStartTime = Utils.castView(startTimeView, R.id.meeting_start_time, "field 'meetingStartTime'", TextView.class);
        // The debouncing listener drops a second tap that arrives before the first has been
        // released, so a fast double tap opens only one picker.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        endTimeView = Utils.findRequiredView(source, R.id.meeting_end_time, "field 'meetingEndTime' and method 'onViewClicked'");
        target.meetingEndTime = Utils.castView(endTimeView, R.id.meeting_end_time, "field 'meetingEndTime'", TextView.class);
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchOption1 = Utils.findRequiredViewAsType(source, R.id.switch_option1, "field 'switchOption1'", SwitchCompat.class);
        target.inputPw = Utils.findRequiredViewAsType(source, R.id.input_pw, "field 'inputPw'", EditText.class);
        bookView = Utils.findRequiredView(source, R.id.meeting_book_tv, "field 'meetingBookTv' and method 'onViewClicked'");
        target.meetingBookTv = Utils.castView(bookView, R.id.meeting_book_tv, "field 'meetingBookTv'", TextView.class);
        bookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityJoinMeetingTitle = Utils.findRequiredViewAsType(source, R.id.activity_join_meeting_title, "field 'activityJoinMeetingTitle'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
        BookActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the binding no longer holds the activity.
        this.target = null;

        target.meetingName = null;
        target.meetingStartTime = null;
        target.meetingEndTime = null;
        target.switchOption1 = null;
        target.inputPw = null;
        target.meetingBookTv = null;
        target.activityJoinMeetingTitle = null;

        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        bookView.setOnClickListener(null);
        bookView = null;
    }
}
