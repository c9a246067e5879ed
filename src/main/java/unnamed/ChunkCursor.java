package unnamed;

/**
 * StreamBuffer cursor.
 */
public class ChunkCursor {
	/** source stream */
	public StreamBuffer source;
	/** current chunk */
	public Instruction current;

	/**
	 * constructor.
	 * @param source stream
	 */
	public ChunkCursor(StreamBuffer source) {
		this.source = source;
	}

	/**
	 * @return number of available bytes
	 */
	public int available() {
		// Bytes between the current chunk's offset and the stream position, minus 4. Example:
		// position 20 and offset 10 give 6. current is null until nextChunk is called.
		return source.getPosition() - current.getOffset() - 4;
	}

	/**
	 * @return shows if buffer has more data to read
	 */
	public boolean isComplete() {
		return source.hasMore();
	}

	/**
	 * @return next data chunk
	 */
	public Instruction nextChunk() {
		current = source.createReader();
		return current;
	}
}
