/*
 * Assigns an InviteApi to UploadTask.store and an UploadApkApi to UploadTask.room through two
 * static helpers; each sets a different field, so they can run in either order.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

import com.allalor.mvp.core.injector.MembersInjector;

/**
 * Members injector for UploadTask
 */
public final class UploadTaskMembersInjector implements MembersInjector<UploadTask> {
    public static void injectTaskStore(UploadTask instance, InviteApi store) {
        instance.store = store;
    }

    public static void injectTaskRoom(UploadTask instance, UploadApkApi room) {
        instance.room = room;
    }
}
