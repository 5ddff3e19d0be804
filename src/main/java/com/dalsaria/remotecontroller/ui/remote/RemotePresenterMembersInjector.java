/*
 * Sets the presenter's package-visible repository field; RemotePresenterFactory calls it straight
 * after construction.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class RemotePresenterMembersInjector {
  public static void injectRepository(RemoteHomePresenterImpl proxyTarget, SearchApi repository) {
    proxyTarget.repository = repository;
  }
}
