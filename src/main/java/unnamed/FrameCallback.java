/*
 * Declares two callbacks: one per frame with a microsecond timestamp and a float matrix, and one
 * for a reset.
 */
package unnamed;

public interface FrameCallback {
    void onFrame(long presentationTimeUs, float[] mvpMatrix);

    void onReset();
}
