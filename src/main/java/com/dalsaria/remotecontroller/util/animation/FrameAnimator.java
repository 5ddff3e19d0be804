/*
 * Plays a resource array of drawables frame by frame in an ImageView, once, and holds on the last
 * frame. The singleton FrameAnimator keeps the array id and frame rate; attach reads the drawable
 * ids and builds a FrameAnimation. FrameAnimation posts a Runnable on a Handler that reschedules
 * itself every frameDelay ms. Each tick decodes the next frame into one reused bitmap through
 * BitmapFactory inBitmap, and falls back to setImageResource for good if decoding fails. start,
 * stop and the Runnable share running, scheduled and frameIndex.
 */
package com.dalsaria.remotecontroller.util.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;

import java.lang.ref.SoftReference;

/**
 * 逐帧播放资源数组中图片的动画
 */
public class FrameAnimator {

    /**
     * These defaults apply until configure is called; reset restores them by dropping the
     * singleton.
     */
    private int frameArrayId = R.array.guide_anim;
    public int fps = 40;
    private FrameAnimation frameAnimation;


    private static FrameAnimator instance;

    public static FrameAnimator getInstance(){
        if (instance == null){
            instance = new FrameAnimator();
        }
        return instance;
    }

    /**
     * Affects only animations created by later attach calls.
     */
    public FrameAnimator configure(int frameArrayId, int fps){
        this.frameArrayId = frameArrayId;
        this.fps = fps;
        return instance;
    }

    public FrameAnimation attach(ImageView view){
        // Replaces the stored animation without stopping the previous one.
        frameAnimation = new FrameAnimation(view, loadFrameIds(view.getContext(), frameArrayId), fps);
        return frameAnimation;
    }

    private int[] loadFrameIds(Context context, int arrayResId){
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int[] arr = new int[typedArray.length()];
        for (int i =0; i<arr.length; i++){
            // Entries that are not resources become 0.
            arr[i] = typedArray.getResourceId(i,0);
        }
        typedArray.recycle();
        return arr;
    }

    /**
     * 清除当前动画和单例
     */
    public void reset(){
        frameAnimation = null;
        instance = null;
    }

    public class FrameAnimation {

        private int[] frameIds;
        private int frameDelay;
        private Handler handler;
        private int frameIndex;
        private boolean running;
        private boolean scheduled;
        private SoftReference<ImageView> viewRef;
        private Bitmap reusableBitmap;
        private BitmapFactory.Options decodeOptions;

        public FrameAnimation(ImageView imageView, int[] frameIds, int fps) {
            // The Handler binds to the Looper of the calling thread, so construct this on a thread
            // that has one, usually the main thread.
            handler = new Handler();
            reusableBitmap = null;
            this.frameIds = frameIds;
            frameIndex = -1;
            viewRef = new SoftReference<>(imageView);
            running = false;
            scheduled = false;
            // fps 40 gives 25 ms. fps must be at least 1, because 0 throws ArithmeticException,
            // and above 1000 the delay is 0.
            frameDelay = 1000 / fps;
            // Shows the first frame and uses its bitmap's size and config for the reusable bitmap,
            // so the array must be non-empty and frame 0 must be a bitmap drawable.
            imageView.setImageResource(this.frameIds[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inBitmap = reusableBitmap;
                decodeOptions.inMutable = true;
                decodeOptions.inSampleSize = 1;
            }
        }

        /**
         * frameIndex starts at -1 so the first tick shows frame 0. With 3 frames, the ticks show
         * 0, 1 and 2; then index 3 is clamped to 2 and running turns false, so frame 2 is drawn
         * once more and the next tick ends the chain. frameIndex is never reset, so starting again
         * after the end only redraws the last frame.
         */
        private int nextFrameId() {
            frameIndex++;
            if (frameIndex >= frameIds.length) {
                running = false;
                frameIndex = frameIds.length - 1;
            }
            return frameIds[frameIndex];
        }

        public synchronized void start() {
            running = true;

            // A chain that is already posted picks up running=true on its next tick.
            if (scheduled) {
                return;
            }

            // FrameUpdater
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = viewRef.get();

                    // The animation has been stopped or the ImageView has been garbage
                    // collected, so don't re-schedule the task.
                    if (!running || imageView == null) {
                        // Cleared so that a later start posts a new chain.
                        scheduled = false;
                        if (handler != null) {
                            handler.removeCallbacks(this);
                        }
                        return;
                    }

                    scheduled = true;
                    if (handler != null) {
                        // The next tick is posted before drawing, so a slow decode does not delay
                        // it.
                        handler.postDelayed(this, frameDelay);
                    }
                    // While the view is hidden, ticks keep coming but frames do not advance.
                    if (imageView.isShown()) {
                        int frame = nextFrameId();
                        if (reusableBitmap != null) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeResource(imageView.getResources(), frame, decodeOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                // A failed decode into the reused bitmap switches this animation
                                // to plain resource loading for the rest of its life.
                                imageView.setImageResource(frame);
                                reusableBitmap.recycle();
                                reusableBitmap = null;
                            }
                        } else {
                            imageView.setImageResource(frame);
                        }
                    }
                }
            };

            handler.post(runnable);
        }

        public synchronized void stop() {
            running = false;
        }

        /**
         * The chain stops at its next tick, which finds running false; handler is null by then, so
         * that tick also skips removeCallbacks.
         */
        public void release() {
            running = false;
            handler = null;
            if(reusableBitmap != null && !reusableBitmap.isRecycled()) {
                reusableBitmap.recycle();
            }
            reusableBitmap = null;
            frameIds = null;
        }
    }
}
