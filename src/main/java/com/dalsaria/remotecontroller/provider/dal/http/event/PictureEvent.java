package com.dalsaria.remotecontroller.provider.dal.http.event;

/**
 * A picture picked for the message board, by its local path.
 */
public class PictureEvent {
    private final String localPath;

    public PictureEvent(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
