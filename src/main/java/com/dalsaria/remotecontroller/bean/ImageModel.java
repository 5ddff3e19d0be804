/*
 * Serializable pair of int image sources, one for the top and one for the bottom, set together by
 * the constructor and changeable afterwards through the setters.
 */
package com.dalsaria.remotecontroller.bean;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private int topImgSource;
    private int bottomImgSource;

    /**
     * There is no no-argument constructor, so both sources must be given when an instance is
     * created.
     */
    public ImageModel(int topImgSource, int bottomImgSource) {
        this.topImgSource = topImgSource;
        this.bottomImgSource = bottomImgSource;
    }


    public int getTopImgSource() {
        return topImgSource;
    }

    public void setTopImgSource(int topImgSource) {
        this.topImgSource = topImgSource;
    }

    public int getBottomImgSource() {
        return bottomImgSource;
    }

    public void setBottomImgSource(int bottomImgSource) {
        this.bottomImgSource = bottomImgSource;
    }
}
