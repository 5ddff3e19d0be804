/*
 * Factory for the Viewer binding: get() forwards to ViewerModule.providerViewer through the static
 * helper, which wraps the result in Preconditions.checkNotNullFromProvides, so a null viewer, such
 * as after its weak reference is cleared, throws a NullPointerException instead of being injected.
 */
package com.dalsaria.remotecontroller.inject.viewer;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerModule_ProviderViewerFactory implements Factory<Viewer> {
  private final ViewerModule module;

  public ViewerModule_ProviderViewerFactory(ViewerModule module) {
    this.module = module;
  }

  @Override
  public Viewer get() {
    return providerViewer(module);
  }

  public static ViewerModule_ProviderViewerFactory create(ViewerModule module) {
    return new ViewerModule_ProviderViewerFactory(module);
  }

  public static Viewer providerViewer(ViewerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerViewer());
  }
}
