/*
 * Shows the contacts tab as a paged list filled by a ContactsPresenter, which calls back into
 * showContacts and setTotalPages. When resumed with an empty list, it first shows the first page
 * cached as JSON in shared preferences and then reloads it; pulling up asks for the next page
 * until totalPages is reached. A tap on a contact posts a JCOnLineEvent over EventBus for the
 * hosting activity to place the call, and an invite sends an SMS through the presenter. Importing
 * asks once for the contacts permission and then loads local contacts. EventBus registration spans
 * onViewCreated to onDestroyView, and an UploadContactsEvent reloads page 1.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.event.UploadContactsEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallContactInfo;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.status.StatusProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.dialog.ConfirmDialog;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.recycler.ContactRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsFragment extends BaseFragment implements StatusProvider, ContactsViewContract, ContactRecyclerView.ContactClickListener {

    @BindView(R.id.activity_contacts_recycler)
    ContactRecyclerView activityContactsRecycler;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Filled by the injection in onCreateView; it is null until then.
     */
    ContactsPresenter presenter;

    /**
     * Set in onAttach only when the host implements OnContactsImportListener.
     */
    private OnContactsImportListener importListener;

    /**
     * 1-based index of the last requested page. Only page 1 is written to the cache, and a
     * permission grant or an upload event resets it to 1.
     */
    private int page = 1;

    /**
     * Starts at 1, so load-more stops with a "no more data" toast until the presenter reports more
     * pages through setTotalPages.
     */
    private int totalPages = 1;

    /**
     * The title is stored under "data" and read back by getData; the red dot flag is stored under
     * "showRedDot" and read back by isShowRedDot.
     */
    public static ContactsFragment newInstance(String data, boolean isShowRedDot) {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putBoolean("showRedDot", isShowRedDot);
        contactsFragment.setArguments(bundle);
        return contactsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact, container, false);
        // Injection must come before presenter.bind, or presenter would still be null.
        getViewerComponent().inject(this);
        ButterKnife.bind(this, contentView);
        presenter.bind(this);
        activityContactsRecycler.setOnItemClickActionListener(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomRefreshView headerView = new CustomRefreshView(getContext());
        headerView.setArrowResource(R.mipmap.icon_arrow);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5D606A));
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new com.lcodecore.tkrefreshlayout.a.b_2(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            // pull down: only ends the refresh animation
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // The 1500 ms delay keeps the header animation visible before it closes.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finishRefresh(refreshLayout);
                    }
                }, 1500);

            }

            // pull up: loads the next page
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The footer animation closes after 1000 ms, whether or not a page is requested
                // below.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
                // Example: with page 2 and totalPages 2, 3 > 2, so the toast shows and page stays
                // 2.
                if (page + 1 > totalPages) {
                    com.blankj.utilcode.util.ToastUtils.showShort(DisplayUtils.getString(R.string.no_more_data));
                    return;
                }
                // The page is incremented before loading, so showContacts sees a page other than 1
                // and leaves the cached first page alone.
                page++;
                presenter.loadContacts(page);
            }
        });
        // Registration is tied to the view's lifetime and undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private static void finishRefresh(TwinklingRefreshLayout refreshLayout) {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        //手机好友
        AnalyticsTracker.getInstance().trackEvent("mobile_friends_page");
        // Only an empty adapter triggers loading, so coming back to the tab keeps the list already
        // shown.
        if (getContacts().isEmpty()) {
            //加载用户缓存信息
            String jsonData = SpUtils.getDefaultString("key_call_contact", "");
            // An empty JSON array counts as no cache and goes straight to a network load.
            if (!TextUtils.isEmpty(jsonData) && !"[]".equals(jsonData)) {
                showContacts(GsonProvider.getAdaptedGson()
                        .fromJson(jsonData, new TypeToken<List<CallContactInfo>>() {
                        }.getType()));
                // The cached list is shown at once, then the page is fetched 500 ms later to
                // replace it.
                refreshLayout.postDelayed(() -> loadFirstPage(), 500);
            } else {
                presenter.loadContacts(page);
            }
        }
    }

    private void loadFirstPage() {
        // Loads the current value of page, which is 1 on the first resume.
        presenter.loadContacts(page);
    }

    public void showLoading() {
        FragmentActivity frameActivity = this.getActivity();
        // The host must be a ContactsWithControllerActivity; the cast fails under any other
        // activity, and nothing happens when the fragment is detached.
        if (frameActivity != null)
            ((ContactsWithControllerActivity) frameActivity).showLoading();
    }

    public void hideLoading() {
        FragmentActivity frameActivity = this.getActivity();
        if (frameActivity != null)
            ((ContactsWithControllerActivity) frameActivity).hideLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnContactsImportListener) {
            importListener = (OnContactsImportListener) context;
        }
    }

    /**
     * A count of 0 shows the "none imported" text; otherwise the count is formatted into the
     * message as a string. Confirming opens the local contacts screen.
     */
    public void showImportCount(int count) {
        ConfirmDialog.builder()
                .setContent(count == 0 ? getString(R.string.video_import_none) : String.format(getString(R.string.video_import_count), "" + count))
                .setConfirm(getString(R.string.video_invitation))
                .setListener(this::openLocalContacts)
                .build()
                .show(getChildFragmentManager(), "ImportCount");
    }

    private void openLocalContacts(boolean confirm) {
        if (confirm) {
            FragmentActivity frameActivity1 = this.getActivity();
            if (frameActivity1 != null)
                ((BaseActivity) frameActivity1).turnToNext(LocalContactsWithControllerActivity.class);
        }
    }

    public void showContacts(List<CallContactInfo> dataBeanList) {
        // Only page 1 is cached under key_call_contact, and onResume reads that cache back.
        if (page == 1) {
            SpUtils.putDefaultString("key_call_contact", GsonProvider.getAdaptedGson().toJson(dataBeanList));
        }
        activityContactsRecycler.getMultipleItemQuickAdapter().setList(dataBeanList);
        activityContactsRecycler.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<CallContactInfo> getContacts() {
        // The adapter's own data list is the source of truth; onResume checks it for emptiness.
        return activityContactsRecycler.getMultipleItemQuickAdapter().getData();
    }

    @Override
    public void onInviteContact(CallContactInfo dataBean) {
        // The dialog text is built from the contact's remark; confirming sends an invitation SMS
        // to the contact's number.
        DeleteDialog.builder()
                .setContent(String.format(getString(R.string.video_invite_register_again), dataBean.getRemark()))
                .setListener(ok -> onInviteConfirmed(dataBean, ok))
                .setConfirm(getString(R.string.invite))
                .build().show(getChildFragmentManager(), "InviteOnLine");
    }

    private void onInviteConfirmed(CallContactInfo dataBean, boolean ok) {
        if (ok) {
            presenter.inviteBySms(dataBean.getNumber());
        }
    }


    @Override
    public void onCallContact(CallContactInfo dataBean) {
        // Any exception while tracking or building the event is only logged, so the tap then does
        // nothing.
        try {
            AnalyticsTracker.getInstance().trackEvent(getTrackingKey(dataBean));
            // The first argument marks the event as a contact call; the activity ignores events
            // without this flag before checking the online status.
            EventBus.getDefault().post(new JCOnLineEvent(true, dataBean.getFriend().getDbId(), dataBean.getFriend().getMobile()));
        } catch (Exception e) {
            DebugLog.log(e.getMessage());
        }
    }

    private String getTrackingKey(CallContactInfo contactInfo) {
        // Example: type 3 with isRegister 0 gives "mobile_my"; type 3 with isRegister 1, or any
        // other type, gives "mobile_contacts".
        return contactInfo.getType() == 3 && contactInfo.getIsRegister() != 1 ? "mobile_my" : "mobile_contacts";
    }

    @Override
    public void onImportContact() {
        // Clearing this flag hides the contacts tab's red dot the next time the host builds its
        // tabs.
        SpUtils.putDefaultBoolean("key_has_synced_contact_list", false);
        AnalyticsTracker.getInstance().trackEvent("mobile_call_import");
        activityContactsRecycler.refreshItem();
        // Lets the host hide the red dot on the current tab right away.
        importListener.onImport();
        // Defaults to true, so the first import asks for the permission; after a grant the flag is
        // false and later imports open the local contacts screen directly.
        if (SpUtils.getDefaultBoolean("key_import_contact", true)) {
            new RxPermissions(this).request(new String[]{Manifest.permission.READ_CONTACTS})
                    .subscribe(this::onPermissionResult);
        } else {
            FragmentActivity frameActivity = this.getActivity();
            if (frameActivity != null)
                ((BaseActivity) frameActivity).turnToNext(LocalContactsWithControllerActivity.class);
        }
    }

    /**
     * Declared to throw because it serves as an RxJava consumer for the permission result.
     */
    private void onPermissionResult(Boolean permission) throws Exception {
        if (permission) {
            SpUtils.putDefaultBoolean("key_import_contact", false);
            // Reset to 1 so the list that comes back is cached as the first page.
            page = 1;
            presenter.loadLocalContacts();
        } else {
            showToast(getString(R.string.request_permission));
        }
    }

    @Subscribe
    public void requestNewContacts(UploadContactsEvent uploadContactsEvent) {
        // Any upload event restarts paging from the first page.
        page = 1;
        presenter.loadContacts(page);
    }

    /**
     * The contacts page's title from the back end names this tab (read back by getData).
     */
    public void setTitle(String title) {
        // Changes the tab's title argument, which getData returns to the host's pager; a null
        // title or missing arguments leave it unchanged.
        if (getArguments() != null && title != null) {
            getArguments().putString("data", title);
        }
    }

    /**
     * The back end's summary of a contacts upload is shown as a message.
     */
    public void setSummary(String summary) {
        if (summary != null) {
            showToast(summary);
        }
    }

    @Override
    public String getData() {
        // Relies on the arguments set by newInstance.
        return getArguments().getString("data");
    }

    @Override
    public boolean isShowRedDot() {
        return getArguments().getBoolean("showRedDot");
    }

    public interface OnContactsImportListener {
        void onImport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
