package com.dalsaria.remotecontroller.di.app;

import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Only Builder.build() creates instances.
   */
  private DaggerAppComponent() {}

  @Override
  public void inject(com.dalsaria.remotecontroller.RemoteControllerApplication application) {
    // The application has no injected members.
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {}

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // The component holds no state, so each build() returns an equivalent fresh instance.
      return new DaggerAppComponent();
    }
  }
}
