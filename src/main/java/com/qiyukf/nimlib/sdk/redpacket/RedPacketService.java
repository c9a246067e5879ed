package com.qiyukf.nimlib.sdk.redpacket;

/**
 * The red-packet service.
 */
public interface RedPacketService {
}
