/*
 * Shows the phone's contacts as a vertical list with sticky group headers and posts call or invite
 * requests to the EventBus when a row's button is tapped. A group-name provider reads the
 * adapter's data by position: the permission-request row (type -1) and type 3 rows get no header,
 * type 2 rows share the mail-list title, and other rows are grouped by the first letter of their
 * remark. ContactAdapter picks a layout by item type and binds each contact row with a letter tag,
 * name, formatted number, a divider and either a video or an invite button. The list itself starts
 * no call or invite; handlers subscribed to InviteRegisterEvent and JCOnLineEvent do that work.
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
import com.dalsaria.remotecontroller.event.InviteRegisterEvent;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.util.PermissionSettingsLauncher;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalContactRecyclerView extends RecyclerView {
    /**
     * Set once in init during construction; callers reach the list data through
     * getMultipleItemQuickAdapter.
     */
    private ContactAdapter adapter;
    private List<ContactModel> contacts = new ArrayList<>();

    public LocalContactRecyclerView(Context context) {
        this(context, null);
    }

    public LocalContactRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalContactRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(
                GroupDecoration.create(
                        new GroupNameProvider() {
                            @Override
                            public String getGroupName(int position) {
                                // The decoration can query positions while the data is empty, so
                                // this check keeps the get(position) calls below from going out of
                                // range.
                                if (getMultipleItemQuickAdapter().getData().isEmpty()) {
                                    return null;
                                }
                                // Type -1 and type 3 rows get a null group name, type 2 rows all
                                // share one fixed title, and every other type falls through to a
                                // header made from the first letter of the remark.
                                if (getMultipleItemQuickAdapter().getData().get(position).getItemType() == -1 || getMultipleItemQuickAdapter().getData().get(position).getItemType() == 3) {
                                    return null;
                                }
                                if (getMultipleItemQuickAdapter().getData().get(position).getItemType() == 2) {
                                    return getContext().getString(R.string.video_mail_list);
                                }
                                return PinyinUtils.getFirstLetter(getMultipleItemQuickAdapter().getData().get(position).getRemark());
                            }
                        })
                        .setBackgroundColor(Color.parseColor("#484B5B"))
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setDividerColor(Color.parseColor("#CCFFFFFF"))
                        .setSticky(true)
                        .build());
        // The provider above looks up adapter when it is called, not when it is built, so the
        // adapter can be assigned after the decoration is added.
        setAdapter(adapter = new ContactAdapter(contacts));
    }

    public ContactAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class ContactAdapter extends BaseMultiItemQuickAdapter<ContactModel, BaseViewHolder> {
        private boolean showDivider = true;

        public ContactAdapter(List<ContactModel> data) {
            super(data);
            // Three of the four registered types reuse item_contact, so only type -1 differs in
            // layout, and convert binds types 1, 2 and 3 with the same code.
            addItemType(1, R.layout.item_contact);
            addItemType(-1, R.layout.layout_request_permission);
            addItemType(3, R.layout.item_contact);
            addItemType(2, R.layout.item_contact);

        }

        @Override
        protected void convert(BaseViewHolder holder, ContactModel item) {
            // An exception while binding is printed and swallowed, so that row keeps whatever its
            // recycled views last showed instead of crashing the list.
            try {
                switch (item.getItemType()) {
                    case 1:
                    case 2:
                    case 3:
                        bindContactView(holder, item);
                        break;
                    case -1:
                        bindPermissionRequest(holder, item);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindContactView(BaseViewHolder holder, ContactModel item) {
            View divider_line = holder.getView(R.id.divider_line);
            TextView item_contact_tv = holder.getView(R.id.item_contact_tv);


            // The same first-letter tag drives both the badge text here and the divider check
            // below.
            String itemTag = PinyinUtils.getFirstLetter(item.getRemark());
            item_contact_tv.setText(itemTag);
            TextView item_contact_name_tv = holder.getView(R.id.item_contact_name_tv);
            item_contact_name_tv.setText(NullSafeUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
            TextView item_contact_phone_tv = holder.getView(R.id.item_contact_phone_tv);
            item_contact_phone_tv.setText(PhoneUtils.formatPhone(item.getNumber()));

            //已注册用户可视频通讯
            //未注册用户可消息邀请
            ImageView item_member_video = holder.getView(R.id.item_member_video);
            // The two buttons always have opposite visibility, so exactly one of video or invite
            // shows per row.
            item_member_video.setVisibility(item.isReg() ? View.VISIBLE : View.GONE);
            TextView item_member_invite = holder.getView(R.id.item_member_invite);
            item_member_invite.setVisibility(item.isReg() ? View.GONE : View.VISIBLE);

            // The divider is shown only when the next row has the same tag, so it separates rows
            // inside a letter group and vanishes at group ends; for tags A, A, B the first row
            // shows it and the second does not. The last row compares against an empty tag, and
            // INVISIBLE keeps the divider's space so row heights stay equal.
            int nextPosition = holder.getAdapterPosition() + 1;
            String nextItemTag = "";
            if (nextPosition < adapter.getData().size()) {
                nextItemTag = PinyinUtils.getFirstLetter(getItem(nextPosition).getRemark());
            }
            if (NullSafeUtils.equalsSafe(itemTag, nextItemTag)) {
                divider_line.setVisibility(View.VISIBLE);
            } else {
                divider_line.setVisibility(View.INVISIBLE);
            }

            // Listeners are reset on every bind because holders are recycled; each lambda captures
            // the item bound now.
            item_member_invite.setOnClickListener(v -> onInviteClick(item, v));

            item_member_video.setOnClickListener(v -> onCallClick(item, v));

        }

        /**
         * The registration checks here match the button visibility, so an invite is posted only
         * for unregistered numbers and a call only for registered ones.
         */
        private static void onInviteClick(ContactModel item, View v) {
            if (!item.isReg()) {
                EventBus.getDefault().post(new InviteRegisterEvent(item.getNumber()));
            }
        }

        private static void onCallClick(ContactModel item, View v) {
            if (item.isReg()) {
                // The first argument is false here, while the meeting contact list passes true for
                // the same event.
                EventBus.getDefault().post(new JCOnLineEvent(false, item.getDbid(), item.getNumber()));
            }
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        private void bindPermissionRequest(BaseViewHolder holder, ContactModel item) {
            TextView layout_permission_request_tv = holder.getView(R.id.layout_permission_request_tv);
            layout_permission_request_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the settings screen from the row's own context so the user can grant
                    // the permission this row asks for.
                    PermissionSettingsLauncher.launch(holder.itemView.getContext());
                }
            });
        }
    }


}
