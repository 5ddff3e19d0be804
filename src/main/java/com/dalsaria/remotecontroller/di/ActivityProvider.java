package com.dalsaria.remotecontroller.di;

import com.allalor.a.a.c.a_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<a_2> {
  private ActivityReference holder;

  @Override
  public a_2 get() {
    return getActivity();
  }

  public a_2 getActivity() {
    return provideActivity(holder);
  }

  /**
   * Throws NullPointerException when holder is null or when the weakly held activity has been
   * collected.
   */
  public static a_2 provideActivity(ActivityReference holder) {
    return Preconditions.checkNotNullFromProvides(holder.getActivity());
  }
}
