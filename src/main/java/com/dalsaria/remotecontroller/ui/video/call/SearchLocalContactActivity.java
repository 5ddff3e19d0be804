/*
 * Screen for searching and calling phone contacts that arrive as a JSON list in the start intent.
 * The list is parsed once, its first entry is dropped, and the rest is shown. The IME search
 * action sends the query to SearchLocalContactPresenter, and clearing the text restores the full
 * list. Tapping a contact either asks the presenter for its online status or offers an SMS invite.
 * handleCallStatus takes a status result and picks a TV or mobile target, shows a chooser when
 * both are online, or falls back to CallActivity. The activity listens on EventBus from onCreate
 * until onDestroy.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.content.Context;
import android.content.Intent;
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
import com.dalsaria.remotecontroller.event.DBInfoEvent;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.manage.SelectCallDialog;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalCallContactRecyclerView;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchLocalContactActivity extends BaseActivity implements ContactsCallView {

    /**
     * Intent extra name that carries the JSON contact list from start() to initView().
     */
    private static String extraKey = "param";
    /**
     * Assigned by getViewerComponent().inject in onCreate, so it is null before that call.
     */
    SearchLocalContactPresenter contactPresenter;

    @BindView(R.id.activity_contacts_recycler)
    LocalCallContactRecyclerView activityContactsRecycler;
    @BindView(R.id.search_content)
    EditText searchParent;
    @BindView(R.id.clearContent)
    ImageView clearContent;
    /**
     * Full unfiltered list, replaced in initView by the parsed extra, which can be null; it is
     * shown again whenever the search text becomes empty or an empty search is submitted.
     */
    private List<ContactModel> contactList = new ArrayList<>();

    /**
     * param must be a JSON array of ContactModel; initView discards its first element before
     * display.
     */
    public static void start(Context context, String param) {
        Intent intent = new Intent(context, SearchLocalContactActivity.class);
        intent.putExtra(extraKey, param);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_local_contact);
        // Injection must come before contactPresenter.bind, since the field is null until then,
        // and ButterKnife must bind the views before initView touches them.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        contactPresenter.bind(this);
        initView();
        // Paired with the unregister in onDestroy, so toDbInfo receives DBInfoEvent only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        activityContactsRecycler.removeDecoration();
        // The anonymous TypeToken subclass keeps the generic List<ContactModel> type, so Gson
        // builds ContactModel elements rather than maps.
        contactList = GsonProvider.getAdaptedGson().fromJson(getIntent().getStringExtra(extraKey), new TypeToken<List<ContactModel>>() {
        }.getType());
        // The guard keeps a null or empty list from throwing; for example, an extra with 5 entries
        // shows 4 contacts.
        if (contactList != null && !contactList.isEmpty()) {
            contactList.remove(0);
        }
        showContacts(contactList);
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
                // Only empty text changes the list, by restoring contactList over earlier search
                // results; non-empty text just reveals the clear button and waits for the search
                // action.
                if (TextUtils.isEmpty(s.toString())) {
                    clearContent.setVisibility(View.INVISIBLE);
                    activityContactsRecycler.getMultipleItemQuickAdapter().setNewData(contactList);
                } else {
                    clearContent.setVisibility(View.VISIBLE);
                }
            }
        });

        activityContactsRecycler.setOnItemClickActionListener(new LocalCallContactRecyclerView.LocalContactClickListener() {
            @Override
            public void onVideoCall(ContactModel contactModel) {
                AnalyticsTracker.getInstance().track("mobile_contacts");
                callContact(contactModel);
            }

            @Override
            public void onInviteContact(ContactModel contactModel) {
                showInviteDialog(contactModel);
                AnalyticsTracker.getInstance().track("mobile_contacts");
            }
        });
    }

    /**
     * Returning true consumes the search action; false lets the EditText apply its default
     * handling to every other action.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return search();
        }
        return false;
    }

    /**
     * Hides the keyboard first; an empty query shows a hint and resets the list instead of calling
     * the presenter, and the method returns true in every case.
     */
    public boolean search() {
        KeyboardUtil.hideKeyboard(getActivity());
        String key = searchParent.getText().toString();
        if (TextUtils.isEmpty(key)) {
            showToast(getString(R.string.video_please_input_key));
            showContacts(contactList);
        } else {
            contactPresenter.searchContacts(key);
        }
        return true;
    }

    public void callContact(ContactModel contactModel) {
        try {
            KeyboardUtil.hideKeyboard(this);
            // Online status is looked up by both dbid and phone number.
            contactPresenter.queryOnlineStatus(contactModel.getDbid(), contactModel.getNumber());
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * The parameter shadows the contactList field; the adapter shows exactly the list passed in.
     */
    public void showContacts(List<ContactModel> contactList) {
        activityContactsRecycler.getMultipleItemQuickAdapter().setNewData(contactList);
    }

    /**
     * Returns the full list held by the activity, not the currently displayed results.
     */
    public List<ContactModel> getContactList() {
        return contactList;
    }

    /**
     * The listener receives the user's choice, and only a positive result reaches inviteBySms with
     * the contact's number.
     */
    public void showInviteDialog(ContactModel contact) {
        DeleteDialog.builder()
                .setTitle(getString(R.string.video_other_has_not_registered))
                .setListener(result -> inviteContact(contact, result)).build()
                .show(getSupportFragmentManager(), "InviteRegister");
    }

    private void inviteContact(ContactModel contact, boolean result) {
        if (result) {
            contactPresenter.inviteBySms(contact.getNumber());
        }
    }

    /**
     * Checks run in order: the stranger-refusal flag, then whether the target is the current user,
     * then which devices are online. For example, another user with mobile_state 1 and tv_state 0
     * gets a direct call to id_mobile, and both at 1 opens the chooser.
     */
    public void handleCallStatus(DBCallOnLineStatus onLineStatus) {
        if (onLineStatus.getSwitch_refuse_stranger() == 1) {
            showToast(getString(R.string.video_other_opened_disturb_mode));
            return;
        }
        // The current user's dbId comes from the same key_call_user JSON that RecordPresenter
        // reads.
        CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (NullSafeUtils.equalsSafe(userInfo.getDbId(), onLineStatus.getDbId())) {
            // 呼叫自己
            if (onLineStatus.getTv_state() != 1) {
                // A call to oneself only ever targets the TV endpoint; any tv_state other than 1
                // counts as offline.
                showToast(getString(R.string.video_device_off_line_call_latter));
            } else {
                callDevice(userInfo.getDbId() + "_tv");
            }
        } else {
            if (onLineStatus.getMobile_state() == 1 && onLineStatus.getTv_state() == 1) {
                //显示对话框
                ArrayList<String> callTarget = new ArrayList<String>() {
                    {
                        // Double-brace initialization creates an anonymous ArrayList subclass
                        // holding the TV id before the mobile id.
                        add(onLineStatus.getDbId() + "_tv");
                        add(onLineStatus.getDbId() + "_mobile");
                    }
                };
                SelectCallDialog callDialog = new SelectCallDialog();
                callDialog.setIds(callTarget);
                // The chooser reports the picked id back through callTarget, which dials it
                // directly.
                callDialog.setListener(this::callTarget);
                callDialog.show(getSupportFragmentManager(), "CallSelector");
            } else if (onLineStatus.getTv_state() == 1) {
                callDevice(onLineStatus.getDbId() + "_tv");
            } else if (onLineStatus.getMobile_state() == 1) {
                callDevice(onLineStatus.getDbId() + "_mobile");
            } else {
                // With neither device online, recallCall is invoked and CallActivity opens with an
                // empty second argument and the mobile number.
                contactPresenter.recallCall(onLineStatus.getMobile(), onLineStatus.getDbId());
                CallActivity.startCall(this, onLineStatus.getDbId(), "", onLineStatus.getMobile());
            }
        }
    }

    private void callTarget(String target) {
        callDevice(target);
    }

    public void callDevice(String dbId) {
        // When call returns false, a failure toast is shown and the messaging and event steps are
        // skipped.
        if (!JuphoonManager.getInstance().getCall().call(dbId, true, null)) {
            Toast.makeText(this, getString(R.string.video_call_failed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                CallUserInfo userInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                // strip the device suffix to get the account id
                String dbId1 = dbId.replace("_tv", "").replace("_mobile", "");
                // Example: dialing 123_tv strips to 123; the peer is sent the active call's server
                // id only when 123 is not the current user, so calls to one's own TV send nothing.
                if (!NullSafeUtils.equalsSafe(userInfo.getDbId(), dbId1)) {
                    contactPresenter.sendMessage(dbId1, JuphoonManager.getInstance().getCall().getActiveCallItem().getServerCallId());
                }
            } catch (Exception e) {
            }

            // The full suffixed id is posted, not the stripped one, and it is posted even when the
            // messaging block above threw.
            EventBus.getDefault().post(new DbIdEvent(dbId));
        }
    }

    @Subscribe
    public void toDbInfo(DBInfoEvent event) {
        // Reloads contact details using the stored token preference; nothing from the event itself
        // is read.
        contactPresenter.loadContactDetail(SpUtils.getDefaultString("token", ""));
    }

    @OnClick
    public void onViewClicked() {
        finish();
    }

    @OnClick
    public void onClearContent() {
        // Setting empty text triggers afterTextChanged, which hides this button and restores the
        // full list.
        searchParent.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
