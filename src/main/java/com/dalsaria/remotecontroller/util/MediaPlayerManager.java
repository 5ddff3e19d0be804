/*
 * Plays one audio clip at a time through a single shared MediaPlayer and keeps a message-list
 * row's playing flag in step with it. Each play call stops and resets the player, clears the flag
 * of the previously remembered row, remembers the new row's view model and adapter position
 * through weak references, sets the new flag and asks the adapter to redraw that row. Playback
 * itself starts in onPrepared once preparation finishes, and completion or stop clears the flag
 * again. release() drops the player and the shared instance, so the next getInstance() builds a
 * fresh player and the adapter must be set again.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.xlog.XLog;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MediaPlayerManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private static MediaPlayerManager instance;
    private MediaPlayer mediaPlayer;
    private OnCompletionListener onCompletionListener;
    private String TAG = MediaPlayerManager.class.getSimpleName();
    MultiSeizeAdapter<MessageBoardItemVM> seizeAdapter;

    /**
     * Weak references keep the manager from holding a row's view model alive; resetLastItem and
     * resetCurrentItem check for a cleared reference before touching it.
     */
    private WeakReference<MessageBoardItemVM> messageBoardItemVM;
    /**
     * -1 means no row is selected, so the reset methods skip the flag change and adapter notify
     * until a play call stores a real position.
     */
    private WeakReference<Integer> position;

    private MediaPlayerManager() {
        // A fresh instance has no player yet, so this check always passes here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        messageBoardItemVM = new WeakReference<>(null);
        position = new WeakReference<>(-1);
        // Only the prepared and completion callbacks are registered, and nothing here calls
        // start() directly, so playback always begins in onPrepared.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setSeizeAdapter(MultiSeizeAdapter<MessageBoardItemVM> seizeAdapter) {
        this.seizeAdapter = seizeAdapter;
    }

    /**
     * Lazily creates the shared manager under a class lock; once release() sets instance to null,
     * the next call creates a new manager with a new player.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and passing null turns completion
     * notification off.
     */
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = null;
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * Plays a clip packaged in the app's assets, read as an offset and length inside the asset
     * file descriptor, and marks messageInfo as the playing row at pos; pass -1 to skip the
     * adapter notify. If opening or preparing throws IOException, the new item is already
     * remembered but its playing flag is never set.
     */
    public void setDataSourceAndPlay(Context context, String chatMsgAssetsPath, int pos, MessageBoardItemVM messageInfo) {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The old row must be cleared before the references below are overwritten, or its
                // playing flag would never be turned off.
                resetLastItem();
                this.messageBoardItemVM = new WeakReference<>(messageInfo);
                position = new WeakReference<>(pos);
                AssetFileDescriptor fileDescriptor = context.getAssets()
                        .openFd(chatMsgAssetsPath);
                // reset() returns the player to its idle state, the only state in which
                // setDataSource is accepted.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // Synchronous prepare blocks the calling thread until the asset is ready to play.
                mediaPlayer.prepare();
                messageInfo.setPlaying(true);
                if (-1 != pos && seizeAdapter != null) {
                    Log.d("mediaPlayer", "select:" + pos);
                    seizeAdapter.notifyItemChanged(pos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as setDataSourceAndPlay but for a path or URL string, prepared with prepareAsync
     * so the call returns at once and onPrepared starts playback later.
     */
    public void setDataPathAndPlay(Context context, String path, int pos, MessageBoardItemVM messageInfo) {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                resetLastItem();
                messageBoardItemVM = new WeakReference<>(messageInfo);
                position = new WeakReference<>(pos);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                messageInfo.setPlaying(true);
                if (-1 != pos && seizeAdapter != null) {
                    Log.d("mediaPlayer", "select:" + pos);
                    seizeAdapter.notifyItemChanged(pos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays a path without tracking a row: the remembered row is only cleared when something was
     * playing, and the remembered item and position stay unchanged.
     */
    public void setDataPathAndPlay(String filePath) {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    resetLastItem();
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets a source without resetting, so the player must already be idle (new or after reset());
     * otherwise MediaPlayer throws IllegalStateException, which this catch does not handle.
     */
    public void setDataSourcePath(String path) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs with setDataSourcePath; onPrepared starts playback once the asynchronous preparation
     * finishes.
     */
    public void prepareAndPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    /**
     * Applies the same gain to the left and right channels; MediaPlayer expects values from 0.0 to
     * 1.0.
     */
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int pausePosition) {
        if (mediaPlayer != null) mediaPlayer.seekTo(pausePosition);
    }

    /**
     * Returns the playback position in milliseconds, so a later seekTo can resume from it; it
     * returns 0 once the player has been released.
     */
    public int pausePosition() {
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Does nothing unless the clip is playing, so a paused clip keeps its row flagged as playing.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            resetCurrentItem();
        }
    }

    /**
     * After this, every player method on this object is a no-op because the player is null;
     * callers must go through getInstance() again to get a working manager.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        instance = null;
        this.seizeAdapter = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        XLog.error("onPrepared", "onPrepared" + mp.isPlaying() + "|" + mp.getAudioSessionId());
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        XLog.error("onError", "onError");
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        XLog.error("onCompletion-1", "onCompletion");
        if (onCompletionListener != null) {
            XLog.error("onCompletion-2", "onCompletion");
            onCompletionListener.onCompletion();
        }
        resetCurrentItem();
    }

    /**
     * Turns off the playing flag of the previously remembered row and redraws it; it is skipped
     * when no adapter is set, the position is -1, or either weak reference has been cleared.
     */
    private void resetLastItem() {
        if (seizeAdapter != null) {
            Integer lastSelectedPosition = position.get();
            MessageBoardItemVM lastMessageBoardItemVM = this.messageBoardItemVM.get();
            if (lastSelectedPosition != null && -1 != lastSelectedPosition && lastMessageBoardItemVM != null) {
                lastMessageBoardItemVM.setPlaying(false);
                seizeAdapter.notifyItemChanged(lastSelectedPosition);
            }
        }
    }

    /**
     * Applies the same checks and update as resetLastItem, used after stop or completion for the
     * row that was just playing.
     */
    private void resetCurrentItem() {
        Integer lastSelectedPosition = position.get();
        MessageBoardItemVM lastMessageBoardItemVM = messageBoardItemVM.get();
        if (lastSelectedPosition != null && -1 != lastSelectedPosition && lastMessageBoardItemVM != null && seizeAdapter != null) {
            lastMessageBoardItemVM.setPlaying(false);
            seizeAdapter.notifyItemChanged(lastSelectedPosition);
        }
    }

    /**
     * Called from onCompletion when a clip plays to its end.
     */
    public interface OnCompletionListener {
        void onCompletion();
    }
}
