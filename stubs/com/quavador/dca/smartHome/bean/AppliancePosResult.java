// Plain stand-in for the DCA SDK's (not served) answer to a batch position query, written from this
// program's callers: one entry per queried skill, with the positions of that skill's appliances.
package com.quavador.dca.smartHome.bean;

import java.util.List;

public class AppliancePosResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String applianceId;
        private String position;

        public String getApplianceId() {
            return applianceId;
        }

        public String getPosition() {
            return position;
        }
    }
}
