package com.qiyukf.nimlib.sdk.friend;

/**
 * Observers of friends, blacklist and mute list changes.
 */
public interface FriendServiceObserve {
}
