// Plain stand-in for the DCA SDK's (not served) raw-reply listener, written from this program's callers:
// the HTTP status and body of a call, or the IOException that ended it.
package com.quavador.dca;

import java.io.IOException;

public interface DcaListener {
    void onFailure(IOException e);

    void onResult(int code, String body);
}
