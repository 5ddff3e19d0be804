package com.dalsaria.remotecontroller.ui.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.branddetail.BrandDetailActivity;
import com.dalsaria.remotecontroller.ui.brandlist.BrandBindActivity;
import com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity;
import com.dalsaria.remotecontroller.ui.devicesetting.DeviceSettingActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.backend.BackendServer;
import server.dca.DcaCloud;

/**
 * The smart-home jobs against the back-end and smart-home cloud stand-ins, for a logged-in user
 * whose box is connected: the device list (hosted by the main screen, which has no tab for it), the
 * brand list it opens, a brand's detail, binding its account, and a device's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeJobsTest {

    private RunApp.Program p;
    private String userId;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // as in a new process: no SDK state of an earlier test's application
        for (Field field : new Field[]{DCAUtil.class.getDeclaredField("instance"), AccountManager.class.getDeclaredField("instance"),
                DcaSdk.class.getDeclaredField("apiSecret")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        p = LoginJobTest.startProgram();
        LoginJobTest.logIn(p, "13812345678");
        // What the older login and box link leave for these screens: the user id, and under it the connected box.
        userId = String.valueOf(SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
        SpUtil.putString("userId", userId);
        SpUtil.putString(userId, "{\"connectDeviceInfo\":{\"data\":{\"device\":{\"deviceModel\":\"DB-X1\",\"romVersion\":\"2.1.0\"}}}}");
    }

    @After
    public void tearDown() {
        p.end();
        BackendServer.stop();
    }

    /** The device list in the main screen; it links the user's smart-home account, then lists (here: none yet). */
    private void openDeviceList() throws Exception {
        ((MainActivity) p.current()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DeviceListFragment()).commitNow();
        p.settle();
        ContentJobsTest.awaitView(p, "item_device_default_parent");
    }

    /** From the empty device list: add, then the brand list and the first brand's detail. */
    private void openBrandDetail() throws Exception {
        openDeviceList();
        p.tap("item_device_default_add");
        ContentJobsTest.awaitView(p, "清风家电");
        p.tap("清风家电");
        LoginJobTest.await(p, () -> p.current() instanceof BrandDetailActivity);
    }

    /** Binds the brand of the open detail page: the brand's sign-in page (not rebuilt) sends the user back with this query. */
    private void bindBrand(String redirectQuery) throws Exception {
        p.tap("activity_brand_detail_bind_btn");
        LoginJobTest.await(p, () -> p.current() instanceof BrandBindActivity);
        WebView web = (WebView) p.find("activity_brand_bind_webview");
        String callback = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("redirect_uri");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback + redirectQuery);
        p.settle();
    }

    /** Scrolls the list down, as the user would, until it shows the text. */
    private void awaitInList(String list, String text) throws Exception {
        ContentJobsTest.awaitView(p, list);
        RecyclerView rv = (RecyclerView) p.find(list);
        LoginJobTest.await(p, () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            p.settle();
            return ContentJobsTest.texts(rv).contains(text);
        });
    }

    @Test
    public void brandListListsTheBrandsTheBackEndOffers() throws Exception {
        openDeviceList();
        p.tap("item_device_default_add");
        LoginJobTest.await(p, () -> p.current() instanceof BrandListActivity);
        ContentJobsTest.awaitView(p, "明光照明");
        ContentJobsTest.awaitView(p, "清风家电");
        assertFalse(ContentJobsTest.texts(p.current().getWindow().getDecorView()).contains("暖居卫浴"));
    }

    @Test
    public void brandDetailShowsTheDevicesItSupports() throws Exception {
        openBrandDetail();
        awaitInList("activity_brand_detail_rv", "支持的设备");
        awaitInList("activity_brand_detail_rv", "客厅空调");
        awaitInList("activity_brand_detail_rv", "QF-F20");
    }

    @Test
    public void bindingABrandRecordsItAndTheDeviceListShowsItsAppliances() throws Exception {
        openBrandDetail();
        bindBrand("?code=granted&state=none");
        LoginJobTest.await(p, () -> p.current() instanceof BrandListActivity);
        assertEquals(Collections.singletonList(1001L), DcaCloud.boundSkills(userId));
        ContentJobsTest.awaitView(p, p.current().getString(R.string.brand_binded_account));
        p.back();
        ContentJobsTest.awaitView(p, "落地扇");
        ContentJobsTest.awaitView(p, "客厅空调");
    }

    @Test
    public void declinedBrandSignInIsRefusedWithTheBindScreensMessage() throws Exception {
        openBrandDetail();
        bindBrand("?error=access_denied&state=none");
        LoginJobTest.await(p, () -> ShadowToast.getLatestToast() != null
                && p.current().getString(R.string.brand_bind_failed).equals(LoginJobTest.lastToast()));
        assertTrue(p.current() instanceof BrandBindActivity);
        assertTrue(DcaCloud.boundSkills(userId).isEmpty());
    }

    @Test
    public void deviceSettingsAddAndDeleteACustomPosition() throws Exception {
        openBrandDetail();
        bindBrand("?code=granted&state=none");
        LoginJobTest.await(p, () -> p.current() instanceof BrandListActivity);
        p.back();
        ContentJobsTest.awaitView(p, "落地扇");
        p.tap("落地扇");
        p.tap("activity_device_position_tv");
        LoginJobTest.await(p, () -> p.current() instanceof DeviceSettingActivity);
        ContentJobsTest.awaitView(p, "客厅");
        p.tap(p.current().getString(R.string.device_setting_custom));
        p.type("layout_setting_add_edit", "阳台");
        p.tap("layout_setting_add_confirm");
        awaitInList("activity_device_setting_list_rv", "阳台");
        RecyclerView list = (RecyclerView) p.find("activity_device_setting_list_rv");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ContentJobsTest.texts(list.getChildAt(i)).contains("阳台")) {
                list.getChildAt(i).performLongClick();
            }
        }
        p.settle();
        p.tap("dialog_delete_confirm");
        LoginJobTest.await(p, () -> !ContentJobsTest.texts(list).contains("阳台"));
    }
}
