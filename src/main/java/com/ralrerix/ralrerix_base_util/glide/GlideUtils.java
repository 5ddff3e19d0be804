/*
 * Static helpers that start Glide requests for images given as path strings, resource ids or
 * drawables, and show the results in ImageViews or as view backgrounds. Most loaders return early
 * when the debug-UI flag is set or when activityDestroyed rejects the view's context. Each then
 * builds a GlideApp request with its own mix of crop, circle or round transform, cache, priority
 * and size settings. Background loaders use a custom target that sets the view's background and
 * passes start, failure and ready events to an optional LoadImage listener. The only shared state
 * is the static flag.
 */
package com.ralrerix.ralrerix_base_util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrerix.ralrerix_base_util.AppUtil;

public class GlideUtils {

    /***
     * if true, draw UI no bitmap
     */
    private static boolean IS_DEBUG_UI = false;

    /***
     * load gif
     */
    public static void loadGifImgView(String path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        // A null context also counts as destroyed. Glide refuses to start a load for a destroyed
        // Activity, so returning here avoids that failure.
        if (activityDestroyed(context)) {
            return;
        }

        // asGif decodes the source as an animated GIF rather than a static drawable.
        GlideApp.with(context).asGif().load(path)
                .centerCrop()
                .into(imageView);
    }

    public static void loadImageViewCircle(String path, ImageView imageView) {
        // -1 is not greater than 0, so no error drawable is attached.
        loadImageViewCircle(path, imageView, -1);
    }


    /**
     * 清空加载的图片。
     */
    public static void clearImageLoaded(View view) {
        // Below API 17 this returns without clearing, so an earlier load stays in the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // 当 Activity/fragment 处于 destroyed 状态下时，直接 return
        if (activityDestroyed(AppUtil.getActivityFromView(view))) {
            return;
        }
        // Reaching here needs the looked-up Activity to be non-null and not destroyed. clear
        // cancels any pending request for the view and releases what Glide put into it.
        GlideApp.with(view).clear(view);
    }

    /**
     * circle imageView
     *
     * @param defaultResId error drawable resource, used only when greater than 0
     */
    public static void loadImageViewCircle(String path, ImageView imageView, int defaultResId) {
        if (IS_DEBUG_UI) {
            return;
        }

        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // The scale type is forced to CENTER_CROP before loading, and the view keeps that setting
        // after this call.
        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        GlideRequest<Drawable> builder = GlideApp.with(imageView).load(path).transform(new CircleCrop());

        // The error drawable is attached only for ids above 0. For example, 0 or the -1 passed by
        // the two-argument overload loads with no fallback.
        if (defaultResId > 0) {
            builder.error(ContextCompat.getDrawable(imageView.getContext(), defaultResId)).into(imageView);
        } else {
            builder.into(imageView);
        }
    }


    /**
     * Returns true for null. On API 17 and above it also returns true for an Activity whose
     * isDestroyed is true. Any other context, including one that only wraps an Activity, gives
     * false.
     */
    private static boolean activityDestroyed(Context context) {
        if (context == null) {
            return true;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity && ((Activity) context).isDestroyed();
    }


    /***
     * circle imageView
     *
     * @param imageResId error drawable resource
     */
    public static void loadImageViewCircle(String path, ImageView imageView, int defaultImageResId, int imageResId) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // RESOURCE disk caching stores the transformed result, so the circle crop is not redone
        // from the source on a cache hit. imageResId is shown only if the load fails.
        GlideApp.with(context).load(path)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(imageResId)
                .priority(Priority.LOW).into(imageView);
    }

    public static void loadImageViewRound(String path, ImageView imageView, GlideRoundTransform transform) {
        if (IS_DEBUG_UI) {
            return;
        }
        // A missing transform or a radius of 0 or less skips the load entirely, leaving the view
        // unchanged.
        if (transform == null || transform.getRadius() <= 0) {
            return;
        }
        // 当 Activity/fragment 处于 destroyed 状态下时，直接 return
        if (activityDestroyed(imageView.getContext())) {
            return;
        }
        GlideApp.with(imageView).load(path)
                .transforms(transform)
                .priority(Priority.LOW)
                .into(imageView);
    }


    /**
     * default imageView
     */
    public static void loadDefaultImageView(String path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // The override size is the view's width and height in pixels, read at call time. Skipping
        // the memory cache makes every call decode again from disk or the source.
        GlideApp.with(context).load(path)
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(0)
                .priority(Priority.LOW)
                .override(imageView.getWidth(), imageView.getHeight())
                .into(imageView);
    }

    public static void loadDefaultImageViewWithCrossfade(String path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // Same settings as loadDefaultImageView without the placeholder call, plus a cross-fade
        // from the current drawable to the loaded one.
        GlideApp.with(context)
                .load(path)
                .skipMemoryCache(true)
                .priority(Priority.LOW)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * default imageView
     */
    public static void loadDefaultImageViewHighPriority(String path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // Uses the memory cache and, like the other loaders, LOW priority.
        GlideApp.with(context).load(path)
                .skipMemoryCache(false)
                .centerCrop()
                .priority(Priority.LOW)
                .into(imageView);
    }

    public static void loadDefaultImageViewScaled(String path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // Requests 1.5 times the view's size, truncated by the int cast. For example, a 101×100
        // view asks for 151×150.
        GlideApp.with(context).load(path)
                .skipMemoryCache(false)
                .override((int) (1.5f * imageView.getWidth()), (int) (1.5f * imageView.getHeight()))
                .centerCrop()
                .priority(Priority.LOW)
                .into(imageView);
    }


    public static void loadDefaultImageViewCenterInside(final String path, final ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // centerInside scales the image down to fit inside the view without cropping and never
        // enlarges it.
        GlideApp.with(context).load(path).centerInside().priority(Priority.LOW)
                .into(imageView);

    }


    /**
     * default imageView
     */
    public static void loadDefaultImageViewResource(int path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // Boxing the int selects Glide's resource-id load. RESOURCE caching keeps the decoded
        // result on disk.
        GlideApp.with(context).load(Integer.valueOf(path))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.LOW)
                .into(imageView);

    }

    /**
     * default imageView
     */
    public static void loadDrawable(Drawable path, ImageView imageView) {
        if (IS_DEBUG_UI) {
            return;
        }
        Context context = imageView.getContext();
        if (activityDestroyed(context)) {
            return;
        }
        // The drawable is handed to Glide as the model, with no transform or cache options beyond
        // LOW priority.
        GlideApp.with(context).load(path).priority(Priority.LOW).into(imageView);
    }

    /**
     * load drawable background
     */
    public static void loadDrawable(String path, View view, int defaultResId) {
        loadDrawable(path, view, defaultResId, null);
    }

    /**
     * 加载drawable 优化
     */
    public static void loadDrawable(String path, final View view, final int defaultResId, final LoadImage listener) {
        // Unlike the ImageView loaders, this path runs regardless of the debug-UI flag.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (activityDestroyed(context)) {
            return;
        }

        if (path == null) {
            // With no path, the default resource becomes the background directly, and the listener
            // is not notified on this branch.
            GlideApp.with(context).load(Integer.valueOf(defaultResId)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    view.setBackgroundDrawable(resource);
                }
            });
            return;
        }

        GlideRequest<Drawable> builder = GlideApp.with(context).load(path);
        // The same resource serves as both placeholder and error image, and only when its id is
        // above 0. Otherwise onLoadStarted and onLoadFailed receive null, which clears the
        // background.
        if (defaultResId > 0) {
            builder = builder.error(defaultResId).placeholder(defaultResId);
        }
        // A SimpleTarget built without a size asks Glide for the original image size rather than
        // the view's size. Each callback notifies the listener first and then sets the background,
        // so the listener sees the drawable before it is shown.
        builder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadFailed(errorDrawable);
                }
                view.setBackground(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (listener != null) {
                    listener.onLoadStarted(placeholder);
                }
                view.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                view.setBackground(resource);
            }
        });
    }

    /**
     * Only onResourceReady must be implemented; the start and failure hooks default to doing
     * nothing.
     */
    public static abstract class LoadImage {
        /**
         * Receives the loaded drawable just before it becomes the view's background.
         */
        protected abstract void onResourceReady(Drawable resource);

        protected void onLoadFailed(Drawable e) {
        }

        protected void onLoadStarted(Drawable e) {
        }
    }

    public static void loadDrawable(String path, View view) {
        // Passing 0 means a failed load or a pending one leaves the background cleared, not filled
        // with a default.
        loadDrawable(path, view, 0);
    }
}
