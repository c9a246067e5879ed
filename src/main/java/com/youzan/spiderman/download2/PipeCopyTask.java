/*
 * Re-encodes a response body. On its own executor, run reads characters from the body's Reader and
 * writes them through an OutputStreamWriter in a fixed charset into a pipe. The consumer reads
 * bytes from the other end through openStream, and the writer blocks while the 8192-byte pipe is
 * full. A recorded failure reaches the reader at the end of the stream. Run waits on a one-count
 * latch until the reader closes, so the task ends only after the consumer is done.
 */
package com.youzan.spiderman.download2;

import com.youzan.spiderman.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

public class PipeCopyTask implements Runnable {

    private static short[] encoded = {5840, 5841, 5827, 5800, 5821, 1439, 1464, 1470, 1449, 1453, 1441, 1417, 1442, 1455,
            1443, 1448, 1445, 1442, 1451, 1432, 1470, 1453, 1442, 1471, 1450, 1449, 1470, 479, 454, 479, 458, 459, 399,
            448, 474, 475, 479, 474, 475, 399, 476, 475, 477, 458, 462, 450, 399, 458, 471, 460, 458, 479, 475, 454,
            448, 449, -22407, -22412, -22431, -22410, -22403, -22475, -22430, -22412, -22404, -22431, -22475, -22416,
            -22419, -22410, -22416, -22427, -22431, -22404, -22406, -22405, -18685, -18676, -18673, -18669, -18683,
            -18624, -18673, -18667, -18668, -18672, -18667, -18668, -18624, -18669, -18668, -18670, -18683, -18687,
            -18675, -18624, -18670, -18683, -18687, -18684, -18683, -18670, -18624, -18683, -18664, -18685, -18683,
            -18672, -18668, -18679, -18673, -18674, -25370, -25367, -25366, -25354, -25376, -25435, -25376, -25347,
            -25370, -25376, -25355, -25359, -25364, -25366, -25365, -25446, -25411, -25413, -25428, -25432, -25436,
            -25460, -25433, -25430, -25434, -25427, -25440, -25433, -25426, -25443, -25413, -25432, -25433, -25414,
            -25425, -25428, -25413, -18816, -18810, -18795, -18790, -18809, -18798, -18799, -18810, -18732, -18799,
            -18804, -18793, -18799, -18812, -18816, -18787, -18789, -18790};

    /**
     * Target charset for the re-encoded bytes, named by a string decoded from the table.
     */
    private static Charset charset = Charset.forName(decode(0, 5, 5765));

    /**
     * Counted down once, by LatchedInputStream.close; run blocks on it after writing.
     */
    private CountDownLatch done;
    private PipedInputStream pipeIn;
    private PipedOutputStream pipeOut;
    private ResponseBody2 body;
    /**
     * Written by the copy thread and read by the consumer's thread, hence volatile.
     */
    private volatile IOException failure;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public PipeCopyTask(ResponseBody2 body) {
        this.body = body;

        // The pipe buffers 8192 bytes; writes block while it is full until the reader drains it.
        this.pipeIn = new PipedInputStream(8192);
        try {
            this.pipeOut = new PipedOutputStream(this.pipeIn);
        } catch (IOException ex) {
            // If connecting fails, the error is only logged and pipeOut stays null.
            Logger.e(decode(5, 27, 1484), decode(27, 56, 431), new Object[]{ex});
        }

        this.done = new CountDownLatch(1);
    }

    /**
     * These static accessors let LatchedInputStream reach the latch and the recorded failure.
     */
    public static CountDownLatch getDone(PipeCopyTask task) {
        return task.done;
    }

    public static IOException getFailure(PipeCopyTask task) {
        return task.failure;
    }

    /**
     * The returned stream must be read on a different thread from run, because a pipe read and
     * write on one thread can block each other.
     */
    public InputStream openStream() {
        return new LatchedInputStream(this, this.pipeIn);
    }

    @Override
    public void run() {
        String interruptedMessage = decode(56, 76, -22507);
        String writerCloseMessage = decode(76, 112, -18592);
        String readerCloseMessage = decode(112, 127, -25467);
        String tag = decode(127, 149, -25399);
        Reader reader = this.body.getReader();
        OutputStreamWriter writer = null;

        // Characters are copied 4096 at a time; the writer's encoder and buffer turn them into
        // bytes in the pipe.
        char buffer[] = new char[4096];
        int length = 0;
        try {
            writer = new OutputStreamWriter(new BufferedOutputStream(pipeOut), charset);
            while ((length = reader.read(buffer, 0, buffer.length)) != -1) {
                writer.write(buffer, 0, length);
            }
        } catch (IOException ex) {
            // After a read or write error the error is kept, so the pipe reader gets it at the end
            // of the stream instead of a normal end; the finally block still closes both sides.
            Logger.e(tag, decode(149, 167, -18700), ex);
            failure = ex;
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
                Logger.e(tag, readerCloseMessage, ex);
            }
            if (writer != null) {
                try {
                    // Closing the writer flushes the buffered bytes and closes the pipe's write
                    // end, so the reader then sees the end of the stream.
                    writer.close();
                } catch (IOException ex) {
                    Logger.e(tag, writerCloseMessage, ex);
                }
            }
            // Keep the task alive until the reading side has closed its stream.
            if (done.getCount() != 0) {
                try {
                    // If the reader never closes its stream, this waits indefinitely and keeps the
                    // executor thread busy.
                    done.await();
                } catch (InterruptedException ex) {
                    Logger.e(tag, interruptedMessage, ex);
                }
            }
        }
    }
}
