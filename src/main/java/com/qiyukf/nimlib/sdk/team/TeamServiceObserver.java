package com.qiyukf.nimlib.sdk.team;

/**
 * Observers of teams and team members.
 */
public interface TeamServiceObserver {
}
