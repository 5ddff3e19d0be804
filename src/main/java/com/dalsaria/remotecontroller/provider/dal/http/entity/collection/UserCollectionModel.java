package com.dalsaria.remotecontroller.provider.dal.http.entity.collection;

import java.util.List;

/**
 * A page of favourites or watch history, in groups.
 */
public class UserCollectionModel {
    private List<CollectionGroup> list;
    private int page;
    private int pageNum;

    public List<CollectionGroup> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class CollectionGroup implements java.io.Serializable {
        private List<CollectionItemDetailModel> items;

        public List<CollectionItemDetailModel> getItems() {
            return items;
        }
    }
}
