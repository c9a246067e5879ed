/*
 * Immutable value holding an ItemSpec, two int ids and an immutable copy of string extras, with
 * equals and hashCode over all four. Two static helpers normalize a string and match it against
 * three names decoded from decodeTable. isSupported reports whether an item's mapping encoding is
 * one of the three. mapSchemeName maps each of the three to its own decoded name and throws for
 * anything else.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ChannelConfig {
    private static short[] decodeTable = {9825, 9755, 9759, 9757, 4022, 4020, 4036, 5330, 5327, 5338, 5336, 5291,
            5298, 5336, 5338, 5329, 5338, 5325, 5334, 5340, 2719, 2688, 2701, 2700, 2694, 2758, 2696, 2719, 2698, 3863,
            3843, 3858, 3871, 3865, 3929, 3863, 3861, 3909, 637, 617, 632, 629, 627, 563, 625, 620, 552, 637, 561, 624,
            637, 616, 625, 181, 207, 203, 201, 9426, 9424, 9376, 8694, 8683, 8702, 8700, 8591, 8598, 8700, 8702, 8693,
            8702, 8681, 8690, 8696, 1002, 1000, 920, 1024, 1053, 1032, 1034, 1145, 1120, 1034, 1032, 1027, 1032, 1055,
            1028, 1038, 5529, 5603, 5607, 5605};
    /**
     * Key names decoded once, when the class loads.
     */
    public static String TYPE_KEY = decode(73, 76,939);
    public static String VALUE_KEY = decode(76, 89,1101);
    public static String LABEL_KEY = decode(89, 93,5585);
    public final ImmutableMap<String, String> extras;
    public final int kindId;
    public final int levelId;
    public final ItemSpec spec;

    public ChannelConfig(ItemSpec spec, int kindId, int levelId, Map<String, String> extras) {
        this.kindId = kindId;
        this.levelId = levelId;
        this.spec = spec;
        // Copied so that later changes to the caller's map do not reach this value. A null key or
        // value in the map makes the copy throw.
        this.extras = ImmutableMap.copyOf(extras);
    }

    public static boolean isSupported(ItemConfig itemConfig) {
        boolean result;
        String str = StringNormalizer.normalize(itemConfig.mapping.encoding);
        str.hashCode();
        int i = -1;
        // Matches on the hash first and then confirms with equals, because different strings can
        // share a hash; i stays -1 when nothing matches.
        switch (str.hashCode()) {
            case -1922091719:
                if (str.equals(decode(60, 73,8635))) {
                    i = 0;
                    break;
                }
                break;
            case 64593:
                if (str.equals(decode(57, 60,9363))) {
                    i = 1;
                    break;
                }
                break;
            case 2194728:
                if (str.equals(decode(53, 57,253))) {
                    i = 2;
                    break;
                }
                break;
        }
        // Any of the three matched names counts as supported.
        switch (i) {
            case 0:
            case 1:
            case 2:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public static String mapSchemeName(String str) {
        String str2 = StringNormalizer.normalize(str);
        str2.hashCode();
        int i = -1;
        // Same hash-then-equals matching as isSupported, but against names decoded from other
        // slices of the table.
        switch (str2.hashCode()) {
            case -1922091719:
                if (str2.equals(decode(7, 20,5279))) {
                    i = 0;
                    break;
                }
                break;
            case 64593:
                if (str2.equals(decode(4, 7,4087))) {
                    i = 1;
                    break;
                }
                break;
            case 2194728:
                if (str2.equals(decode(0, 4,9769))) {
                    i = 2;
                    break;
                }
                break;
        }
        // Each match index returns its own decoded name.
        switch (i) {
            case 0:
                return decode(38, 53,540);
            case 1:
                return decode(29, 38,3958);
            case 2:
                return decode(20, 29,2793);
            default:
                // The message carries the input as passed in, before normalization.
                throw new IllegalArgumentException(str);
        }
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so a subclass instance is never equal.
        if (object == null || ChannelConfig.class != object.getClass()) {
            return false;
        }
        ChannelConfig channelConfig = (ChannelConfig) object;
        if (this.kindId == channelConfig.kindId && this.levelId == channelConfig.levelId && this.spec.equals(channelConfig.spec) && this.extras.equals(channelConfig.extras)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields with 31 as multiplier, starting from 217. For example, kindId 1,
        // levelId 2 and spec and extras hashes of 0 give 218 × 31 + 2 = 6760, then 6760 × 31 =
        // 209560, then 209560 × 31 = 6496360. Large values wrap around as int.
        return ((((((217 + this.kindId) * 31) + this.levelId) * 31) + this.spec.hashCode()) * 31) + this.extras.hashCode();
    }

    // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
    private static String decode(int start, int finish, int key) {
        // Produces one character per table entry in the range, so its length is finish minus
        // start.
        int i = 0;
        int m = finish - start;
        char[] p = new char[m];
        while (i < m) {
            p[i] = (char) (decodeTable[start + i] ^ key);
            i++;
        }
        return new String(p);
    }
}
