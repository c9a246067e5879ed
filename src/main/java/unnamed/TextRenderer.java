/*
 * Renders text samples. render reads samples from the source into input buffers of a TextDecoder
 * made by the factory, takes decoded CueOutputBuffers back, and sends the cues active at the
 * playback position to the CueListener, posting them through a handler when an output looper was
 * given. state tracks decoder replacement: onStreamChanged with a live decoder sets STATE_STARTED,
 * render then queues a buffer flagged 4 and moves to STATE_DRAINING, and the end-of-stream output
 * that follows triggers resetDecoder. outputBuffer holds the cues in effect, nextOutputBuffer
 * holds the next decoded buffer, and nextEventIndex points at the next timestamp to pass.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * A renderer for text.
 *
 * <p>Obtains {@link CueItem cues} from a {@link TextDecoder} created by a {@link TextDecoderFactory}
 * and passes them to a {@link CueListener}.
 */
public final class TextRenderer extends RendererBase implements Handler.Callback {

    /**
     * Produces the characters of encodedStrings[start..end), each XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    private static short[] encodedStrings = {6701, 6667, 6684, 6666, 6679, 6666, 6674, 6683, 6750, 6682, 6683, 6685, 6673, 6682, 6679, 6672, 6681, 6750, 6680, 6687, 6679, 6674, 6683, 6682, 6736, 6750, 6669, 6666, 6668, 6683, 6687, 6675, 6712, 6673, 6668, 6675, 6687, 6666, 6723, 4153, 4104, 4117, 4121, 4159, 4104, 4099, 4105, 4104, 4127, 4104, 4127, -5491, -5444, -5471, -5459, -5493, -5444, -5449, -5443, -5444, -5461, -5444, -5461, 8961, 9008, 9005, 8993, 8967, 9008, 9019, 9009, 9008, 8999, 9008, 8999};

    /**
     * Declared after encodedStrings because static initializers run in order and decodeString
     * needs the array.
     */
    public static String NAME = decodeString(63, 75, 9045);

    /**
     * Decoder replacement states.
     */
    public static final int REPLACE_NONE = 0;
    /**
     * Set by onStreamChanged when a decoder already exists, so render drains that decoder before a
     * new one is made.
     */
    public static final int STATE_STARTED = 1;
    /**
     * A flagged buffer has been queued, so render stops feeding input and waits for end-of-stream
     * output before calling resetDecoder.
     */
    public static final int STATE_DRAINING = 2;

    /**
     * Message that can be sent to the {@link #handler} used by this renderer.
     */
    public static final int MSG_UPDATE = 0;

    public final CueListener output;
    @Nullable
    public final Handler handler;
    public final TextDecoderFactory decoderFactory;
    public final SessionHolder formatHolder;

    public boolean inputEnded;
    public boolean outputEnded;
    /**
     * Set true by createDecoder; samples are not queued to the decoder until a keyframe has been
     * read.
     */
    public boolean waitingForKeyframe;

    @Nullable
    public ItemSpec format;
    @Nullable
    public TextDecoder decoder;
    @Nullable
    public ProgressState inputBuffer;
    @Nullable
    public CueOutputBuffer outputBuffer;
    @Nullable
    public CueOutputBuffer nextOutputBuffer;
    /**
     * Holds REPLACE_NONE, STATE_STARTED or STATE_DRAINING.
     */
    public int state;
    /**
     * Index of the next cue timestamp in outputBuffer; releaseOutputBuffers sets it to -1.
     */
    public int nextEventIndex;
    /**
     * -9223372036854775807L is the value render treats as no end offset set.
     */
    public long outputStreamOffsetUs;

    /**
     * @param output An output for the renderer.
     * @param outputLooper The looper to call listeners on. If the looper is null, listeners will be
     *     called on the calling thread.
     */
    public TextRenderer(CueListener output, @Nullable Looper outputLooper) {
        this(output, outputLooper, TextDecoderFactory.DEFAULT);
    }

    /**
     * @param output An output for the renderer.
     * @param outputLooper The looper to call listeners on. If the looper is null, listeners will be
     *     called on the calling thread.
     * @param decoderFactory A factory from which to obtain {@link TextDecoder} instances.
     */
    public TextRenderer(
            CueListener output, @Nullable Looper outputLooper, TextDecoderFactory decoderFactory) {
        super(3);
        this.output = Assertions2.checkNotNull(output);
        // Without a looper, handler stays null and updateOutput calls the listener directly on the
        // rendering thread.
        handler =
                outputLooper == null
                        ? null
                        : Util2.createHandler(outputLooper, /* callback= */ this);
        this.decoderFactory = decoderFactory;
        formatHolder = new SessionHolder();
        outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override
    public String getName() {
        return decodeString(51, 63, -5415);
    }

    @Override
    public int supportsFormat(ItemSpec itemSpec) {
        if (decoderFactory.supportsFormat(itemSpec)) {
            // Formats the factory supports get 4 when protectionType is 0 and 2 otherwise; text
            // MIME types the factory lacks get 1, and anything else gets 0.
            int support = itemSpec.protectionType == 0 ? 4 : 2;
            return FormatSupport.create(support);
        } else if (MimeTypeUtil.isText(itemSpec.sampleMimeType)) {
            return FormatSupport.create(1);
        } else {
            return FormatSupport.create(0);
        }
    }

    /**
     * Sets the output stream offset.
     *
     * @param outputStreamOffsetUs The output stream offset in microseconds; once the playback
     *     position reaches it, the output has ended.
     */
    public void setOutputStreamOffsetUs(long outputStreamOffsetUs) {
        // Only allowed once the current stream is final.
        Assertions2.checkState(isStreamFinal());
        this.outputStreamOffsetUs = outputStreamOffsetUs;
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDisabled() {
        // Clears the format and offset before releaseDecoder, which requires a decoder to exist.
        format = null;
        outputStreamOffsetUs = -9223372036854775807L;
        clearOutput();
        releaseDecoder();
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        clearOutput();
        inputEnded = false;
        outputEnded = false;
        outputStreamOffsetUs = -9223372036854775807L;
        // With a replacement pending, the decoder is rebuilt for the current format; otherwise the
        // existing decoder is flushed and its buffers are dropped.
        if (state != REPLACE_NONE) {
            resetDecoder();
        } else {
            releaseOutputBuffers();
            Assertions2.checkNotNull(decoder).flush();
        }
    }

    @Override
    public void onStreamChanged(ItemSpec[] formats, long startPositionUs, long offsetUs) {
        // Only the first format is used.
        format = formats[0];
        if (decoder != null) {
            state = STATE_STARTED;
        } else {
            createDecoder();
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // This local flag is set when the cues to show have changed; it is separate from the field
        // of the same name.
        boolean outputEnded = false;
        // Once the stream is final and the position reaches the set offset, buffers are dropped
        // and output is finished, so later calls return at once.
        if (isStreamFinal() && outputStreamOffsetUs != -9223372036854775807L && positionUs >= outputStreamOffsetUs) {
            // The requested position has passed outputStreamOffsetUs, so the output has ended.
            releaseOutputBuffers();
            this.outputEnded = true;
        }

        if (this.outputEnded) {
            return;
        }

        if (nextOutputBuffer == null) {
            // The decoder gets the position before each dequeue; a decoder error clears the cues
            // and rebuilds the decoder.
            Assertions2.checkNotNull(decoder).setPositionUs(positionUs);
            try {
                nextOutputBuffer = Assertions2.checkNotNull(decoder).dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                handleDecoderError(e);
                return;
            }
        }

        // Further work continues only when getState() returns 2.
        if (getState() != 2) {
            return;
        }

        if (outputBuffer != null) {
            // Process the next output event.
            long nextEventTimeUs = getNextEventTime();
            // Steps past every event already reached: with timestamps 100, 200, 300, index 0 and
            // position 250, the index ends at 2 and the loop stops when 300 is returned.
            while (nextEventTimeUs <= positionUs) {
                nextEventIndex++;
                nextEventTimeUs = getNextEventTime();
                outputEnded = true;
            }
        }

        if (nextOutputBuffer != null) {
            final CueOutputBuffer textOutputBuffer = nextOutputBuffer;
            if (textOutputBuffer.isEndOfStream()) {
                // An end-of-stream buffer matters only once no cue change is pending and the
                // current buffer has no events left; then a draining decoder is replaced, and
                // otherwise output ends.
                if (!outputEnded && getNextEventTime() == Long.MAX_VALUE) {
                    if (state == STATE_DRAINING) {
                        // Reinitialize the decoder.
                        resetDecoder();
                    } else {
                        releaseOutputBuffers();
                        this.outputEnded = true;
                    }
                }
            } else if (textOutputBuffer.timeUs <= positionUs) {
                // The next text event has been reached. Process it.
                if (outputBuffer != null) {
                    outputBuffer.release();
                }
                // The previous buffer was released above; findIndex gives the starting event index
                // for this position in the new buffer.
                nextEventIndex = textOutputBuffer.findIndex(positionUs);
                outputBuffer = textOutputBuffer;
                nextOutputBuffer = null;
                outputEnded = true;
            }
        }

        if (outputEnded) {
            // Sample ready, render it.
            Assertions2.checkNotNull(outputBuffer);
            // getEntries(positionUs) supplies the cues for this position, which updateOutput then
            // delivers.
            updateOutput(outputBuffer.getEntries(positionUs));
        }

        // No input is fed while draining.
        if (state == STATE_DRAINING) {
            return;
        }

        try {
            // Fill the input buffer.
            while (!inputEnded) {
                ProgressState nextInputBuffer = this.inputBuffer;
                if (nextInputBuffer == null) {
                    nextInputBuffer = Assertions2.checkNotNull(decoder).dequeueInputBuffer();
                    // When no input buffer is free, it tries again on the next render call.
                    if (nextInputBuffer == null) {
                        return;
                    }
                    this.inputBuffer = nextInputBuffer;
                }
                // A pending replacement queues one buffer flagged 4 without reading a sample, then
                // switches to STATE_DRAINING.
                if (state == STATE_STARTED) {
                    nextInputBuffer.addFlag(4);
                    Assertions2.checkNotNull(decoder).queueInputBuffer(nextInputBuffer);
                    this.inputBuffer = null;
                    state = STATE_DRAINING;
                    return;
                }
                // On -4 the buffer holds a sample or end of stream; on -3 feeding stops until the
                // next call; any other result loops again.
                int result = readSource(formatHolder, nextInputBuffer, 0);
                if (result == -4) {
                    if (nextInputBuffer.isEndOfStream()) {
                        inputEnded = true;
                        waitingForKeyframe = false;
                    } else {
                        ItemSpec itemSpec = formatHolder.sessionConfig;
                        if (itemSpec == null) {
                            // The format of the sample is still unknown.
                            return;
                        }
                        // Each sample's progress comes from the current format's offsetUs.
                        nextInputBuffer.progress = itemSpec.offsetUs;
                        nextInputBuffer.prepare();
                        // Once a keyframe arrives, the flag stays false for this decoder.
                        waitingForKeyframe &= !nextInputBuffer.isKeyFrame();
                    }
                    // While waiting for a keyframe the buffer is kept and the next read overwrites
                    // it, so samples before the first keyframe are dropped.
                    if (!waitingForKeyframe) {
                        Assertions2.checkNotNull(decoder).queueInputBuffer(nextInputBuffer);
                        this.inputBuffer = null;
                    }
                } else if (result == -3) {
                    return;
                }
            }
        } catch (SubtitleDecoderException e) {
            handleDecoderError(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the output looper's thread and delivers cue lists posted by updateOutput; any
        // other message code throws IllegalStateException.
        if (msg.what == MSG_UPDATE) {
            dispatchCues((List) msg.obj);
            return true;
        } else {
            throw new IllegalStateException();
        }
    }

    public final void clearOutput() {
        updateOutput(Collections.emptyList());
    }

    public final long getNextEventTime() {
        // MAX_VALUE stands for no further event, both when no buffer is in use and when the index
        // is past the last timestamp.
        if (nextEventIndex == -1) {
            return Long.MAX_VALUE;
        }
        Assertions2.checkNotNull(outputBuffer);
        return nextEventIndex < outputBuffer.getCount()
                ? outputBuffer.getTimestamp(nextEventIndex)
                : Long.MAX_VALUE;
    }

    public final void handleDecoderError(SubtitleDecoderException e) {
        String valueOf = String.valueOf(format);
        // The capacity is the format text length plus the 39-character prefix.
        StringBuilder sb = new StringBuilder(valueOf.length() + 39);
        sb.append(decodeString(0, 39, 6782));
        sb.append(valueOf);
        Log2.e(decodeString(39, 51, 4205), sb.toString(), e);
        // After logging, the cues are cleared and the decoder is rebuilt, so rendering goes on
        // with a new decoder.
        clearOutput();
        resetDecoder();
    }

    public final void releaseDecoder() {
        releaseOutputBuffers();
        // Requires a decoder; state returns to REPLACE_NONE, which cancels any pending
        // replacement.
        Assertions2.checkNotNull(decoder).release();
        decoder = null;
        state = REPLACE_NONE;
    }

    public final void resetDecoder() {
        // createDecoder needs a non-null format.
        releaseDecoder();
        createDecoder();
    }

    public final void releaseOutputBuffers() {
        // Forgets any held input buffer and sets nextEventIndex to -1 before releasing both output
        // buffers.
        inputBuffer = null;
        nextEventIndex = -1;
        if (outputBuffer != null) {
            outputBuffer.release();
            outputBuffer = null;
        }
        if (nextOutputBuffer != null) {
            nextOutputBuffer.release();
            nextOutputBuffer = null;
        }
    }

    public final void createDecoder() {
        waitingForKeyframe = true;
        // A new decoder starts out waiting for a keyframe.
        decoder = decoderFactory.createDecoder(Assertions2.checkNotNull(format));
    }

    public final void updateOutput(List<Cue> cues) {
        if (handler != null) {
            // Posts MSG_UPDATE with the list, so dispatchCues runs on the looper thread through
            // handleMessage.
            handler.obtainMessage(MSG_UPDATE, cues).sendToTarget();
        } else {
            dispatchCues(cues);
        }
    }

    public final void dispatchCues(List<Cue> cues) {
        output.onCues(cues);
    }
}
