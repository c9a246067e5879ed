/*
 * Immutable holder of the values of a FLAC STREAMINFO block, plus an optional seek table and
 * metadata built from Vorbis comments and picture frames. Values come either from a caller or
 * straight from the block's bytes through a bit reader. Both paths derive the sample-rate and
 * bits-per-sample codes through the lookup methods. The with methods never change an instance;
 * each returns a copy with metadata entries appended or the seek table replaced. The remaining
 * methods derive buffer sizes, duration, seek positions and a track format from the stored values.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores stream information required for decoding FLAC.
 */
public final class FlacStreamInfo {

	/**
	 * offsets[i] pairs with timesUs[i]; the arrays are stored as passed, not copied.
	 */
	public static class SeekTable {

		public final long[] offsets;
		public final long[] timesUs;

		public SeekTable(long[] offsets, long[] timesUs) {
			this.offsets = offsets;
			this.timesUs = timesUs;
		}
	}

	/**
	 * Read only through decodeString, in slices 0-1, 1-33, 33-51, 51-61, 61-79 and 79-80, each
	 * with its own seed.
	 */
	private static short [] encodedStrings = new short [] {(short) 5136, (short) 723,
		 (short) 756, (short) 764, (short) 761, (short) 752, (short) 753, (short) 693,
		 (short) 737, (short) 762, (short) 693, (short) 741, (short) 756, (short) 743,
		 (short) 742, (short) 752, (short) 693, (short) 707, (short) 762, (short) 743,
		 (short) 759, (short) 764, (short) 742, (short) 693, (short) 758, (short) 762,
		 (short) 760, (short) 760, (short) 752, (short) 763, (short) 737, (short) 687,
		 (short) 693, (short) 4807, (short) 4845, (short) 4832, (short) 4834,
		 (short) 4818, (short) 4853, (short) 4851, (short) 4836, (short) 4832,
		 (short) 4844, (short) 4812, (short) 4836, (short) 4853, (short) 4832,
		 (short) 4837, (short) 4832, (short) 4853, (short) 4832, (short) 2759,
		 (short) 2771, (short) 2754, (short) 2767, (short) 2761, (short) 2697,
		 (short) 2752, (short) 2762, (short) 2759, (short) 2757, (short) 6893,
		 (short) 6855, (short) 6858, (short) 6856, (short) 6904, (short) 6879,
		 (short) 6873, (short) 6862, (short) 6858, (short) 6854, (short) 6886,
		 (short) 6862, (short) 6879, (short) 6858, (short) 6863, (short) 6858,
		 (short) 6879, (short) 6858, (short) 6687
	};

	private static String decodeString(int start, int end, int seed) {
		int offset;
		char[] charsOut;

		charsOut = new char[end - start];

		for (offset = 0; offset < end - start; offset++) {
			charsOut[offset] = (char) (encodedStrings[start + offset] ^ seed);
		}

		return new String(charsOut);
	}



	public static final int MAX_VALUE_PLACEHOLDER = -1;

	/**
	 * Decoded during class initialization, which works because encodedStrings is declared and
	 * initialized above; moving these fields above it would make decodeString read a null array.
	 */
	public static String TEXT = decodeString(61, 79, 6827);
	public static String EXTRA_TEXT = decodeString(79, 80, 6690);

	public final int minBlockSize;
	public final int maxBlockSize;
	public final int minFrameSize;
	public final int maxFrameSize;
	public final int sampleRate;
	/**
	 * -1 when sampleRate is not in the table of sampleRateCodeFor; bitsPerSampleCode behaves the
	 * same way.
	 */
	public final int sampleRateCode;
	public final int channels;
	public final int bitsPerSample;
	public final int bitsPerSampleCode;
	/**
	 * 0 means unknown, which durationUs turns into its sentinel.
	 */
	public final long totalSamples;

	@Nullable
	public final SeekTable seekTable;

	@Nullable
	public final Metadata metadata;

	/**
	 * Never has a seek table; metadata is null when neither list yields an entry.
	 */
	public FlacStreamInfo(
		int minBlockSize,
		int maxBlockSize,
		int minFrameSize,
		int maxFrameSize,
		int sampleRate,
		int channels,
		int bitsPerSample,
		long totalSamples,
		ArrayList<String> vorbisComments,
		ArrayList<PictureFrame> pictureFrames) {
		this(
			minBlockSize,
			maxBlockSize,
			minFrameSize,
			maxFrameSize,
			sampleRate,
			channels,
			bitsPerSample,
			totalSamples,
			/* seekTable= */ null,
			buildMetadata(vorbisComments, pictureFrames));
	}

	public FlacStreamInfo(
		int minBlockSize,
		int maxBlockSize,
		int minFrameSize,
		int maxFrameSize,
		int sampleRate,
		int channels,
		int bitsPerSample,
		long totalSamples,
		@Nullable SeekTable seekTable,
		@Nullable Metadata metadata) {
		this.minBlockSize = minBlockSize;
		this.maxBlockSize = maxBlockSize;
		this.minFrameSize = minFrameSize;
		this.maxFrameSize = maxFrameSize;
		this.sampleRate = sampleRate;
		this.sampleRateCode = sampleRateCodeFor(sampleRate);
		this.channels = channels;
		this.bitsPerSample = bitsPerSample;
		this.bitsPerSampleCode = bitsPerSampleCodeFor(bitsPerSample);
		this.totalSamples = totalSamples;
		this.seekTable = seekTable;
		this.metadata = metadata;
	}

	/**
	 * Reads the STREAMINFO fields in order, starting initialPosition bytes into data: 16-bit block
	 * sizes, 24-bit frame sizes, a 20-bit sample rate, a 3-bit channel count, a 5-bit sample size
	 * and a 36-bit sample total.
	 */
	public FlacStreamInfo(byte[] data, int initialPosition) {
		ByteScratch scratch = new ByteScratch(data);
		scratch.skipBits(initialPosition * 8);
		this.minBlockSize = scratch.readBits(16);
		this.maxBlockSize = scratch.readBits(16);
		this.minFrameSize = scratch.readBits(24);
		this.maxFrameSize = scratch.readBits(24);
		this.sampleRate = scratch.readBits(20);
		this.sampleRateCode = sampleRateCodeFor(sampleRate);
		// Channels and bits per sample are stored minus one, so raw 1 gives 2 channels and raw 15
		// gives 16 bits.
		this.channels = scratch.readBits(3) + 1;
		this.bitsPerSample = scratch.readBits(5) + 1;
		this.bitsPerSampleCode = bitsPerSampleCodeFor(bitsPerSample);
		// 36 bits do not fit an int, hence readLong.
		this.totalSamples = scratch.readLong(36);
		this.seekTable = null;
		this.metadata = null;
	}

	/**
	 * Splits each comment with Util2.split; anything that does not yield exactly two parts is
	 * logged together with the comment and skipped. Pictures follow the comments in the entry
	 * list, and the result is null if both inputs are empty or no entry survives.
	 */
	@Nullable
	public static Metadata buildMetadata(
		List<String> vorbisComments, List<PictureFrame> pictureFrames) {
		if (vorbisComments.isEmpty() && pictureFrames.isEmpty()) {
			return null;
		}
		List<Metadata.Entry> entries = new ArrayList<>();
		for (int i = 0; i < vorbisComments.size(); i++) {
			String vc = vorbisComments.get(i);
			String[] keyAndValue = Util2.split(vc, decodeString(0, 1, 5165));
			if (keyAndValue.length != 2) {
				Log2.w(decodeString(33, 51, 4737), decodeString(1, 33, 661) + vc);
			} else {
				entries.add(new VorbisComment(keyAndValue[0], keyAndValue[1]));
			}
		}
		entries.addAll(pictureFrames);
		return entries.isEmpty() ? null : new Metadata(entries);
	}

	/**
	 * Maps only 8, 12, 16, 20 and 24 bits; for example 16 gives 4 and 32 gives -1.
	 */
	public static int bitsPerSampleCodeFor(int bitsPerSample) {
		int bitsPerSampleCode;
		switch (bitsPerSample) {
			case 8:
				bitsPerSampleCode = 1;
				break;
			case 12:
				bitsPerSampleCode = 2;
				break;
			case 16:
				bitsPerSampleCode = 4;
				break;
			case 20:
				bitsPerSampleCode = 5;
				break;
			case 24:
				bitsPerSampleCode = 6;
				break;
			default:
				bitsPerSampleCode = -1;
				break;
		}
		return bitsPerSampleCode;
	}

	/**
	 * Maps eleven fixed rates to codes 1 through 11; 44,100 gives 9, and any other rate, such as
	 * 11,025, gives -1.
	 */
	public static int sampleRateCodeFor(int sampleRate) {
		int sampleRateCode;
		switch (sampleRate) {
			case 88_200:
				sampleRateCode = 0x01;
				break;
			case 176_400:
				sampleRateCode = 0x02;
				break;
			case 192_000:
				sampleRateCode = 0x03;
				break;
			case 8_000:
				sampleRateCode = 0x04;
				break;
			case 16_000:
				sampleRateCode = 0x05;
				break;
			case 22_050:
				sampleRateCode = 0x06;
				break;
			case 24_000:
				sampleRateCode = 0x07;
				break;
			case 32_000:
				sampleRateCode = 0x08;
				break;
			case 44_100:
				sampleRateCode = 0x09;
				break;
			case 48_000:
				sampleRateCode = 0x0A;
				break;
			case 96_000:
				sampleRateCode = 0x0B;
				break;
			default:
				sampleRateCode = -1;
				break;
		}
		return sampleRateCode;
	}

	/**
	 * Keeps the existing metadata first and appends the pictures; an empty list leaves the
	 * metadata as appendMetadata(null) returns it.
	 */
	public FlacStreamInfo withPictures(List<PictureFrame> pictureFrames) {
		Metadata newMetadata =
			appendMetadata(buildMetadata(Collections.emptyList(), pictureFrames));
		return new FlacStreamInfo(
			minBlockSize,
			maxBlockSize,
			minFrameSize,
			maxFrameSize,
			sampleRate,
			channels,
			bitsPerSample,
			totalSamples,
			seekTable,
			newMetadata);
	}

	public FlacStreamInfo withSeekTable(@Nullable SeekTable seekTable) {
		return new FlacStreamInfo(
			minBlockSize,
			maxBlockSize,
			minFrameSize,
			maxFrameSize,
			sampleRate,
			channels,
			bitsPerSample,
			totalSamples,
			seekTable,
			metadata);
	}

	public FlacStreamInfo withComments(List<String> comments) {
		Metadata newMetadata = appendMetadata(buildMetadata(comments, Collections.emptyList()));
		return new FlacStreamInfo(
			minBlockSize,
			maxBlockSize,
			minFrameSize,
			maxFrameSize,
			sampleRate,
			channels,
			bitsPerSample,
			totalSamples,
			seekTable,
			newMetadata);
	}

	/**
	 * With a known maximum frame size, averages the two frame sizes and adds 1, so 100 and 300
	 * give 201. Otherwise it takes the fixed block size, or 4096 when block sizes differ or are 0,
	 * times channels times bytes per sample, plus 64; 4096, 2 channels and 16 bits give 16,448.
	 * The estimate is computed in long.
	 */
	public long maxByteRate() {
		long maxByteRate;
		if (maxFrameSize > 0) {
			maxByteRate = ((long) maxFrameSize + minFrameSize) / 2 + 1;
		} else {
			long maxFrameSizeApproximation =
				(minBlockSize == maxBlockSize && minBlockSize > 0) ? minBlockSize : 4096;
			maxByteRate = (maxFrameSizeApproximation * channels * bitsPerSample / 8) + 64;
		}
		return maxByteRate;
	}

	/**
	 * Plain int product: 44,100 times 16 times 2 gives 1,411,200.
	 */
	public int bytesPerSecond() {
		return sampleRate * bitsPerSample * channels;
	}

	/**
	 * A total of 0 returns the sentinel Long.MIN_VALUE + 1. totalSamples fits in 36 bits, so
	 * multiplying by 1,000,000 cannot overflow a long; 441,000 samples at 44,100 give 10,000,000.
	 * A sample rate of 0 with samples present throws ArithmeticException.
	 */
	public long durationUs() {
		return totalSamples == 0 ? -9223372036854775807L : (totalSamples * 1000000L) / sampleRate;
	}

	public ItemSpec toFormat(
		byte[] streamMarkerAndInfoBlock, @Nullable Metadata id3Metadata) {
		// Mutates the caller's array: index 4 is the block header after the four-byte stream
		// marker, and 0x80 marks STREAMINFO, type 0, as the last metadata block, so the array
		// needs at least five bytes.
		streamMarkerAndInfoBlock[4] = (byte) 0x80;
		// A non-positive maximum frame size is passed on as -1.
		int maxFrameSize = this.maxFrameSize <= 0 ? -1 : this.maxFrameSize;
		Metadata formatMetadata = appendMetadata(id3Metadata);
		return new ItemSpec.FormatBuilder()
			.setSampleMimeType(decodeString(51, 61, 2726))
			.setMaxInputSize(maxFrameSize)
			.setChannelCount(channels)
			.setSampleRate(sampleRate)
			.setInitializationData(Collections.singletonList(streamMarkerAndInfoBlock))
			.setMetadata(formatMetadata)
			.build();
	}

	/**
	 * Bytes per sample use integer division, so 20 bits count as 2 and 12 as 1; 4096, 2 channels
	 * and 16 bits give 16,384.
	 */
	public int frameSize() {
		return maxBlockSize * channels * (bitsPerSample / 8);
	}

	@Nullable
	public Metadata appendMetadata(@Nullable Metadata other) {
		// This instance's entries come first, then other's; with no metadata of its own, other is
		// returned as is, possibly null.
		return this.metadata != null ? this.metadata.copyWithAppendedEntriesFrom(other) : other;
	}

	/**
	 * Converts microseconds to a sample index clamped to 0 through totalSamples - 1; 1,500,000 at
	 * 44,100 gives 66,150.
	 */
	public long getSeekTimeUs(long timeUs) {
		return Util2.constrainValue((timeUs * sampleRate) / 1000000L, 0, totalSamples - 1);
	}

}
