package com.dalsaria.andes.net.wan.bean;

/**
 * The link envelope: type, fromId, toId and sn (each DES-encrypted on the wire) and its data.
 */
public class WanMessage {

    private String type;
    private String fromId;
    private String toId;
    /** Empty until a box's DeviceInfo is added: the envelope always carries an sn. */
    private String sn = "";
    private WanMessageData data;

    public String getType() {
        return type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public WanMessageData getData() {
        return data;
    }
}
