package com.dalsaria.remotecontroller.provider.dal.http.response;

/**
 * An advert of the call and meeting pages: its image and the page it links to.
 */
public class AdModel {
    private String url;
    private String imageUrl;

    /**
     * The page the advert opens.
     */
    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
