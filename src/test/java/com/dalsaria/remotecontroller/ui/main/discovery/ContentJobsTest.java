package com.dalsaria.remotecontroller.ui.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.backend.BackendServer;
import server.box.BoxServer;

/**
 * Content browsing from the start command against the back-end stand-in: the discovery tab with its
 * sub-tabs, the 4K page, the movie list and the short videos with their comments.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Lets time pass until a view with this id name or text shows. */
    public static void awaitView(RunApp.Program p, String key) throws Exception {
        p.awaitView(key);
    }

    /** Scrolls the list of this id name row by row (over again) until a view with this id name or text shows. */
    public static void scrollTo(RunApp.Program p, String list, String key) throws Exception {
        int[] row = {0};
        p.until("a view " + key + " in " + list, () -> {
            RecyclerView rv = (RecyclerView) p.find(list);
            rv.scrollToPosition(row[0]++ % Math.max(1, rv.getAdapter().getItemCount()));
            return p.find(key) != null;
        });
    }

    /** The texts shown in this view and its children, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** From the main screen: the discovery tab, on its movie list. */
    public static void openDiscovery(RunApp.Program p) throws Exception {
        p.tap(p.current().getString(R.string.tab_discovery));
        p.tap(p.current().getString(R.string.main_discovery_movies));
        awaitView(p, "Harbour Lights");
    }

    /** The main screen, its link to this box up (over the relay: no box address is stored) and the box asked for its info. */
    public static RunApp.Program startConnected(BoxServer box) throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        WanConnectionManager.getInstance().connect();
        LoginJobTest.await(p, () -> box.getLog().contains("SEND Tool/112") && WanConnectionManager.getInstance().isConnected());
        return p;
    }

    /** Movies first (the stand-in's sections), then short videos, whose comments run over the playing video. */
    @Test
    public void discoveryTabShowsTheFilmsAndShortVideosWithComments() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/s1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        RunApp.Program p = LoginJobTest.startProgram();
        openDiscovery(p);
        awaitView(p, "North Line");
        p.tap(p.current().getString(R.string.main_discovery_watch_as_your_please));
        awaitView(p, "The pilot boards");
        // Each comment crosses the playing video once and is gone: keep what the container shows.
        List<String> shown = new ArrayList<>();
        ((ViewGroup) p.find("drama_container")).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        LoginJobTest.await(p, () -> shown.contains("Great opening."));
        // The tab's view made again while the fragment is kept: each tab still shows its own title.
        FragmentManager fm = ((FragmentActivity) p.current()).getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DiscoveryTabFragment) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
        }
        p.settle();
        assertEquals(p.current().getString(R.string.main_discovery_movies) + "\n"
                + p.current().getString(R.string.main_discovery_watch_as_your_please) + "\n", texts(p.find("tb_discovery")));
    }

    /** A box whose functions include the 4K switch puts the 4K page first, with the stand-in's sections. */
    @Test
    public void boxWithFourKShowsTheFourKPageFirst() throws Exception {
        BoxServer box = BoxServer.start(RuntimeEnvironment.getApplication());
        try {
            RunApp.Program p = startConnected(box);
            // the home tab has taken the box's functions (the 4K switch) from the back-end
            LoginJobTest.await(p, () -> RemoteControllerApplication.getInstance().getX5Ready());
            p.tap(p.current().getString(R.string.tab_discovery));
            // The banner of the 4K page turns through the stand-in's first section.
            awaitView(p, "tv_movie_name");
            String banner = ((TextView) p.find("tv_movie_name")).getText().toString();
            assertTrue(banner, banner.matches("(Harbour Lights|Paper Moon Street): .+"));
        } finally {
            WanConnectionManager.getInstance().disconnect();
            BoxServer.stop();
        }
    }
}
