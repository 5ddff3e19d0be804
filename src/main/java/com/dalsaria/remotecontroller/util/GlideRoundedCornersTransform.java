/*
 * Glide bitmap transformation that first center-crops an image to the requested size and then
 * redraws it with some or all corners rounded. The constructor converts the radius from dp to
 * pixels and stores which corners to round. transform runs the crop, and roundBitmap paints the
 * cropped bitmap through a shader onto a new bitmap. drawCorners picks the per-corner radii for
 * drawRoundRect. equals, hashCode and updateDiskCacheKey let Glide's caches tell configurations
 * apart.
 */
package com.dalsaria.remotecontroller.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 圆角图片
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Radius in pixels, not dp; it is 0 when the dp conversion fails, which gives square corners.
     */
    private float radius;
    private CornerType cornerType;

    /**
     * Which corners get the radius; each constant maps to one radii array in drawCorners.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // For example, 8dp at density 2 becomes 16px.
        this.radius = DisplayUtils.dpToPx(radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the edges of the final output size rather
        // than on the original image.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, transform);
    }

    /**
     * 图片圆角
     *
     * @param pool   BitmapPool
     * @param source 原始图片
     * @return 圆角图片
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a same-size ARGB_8888 bitmap from Glide's pool when one is available, else
        // allocates one. The alpha channel lets the cut-away corners stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The path covers exactly the bitmap's bounds, so the shader draws the source one to one
        // and CLAMP never comes into play.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Path path = new Path();
        drawCorners(canvas, paint, path, width, height);
        return result;
    }

    /**
     * Fixed identifier written first into the disk cache key.
     */
    private static final byte[] id = "com.bumptech.glideGlideRoundedCornersTransform.1".getBytes(CHARSET);

    /**
     * Two transforms are equal only with the same pixel radius and corner type, the same two
     * values updateDiskCacheKey writes.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which stays consistent with equals because equal
        // instances always share it.
        return "com.bumptech.glideGlideRoundedCornersTransform.1".hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(id);
        // Appending radius and corner type, e.g. "16.0:TOP", keeps differently rounded copies of
        // one image in separate cache entries.
        messageDigest.update((radius + ":" + cornerType).getBytes(CHARSET));
    }

    /**
     * Radii arrays hold x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, in that order, so TOP_LEFT_BOTTOM_RIGHT gives {r, r, 0, 0, r, r, 0, 0}.
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        switch (cornerType) {
            case ALL:
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }


    private void drawRoundRect(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap, so only the area outside the rounded corners is
        // left unpainted.
        path.addRoundRect(new RectF(0f, 0f, width, height), radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

}
