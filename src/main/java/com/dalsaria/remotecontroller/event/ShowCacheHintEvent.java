package com.dalsaria.remotecontroller.event;

/**
 * Shows the 4K cache hint dialog.
 */
public class ShowCacheHintEvent {
    private String title;
    private String content;
    private String confirm;
    private String cancel;

    public ShowCacheHintEvent(String title, String content, String confirm, String cancel) {
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getCancel() {
        return cancel;
    }
}
