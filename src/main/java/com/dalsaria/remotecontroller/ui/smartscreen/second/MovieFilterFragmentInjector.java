/*
 * Hands a MovieFilterFragment its MovieFilterPresenter by writing the presenter straight into the
 * fragment's field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.allalor.mvp.core.injector.MembersInjector;

public final class MovieFilterFragmentInjector implements MembersInjector<MovieFilterFragment> {
  public static void injectPresenter(MovieFilterFragment instance, MovieFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
