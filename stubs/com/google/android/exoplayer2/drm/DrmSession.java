/*
 * Stand-in for ExoPlayer's DrmSession: only queryKeyStatus (the key status of the session as
 * name/value pairs, null when the session has none).
 */
package com.google.android.exoplayer2.drm;

import java.util.Map;

public interface DrmSession {
    Map<String, String> queryKeyStatus();
}
