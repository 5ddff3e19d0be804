/*
 * Static helpers assign MessageInteractor's DAO and request factory directly into its
 * package-private fields. They must stay in the same package for that field access to compile.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class MessageInteractorInjector implements com.allalor.mvp.core.injector.MembersInjector<MessageInteractor> {

  public static void injectMessageDao(MessageInteractor instance, MessageInfoDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectApi(MessageInteractor instance, HttpRequestFactory api) {
    instance.api = api;
  }
}
