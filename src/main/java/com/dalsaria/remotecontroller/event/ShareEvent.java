/*
 * Bundles a video model with a share-scene code and a flag for showing a dialog in a Serializable
 * object; the constructor takes the model first, then the scene, then the flag. Serializing it
 * throws NotSerializableException if the held video model is non-null and not itself Serializable.
 */
package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;

import java.io.Serializable;

public class ShareEvent implements Serializable {
    private int scene;  //0:分享为朋友 1：分享为朋友圈 2：分享收藏
    private VideoDataModel.VideoModel videoModel;
    private boolean showDialog;

    public ShareEvent(VideoDataModel.VideoModel videoModel, int scene, boolean showDialog) {
        this.scene = scene;
        this.videoModel = videoModel;
        this.showDialog = showDialog;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public VideoDataModel.VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoDataModel.VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
