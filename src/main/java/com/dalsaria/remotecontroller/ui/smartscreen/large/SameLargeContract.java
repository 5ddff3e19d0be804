package com.dalsaria.remotecontroller.ui.smartscreen.large;

import androidx.viewpager2.widget.ViewPager2;

import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * Declares the MVP pair for the large-screen list. The presenter requests a list by title and
 * token and can send commands. The viewer receives each result tagged with a category id and
 * exposes its ViewPager2.
 */
public interface SameLargeContract {
    interface IPresenter extends Presenter{
        void requestLargeList(String title,String token);

        void onSendCommand(String command);
    }

    interface IViewer extends Viewer{
        /**
         * The categoryId accompanies the list so the viewer can tell which category a response
         * belongs to.
         */
        void onResponseList(int categoryId,List<HomeFeed> list);

        ViewPager2 returnViewPager();
    }
}
