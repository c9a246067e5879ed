package com.qiyukf.nimlib.sdk.auth;

/**
 * Supplies the chat-room login token (set on SDKOptions.chatroomAuthProvider).
 */
public interface ChatRoomAuthProvider {
}
