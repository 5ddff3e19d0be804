/*
 * Shows contacts to pick for a meeting call as a vertical list with sticky letter headers, and
 * posts a call request when a row is tapped. getSectionTitle supplies each row's header from the
 * adapter's data: none for the first row or the user's own device, a shared title for type 2,
 * otherwise the first letter of the remark or, when that is empty, of the friend's nickname.
 * CallContactAdapter binds types 1 and 2 with one contact layout, showing that tag, the name and a
 * formatted phone number, plus a divider between rows of the same letter. Tapping any row posts a
 * JCOnLineEvent with true and the friend's user id and phone.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.decoration.group.GroupDecoration;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingContactRecyclerView extends RecyclerView {
    private CallContactAdapter adapter;
    private List<CallContactInfo> contacts = new ArrayList<>();

    public MeetingContactRecyclerView(Context context) {
        this(context, null);
    }

    public MeetingContactRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingContactRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(
                GroupDecoration.create((position) -> getSectionTitle(position))
                        .setBackgroundColor(Color.parseColor("#484B5B"))
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setDividerColor(Color.parseColor("#CCFFFFFF"))
                        .setSticky(true)
                        .build());
        // The title lambda reads the adapter when it runs, so assigning it after the decoration is
        // built is fine.
        setAdapter(adapter = new CallContactAdapter(contacts));
    }

    /**
     * Checks run in order: empty data, position 0, self row, type 2, then letter grouping, so row
     * 0 never gets a header even if it is a type 2 contact.
     */
    private String getSectionTitle(int position) {
        if (getMultipleItemQuickAdapter().getData().isEmpty()) {
            return null;
        }
        if (position == 0) {
            return null;
        }
        // Only the exact string "1" marks the self row; a null isSelf counts as not self.
        if (NullSafeUtils.equalsSafe("1", getMultipleItemQuickAdapter().getData().get(position).getIsSelf())) {
            return null;
        }
        if (getMultipleItemQuickAdapter().getData().get(position).getType() == 2) {
            return getContext().getString(R.string.video_contacts);
        }
        CallContactInfo callContactInfo = getMultipleItemQuickAdapter().getData().get(position);
        // When the remark is empty the nickname is used instead, which expects getFriend() to be
        // non-null for that row.
        return PinyinUtils.getFirstLetter(NullSafeUtils.isEmpty(callContactInfo.getRemark()) ? callContactInfo.getFriend().getNickName() : callContactInfo.getRemark());
    }

    public CallContactAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class CallContactAdapter extends BaseMultiItemQuickAdapter<CallContactInfo, BaseViewHolder> {

        public CallContactAdapter(List<CallContactInfo> data) {
            super(data);
            // Both types share item_contact and are bound by the same method below.
            addItemType(1, R.layout.item_contact);
            addItemType(2, R.layout.item_contact);

        }

        @Override
        protected void convert(BaseViewHolder holder, CallContactInfo item) {
            // Types other than 1 and 2 bind nothing; any binding exception is printed and the
            // recycled row keeps its old content.
            try {
                switch (item.getType()) {
                    case 1:
                    case 2:
                        bindContactView(holder, item);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindContactView(BaseViewHolder holder, CallContactInfo item) {
            View divider_line = holder.getView(R.id.divider_line);
            TextView item_contact_tv = holder.getView(R.id.item_contact_tv);

            // Uses the same remark-or-nickname fallback as getSectionTitle, so badge letters and
            // header letters agree.
            String itemTag = PinyinUtils.getFirstLetter(NullSafeUtils.isEmpty(item.getRemark()) ? item.getFriend().getNickName() : item.getRemark());
            item_contact_tv.setText(itemTag);
            TextView item_contact_name_tv = holder.getView(R.id.item_contact_name_tv);
            if (NullSafeUtils.equalsSafe("13000000000",item.getFriend().getPhone())){
                DebugLog.log(GsonProvider.getAdaptedGson().toJson(item));
            }

            // The self row shows the my-device string as its name, but its badge letter still
            // comes from remark or nickname.
            item_contact_name_tv.setText(NullSafeUtils.equalsSafe(item.getIsSelf(), "1")
                    ? getContext().getString(R.string.video_my_devide)
                    : (NullSafeUtils.isEmpty(item.getRemark()) ? item.getFriend().getNickName() : item.getRemark()));

            TextView item_contact_phone_tv = holder.getView(R.id.item_contact_phone_tv);
            item_contact_phone_tv.setText(PhoneUtils.formatPhone(item.getFriend().getPhone()));

            // The divider is visible only when the next row has the same letter tag; the last row
            // compares against an empty tag, and INVISIBLE keeps the row height unchanged.
            int nextPosition = holder.getAdapterPosition() + 1;
            String nextItemTag = "";
            if (nextPosition < adapter.getData().size()) {

                nextItemTag = PinyinUtils.getFirstLetter(NullSafeUtils.isEmpty(getItem(nextPosition).getRemark()) ? getItem(nextPosition).getFriend().getNickName() : getItem(nextPosition).getRemark());
            }
            if (NullSafeUtils.equalsSafe(itemTag, nextItemTag)) {
                divider_line.setVisibility(View.VISIBLE);
            } else {
                divider_line.setVisibility(View.INVISIBLE);
            }

            // The whole row is the tap target, and unlike the local contact list no registration
            // check is made before posting.
            holder.itemView.setOnClickListener(v -> onContactClick(item, v));

        }

        private static void onContactClick(CallContactInfo item, View v) {
            EventBus.getDefault().post(new JCOnLineEvent(true, item.getFriend().getUserId(), item.getFriend().getPhone()));
        }

    }


}
