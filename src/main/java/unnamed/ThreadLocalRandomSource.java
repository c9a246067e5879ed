/*
 * Kotlin random source whose backing Random comes from a per-thread slot, so each thread draws
 * from its own generator.
 */
package unnamed;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;
import org.jetbrains.annotations.NotNull;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

  private static short[] encoded = {7198, 7194, 7175, 7195, 7204, 7171, 7192, 7173, 7190, 7184, 7186, 7257, 7184, 7186, 7171, 7263, 7262};
  /**
   * Same XOR routine: it reads entries offset to length-1 and XORs each with seedKey.
   */
  private static String decode(int offset, int length, int seedKey) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      short encodedCharacter = encoded[offset + i];
      short decodedCharacter = (short) (encodedCharacter ^ seedKey);
      chars[i] = (char) decodedCharacter;
    }
    return new String(chars);
  }
  @NotNull
  public final RandomThreadLocal localRandom = new RandomThreadLocal();

  @Override
  public @NotNull Random getImpl() {
    Object objnoWarn = this.localRandom.get();
    // Kotlin's null check on the slot value. initialValue always returns a new Random, so this
    // throws only if null was set into the slot.
    Intrinsics.checkNotNullExpressionValue(objnoWarn, decode(0, 17, 7287));
    return (Random)objnoWarn;

  }

}
