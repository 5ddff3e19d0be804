/*
 * Supplies empty bodies for the message, missed-call and DTMF callbacks, so a subclass overrides
 * only the JCCallCallback methods it needs.
 */
package com.dalsaria.remotecontroller.ui.video;

import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;

public abstract class JCCallCallBackImpl implements JCCallCallback {
    @Override
    public void onMessageReceive(String callId, String text, JCCallItem item) {
        //呼叫过程中接收指令
    }

    @Override
    public void onMissedCallItem(JCCallItem item) {

    }

    @Override
    public void onDtmfReceived(JCCallItem item, int dtmf) {

    }
}
