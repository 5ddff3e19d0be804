package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

/**
 * Agreement and help links of /ykqapi/index/agreementInfo with the agreement version.
 */
public class UserProtocolModel implements java.io.Serializable {
    private int verCode;
    private String agreement;
    private String secret;
    private String helpCenter;
    private String saleService;
    private String fourKHelp;

    public int getVerCode() {
        return verCode;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getSecret() {
        return secret;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    public String getSaleService() {
        return saleService;
    }

    public void setSaleService(String saleService) {
        this.saleService = saleService;
    }

    public String getFourKHelp() {
        return fourKHelp;
    }

    public void setFourKHelp(String fourKHelp) {
        this.fourKHelp = fourKHelp;
    }
}
