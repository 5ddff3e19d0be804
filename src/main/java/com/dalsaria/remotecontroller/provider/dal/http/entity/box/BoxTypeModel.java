/*
 * Describes one row of a multi-type list: an int type picks how the row is shown, alongside a
 * title, a subtitle and three optional lists that hold the row's items. getItemType hands the type
 * to the adapter library, which uses it to choose the row's layout.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;

import java.util.List;

public class BoxTypeModel implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;//title
    public static final int TYPE_BOX = 2;//box 功能
    public static final int TYPE_APP_TITLE = 3;//app 融合
    public static final int TYPE_APP_LIST = 4;//app 列表
    public static final int TYPE_SYSTEM_FUNCTION = 5;//系统功能


    /**
     * Defaults to 0, which matches none of the TYPE_ constants, so a row maps to one of the
     * layouts above only after setType is called.
     */
    private int type;
    private String title;
    private String subTitle;

    /**
     * Nothing ties which list is filled to type, and any of the three may be null, so code reading
     * a row must check the list that matches its type.
     */
    private List<BoxFunctionModel> boxModelList;

    private List<AppInfoModel> appInfoList;

    private List<SystemFunctionModel> systemFunctionModelList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<BoxFunctionModel> getBoxModelList() {
        return boxModelList;
    }

    public void setBoxModelList(List<BoxFunctionModel> boxModelList) {
        this.boxModelList = boxModelList;
    }

    public List<AppInfoModel> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<AppInfoModel> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public List<SystemFunctionModel> getSystemFunctionModelList() {
        return systemFunctionModelList;
    }

    public void setSystemFunctionModelList(List<SystemFunctionModel> systemFunctionModelList) {
        this.systemFunctionModelList = systemFunctionModelList;
    }

    @Override
    public int getItemType() {
        return getType();
    }
}
