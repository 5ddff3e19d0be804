/*
 * Custom image view whose visibility follows a stored device record. onShow parses the preference
 * string under "&user_device" into LongMessageData and shows the view only when parsing yields an
 * object; onDismiss hides it unconditionally.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.util.SpUtils;

public class MotionImageView extends AppCompatImageView {
    public MotionImageView(Context context) {
        super(context);
    }

    public MotionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void  onShow(){
        // A missing preference falls back to the default, and a null parse result leaves the view
        // INVISIBLE, which keeps its layout space.
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        setVisibility(null == longMessageData ? INVISIBLE : VISIBLE);
        // The log reads back the visibility just applied.
        DebugLog.log("onShow==" + (getVisibility() == VISIBLE));
    }

    public void  onDismiss(){
        setVisibility(INVISIBLE);
        DebugLog.log("onDismiss==" + (getVisibility() == VISIBLE));
    }
}
