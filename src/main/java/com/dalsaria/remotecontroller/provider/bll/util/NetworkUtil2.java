package com.dalsaria.remotecontroller.provider.bll.util;

import android.content.Context;

import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;

public final class NetworkUtil2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtil.isNetAvailable(context);
    }
}
