package com.dalsaria.remotecontroller.ui.remote;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface RemoteHomeContract {

  interface IRemoteHomeViewer extends Viewer {
    /**
     * RemoteHomePresenter calls showLoading only after the command message has been passed to
     * sendMessage.
     */
    void showLoading();
    void disLoading();
    /**
     * go to  show the img。
     *
     * @param imgUrl url。
     */
    void onRequestImg(String imgUrl);
  }

  interface IRemoteHomePresenter extends Presenter {
    /**
     * save img to phone.
     */
    void onSaveImg();

    /**
     * remote TV send command.
     */
    void onSendCommand();
  }

}
