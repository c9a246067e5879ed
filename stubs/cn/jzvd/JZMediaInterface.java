// Stand-in for JiaoZiVideoPlayer's JZMediaInterface: the engine a Jzvd plays through. Engines call
// the jzvd back on the main thread (handler); mMediaHandler runs their blocking work.
package cn.jzvd;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

public abstract class JZMediaInterface {
    public final Jzvd jzvd;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HandlerThread mMediaHandlerThread;
    public Handler mMediaHandler;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
