package com.dalsaria.remotecontroller.ui.search;

import com.allalor.a.a.b.a_2;

/**
 * Presenter contract for the search screen; it adds nothing to what it inherits.
 */
public interface SearchPresenter extends a_2 {

}
