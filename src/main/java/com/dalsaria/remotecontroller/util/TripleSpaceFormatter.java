/*
 * Splits a string into groups of three characters separated by spaces; null or empty input gives
 * "".
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

public class TripleSpaceFormatter {
    public static String format(String source){
        if(NullSafeUtils.isEmpty(source)){
            return "";
        }else{
            StringBuilder sb = new StringBuilder();
            // For example, "1234567" becomes "123 456 7", while "123456" becomes "123 456 " with a
            // trailing space, since every full group gets one.
            for(int i=0; i<source.length()/3; i++){
                sb.append(source.substring(i*3, i*3+3)).append(" ");
            }
            if(source.length() / 3*3 < source.length()){
                sb.append(source.substring(source.length() / 3*3, source.length()));
            }
            return sb.toString();
        }
    }
}
