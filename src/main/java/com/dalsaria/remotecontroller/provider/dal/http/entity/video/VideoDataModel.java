package com.dalsaria.remotecontroller.provider.dal.http.entity.video;

import java.util.List;

/**
 * A page of videos of the older video list.
 */
public class VideoDataModel {
    private List<VideoModel> list;
    private int totalPage;

    public List<VideoModel> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class VideoModel implements java.io.Serializable {
        private int isCollect;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }
}
