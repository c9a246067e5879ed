/*
 * A lazily created singleton around a one-stream SoundPool. init loads a single sound once, play
 * plays it if loaded, and release frees the pool and clears the singleton so the next getInstance
 * builds a fresh player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    public static SoundPlayer instance;
    public SoundPool soundPool;
    public int soundId;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        loadSound(ctx);
    }

    public final void loadSound(Context ctx) {
        if (soundPool == null) {
            // This allows at most one concurrent stream, played on the alarm audio stream.
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            // SoundPool loads asynchronously, so play may be silent until loading completes.
            soundId = soundPool.load(ctx.getApplicationContext(), com.luck.picture.lib.R.raw.picture_music, 1);
        }
    }

    public void play() {
        if (soundPool != null) {
            // The left volume is 0.1 and the right 0.5, at priority 0. A loop value of 1 repeats
            // the sound once, so it plays twice at normal rate.
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1f);
        }
    }

    public void release() {
        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
