/*
 * Shows contacts as typed CallContactInfo rows. getItemType picks the layout and the bind path:
 * type 2 is a search entry, while types 1, 3 and 4 share the call-record layout. getType
 * separately drives the avatar, the text and the spacing. An item decoration adds 10dp below
 * type-3 rows and above type-4 rows, and records the type-4 row's position so refreshItem can
 * rebind it later. Taps on contact rows go to the single ContactClickListener set through
 * setOnItemClickActionListener, while the search row opens SearchContactActivity itself.
 */
package com.dalsaria.remotecontroller.ui.video.recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivity;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.PhoneUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContactRecyclerView extends RecyclerView {
    private ContactAdapter adapter;
    private List<CallContactInfo> contacts = new ArrayList<>();
    /**
     * -1 means the decoration has not yet measured a type-4 row, and refreshItem does nothing
     * while it stays -1.
     */
    private int refreshPosition = -1;

    public ContactRecyclerView(Context context) {
        this(context, null);
    }

    public ContactRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        setLayoutManager(llm);
        // The adapter is constructed over this view's contacts list before it is attached, and the
        // decoration added below reads rows back from the adapter's data.
        adapter = new ContactAdapter(contacts);
        setAdapter(adapter);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition returns -1 for views not tied to an adapter position.
                // Such views, and any position beyond the data size, fall outside the range check
                // and keep the zero offsets RecyclerView presets.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < adapter.getData().size()) {
                    CallContactInfo contactInfo = adapter.getData().get(position);
                    if (contactInfo.getType() == 3) {
                        outRect.bottom = DisplayUtils.dpToPx(10.0F);
                        outRect.top = 0;
                    } else if (contactInfo.getType() == 4) {
                        // refreshPosition is updated as a side effect of measuring offsets, so it
                        // holds the type-4 row's position as of the latest layout pass that
                        // measured one.
                        refreshPosition = position;
                        outRect.top = DisplayUtils.dpToPx(10.0F);
                        outRect.bottom = 0;
                    } else {
                        outRect.top = 0;
                        outRect.bottom = 0;
                    }
                }
            }
        });
    }

    public ContactAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class ContactAdapter extends BaseMultiItemQuickAdapter<CallContactInfo, BaseViewHolder> {

        public ContactAdapter(List<CallContactInfo> data) {
            super(data);
            // Item types 4, 1 and 3 all inflate item_call_record, and type 2 inflates
            // item_search_top.
            addItemType(4, R.layout.item_call_record);
            addItemType(1, R.layout.item_call_record);
            addItemType(3, R.layout.item_call_record);
            addItemType(2, R.layout.item_search_top);
        }

        @Override
        protected void convert(BaseViewHolder helper, CallContactInfo item) {
            try {
                int itemViewType = item.getItemType();
                // Only types 1, 3 and 4 get contact binding and type 2 gets the search click. Any
                // other type is left unbound, and exceptions are caught and printed so one bad row
                // cannot crash the list.
                if (itemViewType == 1 || itemViewType == 3 || itemViewType == 4) {
                    bindContact(helper, item);
                } else if (itemViewType == 2) {
                    bindSearchEntry(helper);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindSearchEntry(BaseViewHolder holder) {
            holder.itemView.setOnClickListener(v -> onSearchClick(holder, v));
        }

        /**
         * Tracks the analytics event, then starts SearchContactActivity from the row's own
         * context.
         */
        private void onSearchClick(BaseViewHolder holder, View v) {
            AnalyticsTracker.getInstance().track("mobile_phone_page");
            Intent intent = new Intent(holder.itemView.getContext(), SearchContactActivity.class);
            holder.itemView.getContext().startActivity(intent);
        }

        private void bindContact(BaseViewHolder holder, CallContactInfo item) {
            ImageView userHead = holder.getView(R.id.item_user_head);

            int radius = DisplayUtils.dpToPx(30.0F);
            int margin = 0;
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL);

            // The load source is an Object because it is either a drawable resource id or the
            // friend's avatar URL. A contact with no friend object falls back to the default head
            // icon.
            Object userHeadUrl;
            if (item.getType() == 3) {
                userHeadUrl = R.mipmap.icon_call_self_device;
            } else if (item.getType() == 4) {
                userHeadUrl = R.mipmap.icon_import_contact;
            } else {
                userHeadUrl = item.getFriend() != null ? item.getFriend().getAvatar() : R.mipmap.icon_call_head;
            }

            GlideApp.with(getContext()).load(userHeadUrl)
                    .placeholder(R.mipmap.icon_call_head)
                    .apply(new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation}))
                    .error(R.mipmap.icon_call_head)
                    .into(userHead);

            // 显示备注姓名
            String name;
            String phoneNumber;
            TextView contactName = holder.getView(R.id.item_contact_name_tv);
            TextView contactPhone = holder.getView(R.id.item_contact_phone_tv);
            ImageView callImg = holder.getView(R.id.item_member_video);
            ImageView newImg = holder.getView(R.id.item_red_dot);
            TextView callDateTv = holder.getView(R.id.item_contact_date_tv);
            // The date field in the shared layout is always hidden in this list.
            callDateTv.setVisibility(GONE);
            TextView inviteImg = holder.getView(R.id.item_member_invite);

            // Every branch sets callImg, newImg and inviteImg visibility explicitly, because a
            // recycled holder may come from a row of another type. This branch reads the friend's
            // phone, so it expects getFriend to be non-null.
            if (item.getType() == 3) {  // 我的设备
                name = contactName.getContext().getString(R.string.my_device);
                phoneNumber = PhoneUtils.formatPhone(item.getFriend().getPhone());
                callImg.setImageResource(R.mipmap.icon_call);
                callImg.setVisibility(VISIBLE);
                newImg.setVisibility(GONE);
                inviteImg.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> onMyDeviceClick(item, v));
            } else if (item.getType() == 4) {  // 导入通讯录
                name = contactName.getContext().getString(R.string.import_contact);
                phoneNumber = contactName.getContext().getString(R.string.import_contact_sub);
                // The red dot follows the stored boolean, which defaults to true, so the dot shows
                // until that key has been written as false.
                boolean needShowDot = SpUtils.getDefaultBoolean("key_has_synced_contact_list", true);
                newImg.setVisibility(needShowDot ? VISIBLE : GONE);
                callImg.setImageResource(R.mipmap.icon_right_new);
                callImg.setVisibility(VISIBLE);
                inviteImg.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> onImportClick(v));
            } else if (item.getIsRegister() == 1) {
                CallUserInfo friend = item.getFriend();

                if (NullSafeUtils.isEmpty(item.getRemark())) {
                    if (NullSafeUtils.isEmpty(friend.getNickname())) {
                        name = friend.getPhone();
                    } else {
                        name = friend.getNickname();
                    }
                } else {
                    name = item.getRemark();
                }

                phoneNumber = PhoneUtils.formatPhone(friend.getPhone());

                callImg.setImageResource(R.mipmap.icon_call);
                callImg.setVisibility(VISIBLE);
                inviteImg.setVisibility(GONE);
                newImg.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> onRegisteredClick(item, v));
            } else {
                callImg.setVisibility(GONE);
                inviteImg.setVisibility(VISIBLE);
                newImg.setVisibility(GONE);

                name = NullSafeUtils.isEmpty(item.getRemark()) ? item.getNumber() : item.getRemark();
                phoneNumber = PhoneUtils.formatPhone(item.getNumber());
                holder.itemView.setOnClickListener(v -> onInviteClick(item, v));
            }
            contactName.setText(name);
            contactPhone.setText(phoneNumber);
        }

        /**
         * Each tap handler checks for a listener, so taps before setOnItemClickActionListener are
         * ignored. The my-device row and registered rows both route to onCallContact.
         */
        private void onMyDeviceClick(CallContactInfo item, View v) {
            if (clickListener != null) {
                clickListener.onCallContact(item);
            }
        }

        private void onImportClick(View v) {
            if (clickListener != null) {
                clickListener.onImportContact();
            }
        }

        private void onRegisteredClick(CallContactInfo item, View v) {
            if (clickListener != null) {
                clickListener.onCallContact(item);
            }
        }

        private void onInviteClick(CallContactInfo item, View view) {
            if (clickListener != null) {
                clickListener.onInviteContact(item);
            }
        }
    }

    /**
     * The listener is read at tap time, so setting or replacing it after rows are bound still
     * takes effect.
     */
    private ContactClickListener clickListener;

    public interface ContactClickListener {
        void onInviteContact(CallContactInfo contact);

        void onCallContact(CallContactInfo contact);

        void onImportContact();
    }

    public void setOnItemClickActionListener(ContactClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Rebinds only the last measured type-4 row, for example to update its red dot. If no type-4
     * row has been laid out yet, this does nothing.
     */
    public void refreshItem() {
        if (refreshPosition != -1 && adapter != null) {
            adapter.notifyItemChanged(refreshPosition);
        }
    }
}
