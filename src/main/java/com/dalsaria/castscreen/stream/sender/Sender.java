/*
 * Byte sink interface: open, close, set a source string, write tagged byte arrays.
 */
package com.dalsaria.castscreen.stream.sender;

public interface Sender {
    void open();

    void setSource(String source);

    /**
     * @param bytes  需要发送的数据原始字节
     */
    void write(byte[] bytes, int offset, int length, int type);

    void close();
}
