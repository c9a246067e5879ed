/*
 * Turns a whole subtitle input into cue samples on one track. read accumulates the full input in
 * inputBuffer, feeds it once to the SubtitleDecoder and waits for the decoded result. It then
 * encodes the cues at each event time to bytes, keeps them in two parallel lists and writes them
 * all to trackOutput. state moves from CREATED to INITIALIZED in setOutput, then through READING
 * to FINISHED across read calls. seek drops FINISHED back to WRITING, so the kept samples are
 * written again from the seek time without a second decode.
 */
package unnamed;

import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * track格式样本提取器
 */
public class TrackSampleExtractor implements Extractor {
    private static short[] encodedStrings = {4546, 4563, 4558, 4546, 4505, 4558, 4507, 4563, 4558, 4569, 4550, 4570, 4567, 4559, 4563, 4548, 4507, 4565, 4547, 4563, 4549, 7387, 7421, 7402, 7420, 7393, 7420, 7396, 7405, 7372, 7405, 7403, 7399, 7404, 7405, 7418, 7336, 7406, 7401, 7393, 7396, 7405, 7404, 7334};

    public static final int STATE_CREATED = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_READING = 2;
    public static final int STATE_WRITING = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_RELEASED = 5;

    /**
     * Initial buffer size when the input length is unknown, and the step by which the buffer grows
     * each time it fills.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    public final ItemSpec trackFormat;
    public final ParcelSerializer cueEncoder;
    public final SubtitleDecoder bufferPool;
    public final List<Long> sampleTimestampsUs;
    public final List<ParsableByteArray> sampleBuffers;
    public final ParsableByteArray inputBuffer;

    public SpanRenderer extractorOutput;
    public TrackOutput trackOutput;

    public int state;
    public int sampleSize;
    /**
     * -9223372036854775807L means no seek time is set, and in that case writeSamples starts from
     * the first sample.
     */
    public long seekPositionUs;

    /** The MIME type of the cue samples this extractor writes. */
    public static String cuesMimeType() {
        return decode(0, 21, 4534);
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public TrackSampleExtractor(SubtitleDecoder decoder, ItemSpec format) {
        this.bufferPool = decoder;
        cueEncoder = new ParcelSerializer();
        inputBuffer = new ParsableByteArray();
        // Sets the sample MIME type to the value cuesMimeType() returns and keeps the input's own
        // MIME type as the codecs string.
        trackFormat =
                format.buildUpon().setSampleMimeType(decode(0, 21, 4534)).setCodecs(format.sampleMimeType).build();
        sampleTimestampsUs = new ArrayList<>();
        sampleBuffers = new ArrayList<>();
        state = STATE_CREATED;
        seekPositionUs = -9223372036854775807L;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return true;
    }

    @Override
    public void setOutput(SpanRenderer output) {
        // Allowed only once, before any read or seek, since both of those reject STATE_CREATED.
        Assertions2.checkState(state == STATE_CREATED);
        this.extractorOutput = output;
        trackOutput = extractorOutput.getSpan(0, 3);
        extractorOutput.endTracks();
        extractorOutput.apply(new ArrayIndexSeekMap(new long[] {0}, new long[] {0}, -9223372036854775807L));
        trackOutput.format(trackFormat);
        state = STATE_INITIALIZED;
    }

    public final boolean readInput(ExtractorInput extractorInput) throws IOException {
        // Read and add any new sample data to sampleBuffer.
        if (inputBuffer.capacity() == sampleSize) {
            // Input buffer is full.
            inputBuffer.ensureCapacity(sampleSize + DEFAULT_BUFFER_SIZE);
        }
        int bytesRead =
                extractorInput.read(
                        inputBuffer.getData(), sampleSize, inputBuffer.capacity() - sampleSize);
        if (bytesRead != -1) {
            sampleSize += bytesRead;
        }
        // If we know how much data we expect to read, check if we've finished.
        long contentLength = extractorInput.getLength();
        // Reading is finished when the byte count reaches a known length, such as 3000 of 3000, or
        // when the read hit end of input. Otherwise read returns 0 and the caller calls again.
        return (contentLength != -1L && sampleSize == contentLength)
                || bytesRead == -1;
    }

    public final void readSamples() throws IOException {
        try { // 读取输入文件拷贝到cues
            ProgressState sampleHolder = bufferPool.dequeueInputBuffer();
            // Blocks, checking every 5 ms, until the decoder frees an input buffer; the same
            // polling waits for output further down.
            while (sampleHolder == null) {
                Thread.sleep(5L);
                sampleHolder = bufferPool.dequeueInputBuffer();
            }
            sampleHolder.ensureSpaceForWrite(sampleSize);
            sampleHolder.data.put(inputBuffer.getData(), 0, sampleSize);
            sampleHolder.data.limit(sampleSize);
            bufferPool.queueInputBuffer(sampleHolder);
            CueOutputBuffer subtitle = bufferPool.dequeueOutputBuffer();
            while (subtitle == null) {
                Thread.sleep(5L);
                subtitle = bufferPool.dequeueOutputBuffer();
            }
            // Each event index i yields the cues at its timestamp, stored as parcel bytes at the
            // same list position as that timestamp.
            for (int i = 0; i < subtitle.getCount(); i++) {
                List<Cue> cues = subtitle.getEntries(subtitle.getTimestamp(i));
                byte[] parcelBytes = cueEncoder.toParcelBytes(cues);
                sampleTimestampsUs.add(subtitle.getTimestamp(i));
                sampleBuffers.add(new ParsableByteArray(parcelBytes));
            }
            subtitle.release();
        }
        catch (InterruptedException e) {
            // 中断
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
        catch (SubtitleDecoderException e) {
            throw ExceptionFactory.create(decode(21, 44, 7304), e);
        }
    }

    public final boolean isEndOfInput(ExtractorInput input) throws IOException {
        // Returns true only when a skip over the known length, or 1024 bytes if the length is
        // unknown, reports end of input. A length beyond int range makes Ints.checkedCast throw.
        return input.skip(input.getLength() != -1L ? Ints.checkedCast(input.getLength()) : DEFAULT_BUFFER_SIZE)
                == -1;
    }

    public final void writeSamples() {
        Assertions2.checkStateNotNull(trackOutput);
        Assertions2.checkState(sampleTimestampsUs.size() == sampleBuffers.size());
        int startIndex = seekPositionUs == -9223372036854775807L ? 0
                :Util2.binarySearchFloor(
                        sampleTimestampsUs, seekPositionUs, true, true);
        for (int i = startIndex; i < sampleBuffers.size(); i++) {
            ParsableByteArray buffer = sampleBuffers.get(i);
            // Rewinding matters because the same buffers are written again after each seek.
            buffer.setPosition(0);
            int bufferSize = buffer.getData().length;
            trackOutput.sampleData(buffer, bufferSize);
            trackOutput.sampleMetadata(
                    sampleTimestampsUs.get(i), 1, bufferSize, 0, null);
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek while READING starts the read over from an empty buffer. After FINISHED, a seek
        // only rewrites the kept samples. INITIALIZED and WRITING just take the new time.
        Assertions2.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        seekPositionUs = timeUs;
        if (state == STATE_READING) {
            state = STATE_INITIALIZED;
        }
        if (state == STATE_FINISHED) {
            state = STATE_WRITING;
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions2.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        if (state == STATE_INITIALIZED) {
            inputBuffer.reset(
                    input.getLength() != -1L ? Ints.checkedCast(input.getLength()) : DEFAULT_BUFFER_SIZE);
            sampleSize = 0;
            state = STATE_READING;
        }
        if (state == STATE_READING && readInput(input)) {
            readSamples();
            writeSamples();
            state = STATE_FINISHED;
        }
        if (state == STATE_WRITING && isEndOfInput(input)) {
            writeSamples();
            state = STATE_FINISHED;
        }
        // -1 tells the caller the input is done; 0 asks for another call.
        return state == STATE_FINISHED ? -1 : 0;
    }

    @Override
    public void release() {
        // A second release returns early, so the decoder is released only once.
        if (state == STATE_RELEASED) {
            return;
        }
        bufferPool.release();
        state = STATE_RELEASED;
    }
}
