/*
 * Serializable wrapper for one list of StrategyModel entries, returned and set by reference and
 * null until set.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import java.io.Serializable;
import java.util.List;

public class StrategyParentModel implements Serializable {
    private List<StrategyModel> list;

    public List<StrategyModel> getList() {
        return list;
    }

    public void setList(List<StrategyModel> list) {
        this.list = list;
    }
}
