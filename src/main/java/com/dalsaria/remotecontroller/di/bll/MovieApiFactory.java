/*
 * Supplies MovieApi objects by calling provideMovieApi on the held module, which constructs a new
 * AssetInteractor each time; get and provideInstance are thin steps on the way to
 * provideFromModule.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;

@SuppressWarnings("unchecked")
public final class MovieApiFactory implements Factory<MovieApi> {
  private final BllProviderModule module;

  public MovieApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public MovieApi get() {
    return provideInstance();
  }

  public MovieApi provideInstance() {
    return provideFromModule(module);
  }

  public static MovieApiFactory create(BllProviderModule module) {
    return new MovieApiFactory(module);
  }

  public static MovieApi provideFromModule(BllProviderModule module) {
    // Throws NullPointerException if the module is null or returns null.
    return Preconditions.checkNotNullFromProvides(module.provideMovieApi());
  }
}
