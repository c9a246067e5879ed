package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Player engine for local media files (the help and guide media opened by VideoPlayActivity):
 * the file is read with the project's media readers on a media thread and its PCM samples are
 * played through an AudioTrack. Jzvd gets onPrepared, onCompletion or onError on the main thread.
 * Readers exist here for WAV (16-bit PCM); any other file ends in onError.
 */
public class JZMediaIjkLocal extends JZMediaInterface {
    static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    static final int MEDIA_ERROR_IO = -1004;
    private static final int CHUNK_BYTES = 4096;

    private FileExtractorInput input;
    private WavFormat format;
    private long dataStart;
    private long dataSize;
    /** Bytes of sample data handed to the AudioTrack so far (the play position). */
    private volatile long bytesPlayed;
    private volatile boolean playing;
    private volatile boolean released;
    private AudioTrack track;
    /** Samples already read from the input that the AudioTrack has not taken yet. */
    private byte[] pending;

    public JZMediaIjkLocal(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        released = false;
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        String path = path();
        mMediaHandler.post(() -> open(path));
    }

    private void open(String path) {
        pending = null;
        try {
            input = new FileExtractorInput(new File(path));
            if (!WavReader.isWave(input)) {
                fail(MEDIA_ERROR_UNSUPPORTED);
                return;
            }
            input.skipFully((int) (input.getPeekPosition() - input.getPosition()));
            format = WavReader.readFormat(input);
            // Only linear 16-bit PCM can go to the AudioTrack as it stands.
            if (format.formatType != 1 || format.bitsPerSample != 16) {
                fail(MEDIA_ERROR_UNSUPPORTED);
                return;
            }
            Pair<Long, Long> data = WavReader.findDataPosition(input);
            dataStart = data.first;
            dataSize = Math.min(data.second, input.getLength() - dataStart);
            int channelMask = format.numChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(format.frameRateHz)
                            .setChannelMask(channelMask)
                            .build())
                    .setBufferSizeInBytes(Math.max(CHUNK_BYTES, AudioTrack.getMinBufferSize(format.frameRateHz,
                            channelMask, AudioFormat.ENCODING_PCM_16BIT)))
                    .build();
            handler.post(jzvd::onPrepared);
        } catch (IOException | RuntimeException e) {
            fail(MEDIA_ERROR_IO);
        }
    }

    private void fail(int what) {
        handler.post(() -> jzvd.onError(what, 0));
    }

    @Override
    public void start() {
        if (track == null || playing) {
            return;
        }
        playing = true;
        track.play();
        mMediaHandler.post(this::feed);
    }

    /** Writes the next chunk of samples and comes back until paused, released or at the end. */
    private void feed() {
        AudioTrack out = track;
        FileExtractorInput in = input;
        if (!playing || released || out == null || in == null) {
            return;
        }
        long left = dataSize - bytesPlayed;
        if (left <= 0) {
            playing = false;
            out.stop();
            handler.post(jzvd::onCompletion);
            return;
        }
        byte[] chunk = pending;
        pending = null;
        if (chunk == null) {
            chunk = new byte[(int) Math.min(CHUNK_BYTES, left)];
            try {
                in.readFully(chunk, 0, chunk.length);
            } catch (IOException e) {
                playing = false;
                fail(MEDIA_ERROR_IO);
                return;
            }
        }
        int written = out.write(chunk, 0, chunk.length);
        if (written < 0) {
            playing = false;
            fail(written);
            return;
        }
        bytesPlayed += written;
        if (written < chunk.length) {
            pending = Arrays.copyOfRange(chunk, written, chunk.length);
        }
        mMediaHandler.post(this::feed);
    }

    @Override
    public void pause() {
        playing = false;
        if (track != null) {
            track.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Moves the play position to the sample frame at time (ms). */
    @Override
    public void seekTo(long time) {
        Handler media = mMediaHandler;
        if (format == null || media == null) {
            return;
        }
        media.post(() -> {
            long bytes = time * format.averageBytesPerSecond / 1000;
            bytes -= bytes % format.blockSize;
            bytes = Math.max(0, Math.min(bytes, dataSize));
            try {
                // The input only reads forward, so the file is opened again at the new position.
                FileExtractorInput reopened = new FileExtractorInput(new File(path()));
                reopened.skipFully((int) (dataStart + bytes));
                input.close();
                input = reopened;
                pending = null;
                bytesPlayed = bytes;
            } catch (IOException e) {
                fail(MEDIA_ERROR_IO);
            }
        });
    }

    private String path() {
        String path = String.valueOf(jzvd.jzDataSource.getCurrentUrl());
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        Handler media = mMediaHandler;
        HandlerThread thread = mMediaHandlerThread;
        AudioTrack oldTrack = track;
        FileExtractorInput oldInput = input;
        track = null;
        input = null;
        mMediaHandler = null;
        mMediaHandlerThread = null;
        if (media != null) {
            media.post(() -> {
                if (oldTrack != null) {
                    oldTrack.release();
                }
                if (oldInput != null) {
                    try {
                        oldInput.close();
                    } catch (IOException ignored) {
                        // Nothing is left to read from a file that fails to close.
                    }
                }
                thread.quit();
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        return format == null ? 0 : bytesPlayed * 1000 / format.averageBytesPerSecond;
    }

    @Override
    public long getDuration() {
        return format == null ? 0 : dataSize * 1000 / format.averageBytesPerSecond;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (track != null) {
            track.setVolume(Math.max(leftVolume, rightVolume));
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (track != null) {
            track.setPlaybackParams(track.getPlaybackParams().setSpeed(speed));
        }
    }

    /** Audio only: there is no picture to draw on the surface. */
    @Override
    public void setSurface(Surface surface) {
    }
}
