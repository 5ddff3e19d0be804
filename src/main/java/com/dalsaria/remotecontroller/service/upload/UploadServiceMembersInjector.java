/*
 * Writes a supplied UploadTask into an UploadService's uploadTask field through one static helper.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.allalor.mvp.core.injector.MembersInjector;

public final class UploadServiceMembersInjector implements MembersInjector<UploadService> {
    public static void injectUploadTask(UploadService instance, UploadTask uploadTask) {
        instance.uploadTask = uploadTask;
    }
}
