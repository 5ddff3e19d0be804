/*
 * Static image helpers. measureWAndH fits a source size into a box between 80 and 188 dp per side,
 * converting those limits to pixels through ResUtil.dip2px. rotateBitmap returns a rotated copy
 * and frees the source. getImageOptions reads only an image file's header. The methods share no
 * state beyond the four size limits and can be called in any order.
 */
package com.dalsaria.remotecontroller.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 静态工具类 图片工具
 *
 */
public class ImageUtil {
    /**
     * set width max
     */
    private static int maxW = 188;
    /**
     * set height max
     */
    private static int maxH = 188;
    /**
     * set width min
     */
    private static int minW = 80;
    /**
     * set height min
     */
    private static int minH = 80;

    /**
     * 计算得到合适的width和height
     */
    public static int[] measureWAndH(int ws, int hs) {
        // The longer side picks the branch, and square sizes go to the height branch. Example, if
        // dip2px returned its input: ws=400, hs=100 exceeds wmax 188, so swidth=188 and
        // sheight=188/400*100=47, which is raised to hmin 80, giving {188,80}.
        int[] ints = new int[2];
        int wmax = ResUtil.dip2px(maxW);
        int hmax = ResUtil.dip2px(maxH);
        int wmin = ResUtil.dip2px(minW);
        int hmin = ResUtil.dip2px(minH);
        int sheight;
        int swidth;
        if (ws > hs) {
            if (ws > wmax) {
                swidth = wmax;
                sheight = Math.max((int) (swidth / (ws * 1f) * hs), hmin);
            } else if (ws < wmin) {
                // The image is wider than tall but still narrower than the minimum. Height is set
                // to hmin and width is scaled by the same ratio, so the aspect ratio is kept.
                swidth = (int) (hmin / (hs * 1.0) * ws);
                sheight = hmin;
            } else if (hs < hmin) {
                // Width is in range but height is too short. Height is lifted to hmin and width is
                // scaled up but capped at wmax, so the aspect ratio may not hold.
                swidth = Math.min((int) (hmin / (hs * 1.0) * ws), wmax);
                sheight = hmin;
            } else {
                sheight = hs;
                swidth = ws;
            }
        } else {
            if (hs > hmax) {
                sheight = hmax;
                swidth = Math.max((int) (sheight / (hs * 1.0) * ws), wmin);
            } else if (hs < hmin) {
                sheight = (int) (wmin / (ws * 1.0) * hs);
                swidth = wmin;
            } else if (ws < wmin) {
                sheight = Math.min((int) (wmin / (ws * 1.0) * hs), hmax);
                swidth = wmin;
            } else {
                sheight = hs;
                swidth = ws;
            }
        }

        // The returned array is ordered width first, then height.
        ints[0] = swidth;
        ints[1] = sheight;
        return ints;

    }

    /**
     * 旋转bitmap,degree是顺时针
     *
     * @param orgBitmap 旋转前的图片
     * @param degree    旋转的角度
     */
    public static Bitmap rotateBitmap(Bitmap orgBitmap, float degree) {
        if (orgBitmap == null) {
            return null;
        }
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(degree);

        // With filter false, no bilinear filtering is applied. createBitmap can hand back the same
        // object when no transform is needed, for example at degree 0, and in that case the source
        // must not be recycled.
        Bitmap matrixBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, width, height, matrix, false);
        if (matrixBitmap.equals(orgBitmap)) {
            return matrixBitmap;
        }
        // The source is recycled, so callers must not use orgBitmap again after a rotated copy is
        // returned.
        orgBitmap.recycle();
        return matrixBitmap;
    }

    /**
     * 获取BitmapFactory中图片的options参数（此方法不会讲图片读进内存）
     *
     * @param fileUri 图片文件路径
     */
    public static BitmapFactory.Options getImageOptions(String fileUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth,
        // outHeight and outMimeType, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri, options);
        return options;
    }
}
