package com.dalsaria.remotecontroller.provider.dal.http.entity.update;

/**
 * Latest app version of /ykqapi/index/getLatestVersion.
 */
public class UpdateModel implements java.io.Serializable {
    private String version_code;
    private String version_name;
    private String content;
    private String downloadurl;
    private int enforce;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getEnforce() {
        return enforce;
    }
}
