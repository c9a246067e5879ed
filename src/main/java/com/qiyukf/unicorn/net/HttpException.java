/*
 * Checked exception for HTTP failures that carries a numeric status code alongside its message.
 */
package com.qiyukf.unicorn.net;

public final class HttpException extends Exception {

    private static short[] $ = {8218, 8281, 8277, 8286, 8287, 8218, 8275, 8265, 8192, 8218, 8296, 8235, 8231, 8236,
            8237, 8296, 8225, 8251, 8306, 8296, 8316, 8312, 8304};

    private static String $(int i, int i1, int i2) {
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cArr[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int code;

    public HttpException() {
    }

    public HttpException(int code, String message) {
        // The message is the caller's text, then a fixed suffix, then the code.
        super(message + $(0, 10, 8250) + code);
        this.code = code;
    }

    public HttpException(String message, Throwable throwable) {
        super(message + $(10, 23, 8264), throwable);
        // Any wrapped cause is reported as code 408, whatever the cause actually was.
        this.code = 408;
    }

    public final int getCode() {
        return this.code;
    }
}
