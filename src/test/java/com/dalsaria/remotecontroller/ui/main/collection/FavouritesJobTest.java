package com.dalsaria.remotecontroller.ui.main.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.dialog.DeleteRecordDialog;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;
import com.dalsaria.remotecontroller.ui.search.SearchJobTest;
import com.dalsaria.remotecontroller.ui.search.SearchWithControllerActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.backend.BackendServer;

/**
 * From the start command: favourites need a login; a film collected from the search results
 * is listed in Mine's favourites and deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    private static final String MOBILE = "13800000058";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Collects "Harbour Lights" from a search and opens the favourites from Mine. */
    private static void collectHarbourAndOpenFavourites(RunApp.Program p) throws Exception {
        SearchJobTest.search(p, "harbour");
        ContentJobsTest.awaitView(p, "search_item_collect");
        SearchWithControllerActivity search = (SearchWithControllerActivity) p.current();
        p.tap("search_item_collect");
        // the back-end has taken it: the result is marked collected
        LoginJobTest.await(p, () -> search.getResults().get(0).getModel().getIs_collect() == 1);
        p.back();
        LoginJobTest.await(p, () -> p.current() instanceof MainActivity);

        p.tap(p.current().getString(R.string.tab_mine));
        p.tap("user_center_collect_rl");
        LoginJobTest.await(p, () -> p.current() instanceof UserCollectionWithControllerActivity);
        ContentJobsTest.awaitView(p, "Harbour Lights");
    }

    @Test
    public void collectedFilmIsListedAndDeletedAfterLogin() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        p.tap(p.current().getString(R.string.tab_mine));
        p.tap("user_center_collect_rl");
        LoginJobTest.await(p, () -> p.current() instanceof LoginActivity);
        p.back();
        LoginJobTest.await(p, () -> p.current() instanceof MainActivity);

        LoginJobTest.logIn(p, MOBILE);
        collectHarbourAndOpenFavourites(p);
        assertEquals(p.current().getString(R.string.mine_collect), ((TextView) p.find("user_collection_title")).getText().toString());
        p.tap("user_collection_edit");
        p.tap("item_collection_iv_select");
        p.tap("user_collection_delete");
        p.tap("dialog_delete_tv_delete");
        LoginJobTest.await(p, () -> !ContentJobsTest.texts(p.find("user_collection_rlv")).contains("Harbour Lights"));
        assertTrue(p.current() instanceof UserCollectionWithControllerActivity);
    }

    /** A pull to refresh in edit mode shows the rows unselected: delete then asks for a selection, not to delete. */
    @Test
    public void refreshClearsTheSelection() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        LoginJobTest.logIn(p, "13800000059");
        collectHarbourAndOpenFavourites(p);
        p.tap("user_collection_edit");
        p.tap("item_collection_iv_select");
        ContentJobsTest.awaitView(p, "icon_collection_item_selected");

        ((TwinklingRefreshLayout) p.find("user_collection_refreshLayout")).startRefresh();
        ContentJobsTest.awaitView(p, "icon_collection_item_unselected");
        p.tap("user_collection_delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof DeleteRecordDialog && dialog.isShowing());
    }
}
