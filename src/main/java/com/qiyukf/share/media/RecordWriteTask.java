/*
 * Runs on the record thread started by AudioRecorder.start(): opens the output file, writes a
 * fixed header in two-channel mode, then loops reading 30 ms PCM chunks, tracking the peak,
 * encoding and writing them. The loop ends on the stop flag, a released AudioRecord, a read or
 * write error, or the byte cap. It then flushes and closes the file and, unless stop() was
 * requested, posts RecordWriteTask$1 and possibly RecordWriteTask$2 to the main-thread handler.
 */
package com.qiyukf.share.media;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class RecordWriteTask implements Runnable {


    public final AudioRecorder recorder;
    private BufferedOutputStream writer;
    private boolean opened;
    /**
     * -1 means the loop ended without its own reason, 1 that the byte cap was hit, 2 that an I/O
     * or read error happened.
     */
    private int statusCode;
    /**
     * Set only when the byte cap ends the loop, to the recorder's duration value.
     */
    private int elapsedSeconds;
    private static short[] encryptedChars = {-17456, -17454, -17486, -17474, -17503, -17415, -21250, -21252, -21279, -21267, -21269, -21251, -21251, -21297, -21253, -21270, -21273, -21279, -21330, -21286, -21274, -21252, -21279, -21255, -21265, -21268, -21278, -21269, -21324, -21789, -21801, -21818, -21813, -21811, -21776, -21817, -21823, -21811, -21808, -21818,
    };
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (((encryptedChars[start + index]) ^ key));
        }
        return new String(chars);
    }

    public RecordWriteTask(AudioRecorder audioRecorder) {
        this.recorder = audioRecorder;
        this.opened = false;
        this.statusCode = -1;
        this.elapsedSeconds = -1;
    }

    public static int getStatusCode(RecordWriteTask task) {
        return task.statusCode;
    }

    public static int getElapsedSeconds(RecordWriteTask task) {
        return task.elapsedSeconds;
    }

    @Override
    public final void run() {
        if (!this.opened) {
            try {
                // -19 is Android's urgent-audio thread priority, so reads keep up with capture.
                android.os.Process.setThreadPriority(-19);
                this.writer = new BufferedOutputStream(new FileOutputStream(AudioRecorder.getOutputPath(this.recorder)), 4096);
                // a header precedes the data in two-channel mode
                if (AudioRecorder.getChannels(this.recorder) == 2) {
                    this.writer.write(decrypt(0, 6, -17421).getBytes());
                }
                // Left false when opening or the header write fails, which skips the read loop
                // entirely.
                this.opened = true;
            } catch (Exception e) {
                e.printStackTrace();
                this.statusCode = 2;
            }
        }
        // The stop flag and AudioRecord are re-read each pass, so stop() or a reset that nulls the
        // recorder ends the loop.
        while (!AudioRecorder.getStopRequested(this.recorder).get() && AudioRecorder.getAudioRecord(this.recorder) != null && this.opened) {
            int read = AudioRecorder.getAudioRecord(this.recorder).read(AudioRecorder.getBuffer(this.recorder), 0, AudioRecorder.getBuffer(this.recorder).length);
            // A read of zero or another negative code just loops again; only -3 ends the loop as
            // an error.
            if (read > 0) {
                AudioRecorder.trackPeak(this.recorder, AudioRecorder.getBuffer(this.recorder), read);
                try {
                    //编码并输出
                    AudioRecorder.encodeAndWrite(this.recorder, this.writer, AudioRecorder.getBuffer(this.recorder), read);
                } catch (Throwable th) {
                    th.printStackTrace();
                    this.statusCode = 2;
                    LogFacade.debugWithCause(decrypt(29, 40, -21854), decrypt(6, 29, -21362).concat(String.valueOf(th)), th);
                    break;
                }
                // Counts raw bytes only after a successful write; at 2646 bytes per chunk, a
                // 5292000-byte cap is reached after 2000 chunks.
                AudioRecorder.getBytesCounter(this.recorder).addAndGet((long) read);
            } else if (read == -3) {
                this.statusCode = 2;
                break;
            }
            if (AudioRecorder.getBytesCounter(this.recorder).get() >= AudioRecorder.getMaxBytes(this.recorder)) {
                this.statusCode = 1;
                this.elapsedSeconds = AudioRecorder.getDurationSeconds(this.recorder);
                break;
            }
        }
        if (this.writer != null) {
            try {
                this.writer.flush();
            } catch (IOException e2) {
                e2.printStackTrace();
                this.statusCode = 2;
            } finally {
                try {
                    this.writer.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    this.statusCode = 2;
                }
            }
        }
        // Callbacks are posted only when the loop ended on its own; the second needs a status and
        // a registered callback.
        if (!AudioRecorder.getStopRequested(this.recorder).get()) {
            AudioRecorder.getHandler(this.recorder).post(new RecordWriteTask$1(this));
            if (this.statusCode != -1 && AudioRecorder.getCallback(this.recorder) != null) {
                AudioRecorder.getHandler(this.recorder).post(new RecordWriteTask$2(this));
            }
        }
    }
}
