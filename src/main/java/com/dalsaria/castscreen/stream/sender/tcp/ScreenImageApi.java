/*
 * Holds protocol constants: the encode version byte and the main and sub command pair used for
 * screen buffer messages.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

public class ScreenImageApi {
    public static final byte encodeVersion1 = 0;

    public class RECORD {
        public static final int MAIN_CMD = 1;
        public static final int SEND_BUFF = 11;
    }
}
