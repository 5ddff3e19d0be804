// Plain stand-in for a vendor push channel of Umeng (org.android.agoo; vendor push services, not
// rebuilt): written from this program's callers; it registers nothing.
// The receiver of the Meizu channel: nothing is ever delivered to it here.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
