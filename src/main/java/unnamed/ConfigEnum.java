/*
 * Hand-built enumeration of nineteen code and label pairs, VARIANT_0 through VARIANT_18, with
 * codes 0 to 18 and labels decoded from an XOR-encoded table at class initialization. Every
 * constructor call appends the new instance to the static VALUES registry. fromCode scans that
 * registry in order to map a code back to its instance. Unknown codes map to VARIANT_0 instead of
 * failing.
 */
package unnamed;

public class ConfigEnum
{
   /**
    * Label characters for all variants, packed end to end; each variant's start index, end index
    * and key select and unmask its slice.
    */
   private static short[] ENCODED = {
      5373, 5340, 5341, 5334, 6030, 6066, 6065, 6068, 6073, 10436, 10481, 10466, 10490, 10403, 10422, 10419, 10406, 370, 327, 340, 332, 277, 258, 256, 272, 6836, 6785, 6802, 6794, 6867, 6849, 6854, 6870, 3423, 3438, 3451, 3451, 3434,
      3453, 3425, 3375, 3390, 1592, 1545, 1564, 1564, 1549, 1562, 1542, 1608, 1626, 7497, 7544, 7533, 7533, 7548, 7531, 7543, 7481, 7466, 6608, 6625, 6644, 6644, 6629, 6642, 6638, 6560, 6580, 4461, 4444, 4425, 4425, 4440,
      4431, 4435, 4381, 4360, 12134, 12119, 12098, 12098, 12115, 12100, 12120, 12054, 12032, 7923, 7874, 7895, 7895, 7878, 7889, 7885, 7811, 7828, 4461, 4444, 4425, 4425, 4440, 4431, 4435, 4381, 4357, 7876, 7925, 7904, 7904,
      7921, 7910, 7930, 7860, 7853, 7584, 7569, 7556, 7556, 7573, 7554, 7582, 7632, 7617, 7616, 1488, 1505, 1524, 1524, 1509, 1522, 1518, 1440, 1457, 1457, 4957, 4972, 4985, 4985, 4968, 4991, 4963, 4909, 4924, 4927, 7818,
      7867, 7854, 7854, 7871, 7848, 7860, 7930, 7915, 7913, 1476, 1525, 1504, 1504, 1521, 1510, 1530, 1460, 1445, 1440
   };
   /**
    * Must be declared above the variants: static initializers run in textual order, so each
    * variant's constructor finds an array to grow rather than null.
    */
   public static ConfigEnum[] VALUES = new ConfigEnum[0];
   /**
    * Code 0 doubles as the fallback that fromCode returns for unmatched codes.
    */
   public static final ConfigEnum VARIANT_0 = new ConfigEnum (0,decodeString(0,4,5299));
   public static final ConfigEnum VARIANT_1 = new ConfigEnum (1,decodeString(4,9,6109));
   public static final ConfigEnum VARIANT_2 = new ConfigEnum (2,decodeString(9,17,10371));
   public static final ConfigEnum VARIANT_3 = new ConfigEnum (3,decodeString(17,25,309));
   public static final ConfigEnum VARIANT_4 = new ConfigEnum (4,decodeString(25,33,6899));
   public static final ConfigEnum VARIANT_5 = new ConfigEnum (5,decodeString(33,42,3343));
   public static final ConfigEnum VARIANT_6 = new ConfigEnum (6,decodeString(42,51,1640));
   public static final ConfigEnum VARIANT_7 = new ConfigEnum (7,decodeString(51,60,7449));
   public static final ConfigEnum VARIANT_8 = new ConfigEnum (8,decodeString(60,69,6528));
   public static final ConfigEnum VARIANT_9 = new ConfigEnum (9,decodeString(69,78,4413));
   public static final ConfigEnum VARIANT_10 = new ConfigEnum (10,decodeString(78,87,12086));
   public static final ConfigEnum VARIANT_11 = new ConfigEnum (11,decodeString(87,96,7843));
   public static final ConfigEnum VARIANT_12 = new ConfigEnum (12,decodeString(96,105,4413));
   public static final ConfigEnum VARIANT_13 = new ConfigEnum (13,decodeString(105,114,7828));
   public static final ConfigEnum VARIANT_14 = new ConfigEnum (14,decodeString(114,124,7664));
   public static final ConfigEnum VARIANT_15 = new ConfigEnum (15,decodeString(124,134,1408));
   public static final ConfigEnum VARIANT_16 = new ConfigEnum (16,decodeString(134,144,4877));
   public static final ConfigEnum VARIANT_17 = new ConfigEnum (17,decodeString(144,154,7898));
   public static final ConfigEnum VARIANT_18 = new ConfigEnum (18,decodeString(154,164,1428));

 /**
  * XORs each entry in the range [p1, p2) with p3, truncates to 16 bits and emits one character per
  * entry.
  */
 private static java.lang.String decodeString(int p1,int p2,int p3)
{
        char[] decoded = new char[p2 - p1];
        int j = 0;
        for (int i = p1; i < p2; i = (short) (i + 1))
        {
            int k = ENCODED[i];
            k = (short) (k ^ p3);
            decoded[j] = (char)k;
            j = (short) (j+1);
        }
        
        return new java.lang.String(decoded);
    }

   /**
    * code and label are public and non-final, so reassigning code on an instance changes which
    * lookups in fromCode match it.
    */
   public int code;
   public String label;
   
   public ConfigEnum (int code,String label)
   {
      this.code = code;
      this.label = label;
      // Grows VALUES by copying into an array one longer and putting this instance last; the field
      // is replaced, so a reference to the old array keeps its old length. Instances built from
      // outside this class are registered as well.
      ConfigEnum[] temp = VALUES;
      VALUES = new ConfigEnum[temp.length + 1];
      System.arraycopy(temp,0,VALUES,0,temp.length);
      VALUES[temp.length] = this;
   }
   
    /**
     * Returns the first registered instance with a matching code, so with duplicate codes the
     * earlier one wins; for example fromCode(7) returns VARIANT_7, while fromCode(99) falls
     * through to VARIANT_0.
     */
    public static ConfigEnum fromCode ( int code)
   {
      for (int i = 0;i < VALUES.length;i++ )
      {
         if (VALUES[i].getCode() == code)
         {
            return VALUES[i];
         }
         
      }
      
      return VARIANT_0;
   }
   
   public String getLabel ()
   {
      return label;
   }
   
   public  int getCode ()
   {
      return code;
   }
}
