package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;

import java.util.Iterator;
import java.util.List;

/**
 * The header of the box's VIP page.
 */
public class SameVipHeaderModel implements Serializable {
    private List<Tab> tabs;
    private VipInfo vipInfo;
    private List<SameVipListModel> bottomList;

    /**
     * Takes the header out of the page's rows: the first row whose first item carries tabs is
     * read as the header and removed from the list. Null when no row carries one.
     */
    public static SameVipHeaderModel createAndRemoveFromList(List<SameVipModel.ListBean> list) {
        Iterator<SameVipModel.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SameVipModel.ListBean bean = iterator.next();
            if (bean == null || bean.getItems() == null || bean.getItems().isEmpty()) {
                continue;
            }
            SameVipHeaderModel header = GsonProvider.getAdaptedGson().fromJson(
                    GsonProvider.getAdaptedGson().toJson(bean.getItems().get(0)), SameVipHeaderModel.class);
            if (header != null && header.getTabs() != null) {
                iterator.remove();
                return header;
            }
        }
        return null;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public List<SameVipListModel> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<SameVipListModel> bottomList) {
        this.bottomList = bottomList;
    }

    public static class Tab implements Serializable {
        private int id;
        private String title;
        private int selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    public static class VipInfo implements Serializable {
        private String headimgUrl;
        private String nickname;
        private String activeVip;
        private String summary;
        private int is_vip;
        private String pic;
        private ScanNumBean scanNum;
        private JumpAdBean jumpAd;

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getActiveVip() {
            return activeVip;
        }

        public void setActiveVip(String activeVip) {
            this.activeVip = activeVip;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public ScanNumBean getScanNum() {
            return scanNum;
        }

        public void setScanNum(ScanNumBean scanNum) {
            this.scanNum = scanNum;
        }

        public JumpAdBean getJumpAd() {
            return jumpAd;
        }

        public void setJumpAd(JumpAdBean jumpAd) {
            this.jumpAd = jumpAd;
        }

        public static class ScanNumBean implements Serializable {
            private String des;
            private String num;
            private String unit;

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        public static class JumpAdBean implements Serializable {
            private String des;
            private String num;
            private String unit;

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
