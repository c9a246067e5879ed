/*
 * Wraps a stream and adds to count every byte that passes through read or skip. mark saves the
 * current count in markedCount so that reset can restore it. reset only succeeds after mark has
 * been called on a stream that supports marking.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decorator on {@link InputStream} that tallies bytes read; {@link #reset()} rolls back the
 * counter on mark/reset-capable streams.
 */
@Beta
@Annotation2
public final class CountingInputStream extends FilterInputStream {
	public CountingInputStream(InputStream delegate) {
		// A null delegate is rejected here, at construction, rather than at the first read.
		super(Preconditions.checkNotNull(delegate));
	}

	/** Returns the number of bytes read. */
	public long getCount() {
		return count;
	}

	@Override
	public void mark(int readAheadLimit) {
		synchronized (this) {
			in.mark(readAheadLimit);
			// Saving count alongside the underlying mark lets reset rewind the tally and the
			// position together.
			markedCount = count;
		}
	}

	@Override
	public int read() throws IOException {
		int result = in.read();
		// -1 signals end of stream, not a byte, so it adds nothing.
		if (result != -1) {
			count++;
		}
		return result;
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException {
		int result = in.read(b, off, len);
		// Without this guard, a -1 at end of stream would subtract one from count.
		if (result != -1) {
			count += result;
		}
		return result;
	}

	@Override
	public void reset() throws IOException {
		synchronized (this) {
			if (!in.markSupported()) {
				// The markSupported check comes first, so a stream without mark support reports
				// that, even when mark was never called.
				throw new IOException(decode(12, 30, 71));
			}
			if (markedCount == -1) {
				throw new IOException(decode(0, 12, 7706));
			}
			in.reset();
			// Bytes read after the mark drop out of the tally. For example, mark at count 10, then
			// read 5 (count 15), then reset returns count to 10.
			count = markedCount;
		}
	}

	@Override
	public long skip(long n) throws IOException {
		long result = in.skip(n);
		// Adds the number actually skipped, which may be less than n.
		count += result;
		return result;
	}

	public long count;
	/**
	 * -1 means no mark has been set yet, and reset refuses in that state.
	 */
	public long markedCount = -1L;

	private static String decode(int start, int end, final int key) {
		final char[] chars = new char[end - start];

		for (int index = 0;
			 index < end - start;
			 index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}
	private static short[] encoded = new short[]{7767, 7803, 7784, 7793, 7738, 7796, 7797, 7790, 7738, 7785, 7807, 7790, 10, 38, 53, 44, 103, 41, 40, 51, 103, 52, 50, 55, 55, 40, 53, 51, 34, 35};

}
