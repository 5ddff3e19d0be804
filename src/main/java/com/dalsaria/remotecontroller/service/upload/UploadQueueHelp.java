/*
 * Keeps one app-wide queue of APK upload tasks in arrival order and hands them to a listener one
 * at a time. addTask appends a task and starts the service for the upload action in this app's
 * package. executeFistTask passes the head to the listener, and exOk removes a finished task, then
 * passes the new head or signals noTask. A running task stays at the head until exOk removes it,
 * and with no listener set neither hand-over method calls anything.
 */
package com.dalsaria.remotecontroller.service.upload;

import android.content.Intent;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.xlog.XLog;

import java.util.LinkedList;

public class UploadQueueHelp {

    private static UploadQueueHelp lineUpTaskHelp;
    private LinkedList<UploadApkModel> lineUpBeans ;
    private OnTaskListener onTaskListener;

    public UploadQueueHelp setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
        return this;
    }

    private UploadQueueHelp() {
        lineUpBeans = new LinkedList<>();
    }

    public static UploadQueueHelp getInstance() {
        if (lineUpTaskHelp == null) {
            lineUpTaskHelp = new UploadQueueHelp();
        }
        return lineUpTaskHelp;
    }

    /**
     * Duplicates are appended too, and the service start request is sent on every add.
     */
    public void addTask(UploadApkModel task) {
        if (lineUpBeans == null) {
            return;
        }
        lineUpBeans.addLast(task);
        Intent intent = new Intent("com.dalsaria.upload.apk");
        intent.setPackage(RemoteControllerApplication.getInstance().getPackageName());
        RemoteControllerApplication.getInstance().startService(intent);
    }

    public boolean checkTask() {
        return lineUpBeans != null && lineUpBeans.size() > 0;
    }

    /**
     * Removes only the first task with an equal APK name. The task and its name must be non-null,
     * and no match leaves the queue unchanged.
     */
    public void deleteTask(UploadApkModel task) {
        if (lineUpBeans == null)
            return;
        for (int i = 0; i < lineUpBeans.size(); i++) {
            UploadApkModel temp = lineUpBeans.get(i);
            if (task.getApkName().equals(temp.getApkName())) {
                lineUpBeans.remove(temp);
                break;
            }
        }
    }

    /**
     * Removal comes before the listener check, so a finished task leaves the queue even when no
     * listener is set.
     */
    public void exOk(UploadApkModel task) {
        deleteTask(task);
        if (this.onTaskListener == null) return;

        XLog.debug("exOk", "exOk");
        if (lineUpBeans != null && checkTask()) {
            onTaskListener.exNextTask(this.lineUpBeans.getFirst());
        } else {
            onTaskListener.noTask();
        }
    }

    public void executeFistTask(){
        if (this.onTaskListener == null) return;
        if (lineUpBeans != null && checkTask()) {
            onTaskListener.exNextTask(this.lineUpBeans.getFirst());
        } else {
            onTaskListener.noTask();
        }
    }


    public interface OnTaskListener<E extends UploadApkModel> {
        void exNextTask(E bean);
        void noTask();
    }
}
