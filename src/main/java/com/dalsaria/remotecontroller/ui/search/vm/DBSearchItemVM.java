/*
 * Wraps one search result model as a list view model; getCode returns 0, the type under which the
 * search list registers its row adapter.
 */
package com.dalsaria.remotecontroller.ui.search.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;

public class DBSearchItemVM extends VM<SearchResultModel.SearchItemModel> {

    public DBSearchItemVM(SearchResultModel.SearchItemModel model) {
        super(model);
    }

    @Override
    public int getCode() {
        return 0;
    }
}
