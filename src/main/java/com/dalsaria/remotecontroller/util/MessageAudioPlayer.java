/*
 * Plays message audio through one shared MediaPlayer and keeps a message-board list in step by
 * flagging the playing item's view model and refreshing its row. play stops whatever is running,
 * unmarks the previous item, records the new item and position, then prepares asynchronously.
 * onPrepared starts the sound, and onCompletion fires the callback and unmarks the item. release
 * destroys the player and drops the singleton, so the next getInstance builds a fresh player,
 * while old references hold a null player and their calls return early.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MessageAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;
    private String tag = MessageAudioPlayer.class.getSimpleName();
    private static MessageAudioPlayer instance;
    private CompletionCallback completionCallback;

    /**
     * Holds the item being played and its row; it is weak so a discarded view model can be
     * collected, after which clearing the highlight does nothing.
     */
    private WeakReference<MessageBoardItemVM> currentVm;
    private WeakReference<Integer> currentPosition;
    /**
     * A strong hold on the same boxed Integer that currentPosition refers to, so the weak
     * reference is not cleared while this field keeps it.
     */
    private Integer heldPosition;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> adapter;

    private MessageAudioPlayer() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        currentVm = new WeakReference<>(null);
        // -1 means no row is highlighted.
        currentPosition = new WeakReference<>(-1);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setAdapter(com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> adapter){
        this.adapter = adapter;
    }


    /**
     * Creates the player lazily; after release this builds a new one with no adapter and no
     * completion callback.
     */
    public static MessageAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (MessageAudioPlayer.class) {
                if (instance == null) {
                    instance = new MessageAudioPlayer();
                }
            }
        }
        return instance;
    }

    public interface CompletionCallback{
         void onPlaybackCompleted();
    }

    public void setCompletionCallback(CompletionCallback callback){
        this.completionCallback = null;
        this.completionCallback = callback;
    }

    public void play(Context context, String url, int position, MessageBoardItemVM vm) {
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // This must run before currentVm and currentPosition are replaced; otherwise the old
            // row would stay marked as playing.
            clearSelection();
            currentVm = new WeakReference<>(vm);
            heldPosition = position;
            currentPosition = new WeakReference<>(heldPosition);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // This returns at once; playback starts later in onPrepared.
            mediaPlayer.prepareAsync();
            // The item is marked as playing before preparation finishes, so the row shows playing
            // while the audio loads.
            vm.setPlaying(true);
            // Position -1 means the item has no row to refresh.
            if (-1 != position && adapter != null){
                Log.d("mediaPlayer","select:"+position);
                adapter.notifyItemChanged(position);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays a URL without tying it to a list item. The stored item and position stay unchanged,
     * and the old highlight is cleared only if something was playing.
     */
    public void playUrl(String url){
        if (null == mediaPlayer) return;
        try{
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                clearSelection();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when paused or idle; otherwise it stops playback and unmarks the current row.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            clearSelectionIfAny();
        }
    }
    public void release(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        instance = null;
        adapter = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        XLog.error("onPrepared","onPrepared"+mp.isPlaying()+"|" +mp.getAudioSessionId());
        // mediaPlayer is null after release, so a preparation that finishes late starts nothing.
        if (mediaPlayer != null)mediaPlayer.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        XLog.error("onError","onError");
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        XLog.error("onCompletion-1","onCompletion");
        if (null != completionCallback){
            XLog.error("onCompletion-2","onCompletion");
            completionCallback.onPlaybackCompleted();
        }
        // The callback runs before the row is unmarked.
        clearSelectionIfAny();
    }

    /**
     * Needs the adapter; with none set, the old item keeps its playing flag.
     */
    private void clearSelection() {
        if (adapter == null) return;
        int oldPosition = currentPosition.get();
        MessageBoardItemVM oldVM = currentVm.get();
        if (-1 != oldPosition && null != oldVM) {
            oldVM.setPlaying(false);
            adapter.notifyItemChanged(oldPosition);
        }
    }
    /**
     * Both clearing methods leave the stored item and position in place, so a later call unmarks
     * and refreshes the same row again.
     */
    private void clearSelectionIfAny() {
        int oldPosition = currentPosition.get();
        MessageBoardItemVM oldVM = currentVm.get();
        if (-1 != oldPosition && null != oldVM) {
            if (adapter !=null){
                oldVM.setPlaying(false);
                adapter.notifyItemChanged(oldPosition);
            }
        }
    }
}
