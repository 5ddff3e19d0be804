package com.dalsaria.remotecontroller.ui.upload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.home.PhoneWithBox;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An APK picked on the phone is queued and uploaded to the box's file server. */
@RunWith(RobolectricTestRunner.class)
public class UploadApkTest {

    @After
    public void stopBox() {
        // the upload records' database outlives a test in this JVM: leave the queue empty
        UploadApkApi records = new BllProviderModule().provideUploadApkApi();
        for (UploadApkModel apk : records.getUploadedApks().blockingFirst()) {
            records.deleteApk(apk).blockingFirst();
        }
        PhoneWithBox.stop();
    }

    @Test
    public void pickedApkIsUploadedToTheBox() throws Exception {
        RunApp.Program p = PhoneWithBox.startConnected(true);
        UploadApkActivity.start(p.current());
        p.settle();
        PhoneWithBox.awaitBox(p, "SEND Remote/49");
        Activity screen = p.current();
        p.tap("upload_img");
        File apk = new File(screen.getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1000]);
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("application/vnd.android.package-archive")
                .addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(apk)));
        PhoneWithBox.await(p, () -> !PhoneWithBox.box.getUploads().isEmpty());
        assertTrue(PhoneWithBox.box.getUploads().toString(), PhoneWithBox.box.getUploads().contains("game.apk 1000"));
    }
}
