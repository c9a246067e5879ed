package com.qiyukf.nimlib.sdk.friend;

/**
 * The friend service (friends, blacklist, mute list).
 */
public interface FriendService {
}
