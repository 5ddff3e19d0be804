// Stand-in for LargeImageView (com.shizhefei.view.largeimage, not served by any registry), written from this
// program's callers: the image source of a LargeImageView, a file decoded at most to maxSize pixels a side.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapDecoderFactory {
    private final File file;

    public FileBitmapDecoderFactory(File file) {
        this.file = file;
    }

    public Bitmap decode(int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
