/*
 * One row of a multi-type list for the BaseRecyclerViewAdapterHelper adapter: the adapter calls
 * getItemType, which returns type, to choose the row layout. A row carries a title, a subtitle and
 * a red-dot flag, plus three payload lists for function tiles, strategy entries and app entries.
 * Which list a row fills is left to the caller; nothing here checks a list against the row type.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;

import java.util.List;

public class HomeTypeModel implements MultiItemEntity {
    /**
     * Row type codes are distinct but not contiguous, since no constant takes 3 or 8, so code must
     * compare against these names rather than step through a range.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_FUN_SPECIAL = 2;
    public static final int TYPE_FUN_APP = 4;
    public static final int TYPE_FUN_SYSTEM = 5;
    public static final int TYPE_FUN_STRATEGY = 6;
    public static final int TYPE_SPECIAL_DRAG = 7;
    public static final int TYPE_APP_DRAG = 9;
    public static final int TYPE_SPECIAL_MANAGER = 10;
    public static final int TYPE_SYSTEM_MANAGER = 11;
    public static final int TYPE_APP_MANAGER = 12;
    private List<FunModel> boxModelList;
    private List<StrategyModel> strategyList;
    private List<AppInfoModel> appInfoList;
    /**
     * Defaults to 0, which equals TYPE_DEFAULT, until setType is called.
     */
    private int type;
    private String title;
    private String subTitle;
    private boolean showRed;

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    /**
     * Private, so outside code reads the type only through getItemType.
     */
    private int getType() {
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

    public List<FunModel> getBoxModelList() {
        return boxModelList;
    }

    public void setBoxModelList(List<FunModel> boxModelList) {
        this.boxModelList = boxModelList;
    }

    public List<AppInfoModel> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<AppInfoModel> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public List<StrategyModel> getStrategyList() {
        return strategyList;
    }

    public void setStrategyList(List<StrategyModel> strategyList) {
        this.strategyList = strategyList;
    }

    @Override
    public int getItemType() {
        return getType();
    }
}
