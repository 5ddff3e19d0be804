/*
 * Installs log adapters according to the mode a subclass reports through isProduct, then starts a
 * background HandlerThread and posts one empty message to a DeleteHandler running on its looper.
 */
package com.zenderex.log.init;

import android.os.HandlerThread;

import com.zenderex.log.DeleteHandler;
import com.zenderex.log.PallasLog;
import com.zenderex.log.adapter.AndroidLogAdapter;
import com.zenderex.log.adapter.DiskLogAdapter;

public abstract class AbstractInitAdapter implements InitAdapter {
  @Override
  public void init() {
    // Production gets only the disk adapter; otherwise the AndroidLogAdapter is registered ahead
    // of it.
    if (isProduct()) {
      PallasLog.addLogAdapter(new DiskLogAdapter());
    } else {
      PallasLog.addLogAdapter(new AndroidLogAdapter());
      PallasLog.addLogAdapter(new DiskLogAdapter());
    }

    // Each init call starts another thread.
    HandlerThread mHandlerThread = new HandlerThread("Pallas_garbage");
    mHandlerThread.start();
    DeleteHandler handler = new DeleteHandler(mHandlerThread.getLooper());
    handler.sendEmptyMessage(0);
  }
}
