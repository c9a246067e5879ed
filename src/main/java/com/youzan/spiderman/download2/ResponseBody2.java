/*
 * Holds a downloaded body as both a byte stream and a character reader, along with its declared
 * charset, so callers can take raw bytes or decoded text.
 */
package com.youzan.spiderman.download2;

import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class ResponseBody2 {

    private static short[] encoded = {5292, 5293, 5311, 5332, 5313};

    private static Charset defaultCharset = Charset.forName(decode(0, 5, 5369));

    private Charset charset;
    private InputStream stream;
    private Reader reader;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ResponseBody2(Charset charset, InputStream stream, Reader reader) {
        this.charset = charset;
        this.stream = stream;
        this.reader = reader;
    }

    public Reader getReader() {
        return reader;
    }

    public InputStream getStream() {
        return stream;
    }

    public boolean isDefaultCharset() {
        // A null charset counts as the default, so only a body with a known non-default charset is
        // sent through the re-encoding pipe.
        return this.charset == null || this.charset.equals(defaultCharset);
    }
}
