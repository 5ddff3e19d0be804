/*
 * Shows the list of recent calls. The presenter loads the call log and calls back showRecords,
 * which copies the rows into records and toggles the empty-state text. A CallEvent from EventBus
 * only marks a refresh as pending, and the reload runs one second into the next onResume. Loading
 * indicators are delegated to the host activity, and each resume is reported to the host when it
 * implements RecordFragmentListener.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CallEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallRecordModel;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.status.StatusProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.video.recycler.CallRecordRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc: 最近呼叫列表
 */
public class RecordFragment extends BaseFragment implements StatusProvider, LocalContactsView {

    @Inject
    RecordPresenter presenter;

    @BindView(R.id.activity_contacts_recycler)
    CallRecordRecyclerView activityContactsRecycler;
    @BindView(R.id.no_record)
    TextView noRecordTv;
    /**
     * Last non-null record list received. onResume checks whether it is empty to decide on the
     * first load.
     */
    private List<CallRecordModel> records = new ArrayList<>();
    /**
     * Set by requestRefreshRecord and cleared in onResume when the delayed reload is scheduled.
     */
    private boolean refreshPending = false;
    private RecordFragmentListener listener;

    /**
     * Values go into the arguments bundle so they survive fragment recreation. getData and
     * isShowRedDot read them back.
     */
    public static RecordFragment newInstance(String data, boolean showRedDot) {

        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putBoolean("showRedDot", showRedDot);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_call_record, container, false);
        // Injection precedes presenter.bind, and views are bound against the freshly inflated
        // layout before it is returned.
        getViewerComponent().inject(this);
        ButterKnife.bind(this, view);
        presenter.bind(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so CallEvents are received
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    public void hideLoading() {
        // A detached fragment has no activity, and the call becomes a no-op. Otherwise the host is
        // cast to ContactsWithControllerActivity, so the fragment must be hosted there.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((ContactsWithControllerActivity) activity).hideLoading();
        }
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((ContactsWithControllerActivity) activity).showLoading();
        }
    }

    public void showRecords(List<CallRecordModel> records) {
        // A null list keeps the previous records, but the adapter is still reset to them.
        if (records != null) {
            RecordFragment.this.records.clear();
            RecordFragment.this.records.addAll(records);
        }
        if (activityContactsRecycler != null) {
            activityContactsRecycler.getMultipleItemQuickAdapter().setList(RecordFragment.this.records);
            activityContactsRecycler.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
        // The empty-state text follows the adapter's data, which is the list that was just set.
        if (activityContactsRecycler.getMultipleItemQuickAdapter().getData().isEmpty()) {
            noRecordTv.setVisibility(View.VISIBLE);
        } else {
            noRecordTv.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void requestRefreshRecord(CallEvent event) {
        // Only records the request; the actual reload waits for the next onResume.
        refreshPending = true;
    }

    @Override
    public String getData() {
        // Without an arguments bundle this returns an empty string. isShowRedDot returns false in
        // the same case.
        return getArguments() != null ? getArguments().getString("data") : "";
    }

    @Override
    public boolean isShowRedDot() {
        return getArguments() != null && getArguments().getBoolean("showRedDot");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves it null, and resumes then notify
        // nobody.
        if (context instanceof RecordFragmentListener) {
            listener = (RecordFragmentListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onEvent("mobile_call_page");
        if (listener != null) {
            listener.onRecordResumed();
        }
        // A pending refresh is cleared first and reloads 1000 ms later on the recycler's handler.
        // Without one, the log is loaded only while records is still empty, so returning to a
        // filled list does not reload it.
        if (refreshPending) {
            refreshPending = false;
            activityContactsRecycler.postDelayed(this::reloadRecords, 1000L);
        } else if (records.isEmpty()) {
            presenter.loadCallLog();
        }
    }

    private void reloadRecords() {
        presenter.loadCallLog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Host callback used in onResume, after the page event is tracked.
     */
    public interface RecordFragmentListener {

        void onRecordResumed();
    }
}
