// Stand-in for Luban (top.zibin.luban, not served by any registry), written from this program's callers:
// compresses an image file off the main thread (longer side at most 1280 px, JPEG quality 60) unless it
// is already under the ignoreBy size, and reports the result on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
