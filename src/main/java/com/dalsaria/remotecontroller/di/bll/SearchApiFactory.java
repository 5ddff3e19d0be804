/*
 * Yields SearchApi objects by calling the module's provideSearchApi, which constructs a new
 * SearchInteractor; get and provideInstance both return exactly what the static provideFromModule
 * returns.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

@SuppressWarnings("unchecked")
public final class SearchApiFactory implements Factory<SearchApi> {
  private final BllProviderModule module;

  public SearchApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public SearchApi get() {
    return provideInstance();
  }

  public SearchApi provideInstance() {
    return provideFromModule(module);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SearchApiFactory create(BllProviderModule module) {
    return new SearchApiFactory(module);
  }

  public static SearchApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchApi());
  }
}
