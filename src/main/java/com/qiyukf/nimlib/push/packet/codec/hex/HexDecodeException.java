package com.qiyukf.nimlib.push.packet.codec.hex;

/**
 * Thrown by HexUtil when a hex string can't be decoded.
 */
public class HexDecodeException extends IllegalStateException {

    public HexDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
