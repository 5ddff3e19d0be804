package com.dalsaria.remotecontroller.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.dal.dao.DbManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel_RORM;
import com.dalsaria.xlog.XLog;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.RapidORMManager;
import com.wangjie.rapidorm.core.module.ModuleORMConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The APK upload records in the user's database, opened as the Application opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadRecordsTest {

    @Test
    public void recordIsInsertedUpdatedAndDeleted() {
        XLog.init(null);
        XLog.setEnabled(false);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration().setApplication(app)
                .setVersionCode(320).setProductMode(true).setVersionName("3.2.0")).initialize();
        DbManager.getInstance(app);
        RapidORMManager.getInstance().getDatabaseProcessor("com.dalsaria.remotecontroller")
                .addModuleConfiguration(new ModuleORMConfiguration() {
                    @Override
                    protected void registerTableConfigMapper(HashMap<Class, TableConfig> map) {
                        map.put(UploadApkModel.class, new UploadApkModel_RORM());
                    }
                });
        AppContext.getInstance().refresh();

        UploadApkApi records = new BllProviderModule().provideUploadApkApi();
        UploadApkModel apk = new UploadApkModel();
        apk.setApkName("a.apk");
        apk.setApkPath("/sdcard/a.apk");
        apk.setLength(10L);
        apk.setTime(1L);
        apk.setStatus(0);
        apk.setProgress(0);
        assertTrue(records.insertApk(apk).blockingFirst());
        assertTrue(records.containsApk(apk));
        apk.setProgress(50);
        assertTrue(records.updateApk(apk).blockingFirst());
        assertEquals(50, records.getUploadedApks().blockingFirst().get(0).getProgress());
        assertTrue(records.deleteApk(apk).blockingFirst());
        assertTrue(records.getUploadedApks().blockingFirst().isEmpty());
    }
}
