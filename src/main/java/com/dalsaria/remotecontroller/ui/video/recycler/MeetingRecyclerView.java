/*
 * A vertical list of MeetingModel rows where each row's item type picks both its layout and its
 * binding: types 0 to 2 are action cards, 3 is a date header, 4 is a meeting record and 5 is the
 * current user's card. The view builds its adapter over its own list during construction, and
 * callers reach that adapter through getMultipleItemQuickAdapter to supply rows. Taps become
 * EventBus posts: action cards and the join button post the MeetingModel itself, and the user card
 * posts a new DBInfoEvent. An exception thrown while binding a row is caught and printed, so it
 * does not escape the adapter.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.DBInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.dalsaria.remotecontroller.util.TripleSpaceFormatter;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingRecyclerView extends RecyclerView {

    private MeetingAdapter adapter;
    /**
     * Passed as the adapter's initial data in init.
     */
    private List<MeetingModel> meetings = new ArrayList<>();

    public MeetingRecyclerView(Context context) {
        this(context, null);
    }

    public MeetingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one, so every
     * construction path sets up the layout manager, decoration and adapter here. The default
     * LinearLayoutManager lays rows out vertically.
     */
    private void init(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        addItemDecoration(new MeetingItemDecoration());
        adapter = new MeetingAdapter(meetings);
        setAdapter(adapter);
    }

    /**
     * Adds 10 dp above every row, the first one included. The super call zeroes the other sides,
     * so rows get no side or bottom spacing.
     */
    class MeetingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = DisplayUtils.dpToPx(10.0F);
        }
    }

    /**
     * Returns the adapter created in init, which is set once construction has finished.
     */
    public MeetingAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class MeetingAdapter extends BaseMultiItemQuickAdapter<MeetingModel, BaseViewHolder> {

        /**
         * Types 0, 1 and 2 share one layout and differ only in what bindActionItem writes into it.
         */
        public MeetingAdapter(List<MeetingModel> data) {
            super(data);
            addItemType(0, R.layout.item_meeting_action);
            addItemType(1, R.layout.item_meeting_action);
            addItemType(2, R.layout.item_meeting_action);
            addItemType(3, R.layout.item_top_title);
            addItemType(4, R.layout.item_meeting);
            addItemType(5, R.layout.item_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetingModel item) {
            try {
                // Types 5, 4 and 3 have their own binders, and every other type goes to
                // bindActionItem.
                switch (item.getItemType()) {
                    case 5:
                        bindUserItem(helper, item);
                        break;
                    case 4:
                        bindMeetingItem(helper, item);
                        break;
                    case 3:
                        bindDateItem(helper, item);
                        break;
                    default:
                        bindActionItem(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Used as a method reference for the user card; the clicked view is ignored and each tap
         * posts a fresh DBInfoEvent.
         */
        private static void onUserClick(View view) {
            EventBus.getDefault().post(new DBInfoEvent());
        }

        private void bindUserItem(BaseViewHolder helper, MeetingModel item) {
            // The user card gets 20 dp of padding above and below, and its member video image gets
            // a 15 dp right margin.
            helper.itemView.setPadding(0, DisplayUtils.dpToPx(20.0F), 0, DisplayUtils.dpToPx(20.0F));
            helper.itemView.setBackgroundResource(R.drawable.drawable_a4_white_10);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.<ImageView>getView(R.id.item_member_video).getLayoutParams();
            params.rightMargin = DisplayUtils.dpToPx(15.0F);

            // The user's info is read from the "key_call_user" preference as JSON and parsed with
            // the adapted Gson each time the card binds, not cached between binds.
            CallUserInfo adaptedGson = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

            ImageView imageView = helper.getView(R.id.item_contact_tv);
            // Glide shows the placeholder while loading and the error drawable on failure; the
            // applied transforms center-crop and then round the corners by 5 dp, in that order.
            imageView.setBackgroundResource(0);
            GlideApp.with(helper.itemView.getContext())
                    .load(adaptedGson.getAvatarUrl())
                    .placeholder(R.drawable.drawable_a8_white_3)
                    .centerCrop()
                    .apply(new GlideOptions().transform(new Transformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(5.0F))}))
                    .error(R.drawable.drawable_a8_white_3)
                    .into(imageView);

            TextView textView = helper.getView(R.id.item_contact_name_tv);
            // Concatenating with an empty string turns a null nickname into the text "null"
            // instead of throwing.
            textView.setText("" + adaptedGson.getNickName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            helper.itemView.setOnClickListener(MeetingRecyclerView.MeetingAdapter::onUserClick);
        }

        private void bindMeetingItem(BaseViewHolder helper, MeetingModel item) {
            TextView meeting_owner_tv = helper.getView(R.id.item_meeting_owner_tv);
            TextView meeting_name_tv = helper.getView(R.id.item_meeting_name_tv);
            TextView meeting_time_tv = helper.getView(R.id.item_meeting_time_tv);
            TextView meeting_status_tv = helper.getView(R.id.item_meeting_status_tv);
            TextView meeting_join_tv = helper.getView(R.id.item_meeting_join_tv);
            meeting_name_tv.setText(item.getChannel().getChannelName());
            // When isSub is 1 the start comes from getSubStartTime, otherwise from getStartTime;
            // both times and leaveTime are in seconds, hence the times 1000. For example, a start
            // at 09:30 and a leave at 10:15 give "09:30-10:15" followed by two spaces and the
            // formatted channel number.
            if (item.getChannel().getIsSub() == 1) {
                String endTime = TimeFormatUtils.formatMillis(item.getLeaveTime() * 1000L, "HH:mm");
                meeting_time_tv.setText(TimeFormatUtils.formatMillis(item.getChannel().getSubStartTime() * 1000L, "HH:mm") + "-" + endTime + "  " + TripleSpaceFormatter.format(item.getChannel().getChannelNo()));
            } else {
                String endTime = TimeFormatUtils.formatMillis(item.getLeaveTime() * 1000L, "HH:mm");
                meeting_time_tv.setText(TimeFormatUtils.formatMillis(item.getChannel().getStartTime() * 1000L, "HH:mm") + "-" + endTime + "  " + TripleSpaceFormatter.format(item.getChannel().getChannelNo()));
            }

            // A nonzero channel end time marks the meeting as ended. The duration runs from
            // joinTime to leaveTime, or to the channel end time when leaveTime is 0.
            if (item.getChannel().getEndTime() != 0) {
                meeting_owner_tv.setText(getContext().getString(R.string.video_sponsor) + item.getChannel().getUser().getNickName() + getContext().getString(R.string.video_meeting_length) + TimeFormatUtils.formatDuration(item.getJoinTime(), item.getLeaveTime() == 0 ? item.getChannel().getEndTime() : item.getLeaveTime()));

                meeting_join_tv.setVisibility(View.GONE);
                meeting_status_tv.setText(R.string.video_ended);
                meeting_status_tv.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FA4700));
            } else {
                // Meetings not yet ended are split by comparing now with getSubStartTime, whatever
                // isSub is: before it the row waits with no join button, otherwise it shows as in
                // progress with the join button. Each branch sets visibility, text and color
                // explicitly because the holder may be recycled from a row in a different state.
                if (Calendar.getInstance().getTimeInMillis() < item.getChannel().getSubStartTime() * 1000L) {
                    meeting_join_tv.setVisibility(View.GONE);
                    meeting_status_tv.setText(R.string.video_wait_start);
                    meeting_owner_tv.setText(getContext().getString(R.string.video_sponsor) + item.getChannel().getUser().getNickName());
                    meeting_status_tv.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_44D7B6));

                } else {
                    meeting_join_tv.setVisibility(View.VISIBLE);
                    meeting_status_tv.setText(R.string.video_meeting_ing1);
                    meeting_owner_tv.setText(getContext().getString(R.string.video_sponsor) + item.getChannel().getUser().getNickName());
                    meeting_status_tv.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_32C5FF));
                }
            }

            // The listener is attached in every state, but a tap can only reach it while the join
            // button is visible.
            meeting_join_tv.setOnClickListener((v) -> {
                onMeetingClick(item, v);
            });

        }

        /**
         * Posts the same MeetingModel type as onActionClick, so a MeetingModel subscriber receives
         * both join taps and action card taps and can tell them apart by getItemType.
         */
        private static void onMeetingClick(MeetingModel db, View view) {
            EventBus.getDefault().post(db);
        }

        private void bindDateItem(BaseViewHolder helper, MeetingModel model) {
            TextView textView = helper.getView(R.id.item_same_movie_right__0_tv);
            // getJoinDate holds epoch milliseconds as a string; a value that is not numeric throws
            // NumberFormatException, which convert catches, leaving the header partly bound.
            textView.setText(TimeFormatUtils.formatMillis(Long.parseLong(model.getJoinDate()), "yyyy-MM-dd"));
            textView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FFFFFF));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        private static void onActionClick(MeetingModel model, View view) {
            EventBus.getDefault().post(model);
        }

        private void bindActionItem(BaseViewHolder helper, MeetingModel item) {
            ImageView imageView = helper.getView(R.id.item_meeting_action_img);
            TextView textView = helper.getView(R.id.item_meeting_action);
            // Each case sets background, label and icon; a type other than 0, 1 or 2 keeps
            // whatever the recycled row showed before and still gets the click listener.
            switch (item.getItemType()) {
                case 0:
                    helper.itemView.setBackgroundResource(R.drawable.drawable_bg_53fef4_25d3dd_10);
                    textView.setText(R.string.video_quick_meeting);
                    imageView.setImageResource(R.mipmap.icon_card_fast_meeting);
                    break;
                case 1:
                    helper.itemView.setBackgroundResource(R.drawable.drawable_bg_61d7fd_23b1ff_10);
                    textView.setText(R.string.video_enter_meeting);
                    imageView.setImageResource(R.mipmap.icon_card_join_meeting);
                    break;
                case 2:
                    helper.itemView.setBackgroundResource(R.drawable.drawable_bg_fe7021_ff9d5e_10);
                    textView.setText(R.string.video_scheduled_meeting);
                    imageView.setImageResource(R.mipmap.icon_card_scheduled_meeting);
                    break;
            }
            helper.itemView.setOnClickListener((v) -> {
                onActionClick(item, v);
            });
        }


    }
}
