// Stand-in for RapidRouter (com.wangjie.rapidrouter, not served by any registry), written from this
// program's callers: a link becomes a VIEW intent for this app's own activities (their manifest intent
// filters are the route table); goAround lets the caller start it instead of the router.
package com.wangjie.rapidrouter.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class RapidRouter {
    private static final String TAG = "RapidRouter";
    private final Context context;
    private String uri;
    private RouterGoAroundCallback goAround;

    private RapidRouter(Context context) {
        this.context = context;
    }

    public static RapidRouter with(Context context) {
        return new RapidRouter(context);
    }

    public RapidRouter uri(String uri) {
        this.uri = uri;
        return this;
    }

    public RapidRouter goAround(RouterGoAroundCallback goAround) {
        this.goAround = goAround;
        return this;
    }

    /** False when no activity of this app takes the link. */
    public boolean go() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no route for " + uri);
            return false;
        }
        if (goAround != null) {
            goAround.goAround(new RouterStuff(intent));
        } else {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
