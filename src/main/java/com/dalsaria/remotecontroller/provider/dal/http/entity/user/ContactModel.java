package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A phone contact, and whether it has an account of the call service.
 */
public class ContactModel implements MultiItemEntity, java.io.Serializable {
    private String number;
    private String remark;
    private boolean reg;
    private String dbid;
    private int type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isReg() {
        return reg;
    }

    public String getDbid() {
        return dbid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
