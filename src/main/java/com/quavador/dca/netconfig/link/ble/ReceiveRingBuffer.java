/*
 * Queues received bytes first-in first-out in a circular array, tracked by separate read and write
 * indexes and a count of held bytes. put grows the array when new data would not fit, and get
 * copies out and consumes up to the requested count. Both split any copy that crosses the array
 * end into two segments. The class has no locking of its own.
 */
package com.quavador.dca.netconfig.link.ble;

import android.util.Log;

import java.util.Arrays;

public class ReceiveRingBuffer {
    private static final String LOG_TAG = ReceiveRingBuffer.class.getSimpleName();

    private byte[] mCacheBuffer;
    private int mWritePosition = 0;
    private int mReadPosition = 0;
    private int mValidSize = 0;

    public ReceiveRingBuffer(int size) {
        Log.i(LOG_TAG, "ReceiveRingBuffer size: " + String.valueOf(size));
        mCacheBuffer = new byte[size];
    }

    public void clear() {
        Arrays.fill(mCacheBuffer, (byte) 0);
        mReadPosition = 0;
        mWritePosition = 0;
        mValidSize = 0;
    }

    /**
     * Returns the number of bytes actually copied, capped at the held count. Example: with
     * capacity 8, read index 6 and size 4, it copies bytes 6-7 then 0-1 and leaves the read index
     * at 2.
     */
    public int get(byte buffer[], int size) {
        if (size > mValidSize) {
            size = mValidSize;
        }

        mValidSize -= size;
        if (mReadPosition + size <= mCacheBuffer.length) {
            System.arraycopy(mCacheBuffer, mReadPosition, buffer, 0, size);
            mReadPosition += size;
            if (mReadPosition == mCacheBuffer.length) {
                mReadPosition = 0;
            }
        } else {
            int secondStepSize = size - (mCacheBuffer.length - mReadPosition);
            System.arraycopy(mCacheBuffer, mReadPosition, buffer, 0, mCacheBuffer.length - mReadPosition);
            System.arraycopy(mCacheBuffer, 0, buffer, mCacheBuffer.length - mReadPosition, secondStepSize);
            mReadPosition = secondStepSize;
        }
        return size;
    }

    /**
     * When free space is short, the array grows to exactly the held count plus the new length; for
     * example, 1000 bytes held in 1024 plus 30 new gives 1030. The write then fills the array and
     * wraps the write index to 0.
     */
    public void put(byte[] buffer) {
        if (buffer.length > mCacheBuffer.length - mValidSize) {
            resizeCacheBuffer(buffer.length + mValidSize);
        }

        mValidSize += buffer.length;
        if (buffer.length + mWritePosition <= mCacheBuffer.length) {
            System.arraycopy(buffer, 0, mCacheBuffer, mWritePosition, buffer.length);
            mWritePosition += buffer.length;
            if (mWritePosition == mCacheBuffer.length) {
                mWritePosition = 0;
            }
        } else {
            int firstStepSize = mCacheBuffer.length - mWritePosition;
            System.arraycopy(buffer, 0, mCacheBuffer, mWritePosition, firstStepSize);
            System.arraycopy(buffer, firstStepSize, mCacheBuffer, 0, buffer.length - firstStepSize);
            mWritePosition = buffer.length - firstStepSize;
        }
    }

    /**
     * Moves the held bytes to the start of the new array, so the read index resets to 0 and the
     * write index follows the data, or returns to 0 when the array is full.
     */
    public void resizeCacheBuffer(int newSize) {
        if (newSize == mCacheBuffer.length) {
            return;
        }
        Log.i(LOG_TAG, "Resize cache buffer size from " + mCacheBuffer.length + " to " + newSize);
        byte[] newBuffer = new byte[newSize];
        // get() consumes the data, so the valid size is restored afterwards
        int validSize = mValidSize;
        get(newBuffer, validSize);
        mValidSize = validSize;
        mCacheBuffer = newBuffer;
        mWritePosition = validSize == newSize ? 0 : validSize;
        mReadPosition = 0;
    }

    public int size() {
        return mValidSize;
    }
}
