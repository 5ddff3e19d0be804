/*
 * Byte-array helpers: one reads a big-endian 16-bit value, the other finds the first occurrence of
 * a byte pattern in a buffer range by Knuth–Morris–Pratt, using the prefix table LspTable builds.
 */
package com.dalsaria.remotecontroller.magicscreen.utils;

public class BytesUtils {

    public static short bytesToShort(byte[] bytes, int offset) {
        // 对byte[]字节数组两位，高位在前，低位在后
        return (short) ((bytes[offset] & 0X00FF) << 8 | (bytes[ offset+1 ] & 0X00FF));
    }

    /**
     * Scans b_aim from off up to end exclusive and returns the start index of the first full
     * match, or -1.
     */
    public static int KMPMatch(byte[] b_patterm,byte[] b_aim,int off,int end){

        int m = b_patterm.length;
        //计算部分匹配值辅助数组
        int[] lspTable = LspTable(b_patterm);

        int k = 0;

        for (int i = off; i < end; i++) {

            //k为0时直接跳出循环，不再回退
            while (k>0 && b_aim[i]!=b_patterm[k]){
                k--;
                k = lspTable[k];
            }


            if (b_aim[i]==b_patterm[k]){
                k++;
            }

            if (k==m){
                k--;
                return i-k;
            }
        }

        return -1;
    }

    /**
     *  获取部分匹配值辅助数组
     * @param patterm
     * @return
     */
    private static int[] LspTable(byte[] patterm) {

        int length = patterm.length;
        int[] lspTable = new int[length];

        //计算第一次的
        lspTable[0] = 0;

        // Each entry is the longest proper prefix of patterm[0..i] that is also its suffix;
        // {1,2,1,2} gives 0,0,1,2.
        for (int i = 1; i < length; i++) {

            int k = lspTable[i-1];

            while (k>0&&patterm[i]!=patterm[k]){
                k--;
                k = lspTable[k];
            }

            if (patterm[i]==patterm[k]){
                k++;
            }

            lspTable[i] = k;
        }
        return lspTable;
    }
}
