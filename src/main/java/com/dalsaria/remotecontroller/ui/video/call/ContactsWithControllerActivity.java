/*
 * Hosts a call-log tab and a contacts tab in a ViewPager with custom tab views, remembers the
 * selected tab in shared preferences, and shows an ad plus the loading dialog for its fragments. A
 * JCOnLineEvent from the contacts tab makes ContactsCallPresenter check the callee's online
 * status. handleOnLineStatus then calls the user's own TV, calls the other user's TV or mobile
 * (offering a chooser when both are online), or records a recall and opens CallActivity. makeCall
 * places the call through JuphoonManager, notifies the callee through the presenter and posts a
 * sticky DbIdEvent. Tab red dots follow fragment callbacks and presenter updates, and time on
 * screen is reported in seconds when the activity is destroyed.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CallActivityDestroyEvent;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.event.JCOnLineEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.status.StatusProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.manage.SelectCallDialog;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.widget.AdImageView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsWithControllerActivity extends BaseActivity3 implements ContactsFragment.OnContactsImportListener, RecordFragment.RecordFragmentListener, CallActivityView {
    private final String TAG = ContactsWithControllerActivity.class.getSimpleName();
    @BindView(R.id.userInfoImg)
    ImageView userInfoImg;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.close_img)
    ImageView closeImg;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Injected in onCreate before presenter.bind.
     */
    ContactsCallPresenter presenter;

    @BindView(R.id.ad_image)
    AdImageView adImageView;

    /**
     * After initTabs this holds the red dot of the last tab built.
     */
    private AppCompatImageView redDotView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactsWithControllerActivity.class));
    }

    /**
     * Set in onCreate and used in onDestroy to report time on screen.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Injection and view binding must happen before the presenter is bound and the tabs are
        // built, which use both.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        initTabs();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        startTime = System.currentTimeMillis();
    }

    private void initTabs() {
        closeImg.setOnClickListener(this::onCloseClick);
        userInfoImg.setOnClickListener(this::onUserInfoClick);
        // List order fixes tab positions: 0 is the call log and 1 is contacts. updateTabRedDot and
        // requestCallActivityStatus rely on these positions. The call-log red dot flag defaults to
        // false, and the contacts flag to true.
        List<Fragment> fragments = new ArrayList<Fragment>() {
            {
                //通话记录
                add(RecordFragment.newInstance(getString(R.string.video_call_log), SpUtils.getDefaultBoolean("key_has_read_missed_calls", false)));
                //电视好友
                add(ContactsFragment.newInstance(getString(R.string.video_friend), SpUtils.getDefaultBoolean("key_has_synced_contact_list", true)));
            }
        };
        // Behavior 1 resumes only the visible fragment, so each tab's onResume runs when that tab
        // is shown.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager(), 1) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Every fragment in the list must implement StatusProvider, since its title comes
                // from getData.
                return ((StatusProvider) fragments.get(position)).getData();
            }

        });
        tabLayout.setupWithViewPager(viewPager);
        // Falls back to the call-log tab when no tab has been saved.
        int currentTab = SpUtils.getDefaultInt("key_call_contact_tab", 0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom layout replaces the default tab view, so the title is set by hand
                // further down.
                tab.setCustomView(R.layout.layout_item_tab_view);

                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_content);
                //字体加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                View indicatorView = tab.getCustomView().findViewById(R.id.tab_indicator);
                // The indicator height is forced to 4 dp.
                indicatorView.getLayoutParams().height = DisplayUtils.dpToPx(4.0F);
                indicatorView.setBackgroundResource(R.drawable.drawable_indicator);
                // Selected tab: 16 sp dark text with a visible indicator. The others get 15 sp
                // grey text with a hidden indicator; the listener below uses the same styles.
                if (i == currentTab) {
                    tab.select();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_011227));
                    indicatorView.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                } else {// 应用自定义布局后重新赋值
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_82869C));
                    indicatorView.findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
                }
                /**
                 *  直接赋值显示
                 *  此处isShowRedDot()=true才显示小红点
                 */

                StatusProvider fragment = (StatusProvider) fragments.get(i);
                textView.setText(fragment.getData());

                redDotView = tab.getCustomView().findViewById(R.id.item_tab_title_red_dot);
                redDotView.setVisibility(fragment.isShowRedDot() ? View.VISIBLE : View.GONE);
            }
        }
        // No animation, so the saved page is shown at once.
        viewPager.setCurrentItem(currentTab, false);
        // Added after the first selection, so setting up the tabs does not save the tab again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                AppCompatTextView tab_content = (AppCompatTextView) tab.getCustomView().findViewById(R.id.tab_content);
                tab_content.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_011227));
                tab_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                // The saved position is read back by requestCallActivityStatus and
                // hideCurrentTabRedDot.
                SpUtils.putDefaultInt("key_call_contact_tab", tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
                try {
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    AppCompatTextView tab_content = (AppCompatTextView) tab.getCustomView().findViewById(R.id.tab_content);
                    tab_content.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_82869C));
                    tab_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        // The ad result comes back through showAd.
        presenter.loadAd();
    }

    private void onCloseClick(View v) {

        KeyboardUtil.hideKeyboard();
        finish();
    }

    private void onUserInfoClick(View view) {
        turnToNext(VideoUserInfoWithControllerActivity.class);
    }

    @Subscribe
    public void requestUserOnLineStatus(JCOnLineEvent jcOnLineEvent) {
        // The keyboard is hidden for any such event, even one ignored below.
        KeyboardUtil.hideKeyboard(getActivity());
        if (!jcOnLineEvent.isContact()) {
            return;
        }
        presenter.checkOnlineStatus(jcOnLineEvent.getDbId(), jcOnLineEvent.getMobile());
    }

    @Subscribe
    public void requestCallActivityStatus(CallActivityDestroyEvent event) {
        // Missed calls are reloaded only when the saved tab is not the call log.
        if (SpUtils.getDefaultInt("key_call_contact_tab", 0) != 0) {
            presenter.loadMissedCalls(false);
        }
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }

    public void showAd(AdModel adModel) {

        // With no ad or an empty image URL, the ad view is left unchanged.
        if (adModel == null) {
            return;
        }
        if (TextUtils.isEmpty(adModel.getImageUrl())) {
            return;
        }
        adImageView.setAdModel(adModel);
    }

    public void handleOnLineStatus(DBCallOnLineStatus status) {
        // The current user is read from the JSON stored under key_call_user.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        // A callee other than the user who has set the refuse-strangers flag to 1 gets only a
        // toast.
        if (status.getSwitch_refuse_stranger() == 1 &&
                !NullSafeUtils.equalsSafe(callUserInfo.getDbId(), status.getDbId())) {
            showToast(getString(R.string.video_other_opened_disturb_mode));
        } else {
            // 判断是否是自己
            if (NullSafeUtils.equalsSafe(callUserInfo.getDbId(), status.getDbId())) {
                //自己的TV没有开机
                if (status.getTv_state() != 1) {
                    showToast(getString(R.string.video_device_off_line_call_latter));
                } else {
                    // Calling one's own TV uses the user's id with the "_tv" suffix.
                    makeCall(callUserInfo.getDbId() + "_tv");
                }
            } else {
                /*拨打另一个人的电话*/
                if (status.getMobile_state() == 1 && status.getTv_state() == 1) {
                    // Example: for callee id 42 the chooser offers "42_tv" and "42_mobile", and
                    // the chosen id goes to makeCall.
                    ArrayList<String> calls = new ArrayList<String>() {
                        {
                            add(status.getDbId() + "_tv");
                            add(status.getDbId() + "_mobile");
                        }
                    };
                    SelectCallDialog selectCallDialog = new SelectCallDialog();
                    selectCallDialog.setIds(calls);
                    selectCallDialog.setListener(this::onCallSelected);
                    selectCallDialog.show(getSupportFragmentManager(), "CallSelector");
                } else if (status.getTv_state() == 1) {
                    makeCall(status.getDbId() + "_tv");
                } else if (status.getMobile_state() == 1) {
                    makeCall(status.getDbId() + "_mobile");
                } else {
                    // With both devices offline, a recall is recorded and the call screen opens
                    // with an empty second argument.
                    presenter.markRecall(status.getMobile(), status.getDbId());
                    CallActivity.startCall(this, status.getDbId(), "", status.getMobile());
                }
            }
        }
    }

    private void onCallSelected(String id) {
        makeCall(id);
    }

    public void showRedDot(boolean isShowRedDot) {
        //展示小红点
        redDotLocked = true;
        updateTabRedDot(isShowRedDot);
    }

    private void makeCall(String id) {
        // If the call cannot be started, a toast shows and no DbIdEvent is posted.
        if (!JuphoonManager.getInstance().getCall().call(id, true, null)) {
            Toast.makeText(this, getString(R.string.video_call_failed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
                // Removes the device suffix to get the callee id, e.g. "42_tv" becomes "42".
                String sendOtherDbId = id.replace("_tv", "").replace("_mobile", "");
                // No message is sent when calling one's own TV.
                if (!NullSafeUtils.equalsSafe(callUserInfo.getDbId(), sendOtherDbId)) {
                    presenter.sendMessage(sendOtherDbId, JuphoonManager.getInstance().getCall().getActiveCallItem().getServerCallId(), true);
                }
            } catch (Exception e) {
            }
            // Sticky, so a subscriber that registers later still receives the called id.
            EventBus.getDefault().postSticky(new DbIdEvent(id));
        }

    }

    @Override
    public void onRecordResumed() {
        hideCurrentTabRedDot();
        // Writes false under the key that initTabs uses for the call-log tab's red dot.
        SpUtils.putDefaultBoolean("key_has_read_missed_calls", false);
    }

    @Override
    public void onImport() {
        hideCurrentTabRedDot();
    }

    /**
     * While true, hideCurrentTabRedDot does nothing.
     */
    private boolean redDotLocked = false;

    private void hideCurrentTabRedDot() {
        if (!redDotLocked) {
            // Uses the saved tab index, not the pager's current item.
            Tab tab = tabLayout.getTabAt(SpUtils.getDefaultInt("key_call_contact_tab", 0));
            if (tab != null && tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.item_tab_title_red_dot) != null)
                tab.getCustomView().findViewById(R.id.item_tab_title_red_dot).setVisibility(View.GONE);
        }
    }

    private void updateTabRedDot(boolean show) {
        // Always targets tab 0, the call log.
        Tab tab = tabLayout.getTabAt(0);
        if (tab != null && tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.item_tab_title_red_dot) != null) {

            tab.getCustomView().findViewById(R.id.item_tab_title_red_dot).setVisibility(show ? View.VISIBLE : View.GONE);
            redDotLocked = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Integer division gives whole seconds, e.g. 125400 ms becomes 125.
        long mis = (System.currentTimeMillis() - startTime) / 1000;
        int r = Math.round(mis);
        AnalyticsTracker.getInstance().trackDuration(String.valueOf(r));
    }
}
