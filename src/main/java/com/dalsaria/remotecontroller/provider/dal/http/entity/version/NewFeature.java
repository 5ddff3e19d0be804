package com.dalsaria.remotecontroller.provider.dal.http.entity.version;

/**
 * A new-feature guide page.
 */
public class NewFeature {
    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
