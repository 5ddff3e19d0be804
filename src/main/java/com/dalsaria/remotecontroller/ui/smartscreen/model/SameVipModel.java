package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * The box's VIP page: its rows.
 */
public class SameVipModel implements Serializable {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean<T> implements Serializable {
        private int itemType;
        private List<T> items;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<T> getItems() {
            return items;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }
    }
}
