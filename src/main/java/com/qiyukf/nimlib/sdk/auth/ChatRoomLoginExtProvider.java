package com.qiyukf.nimlib.sdk.auth;

/**
 * Supplies the chat-room extra login data (set on SDKOptions.chatroomLoginExtProvider).
 */
public interface ChatRoomLoginExtProvider {
}
