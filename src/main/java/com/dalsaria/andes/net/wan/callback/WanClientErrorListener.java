/*
 * Callback through which WanClient passes on WebSocket errors.
 */
package com.dalsaria.andes.net.wan.callback;

public interface WanClientErrorListener {

    void onError(Exception ex);
}
