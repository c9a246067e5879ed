/*
 * Reads one line at a time from an InputStream in a given Charset, pulling single bytes and
 * decoding them through static 32-byte and 32-char buffers. The CharsetDecoder is rebuilt only
 * when the charset changes. readLine drives the loop: decodeChars spills full char buffers into a
 * shared StringBuilder, compactByteBuffer keeps the bytes of an unfinished character, and
 * decodeRange finishes the input at end of stream. All buffers and the decoder are static, so
 * their state carries over between calls, and readLine holds the receiver's lock for the whole
 * read.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nConsole.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Console.kt\nkotlin/io/LineReader\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,299:1\n1#2:300\n*E\n")
public final class LineReader {
   @NonNull
   public static final LineReader INSTANCE = new LineReader();
   public static final int BUFFER_SIZE = 32;
   // true when the decoder turns a single '\n' byte into a single '\n' char
   public static boolean newlineIsSingleByte;
   public static CharsetDecoder decoder;
   @NonNull
   public static final byte[] bytes = new byte[32];
   @NonNull
   public static final char[] chars = new char[32];
   @NonNull
   public static final ByteBuffer byteBuffer;
   @NonNull
   public static final CharBuffer charBuffer;
   /**
    * Collects the chars of a line longer than one char buffer; it is empty between readLine calls.
    */
   @NonNull
   public static final StringBuilder builder;
   private static short[] encodedChars = new short[]{(short)1357, (short)1352, (short)1371, (short)1354, (short)1298, (short)1368, (short)1347, (short)1358, (short)1375, (short)1353, (short)1299, (short)5079, (short)5074, (short)5057, (short)5072, (short)5000, (short)5059, (short)5064, (short)5057, (short)5074, (short)5075, (short)5001, (short)736, (short)737, (short)743, (short)747, (short)736, (short)737, (short)758, (short)5241, (short)5240, (short)5246, (short)5234, (short)5241, (short)5240, (short)5231, (short)5171, (short)5241, (short)5240, (short)5246, (short)5234, (short)5241, (short)5240, (short)5173, (short)5247, (short)5220, (short)5225, (short)5240, (short)5215, (short)5224, (short)5243, (short)5169, (short)5181, (short)5246, (short)5237, (short)5244, (short)5231, (short)5215, (short)5224, (short)5243, (short)5169, (short)5181, (short)5240, (short)5235, (short)5241, (short)5202, (short)5243, (short)5204, (short)5235, (short)5229, (short)5224, (short)5225, (short)5172, (short)1254, (short)1255, (short)1249, (short)1261, (short)1254, (short)1255, (short)1264, (short)231, (short)224, (short)254, (short)251, (short)250, (short)221, (short)250, (short)252, (short)235, (short)239, (short)227, (short)7173, (short)7182, (short)7175, (short)7188, (short)7189, (short)7171, (short)7186, (short)7910, (short)7911, (short)7905, (short)7917, (short)7910, (short)7911, (short)7920, (short)895, (short)878, (short)802, (short)888, (short)867, (short)863, (short)888, (short)894, (short)869, (short)866, (short)875, (short)804, (short)805, (short)4832, (short)4833, (short)4839, (short)4843, (short)4832, (short)4833, (short)4854, (short)1391, (short)1380, (short)1389, (short)1406, (short)1407, (short)1385, (short)1400, (short)1314, (short)1378, (short)1385, (short)1403, (short)1352, (short)1385, (short)1391, (short)1379, (short)1384, (short)1385, (short)1406, (short)1316, (short)1317, (short)9882, (short)9883, (short)9885, (short)9873, (short)9882, (short)9883, (short)9868};

   static {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      Intrinsics.checkNotNullExpressionValue(buffer, decodeString(0, 11, 1338));
      byteBuffer = buffer;
      CharBuffer charBuf = CharBuffer.wrap(chars);
      Intrinsics.checkNotNullExpressionValue(charBuf, decodeString(11, 22, 5024));
      charBuffer = charBuf;
      builder = new StringBuilder();
   }

   /**
    * Each char is the matching encodedChars entry XOR-ed with key, for indexes start to end-1; the
    * results are used only as messages for the Kotlin null checks.
    */
   private static String decodeString(int start, int end, int key) {
      char[] decoded = new char[end - start];
      for (int i = 0; i < (end - start); i++) {
         decoded[i] = (char) (encodedChars[i + start] ^ key);
      }
      return new String(decoded);
   }

   /**
    * compact moves the bytes the decoder did not consume to the front, so the returned count is
    * both how many bytes are pending and the index where the next byte goes.
    */
   public final int compactByteBuffer() {
      byteBuffer.compact();
      int position = byteBuffer.position();
      byteBuffer.position(0);
      return position;
   }

   public final int decodeChars(boolean endOfInput) throws CharacterCodingException {
      int charPos;
      while(true) {
         CharsetDecoder currentDecoder = decoder;
         if (currentDecoder == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decodeString(22, 29, 644));
            currentDecoder = null;
         }

         CoderResult result = currentDecoder.decode(byteBuffer, charBuffer, endOfInput);
         Intrinsics.checkNotNullExpressionValue(result, decodeString(29, 73, 5149));
         if (result.isError()) {
            // The shared state is reset before the CharacterCodingException is thrown, so the next
            // readLine starts from an empty byte buffer and builder.
            this.resetDecoder();
            result.throwException();
         }

         charPos = charBuffer.position();
         if (!result.isOverflow()) {
            break;
         }

         // the buffer is full: move all but the last char to the builder and keep the last one
         builder.append(chars, 0, charPos - 1);
         charBuffer.position(0);
         charBuffer.limit(32);
         charBuffer.put(chars[charPos - 1]);
      }

      return charPos;
   }

   /**
    * Called only at end of input: it decodes the pending bytes with endOfInput true, then resets
    * the decoder and rewinds the byte buffer for the next line.
    */
   public final int decodeRange(int bytePos, int charPos) throws CharacterCodingException {
      byteBuffer.limit(bytePos);
      charBuffer.position(charPos);
      int decoded = this.decodeChars(true);
      CharsetDecoder currentDecoder = decoder;
      if (currentDecoder == null) {
         Intrinsics.throwUninitializedPropertyAccessException(decodeString(73, 80, 1154));
         currentDecoder = null;
      }

      currentDecoder.reset();
      byteBuffer.position(0);
      return decoded;
   }

   @Nullable
   public final String readLine(@NonNull InputStream input, @NonNull Charset charset) throws IOException {
      // Returns null only when the stream ends before any byte of a new line; otherwise it returns
      // the line without its terminator.
      synchronized (this) {
         Intrinsics.checkNotNullParameter(input, decodeString(80, 91, 142));
         Intrinsics.checkNotNullParameter(charset, decodeString(91, 98, 7270));
         CharsetDecoder currentDecoder = decoder;
         // The decoder is replaced when the requested charset differs from the last one, which
         // also reruns the newline probe.
         if (currentDecoder != null) {
            if (currentDecoder == null) {
               Intrinsics.throwUninitializedPropertyAccessException(decodeString(98, 105, 7810));
               currentDecoder = null;
            }
            if (!Intrinsics.areEqual(currentDecoder.charset(), charset)) {
               this.initDecoder(charset);
            }
         } else {
            this.initDecoder(charset);
         }

         int bytePos = 0;
         int charPos = 0;
         while (true) {
            int read = input.read();
            if (read == -1) {
               if (builder.length() == 0 && bytePos == 0 && charPos == 0) {
                  return null;
               }
               charPos = this.decodeRange(bytePos, charPos);
               break;
            }

            int nextPos = bytePos + 1;
            bytes[bytePos] = (byte) read;
            // bytes are decoded at a line end, on a full buffer, or always when a newline is not a single byte
            if (read != 10 && nextPos != 32 && newlineIsSingleByte) {
               bytePos = nextPos;
               continue;
            }

            // The limit covers exactly the bytes read so far, and the char position continues
            // after chars kept from earlier rounds.
            byteBuffer.limit(nextPos);
            charBuffer.position(charPos);
            charPos = this.decodeChars(false);
            // Only the last char needs checking, because a decode is triggered by the newline byte
            // itself or, for multi-byte newlines, after every byte.
            if (charPos > 0 && chars[charPos - 1] == '\n') {
               byteBuffer.position(0);
               break;
            }

            // If byte 32 starts a two-byte UTF-8 character, the decoder leaves it unconsumed,
            // compaction moves it to bytes[0] and reading resumes at bytePos 1.
            bytePos = this.compactByteBuffer();
         }

         // drop a trailing "\n" or "\r\n"
         if (charPos > 0) {
            // The pre-decrement drops the '\n', and short-circuiting skips the '\r' check when
            // '\n' was the only char; "ab\r\n" with charPos 4 ends at charPos 2.
            if (chars[charPos - 1] == '\n' && --charPos > 0 && chars[charPos - 1] == '\r') {
               charPos--;
            }
         }

         if (builder.length() == 0) {
            return new String(chars, 0, charPos);
         }

         builder.append(chars, 0, charPos);
         String line = builder.toString();
         Intrinsics.checkNotNullExpressionValue(line, decodeString(105, 118, 780));
         // A builder grown past 32 chars is cut back and trimmed, so one long line does not leave
         // a large backing array in the static builder.
         if (builder.length() > 32) {
            this.trimBuilder();
         }

         builder.setLength(0);
         return line;
      }
   }

   public final void resetDecoder() {
      CharsetDecoder currentDecoder = decoder;
      if (currentDecoder == null) {
         Intrinsics.throwUninitializedPropertyAccessException(decodeString(118, 125, 4740));
         currentDecoder = null;
      }

      currentDecoder.reset();
      byteBuffer.position(0);
      builder.setLength(0);
   }

   public final void trimBuilder() {
      builder.setLength(32);
      builder.trimToSize();
   }

   /**
    * Probes the new charset by decoding a single newline byte (10): UTF-8 yields one '\n' and sets
    * newlineIsSingleByte, while an encoding such as UTF-16 yields no char and forces a decode
    * after every byte.
    */
   public final void initDecoder(Charset charset) {
      CharsetDecoder newDecoder = charset.newDecoder();
      Intrinsics.checkNotNullExpressionValue(newDecoder, decodeString(125, 145, 1292));
      decoder = newDecoder;
      byteBuffer.clear();
      charBuffer.clear();
      // decode a lone '\n' byte to learn how the charset maps it
      byteBuffer.put((byte)10);
      byteBuffer.flip();
      CharsetDecoder currentDecoder = decoder;
      if (currentDecoder == null) {
         Intrinsics.throwUninitializedPropertyAccessException(decodeString(145, 152, 9982));
         currentDecoder = null;
      }

      currentDecoder.decode(byteBuffer, charBuffer, false);
      newlineIsSingleByte = charBuffer.position() == 1 && charBuffer.get(0) == '\n';
      this.resetDecoder();
   }
}
