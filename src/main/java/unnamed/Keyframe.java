package unnamed;

/**
 * Reads the H.264 sequence parameter set (SPS) that a key frame needs: profile, constraint flags
 * and level, the picture size after cropping and the pixel aspect ratio of its VUI.
 */
public final class Keyframe {

    /** The start code written before each parameter set (Annex B). */
    public static final byte[] HEADER_BYTES = CodecConstants.NAL_START_CODE;

    private Keyframe() {
    }

    /** The values of one SPS. */
    public static final class Block {
        public final int profile;
        public final int level;
        /** The constraint_set flags and reserved bits (the byte between profile and level). */
        public final int channelConfig;
        public final int width;
        public final int height;
        public final float pixelWidthHeightRatio;

        public Block(int profile, int level, int channelConfig, int width, int height,
                float pixelWidthHeightRatio) {
            this.profile = profile;
            this.level = level;
            this.channelConfig = channelConfig;
            this.width = width;
            this.height = height;
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        }
    }

    /** Parses the SPS NAL unit (with its one-byte header) in data[offset, limit). */
    public static Block parseBlock(byte[] data, int offset, int limit) {
        ParsableBitArray bits = new ParsableBitArray(data, offset, limit);
        bits.skipBits(8); // NAL unit header
        int profileIdc = bits.readBits(8);
        int constraintFlags = bits.readBits(8);
        int levelIdc = bits.readBits(8);
        bits.readUnsignedExpGolombCodedInt(); // seq_parameter_set_id

        int chromaFormatIdc = 1;
        boolean separateColorPlane = false;
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 || profileIdc == 134
                || profileIdc == 135) {
            chromaFormatIdc = bits.readUnsignedExpGolombCodedInt();
            if (chromaFormatIdc == 3) {
                separateColorPlane = bits.readBit();
            }
            bits.readUnsignedExpGolombCodedInt(); // bit_depth_luma_minus8
            bits.readUnsignedExpGolombCodedInt(); // bit_depth_chroma_minus8
            bits.skipBit(); // qpprime_y_zero_transform_bypass_flag
            if (bits.readBit()) { // seq_scaling_matrix_present_flag
                int lists = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < lists; i++) {
                    if (bits.readBit()) {
                        skipScalingList(bits, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        bits.readUnsignedExpGolombCodedInt(); // log2_max_frame_num_minus4
        int picOrderCntType = bits.readUnsignedExpGolombCodedInt();
        if (picOrderCntType == 0) {
            bits.readUnsignedExpGolombCodedInt(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            bits.skipBit(); // delta_pic_order_always_zero_flag
            bits.readSignedExpGolombCodedInt(); // offset_for_non_ref_pic
            bits.readSignedExpGolombCodedInt(); // offset_for_top_to_bottom_field
            int cycle = bits.readUnsignedExpGolombCodedInt();
            for (int i = 0; i < cycle; i++) {
                bits.readSignedExpGolombCodedInt(); // offset_for_ref_frame
            }
        }
        bits.readUnsignedExpGolombCodedInt(); // max_num_ref_frames
        bits.skipBit(); // gaps_in_frame_num_value_allowed_flag

        int picWidthInMbs = bits.readUnsignedExpGolombCodedInt() + 1;
        int picHeightInMapUnits = bits.readUnsignedExpGolombCodedInt() + 1;
        boolean frameMbsOnly = bits.readBit();
        int frameHeightInMbs = (2 - (frameMbsOnly ? 1 : 0)) * picHeightInMapUnits;
        if (!frameMbsOnly) {
            bits.skipBit(); // mb_adaptive_frame_field_flag
        }
        bits.skipBit(); // direct_8x8_inference_flag
        int width = picWidthInMbs * 16;
        int height = frameHeightInMbs * 16;
        if (bits.readBit()) { // frame_cropping_flag
            int cropLeft = bits.readUnsignedExpGolombCodedInt();
            int cropRight = bits.readUnsignedExpGolombCodedInt();
            int cropTop = bits.readUnsignedExpGolombCodedInt();
            int cropBottom = bits.readUnsignedExpGolombCodedInt();
            int cropUnitX;
            int cropUnitY;
            if (chromaFormatIdc == 0 || separateColorPlane) {
                cropUnitX = 1;
                cropUnitY = 2 - (frameMbsOnly ? 1 : 0);
            } else {
                cropUnitX = chromaFormatIdc == 3 ? 1 : 2;
                cropUnitY = (chromaFormatIdc == 1 ? 2 : 1) * (2 - (frameMbsOnly ? 1 : 0));
            }
            width -= (cropLeft + cropRight) * cropUnitX;
            height -= (cropTop + cropBottom) * cropUnitY;
        }

        float pixelWidthHeightRatio = 1f;
        if (bits.readBit() && bits.readBit()) { // vui_parameters_present, aspect_ratio_info_present
            int aspectRatioIdc = bits.readBits(8);
            if (aspectRatioIdc == 255) { // Extended_SAR
                int sarWidth = bits.readBits(16);
                int sarHeight = bits.readBits(16);
                if (sarWidth != 0 && sarHeight != 0) {
                    pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                }
            } else if (aspectRatioIdc < CodecConstants.ASPECT_RATIO_IDC_VALUES.length) {
                pixelWidthHeightRatio = CodecConstants.ASPECT_RATIO_IDC_VALUES[aspectRatioIdc];
            }
        }
        return new Block(profileIdc, levelIdc, constraintFlags, width, height, pixelWidthHeightRatio);
    }

    private static void skipScalingList(ParsableBitArray bits, int size) {
        int lastScale = 8;
        int nextScale = 8;
        for (int i = 0; i < size; i++) {
            if (nextScale != 0) {
                int deltaScale = bits.readSignedExpGolombCodedInt();
                nextScale = (lastScale + deltaScale + 256) % 256;
            }
            lastScale = nextScale == 0 ? lastScale : nextScale;
        }
    }
}
