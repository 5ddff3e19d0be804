/*
 * Shows local contacts as ContactModel rows under sticky letter headers. Item type -1 is a
 * permission-request row, 1 a contact and 2 a search entry. GroupDecoration asks a provider for
 * each position's group name, which is the PinyinUtils first letter of the remark for contact rows
 * and null for types -1, 2 and 3. Contact rows show an invite button or a video button depending
 * on registration, and forward those taps to a LocalContactClickListener. The search and
 * permission rows handle their own taps.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.decoration.GroupNameProvider;
import com.dalsaria.remotecontroller.decoration.group.GroupDecoration;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.video.call.SearchLocalContactActivity;
import com.dalsaria.remotecontroller.util.PermissionSettingsLauncher;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalCallContactRecyclerView extends RecyclerView {
    private LocalContactAdapter adapter;
    private List<ContactModel> contacts = new ArrayList<>();

    public LocalCallContactRecyclerView(Context context) {
        this(context, null);
    }

    public LocalCallContactRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalCallContactRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        setLayoutManager(llm);
        // The decoration is added before the adapter is set, which works because the provider
        // reads the adapter's data only when names are requested. The isEmpty check guards only an
        // empty list and does not range-check the position.
        addItemDecoration(GroupDecoration.create(new GroupNameProvider() {
                @Override
                public String getGroupName(int position) {
                    if (!getMultipleItemQuickAdapter().getData().isEmpty()
                            && getMultipleItemQuickAdapter().getData().get(position).getItemType() != -1
                            && getMultipleItemQuickAdapter().getData().get(position).getItemType() != 3
                            && getMultipleItemQuickAdapter().getData().get(position).getItemType() != 2) {
                        // 动态展示分类
                        return PinyinUtils.getFirstLetter(getMultipleItemQuickAdapter().getData().get(position).getRemark());
                    }
                    return null;
                }
            })
                .setBackgroundColor(Color.parseColor("#F0F4F7"))
                .setTitleBackgroundColor(Color.parseColor("#F0F4F7"))
                .setTitleColor(Color.parseColor("#82869C"))
                .setSticky(true)
                .build());
        adapter = new LocalContactAdapter(contacts);
        setAdapter(adapter);
    }

    /**
     * Removes the decoration at index 0, which is the GroupDecoration as long as no other
     * decoration was added ahead of it, since initView adds only this one.
     */
    public void removeDecoration() {
        removeItemDecorationAt(0);
    }

    public LocalContactAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class LocalContactAdapter extends BaseMultiItemQuickAdapter<ContactModel, BaseViewHolder> {
        public LocalContactAdapter(List<ContactModel> data) {
            super(data);
            // Type -1 inflates the permission layout, 1 the local contact layout and 2 the search
            // header.
            addItemType(-1, R.layout.layout_request_permission);
            addItemType(1, R.layout.item_contact_local);
            addItemType(2, R.layout.item_search_top);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactModel item) {
            try {
                int itemViewType = item.getItemType();
                // Types not listed in the switch are left unbound, and exceptions are caught and
                // printed so one bad row does not stop the list.
                switch (itemViewType) {
                    case -1:
                        bindPermission(helper, item);
                        break;
                    case 1:
                        bindContact(helper, item);
                        break;
                    case 2:
                        bindSearchEntry(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindContact(BaseViewHolder holder, ContactModel model) {
            TextView nameTv = holder.getView(R.id.item_contact_name_tv);
            // Shows the remark, or the raw number when the remark is empty, with the formatted
            // number on the second line.
            nameTv.setText(NullSafeUtils.isEmpty(model.getRemark()) ? model.getNumber() : model.getRemark());
            TextView phoneTv = holder.getView(R.id.item_contact_phone_tv);
            String phone = PhoneUtils.formatPhone(model.getNumber());
            phoneTv.setText(phone);

            TextView inviteTv = holder.getView(R.id.item_member_invite);
            ImageView videoImg = holder.getView(R.id.item_member_video);

            // Invite and video are mutually exclusive: unregistered contacts get invite and
            // registered contacts get video.
            inviteTv.setVisibility(model.isReg() ? GONE : VISIBLE);
            videoImg.setVisibility(model.isReg() ? VISIBLE : GONE);

            // Listeners sit on the two buttons rather than on itemView, so tapping elsewhere in
            // the row does nothing.
            inviteTv.setOnClickListener(v -> onInviteClick(model, v));
            videoImg.setOnClickListener(v -> onVideoClick(model, v));
        }

        private void onInviteClick(ContactModel model, View view) {
            // Both handlers recheck isReg and the listener at tap time, so a hidden button's tap
            // or a tap before a listener is set is ignored.
            if (!model.isReg() && clickListener != null) {
                clickListener.onInviteContact(model);
            }
        }

        private void onVideoClick(ContactModel model, View view) {
            if (model.isReg() && clickListener != null) {
                clickListener.onVideoCall(model);
            }
        }

        private void bindSearchEntry(BaseViewHolder holder, ContactModel model) {
            holder.itemView.setOnClickListener(v -> onSearchClick(holder, v));
        }

        private void onSearchClick(BaseViewHolder holder, View v) {
            AnalyticsTracker.getInstance().track("mobile_search");
            // Serializes the adapter's whole data list, including every row type it holds, to JSON
            // with the adapted Gson. That string is handed to SearchLocalContactActivity.start
            // with the row's context.
            String contactListJson = GsonProvider.getAdaptedGson().toJson(getMultipleItemQuickAdapter().getData());
            SearchLocalContactActivity.start(holder.itemView.getContext(), contactListJson);
        }

        private void bindPermission(BaseViewHolder holder, ContactModel model) {
            TextView requestTv = holder.getView(R.id.layout_permission_request_tv);
            requestTv.setOnClickListener(v -> onPermissionClick(holder, v));
        }

        private void onPermissionClick(BaseViewHolder holder, View v) {
            // Delegates to PermissionSettingsLauncher.open using the row's context.
            PermissionSettingsLauncher.open(holder.itemView.getContext());
        }
    }

    /**
     * This listener is shared by all rows and read at tap time, so it can be set or replaced after
     * binding.
     */
    private LocalContactClickListener clickListener;

    public interface LocalContactClickListener {
        void onInviteContact(ContactModel contact);

        void onVideoCall(ContactModel contact);
    }

    public void setOnItemClickActionListener(LocalContactClickListener listener) {
        this.clickListener = listener;
    }
}
