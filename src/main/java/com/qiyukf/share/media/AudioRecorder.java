/*
 * Records microphone audio as PCM through AudioRecord, encodes it with AudioProcessModule and
 * streams the encoded bytes into one file on a separate thread. The recorder keeps a small state
 * number: 1 idle, 2 prepared, 3 recording and 5 while stopping. start() checks a permission,
 * prepares the capture and encoder, starts capture and hands off to RecordWriteTask, which reads
 * the shared buffer, byte counter and stop flag through the static accessors. stop() raises the
 * stop flag before releasing, so the write loop ends and skips its main-thread callbacks.
 */
package com.qiyukf.share.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiyukf.share.media.internal.audio.AudioProcessModule;
import com.qiyukf.share.media.internal.log.NativeLibraryLoader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class AudioRecorder {
    /**
     * Byte cap on raw PCM read, set in prepare(); the write loop ends once the byte counter
     * reaches it.
     */
    private long maxBytes;
    private String outputPath;
    /**
     * Lifecycle value: 1 idle, 2 prepared, 3 recording, 5 while stop() runs.
     */
    private AtomicInteger state;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private int audioSource;
    private int channelConfig;
    private int audioFormat;
    private int[] sampleRates;
    private byte bitDepth;
    private byte channelCount;
    /**
     * Replaced with a fresh false flag in prepare(), so a stop from an earlier session does not
     * end the next one.
     */
    private AtomicBoolean stopRequested;
    private int sampleRate;
    /**
     * Counts raw PCM bytes read, not encoded bytes, so getRecordedMillis and the byte cap both
     * work on the uncompressed size.
     */
    private AtomicLong bytesCounter;
    private int channels;
    /**
     * Holds the maxRecordingDurationMills constructor argument unchanged; the formulas treat it as
     * milliseconds, and Integer.MAX_VALUE removes the byte cap.
     */
    private int durationSeconds;
    private int maxSampleRate;
    /**
     * Samples per 30 ms read, set by initRecord for the chosen sample rate.
     */
    private int frameSamples;
    private byte[] buffer;
    private byte[] encodeBuffer;
    private Handler handler;
    private Context context;
    private RecordCallback callback;
    private int sessionId;

    /**
     * These static accessors let RecordWriteTask, on the record thread, reach private state; they
     * return the live counter, flag, buffer and handler objects, so changes are shared.
     */
    public static long getMaxBytes(AudioRecorder audioRecorder) {
        return audioRecorder.maxBytes;
    }

    public static int getChannels(AudioRecorder audioRecorder) {
        return audioRecorder.channels;
    }

    public static int getDurationSeconds(AudioRecorder audioRecorder) {
        return audioRecorder.durationSeconds;
    }

    public static AtomicLong getBytesCounter(AudioRecorder audioRecorder) {
        return audioRecorder.bytesCounter;
    }

    public static RecordCallback getCallback(AudioRecorder audioRecorder) {
        return audioRecorder.callback;
    }

    public static int getSessionId(AudioRecorder audioRecorder) {
        return audioRecorder.sessionId;
    }

    public static AtomicBoolean getStopRequested(AudioRecorder audioRecorder) {
        return audioRecorder.stopRequested;
    }

    public static AudioRecord getAudioRecord(AudioRecorder audioRecorder) {
        return audioRecorder.audioRecord;
    }

    public static byte[] getBuffer(AudioRecorder audioRecorder) {
        return audioRecorder.buffer;
    }

    public static Handler getHandler(AudioRecorder audioRecorder) {
        return audioRecorder.handler;
    }

    public static String getOutputPath(AudioRecorder audioRecorder) {
        return audioRecorder.outputPath;
    }

    /**
     * Encodes one PCM chunk into the shared encodeBuffer; a result of zero or less writes nothing.
     */
    public static void encodeAndWrite(AudioRecorder audioRecorder, OutputStream stream, byte[] data, int length) throws IOException {
        int encodedLength = AudioProcessModule.encode(data, length, audioRecorder.encodeBuffer);
        if (encodedLength > 0) {
            stream.write(audioRecorder.encodeBuffer, 0, encodedLength);
        }
    }

    /**
     * Keeps only the largest positive value since the last consumePeakAmplitude call; negative
     * samples never raise it. For bytes 0x34, 0x12 the sample is 0x1234 = 4660.
     */
    public static void trackPeak(AudioRecorder audioRecorder, byte[] data, int length) {
        if (audioRecorder.bitDepth == 16) {
            // little-endian 16-bit samples
            for (int index = 0; index < length / 2; index++) {
                int offset = index << 1;
                // The high byte keeps its sign through the shift while the low byte is masked to
                // 0..255, so the short holds the signed sample.
                short sample = (short) (data[offset + 1] << 8 | (data[offset] & 0xFF));
                if (sample > audioRecorder.peakAmplitude) {
                    audioRecorder.peakAmplitude = sample;
                }
            }
            return;
        }
        // For other bit depths each byte is compared as a signed value.
        for (int index = 0; index < length; index++) {
            if (data[index] > audioRecorder.peakAmplitude) {
                audioRecorder.peakAmplitude = data[index];
            }
        }
    }

    /**
     * Written by the record thread in trackPeak and cleared by consumePeakAmplitude.
     */
    private int peakAmplitude;
    private static short[] encryptedChars = {4331, 4339, 4323, 4335, 4340, 4351, 4293, 4347, 4335, 4350, 4339, 4341, 229, 194, 218, 205, 192, 197, 200, 140, 205, 217, 200, 197, 195, 140, 207, 195, 200, 201, 207, 130, 9874, 9909, 9901, 9914, 9911, 9906, 9919, 9979, 9899, 9914, 9903, 9907, 9973, 1292, 1291, 1292, 1297, 1349, 1302, 1308, 1302, 1297, 1280, 1288, 1349, 1284, 1296, 1281, 1292, 1290, 1349, 1303, 1280, 1286, 1290, 1303, 1281, 1349, 1280, 1303, 1303, 1290, 1303, 1375, 2735, 2728, 2739, 2732, 2702, 2745, 2751, 2739, 2734, 2744, 2741, 2738, 2747, 2804, 2805, 2812, 2751, 2749, 2736, 2736, 2745, 2744, 2812, 2739, 2738, 2812, 2741, 2736, 2736, 2745, 2747, 2749, 2736, 2812, 2735, 2728, 2749, 2728, 2745, 483, 452, 476, 459, 454, 451, 462, 394, 459, 479, 462, 451, 453, 394, 457, 453, 462, 463, 457, 388, 379, 372, 382, 360, 373, 371, 382, 308, 362, 383, 360, 375, 371, 361, 361, 371, 373, 372, 308, 328, 351, 345, 341, 328, 350, 325, 347, 335, 350, 339, 341, 7868, 7867, 7854, 7869, 7867, 7837, 7850, 7852, 7840, 7869, 7851, 7846, 7841, 7848, 7911, 7910, 7919, 7852, 7854, 7843, 7843, 7850, 7851, 7919, 7849, 7854, 7846, 7843, 7850, 7851, 858, 861, 840, 859, 861, 891, 844, 842, 838, 859, 845, 832, 839, 846, 769, 768, 777, 842, 840, 837, 837, 844, 845, 777, 838, 839, 777, 840, 839, 777, 860, 839, 832, 839, 832, 861, 832, 840, 837, 832, 851, 844, 845, 777, 872, 860, 845, 832, 838, 891, 844, 842, 838, 859, 845, 775, 7264, 7271, 7282, 7265, 7271, 7233, 7286, 7280, 7292, 7265, 7287, 7290, 7293, 7284, 7227, 7226, 7219, 7280, 7282, 7295, 7295, 7286, 7287, 7219, 7292, 7293, 7219, 7286, 7265, 7265, 7292, 7265, 7219, 7264, 7271, 7282, 7271, 7286, 7229
    };
    /**
     * Builds a string by XOR-ing a slice [start, end) of encryptedChars with key; each message,
     * permission and library name in this class comes from it.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (((encryptedChars[start + index]) ^ key));
        }
        return new String(chars);
    }

    /**
     * 构造函数
     *
     * @param context                   用于检查录音权限
     * @param audioPath                 录音文件保存路径，不能为null或空串
     * @param maxRecordingDurationMills 录音的最大持续时间
     */
    public AudioRecorder(Context context, String audioPath, int maxRecordingDurationMills)
            throws IllegalArgumentException, UnsatisfiedLinkError {
        this(context, audioPath, maxRecordingDurationMills, (byte) 0);
    }

    private AudioRecorder(Context context, String audioPath, int maxRecordingDurationMills, byte unused)
            throws IllegalArgumentException, UnsatisfiedLinkError {
        // Tried in this order by prepare() for mono capture, highest first.
        sampleRates = new int[]{44100, 22050, 16000, 8000};
        this.state = new AtomicInteger(1);
        this.stopRequested = new AtomicBoolean(false);
        this.recordThread = null;
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = null;
        this.state.set(1);
        this.outputPath = audioPath;
        this.audioSource = MediaRecorder.AudioSource.DEFAULT;
        this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        this.bitDepth = 16;
        this.channelCount = 1;
        this.sampleRate = 44100;
        this.channels = 1;
        this.durationSeconds = maxRecordingDurationMills;
        this.maxSampleRate = 44100;
        this.context = context;

        // A null or empty path is rejected before the native library is loaded.
        if (TextUtils.isEmpty(audioPath)) {
            throw new IllegalArgumentException(decrypt(32, 45, 9947));
        }
        if (this.channels <= 0 || this.channels > 2) {
            throw new IllegalArgumentException(decrypt(12, 32, 172));
        }
        // Loads the native library before any AudioProcessModule call; a failure surfaces as the
        // declared UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary(decrypt(0, 12, 4250));
        // Random per-instance identifier, exposed through getSessionId.
        this.sessionId = new Random().nextInt();
    }

    /**
     * Only 1 or 2 is accepted; the channel mask follows the count, and prepare() uses the count to
     * pick a sample-rate path.
     */
    public final void setChannels(int channels) throws IllegalArgumentException {
        if (channels <= 0 || channels > 2) {
            throw new IllegalArgumentException(decrypt(115, 135, 426));
        }
        this.channels = channels;
        this.channelCount = (byte) channels;
        this.channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }

    public final void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false without changing state when the permission check fails; otherwise either ends
     * in state 3 with a running write thread or throws.
     */
    public final boolean start() throws IllegalStateException, IOException {
        synchronized (this) {
            if (PackageManager.PERMISSION_DENIED == this.context.checkCallingOrSelfPermission(decrypt(135, 166, 282))) {
                return false;
            }
            if (this.state.get() != 1) {
                throw new IllegalStateException(decrypt(252, 291, 7187));
            }
            // Moves the state to 2 only when capture, encoder and a freshly created output file
            // are all ready.
            prepare();
            if (this.state.get() != 2) {
                throw new IllegalStateException(decrypt(196, 252, 809));
            }
            this.audioRecord.startRecording();
            // If capture did not actually start, reset() releases the recorder and encoder and
            // returns the state to 1 before throwing.
            if (this.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                reset();
                throw new IOException(decrypt(166, 196, 7887));
            }
            this.recordThread = new Thread(new RecordWriteTask(this));
            this.recordThread.start();
            // Set after the thread starts, so consumePeakAmplitude can return 0 for the first
            // chunks.
            this.state.set(3);
            return true;
        }
    }

    /**
     * Returns the peak since the last call and clears it; outside state 3 it always clears and
     * returns 0.
     */
    public final int consumePeakAmplitude() {
        if (this.state.get() == 3) {
            int tempPeakAmplitude = this.peakAmplitude;
            this.peakAmplitude = 0;
            return tempPeakAmplitude;
        }
        this.peakAmplitude = 0;
        return 0;
    }

    public final void setMaxSampleRate(int i) {
        this.maxSampleRate = i;
    }

    /**
     * Derives time from raw bytes: 88200 bytes at 44100 Hz, 16 bits, one channel gives
     * 8*88200*1000/(16*44100) = 1000 ms.
     */
    public final int getRecordedMillis() {
        if (this.bytesCounter == null) {
            return 0;
        }
        return (int) ((8 * this.bytesCounter.get() * 1000L) / (((this.bitDepth * this.sampleRate) * this.channelCount)));
    }

    public final void stop() throws IllegalStateException {
        synchronized (this) {
            // Raising the flag first lets the write loop end and makes it skip its main-thread
            // callbacks.
            this.stopRequested.set(true);

            if (this.state.get() == 5) {
                throw new IllegalStateException(decrypt(76, 115, 2780));
            }

            int oldState = this.state.getAndSet(5);
            // From prepared or recording, capture is stopped and everything released; an exception
            // from AudioRecord.stop() is only printed so the release still runs.
            if (oldState == 2 || oldState == 3) {
                if (this.audioRecord != null) {
                    try {
                        this.audioRecord.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                reset();
            } else {
                // From any other state there is nothing to release, so the state just returns to
                // idle.
                this.state.set(1);
            }
        }
    }

    /**
     * Tries mono rates from 44100 down, skipping those above maxSampleRate, and takes the first
     * that initialises; with a cap of 16000 it tries 16000, then 8000. Two channels always use
     * 8000 Hz.
     */
    private void prepare() {
        boolean success = false;
        if (this.channels == 1) {
            for (int currentSampleRate : this.sampleRates) {
                this.sampleRate = currentSampleRate;
                if (this.sampleRate <= this.maxSampleRate && (success = initRecord())) {
                    break;
                }
            }
        } else {
            this.sampleRate = 8000;
            success = initRecord();
        }
        if (success) {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            boolean useMultiProcessing = availableProcessors >= 2;
            // The encoder is told to use multiple processors only when at least two are available.
            success = AudioProcessModule.init(this.sampleRate, (byte) this.channels, useMultiProcessing);
        }
        if (!success) {
            releaseRecord();
        }
        if (success) {
            // Any existing file at the path is deleted and a new empty one created; if creation
            // fails, capture and encoder are released and the state stays 1.
            File f = new File(this.outputPath);
            if (f.exists()) {
                f.delete();
            }

            boolean fileCreated = false;
            try {
                fileCreated = f.createNewFile();
            } catch (IOException ignored) {
            }
            if (fileCreated) {
                this.stopRequested = new AtomicBoolean(false);
                this.bytesCounter = new AtomicLong(0L);

                if (this.durationSeconds == Integer.MAX_VALUE) {
                    this.maxBytes = Long.MAX_VALUE;
                } else {
                    // For example, 44100 Hz at 16 bits, one channel and 60000 ms gives
                    // 44100*16*60000/8000 = 5292000 bytes.
                    this.maxBytes = (((((long) this.sampleRate) * this.bitDepth) * this.channelCount) * this.durationSeconds) / 8000L;
                }

                this.state.set(2);
            } else {
                releaseRecord();
                releaseEncoder();
            }
        }
    }

    private boolean initRecord() {
        // 30 ms per read: 44100 Hz gives 1323 samples.
        this.frameSamples = (this.sampleRate * 30) / 1000;
        int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
        try {
            this.audioRecord = new AudioRecord(
                    this.audioSource,
                    this.sampleRate,
                    this.channelConfig,
                    this.audioFormat,
                    minBufferSize * 3
            );
        } catch (IllegalArgumentException e) {
            String errorMsg = String.valueOf(e);
            errorMsg = decrypt(45, 76, 1381).concat(errorMsg);
            return false;
        }

        // A constructed AudioRecord can still fail to initialise; it is released so prepare() can
        // try the next rate.
        if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseRecord();
            return false;
        }

        // Bytes per 30 ms chunk: 1323 samples * 2 bytes * 1 channel = 2646; stereo at 8000 Hz
        // gives 240 * 2 * 2 = 960.
        this.buffer = new byte[this.frameSamples * this.bitDepth / 8 * this.channelCount];
        this.encodeBuffer = new byte[8820];

        return true;
    }

    /**
     * Releases capture and encoder and returns the state to idle for another start().
     */
    private void reset() {
        releaseRecord();
        releaseEncoder();
        this.state.set(1);
    }

    private void releaseRecord() {
        if (this.audioRecord != null) {
            this.audioRecord.release();
            this.audioRecord = null;
        }
    }

    private static void releaseEncoder() {
        AudioProcessModule.release();
    }
}
