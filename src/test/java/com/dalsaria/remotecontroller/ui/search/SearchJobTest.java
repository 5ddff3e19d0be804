package com.dalsaria.remotecontroller.ui.search;

import static org.junit.Assert.assertFalse;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.backend.BackendServer;

/** From the start command: the discovery tab's search finds the films that match a word. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Opens the search from the movie list and searches for the word. */
    public static void search(RunApp.Program p, String word) throws Exception {
        ContentJobsTest.openDiscovery(p);
        p.tap("iv_search");
        LoginJobTest.await(p, () -> p.current() instanceof SearchWithControllerActivity);
        p.type("activity_search_edit", word);
        p.tap("activity_search_do_action");
    }

    @Test
    public void wordFindsTheMatchingFilmOnly() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        search(p, "harbour");
        ContentJobsTest.awaitView(p, "Harbour Lights");
        assertFalse(ContentJobsTest.texts(p.find("activity_search_list")).contains("Paper Moon Street"));
    }
}
