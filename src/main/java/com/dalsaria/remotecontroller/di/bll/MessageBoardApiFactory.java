/*
 * Builds MessageBoardApi objects on demand: get delegates to provideInstance, then to the static
 * provideFromModule, which asks the stored module's provideMessageBoardApi for a new
 * MessageInteractor.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;

@SuppressWarnings("unchecked")
public final class MessageBoardApiFactory implements Factory<MessageBoardApi> {
  /**
   * Final and set once in the constructor; a null module is accepted there and fails at the first
   * get.
   */
  private final BllProviderModule module;

  public MessageBoardApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public MessageBoardApi get() {
    return provideInstance();
  }

  public MessageBoardApi provideInstance() {
    return provideFromModule(module);
  }

  public static MessageBoardApiFactory create(BllProviderModule module) {
    return new MessageBoardApiFactory(module);
  }

  public static MessageBoardApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMessageBoardApi());
  }
}
