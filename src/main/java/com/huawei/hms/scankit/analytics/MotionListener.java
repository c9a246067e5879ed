package com.huawei.hms.scankit.analytics;

/** Told of each frame of a moving sprite: the sprite and the time since it started. */
public interface MotionListener {
    void onUpdate(AnimatedSprite sprite, long elapsed);
}
