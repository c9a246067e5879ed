package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A readable source of characters. Instead of being an open stream itself, it supplies a new
 * {@link Reader} each time {@link #openStream()} is called.
 *
 * <p>Methods such as {@link #read2()} and {@link #copyTo(Appendable)} open and close the
 * {@code Reader} themselves.
 */
@J9Emulation
public abstract class TextSource {

  /**
   * Opens a new {@link Reader} for reading from this source.
   *
   * <p>The caller is responsible for ensuring that the returned reader is closed.
   *
   * @throws IOException if an I/O error occurs in the process of opening the reader
   */
  public abstract Reader openStream() throws IOException;

  /**
   * Opens a new buffered {@link Reader} for reading from this source.
   *
   * <p>The caller is responsible for ensuring that the returned reader is closed.
   *
   * The default implementation wraps {@link #openStream} in a {@code BufferedReader} unless it
   * already is one.
   *
   * @throws IOException if an I/O error occurs in the process of opening the reader
   */
  public BufferedReader openBufferedStream() throws IOException {
    // openStream may already hand back a BufferedReader. It is returned as is, so it never gets a
    // second buffer layered over it.
    Reader reader = openStream();
    return (reader instanceof BufferedReader)
        ? (BufferedReader) reader
        : new BufferedReader(reader);
  }

  /**
   * Appends the contents of this source to the given {@link Appendable} (such as a {@link Writer}).
   * Does not close {@code appendable}.
   *
   * @return the number of characters copied
   * @throws IOException if an I/O error occurs while reading from this source or writing to {@code
   *     appendable}
   */
  @CanIgnoreReturnValue
  public long copyTo(Appendable appendable) throws IOException {
    Checks.checkNotNull(appendable);

    // Every stream opened here is registered with closer. A failure goes through closer.rethrow,
    // and closer.close runs in finally, so the reader is closed on both the success and the
    // failure path.
    ResourceCloser closer = ResourceCloser.create();
    try {
      Reader reader = closer.register(openStream());
      return CharStreamUtils.copy(reader, appendable);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Copies the contents of this source to the given sink.
   *
   * @return the number of characters copied
   * @throws IOException if an I/O error occurs while reading from this source or writing to {@code
   *     sink}
   */
  @CanIgnoreReturnValue
  public long copyTo(TextSink sink) throws IOException {
    Checks.checkNotNull(sink);

    ResourceCloser closer = ResourceCloser.create();
    try {
      // The reader is registered before the sink is opened. If sink.openStream throws, the already
      // opened reader is still closed.
      Reader reader = closer.register(openStream());
      Writer writer = closer.register(sink.openStream());
      return CharStreamUtils.copy(reader, writer);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Reads the contents of this source as a string.
   *
   * @throws IOException if an I/O error occurs in the process of reading from this source
   */
  public String read2() throws IOException {
    ResourceCloser closer = ResourceCloser.create();
    try {
      Reader reader = closer.register(openStream());
      return CharStreamUtils.readAll(reader);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Reads the first line of text from this source, or {@code null} if there are no lines. Does not
   * include line-termination characters.
   *
   * @throws IOException if an I/O error occurs
   */
  @NullableDecl
  public String readFirstLine() throws IOException {
    ResourceCloser closer = ResourceCloser.create();
    try {
      // readLine needs a BufferedReader, hence openBufferedStream rather than openStream. Only the
      // first line is consumed before closing.
      BufferedReader reader = closer.register(openBufferedStream());
      return reader.readLine();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Reads all the lines of this source as a list of strings. The returned list will be empty if
   * this source is empty. Does not include line-termination characters.
   *
   * @throws IOException if an I/O error occurs in the process of reading from this source
   */
  public ReadOnlyList<String> readLines() throws IOException {
    ResourceCloser closer = ResourceCloser.create();
    try {
      BufferedReader reader = closer.register(openBufferedStream());
      List<String> result = ListUtils.newArrayList();
      String line;
      // readLine returns null only at end of stream. An empty source leaves the list empty.
      while ((line = reader.readLine()) != null) {
        result.add(line);
      }
      return ReadOnlyList.fromCollection(result);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Reads lines of text from this source, processing each line as it is read using {@code
   * callback}. {@link ValueSource3#getValue()} is returned.
   *
   * @throws IOException if an I/O error occurs in the process of reading from this source
   */
  @CanIgnoreReturnValue
  @ExperimentalApi
  public <T> T readWith(ValueSource3<T> callback) throws IOException {
    Checks.checkNotNull(callback);

    ResourceCloser closer = ResourceCloser.create();
    try {
      Reader reader = closer.register(openStream());
      return CharStreamUtils.readLines(reader, callback);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Returns {@code true} if this source contains no characters. Uses {@link #lengthIfKnown()} when
   * it is present; otherwise opens the source and tries to read one character.
   *
   * @throws IOException if an I/O error occurs while attempting to read from this source
   */
  public boolean isEmpty() throws IOException {
    // A known length answers without opening the source. Otherwise at most one character is read.
    Optional2<Long> lengthIfKnown = lengthIfKnown();
    if (lengthIfKnown.isPresent()) {
      return lengthIfKnown.get() == 0;
    }
    ResourceCloser closer = ResourceCloser.create();
    try {
      Reader reader = closer.register(openStream());
      // Reader.read returns -1 only at end of stream, so one read is enough to decide emptiness.
      return reader.read() == -1;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Returns the size of this source in chars, if it can be determined without opening the data
   * stream.
   *
   * <p>The default implementation returns {@link Optional2#absent}.
   */
  @ExperimentalApi
  public Optional2<Long> lengthIfKnown() {
    return Optional2.absent();
  }

  /**
   * Returns the length of this source in chars, even if doing so requires opening and traversing an
   * entire stream.
   *
   * <p>The default implementation calls {@link #lengthIfKnown} and returns the value if present. If
   * absent, it opens a stream, skips to its end and returns the total number of chars skipped.
   *
   * @throws IOException if an I/O error occurs while attempting to read the length of this source
   */
  @ExperimentalApi
  public long length() throws IOException {
    // A known length is trusted without reading. The fallback below reads the whole stream once.
    Optional2<Long> lengthIfKnown = lengthIfKnown();
    if (lengthIfKnown.isPresent()) {
      return lengthIfKnown.get();
    }

    ResourceCloser closer = ResourceCloser.create();
    try {
      Reader reader = closer.register(openStream());
      return skipAll(reader);
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Advances the reader to its end and returns the number of chars that were skipped.
   */
  public final long skipAll(Reader reader) throws IOException {
    long read = 0;
    long remaining;
    // Reader.skip may skip fewer chars than asked, so it is repeated until it reports 0. For a
    // 10-char reader that skips everything at once, the loop adds 10 and then stops at 0,
    // returning 10.
    while ((remaining = reader.skip(Long.MAX_VALUE)) != 0) {
      read += remaining;
    }
    return read;
  }

  /**
   * Returns a view of the given character sequence as a {@link TextSource}.
   */
  public static TextSource forCharSequence(CharSequence charSequence) {
    // Strings get StringSource, which writes and reads the string directly. Other CharSequences go
    // through SequenceReader.
    return charSequence instanceof String
        ? new StringSource((String) charSequence)
        : new CharSequenceSource(charSequence);
  }

  /**
   * Returns an immutable {@link TextSource} that contains no characters.
   */
  public static TextSource empty() {
    return EmptySource.getInstance();
  }

  /**
   * Concatenates multiple {@link TextSource} instances into a single source.
   *
   * @param sources the sources to concatenate
   * @return a {@code TextSource} containing the concatenated data
   */
  public static TextSource concat(Iterable<? extends TextSource> sources) {
    // The Iterable is held, and sources.iterator() is called again on every openStream. An
    // Iterable that can only be iterated once supports one read only.
    return new ConcatenatedSource(sources);
  }

  /**
   * Concatenates multiple {@link TextSource} instances into a single source. The iterator is
   * copied into a list when this method is called.
   *
   * @param sources the sources to concatenate
   * @return a {@code TextSource} containing the concatenated data
   */
  public static TextSource concatIterator(Iterator<? extends TextSource> sources) {
    // The iterator is consumed here, once, so the resulting source can be read more than once.
    return concat(ReadOnlyList.fromIterator(sources));
  }

  /**
   * Concatenates multiple {@link TextSource} instances into a single source.
   *
   * @param sources the sources to concatenate
   * @return a {@code TextSource} containing the concatenated data
   */
  public static TextSource concatArray(TextSource... sources) {
    return concat(ReadOnlyList.fromArray(sources));
  }

  /**
   * Returns a view of this text source as a byte source that encodes its characters with the given
   * charset.
   *
   * @param charset the charset used to encode the characters
   */
  @ExperimentalApi
  public BinarySource asByteSource(Charset charset) {
    // EncodedByteSource is an inner class, so the byte source keeps a reference to this text
    // source and opens it on demand.
    return new EncodedByteSource(charset);
  }

  /**
   * A source backed by a character sequence.
   */
  public static class CharSequenceSource extends TextSource {

    /**
     * Must stay above LINE_SPLITTER. Static fields initialize in textual order, and decodeChars
     * reads this array while LINE_SPLITTER is built.
     */
    private static short[] encodedChars = {6641, 6646, 6528, 6646, 6528, 6641, 22253, 22214, 22223, 22236, 22269,
        22209, 22235, 22236, 22221, 22219, 22144, 22233, 22236, 22223, 22238, 22150, 24334, 24334, 24334, 18179};

    /**
     * Built once and shared by every lines() iterator.
     */
    public static final TextSplitter LINE_SPLITTER = TextSplitter.forPattern(decodeChars(0, 6, 6652));

    public final CharSequence sequence;

    private static String decodeChars(int start, int end, int key) {
      char[] v = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        v[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(v);
    }

    public CharSequenceSource(CharSequence sequence) {
      this.sequence = Checks.checkNotNull(sequence);
    }

    public static TextSplitter getLineSplitter() {
      return LINE_SPLITTER;
    }

    /**
     * The length, emptiness and content overrides answer from sequence directly, never open a
     * reader and never throw IOException.
     */
    @Override
    public boolean isEmpty() {
      return sequence.length() == 0;
    }

    @Override
    public long length() {
      return sequence.length();
    }

    @Override
    public Optional2<Long> lengthIfKnown() {
      return Optional2.of((long) sequence.length());
    }

    @Override
    public Reader openStream() {
      return new SequenceReader(sequence);
    }

    @Override
    public String read2() {
      return sequence.toString();
    }

    /**
     * Returns null when lines() yields nothing, e.g. for an empty sequence.
     */
    @Override
    public String readFirstLine() {
      Iterator<String> lines = lines();
      return lines.hasNext() ? lines.next() : null;
    }

    @Override
    public ReadOnlyList<String> readLines() {
      return ReadOnlyList.fromIterator(lines());
    }

    @Override
    public <T> T readWith(ValueSource3<T> callback) throws IOException {
      Iterator<String> lines = lines();
      // Reading stops as soon as readEntry returns false, or when lines run out. getValue is
      // returned in both cases.
      while (lines.hasNext() && callback.readEntry(lines.next())) {}
      return callback.getValue();
    }

    /**
     * Returns an iterator over the lines in the sequence. If the sequence ends in a line break, a
     * final empty string is not included.
     */
    public final Iterator<String> lines() {
      return new LazyIterator<String>() {
        public Iterator<String> parts =
            CharSequenceSource.getLineSplitter().split(CharSequenceSource.this.sequence).iterator();

        @Override
        public String computeNext() {
          // Only an empty part that is also the last part is dropped. For "a\nb\n" the lines are
          // "a" and "b", while empty lines in the middle are kept.
          if (parts.hasNext()) {
            String next = parts.next();
            // skip last line if it's empty
            if (parts.hasNext() || !next.isEmpty()) {
              return next;
            }
          }
          return endOfData();
        }
      };
    }

    @Override
    public String toString() {
      // The sequence is truncated to 30 chars, so a very large sequence does not produce a very
      // large string.
      return decodeChars(6, 22, 22190) + StringNormalizer.truncate(sequence, 30, decodeChars(22, 25, 24352))
          + decodeChars(25, 26, 18218);
    }
  }

  /** A source that contains no characters. */
  public static final class EmptySource extends StringSource {

    private static short[] encodedChars = {20783, 20740, 20749, 20766, 20799, 20739, 20761, 20766, 20751, 20745,
        20802, 20745, 20737, 20764, 20760, 20757, 20804, 20805};

    /**
     * Shared instance returned by empty(); it holds the empty string.
     */
    public static final EmptySource INSTANCE = new EmptySource();

    private static String decodeChars(int start, int end, int key) {
      char[] v = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        v[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(v);
    }

    public EmptySource() {
      super("");
    }

    public static EmptySource getInstance() {
      return INSTANCE;
    }

    @Override
    public String toString() {
      return decodeChars(0, 18, 20844);
    }
  }

  /**
   * A source backed by a {@link String}.
   */
  public static class StringSource extends CharSequenceSource {

    public StringSource(String string) {
      super(string);
    }

    @Override
    public long copyTo(TextSink sink) throws IOException {
      Checks.checkNotNull(sink);

      ResourceCloser closer = ResourceCloser.create();
      try {
        Writer writer = closer.register(sink.openStream());
        // The cast holds because StringSource's only constructor takes a String. The whole string
        // is written in one call, with no reader.
        writer.write((String) sequence);
        return sequence.length();
      } catch (Throwable e) {
        throw closer.rethrow(e);
      } finally {
        closer.close();
      }
    }

    @Override
    public long copyTo(Appendable appendable) throws IOException {
      // Appends the sequence in a single call and reports its length without counting.
      appendable.append(sequence);
      return sequence.length();
    }

    @Override
    public Reader openStream() {
      return new StringReader((String) sequence);
    }

  }

  /** Concatenates multiple text sources. */
  public static final class ConcatenatedSource extends TextSource {
    private static short[] encodedChars = {20637, 20662, 20671, 20652, 20621, 20657, 20651, 20652, 20669, 20667,
        20720, 20669, 20657, 20656, 20669, 20671, 20650, 20726, 23827};

    public final Iterable<? extends TextSource> sources;

    private static String decodeChars(int start, int end, int key) {
      char[] v = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        v[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(v);
    }

    public ConcatenatedSource(Iterable<? extends TextSource> sources) {
      this.sources = Checks.checkNotNull(sources);
    }

    /**
     * Sources are checked in iteration order, and the loop stops at the first non-empty one. No
     * sources at all means empty.
     */
    @Override
    public boolean isEmpty() throws IOException {
      for (TextSource source : this.sources) {
        if (!source.isEmpty()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public long length() throws IOException {
      long result = 0L;
      for (TextSource source : this.sources) {
        // Each source's length() may open and traverse that source's stream.
        result += source.length();
      }
      return result;
    }

    @Override
    public Optional2<Long> lengthIfKnown() {
      long result = 0L;
      for (TextSource source : this.sources) {
        Optional2<Long> lengthIfKnown = source.lengthIfKnown();
        // One source of unknown length makes the total unknown.
        if (!lengthIfKnown.isPresent()) {
          return Optional2.absent();
        }
        result += lengthIfKnown.get();
      }
      return Optional2.of(result);
    }

    @Override
    public Reader openStream() throws IOException {
      // A fresh iterator on each call, so every reader starts from the first source.
      return new ConcatenatedReader(sources.iterator());
    }

    @Override
    public String toString() {
      return decodeChars(0, 18, 20702) + this.sources + decodeChars(18, 19, 23866);
    }
  }

  /** A byte source that encodes the characters of the enclosing text source. */
  public final class EncodedByteSource extends BinarySource {

    private static short[] encodedChars = {18239, 18288, 18274, 18259, 18280, 18277, 18292, 18242, 18302, 18276,
        18275, 18290, 18292, 18233, 16599};

    public final Charset charset;

    private static String decodeChars(int start, int end, int key) {
      char[] v = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        v[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(v);
    }

    public EncodedByteSource(Charset charset) {
      this.charset = Checks.checkNotNull(charset);
    }

    @Override
    public InputStream openStream() throws IOException {
      // 8192 is passed to CharEncodingInputStream along with the open reader and charset.
      return new CharEncodingInputStream(TextSource.this.openStream(), charset, 8192);
    }

    @Override
    public TextSource asTextSource(Charset charset) {
      // Asking for the same charset returns the enclosing text source rather than wrapping it
      // again.
      if (charset.equals(this.charset)) {
        return TextSource.this;
      }
      return super.asTextSource(charset);
    }

    @Override
    public String toString() {
      return TextSource.this.toString() + decodeChars(0, 14, 18193) + charset + decodeChars(14, 15, 16638);
    }
  }
}
