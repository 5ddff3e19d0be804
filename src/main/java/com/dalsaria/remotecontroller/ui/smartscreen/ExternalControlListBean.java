/*
 * Carries the parameters for an external-control page list: a type code, a position and
 * sub-position, a sub-focus flag, a cid and whether to return to the main screen. It is a mutable
 * holder with no checks, and it is Serializable.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import java.io.Serializable;

/**
 * <p>@描述: 外控页面列表参数
 */
public class ExternalControlListBean implements Serializable {
    /**
     * The four TYPE_ values are the intended type codes; setType accepts any int, and a new
     * instance has type 0, which matches none of them.
     */
    public final static int TYPE_MAIN_CONTROL = 1;//一级页面
    public final static int TYPE_SECOND_CONTROL = 2;//二级页面
    public final static int TYPE_SECOND_CONTROL_FILTER = 3;//二级页面滤镜

    public final static int TYPE_MAIN_CONTROL_BY_ID = 4;//一级页面 根据菜单ID

    private int type;
    private int position;
    private int subPosition;
    private boolean isSubFocus;
    private int cid;
    private boolean isReturnMain; //是否需要返回主界面

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public boolean isSubFocus() {
        return isSubFocus;
    }

    public int getCid() {
        return cid;
    }

    public boolean isReturnMain() {
        return isReturnMain;
    }

    public void setReturnMain(boolean returnMain) {
        isReturnMain = returnMain;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public void setSubFocus(boolean subFocus) {
        isSubFocus = subFocus;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
