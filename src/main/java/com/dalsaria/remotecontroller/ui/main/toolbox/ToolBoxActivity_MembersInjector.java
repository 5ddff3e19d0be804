/*
 * Dagger members injector for ToolBoxActivity: injectMembers takes a presenter from the provider
 * given to the constructor or create and writes it into the activity's presenter field.
 * injectToolPresenter does only that field write and accepts any presenter.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolBoxActivity_MembersInjector implements MembersInjector<ToolBoxActivity> {
  private final Provider<ToolBoxPresenter> toolPresenterProvider;

  public ToolBoxActivity_MembersInjector(Provider<ToolBoxPresenter> toolPresenterProvider) {
    this.toolPresenterProvider = toolPresenterProvider;
  }

  public static MembersInjector<ToolBoxActivity> create(
      Provider<ToolBoxPresenter> toolPresenterProvider) {
    return new ToolBoxActivity_MembersInjector(toolPresenterProvider);
  }

  @Override
  public void injectMembers(ToolBoxActivity instance) {
    injectToolPresenter(instance, toolPresenterProvider.get());
  }

  public static void injectToolPresenter(ToolBoxActivity instance,
      ToolBoxPresenter toolPresenter) {
    instance.presenter = toolPresenter;
  }
}
