/*
 * Wraps a VideoDataModel.VideoModel in the VM base class and adds three mutable fields that
 * callers set after construction: a view type, a text content string and a replay flag.
 */
package com.dalsaria.remotecontroller.ui.main.hot.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;

public class VideoItemVM extends VM<VideoDataModel.VideoModel>{
    /**
     * Starts at 0, unlike the hot item wrappers, which start at -1, so an unset video item reports
     * type 0; content starts null and replay false.
     */
    private int viewType = 0;
    private String content;
    private boolean replay;

    public VideoItemVM(VideoDataModel.VideoModel origin) {
        super(origin);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
