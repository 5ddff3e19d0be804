/*
 * MVP contract for the Cache4K film list. The view shows lists and reacts to a timeout. The
 * presenter sends messages, runs the timeout timer and keeps the film list that select, select-all
 * and delete act on.
 */
package com.dalsaria.remotecontroller.ui.cache;

import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface Cache4KContract{

	interface IViewer extends Viewer {

		void overTime();

		//加载列表
		void onReceiveCacheList(List<FourKFilmModel> fourKFilmModels);
    }
    interface IPresenter extends Presenter {
        void sendMessage(String type, String requestCode, String request);

	    void onTimer();

	    void onReceiveCacheList(List<FourKFilmModel> fourKFilmModels);

	    void onReceiveCacheState(FourKFilmModel fourKFilmModel);

	    void onRequestDelete();

	    void onRequestSelect(FourKFilmModel fourKFilmModel);

	    void onRequestSelectAll();

	    List<FourKFilmModel> returnList();
    }
}
