package com.dalsaria.remotecontroller.ui.upload;

/**
 * Adds no members of its own.
 */
public interface UploadApkComponent extends com.allalor.a.a.b.a_2 {
}
