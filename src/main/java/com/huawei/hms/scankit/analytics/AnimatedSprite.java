/*
 * Moves a bitmap-sized sprite from a start point over a fixed duration. The constructor records
 * half the bitmap's size. start anchors that centre at a given point and saves the timing and
 * listener. Each update call recomputes the top-left position from the elapsed time and notifies
 * the listener while the motion runs. Alpha, scale, rotation and layer are plain values kept for
 * whatever draws the sprite.
 */
package com.huawei.hms.scankit.analytics;

import android.graphics.Bitmap;

public class AnimatedSprite
{
    private float accelerationX;
    private float accelerationY;
    private long duration;
    private MotionListener listener;
    private int maxAlpha;
    private float originX;
    private float originY;
    private float rotation;
    private long startTime;
    private float velocityX;
    private float velocityY;
    private float x;
    private float y;
    
    private float scale = 1.0f;
    private int alpha = 255;
    private int layer = 0;
    private int centerX;
    private int centerY;
    
    public AnimatedSprite(final Bitmap bitmap){
        this.maxAlpha = 255;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        this.rotation = 1.0f;
        // A null bitmap leaves the centre offsets at zero, so start then treats the given point as
        // the top-left corner.
        if (bitmap != null) {
            this.centerX = bitmap.getWidth() / 2;
            this.centerY = bitmap.getHeight() / 2;
        }
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

    public void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    /**
     * Stores the top-left corner, not the centre: a 100x60 bitmap started at (200, 150) gets
     * origin (150, 120). The listener must be non-null before update runs inside the duration,
     * since update calls it there.
     */
    public void start(final long duration, final float x, final float y, final long startTime, final MotionListener listener) {
        this.originX = x - this.centerX;
        this.originY = y - this.centerY;
        this.x = this.originX;
        this.y = this.originY;
        this.duration = duration;
        this.startTime = startTime;
        this.listener = listener;
    }

    /**
     * Running means now - startTime is at most duration. With startTime 1000 and duration 500,
     * update(1500) still moves the sprite and notifies, while update(1501) returns false and
     * leaves x and y at their last values.
     */
    public boolean update(final long now) {
        final long elapsed = now - this.startTime;
        final boolean running = elapsed <= this.duration;
        if (running) {
            // Position is origin + v*t + a*t*t with t the elapsed time; the square is computed in
            // long arithmetic before the float multiply.
            this.x = this.originX + this.velocityX * elapsed + this.accelerationX * (elapsed * elapsed);
            this.y = this.originY + this.velocityY * elapsed + this.accelerationY * (elapsed * elapsed);
            this.listener.onUpdate(this, elapsed);
        }
        return running;
    }
    
    public int getLayer() {
        return this.layer;
    }

    public void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    public void setLayer(final int layer) {
        this.layer = layer;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    public float getRotation() {
        return this.rotation;
    }
}
