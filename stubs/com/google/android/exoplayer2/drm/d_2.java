/*
 * Stand-in for ExoPlayer's DrmSession under its obfuscated name d_2: only queryKeyStatus, as h
 * (the key status of the session as name/value pairs, null when the session has none).
 */
package com.google.android.exoplayer2.drm;

import java.util.Map;

public interface d_2 {
    Map<String, String> h();
}
