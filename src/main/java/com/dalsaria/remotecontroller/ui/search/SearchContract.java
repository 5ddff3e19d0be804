/*
 * Declares the two sides of the search screen. The presenter is asked for a page of results for a
 * category and keyword, or to change a film's collect status. The viewer receives result lists,
 * the total page count and loading state.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SearchContract {

    interface ISearchPresenter extends Presenter{
        void onRequestList(String category, String keyword,int page);
        void onRequestCollect(String token, int film_id, int status);
    }

    interface ISearchViewer extends Viewer{
        void onRequestList(List<DBSearchItemVM> list);
        void onRequestCollect(int position);
        void showLoading();
        void disLoading();
        List<DBSearchItemVM> onReturnList();
        void onTotalPage(int maxPage);
    }

}
