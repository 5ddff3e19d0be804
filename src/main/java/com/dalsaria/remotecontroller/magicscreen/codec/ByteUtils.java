/*
 * Small byte helpers for the stream code. readShortAt decodes a big-endian 16-bit value. indexOf
 * finds the first occurrence of a byte pattern within data[start, end) using a Knuth-Morris-Pratt
 * failure table that is built again on each call.
 */
package com.dalsaria.remotecontroller.magicscreen.codec;

/**
 * 字节操作工具类
 */
public class ByteUtils {
    
    public static short readShortAt(byte[] array, int pos) {
        // Masking with 0xFF stops a negative byte from sign-extending. For {0x12, 0x34} the result
        // is 0x1234 (4660), while {0xFF, 0xFE} gives -2 because the final cast to short keeps the
        // sign.
        short a = (short) (0xFF & array[pos]);
        short b = (short) (0xFF & array[pos + 1]);
        return (short) ((a << 8) | (b));
    }
    
    public static int indexOf(byte[] pattern, byte[] data, int start, int end) {
        
        //uses Knuth Morris-Pratt algorithm
        
        int[] failure = buildFailureTable(pattern);
        
        int j = 0;
        
        for (int i = start; i < end; i++) {
            while (j > 0 && data[i] != pattern[j]) {
                j = failure[j - 1];
            }
            if (data[i] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                // Here i is the index of the match's last byte, so subtracting the pattern length
                // minus one gives the index where the match starts.
                return i - pattern.length + 1;
            }
        }
        
        return -1;
    }
    
    private static int[] buildFailureTable(byte[] pattern) {
        
        int[] failure = new int[pattern.length];
        failure[0] = 0;
        
        int j = 0;
        for (int i = 1; i < pattern.length; i++) {
            while (j > 0 && pattern[i] != pattern[j]) {
                j = failure[j - 1];
            }
            if (pattern[i] == pattern[j]) {
                j++;
            }
            // failure[i] is the length of the longest proper prefix of pattern[0..i] that is also
            // its suffix. For the pattern "ABAB" the table is 0, 0, 1, 2.
            failure[i] = j;
        }
        
        return failure;
    }
}
