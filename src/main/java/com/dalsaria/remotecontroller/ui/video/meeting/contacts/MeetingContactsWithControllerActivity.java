/*
 * Screen for inviting someone into the meeting room named by the "room_id" intent extra: it lists
 * contacts loaded by the presenter and lets the user type a number and search from the keyboard. A
 * number accepted by the search, or a bus event marked as a contact, makes the presenter look up
 * that person's phone and TV state. handleUserStatus maps a MeetingUserStatusModel to an invite
 * for the mobile, the TV or both, or to a confirm dialog. Showing the keyboard reveals the search
 * bar and slides the title bar up, and hiding it reverses both.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingUserStatusModel;
import com.dalsaria.remotecontroller.ui.video.recycler.MeetingContactRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.KeyboardVisibilityHelper;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.util.ViewAnimUtils;
import com.dalsaria.remotecontroller.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 呼叫界面 - 搜索号码
 */

public class MeetingContactsWithControllerActivity extends BaseActivity3 implements MeetingContactsView {

    @Inject
    MeetingContactsPresenter presenter;

    @BindView(R.id.activity_call_title)
    CustomTitleBar activityCallTitle;
    @BindView(R.id.search_parent)
    RelativeLayout searchParent;
    @BindView(R.id.activity_contacts_cancel)
    TextView cancelTv;
    @BindView(R.id.search_contact)
    EditText searchContact;
    @BindView(R.id.activity_contacts_recycler)
    MeetingContactRecyclerView activityContactsRecycler;
    @BindView(R.id.activity_contacts_clear)
    ImageView activityContactsClear;

    private KeyboardVisibilityHelper keyboardWatcher;

    private List<CallContactInfo> callContacts = new ArrayList<>();  //原始联系人数据，主要用于搜索还原.
    /**
     * Read from the "room_id" extra in setupViews, so it is null if the extra is absent; it is
     * forwarded to the local contacts screen and to every invite call.
     */
    private String roomId;

    /**
     * Order matters: injection must fill presenter and ButterKnife must bind the views before
     * presenter.bind and setupViews, which loads contacts and attaches listeners to those views.
     * The bus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.keepScreenOn(getWindow());
        setContentView(R.layout.activity_contacts_meeting);
        StatusBarUtil.setFullScreen(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        setupViews();
        EventBus.getDefault().register(this);
    }

    private void setupViews() {
        roomId = getIntent().getStringExtra("room_id");
        // XFun3 handles three title buttons: the left one finishes the screen, the right one opens
        // the local contacts screen, and the one beside it only hides the keyboard.
        activityCallTitle.setXFun3(new CustomTitleBar.XFun3() {
            @Override
            public void onClickRightLeft() {//搜索
                KeyboardUtil.hideKeyboard();

            }

            @Override
            public void onClickLeft() {//返回
                finish();
            }

            @Override
            public void onClickRight() {//联系人
                openLocalContacts();
            }
        });
        activityCallTitle.setRightLeftImgResource(R.mipmap.icon_search_contact);
        activityCallTitle.setRightImageResource(R.mipmap.icon_contact);
        // Runs once per creation and not in onResume, so the list is not reloaded when returning
        // from the local contacts screen.
        presenter.loadContacts();
        //搜索事件
        searchContact.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a lookup; other actions return false so
            // the EditText keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return searchPhone();
            }
            return false;
        });

        searchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing here never filters the list. Only clearing the text puts the saved full
                // list back over any search results, and INVISIBLE keeps the clear icon's space in
                // the layout.
                if (TextUtils.isEmpty(editable.toString())) {
                    activityContactsClear.setVisibility(View.INVISIBLE);
                    activityContactsRecycler.getMultipleItemQuickAdapter().setList(callContacts);
                } else {
                    activityContactsClear.setVisibility(View.VISIBLE);
                }
            }
        });

        //输入法监听
        keyboardWatcher = new KeyboardVisibilityHelper(this);
        // When the keyboard opens, the search bar is shown and focused, and the title's parent
        // slides from 0 to minus the title's measured height, e.g. 0 to -120 for a 120-pixel
        // title. When it closes, the bar becomes GONE and the parent slides from -120 back to 0.
        keyboardWatcher.setOnKeyboardChangedListener((isKeyboardVisibility, keyboardHeight) -> {
            if (isKeyboardVisibility) {
                searchParent.setVisibility(View.VISIBLE);
                searchContact.requestFocus();
                ViewAnimUtils.animateTranslationY((View) activityCallTitle.getParent(), 0, -activityCallTitle.getMeasuredHeight(), 300);
            } else {
                searchParent.setVisibility(View.GONE);
                ViewAnimUtils.animateTranslationY((View) activityCallTitle.getParent(), -activityCallTitle.getMeasuredHeight(), 0, 300);
            }
       
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Passes the same room id on, so invites made from the local contacts screen target the same
     * room.
     */
    private void openLocalContacts() {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        turnToNext(bundle, MeetingLocalContactsWithControllerActivity.class);
    }

    /**
     * 搜索电话
     */
    public boolean searchPhone() {
        // Always returns true, so the search action is consumed even when the number is rejected.
        // The keyboard is hidden in both cases, and only text accepted by isMobileNumber reaches
        // loadUserStatus.
        KeyboardUtil.hideKeyboard(this);
        String phone = searchContact.getText().toString();
        if (StringFormatUtils.isMobileNumber(phone)) {
            presenter.loadUserStatus(phone);
            return true;
        } else {
            showToast(getString(R.string.video_please_input_other_phone));
            return true;
        }
    }

    /**
     * Shows the base loading dialog with an empty message; handleUserStatus and inviteOffline call
     * hideLoading on the paths that send no invite.
     */
    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Replaces the adapter list without touching callContacts, so clearing the search box can
     * restore the full list.
     */
    public void showSearchResults(List<CallContactInfo> callContactInfos) {
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(callContactInfos);
    }

    /**
     * A null list keeps the previous contacts and only sets them on the adapter again. Otherwise
     * the contents are copied into callContacts, so later adds or removals on the caller's list do
     * not change the restore copy.
     */
    public void showContacts(List<CallContactInfo> callContactInfos) {
        if (callContactInfos != null) {
            callContacts.clear();
            callContacts.addAll(callContactInfos);
        }
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(callContacts);
    }

    /**
     * Only a true answer from the dialog sends an SMS invitation to the number; a false answer
     * does nothing.
     */
    public void promptInviteUnregistered(String mobile) {
        DeleteDialog
                .builder()
                .setTitle(getString(R.string.video_other_has_not_registered))
                .setListener(b -> inviteUnregistered(mobile, b))
                .build()
                .show(getSupportFragmentManager(), "InviteOnLine");
    }

    private void inviteUnregistered(String mobile, boolean isInvite) {
        if (isInvite) {
            presenter.inviteBySms(mobile);
        }
    }

    /**
     * Handles only events marked as contacts, while the local contacts screen handles the rest, so
     * when both screens are registered each event triggers one status lookup. The keyboard is
     * hidden for every event, including ignored ones.
     */
    @Subscribe
    public void requestUserOnLineStatus(JCOnLineEvent onLineEvent) {
        KeyboardUtil.hideKeyboard(this);
        if (!onLineEvent.isContact()) {
            return;
        }
        presenter.loadUserStatus(onLineEvent.getMobile());
    }

    /**
     * A state of 0 means offline. When both are offline, the user is asked before inviting. For
     * another user whose phone is online, the invite is "mobile", or "both" when the TV is online
     * too (mobile 1 and TV 1 gives "both"). Every other case gets "tv", except isSelf true with
     * the TV at 0, which shows a toast and hides loading.
     */
    public void handleUserStatus(MeetingUserStatusModel userStatusModel) {
        //手机和电视均离线
        if (userStatusModel.getMobileState() == 0
                && userStatusModel.getTvState() == 0) {
            promptInviteOffline(userStatusModel.getMobile(), roomId);
        } else if (userStatusModel.getMobileState() != 0 && !userStatusModel.isSelf()) {
            if (userStatusModel.getTvState() == 0) {
                presenter.inviteByMobile(userStatusModel.getMobile(), roomId, "mobile");
            } else {
                presenter.inviteByMobile(userStatusModel.getMobile(), roomId, "both");
            }
        } else {
            if (userStatusModel.isSelf() && userStatusModel.getTvState() == 0) {//邀请自己的，必须保证在线.
                showToast(getString(R.string.video_device_off_line_invite_after_online));
                hideLoading();
            } else {
                presenter.inviteByMobile(userStatusModel.getMobile(), roomId, "tv");
            }
        }
    }

    /**
     * Confirming sends a "mobile" invite through inviteWithCheck; declining hides the loading
     * dialog.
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
            presenter.inviteWithCheck(mobile, roomId, "mobile");
        } else {
            hideLoading();
        }
    }


    /**
     * Wired to the clear icon by the view binding; emptying the text runs afterTextChanged, which
     * hides the icon and restores the full list.
     */
    @OnClick
    public void onViewClicked() {
        searchContact.setText("");
    }

    /**
     * Wired to the cancel text by the view binding; it only hides the keyboard.
     */
    @OnClick
    public void onViewCancel() {
        KeyboardUtil.hideKeyboard(this);
    }


    /**
     * Removes the bus registration made in onCreate, so events stop reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
