/*
 * Dagger Factory for DBDeviceListInteractor; get() passes the stored module to the static
 * dbDeviceListInteractor, which calls the module method with the same lower-case name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DBDeviceListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_DbDeviceListInteractorFactory implements Factory<DBDeviceListInteractor> {
  private final InteractorModule module;

  public InteractorModule_DbDeviceListInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public DBDeviceListInteractor get() {
    return dbDeviceListInteractor(module);
  }

  public static InteractorModule_DbDeviceListInteractorFactory create(InteractorModule module) {
    return new InteractorModule_DbDeviceListInteractorFactory(module);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException on a null
   * result; nothing is cached at this level.
   */
  public static DBDeviceListInteractor dbDeviceListInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.dbDeviceListInteractor());
  }
}
