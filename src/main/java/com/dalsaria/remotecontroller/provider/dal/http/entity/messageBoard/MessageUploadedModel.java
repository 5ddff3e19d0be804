package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

/**
 * The note the server stored for a message-board post.
 */
public class MessageUploadedModel {
    private String id;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }
}
