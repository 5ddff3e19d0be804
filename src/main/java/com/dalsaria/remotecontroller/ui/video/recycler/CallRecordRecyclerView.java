/*
 * Shows call history as a vertical list with one row per CallRecordModel. Each row's avatar, name
 * and phone come from the first entry of the record's related-user list. Every constructor path
 * builds a LinearLayoutManager and a CallRecordAdapter. Callers fill the rows through the adapter
 * returned by getMultipleItemQuickAdapter. Tapping a row posts a JCOnLineEvent on the default
 * EventBus with that user's id and phone and tracks an analytics event, so the view itself holds
 * no click listener.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class CallRecordRecyclerView extends RecyclerView {
    private CallRecordAdapter adapter;
    private List<CallRecordModel> models = new ArrayList<>();

    public CallRecordRecyclerView(Context context) {
        this(context, null);
    }

    public CallRecordRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs exactly once whether the view is
     * inflated from XML or created in code.
     */
    public CallRecordRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        setLayoutManager(llm);
        adapter = new CallRecordAdapter();
        setAdapter(adapter);
    }

    public CallRecordAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class CallRecordAdapter extends BaseQuickAdapter<CallRecordModel, BaseViewHolder> {

        public CallRecordAdapter() {
            super(R.layout.item_call_record);
        }

        /**
         * Any exception thrown while binding is caught and printed, so one record that cannot be
         * bound does not crash the list. An example is an empty related-user list, since every
         * get(0) below assumes an entry exists. Such a row is left only partly bound.
         */
        @Override
        protected void convert(BaseViewHolder helper, CallRecordModel item) {
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder holder, CallRecordModel model) {
            View dividerLine = holder.getView(R.id.divider_line);
            ImageView userHead = holder.getView(R.id.item_user_head);

            // The 30dp radius is converted to pixels. Because CenterCrop runs before the corner
            // rounding, the image is first cropped to the view's shape and then rounded. The same
            // circle drawable serves as both placeholder and error image.
            int radius = DensityUtils.dp2px(getContext(), 30.0F);
            int margin = 0;
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL);

            GlideApp.with(getContext()).load(model.getRelUser().get(0).getAvatar())
                    .placeholder(R.drawable.drawable_bg_circle)
                    .apply(new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation}))
                    .error(R.drawable.drawable_bg_circle)
                    .into(userHead);

            // 显示备注姓名
            String name;
            // Display name precedence is contact remark, then nickname, then phone. For example,
            // an empty remark with nickname "Li" gives "Li", and an empty remark and nickname fall
            // back to the raw phone.
            if (model.getRelUser().get(0).getContactInfo() != null) {
                CallContactInfo contactInfo = model.getRelUser().get(0).getContactInfo();
                if (NullSafeUtils.isEmpty(contactInfo.getRemark())) {
                    if (NullSafeUtils.isEmpty(model.getRelUser().get(0).getNickname())) {
                        name = model.getRelUser().get(0).getPhone();
                    } else {
                        name = model.getRelUser().get(0).getNickname();
                    }
                } else {
                    name = contactInfo.getRemark();
                }
            } else {
                if (NullSafeUtils.isEmpty(model.getRelUser().get(0).getNickname())) {
                    name = model.getRelUser().get(0).getPhone();
                } else {
                    name = model.getRelUser().get(0).getNickname();
                }
            }
            TextView contactName = holder.getView(R.id.item_contact_name_tv);
            // A non-zero count is appended in parentheses, so "Li" with call_num 3 shows "Li (3)"
            // and a count of 0 shows just "Li".
            if (model.getCall_num() != 0) {
                contactName.setText(name + " (" + model.getCall_num() + ")");
            } else {
                contactName.setText(name);
            }

            // Statuses 3 and 1 use color_FF3B30 and every other status uses color_011227. Both
            // branches set a color because holders are recycled and would otherwise keep the
            // previous row's color.
            if (model.getLast_status() == 3 || model.getLast_status() == 1) {
                contactName.setTextColor(ContextCompat.getColor(contactName.getContext(), R.color.color_FF3B30));
            } else {
                contactName.setTextColor(ContextCompat.getColor(contactName.getContext(), R.color.color_011227));
            }
            TextView contactPhone = holder.getView(R.id.item_contact_phone_tv);
            contactPhone.setText(PhoneUtils.formatPhone(model.getRelUser().get(0).getPhone()));

            // The listener is replaced on every bind, so a recycled row's tap always refers to the
            // record currently bound to it.
            holder.itemView.setOnClickListener(v -> onCallClick(model, v));
            TextView callDateTv = holder.getView(R.id.item_contact_date_tv);

            String friendlyTimeSpanByNow = TimeFormatUtils.formatTimeString(model.getLast_call_time());
            callDateTv.setText(friendlyTimeSpanByNow);
            dividerLine.setVisibility(View.VISIBLE);
        }

        /**
         * Posts the event before tracking. Whatever subscribes to JCOnLineEvent on the default bus
         * acts on the user id and phone taken from the first related user.
         */
        private void onCallClick(CallRecordModel model, View v) {
            EventBus.getDefault().post(new JCOnLineEvent(true, model.getRelUser().get(0).getUserId(), model.getRelUser().get(0).getPhone()));
            AnalyticsTracker.getInstance().track("mobile_call_history");
        }
    }
}
