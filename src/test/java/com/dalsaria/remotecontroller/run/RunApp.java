package com.dalsaria.remotecontroller.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside the unit tests: boots Robolectric (through its JUnit runner, driven from main),
 * launches the manifest's LAUNCHER activity, prints the view tree and writes a PNG screenshot
 * (graphics mode NATIVE, so the PNG is really drawn).
 *
 *   mvn -q test-compile exec:exec@run-app          (forked JVM; see exec-maven-plugin in pom.xml)
 *   mvn -q test-compile exec:java -Dexec.mainClass=com.dalsaria.remotecontroller.run.RunApp -Dexec.classpathScope=test
 *   mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
 *   java -cp target/test-classes:target/classes:$(cat target/test-cp.txt) com.dalsaria.remotecontroller.run.RunApp [out.png]
 *
 * System properties: runapp.out (PNG path, default target/screenshot.png), runapp.activity (a class to
 * start instead of the launcher activity). The name ends in neither Test nor Tests: surefire skips it.
 */
public class RunApp {

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("runapp.out", args[0]);
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Boot.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Not a test of the suite (no *Test name, so surefire skips it); only the JUnit runner boots Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");

            Intent intent;
            String explicit = System.getProperty("runapp.activity");
            if (explicit != null && !explicit.isEmpty()) {
                intent = new Intent().setClassName(app, explicit);
            } else {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            String name = intent.getComponent().getClassName();
            System.out.println("Launching: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);

            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("View tree:");
            dump(root, 1);

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("runapp.out", "target/screenshot.png")).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }

        private static void dump(View v, int depth) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Exception e) {
                    sb.append(" #0x").append(Integer.toHexString(v.getId()));
                }
            }
            sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
            if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
