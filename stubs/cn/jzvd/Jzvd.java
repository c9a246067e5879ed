// Stand-in for JiaoZiVideoPlayer's Jzvd under its obfuscated member names: S = setUp,
// d = backPress, I = releaseAllVideos. One player plays at a time (CURRENT_JZVD); the start
// button starts the engine class given to setUp. No full-screen mode, so backPress never consumes.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class Jzvd extends FrameLayout {
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    public static Jzvd CURRENT_JZVD;

    public int state = STATE_IDLE;
    public int screen;
    public JZDataSource jzDataSource;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    public final ImageView startButton;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> {
            if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
                startVideo();
            } else if (state == STATE_PLAYING) {
                mediaInterface.pause();
                state = STATE_PAUSE;
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                state = STATE_PLAYING;
            }
        });
        addView(startButton);
    }

    public void S(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        this.jzDataSource = new JZDataSource(url, title);
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        this.state = STATE_NORMAL;
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        try {
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mediaInterfaceClass, e);
        }
        state = STATE_PREPARING;
        mediaInterface.prepare();
    }

    public void onPrepared() {
        state = STATE_PREPARED;
        mediaInterface.start();
        state = STATE_PLAYING;
    }

    public void onCompletion() {
        state = STATE_AUTO_COMPLETE;
        mediaInterface.release();
    }

    public void onError(int what, int extra) {
        state = STATE_ERROR;
        mediaInterface.release();
    }

    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        state = STATE_NORMAL;
    }

    public static boolean d() {
        return false;
    }

    public static void I() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }
}
