/*
 * Dagger Factory that hands out the Viewer held by an ActivityReference; each get reads the weak
 * reference again and throws NullPointerException once that Viewer has been collected.
 */
package com.dalsaria.remotecontroller.di;

import com.allalor.mvparchitecture.library.viewer.Viewer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Viewer> {
  private ActivityReference holder;

  public ActivityProvider(ActivityReference holder) {
    this.holder = holder;
  }

  @Override
  public Viewer get() {
    return getActivity();
  }

  public Viewer getActivity() {
    return provideActivity(holder);
  }

  public static Viewer provideActivity(ActivityReference holder) {
    return Preconditions.checkNotNullFromProvides(holder.getActivity());
  }
}
