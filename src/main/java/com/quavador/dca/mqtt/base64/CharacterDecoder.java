/*
 * Decodes a character-encoded text stream into bytes. Subclasses supply the atom size, the line
 * size and decodeAtom, and may override the prefix and suffix hooks. decodeBuffer calls the buffer
 * prefix once. Then, for each line, it calls the line prefix, a run of atom decodes and the line
 * suffix, until a CEStreamExhausted ends the loop through the buffer suffix. The other overloads
 * feed a string or stream through it and collect the output.
 */
package com.quavador.dca.mqtt.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class CharacterDecoder {
    public CharacterDecoder() {
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected void decodeBufferPrefix(PushbackInputStream inputStream, OutputStream outputStream) {
    }

    protected void decodeBufferSuffix(PushbackInputStream inputStream, OutputStream outputStream) {
    }

    /**
     * The returned value is the number of encoded bytes expected on the coming line, and the
     * default treats every line as full.
     */
    protected int decodeLinePrefix(PushbackInputStream inputStream, OutputStream outputStream) {
        return this.bytesPerLine();
    }

    protected void decodeLineSuffix(PushbackInputStream inputStream, OutputStream outputStream) {
    }

    /**
     * The default throws at once, so a subclass that keeps it makes decodeBuffer stop on the first
     * line with no output.
     */
    protected void decodeAtom(PushbackInputStream inputStream, OutputStream outputStream, int length) throws IOException {
        throw new CEStreamExhausted();
    }

    /**
     * Returns -1 only when nothing was read. A stream that ends partway gives the short count, for
     * example 2 when 4 were wanted.
     */
    protected int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        for(int count = 0; count < length; ++count) {
            int value = inputStream.read();
            if(value == -1) {
                return count == 0?-1:count;
            }

            buffer[count + offset] = (byte)value;
        }

        return length;
    }

    public void decodeBuffer(InputStream inputStream, OutputStream outputStream) throws IOException {
        PushbackInputStream pushbackStream = new PushbackInputStream(inputStream);
        this.decodeBufferPrefix(pushbackStream, outputStream);

        while(true) {
            try {
                int lineLength = this.decodeLinePrefix(pushbackStream, outputStream);
                int decoded = 0;

                // Whole atoms are decoded while one more atom still leaves bytes over. With 4-byte
                // atoms and a 10-byte line, this decodes 4 and then 4, leaving 2 for the partial
                // atom below. An 8-byte line instead leaves one full atom.
                while(decoded + this.bytesPerAtom() < lineLength) {
                    this.decodeAtom(pushbackStream, outputStream, this.bytesPerAtom());
                    decoded += this.bytesPerAtom();
                }

                if(decoded + this.bytesPerAtom() == lineLength) {
                    this.decodeAtom(pushbackStream, outputStream, this.bytesPerAtom());
                } else {
                    this.decodeAtom(pushbackStream, outputStream, lineLength - decoded);
                }

                this.decodeLineSuffix(pushbackStream, outputStream);
            } catch (CEStreamExhausted exhausted) {
                this.decodeBufferSuffix(pushbackStream, outputStream);
                return;
            }
        }
    }

    public byte[] decodeBuffer(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.decodeBuffer(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    public byte[] decodeBuffer(String input) throws IOException {
        byte[] bytes = new byte[input.length()];
        // This deprecated overload keeps only the low eight bits of each char, so the input is
        // taken as single-byte characters.
        input.getBytes(0, input.length(), bytes, 0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.decodeBuffer(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    public ByteBuffer decodeBufferToByteBuffer(InputStream inputStream) throws IOException {
        return ByteBuffer.wrap(this.decodeBuffer(inputStream));
    }

    public ByteBuffer decodeBufferToByteBuffer(String input) throws IOException {
        return ByteBuffer.wrap(this.decodeBuffer(input));
    }
}
