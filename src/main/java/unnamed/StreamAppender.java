package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Appender that writes each event to an output stream through its encoder (without one, as the
 * event's string form and the line separator). Writing stops (running false) after an IO failure.
 */
public class StreamAppender<E> extends AppenderBase<E> {

    /** Held while the output is swapped or written, so no event is written to a closed stream. */
    public final ReentrantLock lock = new ReentrantLock(false);
    public OutputStream output;
    public volatile boolean running = false;
    /** Turns an event into bytes; without one, an event is written as its string form. */
    public LogEncoder<E> eventEncoder;

    public void setEncoder(LogEncoder<E> encoder) {
        this.eventEncoder = encoder;
    }

    public OutputStream getOutput() {
        return output;
    }

    /** Closes the earlier output and writes to the new one from now on. */
    public void setOutput(OutputStream output) {
        lock.lock();
        try {
            closeOutput();
            this.output = output;
        } finally {
            lock.unlock();
        }
    }

    public void closeOutput() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                addError("Could not close output stream for appender named [" + name + "].", e);
            }
            output = null;
        }
    }

    @Override
    public void start() {
        if (output == null) {
            addError("No output stream set for the appender named \"" + name + "\".");
            return;
        }
        running = true;
        super.start();
    }

    @Override
    public void stop() {
        lock.lock();
        try {
            closeOutput();
            running = false;
            super.stop();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void append(E event) {
        if (!isStarted()) {
            return;
        }
        lazyStart(event);
        if (!running) {
            return;
        }
        try {
            subAppend(event);
        } catch (IOException e) {
            running = false;
            addError("IO failure in appender", e);
        }
    }

    /** Called before each event is written; the file appender opens its file here in prudent mode. */
    public void lazyStart(E event) {
    }

    public void subAppend(E event) throws IOException {
        byte[] bytes = encode(event);
        lock.lock();
        try {
            output.write(bytes);
            output.flush();
        } finally {
            lock.unlock();
        }
    }

    public byte[] encode(E event) {
        if (eventEncoder != null) {
            return eventEncoder.encode(event);
        }
        return (event + CoreConstants.LINE_SEPARATOR).getBytes(StandardCharsets.UTF_8);
    }
}
