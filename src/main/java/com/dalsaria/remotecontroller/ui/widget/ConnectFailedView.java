/*
 * Banner shown when a connection fails. Its statement link posts a PageOpenEvent for the
 * connection-method help page and hides the banner, while its close button only hides it. Only
 * constructors taking an AttributeSet exist, so it is created from layout XML.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

// 连接失败
public class ConnectFailedView extends ConstraintLayout {
    public ConnectFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_connect_failed, this, true);
        TextView toConnectStatement = findViewById(R.id.toConnectStatement);
        toConnectStatement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1500 ms of an earlier accepted click are ignored, so a double tap
                // doesn't open the help page twice.
                if (ClickThrottleUtils.isWithinInterval(1500L))
                    return;
                JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
                newContainerInfo.title = getContext().getString(R.string.db_device_connect_method);
                // The page URL is the base host plus /ykq/h5/conndesc, and its title is the
                // connect-method string.
                newContainerInfo.url = TyHosts.withBaseUrl("/ykq/h5/conndesc");
                EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
                setVisibility(View.GONE);
            }
        });

        findViewById(R.id.close).setOnClickListener(v ->
                setVisibility(View.GONE));
    }
}
