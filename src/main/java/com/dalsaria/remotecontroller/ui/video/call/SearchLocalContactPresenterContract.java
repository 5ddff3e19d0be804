package com.dalsaria.remotecontroller.ui.video.call;

import com.allalor.a.a.b.a_2;

/**
 * Contract for SearchLocalContactPresenter; it adds nothing to a_2.
 */
public interface SearchLocalContactPresenterContract extends a_2 {
}
