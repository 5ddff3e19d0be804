/*
 * Holds one brand detail record as plain strings plus one list of strings, with a getter and
 * setter per field and no checks, defaults or conversions. Values are kept exactly as set, so
 * numeric or time-like fields such as price, publishTime and ready stay text, and any parsing is
 * left to the reader. The class is Serializable, so every field, including the utterances list, is
 * written when an instance is serialized.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;
import java.util.List;

public class BrandDetailModel implements Serializable {

    private String changeLog;
    private String content;
    private String createBy;
    private String developer;
    private String engineType;
    private String entryWord;
    private String icon;
    private String iconOssKey;
    /**
     * imgUrls is a single String rather than a list like utterances; the model stores it whole and
     * never splits it.
     */
    private String imgUrls;
    private String official;
    private String ownerId;
    private String ownerType;
    private String price;
    /**
     * publishTime is kept as an unparsed string, so no format or time zone is checked when it is
     * set.
     */
    private String publishTime;
    /**
     * ready is a String here, whereas BrandModel declares its own ready as an int; values moved
     * between the two need converting.
     */
    private String ready;
    private String revenueType;
    private String shortDesc;
    private String skillDirection;
    /**
     * skillId is a String here but a long in BrandModel, so matching the two needs a conversion,
     * for example "42" against 42L.
     */
    private String skillId;
    private String storeName;
    /**
     * This is the only collection field, and it stays null until setUtterances is called, so
     * readers must handle null as well as an empty list.
     */
    private List<String> utterances;
    private String version;
    private String videoUrls;

    public String getChangeLog() {
        return changeLog;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getEngineType() {
        return engineType;
    }

    public String getEntryWord() {
        return entryWord;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconOssKey() {
        return iconOssKey;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getOfficial() {
        return official;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getPrice() {
        return price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReady() {
        return ready;
    }

    public String getRevenueType() {
        return revenueType;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSkillDirection() {
        return skillDirection;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * model.
     */
    public List<String> getUtterances() {
        return utterances;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setEntryWord(String entryWord) {
        this.entryWord = entryWord;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconOssKey(String iconOssKey) {
        this.iconOssKey = iconOssKey;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public void setRevenueType(String revenueType) {
        this.revenueType = revenueType;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSkillDirection(String skillDirection) {
        this.skillDirection = skillDirection;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Stores the given reference as is; for serialization to succeed, the concrete list passed
     * here must itself be Serializable, as ArrayList is.
     */
    public void setUtterances(List<String> utterances) {
        this.utterances = utterances;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }
}
