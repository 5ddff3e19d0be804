/*
 * Names the web pages the fragments can open, each with a readable label;
 * WebViewFragment.loadWebType maps each constant to its start URL.
 */
package com.quavador.dca.web;

public enum WebType {
    /**
     * 智能家居
     */
    SMARTHOME("智能家居"),
    /**
     * 智能家居
     * 设备列表
     */
    SMARTHOME_DEVICE_LIST("智能家居设备列表"),
    /**
     * 对话日志
     */
    DIALOG_MESSGAE("对话日志"),
    /**
     * 创建自定义问答
     */
    CUSTOM_QA_CREATE("创建自定义问答"),
    /**
     * 自定义问答
     */
    CUSTOM_QA("自定义问答"),
    /**
     * 技能中心
     */
    SKILL_CENTER("技能中心"),

    /**
     * 搜索技能列表
     */

    SKILL_SEARCH("搜索技能结果页"),

    /**
     * 产品内置技能
     */
    PRODUCT_SKILL("产品内置技能"),

    SKILL_STORE("技能商店"),

    /**
     * 智能家居真机测试
     */
    SKILL_TEST("智能家居真机测试");

    private String name;

    WebType(String name) {
        this.name = name;
    }

    /**
     * Returns the label, while toString wraps it as WebType{name='…'}, so neither gives the
     * constant's own name.
     */
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return "WebType{" +
                "name='" + name + '\'' +
                '}';
    }
}
