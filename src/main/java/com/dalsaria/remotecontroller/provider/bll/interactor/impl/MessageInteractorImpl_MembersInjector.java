/*
 * Sets MessageInteractorImpl's two package-private fields for Dagger, messageInfoDao and
 * requestCreator, each from its own Provider. The static inject methods assign one field each and
 * let a component fill an instance without building this injector.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageInteractorImpl_MembersInjector implements MembersInjector<MessageInteractorImpl> {
  private final Provider<MessageInfoDao> messageInfoDaoProvider;

  private final Provider<XRequestCreator> requestCreatorProvider;

  public MessageInteractorImpl_MembersInjector(Provider<MessageInfoDao> messageInfoDaoProvider,
      Provider<XRequestCreator> requestCreatorProvider) {
    this.messageInfoDaoProvider = messageInfoDaoProvider;
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<MessageInteractorImpl> create(
      Provider<MessageInfoDao> messageInfoDaoProvider,
      Provider<XRequestCreator> requestCreatorProvider) {
    return new MessageInteractorImpl_MembersInjector(messageInfoDaoProvider, requestCreatorProvider);
  }

  @Override
  public void injectMembers(MessageInteractorImpl instance) {
    // The DAO is assigned first and the request creator second. get() is called on each provider
    // every time this runs, so whether instances share objects follows the providers' scopes.
    injectMessageInfoDao(instance, messageInfoDaoProvider.get());
    injectXRequestCreator(instance, requestCreatorProvider.get());
  }

  public static void injectMessageInfoDao(MessageInteractorImpl instance,
      MessageInfoDao messageInfoDao) {
    instance.messageInfoDao = messageInfoDao;
  }

  public static void injectXRequestCreator(MessageInteractorImpl instance,
      XRequestCreator xRequestCreator) {
    instance.requestCreator = xRequestCreator;
  }
}
