/*
 * Represents one media chunk that is either blank or backed by a layer from a LayerSource, whose
 * values are read lazily: most getters and setters call load once, which pulls the layer at
 * trackIndex and fills frameIndex, trackId, type and the origin coordinates. The origin field
 * tracks state: NONE for a blank chunk, LAZY while the stored pieces still describe it, and
 * MODIFIED once a geometry or frame setter has run. writeTo and buildLayer branch on that state.
 * While LAZY they replay the stored format, tracks and buffers or the loaded layer; otherwise they
 * emit freshly built values. Each constructor that takes a parent registers the new chunk with it
 * through addChild.
 */
package unnamed;

import java.io.IOException;

public class MediaChunk2 implements MediaChunk
{
	/**
	 * Shared by every instance; load and writeTo log their warnings through it.
	 */
	public static Logger4 log = Logger4.getLogger(MediaChunk2.class);
	
	/**
	 * Read only through decodeString; each message is a contiguous slice with its own XOR seed, so
	 * changing an entry or a slice bound changes the text of every call that covers it.
	 */
	private static short [] encodedStrings = new short [] {(short) 8373, (short) 8336, (short) 8331, (short) 8342, (short) 8331,
		 (short) 8332, (short) 8325, (short) 8386, (short) 8333, (short) 8324, (short) 8386, (short) 8323,
		 (short) 8326, (short) 8326, (short) 8331, (short) 8342, (short) 8331, (short) 8333, (short) 8332,
		 (short) 8323, (short) 8334, (short) 8386, (short) 8336, (short) 8327, (short) 8321, (short) 8333,
		 (short) 8336, (short) 8326, (short) 8337, (short) 8386, (short) 8324, (short) 8333, (short) 8336,
		 (short) 8386, (short) 8321, (short) 8330, (short) 8327, (short) 8321, (short) 8329, (short) 8320,
		 (short) 8333, (short) 8346, (short) 8327, (short) 8337, (short) 8386, (short) 8332, (short) 8333,
		 (short) 8342, (short) 8386, (short) 8331, (short) 8335, (short) 8338, (short) 8334, (short) 8327,
		 (short) 8335, (short) 8327, (short) 8332, (short) 8342, (short) 8327, (short) 8326, (short) 3404,
		 (short) 3447, (short) 3442, (short) 3447, (short) 3446, (short) 3438, (short) 3447, (short) 3385,
		 (short) 3434, (short) 3441, (short) 3448, (short) 3433, (short) 3452, (short) 3385, (short) 3437,
		 (short) 3424, (short) 3433, (short) 3452, (short) 869, (short) 842, (short) 847, (short) 835,
		 (short) 840, (short) 850, (short) 774, (short) 839, (short) 840, (short) 837, (short) 846, (short) 841,
		 (short) 852, (short) 774, (short) 840, (short) 841, (short) 850, (short) 774, (short) 832, (short) 841,
		 (short) 851, (short) 840, (short) 834
	};

	/**
	 * Builds a string of end minus start chars, each the short at start plus offset XORed with
	 * seed and narrowed to char; start must not exceed end and end must not exceed the table
	 * length, or array creation or indexing throws.
	 */
	private static String decodeString(int start, int end, int seed) {
		int offset;
		char[] charsOut;

		charsOut = new char[end - start];

		for (offset = 0; offset < end - start; offset++) {
			charsOut[offset] = (char) (encodedStrings[start + offset] ^ seed);
		}

		return new String(charsOut);
	}



	/**
	 * Filled by load from format.getFrameCount(); setFrame overwrites it later, and writeTo builds
	 * a FrameFormat from it once the chunk is no longer LAZY.
	 */
	public int frameIndex;
	public int trackId;
	/**
	 * Set only by setFrame; load leaves it alone, so readData asks the parent for 0 bytes until
	 * setFrame has run.
	 */
	public int sampleCount;
	/**
	 * originX and originY come from the first PixelRange entry found by load, truncated to int;
	 * without one they keep their previous values.
	 */
	public int originY;
	public int originX;

	/**
	 * width and height are set only by their setters; load never touches them, so they read 0.0
	 * until set even though their getters trigger a load.
	 */
	public double width;
	public double height;
	public boolean loaded;
	public Track track;
	public FrameFormat format;
	public int priority;
	/**
	 * Index into source used by load; the source constructor takes source.getCount() - 1 right
	 * after retaining the track, and the copy constructor shares the original's index.
	 */
	public int trackIndex;
	public LayerSource source;
	public RootNode parent;
	public SampleType type;
	/**
	 * timeline, the two buffers and previousTrack are not read by load; the copy constructor
	 * shares them and writeTo writes them while LAZY, skipping a null secondaryBuffer or
	 * previousTrack.
	 */
	public DataPacket timeline;
	public ChunkBuffer primaryBuffer;
	public ChunkBuffer secondaryBuffer;
	public Track previousTrack;
	public LoggerConfig listener;
	public Layer nextLayer;
	/**
	 * NONE from the no-argument constructor, LAZY from the other two; setWidth, setHeight,
	 * setOriginX, setOriginY and setFrame turn LAZY into MODIFIED, and nothing here turns it back.
	 */
	public Origin origin;
	public Layer firstLayer;
	public Layer secondLayer;



	/**
	 * loaded starts true so no getter calls load, which would need a source and format; with
	 * origin NONE, buildLayer builds a fresh layer from the default field values.
	 */
	public MediaChunk2() {
		this.loaded = true;
		this.origin = Origin.NONE;
		this.priority = 1;
		this.type = SampleType.NONE;
	}

	/**
	 * Retains the track in the source, then points trackIndex at the last entry, the one just
	 * retained; the chunk joins parent before load runs, so loaded is true once the constructor
	 * returns.
	 */
	public MediaChunk2(Track track, FrameFormat format, LayerSource source, RootNode parent, LoggerConfig listener) {
		this.parent = parent;
		this.track = track;
		this.source = source;
		this.format = format;
		this.loaded = false;
		this.listener = listener;
		this.origin = Origin.LAZY;
		source.retain(track.getId());
		this.trackIndex = this.source.getCount() - 1;
		this.parent.addChild(this);
		Preconditions3.checkState(track != null && format != null);
		load();
	}





	/**
	 * Accepts only a LAZY MediaChunk2, and the cast fails for other implementations; it shares the
	 * original's track, format, source, index and buffers by reference, neither retains the track
	 * again nor loads, so the first getter call reloads the layer from the same source index.
	 */
	public MediaChunk2(MediaChunk chunks, RootNode parent, LoggerConfig listener) {
		this.loaded = false;
		MediaChunk2 chunk = (MediaChunk2)chunks;
		Preconditions3.checkState(chunk.origin == Origin.LAZY);
		this.track = chunk.track;
		this.format = chunk.format;
		this.loaded = false;
		this.origin = Origin.LAZY;
		this.source = chunk.source;
		this.parent = parent;
		this.trackIndex = chunk.trackIndex;
		this.parent.addChild(this);
		this.previousTrack = chunk.previousTrack;
		this.timeline = chunk.timeline;
		this.primaryBuffer = chunk.primaryBuffer;
		this.secondaryBuffer = chunk.secondaryBuffer;
		this.listener = listener;

	}



	/**
	 * While LAZY, loads first so every load-derived field is in place before the state becomes
	 * MODIFIED; NONE and MODIFIED chunks just take the value. setHeight, setOriginX and setOriginY
	 * follow the same pattern.
	 */
	@Override
	public void setWidth(double value) {
		if (this.origin == Origin.LAZY) {
			if (!this.loaded) {
				this.load();
			}
			this.origin = Origin.MODIFIED;
		}
		this.width = value;
	}
	@Override
	public void setHeight(double value) {
		if (this.origin == Origin.LAZY) {
			if (!this.loaded) {
				this.load();
			}
			this.origin = Origin.MODIFIED;
		}
		this.height = value;
	}
	public void setTimeline(DataPacket packet) {
		this.timeline = packet;
	}
	/**
	 * Not supported for this class: the state check is handed false unconditionally, as in
	 * getName2.
	 */
	@Override
	public byte[] getBytes() {
        Preconditions3.checkState(false);
		return null;
	}
	public int zero() {
		return 0;
	}
	/**
	 * Also releases that track's id in source, so the chunk must have been created with a source.
	 */
	public void setPreviousTrack(Track track) {
		this.previousTrack = track;
		this.source.release(track.getId());
	}
	/**
	 * Only LAZY or MODIFIED chunks may read; the byte count passed to parent.readBytes is
	 * sampleCount.
	 */
	@Override
	public byte[] readData() {
        Preconditions3.checkState(this.origin == Origin.LAZY || this.origin == Origin.MODIFIED);
		if (!this.loaded) {
			this.load();
		}
		byte[] readBytes = this.parent.readBytes(this.sampleCount);
        return readBytes;
	}
	public final Layer firstLayerOrLoad() {
		if(!loaded) load();
		return firstLayer;
	}
	/**
	 * While LAZY, returns the very layer loaded from source; otherwise assembles a new LayerList
	 * of a PairRecord for type and trackId, a ParamSet with four fixed entries, a one-pixel
	 * PixelRange at the origin and an EndMarker. Example: originX 3 and originY 5 give
	 * PixelRange(3, 5, 4, 6, 1).
	 */
	@Override
	public Layer buildLayer() {
		Layer layer;
		layer = null;
		if (!loaded) {
			load();
		}

		if (origin == Origin.LAZY) {
			layer = firstLayerOrLoad();
		} else {
			layer = new LayerList();
			layer.add(new PairRecord(type, trackId, 0xa00));

			{
				ParamSet params = new ParamSet();
				params.add(0x7f, false, false, 0x1040104);
				params.add(0xbf, false, false, 0x80008);
				params.add(0x1ff, false, false, 0x80000);
				params.add(0x3bf, false, false, 0x20000);
				layer.add(params);
			}
			layer.add(new PixelRange(originX, originY, originX + 1, originY + 1, 1));
			layer.add(new EndMarker());
		}

		return layer;
	}
	/**
	 * Does nothing; output goes through writeTo.
	 */
	@Override
	public void write(StreamWriter writer) {
	}
	/**
	 * This getter and getHeight, getType, getWidth, getOriginX, getOriginY, getSampleCount and
	 * getTrackId call load first if loaded is false; getOrigin, getTrack, getParent and
	 * getPriority only read their fields.
	 */
	@Override
	public final int getFrameIndex() {
		if (!this.loaded) {
			this.load();
		}
		return this.frameIndex;
	}
	@Override
	public double getHeight() {
		if (!this.loaded) {
			this.load();
		}
		return this.height;
	}
	@Override
	public Origin getOrigin() {
		return this.origin;
	}
	@Override
	public SampleType getType() {
		if (!this.loaded) {
			this.load();
		}
		return this.type;
	}
	@Override
	public double getWidth() {
		if (!this.loaded) {
			this.load();
		}
		return this.width;
	}
	@Override
	public Track getTrack() {
		return this.track;
	}
	/**
	 * Depends only on the class name, so every MediaChunk2 has the same hash code.
	 */
	@Override
	public int hashCode() {
		return this.getClass().getName().hashCode();
	}
	@Override
	public final int getOriginX() {
		if (!this.loaded) {
			this.load();
		}
		return this.originX;
	}
	@Override
	public boolean isFirst() {
		return this.track.isFirstTrack();
	}

	@Override
	public void setParent(RootNode parentRootNode) {
        this.parent = parentRootNode;
	}
	/**
	 * LAZY chunks replay their stored pieces in a fixed order: format, previousTrack if set,
	 * timeline, primaryBuffer, then secondaryBuffer if set. Any other state writes only a new
	 * FrameFormat built from frameIndex and FRAME_TYPE, then logs a warning.
	 */
	@Override
	public void writeTo(StreamWriter writer) throws IOException {
		if (this.origin == Origin.LAZY) {
			writer.writeData(this.format);
			if (this.previousTrack != null) {
				writer.writeData(this.previousTrack);
			}
			writer.writeData(this.timeline);
			writer.writeData(this.primaryBuffer);
			if (this.secondaryBuffer != null) {
                writer.writeData(this.secondaryBuffer);
			}
		} else {
			writer.writeData(new FrameFormat(this.frameIndex, FrameFormat.FRAME_TYPE));
			log.warn(decodeString(0, 60, 8418));
		}
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
	}
	/**
	 * The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; setOriginX does the same.
	 */
	@Override
	public void setOriginY(double originY) {
		if (this.origin == Origin.LAZY) {
			if (!this.loaded) {
				this.load();
			}
			this.origin = Origin.MODIFIED;
		}
		this.originY = (int) originY;
	}
	@Override
	public RootNode getParent() {
		return this.parent;
	}
	@Override
	public double getOriginY() {
		if (!this.loaded) {
			this.load();
		}
		return this.originY;
	}

	@Override
	public void setOriginX(double offset) {
		if (this.origin == Origin.LAZY) {
			if (!this.loaded) {
				this.load();
			}
			this.origin = Origin.MODIFIED;
		}
		this.originX = (int) offset;
	}

	/**
	 * Returns false whatever the loaded field holds.
	 */
	@Override
	public boolean isLoaded() {
		return false;
	}
	@Override
	public String getName2() {
        Preconditions3.checkState(false);
		return null;
	}
	@Override
	public double getSampleCount() {
		if (!this.loaded) {
			this.load();
		}
		return this.sampleCount;
	}
	public int getSampleOffset() {
		return 0;
	}

	/**
	 * Fetches the layer at trackIndex, which must be non-null, and reads its first entry as a
	 * PairRecord whose first value becomes trackId and whose length selects the SampleType.
	 * frameIndex is reset from format, so a load after setFrame would undo it, and an INVALID type
	 * only logs a warning. loaded is set last, so if a step throws, the next access tries again.
	 */
	public final void load() {
		Layer nextLayer1 = this.source.loadLayer(this.trackIndex);
		firstLayer = nextLayer1;
		Preconditions3.checkState(nextLayer1 != null);
		BaseRequest[] frames = firstLayer.getEntries();
		PairRecord type = (PairRecord) firstLayer.getEntries()[0];
		frameIndex = format.getFrameCount();
		trackId = type.getFirstValue();

		this.type = SampleType.fromCode(type.getLength());

		if (this.type == SampleType.INVALID) {
			log.warn(decodeString(60, 78, 3353));
		}

		PixelRange range = null;
		// Stops at the first entry whose kind is LAYER_TYPE; that entry must be a PixelRange or
		// the cast throws.
		for (int i = 0; i < frames.length && range  == null; i++) {
			if (frames[i].getKind() == ResponseSource.LAYER_TYPE) {
				range = (PixelRange) frames[i];
			}
		}

		if (range == null) {
			log.warn(decodeString(78, 101, 806));
		} else {
			this.originX = (int) range.getX();
            originY = (int)range.getY();
		}

		this.loaded = true;
	}

	public void setSecondaryBuffer(ChunkBuffer buffer) {
		this.secondaryBuffer = buffer;
	}

	public void setPrimaryBuffer(ChunkBuffer buffer) {
		this.primaryBuffer = buffer;
	}

	/**
	 * Loads before writing so a later lazy load cannot overwrite these values; the first argument
	 * is stored as frameIndex.
	 */
	@Override
	public final void setFrame(int firstSampleByteOffset, int sampleCount, int trackId) {
		if (!this.loaded) {
			this.load();
		}
		this.frameIndex = firstSampleByteOffset;
		this.sampleCount = sampleCount;
		this.trackId = trackId;
		if (this.origin == Origin.LAZY) {
			this.origin = Origin.MODIFIED;
		}
	}

	@Override
	public int getPriority() {
		return this.priority;
	}
	@Override
	public final int getTrackId() {
		if (!this.loaded) {
			this.load();
		}
		return this.trackId;
	}
}
