package com.dalsaria.remotecontroller.di.bll;

import b.a.b_2;
import b.a.d;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayApi;

@SuppressWarnings("unchecked")
public final class BllProvider07Factory implements b_2<PayApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider07Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public PayApi get() {
    return provideInstance();
  }

  public PayApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider07Factory create(BllProviderModule module) {
    return new BllProvider07Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new PayInteractor.
   */
  public static PayApi provideFromModule(BllProviderModule module) {
    return d.b(module.provideBll07());
  }
}
