/*
 * Uploads an APK as a multipart form POST to a file server whose address comes from stored
 * preferences. It reports progress and outcome to the owning UploadService by updating the
 * caller's UploadApkModel and passing it to onProgress. Body-write callbacks are throttled to one
 * per second and turned into a rising percentage, while the HTTP callbacks set the final completed
 * or error status. The isUploading flag makes uploadFile ignore new calls while an upload is
 * reporting progress, and updateProgress separately sends a model to the backend on an IO thread.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.fileserver.FileServerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Calendar;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadServicePresenter extends RxBasePresenter implements UploadServiceContact.IPresenter {

    /**
     * Written from the upload callbacks and read in uploadFile; it becomes true only at the first
     * accepted progress tick, not when the request is enqueued.
     */
    public boolean isUploading = false;

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Minimum gap in milliseconds between progress reports; currentTime keeps when the last one
     * was accepted.
     */
    private final int POST_TIME = 1000;
    private long currentTime;

    @Inject
    WebSocketInteractor socketInteractor;

    @Inject
    UploadApkInteractor uploadApkInteractor;

    // TODO 是否需要在此类中持有Viewer引用
    private WeakReference<UploadService> viewer;

    /**
     * The injected Viewer is cast to UploadService, so any other implementation throws
     * ClassCastException; holding it weakly lets every callback check whether the service is still
     * alive.
     */
    @Inject
    UploadServicePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((UploadService) viewer);
    }

    @Override
    public void uploadFile(final UploadApkModel apkModel) {
        // A dropped call gives the caller no signal and leaves the model untouched.
        if (viewer.get() == null || isUploading) {
            return;
        }

        // The request is enqueued, so this method returns before any network work and results
        // arrive only through the callbacks.
        OkHttpClient client = new OkHttpClient();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final File file = new File(apkModel.getApkPath());
        String fileName;
        try {
            // For example, "my app.apk" encodes to "my+app.apk"; if encoding throws, a timestamp
            // string names the part instead.
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (Exception e) {
            fileName = TimeUtil.formatDateTime(Calendar.getInstance(), "yyyymmdd HH:mm:ss");// 不影响上传就随便设置
        }


        builder.addFormDataPart(
                "file", fileName,
                RequestBody.create(MediaType.parse("application/vnd.android.package-archive"),
                file));


        ExMultipartBody requestBody = new ExMultipartBody(builder.build(), (all, currentLength) -> {
            // currentTime starts at 0, so the first tick passes; the final tick can be dropped as
            // well, which leaves completion to onResponse.
            if (System.currentTimeMillis() - currentTime < POST_TIME) {
                return;
            } else {
                currentTime = System.currentTimeMillis();
            }
            if (viewer.get() == null) {
                return;
            } else {
                // Example: 2,500,000 of 10,000,000 gives 25. A value lower than the stored one
                // keeps the stored one, so progress never moves back.
                if (currentLength < all) {
                    int progress = (int) (currentLength * 100.0F / all);
                    if (progress > apkModel.getProgress()) {
                        apkModel.setProgress(progress);
                    } else {
                        apkModel.setProgress(apkModel.getProgress());
                    }
                    apkModel.setStatus(UploadStatus.uploading.ordinal());

                    viewer.get().onProgress(apkModel);
                    isUploading = true;
                } else {
                    // Reaching the total marks completion and clears the flag before the server
                    // has answered.
                    apkModel.setProgress(100);
                    apkModel.setStatus(UploadStatus.completed.ordinal());
                    viewer.get().onProgress(apkModel);
                    isUploading = false;
                }
            }
        });

        // Without a stored file-server entry nothing is sent and no status is reported, although
        // the body was already built.
        if (TextUtil.isEmpty(SpUtil.getString("key_file_server", ""))) {
            return;
        }
        FileServerModel serverModel = GsonHelper.getGson().fromJson(SpUtil.getString("key_file_server", ""), FileServerModel.class);
        // The stored ip and port fill the file_server format string in that order.
        client.newCall(new Request.Builder()
                .url(String.format(viewer.get().getString(R.string.file_server), serverModel.getIp(), "" + serverModel.getPort()))
                .post(requestBody)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The flag is cleared even when the service is gone; the model keeps its last
                // progress and is marked error.
                isUploading = false;
                if (viewer.get() != null) {
                    apkModel.setStatus(UploadStatus.error.ordinal());
                    viewer.get().onProgress(apkModel);
                } else {
                    return;
                }
            }

            // A successful HTTP status is reported as completed, any other as an error. If the
            // service is gone, the method returns before clearing isUploading.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (viewer.get() != null) {
                    if (response.isSuccessful()) {
                        apkModel.setProgress(100);
                        apkModel.setStatus(UploadStatus.completed.ordinal());
                    } else {
                        apkModel.setStatus(UploadStatus.error.ordinal());
                    }
                    viewer.get().onProgress(apkModel);
                } else {
                    return;
                }
                isUploading = false;
            }
        });
    }

    @Override
    public void updateProgress(UploadApkModel model) {
        // Fire-and-forget: the Boolean result is ignored, errors go to the base observer handling,
        // and the subscription is passed to attachDisposable.
        uploadApkInteractor.requestUpdate(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }
                });
    }
}
