package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JZMediaIjkLocalTest {

    /** The player set up as VideoPlayActivity does plays a local WAV file to its end. */
    @Test
    public void playsLocalFileToCompletion() throws Exception {
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guide.wav");
        writeWav(wav, 8000, 800);
        JzvdStd player = new JzvdStd(RuntimeEnvironment.getApplication());
        player.S(wav.getAbsolutePath(), "", 0, JZMediaIjkLocal.class);
        player.startButton.performClick();
        JZMediaIjkLocal engine = (JZMediaIjkLocal) player.mediaInterface;
        awaitState(player, Jzvd.STATE_AUTO_COMPLETE);
        assertEquals(100, engine.getDuration());
        assertEquals(100, engine.getCurrentPosition());
    }

    /** A file the readers cannot take ends in onError. */
    @Test
    public void unreadableFileEndsInError() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guide.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a media file".getBytes("UTF-8"));
        }
        JzvdStd player = new JzvdStd(RuntimeEnvironment.getApplication());
        player.S(text.getAbsolutePath(), "", 0, JZMediaIjkLocal.class);
        player.startButton.performClick();
        awaitState(player, Jzvd.STATE_ERROR);
    }

    private static void awaitState(Jzvd player, int state) throws InterruptedException {
        for (int i = 0; i < 500 && player.state != state; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, player.state);
    }

    /** 16-bit mono PCM, frames samples of a ramp. */
    private static void writeWav(File file, int rate, int frames) throws Exception {
        int dataSize = frames * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVE".getBytes("US-ASCII"));
        b.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes("US-ASCII")).putInt(dataSize);
        for (int i = 0; i < frames; i++) {
            b.putShort((short) (i * 40));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }
}
