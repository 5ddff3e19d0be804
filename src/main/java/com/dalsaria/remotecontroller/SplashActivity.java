/*
 * Runs the launch screen: on the first launch it shows a four-page guide pager whose last page has
 * a login button, and on later launches it sets no layout and starts a one-second polling timer
 * that opens MainActivity once its gates pass. In both cases onCreate fetches the user protocol,
 * compares it with the copy in shared preferences and shows a privacy dialog when the server copy
 * is newer or was never agreed. The network callback, the timer and the EventBus handlers share
 * the flags requestingPrivacy, needPrivacyClick and privacyClicked. Leaving happens through
 * enterMainActivity, called from the timer or from an EnterEvent.
 */
package com.dalsaria.remotecontroller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.bean.ImageModel;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.PrivacyConfirmEvent;
import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.event.EnterEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.privacy.PrivacyDialogFragment;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.animation.FrameAnimator;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity {
    private List<View> welcomeViews = new ArrayList<View>();
    private List<ImageModel> welcomeImages = new ArrayList<ImageModel>();
    private ViewPager viewPager;
    private ImageView indicatorFirst, indicatorSecond, indicatorThird, indicatorFourth;
    /**
     * Index of the guide page last recorded by onPageSelected; page 3 compares against it before
     * updating, so its animation starts only when arriving from another page.
     */
    private int currentPage = 0;
    FrameAnimator.FrameAnimation animationController;
    /**
     * Wall-clock time when the timer started; the 2-second minimum and the 10-second request cap
     * are both measured from it.
     */
    private long startTime = 0l;
    /**
     * Set from the protocol result: true when the user must confirm the privacy dialog before the
     * timer may leave.
     */
    private boolean needPrivacyClick = false;
    /**
     * Set by PrivacyConfirmEvent; together with needPrivacyClick it forms the timer's first gate,
     * which has no time limit.
     */
    private boolean privacyClicked = false;
    private PrivacyDialogFragment privacyDialog;
    /**
     * Read once in onCreate; onDestroy also uses it to decide whether guide resources need
     * releasing.
     */
    private boolean firstLaunch;
    private AppConfigApi appConfigApi;
    /**
     * True while the protocol request is in flight; cleared both inside the map step and in
     * doFinally, so an error or disposal also clears it.
     */
    private boolean requestingPrivacy = false;
    private CountDownTimer splashTimer;
    /**
     * Held so onDestroy can dispose the protocol subscription and keep its callbacks from acting
     * on a finished activity.
     */
    private Disposable protocolDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a fresh install takes the guide branch; in this code only the login
        // button on page 3 writes false.
        firstLaunch = SpUtils.getDefaultBoolean("launch_first", true);

        // 进行启动界面相关设置
        if (firstLaunch) {
            // The no-title request is skipped on API 23 exactly; on every other level it is made
            // before setContentView, as the framework requires for window features.
            if (Build.VERSION_CODES.M != Build.VERSION.SDK_INT) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);
            StatusBarUtil.setupStatusBar(this);
            initIndicators();
        } else {
            // Later launches set no content view and go straight to the timer, which decides when
            // to open MainActivity.
            startSplashTimer();
        }
        appConfigApi = new SettingsInteractor();
        // Set before subscribing so the timer treats the request as in flight from the start.
        requestingPrivacy = true;
        // Maps the server protocol to a Boolean meaning the privacy dialog must be shown;
        // doFinally clears requestingPrivacy whether the stream completes, fails or is disposed.
        appConfigApi.getUserProtocol().compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain()).map(new Function<UserProtocolModel, Boolean>() {
            @Override
            public Boolean apply(UserProtocolModel userProtocolModel) throws Exception {
                String localProtocol= SpUtils.getDefaultString("key_user_protocol","");
                requestingPrivacy = false;
                // The local copy counts only if it exists and the agreement flag is set; otherwise
                // the server copy is stored and the dialog is required.
                if(!TextUtils.isEmpty(localProtocol)&&SpUtils.getDefaultBoolean("key_agree_protocol", false)){
                    UserProtocolModel localProtocolModel= GsonProvider.getAdaptedGson().fromJson(localProtocol,UserProtocolModel.class);
                    // Example: local verCode 3 against server 3 keeps the local copy, refreshes
                    // its three help links from the server and returns false; server 4 falls
                    // through, overwrites the stored protocol and returns true.
                    if(localProtocolModel.getVerCode()>=userProtocolModel.getVerCode()){
                        localProtocolModel.setFourKHelp(userProtocolModel.getFourKHelp());
                        localProtocolModel.setHelpCenter(userProtocolModel.getHelpCenter());
                        localProtocolModel.setSaleService(userProtocolModel.getSaleService());
                        SpUtils.putDefaultString("key_user_protocol",GsonProvider.getAdaptedGson().toJson(localProtocolModel));
                        return false;
                    }
                }
                SpUtils.putDefaultString("key_user_protocol",GsonProvider.getAdaptedGson().toJson(userProtocolModel));
                return true;
            }
        }).doFinally(this::finishPrivacyRequest).subscribe(new CompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                protocolDisposable = disposable;
            }

            @Override
            public void onNextCompat(Boolean aBoolean) {
                // A false result leaves the timer's first gate open.
                needPrivacyClick = aBoolean;
                if (aBoolean) {
                    showPrivacyDialog();
                }
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                // Errors only reach the base handler: needPrivacyClick stays false and doFinally
                // clears requestingPrivacy, so the timer proceeds after its 2-second minimum.
                super.onErrorCompat(e);
            }
        });
        // Registered on both launch paths for PageOpenEvent, PrivacyConfirmEvent and EnterEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void finishPrivacyRequest() throws Exception {
        requestingPrivacy = false;
    }

    private void startSplashTimer() {
        // When this activity is not the task root and was started by a launcher MAIN intent, it
        // finishes without starting the timer, so relaunching from the home screen does not stack
        // a second splash over an existing task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        startTime = System.currentTimeMillis();
        // Integer.MAX_VALUE milliseconds makes the countdown run far longer than any wait here;
        // onFinish is empty and the exit path is cancelling inside onTick.
        splashTimer = new CountDownTimer(Integer.MAX_VALUE,
                1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Gate 1: while a required privacy dialog is unconfirmed, every tick returns
                // early, with no time limit.
                if (needPrivacyClick && !privacyClicked) {
                    Log.e("SplashActivity", "needPrivacyProtocolClick:" + needPrivacyClick + "  privacyProtocolClicked:" + privacyClicked);
                    return;
                }
                // Gate 2: a pending protocol request holds the splash for at most 10 seconds from
                // startTime; after that the tick proceeds even without a response.
                if (requestingPrivacy && System.currentTimeMillis() - startTime < 10000) {
                    Log.e("SplashActivity", "isRequestingPrivacyProtocol:" + requestingPrivacy);
                    return;
                }
                // Gate 3: a minimum display of 2 seconds. Example: a response at 0.5 s with no
                // dialog needed leaves only this gate, so the first tick at or after 2 s enters
                // MainActivity.
                if (System.currentTimeMillis() - startTime < 2000) {
                    Log.e("SplashActivity", "too short");
                    return;
                }
                // Cancelled before navigating so no later tick calls enterMainActivity a second
                // time.
                if (null != splashTimer) {
                    splashTimer.cancel();
                }
                enterMainActivity();
            }

            @Override
            public void onFinish() {

            }
        };
        splashTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageOpenEvent(PageOpenEvent event) {
        // Ignored when the event carries no container info; otherwise opens the web container with
        // that URL and title and the title bar shown.
        JSInterface.NewContainerInfo info = event.getNewContainerInfo();
        if (info==null)return;
        Intent intent=new Intent();
        intent.setClass(this, WebViewWithControllerActivity.class);
        intent.putExtra("url", info.url);
        intent.putExtra("is_show_title", true);
        intent.putExtra("title", info.title);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyConfirmEvent(PrivacyConfirmEvent event) {
        // Releases gate 1 of the splash timer; on the first-launch path no timer runs, so the flag
        // has no effect there.
        privacyClicked = true;
    }

    /**
     * 初始化底部四个切换Radio
     */
    private void initIndicators() {
        // These four views exist only in activity_splash, so this method and resetIndicators work
        // only on the first-launch path.
        indicatorFirst = (ImageView) findViewById(R.id.radio_bt_0);
        indicatorSecond = (ImageView) findViewById(R.id.radio_bt_1);
        indicatorThird = (ImageView) findViewById(R.id.radio_bt_2);
        indicatorFourth = (ImageView) findViewById(R.id.radio_bt_3);

        resetIndicators();
        // The selected indicator is drawn 12 by 6 dp with the blue drawable and the others 6 by 6
        // dp; page 0 starts selected.
        indicatorFirst.setImageResource(R.drawable.blue_rounded_rectangle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorFirst.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(12.0F);
        layoutParams.height = DisplayUtils.dpToPx(6.0F);
        indicatorFirst.setLayoutParams(layoutParams);

        // 初始化首次启动渲染结束，进行viewPager的初始化
        initViewPager();
    }

    /**
     * 初始化引导页ViewPager
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.welcomeViewPager);

        // welcomeImages and welcomeViews must stay the same length and order, because the adapter
        // reads both at the same position; pages 0 to 2 share one layout while page 3 uses
        // item_welcome_3, which holds the login button and the animation view.
        welcomeImages.add(new ImageModel(R.mipmap.img_splash_1_top, R.mipmap.img_splash_1_bottom));
        welcomeImages.add(new ImageModel(R.mipmap.img_splash_2_top, R.mipmap.img_splash_2_bottom));
        welcomeImages.add(new ImageModel(R.mipmap.img_splash_3_top, R.mipmap.img_splash_3_bottom));
        welcomeImages.add(new ImageModel(R.mipmap.img_splash_4_top, R.mipmap.img_splash_4_bottom));

        // 加载需要滚动显示的相关视图
        welcomeViews.add(View.inflate(this, R.layout.item_welcome, null));
        welcomeViews.add(View.inflate(this, R.layout.item_welcome, null));
        welcomeViews.add(View.inflate(this, R.layout.item_welcome, null));
        welcomeViews.add(View.inflate(this, R.layout.item_welcome_3, null));
        WelcomePagerAdapter adapter = new WelcomePagerAdapter();

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case resets all indicators, then enlarges the one for position; pages 0 to
                // 2 also stop the guide animation and record currentPage.
                switch (position) {
                    case 0:
                        currentPage = position;
                        resetIndicators();
                        //停止动画
                        stopGuideAnimation();
                        LinearLayout.LayoutParams layoutParamsTemp = (LinearLayout.LayoutParams) indicatorFirst.getLayoutParams();
                        layoutParamsTemp.width = DisplayUtils.dpToPx(12.0F);
                        layoutParamsTemp.height = DisplayUtils.dpToPx(6.0F);
                        indicatorFirst.setLayoutParams(layoutParamsTemp);
                        indicatorFirst.setImageResource(R.drawable.blue_rounded_rectangle);
                        break;
                    case 1:
                        currentPage = position;
                        //停止动画
                        stopGuideAnimation();
                        resetIndicators();
                        LinearLayout.LayoutParams layoutParamsTemp2 = (LinearLayout.LayoutParams) indicatorSecond.getLayoutParams();
                        layoutParamsTemp2.width = DisplayUtils.dpToPx(12.0F);
                        layoutParamsTemp2.height = DisplayUtils.dpToPx(6.0F);
                        indicatorSecond.setLayoutParams(layoutParamsTemp2);
                        indicatorSecond.setImageResource(R.drawable.blue_rounded_rectangle);
                        break;
                    case 2:
                        currentPage = position;
                        //停止动画
                        stopGuideAnimation();
                        resetIndicators();
                        LinearLayout.LayoutParams layoutParamsTemp3 = (LinearLayout.LayoutParams) indicatorThird.getLayoutParams();
                        layoutParamsTemp3.width = DisplayUtils.dpToPx(12.0F);
                        layoutParamsTemp3.height = DisplayUtils.dpToPx(6.0F);
                        indicatorThird.setLayoutParams(layoutParamsTemp3);
                        indicatorThird.setImageResource(R.drawable.blue_rounded_rectangle);
                        break;
                    // currentPage is checked below before it is updated, so the animation starts
                    // only when the previously recorded page differs.
                    case 3:
                        resetIndicators();
                        LinearLayout.LayoutParams layoutParamsTemp4 = (LinearLayout.LayoutParams) indicatorFourth.getLayoutParams();
                        layoutParamsTemp4.width = DisplayUtils.dpToPx(12.0F);
                        layoutParamsTemp4.height = DisplayUtils.dpToPx(6.0F);
                        indicatorFourth.setLayoutParams(layoutParamsTemp4);
                        indicatorFourth.setImageResource(R.drawable.blue_rounded_rectangle);

                        View document = welcomeViews.get(position);
                        Button goLoginButton = document.findViewById(R.id.login_button);
                        ImageView animationView = document.findViewById(R.id.welcome_img_center);
                        // The click listener is set again each time page 3 is selected, replacing
                        // the previous one; a click marks the guide as seen and posts EnterEvent,
                        // which enter handles.
                        goLoginButton.setOnClickListener(view ->{
                            SpUtils.putDefaultBoolean("launch_first", false);
                            EventBus.getDefault().post(new EnterEvent());
                        });
                        if (currentPage != position) {
                            currentPage = position;
                            // The frame animation is built once from R.array.guide_anim and
                            // attached to the center image; later visits reuse it.
                            if (null == animationController) {
                                animationController = FrameAnimator.getInstance().configure(R.array.guide_anim, 40).attach(animationView);
                            }
                            animationController.start();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns all four indicators to the unselected 6 by 6 dp look; callers then restyle the
     * selected one, so reset must come before select.
     */
    public void resetIndicators() {
        indicatorFirst.setImageResource(R.drawable.welcome_item_bg);
        indicatorSecond.setImageResource(R.drawable.welcome_item_bg);
        indicatorThird.setImageResource(R.drawable.welcome_item_bg);
        indicatorFourth.setImageResource(R.drawable.welcome_item_bg);

        LinearLayout.LayoutParams layoutParamsTemp = (LinearLayout.LayoutParams) indicatorFirst.getLayoutParams();
        layoutParamsTemp.width = DisplayUtils.dpToPx(6.0F);
        layoutParamsTemp.height = DisplayUtils.dpToPx(6.0F);

        LinearLayout.LayoutParams layoutParamsTemp2 = (LinearLayout.LayoutParams) indicatorSecond.getLayoutParams();
        layoutParamsTemp2.width = DisplayUtils.dpToPx(6.0F);
        layoutParamsTemp2.height = DisplayUtils.dpToPx(6.0F);

        LinearLayout.LayoutParams layoutParamsTemp3 = (LinearLayout.LayoutParams) indicatorThird.getLayoutParams();
        layoutParamsTemp3.width = DisplayUtils.dpToPx(6.0F);
        layoutParamsTemp3.height = DisplayUtils.dpToPx(6.0F);

        LinearLayout.LayoutParams layoutParamsTemp4 = (LinearLayout.LayoutParams) indicatorFourth.getLayoutParams();
        layoutParamsTemp4.width = DisplayUtils.dpToPx(6.0F);
        layoutParamsTemp4.height = DisplayUtils.dpToPx(6.0F);

        indicatorFirst.setLayoutParams(layoutParamsTemp);
        indicatorSecond.setLayoutParams(layoutParamsTemp2);
        indicatorThird.setLayoutParams(layoutParamsTemp3);
        indicatorFourth.setLayoutParams(layoutParamsTemp4);
    }

    private void enterMainActivity(){
        // Reset the login state when the stored app version is below 260
        if (SpUtils.getDefaultInt("key_app_version", 0)<260){
            SpUtils.putDefaultInt("key_app_version", AppVersion.getVersionCode());
            RemoteControllerApplication.getInstance().onUserLogin(User.USER_NOT_LOGIN);
        }
        // Finishes the splash after starting MainActivity so back navigation from there does not
        // return here.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void stopGuideAnimation() {
        if (null != animationController) {
            animationController.stop();
        }
    }

    @Subscribe
    public void enter(EnterEvent event){
        enterMainActivity();
    }

    @Override
    protected void onDestroy() {
        // Guide resources exist only when the first-launch branch built them; later launches skip
        // straight to timer and subscription cleanup.
        if (firstLaunch) {
            // 仅首次启动时加载了引导页，需要进行内存回收
                if (null != welcomeImages) {
                    welcomeImages.clear();
                    welcomeImages = null;
                }
                indicatorFirst = null;
                indicatorSecond = null;
                indicatorThird = null;
                indicatorFourth = null;
                if (null != animationController) {
                    animationController.release();
                    animationController = null;
                }
                FrameAnimator.getInstance().reset();
                for (int i = 0; null != welcomeViews && i < welcomeViews.size(); i++) {
                    ConstraintLayout document = (ConstraintLayout) welcomeViews.get(i);
                    // Index 3 is the item_welcome_3 page, whose center image carries the frame
                    // animation, so its drawable is cleared and the view detached before the rest
                    // are removed.
                    if (i == 3) {
                        ImageView imageView = (ImageView) document.findViewById(R.id.welcome_img_center);
                        imageView.setImageDrawable(null);
                        document.removeView(imageView);
                    }
                    document.removeAllViews();
                }
                if (null != welcomeViews) {
                    welcomeViews.clear();
                    welcomeViews = null;
                }
            if (null != viewPager) {
                viewPager.removeAllViews();
                viewPager = null;
                System.gc();
            }
        }
        // Stops pending ticks so a destroyed activity cannot call enterMainActivity.
        if (null != splashTimer) {
            splashTimer.cancel();
        }
        // Disposing an unfinished subscription also runs doFinally, which clears
        // requestingPrivacy.
        if (null != protocolDisposable && !protocolDisposable.isDisposed()) {
            protocolDisposable.dispose();
        }
        privacyDialog = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showPrivacyDialog() {
        // One dialog instance is reused and a visible dialog is left as is, so repeat calls do not
        // show a second one.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialogFragment();
        }
        if (privacyDialog.isVisible()) {
            return;
        }

        privacyDialog.show(getSupportFragmentManager(), "Privacy");

    }

    /**
     * Serves the prebuilt views in welcomeViews directly instead of inflating a view per position.
     */
    class WelcomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // welcomeViews is set to null in onDestroy; returning 0 then keeps the pager from
            // reading it.
            if (null == welcomeViews) {
                Log.e("SplashActivity", "mListView is null");
                return 0;
            } else {
                return welcomeViews.size();
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = welcomeViews.get(position);
            ImageView upImageView = (ImageView) view.findViewById(R.id.welcome_img_top);
            ImageView undImageView = (ImageView) view.findViewById(R.id.welcome_img_bottom);
            // Images are bound each time the page is created, because destroyItem clears them when
            // the page leaves the pager's range.
            upImageView.setImageResource(welcomeImages.get(position).getTopImgSource());
            undImageView.setImageResource(welcomeImages.get(position).getBottomImgSource());
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears both images of the leaving page before removing it from the pager;
            // instantiateItem sets them again if the page returns.
            View viewTemp = welcomeViews.get(position);
            ImageView upImageView = (ImageView) viewTemp.findViewById(R.id.welcome_img_top);
            ImageView undImageView = (ImageView) viewTemp.findViewById(R.id.welcome_img_bottom);
            upImageView.setImageBitmap(null);
            undImageView.setImageBitmap(null);
            recycleBitmap(upImageView);
            recycleBitmap(undImageView);
            ((ViewPager) container).removeView(welcomeViews.get(position));
        }

        public void recycleBitmap(ImageView ivBitmap) {
            if (ivBitmap == null)
                return;
            // Only a BitmapDrawable whose bitmap is not yet recycled gets recycled; other
            // drawables are left alone, and a garbage collection is requested for every non-null
            // view.
            Drawable d = ivBitmap.getDrawable();
            // 判断是否需要回收
            if (null != d && d instanceof  BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) d;
                Bitmap bitmap = bd.getBitmap();
                if (null != bitmap) {
                    if (!bitmap.isRecycled())
                    bitmap.recycle();
                }
            }
            System.gc();
        }
    }
}
