package com.dalsaria.remotecontroller.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.actor.ActorWithControllerActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;
import server.box.BoxServer;

/**
 * From the start command against the back-end and box stand-ins: a film's detail
 * collects it and plays it on the box, a series' episodes play on the box from the episode screen,
 * and an actor of the film opens their page.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailJobsTest {

    private static final String MOBILE = "13800000055";
    private BoxServer box;

    @Before
    public void startServers() throws Exception {
        BackendServer.start();
        box = BoxServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
        BackendServer.stop();
    }

    /** Lets time pass until the box logged a line that starts so; returns the last such line. */
    public static String awaitBoxLog(RunApp.Program p, BoxServer box, String prefix) throws Exception {
        p.until(() -> box.getLog() + " lacks " + prefix, () -> box.getLog().stream().anyMatch(line -> line.startsWith(prefix)));
        return box.getLog().stream().filter(line -> line.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /** Connected and logged in, on the detail of this film of the movie list. */
    private RunApp.Program openDetail(String film) throws Exception {
        RunApp.Program p = ContentJobsTest.startConnected(box);
        LoginJobTest.logIn(p, MOBILE);
        ContentJobsTest.openDiscovery(p);
        p.tap(film);
        LoginJobTest.await(p, () -> p.current() instanceof MovieDetailWithControllerActivity);
        ContentJobsTest.awaitView(p, "item_movie_top_film");
        return p;
    }

    @Test
    public void filmDetailCollectsTheFilmAndPlaysItOnTheBox() throws Exception {
        RunApp.Program p = openDetail("Harbour Lights");
        String collected = p.current().getString(R.string.video_collected);
        p.tap("movie_collection");
        LoginJobTest.await(p, () -> collected.equals(((TextView) p.find("tv_movie_collect")).getText().toString()));

        p.tap("movie_play");
        String jump = awaitBoxLog(p, box, "SEND JumpConfig/1100");
        assertTrue(jump, jump.replace("\\u003d", "=").contains("db://mediadetail?id=1001"));
    }

    @Test
    public void seriesEpisodeScreenPlaysTheChosenEpisodeOnTheBox() throws Exception {
        RunApp.Program p = openDetail("North Line");
        // Eight episodes: the first two, a marker for the rest, the last three.
        ContentJobsTest.scrollTo(p, "activity_movie_detail_recycle", p.current().getString(R.string.common_spot));
        p.tap(p.current().getString(R.string.common_spot));
        LoginJobTest.await(p, () -> p.current() instanceof MovieSelectActivity);
        ContentJobsTest.awaitView(p, "4");
        p.tap("4");
        String jump = awaitBoxLog(p, box, "SEND JumpConfig/1100");
        assertTrue(jump, jump.replace("\\u003d", "=").replace("\\u0026", "&").contains("db://mediadetail?id=1003&ep=4"));
    }

    @Test
    public void actorOfTheFilmOpensTheirPageWithTheirFilms() throws Exception {
        RunApp.Program p = openDetail("Harbour Lights");
        ContentJobsTest.scrollTo(p, "activity_movie_detail_recycle", "Ana Field");
        p.tap("Ana Field");
        LoginJobTest.await(p, () -> p.current() instanceof ActorWithControllerActivity);
        ContentJobsTest.scrollTo(p, "activity_actor_recycle", "Paper Moon Street");
        assertEquals("Ana Field", ((TextView) p.find("item_actor_name")).getText().toString());
    }
}
