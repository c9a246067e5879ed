package com.qiyukf.nimlib.push.packet.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes a hex string into bytes written to a stream; returns the number of bytes written.
 */
public interface HexDecoder {

    int decode(String hex, OutputStream out) throws IOException;
}
