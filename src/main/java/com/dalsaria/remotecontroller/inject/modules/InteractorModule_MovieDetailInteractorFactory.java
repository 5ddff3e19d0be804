/*
 * Dagger Factory that produces MovieDetailInteractor by sending get() through the static
 * movieDetailInteractor to the module's method of the same name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_MovieDetailInteractorFactory implements Factory<MovieDetailInteractor> {
  private final InteractorModule module;

  public InteractorModule_MovieDetailInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public MovieDetailInteractor get() {
    return movieDetailInteractor(module);
  }

  public static InteractorModule_MovieDetailInteractorFactory create(InteractorModule module) {
    return new InteractorModule_MovieDetailInteractorFactory(module);
  }

  /**
   * Can be called without a factory instance; checkNotNullFromProvides turns a null module result
   * into a NullPointerException rather than returning it.
   */
  public static MovieDetailInteractor movieDetailInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.movieDetailInteractor());
  }
}
