package com.dalsaria.remotecontroller.provider.dal.http.entity.search;

/**
 * Favourite state of a film after /ykqapi/asset/collect (1 = in favourites).
 */
public class CollectResultModel {
    private int status;

    public int getStatus() {
        return status;
    }
}
