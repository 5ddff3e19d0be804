/*
 * Rotates a bitmap by a fixed number of degrees for Glide, optionally scaling it up, and draws the
 * result into a bitmap taken from the pool at the input's size. equals, hashCode and
 * updateDiskCacheKey all derive from rotate and fit, so Glide treats two instances with the same
 * pair as one transformation. transform builds the matrix, then setAlpha and applyMatrix fill the
 * pooled bitmap. Drawing is guarded by a lock chosen once per device model.
 */
package com.dalsaria.remotecontroller.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import android.util.Log
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 描述：自定义方向
 */

class RotateBitmapTransform @JvmOverloads constructor(private var rotate: Int = 0, private var fit: Boolean = false) : BitmapTransformation() {

    private val TAG = RotateBitmapTransform::class.java.simpleName
    private val ID = "com.bumptech.glide.load.resource.bitmap.RotateBitmapTransform"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    private val DEFAULT_PAINT = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val MODELS_REQUIRING_BITMAP_LOCK = setOf("XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079")

    /**
     * Drawing is serialized with a real lock only on the listed device models.
     */
    private val BITMAP_DRAWABLE_LOCK = if (MODELS_REQUIRING_BITMAP_LOCK.contains(Build.MODEL)) {
        ReentrantLock()
    } else {
        // On every other model lock and unlock do nothing, so concurrent transforms draw without
        // waiting.
        NoOpLock()
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateBitmapTransform && other.rotate == rotate && other.fit == fit
    }

    override fun hashCode(): Int {
        // Mixes ID with rotate and fit, the same fields equals compares, so equal instances always
        // hash equally.
        return 31 * (31 * ID.hashCode() + rotate) + fit.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Rotate and fit are written after the fixed ID, so the disk cache key differs per
        // setting, e.g. 90:true versus 90:false.
        messageDigest.update(("$rotate:$fit").toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        try {
            // Zero rotation hands back the input unchanged and takes no pooled bitmap, even when
            // fit is true.
            if (rotate == 0) {
                return toTransform
            }
            val matrix = Matrix()
            val width = toTransform.width
            val height = toTransform.height
            // The pivot is the centre, computed with integer halves: a 301-wide bitmap pivots at x
            // 150.
            matrix.setRotate(rotate.toFloat(), (width / 2).toFloat(), (height / 2).toFloat())

            if (fit) {
                // The scale is the diagonal over the height, applied around the same centre after
                // the rotation: 300x400 gives sqrt(90000+160000)=500, and 500/400=1.25.
                val scale = (Math.sqrt(((width * width + height * height).toDouble())) / height).toFloat()
                matrix.postScale(scale, scale, (width / 2).toFloat(), (height / 2).toFloat())
            }
            // The output keeps the input's width and height; outWidth and outHeight play no part.
            val result = pool.get(width, height, getNonNullConfig(toTransform))
            try {
                setAlpha(toTransform, result)
                applyMatrix(toTransform, result, matrix)
                return result
            } catch (e: Exception) {
                // A failure while drawing still returns the pooled bitmap, with whatever was drawn
                // into it so far.
                Log.e(TAG, "Exception when trying to orient image", e)
                return result
            }

        } catch (e: Exception) {
            // Failures before a pooled bitmap exists fall back to the unmodified input.
            Log.e(TAG, "Exception when trying to orient image", e)
            return toTransform
        }
    }

    private fun getNonNullConfig(bitmap: Bitmap): Bitmap.Config {
        // Bitmap.config can be null, in which case ARGB_8888 is used.
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    fun setAlpha(inBitmap: Bitmap, outBitmap: Bitmap) {
        outBitmap.setHasAlpha(inBitmap.hasAlpha())
    }

    private fun applyMatrix(inBitmap: Bitmap, outBitmap: Bitmap, matrix: Matrix) {
        BITMAP_DRAWABLE_LOCK.lock()
        try {
            val canvas = Canvas(outBitmap)
            canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT)
            // The bitmap is detached from the canvas before unlocking, so all drawing finishes
            // inside the locked region.
            clear(canvas)
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock()
        }
    }

    private fun clear(canvas: Canvas) {
        canvas.setBitmap(null)
    }


    /**
     * Lock whose lock and tryLock methods return at once without blocking; newCondition throws
     * because nothing can wait on it.
     */
    private class NoOpLock : Lock {

        override fun lock() {}

        @Throws(InterruptedException::class)
        override fun lockInterruptibly() {
        }

        override fun tryLock(): Boolean {
            return true
        }

        @Throws(InterruptedException::class)
        override fun tryLock(time: Long, unit: TimeUnit): Boolean {
            return true
        }

        override fun unlock() {}

        override fun newCondition(): Condition {
            throw UnsupportedOperationException("Should not be called")
        }
    }
}
