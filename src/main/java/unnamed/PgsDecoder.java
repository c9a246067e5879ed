/*
 * Decodes a subtitle payload made of segments into bitmap cues; each segment is a type byte, a
 * 16-bit length and a body. decode first inflates input that starts with 0x78. decodeSegment then
 * passes palette, bitmap-object and presentation bodies to the shared PgsState and turns an end
 * segment into a Cue. PgsState collects the palette, run-length bitmap bytes and plane geometry
 * across segments. buildCue turns them into an ARGB bitmap placed as fractions of the plane. The
 * buffers, inflater and state are fields reused by each decode call.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class PgsDecoder extends SubtitleDecoder2 {

    public static final int SECTION_TYPE_PALETTE = 0x14;
    public static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
    public static final int SECTION_TYPE_IDENTIFIER = 0x16;
    public static final int SECTION_TYPE_END = 0x80;

    public static final byte INFLATE_HEADER = 0x78;

    public final ParsableByteArray buffer;
    public final ParsableByteArray inflatedBuffer;

    public final PgsState state;

    @Nullable public Inflater inflater;


    public PgsDecoder() {
        super(PgsDecoder_xor(0,10,6150));
        buffer = new ParsableByteArray();
        inflatedBuffer = new ParsableByteArray();
        state = new PgsState();
    }

    @Nullable
    static public Cue decodeSegment(ParsableByteArray buffer, PgsState states) {
        // Reads the 3-byte header; next is where the following segment starts, however much the
        // handler consumes.
        int limit = buffer.limit();
        int type = buffer.readUnsignedByte();
        int length = buffer.readUnsignedShort();
        int next = buffer.getPosition() + length;
        Cue cue = null;
        // A body running past the data is dropped and the buffer moved to its limit, which ends
        // decode's loop.
        if (next > limit) {
            buffer.setPosition(limit);
            return null;
        } else {
            switch (type) {
                case SECTION_TYPE_PALETTE:
                    PgsState.applyPalette(states, buffer, length);
                    break;
                case SECTION_TYPE_BITMAP_PICTURE:
                    PgsState.applyObject(states, buffer, length);
                    break;
                case SECTION_TYPE_IDENTIFIER:
                    PgsState.applyPresentation(states, buffer, length);
                    break;
                // Emits a cue from the collected state (null if incomplete) and clears the state
                // for the next group of segments.
                case SECTION_TYPE_END:
                    cue = states.buildCue();
                    states.reset();
                    break;
                default:
                    break;
            }

            // Jumping to next realigns the buffer when a handler read less, skipped a too-short
            // body, or the type was unknown.
            buffer.setPosition(next);
            return cue;
        }
    }

    private static short[] encoded =  { 6230, 6241, 6261, 6210, 6243, 6245, 6249, 6242, 6243, 6260 };


    // Decodes the XOR-obfuscated characters encoded[start..end) with the given key.
    private static String PgsDecoder_xor(int start, int end, int key) {
        String result;
        char[] charArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArr[i] = (char) (encoded[start + i] ^ key);
        }
        result = new String(charArr);
        return result;
    }

    public final void maybeInflate(ParsableByteArray data) {
        // Only input whose first byte is 0x78 is inflated, and the Inflater is created on first
        // use and then reused. If Util2.inflate returns false, the original bytes are parsed
        // unchanged.
        if (data.bytesLeft() > 0 && data.peekUnsignedByte() == (byte) 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            if (Util2.inflate(data, this.inflatedBuffer, this.inflater)) {
                // data is re-pointed at inflatedBuffer's bytes, so the segment loop reads the
                // inflated content.
                data.reset(this.inflatedBuffer.getData(), this.inflatedBuffer.limit());
            }
        }
    }


    @Override
    public TrackIndex decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        this.buffer.reset(data, size);
        maybeInflate(this.buffer);
        // State is cleared per call, so segments never carry over between payloads.
        this.state.reset();
        List<Cue> cues = new ArrayList<>();
        // A segment header needs at least 3 bytes; fewer trailing bytes are ignored.
        while (this.buffer.bytesLeft() >= 3) {
            Cue cue = decodeSegment(this.buffer, this.state);
            if (cue != null) {
                cues.add(cue);
            }
        }
        // Cues are wrapped read-only; segment groups that produced no cue add nothing.
        return new StaticSubtitle(Collections.unmodifiableList(cues));
    }


    public static final class PgsState {
        public final ParsableByteArray bitmapData = new ParsableByteArray();
        /**
         * One ARGB value per 8-bit palette index, so every index read from bitmap data is in
         * range.
         */
        public final int[] colors = new int[256];
        public int bitmapHeight;
        public int bitmapWidth;
        public boolean colorsSet;
        public int planeHeight;
        public int planeWidth;
        public int planeX;
        public int planeY;

        public static void applyPalette(PgsState palette, ParsableByteArray data, int paletteSize) {
            palette.readPaletteData(data, paletteSize);
        }

        public static void applyObject(PgsState object, ParsableByteArray data, int size) {
            object.readObjectData(data, size);
        }

        public static void applyPresentation(PgsState presentation, ParsableByteArray data, int size) {
            presentation.readPresentationInfo(data, size);
        }

        @Nullable
        public Cue buildCue() {
            // No cue unless plane and bitmap sizes are nonzero and the palette is set. bitmapData
            // must also be filled exactly to its limit, meaning every object fragment arrived.
            if (this.planeWidth == 0 || this.planeHeight == 0 || this.bitmapWidth == 0 || this.bitmapHeight == 0 || this.bitmapData.limit() == 0 || this.bitmapData.getPosition() != this.bitmapData.limit() || !this.colorsSet) {
                return null;
            }
            // Rewinds to decode the collected run-length bytes from the start.
            this.bitmapData.setPosition(0);
            int[] argbBitmapData = new int[(this.bitmapWidth * this.bitmapHeight)];
            int argbBitmapDataIndex = 0;

            // Run-length decoding: a zero byte introduces a run of one color.
            while (argbBitmapDataIndex < argbBitmapData.length) {
                int colorIndex = this.bitmapData.readUnsignedByte();
                if (colorIndex != 0) {
                    int argbBitmapDataIndex2 = argbBitmapDataIndex + 1;
                    // A nonzero byte is a single pixel of that palette color.
                    argbBitmapData[argbBitmapDataIndex] = this.colors[colorIndex];
                    argbBitmapDataIndex = argbBitmapDataIndex2;
                } else {
                    int switchBits = this.bitmapData.readUnsignedByte();
                    // A zero switch byte writes no pixels, and decoding moves on to the next byte.
                    if (switchBits != 0) {
                        // Bit 6 selects a 14-bit length using one more byte; otherwise the low 6
                        // bits are the length. Switch 0x45 followed by 0x10 gives (5 << 8) | 16 =
                        // 1296, while 0x05 gives 5.
                        int runLength = (switchBits & 64) == 0 ? switchBits & 63 : ((switchBits & 63) << 8) | this.bitmapData.readUnsignedByte();
                        // Bit 7 means a palette index byte follows; without it the run is filled
                        // with 0.
                        int color = (switchBits & 128) == 0 ? 0 : this.colors[this.bitmapData.readUnsignedByte()];
                        int j = argbBitmapDataIndex;
                        // Runs are cut at the end of the pixel array, so an over-long run cannot
                        // write past it.
                        argbBitmapDataIndex = Math.min(argbBitmapDataIndex + runLength, argbBitmapData.length);
                        Arrays.fill(argbBitmapData, j, argbBitmapDataIndex, color);
                    }
                }
            }


            Bitmap bitmap = Bitmap.createBitmap(argbBitmapData, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            float f = (float) this.planeX;
            float f2 = (float) this.planeHeight;
            // Placement is relative to the plane: planeX 480 on width 1920 gives position 0.25.
            // Size is bitmapWidth over planeWidth, and vertical values divide by planeHeight.
            return new Cue.Builder().setBitmap(bitmap).setPosition(f / ((float) this.planeWidth)).setPositionAnchor(0).setLine(((float) this.planeY) / f2, 0).setLineAnchor(0).setSize(((float) this.bitmapWidth) / ((float) this.planeWidth)).setBitmapHeight(((float) this.bitmapHeight) / f2).build();
        }

        public final void readObjectData(ParsableByteArray data, int length) {
            if (length >= 4) {
                data.skipBytes(3);
                // After 3 skipped bytes, bit 7 of this byte marks a fragment that starts an object
                // and carries its sizes.
                boolean isBaseSection = (data.readUnsignedByte() & 128) != 0;
                int remainingSize = length - 4;
                if (isBaseSection) {
                    if (remainingSize < 7) {
                        return;
                    }
                    // The 24-bit total includes the 4 bytes of width and height, so bitmapData is
                    // sized totalLength - 4; totals under 4 are rejected.
                    int totalLength = data.readUnsignedInt24();
                    if (totalLength < 4) {
                        return;
                    }
                    this.bitmapWidth = data.readUnsignedShort();
                    this.bitmapHeight = data.readUnsignedShort();
                    this.bitmapData.reset(totalLength - 4);
                    // 7 bytes: the 3-byte total plus the 2-byte width and 2-byte height.
                    remainingSize -= 7;
                }
                int position = this.bitmapData.getPosition();
                int limit = this.bitmapData.limit();
                // Copies this fragment's bytes after what earlier fragments wrote, never past the
                // size set by the starting fragment. A starting fragment of length 100 leaves 100
                // - 4 - 7 = 89 bytes to copy.
                if (position < limit && remainingSize > 0) {
                    int bytesToRead = Math.min(remainingSize, limit - position);
                    data.readBytes(this.bitmapData.getData(), position, bytesToRead);
                    this.bitmapData.setPosition(position + bytesToRead);
                }
            }
        }

        public final void readPresentationInfo(ParsableByteArray data, int compositionPlanesSize) {
            // Reads exactly 19 bytes: width, height, 11 skipped bytes, then x and y. Shorter
            // bodies leave the earlier values untouched.
            if (compositionPlanesSize >= 19) {
                this.planeWidth = data.readUnsignedShort();
                this.planeHeight = data.readUnsignedShort();
                data.skipBytes(11);
                this.planeX = data.readUnsignedShort();
                this.planeY = data.readUnsignedShort();
            }
        }

        // Each palette entry is index, Y, Cr, Cb, alpha; converted here to ARGB.
        public final void readPaletteData(ParsableByteArray data, int length) {
            // A valid body is 2 header bytes plus 5 per entry, so length 12 holds 2 entries. Other
            // lengths are ignored and colorsSet is left as it was.
            if (length % 5 == 2) {
                data.skipBytes(2);
                // Indices missing from this palette end up as 0.
                Arrays.fill(this.colors, 0);
                int colorCount = length / 5;
                for (int i = 0; i < colorCount; i++) {
                    int colorIndex = data.readUnsignedByte();
                    double y = (double) data.readUnsignedByte();
                    double v = (double) (data.readUnsignedByte() - 128);
                    double u = (double) (data.readUnsignedByte() - 128);
                    // Despite its name, this holds the alpha byte in bits 24-31 and red, Y + 1.402
                    // * Cr, in bits 16-23. Each color channel passes through Util2.constrainValue
                    // with bounds 0 and 255.
                    int alpha = (data.readUnsignedByte() << 24) | (Util2.constrainValue((int) (y + (1.402d * v)), 0, 255) << 16);
                    // Adds green in bits 8-15 and blue, Y + 1.772 * Cb, in bits 0-7.
                    this.colors[colorIndex] = ((Util2.constrainValue((int) (y - (0.34414d * u) - (0.71414d * v)), 0, 255) << 8) | alpha) | Util2.constrainValue((int) ((1.772d * u) + y), 0, 255);
                }
                this.colorsSet = true;
            }
        }


        /**
         * Clears geometry, empties bitmapData to 0 bytes and drops colorsSet. The colors array is
         * kept, but a new palette must be read before buildCue succeeds again.
         */
        public void reset() {
            this.planeWidth = 0;
            this.planeHeight = 0;
            this.planeX = 0;
            this.planeY = 0;
            this.bitmapWidth = 0;
            this.bitmapHeight = 0;
            this.bitmapData.reset(0);
            this.colorsSet = false;
        }
    }
}
