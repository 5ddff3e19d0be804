/*
 * Shows the phone's local contacts and starts video calls or invitations from them. On each resume
 * it asks for the contact-read permission. When granted, the presenter syncs contacts and calls
 * back showContacts; otherwise a single placeholder row is shown. Tapping a contact asks the
 * presenter for that contact's online status. handleOnLineStatus then picks a target: the TV, the
 * mobile, a picker when both are online, or a recall. callNumber dials the chosen target through
 * JuphoonManager and posts a sticky DbIdEvent after a successful dial.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.manage.SelectCallDialog;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalCallContactRecyclerView;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LocalContactsWithControllerActivity extends BaseActivity3 implements
        LocalContactsViewContract {

    @Inject
    LocalContactsPresenter presenter;

    @BindView(R.id.activity_contacts_recycler)
    LocalCallContactRecyclerView activityContactsRecycler;

    /**
     * Copy of the last non-empty list passed to showContacts; the adapter receives the caller's
     * list, not this one.
     */
    private List<ContactModel> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_contacts);
        // Injection must come before presenter.bind, which uses the injected presenter.
        // ButterKnife.bind comes after setContentView so the layout ids exist.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        activityContactsRecycler.setOnItemClickActionListener(new LocalCallContactRecyclerView.LocalContactClickListener() {

            @Override
            public void onInviteContact(ContactModel contact) {
                inviteUnregistered(contact);
                AnalyticsTracker.getInstance().onEvent("mobile_contacts");
            }

            @Override
            public void onVideoCall(ContactModel contact) {
                // When the throttle check returns true the tap is dropped before tracking or
                // dialing, so rapid repeats do not start several status queries.
                if (ClickThrottleUtils.isWithinInterval(1500L)) {
                    return;
                }
                AnalyticsTracker.getInstance().onEvent("mobile_contacts");
                dialContact(contact);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onEvent("mobile_contact_page");
        // Runs on every resume, so contacts are synced again each time the screen returns to the
        // front.
        requestContactsPermission();
    }

    private void requestContactsPermission() {
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(hasPermission -> {
            if (hasPermission) {
                presenter.syncLocalContacts();
            } else {
                // Without the permission the list shows only the placeholder row from
                // showNoContacts.
                showNoContacts();
            }
        });
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showContacts(List<ContactModel> contactModels) {
        // A null or empty list becomes the placeholder list. That list has one item, so the call
        // back into this method passes the check and stops after one step.
        if (contactModels == null || contactModels.isEmpty()) {
            showNoContacts();
            return;
        }
        if (contacts != null) {
            contacts.clear();
            contacts.addAll(contactModels);
        }
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(contactModels);
    }

    public void handleOnLineStatus(DBCallOnLineStatus status) {
        // The stranger-refusal flag is checked before the own-account check, so a value of 1 stops
        // the call even when the status belongs to the signed-in user.
        if (status.getSwitch_refuse_stranger() == 1) {
            showToast(getString(R.string.video_other_opened_disturb_mode));
            return;
        }
        // The signed-in user is parsed from the JSON stored in preferences under "key_call_user".
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(
                SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // For the user's own dbId only the TV endpoint is tried. For example, dbId 42 with
        // tv_state 1 dials "42_tv"; any other tv_state shows the offline toast.
        if (NullSafeUtils.equalsSafe(userInfo.getDbId(), status.getDbId())) {
            if (status.getTv_state() != 1) {
                showToast(getString(R.string.video_device_off_line_call_latter));
            } else {
                callNumber(userInfo.getDbId() + "_tv");
            }
            return;
        }
        // With both endpoints online a picker is shown with "<dbId>_tv" first and "<dbId>_mobile"
        // second; the chosen id goes to onCallSelected.
        if (status.getMobile_state() == 1 && status.getTv_state() == 1) {
            ArrayList<String> ids = new ArrayList<String>() {
                {
                    add(status.getDbId() + "_tv");
                    add(status.getDbId() + "_mobile");
                }
            };
            SelectCallDialog dialog = new SelectCallDialog();
            dialog.setIds(ids);
            dialog.setListener(this::onCallSelected);
            dialog.show(getSupportFragmentManager(), "CallSelector");
        } else if (status.getTv_state() == 1) {
            callNumber(status.getDbId() + "_tv");
        } else if (status.getMobile_state() == 1) {
            callNumber(status.getDbId() + "_mobile");
        } else {
            presenter.recallCall(status.getMobile(), status.getDbId());
            CallActivity.startCall(this, status.getDbId(), "", status.getMobile());
        }
    }

    private void onCallSelected(String number) {
        callNumber(number);
    }

    private void showNoContacts() {
        // Type -1 marks the placeholder row that the adapter shows when there are no contacts.
        ContactModel empty = new ContactModel();
        empty.setType(-1);
        List<ContactModel> data = new ArrayList<>();
        data.add(empty);
        showContacts(data);
    }

    public void callNumber(String number) {
        //拨出
        if (!JuphoonManager.getInstance().getCall().call(number, true, null)) {
            Toast.makeText(this, getString(R.string.video_call_failed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(
                        SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                // Strips the endpoint suffix to get the callee dbId, so "42_tv" becomes "42". A
                // message with the server call id is sent only when the callee is not the
                // signed-in user.
                String callId = number.replace("_tv", "").replace("_mobile", "");
                if (!NullSafeUtils.equalsSafe(userInfo.getDbId(), callId)) {
                    presenter.sendMessage(callId,
                            JuphoonManager.getInstance().getCall().getActiveCallItem().getServerCallId());
                }
            } catch (Exception ignored) {

            }
            // The event is posted sticky, so a subscriber that registers later still receives the
            // dialed number. It also runs when the try block above failed, because that failure is
            // swallowed.
            EventBus.getDefault().postSticky(new DbIdEvent(number));
        }
    }

    public void inviteUnregistered(ContactModel item) {
        // The presenter's invite request runs only if the user confirms the dialog.
        DeleteDialog.builder()
                .setContent(getString(R.string.video_other_has_not_registered))
                .setListener(confirmed -> onInviteConfirmed(item, confirmed))
                .build()
                .show(getSupportFragmentManager(), "InviteRegister");
    }

    private void onInviteConfirmed(ContactModel item, boolean confirmed) {
        if (confirmed) {
            presenter.inviteContact(item);
        }
    }

    public void dialContact(ContactModel item) {
        // Hides the keyboard, then queries online status with the contact's dbid and number. Any
        // exception from either step is swallowed and nothing is shown.
        try {
            KeyboardUtil.hideKeyboard(this);
            presenter.queryOnlineStatus(item.getDbid(), item.getNumber());
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.contact_close)
    public void onViewBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
