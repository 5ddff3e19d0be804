/*
 * Holds one brand skill record: address strings, client credentials, a scope and HTTP method, and
 * numeric flags and identifiers, each with a plain getter and setter and no validation. Numeric
 * flags such as isBuiltIn, isFallback and ready are ints rather than booleans, so callers decide
 * what each value means, and an unset one reads as 0. The class is Serializable and every field is
 * a primitive or a String, so an instance serializes without extra setup.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class BrandModel implements Serializable {

    /**
     * The address fields are stored as the strings given; nothing here checks that they are valid
     * URLs or that they agree with each other.
     */
    private String authAddr;
    private String callbackAddr;
    private String clientId;
    private String clientSecret;
    private String createTime;
    private String dangbeitype;
    private String deviceGatewayAddr;
    private String deviceMonitorAddr;
    private int engineType;
    private int homeKitProtocol;
    /**
     * httpMethod is free text; nothing limits it to the standard verbs.
     */
    private String httpMethod;
    private String img;
    /**
     * The boolean keeps an is prefix in its field name, so its accessors are isAccountBinded and
     * setAccountBinded, matching a bean property named accountBinded.
     */
    private boolean isAccountBinded;
    /**
     * isBuiltIn and isFallback are ints despite their names, so their accessors are getIsBuiltIn
     * and setIsBuiltIn rather than boolean ones, and an unset value reads as 0.
     */
    private int isBuiltIn;
    private int isFallback;
    private String proxyUrl;
    private int ready;
    private String scope;
    /**
     * skillId is a long here, wide enough for identifiers past the int limit of 2147483647,
     * whereas BrandDetailModel keeps its skillId as a String.
     */
    private long skillId;
    private String skillName;
    private int skillType;
    private int skillVersion;
    private String tokenAddr;

    public String getAuthAddr() {
        return authAddr;
    }

    public String getCallbackAddr() {
        return callbackAddr;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDangbeitype() {
        return dangbeitype;
    }

    public String getDeviceGatewayAddr() {
        return deviceGatewayAddr;
    }

    public String getDeviceMonitorAddr() {
        return deviceMonitorAddr;
    }

    public int getEngineType() {
        return engineType;
    }

    public int getHomeKitProtocol() {
        return homeKitProtocol;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getImg() {
        return img;
    }

    public int getIsBuiltIn() {
        return isBuiltIn;
    }

    public int getIsFallback() {
        return isFallback;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public int getReady() {
        return ready;
    }

    public String getScope() {
        return scope;
    }

    public long getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getSkillType() {
        return skillType;
    }

    public int getSkillVersion() {
        return skillVersion;
    }

    public String getTokenAddr() {
        return tokenAddr;
    }

    public boolean isAccountBinded() {
        return isAccountBinded;
    }

    /**
     * Assigns the field without this. because the parameter name accountBinded differs from the
     * field name.
     */
    public void setAccountBinded(boolean accountBinded) {
        isAccountBinded = accountBinded;
    }

    public void setAuthAddr(String authAddr) {
        this.authAddr = authAddr;
    }

    public void setCallbackAddr(String callbackAddr) {
        this.callbackAddr = callbackAddr;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDangbeitype(String dangbeitype) {
        this.dangbeitype = dangbeitype;
    }

    public void setDeviceGatewayAddr(String deviceGatewayAddr) {
        this.deviceGatewayAddr = deviceGatewayAddr;
    }

    public void setDeviceMonitorAddr(String deviceMonitorAddr) {
        this.deviceMonitorAddr = deviceMonitorAddr;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public void setHomeKitProtocol(int homeKitProtocol) {
        this.homeKitProtocol = homeKitProtocol;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsBuiltIn(int isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    public void setIsFallback(int isFallback) {
        this.isFallback = isFallback;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public void setReady(int ready) {
        this.ready = ready;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSkillId(long skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }

    public void setSkillVersion(int skillVersion) {
        this.skillVersion = skillVersion;
    }

    public void setTokenAddr(String tokenAddr) {
        this.tokenAddr = tokenAddr;
    }
}
