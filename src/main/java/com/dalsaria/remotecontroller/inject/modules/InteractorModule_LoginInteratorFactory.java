/*
 * Dagger Factory yielding LoginInteractor; get() goes through the static loginInterator, which
 * calls InteractorModule.loginInterator, and the two names must match.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_LoginInteratorFactory implements Factory<LoginInteractor> {
  /**
   * Holds the module given at construction; because nothing is cached, every get() reaches the
   * module and yields a new LoginInteractorImpl.
   */
  private final InteractorModule module;

  public InteractorModule_LoginInteratorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public LoginInteractor get() {
    return loginInterator(module);
  }

  public static InteractorModule_LoginInteratorFactory create(InteractorModule module) {
    return new InteractorModule_LoginInteratorFactory(module);
  }

  public static LoginInteractor loginInterator(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.loginInterator());
  }
}
