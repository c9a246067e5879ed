// Stand-in for the JiaoZi video player cn.jzvd.Jzvd (obfuscated members as the app calls them:
// S = setUp, d = backPress, I = releaseAllVideos): holds the source and title, makes its media
// engine when played, and keeps the one player that is playing.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 5;

    /** The player that is playing, or null. */
    public static Jzvd CURRENT_JZVD;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public String url;
    public String title;
    public Class<?> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setUp: the source, its title, the screen mode and the media engine class to play it with. */
    public void S(String url, String title, int screen, Class<?> mediaInterfaceClass) {
        this.url = url;
        this.title = title;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        state = STATE_NORMAL;
    }

    /** startVideo: makes the media engine for this player and prepares the source. */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) I();
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make media engine " + mediaInterfaceClass, e);
        }
        CURRENT_JZVD = this;
        state = STATE_PREPARING;
        mediaInterface.prepare();
    }

    /** Called by the engine once the source is ready. */
    public void onPrepared() {
        state = STATE_PLAYING;
        mediaInterface.start();
    }

    /** backPress: leaves full screen; false when no player is in full screen. */
    public static boolean d() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.screen = SCREEN_NORMAL;
            return true;
        }
        return false;
    }

    /** releaseAllVideos: stops and releases the player that is playing. */
    public static void I() {
        Jzvd current = CURRENT_JZVD;
        CURRENT_JZVD = null;
        if (current != null) {
            if (current.mediaInterface != null) current.mediaInterface.release();
            current.mediaInterface = null;
            current.state = STATE_NORMAL;
        }
    }
}
