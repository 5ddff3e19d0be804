package com.dalsaria.castscreen.codec;

public class IntParser {

    /**
     * Parses a decimal int; null or text that is no number gives defaultValue.
     */
    public static int parse(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
