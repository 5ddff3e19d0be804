// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: an app-wide floating view, kept on top of each resumed Activity (except filtered ones)
// inside the Activity's content, so it needs no overlay permission.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    static final Map<String, FloatBuilder> FLOATS = new HashMap<>();
    private static boolean registered;

    public static void init(Application application, boolean isDebug) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                for (FloatBuilder each : FLOATS.values()) {
                    each.attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static FloatBuilder with(Activity activity) {
        return new FloatBuilder(activity);
    }

    public static void show(Activity activity, String tag) {
        FloatBuilder builder = FLOATS.get(tag);
        if (builder != null) {
            builder.setVisible(true);
            builder.attach(activity);
            if (builder.getCallbacks() != null) {
                builder.getCallbacks().shown(builder.getView());
            }
        }
    }

    public static void hide(Activity activity, String tag) {
        FloatBuilder builder = FLOATS.get(tag);
        if (builder != null) {
            builder.setVisible(false);
            builder.getView().setVisibility(View.GONE);
            if (builder.getCallbacks() != null) {
                builder.getCallbacks().hidden(builder.getView());
            }
        }
    }

    public static void dismissAppFloat(String tag) {
        FloatBuilder builder = FLOATS.remove(tag);
        if (builder != null && builder.getView() != null) {
            builder.detach();
            if (builder.getCallbacks() != null) {
                builder.getCallbacks().dismissed();
            }
        }
    }
}
