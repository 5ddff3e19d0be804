package com.dalsaria.remotecontroller.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: starts the stand-in servers of stubs/ on this machine, then the program under
 * Robolectric from its manifest (the Application, then the MAIN/LAUNCHER activity), then takes one
 * action a line from standard input:
 *
 *   tap X          click view X (X = id name, text, content description or image name, the rest of the line; the nearest
 *                  clickable parent, else a touch on X's centre)
 *   type X text    set the text of view X
 *   swipe X        turn pager X to its next page
 *   back           the back key (to the top dialog, else the current activity)
 *   allow | deny   the user's answer to the oldest pending runtime-permission request
 *   pick PATH      the user's pick of file PATH (of this machine) for the oldest request started outside the program
 *   wait N         let N ms pass (real time and the main looper's clock)
 *   print          the current activity and the view tree of each window, with ids, texts and image names
 *   png [file]     save the screen as a PNG (default target/screenshot.png)
 *   quit           end (also at the end of input, or when the last activity finishes)
 *
 *   mvn -q test-compile exec:exec@run-app            (e.g.  printf 'wait 3000\nprint\n' | mvn -q ...)
 *
 * Stand-in servers: each class named in -Drunapp.servers (default below) that exists gets its
 * public static start() called once Robolectric runs, before the launcher starts. Activities and
 * services that the program starts are created in turn; finished activities are destroyed and the
 * one below resumes.
 */
public class RunApp {

    static final String SERVERS = "server.backend.BackendServer,server.box.BoxServer";

    /** The one bound of every wait for a condition in the tests: ample for a slow, shared machine. */
    public static final long PATIENCE_MS = 60_000;

    /** The application that newProcess last ran for (Robolectric makes one a test), and the programs made since. */
    static Application freshFor;
    static final List<Program> programs = new ArrayList<>();

    /**
     * As in a new process, once per test (its application): no screen or service of an earlier test's
     * programs left (they are closed, so they hear no more events), a fresh link manager instead of the
     * one an earlier test left (linked, or its client reconnecting), EventBus's main-thread poster no
     * longer waiting for a message that an earlier test's looper reset dropped, an empty screen list,
     * no earlier tap for the click throttle, and no RxJava timer of an earlier program (the home tab's
     * 10 s link watch would mark this test's link down). Program does it when made; a test that links or posts
     * before it starts a program calls it first.
     */
    public static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (freshFor == app) return;
        freshFor = app;
        for (Program p : programs) p.end();
        programs.clear();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        try {
            Class<?> manager = com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager.class;
            java.lang.reflect.Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            Object old = instance.get(null);
            if (old != null) {
                ((com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager) old).disconnect();
                instance.set(null, null);
            }
            java.lang.reflect.Field poster = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            java.lang.reflect.Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.set(poster.get(org.greenrobot.eventbus.EventBus.getDefault()), false);
            com.ralrerix.ralrerix_base_util.ActivityStack.getActivityList().clear();
            java.lang.reflect.Field lastClick = com.dalsaria.remotecontroller.util.ClickThrottleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            Program.lastTap = 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets time pass, real and the main looper's, until the condition holds (one that throws has not
     * held yet); fails after PATIENCE_MS. For tests without a program; Program.until also settles it.
     */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        until(() -> what, condition, null);
    }

    static void until(Supplier<String> what, BooleanSupplier condition, Program p) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(PATIENCE_MS);
        for (RuntimeException last = null; ; ) {
            try {
                if (condition.getAsBoolean()) return;
                last = null;
            } catch (RuntimeException notYet) {
                last = notYet;
            }
            if (System.nanoTime() - end > 0) {
                throw new AssertionError("waited " + PATIENCE_MS / 1000 + " s for " + what.get() + (p == null ? "" : " on\n" + p.screen()), last);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (p != null) p.settle();
        }
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Boot.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Calls start() of each stand-in server of -Drunapp.servers that exists, inside Robolectric (the
     * box stand-in uses Android classes). Tests call it too.
     */
    public static void startServers() throws Exception {
        for (String name : System.getProperty("runapp.servers", SERVERS).split(",")) {
            try {
                Class.forName(name.trim()).getMethod("start").invoke(null);
                System.out.println("Server started: " + name);
            } catch (ClassNotFoundException e) {
                System.out.println("Server absent: " + name);
            } catch (Exception | LinkageError e) {
                System.out.println("Server not started: " + name + " (" + e + ")");
            }
        }
    }

    /** Not a test of the suite (no *Test name, so surefire skips it); only the JUnit runner boots Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {
        @Test
        public void run() throws Exception {
            startServers();
            // the phone is on the Wi-Fi of the box stand-in's LAN (the device list looks for boxes only there)
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            Program p = Program.start();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; !p.ended() && (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+", 3);
                if (w[0].isEmpty()) continue;
                try {
                    switch (w[0]) {
                        case "tap": p.tap(w.length > 2 ? w[1] + " " + w[2] : w[1]); break;  // a text may have spaces
                        case "type": p.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "swipe": p.swipe(w[1]); break;
                        case "back": p.back(); break;
                        case "allow": p.answer(true); break;
                        case "deny": p.answer(false); break;
                        case "pick": p.pick(new File(w.length > 2 ? w[1] + " " + w[2] : w[1])); break;  // a path may have spaces
                        case "wait": p.await(Long.parseLong(w[1])); break;
                        case "print": System.out.print(p.screen()); break;
                        case "png": p.png(new File(w.length > 1 ? w[1] : System.getProperty("runapp.out", "target/screenshot.png"))); break;
                        case "quit": return;
                        default: System.out.println("actions: tap X | type X text | swipe X | back | allow | deny | pick PATH | wait N | print | png [file] | quit");
                    }
                } catch (Throwable t) {
                    t.printStackTrace(System.out);
                }
                System.out.println("> " + line.trim() + " : " + (p.ended() ? "ended" : p.current().getClass().getName()));
            }
            System.out.println(p.ended() ? "The program ended." : "Input ended.");
        }
    }

    /** The running program: its activity stack, driven as a user would. Tests use it too. */
    public static class Program {
        final Application app = RuntimeEnvironment.getApplication();
        final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        final List<Service> services = new ArrayList<>();
        int toastsShown;
        final Deque<Map.Entry<Activity, Intent>> permissionRequests = new ArrayDeque<>();  // each asking screen and its request, oldest first
        final Deque<Map.Entry<Activity, Intent>> outsideRequests = new ArrayDeque<>();  // each screen and what it started outside the program, oldest first

        {
            newProcess();
            programs.add(this);
        }

        {   // as the system does when the process starts: the manifest's content providers (libraries init through them)
            try {
                for (android.content.pm.ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                        android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                    app.getContentResolver().acquireContentProviderClient(info.authority).close();
                }
            } catch (Exception e) {
                System.out.println("Providers not created (" + e + ")");
            }
        }

        /** Starts the launcher of the manifest (the Application is already created). */
        public static Program start() {
            Program p = new Program();
            System.out.println("Application: " + p.app.getClass().getName());
            Intent intent = p.app.getPackageManager().getLaunchIntentForPackage(p.app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            p.open(intent);
            p.settle();
            return p;
        }

        /** Starts the program at one of its screens (a screen that no live route opens, or a test's entry). */
        public static Program start(Intent intent) {
            Program p = new Program();
            p.open(intent);
            p.settle();
            return p;
        }

        public Activity current() { return stack.isEmpty() ? null : stack.peek().get(); }

        public boolean ended() { return stack.isEmpty(); }

        /** Closes every open screen, the top one first, and stops the started services, so their onDestroy runs (as when a test ends). */
        public void end() {
            for (boolean top = true; !stack.isEmpty(); top = false) {
                ActivityController<? extends Activity> screen = stack.pop();
                try {
                    if (top) screen.pause().stop();
                    screen.destroy();
                } catch (RuntimeException e) {
                    System.out.println("Not closed: " + screen.get().getClass().getName() + " (" + e + ")");
                }
            }
            for (Service service : services) {
                try {
                    service.onDestroy();
                } catch (RuntimeException e) {
                    System.out.println("Not stopped: " + service.getClass().getName() + " (" + e + ")");
                }
            }
            services.clear();
        }

        void open(Intent intent) {
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            Class<?> cls;
            try {
                cls = name == null ? null : Class.forName(name);
            } catch (ClassNotFoundException e) {
                cls = null;
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {  // the system asks the user
                permissionRequests.add(Map.entry(current(), intent));
                System.out.println("Permission request (" + current().getClass().getSimpleName() + "): " + String.join(", ",
                        intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow | deny)");
                return;
            }
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                if (current() != null) outsideRequests.add(Map.entry(current(), intent));
                System.out.println("Started outside the program: " + intent);
                return;
            }
            ActivityController<? extends Activity> same = reusable(cls, intent);
            if (same != null) {  // singleTop on top, singleTask anywhere: the activities above it end, it gets the intent
                System.out.println("Activity: " + name + " (new intent)");
                boolean top = same == stack.peek();
                if (!top) System.out.println("Finished: " + stack.pop().pause().stop().destroy().get().getClass().getName());
                while (stack.peek() != same) System.out.println("Finished: " + stack.pop().destroy().get().getClass().getName());
                if (top) same.pause().newIntent(intent).resume();
                else same.newIntent(intent).restart().resume();
                return;
            }
            System.out.println("Activity: " + name);
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            stack.push(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup());
            if (below != null) below.stop();
        }

        /** The running activity that takes this intent instead of a new one, by the manifest's launch mode. */
        ActivityController<? extends Activity> reusable(Class<?> cls, Intent intent) {
            int mode;
            try {
                mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            } catch (Exception e) {
                mode = ActivityInfo.LAUNCH_MULTIPLE;
            }
            boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls && !c.get().isFinishing()
                        && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || (singleTop && c == stack.peek()))) return c;
            }
            return null;
        }

        /** Runs what is due on the main looper, starts queued activities and services, drops finished activities. */
        public void settle() {
            for (boolean changed = true; changed; ) {
                shadowOf(Looper.getMainLooper()).idle();
                changed = false;
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; changed = true) open(i);
                for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) startService(i);
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    System.out.println("Finished: " + stack.pop().pause().stop().destroy().get().getClass().getName());
                    if (!stack.isEmpty()) stack.peek().restart().resume();
                    changed = true;
                }
                for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                    if (c.get().isFinishing()) {  // finished below the top: already stopped
                        stack.remove(c);
                        System.out.println("Finished: " + c.destroy().get().getClass().getName());
                        changed = true;
                    }
                }
            }
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; toastsShown < toasts.size(); toastsShown++) System.out.println("Toast: " + texts(toasts.get(toastsShown)));
        }

        /** What a toast shows: its text, or the texts of its own view. */
        static String texts(Toast toast) {
            if (toast.getView() == null) return ReflectionHelpers.getField(Shadow.extract(toast), "text");
            StringBuilder sb = new StringBuilder();
            texts(toast.getView(), sb);
            return sb.toString();
        }

        static void texts(View v, StringBuilder sb) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }

        /** The user's answer to the oldest pending permission request, as the system gives it: the permissions granted or denied, then the asking screen's result. */
        public void answer(boolean allow) {
            Map.Entry<Activity, Intent> request = permissionRequests.poll();
            if (request == null) {
                System.out.println("No permission request.");
                return;
            }
            String[] names = request.getValue().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(app).grantPermissions(names);
            else shadowOf(app).denyPermissions(names);
            shadowOf(request.getKey()).receiveResult(request.getValue(), Activity.RESULT_OK, new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            settle();
        }

        /** The user's pick of a file for the oldest request started outside the program, as the system's picker gives it: RESULT_OK with the file's Uri. */
        public void pick(File file) {
            Map.Entry<Activity, Intent> request = outsideRequests.poll();
            if (request == null) {
                System.out.println("No request outside the program.");
                return;
            }
            shadowOf(request.getKey()).receiveResult(request.getValue(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
            settle();
        }

        void startService(Intent intent) {
            try {
                if (intent.getComponent() == null) { // an action within this package, resolved as the system does
                    android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                    if (info != null) intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
                }
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                for (Service running : services) {
                    if (running.getClass() == cls) { // a running service gets the new start, as on a device
                        running.onStartCommand(intent, 0, services.size() + 1);
                        return;
                    }
                }
                services.add(Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1).get());
                System.out.println("Service: " + cls.getName());
            } catch (Exception e) {
                System.out.println("Service not started: " + intent + " (" + e + ")");
            }
        }

        /** Whether the program has started a service of this class. */
        public boolean started(Class<? extends Service> cls) {
            for (Service s : services) if (cls.isInstance(s)) return true;
            return false;
        }

        /** The windows on screen, the top one last. */
        List<View> windows() {
            List<View> shown = new ArrayList<>();
            for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v.isShown()) shown.add(v);
            if (shown.isEmpty() && current() != null) shown.add(current().getWindow().getDecorView());
            return shown;
        }

        /** A shown view whose id name, text or content description is key, the top window first. */
        public View find(String key) {
            List<View> ws = windows();
            for (int i = ws.size() - 1; i >= 0; i--) {
                View v = find(ws.get(i), key);
                if (v != null) return v;
            }
            throw new IllegalArgumentException("no view " + key);
        }

        static View find(View v, String key) {
            if (!v.isShown()) return null;
            if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))
                    || key.equals(String.valueOf(v.getContentDescription())) || key.equals(imageName(v))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = find(g.getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            return null;
        }

        static String idName(View v) {
            if (v.getId() == View.NO_ID) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return "0x" + Integer.toHexString(v.getId());
            }
        }

        /** The resource name of the image an ImageView shows, if it came from one. */
        static String imageName(View v) {
            if (!(v instanceof ImageView) || ((ImageView) v).getDrawable() == null) return null;
            int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            return id == 0 || id == -1 ? null : v.getResources().getResourceEntryName(id);
        }

        public void tap(String key) {
            pace();
            View v = find(key);
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            if (clickable.isClickable()) clickable.performClick();
            else touch(v);  // a view that takes touches only (a floating button): a finger's tap on its centre
            settle();
            lastTap = System.nanoTime();
        }

        /** When the last tap ended (System.nanoTime), 0 before the first. */
        static long lastTap;

        /**
         * A user's pace: the app drops a tap that comes within 500 ms of the one before (ClickThrottleUtils,
         * app-wide), so a tap, or a test's own click, lets PACE_MS pass after the last one, as await does.
         */
        public void pace() {
            try {
                for (long left; lastTap != 0 && (left = PACE_MS - (System.nanoTime() - lastTap) / 1_000_000) > 0; ) {
                    Thread.sleep(Math.min(50, left));
                    shadowOf(Looper.getMainLooper()).idleFor(Math.min(50, left), TimeUnit.MILLISECONDS);
                    settle();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            lastTap = System.nanoTime();
        }

        static final long PACE_MS = 600;

        /** Lets time pass (as await does) until the condition holds (one that throws has not held yet); fails after PATIENCE_MS. */
        public void until(String what, BooleanSupplier condition) throws InterruptedException {
            RunApp.until(() -> what, condition, this);
        }

        /** As until, telling at the end what was there instead (e.g. the box's log). */
        public void until(Supplier<String> what, BooleanSupplier condition) throws InterruptedException {
            RunApp.until(what, condition, this);
        }

        /** Lets time pass until a view whose id name, text or content description is key shows; returns it. */
        public View awaitView(String key) throws InterruptedException {
            until("a view " + key, () -> find(key) != null);
            return find(key);
        }

        void touch(View v) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            long now = android.os.SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
                v.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
        }

        public void type(String key, String text) {
            ((TextView) find(key)).setText(text);
            settle();
        }

        public void swipe(String key) {
            ViewPager pager = (ViewPager) find(key);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            settle();
        }

        public void back() {
            List<View> ws = windows();
            View top = ws.isEmpty() ? null : ws.get(ws.size() - 1);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow().getDecorView() == top && top != current().getWindow().getDecorView()) {
                    d.onBackPressed();
                    settle();
                    return;
                }
            }
            current().onBackPressed();
            settle();
        }

        /** Lets ms pass, in real time (threads, sockets) and on the main looper's clock together. */
        public void await(long ms) throws InterruptedException {
            for (long left = ms; left > 0 && !ended(); left -= 50) {
                Thread.sleep(Math.min(50, left));
                shadowOf(Looper.getMainLooper()).idleFor(Math.min(50, left), TimeUnit.MILLISECONDS);
                settle();
            }
        }

        public String screen() {
            StringBuilder sb = new StringBuilder("Activity: ").append(current() == null ? "none" : current().getClass().getName()).append('\n');
            for (View w : windows()) dump(sb, w, 1);
            return sb.toString();
        }

        static void dump(StringBuilder sb, View v, int depth) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (idName(v) != null) sb.append(" #").append(idName(v));
            sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
            if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
            if (imageName(v) != null) sb.append(" image=").append(imageName(v));
            if (v.getContentDescription() != null) sb.append(" desc=\"").append(v.getContentDescription()).append('"'); // an image button's word
            sb.append('\n');
            if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(sb, g.getChildAt(i), depth + 1);
            }
        }

        public void png(File out) throws Exception {
            View root = current().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View w : windows()) {
                int save = canvas.save();
                canvas.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
                w.draw(canvas);
                canvas.restoreToCount(save);
            }
            out = out.getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }
}
