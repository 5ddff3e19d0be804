/*
 * Declares the view and presenter pair for the magic screen page, and requires presenters to
 * handle start and stop.
 */
package com.dalsaria.remotecontroller.ui.magicscreen

import com.allalor.mvparchitecture.library.presenter.Presenter
import com.allalor.mvparchitecture.library.viewer.Viewer

interface MagicScreenContract {
    interface IViewer : Viewer

    interface IPresenter : Presenter {
        fun onStart()

        fun onStop()
    }

}
