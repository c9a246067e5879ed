/*
 * Turns a single char into its capitalized String form under Locale.ROOT. It chooses between the
 * upper-case and title-case mappings depending on whether upper-casing expands the character.
 * Kotlin runtime null checks guard each intermediate string, and their messages are taken from the
 * table that decryptString reads.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CharCapitalizer {
   private static short[] encodedStrings = new short[]{3273, 3282, 3275, 3275, 3207, 3268, 3270, 3273, 3273, 3272, 3283, 3207, 3269, 3266, 3207, 3268, 3270, 3284, 3283, 3207, 3283, 3272, 3207, 3273, 3272, 3273, 3210, 3273, 3282, 3275, 3275, 3207, 3283, 3294, 3287, 3266, 3207, 3277, 3270, 3281, 3270, 3209, 3275, 3270, 3273, 3264, 3209, 3316, 3283, 3285, 3278, 3273, 3264, 8622, 8626, 8627, 8617, 8698, 8635, 8617, 8698, 8624, 8635, 8620, 8635, 8692, 8630, 8635, 8628, 8637, 8692, 8585, 8622, 8616, 8627, 8628, 8637, 8691, 8692, 8622, 8629, 8591, 8618, 8618, 8639, 8616, 8601, 8635, 8617, 8639, 8690, 8598, 8629, 8633, 8635, 8630, 8639, 8692, 8584, 8597, 8597, 8590, 8691, 3974, 3994, 3995, 3969, 4050, 3987, 3969, 4050, 3992, 3987, 3972, 3987, 4060, 3998, 3987, 3996, 3989, 4060, 4001, 3974, 3968, 3995, 3996, 3989, 4059, 4060, 3969, 3975, 3984, 3969, 3974, 3968, 3995, 3996, 3989, 4058, 3969, 3974, 3987, 3968, 3974, 4027, 3996, 3990, 3991, 3978, 4059, 5677, 5681, 5680, 5674, 5753, 5688, 5674, 5753, 5683, 5688, 5679, 5688, 5751, 5685, 5688, 5687, 5694, 5751, 5642, 5677, 5675, 5680, 5687, 5694, 5744, 5751, 5677, 5686, 5653, 5686, 5678, 5692, 5675, 5658, 5688, 5674, 5692, 5745, 5653, 5686, 5690, 5688, 5685, 5692, 5751, 5643, 5654, 5654, 5645, 5744};

   // Decodes a slice of the XOR-masked string table.
   private static String decryptString(int startPosition, int endPosition, int key) {
      char[] chars = new char[endPosition - startPosition];

      for(int i = 0; i < endPosition - startPosition; ++i) {
         chars[i] = (char)(encodedStrings[startPosition + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * Upper-cases the character; when that yields several characters, only the first stays upper case
    * (except for U+0149). Otherwise returns the title-case form of the character.
    */
   @NonNull
   public static final String capitalize(char symbol){
      String s = String.valueOf(symbol);
      // Each Intrinsics check throws if the string is null, and its message argument is a slice of
      // the table.
      Intrinsics.checkNotNull(s,decryptString(0,53,3239));
      Locale locale=Locale.ROOT;
      s=s.toUpperCase(locale);
      Intrinsics.checkNotNullExpressionValue(s,decryptString(53,103,8666));

      char s1 = '\u0149';
      // A multi-char upper case keeps only its first char in upper case. For example, 'ß'
      // upper-cases to "SS" in Locale.ROOT, so the result is 'S' + "s" = "Ss".
      if (s.length() > 1) {
         if (symbol != s1) {
            char c=s.charAt(0);
            Intrinsics.checkNotNull(s,decryptString(0,53,3239));
            s = s.substring(1);
            Intrinsics.checkNotNullExpressionValue(s,decryptString(103,150,4082));
            Intrinsics.checkNotNull(s,decryptString(0,53,3239));
            s=s.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(s,decryptString(150,200,5721));
            return c + s;
         }
         // For U+0149 the full upper-case expansion is returned unchanged.
         return s;
      }
      // When upper-casing gives a single char, that string is dropped and the title-case char is
      // used instead. The two differ for digraph letters: U+01C6 gives U+01C5 rather than U+01C4.
      return String.valueOf(Character.toTitleCase(symbol));
   }
}
