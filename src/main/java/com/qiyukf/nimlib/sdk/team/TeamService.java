package com.qiyukf.nimlib.sdk.team;

/**
 * The team service.
 */
public interface TeamService {
}
