/*
 * Lists the phone's own contacts so they can be invited into the meeting room named by the
 * "room_id" extra. On resume it asks for the contacts permission through RxPermissions and, if
 * granted, has the presenter load the contacts. A refusal shows an empty-state item and stops
 * later requests until the permission is granted. Search text goes to the presenter together with
 * the stored list, and clearing the text restores that list. Status lookups come from bus events
 * not marked as contacts, handleUserStatus maps the state to an invite or a prompt, and
 * InviteRegisterEvent opens a confirm dialog.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.InviteRegisterEvent;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.ContactModel;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingUserStatusModel;
import com.dalsaria.remotecontroller.ui.video.recycler.LocalContactRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.KeyboardVisibilityHelper;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.ViewAnimUtils;
import com.dalsaria.remotecontroller.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 呼叫界面 - 本地联系人
 */

public class MeetingLocalContactsWithControllerActivity extends BaseActivity3 implements MeetingLocalContactsView {

    @Inject
    MeetingContactsPresenter2 presenter;

    @BindView(R.id.activity_call_title)
    CustomTitleBar activityCallTitle;
    @BindView(R.id.search_parent)
    RelativeLayout searchParent;
    @BindView(R.id.activity_contacts_cancel)
    TextView cancelTv;
    @BindView(R.id.search_contact)
    EditText searchContactEdit;
    @BindView(R.id.activity_contacts_recycler)
    LocalContactRecyclerView activityContactsRecycler;
    @BindView(R.id.activity_contacts_clear)
    ImageView activityContactsClear;
    private KeyboardVisibilityHelper keyboardWatcher;

    /**
     * Copy of the list last stored by showContacts; the search text is sent to the presenter with
     * it, and an empty search box shows it again.
     */
    private List<ContactModel> localContacts = new ArrayList<>();

    /**
     * Set when the permission request is refused and never cleared in this class.
     */
    private boolean contactsPermissionDenied;

    /**
     * Unlike the other contacts screen, the bus is registered before setupViews, and contacts are
     * loaded in onResume after the permission check rather than here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.keepScreenOn(getWindow());
        setContentView(R.layout.activity_meeting_local_contacts);
        StatusBarUtil.setFullScreen(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        EventBus.getDefault().register(this);
        setupViews();
    }

    private void setupViews() {
        // XFun2 handles two title buttons: the left one finishes the screen, and the right one
        // only hides the keyboard.
        activityCallTitle.setXFun2(new CustomTitleBar.XFun2() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                KeyboardUtil.hideKeyboard();

            }
        });
        activityCallTitle.setRightImageResource(R.mipmap.icon_search_contact);
        // The whole list is replaced on each keystroke, and this keeps the adapter from animating
        // items every time.
        activityContactsRecycler.getMultipleItemQuickAdapter().setAnimationEnable(false);

        searchContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows the stored contacts again with each model's type reset to 1, or
                // shows the empty-state item when none are stored. Any other text is searched at
                // once: typing "an" runs a search for "a" and then one for "an".
                if (TextUtils.isEmpty(editable.toString())) {
                    activityContactsClear.setVisibility(View.INVISIBLE);
                    if (localContacts.isEmpty()) {
                        showEmptyContacts();
                    } else {
                        for (ContactModel contactModel : localContacts) {
                            contactModel.setType(1);
                        }
                        activityContactsRecycler.getMultipleItemQuickAdapter().setList(localContacts);
                    }
                } else {
                    activityContactsClear.setVisibility(View.VISIBLE);
                    presenter.searchContacts(editable.toString(), localContacts);
                }
            }
        });
        //输入法监听
        keyboardWatcher = new KeyboardVisibilityHelper(this);
        keyboardWatcher.setOnKeyboardChangedListener(this::onKeyboardChanged);
    }

    /**
     * When the keyboard opens, the search bar is shown and focused, and the title's parent moves
     * up by the title's measured height. When it closes, the bar becomes GONE and the parent moves
     * back to 0.
     */
    private void onKeyboardChanged(boolean isKeyboardVisibility, int keyboardHeight) {
        if (isKeyboardVisibility) {
            searchParent.setVisibility(View.VISIBLE);
            searchContactEdit.requestFocus();
            ViewAnimUtils.animateTranslationY((View) activityCallTitle.getParent(), 0, -activityCallTitle.getMeasuredHeight(), 300);
        } else {
            searchParent.setVisibility(View.GONE);
            ViewAnimUtils.animateTranslationY((View) activityCallTitle.getParent(), -activityCallTitle.getMeasuredHeight(), 0, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested and contacts are reloaded on every resume, including the return
        // from another screen, unless the permission was denied and is still not granted.
        if (!contactsPermissionDenied || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            requestContactsPermission();
        }
    }

    /**
     * 权限请求,加载手机本地联系人.
     */
    private void requestContactsPermission() {
        // RxPermissions emits a single Boolean for this one permission, which is true only if it
        // is granted.
        new RxPermissions(this).request(
                new String[]{Manifest.permission.READ_CONTACTS}
        )
                .subscribe(this::onPermissionResult);
    }

    /**
     * If granted, the presenter loads contacts using this activity. If refused, the refusal is
     * recorded so onResume stops asking, and the empty state is shown.
     */
    private void onPermissionResult(Boolean permission) throws Exception {
        if (permission) {
            presenter.loadLocalContacts(MeetingLocalContactsWithControllerActivity.this);
        } else {
            contactsPermissionDenied = true;
            showEmptyContacts();
        }
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * A null or empty list shows the one-item empty state, which comes back here as a non-empty
     * list. Otherwise the contents are copied into localContacts and the adapter receives the
     * caller's list.
     */
    public void showContacts(List<ContactModel> contactModels) {
        if (contactModels == null || contactModels.isEmpty()) {
            showEmptyContacts();
        } else {
            if (localContacts != null) {
                localContacts.clear();
                localContacts.addAll(contactModels);
            }
            activityContactsRecycler.getMultipleItemQuickAdapter().setList(contactModels);
        }
    }

    /**
     * Shows search results without changing localContacts, so clearing the search restores the
     * full list.
     */
    public void showSearchResults(List<ContactModel> contactModels) {
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(contactModels);
    }

    /**
     * Builds a single ContactModel with type -1 and passes it through showContacts, so the list
     * then holds only that item.
     */
    private void showEmptyContacts() {
        ContactModel model = new ContactModel();
        model.setType(-1);
        List<ContactModel> contactModels = new ArrayList<>();
        contactModels.add(model);
        showContacts(contactModels);
    }

    /**
     * Hides the keyboard, then asks whether to invite the number in the event. Confirming calls
     * inviteUser with that phone, and declining hides the loading dialog.
     */
    @Subscribe
    public void inviteRegister(InviteRegisterEvent event) {
        KeyboardUtil.hideKeyboard(this);
        DeleteDialog.builder()
                .setTitle(getString(R.string.video_other_has_not_registered))
                .setListener(new DeleteDialog.DeleteListener() {
                    @Override
                    public void onFun(boolean isDelete) {
                        if (isDelete) {
                            presenter.inviteUser(event.getPhone());
                        } else {
                            hideLoading();
                        }
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "InviteRegister");

    }

    /**
     * Handles only events not marked as contacts, the opposite of the other contacts screen, so
     * each event triggers one status lookup when both screens are registered.
     */
    @Subscribe
    public void requestUserOnLineStatus(JCOnLineEvent onLineEvent) {
        KeyboardUtil.hideKeyboard(this);
        if (onLineEvent.isContact()) {
            return;
        }
        presenter.loadUserStatus(onLineEvent.getMobile());
    }

    /**
     * The room id is read from the intent on each call, and a state of 0 means offline. When both
     * are offline, the user is asked before inviting. Another user gets "mobile" with the phone
     * online, "both" with the TV online too, and otherwise "tv" (phone 0 and TV 1 gives "tv").
     * Outside the both-offline case, isSelf true always shows a toast and hides loading.
     */
    public void handleUserStatus(MeetingUserStatusModel userStatusModel) {
        String roomId = getIntent().getStringExtra("room_id");
        //手机和电视均离线
        if (userStatusModel.getMobileState() == 0 && userStatusModel.getTvState() == 0) {
            promptInviteOffline(userStatusModel.getMobile(), roomId);
        } else if (userStatusModel.getMobileState() != 0 && !userStatusModel.isSelf()) {
            if (userStatusModel.getTvState() == 0) {
                presenter.sendInvitation(userStatusModel.getMobile(), roomId, "mobile");
            } else {
                presenter.sendInvitation(userStatusModel.getMobile(), roomId, "both");
            }
        } else {
            if (userStatusModel.isSelf()) {
                showToast(getString(R.string.video_device_is_off_line));
                hideLoading();
            } else {
                presenter.sendInvitation(userStatusModel.getMobile(), roomId, "tv");
            }
        }
    }

    /**
     * Only a confirming answer sends a "mobile" invite, and it goes through
     * sendInvitationAfterCheck.
     */
    private void promptInviteOffline(String mobile, String roomId) {
        DeleteDialog
                .builder()
                .setTitle(getString(R.string.video_other_is_off_line_and_invite))
                .setListener(b -> inviteOffline(mobile, roomId, b))
                .build()
                .show(getSupportFragmentManager(), "InviteOnLine");

    }

    private void inviteOffline(String mobile, String roomId, boolean isInvite) {
        if (isInvite) {
            presenter.sendInvitationAfterCheck(mobile, roomId, "mobile");
        }
    }


    /**
     * Wired to the clear icon; emptying the text runs afterTextChanged, which restores the stored
     * list.
     */
    @OnClick
    public void onViewClicked() {
        searchContactEdit.setText("");
    }

    /**
     * Wired to the cancel text; it only hides the keyboard.
     */
    @OnClick
    public void onViewCancel() {
        KeyboardUtil.hideKeyboard(this);
    }


    /**
     * Removes the bus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
