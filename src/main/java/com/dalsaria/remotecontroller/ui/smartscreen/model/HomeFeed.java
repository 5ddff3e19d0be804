package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * One feed of the box's home page.
 */
public class HomeFeed implements MultiItemEntity, Serializable {
    @Override
    public int getItemType() {
        return type;
    }

    private int type;
    private int cType;
    private String cName;
    private String vid;
    private String cid;
    private String title;
    private String desc;
    private String info;
    private String icon;
    private String imgUrl;
    private String gifUrl;
    private int hot;
    private int sourceType;
    private JumpConfig jump;
    private List<HomeFeed> itemList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public JumpConfig getJump() {
        return jump;
    }

    public void setJump(JumpConfig jump) {
        this.jump = jump;
    }

    /**
     * The nested feeds of a "HomeFeedTM"/"HomeFeedTMB" row.
     */
    public List<HomeFeed> getItemList() {
        return itemList;
    }

    public void setItemList(List<HomeFeed> itemList) {
        this.itemList = itemList;
    }
}
