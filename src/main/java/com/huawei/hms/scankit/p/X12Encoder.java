/*
 * Encodes characters in X12 mode, turning each accepted character into one value and handing every
 * full group of three values to C40Encoder.flushTriplet. After each flush, LookAheadTest decides
 * whether to stay in this mode. finishEncoding then steps the cursor back over values that never
 * made a full triplet and writes a marker codeword unless the remaining input and capacity allow
 * otherwise.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.analytics.ByteInputCursor;
import com.huawei.hms.scankit.analytics.C40Encoder;
import com.huawei.hms.scankit.analytics.LookAheadTest;

final class X12Encoder extends C40Encoder {
  public X12Encoder() {}

  @Override
  public int getCodewordCount() {
    return 3;
  }

  @Override
  public int encodeChar(char c, StringBuilder buffer) {
    // Mapping: CR to 0, '*' to 1, '>' to 2, space to 3, '0' to '9' to 4 to 13, and 'A' to 'Z' to
    // 14 to 39. For example '7' gives 55 - 48 + 4 = 11 and 'C' gives 67 - 65 + 14 = 16, and any
    // other character throws.
    if (c != '\r') {
      if (c != ' ') {
        if (c != '*') {
          if (c != '>') {
            if (c >= '0' && c <= '9') {
              buffer.append((char)(c - 48 + 4));
            } else if (c >= 'A' && c <= 'Z') {
              buffer.append((char)(c - 65 + 14));
            } else {
              throw new IllegalArgumentException("Illegal character: " + c);
            } 
          } else {
            buffer.append('\002');
          } 
        } else {
          buffer.append('\001');
        } 
      } else {
        buffer.append('\003');
      }  
    } else {
      buffer.append('\000');
    } 
    return 1;
  }

  @Override
  public void encode(ByteInputCursor context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasRemaining()) {
      char c = context.currentChar();
      context.position++;
      encodeChar(c, buffer);
      // A flush happens only when the buffer length is a multiple of three.
      if (buffer.length() % 3 != 0)
        continue; 
      C40Encoder.flushTriplet(context, buffer);
      // After each flush, if LookAheadTest.lookAhead picks a different mode, mode 0 is set and the loop ends.
      if (LookAheadTest.lookAhead(context.getInput(), context.position, getCodewordCount()) == getCodewordCount())
        continue; 
      context.setMark(0);
      break;
    } 
    finishEncoding(context, buffer);
  }

  @Override
  public void finishEncoding(ByteInputCursor context, StringBuilder buffer) {
    context.ensureSegmentForOutput();
    // Codewords still free: the segment's total minus what has already been written.
    int available = context.getCachedResult().getTotalCodewords() - context.outputLength();
    int count = buffer.length();
    // Leftover values are not written; the cursor moves back by their count so it points at the
    // characters they came from.
    context.position -= count;
    // Skips the marker only when remaining input and free codewords are equal and neither exceeds
    // 1. For example, 1 and 1 writes nothing, while 2 remaining writes 254.
    if (context.remaining() > 1 || available > 1 || context.remaining() != available)
      context.appendChar('\u00fe'); 
    // A negative mark is reset to 0 on the way out.
    if (context.getMark() < 0)
      context.setMark(0); 
  }
}
