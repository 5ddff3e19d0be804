package com.dalsaria.remotecontroller.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.WxUserInfoEvent;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.bindphone.BindPhoneActivity;
import com.dalsaria.remotecontroller.ui.login.bindwx.BindWxActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.backend.BackendServer;

/**
 * Login from the start command against the back-end stand-in: SMS login (Mine then
 * shows the user), a wrong code, the terms check, a WeChat account that binds a phone
 * number, and a WeChat bind that the back-end refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String MOBILE = "13812345678";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Lets time pass until the condition holds (replies arrive on other threads). */
    public static void await(RunApp.Program p, BooleanSupplier condition) throws Exception {
        p.until("the condition", condition);
    }

    /** The text of the app's last toast (ToastUtil shows its own view). */
    public static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** Starts the program for a user who accepts the terms, up to the main screen, logged out. */
    public static RunApp.Program startProgram() throws Exception {
        SpUtils.putDefaultBoolean("launch_first", false);
        RunApp.Program p = RunApp.Program.start();
        p.awaitView("dialog_delete_confirm");
        p.tap("dialog_delete_confirm");
        await(p, () -> p.current() instanceof MainActivity);
        return p;
    }

    /** From the main screen: Mine, then its name row, which opens the login screen. */
    private static void openLogin(RunApp.Program p) throws Exception {
        p.tap(p.current().getString(R.string.tab_mine));
        p.tap("user_center_user_name");
        await(p, () -> p.current() instanceof LoginActivity);
    }

    /** Opens the login screen from Mine, agrees to the terms and asks for a code for this mobile. */
    private static void requestCode(RunApp.Program p, String mobile) throws Exception {
        openLogin(p);
        p.tap("user_agreement_img");
        p.type("dialog_login_account", mobile);
        p.tap("dialog_login_code_gain");
        await(p, () -> BackendServer.smsInbox(mobile) != null);
    }

    /** Logs in from the main screen with the SMS code the stand-in issued; back on the main screen. */
    public static void logIn(RunApp.Program p, String mobile) throws Exception {
        requestCode(p, mobile);
        p.type("dialog_login_code", BackendServer.smsInbox(mobile));
        p.tap("login_button");
        await(p, () -> p.current() instanceof MainActivity);
    }

    @Test
    public void issuedSmsCodeLogsInAndMineShowsTheUser() throws Exception {
        RunApp.Program p = startProgram();
        logIn(p, MOBILE);
        assertTrue(!SpUtils.getDefaultString("token", "").isEmpty());
        await(p, () -> "user5678".equals(((TextView) p.find("user_center_user_name")).getText().toString()));
    }

    @Test
    public void wrongSmsCodeShowsTheErrorAndStaysLoggedOut() throws Exception {
        RunApp.Program p = startProgram();
        requestCode(p, MOBILE);
        p.type("dialog_login_code", "000000");
        p.tap("login_button");
        await(p, () -> ShadowToast.getLatestToast() != null && "验证码错误".equals(lastToast()));
        assertTrue(p.current() instanceof LoginActivity);
        assertEquals("", SpUtils.getDefaultString("token", ""));
    }

    @Test
    public void loginWithoutAgreeingToTheTermsIsRefused() throws Exception {
        RunApp.Program p = startProgram();
        openLogin(p);
        p.type("dialog_login_account", MOBILE);
        p.type("dialog_login_code", "123456");
        p.tap("login_button");
        assertEquals(p.current().getString(R.string.login_toast_protocol), lastToast());
        assertTrue(p.current() instanceof LoginActivity);
    }

    /** WeChat is not rebuilt; the test hands over the user info its entry activity would post. */
    @Test
    public void weChatAccountWithoutPhoneBindsOneAndIsLoggedIn() throws Exception {
        RunApp.Program p = startProgram();
        openLogin(p);
        p.tap("user_agreement_img");
        p.tap("login_wechat_img");
        EventBusHelper.getInstance().post(new WxUserInfoEvent("{\"openid\":\"wx-openid-1\",\"nickname\":\"Mei\"}"));
        await(p, () -> p.current() instanceof BindPhoneActivity);
        p.type("dialog_bind_mobile", MOBILE);
        p.tap("dialog_bind_mobile_code");
        await(p, () -> BackendServer.smsInbox(MOBILE) != null);
        p.type("dialog_bindphone_code", BackendServer.smsInbox(MOBILE));
        p.tap("dialog_bindphone_button");
        await(p, () -> p.current() instanceof MainActivity);
        assertEquals(MOBILE, RemoteControllerApplication.getInstance().getCurrentUser().getMobile());
        await(p, () -> "Mei".equals(((TextView) p.find("user_center_user_name")).getText().toString()));
    }

    /**
     * A phone account that must bind WeChat opens the bind screen (the stand-in asks none, so the test
     * takes the login screen's own step); the stand-in refuses the bind, and the user may authorize again.
     */
    @Test
    public void refusedWeChatBindLeavesTheAuthorizeButtonForAnotherTry() throws Exception {
        RunApp.Program p = startProgram();
        openLogin(p);
        ((LoginActivity) p.current()).onBindWx("bind-sign-1");
        await(p, () -> p.current() instanceof BindWxActivity);
        p.tap("dialog_wx_auth");
        EventBusHelper.getInstance().post(new WxUserInfoEvent("{\"openid\":\"wx-openid-2\",\"nickname\":\"Lin\"}"));
        await(p, () -> ShadowToast.getLatestToast() != null && "模拟服务不支持微信登录".equals(lastToast()));
        assertTrue(p.current() instanceof BindWxActivity);
        assertTrue(p.find("dialog_wx_auth").isEnabled());
    }
}
