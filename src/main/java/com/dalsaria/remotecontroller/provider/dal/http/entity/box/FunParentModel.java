/*
 * Holds one device's tile lists: feature tiles and system tiles, each kept as a default list and a
 * full list, plus one int red-dot value per group. Getters return the stored list references and
 * setters keep whatever list is passed, so every holder shares and can change the same list. Lists
 * stay null and the red-dot ints stay 0 until they are set. Because the elements are FunModel, any
 * contains or indexOf on these lists matches by tile type alone.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import java.io.Serializable;
import java.util.List;

public class FunParentModel implements Serializable {
    private String device;
    private List<FunModel> feature_default;
    private List<FunModel> feature_all;
    private List<FunModel> system_all;
    private List<FunModel> system_default;
    private int feature_red_dot;
    private int system_red_dot;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getFeature_red_dot() {
        return feature_red_dot;
    }

    public void setFeature_red_dot(int feature_red_dot) {
        this.feature_red_dot = feature_red_dot;
    }

    public List<FunModel> getFeature_default() {
        return feature_default;
    }

    public void setFeature_default(List<FunModel> feature_default) {
        this.feature_default = feature_default;
    }

    public List<FunModel> getFeature_all() {
        return feature_all;
    }

    public void setFeature_all(List<FunModel> feature_all) {
        this.feature_all = feature_all;
    }

    public int getSystem_red_dot() {
        return system_red_dot;
    }

    public void setSystem_red_dot(int system_red_dot) {
        this.system_red_dot = system_red_dot;
    }

    public List<FunModel> getSystem_default() {
        return system_default;
    }

    public void setSystem_default(List<FunModel> system_default) {
        this.system_default = system_default;
    }

    public List<FunModel> getSystem_all() {
        return system_all;
    }

    public void setSystem_all(List<FunModel> system_all) {
        this.system_all = system_all;
    }
}
