/*
 * Screen listing meetings, with actions to create, join or book one, plus an ad banner. onCreate
 * injects, binds views, hands itself to the presenter and starts the combined load of page 1 and
 * the ad. Later pages come from the load-more callback, driven by currentPage and by totalPages,
 * which the presenter sets from each response. Item clicks, list refreshes and profile events
 * arrive over EventBus, registered at the end of onCreate and unregistered in onDestroy. The
 * presenter edits the list returned by getMeetings and hands it back to showMeetings.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.DBInfoEvent;
import com.dalsaria.remotecontroller.event.UpdateDBInfoEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.recycler.MeetingRecyclerView;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.widget.AdImageView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.core.content.ContextCompat;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeetingMainActivity extends BaseActivity implements MeetingView, CustomTitleBar.XFun1 {

    @Inject
    MeetingPresenterImpl presenter;
    @BindView(R.id.activity_meeting_main_refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.activity_meeting_main_recycler)
    MeetingRecyclerView meetingRecyclerView;
    @BindView(R.id.activity_meeting_title)
    CustomTitleBar activityMeetingTitle;
    @BindView(R.id.activity_contacts_adImg)
    AdImageView adImageView;

    /**
     * One-based page most recently requested. refreshData resets it to 1 when the list is rebuilt.
     */
    private int currentPage = 1;
    /**
     * Server page count written through setTotalPages. Until the first response arrives, the
     * starting value of 1 makes load-more stop at once.
     */
    private int totalPages = 1;

    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, MeetingMainActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_main);
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        // Injection must come before presenter.bind, because presenter is null until then.
        // ButterKnife.bind fills the @BindView fields that are used afterwards.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);

        presenter.bind(this);
        activityMeetingTitle.setXFun1(this);
        // Loads page 1 together with the ad. The presenter sets totalPages and fills the list.
        presenter.loadMeetingsWithAd(currentPage);
        requestPermissions();

        // Pull-to-refresh is off and onRefresh is empty, so only load-more is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The footer is closed after 1.5 seconds whether or not the page request has
                // finished.
                refreshLayout.postDelayed(() -> refreshLayout.finishLoadmore(), 1500);
                // With totalPages 3, loads at currentPage 1 and 2 request pages 2 and 3. At
                // currentPage 3 the test 4 > 3 disables load-more instead of making a request.
                if (currentPage + 1 > totalPages) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.closeHeaderOrFooter();
                } else {
                    currentPage = currentPage + 1;
                    presenter.loadMeetings(currentPage);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Registration comes last, so event handlers can rely on the injected presenter and the
        // bound views.
        EventBus.getDefault().register(this);
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    /**
     * Returns the list the adapter reports as its data. The presenter clears and appends to this
     * same list before passing it back to showMeetings.
     */
    public List<MeetingModel> getMeetings() {
        return meetingRecyclerView.getMultipleItemQuickAdapter().getData();
    }

    public void showMeetings(List<MeetingModel> meetings) {
        meetingRecyclerView.getMultipleItemQuickAdapter().setList(meetings);
    }

    @Subscribe
    public void refreshData(UpdateMeetingModel model) {
        currentPage = 1;
        refreshLayout.setEnableLoadmore(true);
        presenter.loadMeetings(currentPage);
    }

    public void setTotalPages(int pages) {
        totalPages = pages;
    }

    public void enterRoom(MeetingJoinModel model, String roomID, String roomPW) {
        // Resets three stored video preferences to true before each room entry.
        SpUtils.putDefaultBoolean("key_video_sound", true);
        SpUtils.putDefaultBoolean("key_video_audio", true);
        SpUtils.putDefaultBoolean("key_video_video", true);

        Bundle bundle = new Bundle();
        // The room receives the channel and password used for joining, plus the voice and holder
        // fields from the join result.
        bundle.putString("room_id", roomID);
        bundle.putInt("room_voice_status", model.getIsCloseVoice());
        bundle.putString("room_holder", model.getIsGroupHolder());
        bundle.putString("room_pw", roomPW);
        RoomActivity.start(this, bundle);
    }

    public void openUserInfo() {
        turnToNext(VideoUserInfoWithControllerActivity.class);
    }

    public void showAd(AdModel adModel) {
        // Leaves the banner unchanged when there is no ad or its image URL is empty.
        if (adModel == null || TextUtils.isEmpty(adModel.getImageUrl())) {
            return;
        }

        adImageView.setAdModel(adModel);
    }

    @Subscribe
    public void clickAction(MeetingModel meetingModel) {
        // Rapid repeated clicks are dropped before any navigation or request.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        switch (meetingModel.getItemType()) {
            case 0:
                presenter.createMeeting();
                break;
            case 1:
                turnToNext(JoinActivity.class);
                break;
            case 2:
                turnToNext(BookActivity.class);
                break;
            case 4:
                presenter.joinMeeting(meetingModel.getChannel().getChannelNo(), meetingModel.getChannel().getPassword());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void toDbInfo(DBInfoEvent event) {
        // Passes the stored token, or an empty string if none is saved. The user info screen opens
        // only when the presenter's profile request succeeds.
        String token = SpUtils.getDefaultString("token", "");
        presenter.loadUserData(token);
    }

    @Subscribe
    public void updateUserInfo(UpdateDBInfoEvent event) {
        // Only position 0 of the list is redrawn after a profile update.
        meetingRecyclerView.getMultipleItemQuickAdapter().notifyItemChanged(0);
    }


    private void requestPermissions() {
        // Camera and microphone are requested together. The activity closes unless both are
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        finish();
                    }
                });
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Unregisters only when the activity is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
