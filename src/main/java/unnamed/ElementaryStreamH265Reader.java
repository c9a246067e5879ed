/*
 * ElementaryStreamH265Reader takes raw H.265 elementary stream bytes, writes each chunk to a
 * TrackOutput and scans it for NAL unit start codes. VPS, SPS and PPS units are collected into
 * target buffers until all three are complete; buildFormat then parses the SPS for profile, size
 * and pixel aspect and publishes the format once. Prefix and suffix SEI payloads are unescaped and
 * passed to the ItemBinder, while the nested SampleReader tracks access unit boundaries and emits
 * sample sizes, offsets, times and keyframe flags. createTracks must run before consume;
 * packetStarted supplies timestamps and seek clears the parsing state.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.Collections;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Facilitates the extraction of data from the H.265 bitstream. */
public final class ElementaryStreamH265Reader implements ElementaryStreamReader {

  /*
   * NAL (Network Abstraction Layer) unit types used in H.265 streams.
   */

  // VCL (Video Coding Layer) NAL Unit Types
  public static final int NAL_TYPE_RSV_VCL_MAX = 9;
  /**
   * NAL types from 16 up to and including NAL_TYPE_CRA (21) are treated as keyframes by
   * SampleReader.startNalUnit.
   */
  public static final int NAL_TYPE_BLA_START = 16;
  public static final int NAL_TYPE_CRA = 21;

  // non-VCL NAL Unit Types
  public static final int NAL_TYPE_VPS = 32;
  public static final int NAL_TYPE_SPS = 33;
  public static final int NAL_TYPE_PPS = 34;
  /**
   * isNonVclNal covers the inclusive range 32 to 35, so VPS, SPS, PPS and AUD all mark a possible
   * access unit start.
   */
  public static final int NAL_TYPE_AUD = 35;
  public static final int NAL_TYPE_PREFIX_SEI = 39;
  public static final int NAL_TYPE_SUFFIX_SEI = 40;

  private static short[] encodedChars = {253, 198, 205, 208, 216, 205, 203, 220, 205, 204, 136, 201, 219, 216, 205, 203, 220, 247, 218, 201, 220, 193, 199, 247, 193, 204, 203, 136, 222, 201, 196, 221, 205, 146, 136, 6090, 6064, 6068, 6071, 6096, 6119, 6115, 6118, 6119, 6128, 6373, 6394, 6391, 6390, 6396, 6332, 6395, 6390, 6373, 6384, 1328, 1354, 1358, 1357, 1322, 1309, 1305, 1308, 1309, 1290, };
  public static String description = decodeString(55, 65, 1400);
  /**
   * Three flags passed to every CodecConstants.findNalUnit call; they live across consume calls
   * and are cleared only by seek.
   */
  public final boolean[] seenStartCodes;

  /**
   * Bound to the same output in createTracks and fed each SEI payload through updateHolders.
   */
  public final ItemBinder timestampAdjuster;

  /**
   * Each buffer is given its target NAL type and an initial capacity of 128 bytes.
   */
  public final NalUnitTargetBuffer vpsBuffer;
  public final NalUnitTargetBuffer spsBuffer;
  public final NalUnitTargetBuffer ppsBuffer;
  public final NalUnitTargetBuffer prefixSeiBuffer;
  public final NalUnitTargetBuffer suffixSeiBuffer;

  // State for writing samples to the output.
  public SampleReader sampleReader;
  /**
   * Running total of bytes handed to trackOutput; consume subtracts the bytes after a start code
   * from it to get that NAL unit's absolute stream position.
   */
  public long totalBytesWritten;
  /**
   * Reused for both prefix and suffix SEI payloads, so each updateHolders call must be done with
   * it before the next reset.
   */
  public final ParsableByteArray scratchBuffer;
  /**
   * -9223372036854775807L (Long.MIN_VALUE + 1) is the "no time" sentinel: packetStarted ignores it
   * and SampleReader.outputSample drops samples carrying it.
   */
  public long pesTimeUs;

  // Set once the track format has been built from the VPS, SPS and PPS.
  public boolean writingVpsSpsPps;

  /**
   * Taken from idGenerator.getFormatId() in createTracks and used as the format id in buildFormat.
   */
  public String trackId;
  public TrackOutput trackOutput;
  /**
   * Constructs an instance.
   *
   * @param timestampAdjuster Receives the SEI NAL unit payloads.
   */
  public ElementaryStreamH265Reader(
      ItemBinder timestampAdjuster) {
    this.timestampAdjuster = timestampAdjuster;
    seenStartCodes = new boolean[3];
    vpsBuffer = new NalUnitTargetBuffer(NAL_TYPE_VPS, 128);
    spsBuffer = new NalUnitTargetBuffer(NAL_TYPE_SPS, 128);
    ppsBuffer = new NalUnitTargetBuffer(NAL_TYPE_PPS, 128);
    prefixSeiBuffer = new NalUnitTargetBuffer(NAL_TYPE_PREFIX_SEI, 128);
    suffixSeiBuffer = new NalUnitTargetBuffer(NAL_TYPE_SUFFIX_SEI, 128);

    // Starts as the no-time sentinel until packetStarted supplies a real time.
    pesTimeUs = -9223372036854775807L;
    scratchBuffer = new ParsableByteArray();
  }

  /**
   * Constructs and returns a {@link ItemSpec} from the given {@link NalUnitTargetBuffer}s {@code vps},
   * {@code sps} and {@code pps}.
   *
   * @param id The identifier to use for the format.
   * @param vps The NAL unit target buffer to read the VPS from.
   * @param sps The NAL unit target buffer to read the SPS from.
   * @param pps The NAL unit target buffer to read the PPS from.
   * @return The constructed {@link ItemSpec}.
   */
  public static ItemSpec buildFormat(@Nullable String id, NalUnitTargetBuffer vps, NalUnitTargetBuffer sps,
      NalUnitTargetBuffer pps) {
    // Build csd data that finally consists of VPS, SPS, PPS;
    byte[] csd = new byte[vps.nalLength + sps.nalLength + pps.nalLength];
    // The csd is VPS, SPS and PPS back to back; with lengths 24, 40 and 8 it is 72 bytes, with the
    // SPS at 24 and the PPS at 64.
    System.arraycopy(vps.nalData, 0, csd, 0, vps.nalLength);
    System.arraycopy(sps.nalData, 0, csd, vps.nalLength, sps.nalLength);
    System.arraycopy(pps.nalData, 0, csd, vps.nalLength + sps.nalLength, pps.nalLength);

    // Parse the SPS.
    ParsableBitArray bitArray = new ParsableBitArray(sps.nalData, 0, sps.nalLength);

    // Skip to sps_max_sub_layers_minus1.
    bitArray.skipBits(44);

    // Read out the sps_max_sub_layers_minus1.
    final int spsMaxSubLayersMinus1 = bitArray.readBits(3);
    // Skips the one-bit temporal ID nesting flag that follows the sub-layer count.
    bitArray.skipBit();

    int profileSpace = bitArray.readBits(2);
    boolean profileTierFlag = bitArray.readBit();
    int profileIdc = bitArray.readBits(5);
    int profileCompatibilityFlags = 0;
    // The first flag read lands in bit 0, so a stream starting 1, 0, 1 then zeros gives 0b101 = 5.
    for (int i = 0; i < 32; i++) {
      if (bitArray.readBit()) {
        profileCompatibilityFlags |= (1 << i);
      }
    }
    int[] constraintBytes = new int[6];
    for (int i = 0; i < constraintBytes.length; ++i) {
      constraintBytes[i] = bitArray.readBits(8);
    }
    int levelIdc = bitArray.readBits(8);

    int toSkip = 0;

    // All per-sub-layer flag pairs come before the sub-layer data, so sizes are summed here and
    // skipped in one step: 89 bits per present profile and 8 per present level, e.g. two
    // sub-layers with both flags set give 194.
    for (int i = 0; i < spsMaxSubLayersMinus1; i++) {
      if (bitArray.readBit()) { // sub_layer_profile_present_flag[i]
        toSkip += 89;
      }

      if (bitArray.readBit()) { // sub_layer_level_present_flag[i]
        toSkip += 8;
      }
    }
    bitArray.skipBits(toSkip);
    // The flag pairs are padded to eight entries with 2 bits each; with spsMaxSubLayersMinus1 = 2
    // this skips 12 bits after the 4 flag bits.
    if (spsMaxSubLayersMinus1 > 0) {
      bitArray.skipBits((8 - spsMaxSubLayersMinus1) * 2);
    }

    // Skip sps_seq_parameter_set_id
    bitArray.readUnsignedExpGolombCodedInt();
    final int chromaFormatIdc = bitArray.readUnsignedExpGolombCodedInt();
    // Value 3 carries an extra one-bit separate-colour-plane flag, which is skipped.
    if (chromaFormatIdc == 3) {
      bitArray.skipBit();
    }

    // pic_width_in_luma_samples: ue(v)
    int picWidthInLumaSamples = bitArray.readUnsignedExpGolombCodedInt();

    // pic_height_in_luma_samples: ue(v)
    int picHeightInLumaSamples = bitArray.readUnsignedExpGolombCodedInt();

    // conformance_window_flag: u(1)
    if (bitArray.readBit()) {
      int confWinLeftOffset = bitArray.readUnsignedExpGolombCodedInt();
      int confWinRightOffset = bitArray.readUnsignedExpGolombCodedInt();
      int confWinTopOffset = bitArray.readUnsignedExpGolombCodedInt();
      int confWinBottomOffset = bitArray.readUnsignedExpGolombCodedInt();

      // SubWidthC is 2 for chroma formats 1 and 2, SubHeightC only for format 1; e.g. a coded 1088
      // height with format 1 and bottom offset 4 becomes 1088 - 8 = 1080.
      int subWidthC = (1 == chromaFormatIdc || 2 == chromaFormatIdc) ? 2 : 1;
      int subHeightC = (1 == chromaFormatIdc) ? 2 : 1;
      picWidthInLumaSamples -= (confWinLeftOffset + confWinRightOffset) * subWidthC;
      picHeightInLumaSamples -= (confWinTopOffset + confWinBottomOffset) * subHeightC;
    }

    // Skips the luma and chroma bit-depth fields.
    bitArray.readUnsignedExpGolombCodedInt();
    bitArray.readUnsignedExpGolombCodedInt();

    // Calcuate log2_max_pic_order_cnt+lsb_minus4
    int log2MaxPicOrderCntLsbMinus4 = bitArray.readUnsignedExpGolombCodedInt();

    // Calculate and then skip all sub layer ordering info present flags.
    int subLayerOrderingInfoPresentFlag = bitArray.readBit() ? 0 : spsMaxSubLayersMinus1;
    // With the flag set the loop covers every sub-layer from 0; otherwise only index
    // spsMaxSubLayersMinus1, e.g. only i = 2 when that value is 2.
    for (int i = subLayerOrderingInfoPresentFlag; i <= spsMaxSubLayersMinus1; i++) {
      // Skip sps_max_dec_pic_buffering_minus1[i]
      bitArray.readUnsignedExpGolombCodedInt();

      // Skip sps_num_reorder_pics[i]
      bitArray.readUnsignedExpGolombCodedInt();

      // Skip sps_max_latency_increase_plus1[i]
      bitArray.readUnsignedExpGolombCodedInt();
    }

    // Skip log2_min_luma_coding_block_size_minus3 and the following size fields.
    bitArray.readUnsignedExpGolombCodedInt();
    bitArray.readUnsignedExpGolombCodedInt();
    bitArray.readUnsignedExpGolombCodedInt();
    bitArray.readUnsignedExpGolombCodedInt();

    // These last two are the inter and intra transform hierarchy depths, completing six size
    // fields.
    bitArray.readUnsignedExpGolombCodedInt();
    bitArray.readUnsignedExpGolombCodedInt();

    // Scaling-list data is present only when both the enable flag and the data-present flag are
    // set.
    if (bitArray.readBit()) {
      if (bitArray.readBit()) {
        skipScalingListData(bitArray);
      }
    }

    // Skips the AMP and sample-adaptive-offset enable flags.
    bitArray.skipBits(2);

    // PCM block: two 4-bit sample depths, two size codes and a loop-filter flag.
    if (bitArray.readBit()) {
      bitArray.skipBits(8);
      bitArray.readUnsignedExpGolombCodedInt();
      bitArray.readUnsignedExpGolombCodedInt();
      bitArray.skipBit();
    }

    // The reference picture sets have variable size and must be parsed, not skipped by count.
    skipShortTermRefPicSets(bitArray);

    if (bitArray.readBit()) {
      int numLongRefPicSps = bitArray.readUnsignedExpGolombCodedInt();
      for (int i = 0; i < numLongRefPicSps; i++) {
        // Each entry is an LSB field of log2MaxPicOrderCntLsbMinus4 + 4 bits plus a one-bit flag,
        // e.g. 9 bits when the minus4 value is 4.
        bitArray.skipBits((4 + 1) + log2MaxPicOrderCntLsbMinus4);
      }
    }

    // Skips the temporal MVP and strong intra smoothing flags.
    bitArray.skipBits(2);

    float pixelWidthHeightRatio = 1;
    if (bitArray.readBit()) { // vui_parameters_present_flag
      if (bitArray.readBit()) { // aspect_ratio_info_present_flag
        int aspectRatioIdc = bitArray.readBits(8);
        // 255 means explicit 16-bit width and height follow, e.g. 4 and 3 give 1.333; a zero in
        // either keeps the ratio at 1.
        if (aspectRatioIdc == 255) {
          int sarWidth = bitArray.readBits(16);
          int sarHeight = bitArray.readBits(16);
          if (sarWidth != 0 && sarHeight != 0) {
            pixelWidthHeightRatio = (float) sarWidth / sarHeight;
          }
        } else if (aspectRatioIdc < CodecConstants.ASPECT_RATIO_IDC_VALUES.length) {
          // Other values below the table length index a fixed table of ratios.
          pixelWidthHeightRatio = CodecConstants.ASPECT_RATIO_IDC_VALUES[aspectRatioIdc];
        } else {
          // Values past the table only log a warning with the value, and the ratio stays 1.
          String s = new StringBuilder(46).append(decodeString(0, 35, 168)).append(aspectRatioIdc).toString();
          Log2.w(decodeString(35, 45, 6018), s);
        }
      }

      // When overscan info is present its single flag is skipped.
      if (bitArray.readBit()) {
        // skip overscan_appropriate_flag: u(1)
        bitArray.skipBit();
      }

      if (bitArray.readBit()) {
        // skip the video_format and the video_full_range_flag
        bitArray.skipBits(3 + 1);

        // Colour description is three 8-bit fields, 24 bits in all.
        if (bitArray.readBit()) {
          bitArray.skipBits(24);
        }
      }

      // Chroma location info is two codes, read and dropped.
      if (bitArray.readBit()) {
        bitArray.readUnsignedExpGolombCodedInt();
        bitArray.readUnsignedExpGolombCodedInt();
      }

      // field_seq_flag: u(1)
      bitArray.skipBit();

      // When this flag is set the height is doubled, e.g. 540 becomes 1080.
      if (bitArray.readBit()) {
        picHeightInLumaSamples *= 2;
      }
    }

    // Only id, codecs string, width, height, pixel ratio and the single csd entry are set; the
    // codecs string is built from the profile fields read above.
    return new ItemSpec.FormatBuilder()
          .setId(id)
          .setSampleMimeType(decodeString(45, 55, 6291))
          .setCodecs(CodecStringUtil.buildHevcCodecString(profileSpace, profileTierFlag, profileIdc, profileCompatibilityFlags, constraintBytes, levelIdc))
          .setWidth(picWidthInLumaSamples)
          .setHeight(picHeightInLumaSamples)
          .setPixelWidthHeightRatio(pixelWidthHeightRatio)
          .setInitializationData(Collections.singletonList(csd))
          .build();
  }

  /**
   * Walks the scaling-list syntax without keeping values: sizeId 3 steps matrixId by 3, so it
   * visits only matrices 0 and 3; coefficient counts are min(64, 1 << (4 + 2 * sizeId)), i.e. 16,
   * 64, 64, 64, and sizes 2 and 3 carry an extra DC coefficient.
   */
  public static void skipScalingListData(ParsableBitArray bitArray) {
    for (int sizeId = 0; sizeId < 4; sizeId++) {
      for (int matrixId = 0; matrixId < 6; matrixId += (sizeId == 3 ? 3 : 1)) {
        if (!bitArray.readBit()) { // scaling_list_pred_mode_flag[sizeId][matrixId]
          bitArray.readUnsignedExpGolombCodedInt(); // scaling_list_pred_matrix_id_delta[sizeId][matrixId]
        } else {
          int nCoefs = Math.min(64, 1 << (4 + (sizeId << 1)));
          if (sizeId > 1) {
            bitArray.readSignedExpGolombCodedInt(); // scaling_list_dc_coef_minus8[sizeId-2][matrixId]
          }
          for (int i = 0; i < nCoefs; i++) {
            bitArray.readSignedExpGolombCodedInt(); // scaling_list_delta_coef
          }
        }
      }
    }
  }

  /**
   * The first set is never predicted, since the flag is read only for later indices; a predicted
   * set reads numPics + 1 entries, where numPics keeps the count from the most recent explicitly
   * coded set.
   */
  public static void skipShortTermRefPicSets(ParsableBitArray bitArray) {
    int numShortTermRefPicSets = bitArray.readUnsignedExpGolombCodedInt();
    boolean interRefPicSetPredictionFlag = false;
    int numPics = 0;
    for (int stRpsIdx = 0; stRpsIdx < numShortTermRefPicSets; stRpsIdx++) {
      if (stRpsIdx != 0) {
        interRefPicSetPredictionFlag = bitArray.readBit();
      }
      if (interRefPicSetPredictionFlag) {
        bitArray.skipBit(); // delta_rps_sign
        bitArray.readUnsignedExpGolombCodedInt(); // abs_delta_rps_minus1
        for (int j = 0; j <= numPics; j++) {
          boolean usedByCurrPicFlag = bitArray.readBit(); // used_by_curr_pic_flag
          if (!usedByCurrPicFlag) {
            bitArray.skipBit(); // use_delta_flag
          }
        }
      } else {
        int numNegativePics = bitArray.readUnsignedExpGolombCodedInt();
        int numPositivePics = bitArray.readUnsignedExpGolombCodedInt();
        numPics = numNegativePics + numPositivePics;
        for (int i = 0; i < numNegativePics; i++) {
          bitArray.readUnsignedExpGolombCodedInt(); // delta_poc_s0_minus1[i]
          bitArray.skipBit(); // used_by_curr_pic_s0_flag[i]
        }
        for (int i = 0; i < numPositivePics; i++) {
          bitArray.readUnsignedExpGolombCodedInt(); // delta_poc_s1_minus1[i]
          bitArray.skipBit(); // used_by_curr_pic_s1_flag[i]
        }
      }
    }
  }

  /**
   * writingVpsSpsPps, trackOutput and sampleReader survive a seek, so the published format is not
   * rebuilt; only positions, start-code flags, buffers and reader flags are cleared.
   */
  @Override
  public void seek() {
    totalBytesWritten = 0;
    pesTimeUs = -9223372036854775807L;
    CodecConstants.clearPrefixFlags(seenStartCodes);
    vpsBuffer.reset();
    spsBuffer.reset();
    ppsBuffer.reset();
    prefixSeiBuffer.reset();
    suffixSeiBuffer.reset();
    if (sampleReader != null) {
      sampleReader.reset();
    }
  }

  /**
   * Must run before consume. generateNewId comes first so the ids read next belong to this track,
   * and the adjuster is bound to the same output.
   */
  @Override
  public void createTracks(
      SpanRenderer output, StepTracker.Step idGenerator) {
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    trackOutput = output.getSpan(idGenerator.getTrackId(), 2);
    sampleReader =
        new SampleReader(trackOutput);
    timestampAdjuster.bindItems(output, idGenerator);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // A sentinel time keeps the previous pesTimeUs instead of overwriting it.
    if (pesTimeUs != -9223372036854775807L) {
      this.pesTimeUs = pesTimeUs;
    }
  }

  /**
   * The whole remaining chunk is written to trackOutput and counted first, then scanned. With
   * totalBytesWritten at 1200 after a 200-byte chunk and a start code 150 bytes before limit, the
   * NAL unit's absolutePosition is 1050. A negative lengthToNalUnit means the start code began in
   * the previous chunk, and its size tells the buffers how many already appended bytes to drop.
   * offset then moves 3 bytes past the start code.
   */
  @Override
  public void consume(ParsableByteArray data) {
    assertInitialized();

    while (data.bytesLeft() > 0) {
      int offset = data.getPosition();
      int limit = data.limit();
      byte[] dataArray = data.getData();
      totalBytesWritten += data.bytesLeft();
      trackOutput.sampleData(data, data.bytesLeft());

      // Scan the appended data, processing NAL units as they are encountered
      while (offset < limit) {
        int nalUnitOffset = CodecConstants.findNalUnit(dataArray, offset, limit, seenStartCodes);
        if (nalUnitOffset == limit) {
          // We've scanned to the end of the data without finding the start of another NAL unit.
          appendToBuffers(dataArray, offset, limit);
          return;
        }

        // We've seen the start of a NAL unit of the following type.
        int nalUnitType = CodecConstants.getH265NalUnitType(dataArray, nalUnitOffset);

        // This is the number of bytes from the current offset to the start of the next NAL unit.
        // It may be negative if the NAL unit started in the previously consumed data.
        int lengthToNalUnit = nalUnitOffset - offset;
        if (lengthToNalUnit > 0) {
          appendToBuffers(dataArray, offset, nalUnitOffset);
        }

        int initPacketRemovedBytes = limit - nalUnitOffset;
        long absolutePosition = totalBytesWritten - initPacketRemovedBytes;
        int uselessBytes = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
        finishSeiSample(absolutePosition, initPacketRemovedBytes, uselessBytes, pesTimeUs);
        endNalUnits(absolutePosition, initPacketRemovedBytes, nalUnitType, pesTimeUs);
        offset = nalUnitOffset + 3;
      }
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  /**
   * Each buffer keeps only bytes of its own NAL type; parameter-set buffers stop receiving data
   * once the format is published.
   */
  @RequiresNonNull("sampleReader")
  public final void appendToBuffers(byte[] data, int offset, int limit) {
    sampleReader.checkFirstSliceFlag(data, offset, limit);


    if (!writingVpsSpsPps) {
      vpsBuffer.appendToNalUnit(data, offset, limit);
      spsBuffer.appendToNalUnit(data, offset, limit);
      ppsBuffer.appendToNalUnit(data, offset, limit);
    }
    prefixSeiBuffer.appendToNalUnit(data, offset, limit);
    suffixSeiBuffer.appendToNalUnit(data, offset, limit);
  }

  /**
   * SampleReader.onNalStart runs first, with the previous writingVpsSpsPps value. The format is
   * built and sent once, when VPS, SPS and PPS are all complete, and the flag then stops further
   * parameter-set collection. For each completed SEI unit, emulation-prevention bytes are removed,
   * the first 5 bytes are skipped and the rest goes to the adjuster with the current time.
   */
  @RequiresNonNull({"output", "sampleReader"})
  public final void finishSeiSample(
      long absolutePosition, int discardPadding, int uselessBytes, long pesTimeUs) {
      sampleReader.onNalStart(absolutePosition, discardPadding, writingVpsSpsPps);

    if (!writingVpsSpsPps) {
      // decode VPS, SPS and PPS at once
      vpsBuffer.endNalUnit(uselessBytes);
      spsBuffer.endNalUnit(uselessBytes);
      ppsBuffer.endNalUnit(uselessBytes);

      if (vpsBuffer.isCompleted() && spsBuffer.isCompleted() && ppsBuffer.isCompleted()) {
        trackOutput.format(buildFormat(trackId, vpsBuffer, spsBuffer, ppsBuffer));
        writingVpsSpsPps = true;
      }
    }
    if (prefixSeiBuffer.endNalUnit(uselessBytes)) {
      int unescapedLength =
          CodecConstants.unescapeStream(
              prefixSeiBuffer.nalData, prefixSeiBuffer.nalLength);
      scratchBuffer.reset(prefixSeiBuffer.nalData, unescapedLength);
      scratchBuffer.skipBytes(5);
      timestampAdjuster.updateHolders(pesTimeUs, scratchBuffer);
    }
    if (suffixSeiBuffer.endNalUnit(uselessBytes)) {
      int unescapedLength =
              CodecConstants.unescapeStream(
                      suffixSeiBuffer.nalData, suffixSeiBuffer.nalLength);
      scratchBuffer.reset(suffixSeiBuffer.nalData, unescapedLength);
      scratchBuffer.skipBytes(5);
      timestampAdjuster.updateHolders(pesTimeUs, scratchBuffer);
    }
  }

  /**
   * Opens the next NAL unit in the sample reader and in every buffer still collecting, using the
   * type found after the start code.
   */
  @RequiresNonNull("sampleReader")
  public final void endNalUnits(long position, int offset, int nalUnitType, long pesTimeUs) {
    sampleReader.startNalUnit(position, offset, nalUnitType, pesTimeUs, writingVpsSpsPps);

    if (!writingVpsSpsPps) {
      vpsBuffer.startNalUnit(nalUnitType);
      spsBuffer.startNalUnit(nalUnitType);
      ppsBuffer.startNalUnit(nalUnitType);
    }
    prefixSeiBuffer.startNalUnit(nalUnitType);
    suffixSeiBuffer.startNalUnit(nalUnitType);
  }

  /**
   * Fails via checkStateNotNull when trackOutput is still null, i.e. createTracks has not run.
   */
  @EnsuresNonNull({"output", "sampleReader"})
  public final void assertInitialized() {
    Assertions2.checkStateNotNull(trackOutput);
    Util2.castNonNull(sampleReader);
  }

  private static String decodeString(int start, int end, int key) {
    char[] ret = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      ret[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(ret);
  }

  /**
   * Works in absolute stream positions: a sample's size is the distance between NAL-unit starts,
   * and its offset counts the bytes already written past its end.
   */
  public static final class SampleReader {

    /**
     * The flag sits 2 bytes after where the NAL data begins; if a chunk ends first, headerOffset
     * records the bytes seen, e.g. 1 byte seen puts the flag at index 1 of the next chunk.
     */
    public static final int BYTES_REQUIRED_AFTER_OFFSET = 2;


    public final TrackOutput output;

    /**
     * Absolute position of the current NAL unit's start; lastSamplePosition is where the sample
     * being assembled began.
     */
    public long samplePosition;
    public long sampleTimeUs;
    public int headerOffset;
    public boolean lookingForSliceHeader;
    public boolean sampleIsKeyframe;
    public boolean firstSliceFlag; // right after NAL unit header
    public boolean isAccessUnitStart;
    public boolean hasSampleStarted;
    public long timeUs;
    public boolean seenPictureStart;
    public long lastSamplePosition;
    public boolean isKeyframe;

    public SampleReader(TrackOutput output) {
      this.output = output;

    }

    /**
     * Called when the current NAL unit ends at position. If a parameter or AUD unit already opened
     * the access unit, a first slice only fixes the keyframe flag. Otherwise an access unit start
     * or first slice emits the previous sample, and only once the format exists. Its trailing
     * offset is (position - samplePosition) + offset, e.g. 1050 - 1000 + 150 = 200 bytes written
     * past it, and the next sample begins at samplePosition.
     */
    public void onNalStart(long position, int offset, boolean writingVpsSpsPps) {
      if (seenPictureStart && firstSliceFlag) {
        // This is the end of the previous access unit.
        sampleIsKeyframe = isKeyframe;
        seenPictureStart = false;
      } else if (isAccessUnitStart || firstSliceFlag) {
        // This is the first NAL in a new access unit so the previous access unit is complete.
        if (writingVpsSpsPps && hasSampleStarted) {
          outputSample((int) (position - samplePosition) + offset);
        }
        lastSamplePosition = samplePosition;
        sampleTimeUs = timeUs;
        sampleIsKeyframe = isKeyframe;
        hasSampleStarted = true;
      }
    }

    public void checkFirstSliceFlag(byte[] data, int offset, int limit) {
      if (lookingForSliceHeader) {
        int headerOffset = this.headerOffset;
        int flagIndex = offset + BYTES_REQUIRED_AFTER_OFFSET - headerOffset;
        if (flagIndex < limit) {
          // The first-slice flag is the top bit of that byte.
          firstSliceFlag = (data[flagIndex] & 0x80) != 0;
          lookingForSliceHeader = false;
        } else {
          this.headerOffset = headerOffset + (limit - offset);
        }
      }
    }

    /**
     * Every NAL type except VCL slices (below 32) and suffix SEI closes an open sample not yet
     * claimed by a picture start. Only types 32 to 35 and prefix SEI mark an access unit start,
     * and only the first of them since the last picture. E.g. type 19 sets isKeyframe and a
     * slice-header lookup, type 1 only the lookup, and type 33 neither.
     */
    public void startNalUnit(
        long position, int offset, int nalUnitType, long timeUs, boolean writingVpsSpsPps) {
      firstSliceFlag = false;
      isAccessUnitStart = false;
      this.timeUs = timeUs;

      headerOffset = 0;
      samplePosition = position;
      if (!isVclOrSuffixSei(nalUnitType)) {
        if (hasSampleStarted && !seenPictureStart) {
          if (writingVpsSpsPps) {
            // This is the end of the previous access unit.
            outputSample(offset);
          }
          hasSampleStarted = false;
        }
        if (isNonVclNal(nalUnitType)) {
          isAccessUnitStart = !seenPictureStart;
          seenPictureStart = true;
        }
      }
      isKeyframe = nalUnitType >= NAL_TYPE_BLA_START && nalUnitType <= NAL_TYPE_CRA;
      lookingForSliceHeader = isKeyframe || nalUnitType <= NAL_TYPE_RSV_VCL_MAX;
    }

    /**
     * Only flags are cleared; positions and times are overwritten by the next startNalUnit.
     */
    public void reset() {
      lookingForSliceHeader = false;
      firstSliceFlag = false;
      isAccessUnitStart = false;
      hasSampleStarted = false;
      seenPictureStart = false;
    }

    public static boolean isNonVclNal(int nalUnitType) {
      return 32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == NAL_TYPE_PREFIX_SEI;
    }

    public static boolean isVclOrSuffixSei(int nalUnitType) {
      return nalUnitType < 32 || nalUnitType == NAL_TYPE_SUFFIX_SEI;
    }

    /**
     * Samples with the no-time sentinel are dropped. Size is samplePosition - lastSamplePosition,
     * e.g. 1000 - 400 = 600, and flags is 1 for a keyframe, 0 otherwise.
     */
    public final void outputSample(int offset) {
      if (sampleTimeUs == -9223372036854775807L) {
        return;
      }

      int flags = sampleIsKeyframe ? 1 : 0;
      int size = (int) (samplePosition - lastSamplePosition);
      output.sampleMetadata(sampleTimeUs, flags, size, offset, null);
    }

  }
}
