/*
 * Decoder with one input buffer, a pool of two reusable output buffers and three states. A caller
 * takes the input buffer in STATE_IDLE, fills it, queues it back, then dequeues an output buffer.
 * That buffer carries either an end-of-stream flag or a Subtitle of the cues CueListDecoder parses
 * from the input bytes. Releasing an output buffer returns it to the pool. flush drops pending
 * input, and release makes later dequeue, queue and flush calls fail their state check.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public final class SubtitleDecoder implements TextDecoder {

    /**
     * 输出缓冲区的数量。
     */
    public static final int MAX_PENDING_BUFFERS = 2;

    public static final int STATE_IDLE = 0;
    /**
     * 有可用输入。
     */
    public static final int STATE_INPUT_QUEUED = 1;
    public static final int STATE_OUTPUT_READY = 2;

    public final CueListDecoder subtitleDecoder = new CueListDecoder();

    public final ProgressState inputBuffer = new ProgressState();

    public final Deque<CueOutputBuffer> outputBuffers = new ArrayDeque<>();

    public int state;

    public boolean released;

    public SubtitleDecoder() {
        for (int i = 0; i < MAX_PENDING_BUFFERS; i++) {
            // Each pooled buffer's release passes itself back through recycleOutputBuffer, so the
            // pool refills as consumers release buffers.
            CueOutputBuffer outputBuffer = new CueOutputBuffer() {
                @Override
                public void release() {
                    recycleOutputBuffer(SubtitleDecoder.this, this);
                }
            };
            outputBuffers.addFirst(outputBuffer);
        }
        state = STATE_IDLE;
    }

    public static void recycleOutputBuffer(SubtitleDecoder subtitleDecoder, CueOutputBuffer o) {
        subtitleDecoder.returnOutputBuffer(o);
    }

    @Override
    public void setPositionUs(long timeUs) {

    }

    private static short[] encodedChars = new short[]{-2180, -2239, -2218, -2231, -2219, -2216, -2240, -2212, -2229,
            -2182, -2228, -2212, -2230, -2179, -2212, -2214, -2218, -2211, -2212, -2229};

    /**
     * Builds a string from chars offset to count - 1 of encodedChars, each XORed with key, and
     * getName uses all 20.
     */
    private static String decodeString(int offset, int count, int key) {
        char[] decodedChars = new char[count - offset];
        for (int i = 0; i < (count - offset); i++)
            decodedChars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(decodedChars);
    }

    @Override
    @Nullable
    public ProgressState dequeueInputBuffer() throws SubtitleDecoderException {
        Assertions2.checkState(!released);
        // With only one input buffer, this returns null while it is queued or awaiting output, so
        // the buffer is never handed out twice.
        if (state != STATE_IDLE) {
            return null;
        }
        state = STATE_INPUT_QUEUED;
        return inputBuffer;
    }

    @Override
    public void queueInputBuffer(ProgressState inputBuffer) throws SubtitleDecoderException {
        Assertions2.checkState(!released);
        Assertions2.checkState(state == STATE_INPUT_QUEUED);
        // The argument must be the same instance that dequeueInputBuffer returned, or the check
        // fails.
        Assertions2.checkArgument(this.inputBuffer == inputBuffer);
        state = STATE_OUTPUT_READY;
    }

    @Override
    @Nullable
    public CueOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        Assertions2.checkState(!released);
        // Returns null before any input is queued and while both output buffers are held by
        // consumers. The state stays unchanged, so the call can be retried after a release.
        if (state != STATE_OUTPUT_READY || outputBuffers.isEmpty()) return null;
        CueOutputBuffer outputBuffer = outputBuffers.removeFirst();
        // End-of-stream input is not decoded; only flag value 4 is set on the buffer.
        if (inputBuffer.isEndOfStream()) {
            // end of stream
            outputBuffer.addFlag(4);
        } else {
            // The input's data must be non-null, its backing array goes whole to the cue decoder,
            // and the subtitle takes the input's timeUs.
            Subtitle subtitle = new Subtitle(inputBuffer.timeUs, subtitleDecoder
                    .decode(Assertions2.checkNotNull(inputBuffer.data).array()));
            outputBuffer.setContent(inputBuffer.timeUs, subtitle, 0);
        }
        // Clearing the input and returning to STATE_IDLE lets the next dequeueInputBuffer succeed.
        inputBuffer.clear();
        state = STATE_IDLE;
        return outputBuffer;
    }

    @Override
    public void flush() {
        Assertions2.checkState(!released);
        inputBuffer.clear();
        state = STATE_IDLE;
    }

    @Override
    public String getName() {
        return decodeString(0, 20, -2247);
    }

    @Override
    public void release() {
        released = true;
    }

    public final void returnOutputBuffer(CueOutputBuffer outputBuffer) {
        // The pool never exceeds two buffers, and returning a buffer already in it fails the
        // check.
        Assertions2.checkState(outputBuffers.size() < MAX_PENDING_BUFFERS);
        Assertions2.checkArgument(!outputBuffers.contains(outputBuffer));
        outputBuffer.clear();
        outputBuffers.addFirst(outputBuffer);
    }

    /**
     * Single-event index holding one timestamp and the cue list that applies from that time on.
     */
    public static final class Subtitle implements TrackIndex {

        public final long timeUs;
        public final ImmutableList<Cue> cues;

        public Subtitle(long timeUs, ImmutableList<Cue> cues) {
            this.timeUs = timeUs;
            this.cues = cues;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int findIndex(long timeUs) {
            // With this.timeUs = 1000, findIndex(500) returns 0, while findIndex(1000) and later
            // times return -1.
            return this.timeUs > timeUs ? 0 : -1;
        }

        @Override
        public long getTimestamp(int i) {
            Assertions2.checkArgument(i == 0);
            return timeUs;
        }

        @Override
        public List<Cue> getEntries(long timeUs) {
            // Cues apply from timeUs onward. On a subtitle at 1000, getEntries(1000) returns its
            // cues and getEntries(999) returns an empty list.
            return timeUs >= this.timeUs ? cues : ImmutableList.of();
        }
    }
}
