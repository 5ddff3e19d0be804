/*
 * Lets the user look up a person by mobile number and then call or invite them. On create the
 * presenter loads the full contact list into contacts. A search replaces the adapter's list with
 * results, and emptying the search box restores the stored list. Calling a contact queries its
 * online status. handleOnLineStatus then chooses the TV, the mobile, a picker dialog or a recall,
 * and callNumber dials through JuphoonManager and posts a sticky DbIdEvent on success.
 * Unregistered numbers get an SMS invitation after the user confirms.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.manage.SelectCallDialog;
import com.dalsaria.remotecontroller.ui.video.recycler.ContactRecyclerView;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SearchContactActivity extends BaseActivity implements
        SearchContactView,
        ContactRecyclerView.ContactClickListener {

    @Inject
    SearchContactPresenter presenter;

    @BindView(R.id.activity_contacts_recycler)
    ContactRecyclerView activityContactsRecycler;
    @BindView(R.id.search_content)
    EditText searchParent;
    @BindView(R.id.clearContent)
    ImageView clearContent;

    /**
     * The full contact list, kept apart from search results so it can be put back when the search
     * text is cleared.
     */
    private List<CallContactInfo> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);

        setupSearchListeners();
    }

    private void setupSearchListeners() {
        // Contact loading starts before the listeners are attached; the results arrive later
        // through showContacts.
        presenter.loadContacts();
        searchParent.setOnEditorActionListener(this::onEditorAction);
        searchParent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon and restores the full list. Typing never
                // filters by itself; a search runs only on the keyboard's search action.
                if (TextUtils.isEmpty(s.toString())) {
                    clearContent.setVisibility(View.INVISIBLE);
                    activityContactsRecycler.getMultipleItemQuickAdapter().setList(contacts);
                } else {
                    clearContent.setVisibility(View.VISIBLE);
                }
            }
        });
        activityContactsRecycler.setOnItemClickActionListener(this);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed here. Other actions return false so the field's
        // default handling still runs.
        return actionId == EditorInfo.IME_ACTION_SEARCH && searchContact();
    }

    public boolean searchContact() {
        KeyboardUtil.hideKeyboard(getActivity());
        String number = searchParent.getText().toString();
        // An invalid number shows a toast and still returns true, so the search key press counts
        // as handled without a request.
        if (!StringFormatUtils.isMobileNumber(number)) {
            showToast(getString(R.string.video_please_input_other_phone));
            return true;
        }
        presenter.searchByMobile(number);
        return true;
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showSearchResults(List<CallContactInfo> contactInfos) {
        AnalyticsTracker.getInstance().onEvent("mobile_phone_search_res");
        // Results replace what the adapter shows, but contacts is left intact for later restoring.
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(contactInfos);
    }

    public void showContacts(List<CallContactInfo> contactInfos) {
        // A null list keeps the earlier contacts, and the adapter is still reset to them.
        if (contactInfos != null) {
            contacts.clear();
            contacts.addAll(contactInfos);
        }
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(contacts);
    }

    public void inviteOnLine(String phone) {
        DeleteDialog.builder()
                .setContent(getString(R.string.video_other_has_not_registered))
                .setListener(confirmed -> onInviteOnLineConfirmed(phone, confirmed))
                .build()
                .show(getSupportFragmentManager(), "InviteOnLine");
    }

    private void onInviteOnLineConfirmed(String phone, boolean confirmed) {
        if (confirmed) {
            presenter.inviteBySms(phone);
        }
    }

    @OnClick(R.id.cancelSearch)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.clearContent)
    public void onClearContent() {
        // Setting empty text triggers afterTextChanged, which hides the clear icon and restores
        // the full list.
        searchParent.setText("");
    }

    @Override
    public void onInviteContact(CallContactInfo contactInfo) {
        // The dialog text is formatted with the contact's remark and the confirm button says
        // invite. Confirming sends an SMS invite to the contact's number.
        DeleteDialog.builder()
                .setContent(String.format(getString(R.string.video_invite_register_again), contactInfo.getRemark()))
                .setListener(confirmed -> onInviteConfirmed(contactInfo, confirmed))
                .setConfirm(getString(R.string.invite))
                .build()
                .show(getSupportFragmentManager(), "InviteRegister");
    }

    private void onInviteConfirmed(CallContactInfo contactInfo, boolean confirmed) {
        if (confirmed) {
            presenter.inviteBySms(contactInfo.getNumber());
        }
    }

    @Override
    public void onCallContact(CallContactInfo contactInfo) {
        KeyboardUtil.hideKeyboard(getActivity());
        // Uses the dbId and mobile of the contact's friend record, so that record must be present.
        presenter.queryOnlineStatus(contactInfo.getFriend().getDbId(), contactInfo.getFriend().getMobile());
    }

    public void handleOnLineStatus(DBCallOnLineStatus status) {
        CallUserInfo userInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // Unlike the refusal check in the local contacts screen, this one lets the signed-in
        // user's own dbId through even when the flag is 1.
        if (status.getSwitch_refuse_stranger() == 1 && !NullSafeUtils.equalsSafe(userInfo.getDbId(), status.getDbId())) {
            showToast(getString(R.string.video_other_opened_disturb_mode));
            return;
        }
        // For the user's own account only the TV is dialed, and an offline TV shows a toast
        // instead.
        if (NullSafeUtils.equalsSafe(userInfo.getDbId(), status.getDbId())) {
            if (status.getTv_state() != 1) {
                showToast(getString(R.string.video_device_off_line_call_latter));
            } else {
                callNumber(userInfo.getDbId() + "_tv");
            }
            return;
        }
        // Both endpoints online opens a picker listing "<dbId>_tv" then "<dbId>_mobile"; the pick
        // is dialed through onCallSelected.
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
            // Neither endpoint online: the presenter recalls the contact by mobile and dbId, and
            // CallActivity opens with an empty middle argument.
            presenter.recallCall(status.getMobile(), status.getDbId());
            CallActivity.startCall(this, status.getDbId(), "", status.getMobile());
        }
    }

    private void onCallSelected(String selectedNumber) {
        callNumber(selectedNumber);
    }

    private void callNumber(String number) {
        // A failed dial only shows a toast; no message or event follows.
        if (!JuphoonManager.getInstance().getCall().call(number, true, null)) {
            Toast.makeText(this, getString(R.string.video_call_failed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(
                        SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                // Removes the endpoint suffix to get the callee dbId, for example "42_mobile"
                // becomes "42". The message is skipped when calling one's own account.
                String callId = number.replace("_tv", "").replace("_mobile", "");
                if (!NullSafeUtils.equalsSafe(userInfo.getDbId(), callId)) {
                    presenter.sendMessage(callId,
                            JuphoonManager.getInstance().getCall().getActiveCallItem().getServerCallId());
                }
            } catch (Exception ignored) {

            }
            // Sticky, so a subscriber registering later still gets the dialed number. It is posted
            // even when the block above threw, because that exception is swallowed.
            EventBus.getDefault().postSticky(new DbIdEvent(number));
        }
    }

    @Override
    public void onImportContact() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, not only on search or call.
        KeyboardUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
