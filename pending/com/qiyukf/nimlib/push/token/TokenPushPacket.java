/*
 * Outbound packet, command 2 with sub-command 2, that sends a caller-supplied SparseStringMap
 * after adding up to two token strings to it. Each token is column 0 of the first row of a
 * ContentResolver query built from the app's own package name. encode asks for the first token
 * only when NimClient.isValidSessionType accepts the int at key 0x73, and always asks for the
 * second. A token is stored only when non-empty, under key 0x3e8 or 0x74, so the map is changed in
 * place before it is written. setPushPacket must be called before encode.
 */
package com.qiyukf.nimlib.push.token;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.log.PacketLog;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import unnamed.MaybeNull;

public final class TokenPushPacket extends OutboundPacket {
    /**
     * Supplied through setPushPacket and written with any tokens added; encode dereferences it, so
     * a null value throws NullPointerException.
     */
    private SparseStringMap pushPacket;
    /**
     * Read only through decodeString; each log tag, message and URI piece is a fixed slice with
     * its own key.
     */
    private static short[] ENCODED = {3332, 3334, 3351, 3367, 3354, 3341, 3330, 3342, 3338, 3328, 3375, 3340, 3332, 3338,
            3341, 3383, 3340, 3336, 3334, 3341, 3395, 3330, 3328, 3328, 3340, 3350, 3341, 3351, 3395, 5765, 5798, 5806,
            5792, 5799, 5787, 5804, 5816, 5820, 5804, 5818, 5821, 9637, 9722, 9698, 9714, 9726, 9696, 9709, 9637, 9698,
            9723, 9704, 9637, 9723, 9721, 9700, 9725, 9698, 9711, 9710, 9721, 9637, 9723, 9721, 9710, 9709, 9710, 9721,
            9710, 9701, 9704, 9710, 4898, 4910, 4911, 4917, 4900, 4911, 4917, 4987, 4974, 4974, 4964, 4914, 4974, 4914,
            4917, 4915, 4904, 4911, 4902, 4974, 4964, 4914, 4974, 4964, 4914, 6709, 6692, 6711, 6692, 6696, 6710, 1753,
            1751, 1739, 1741, 1749, 1751, 1734, 1741, 1750, 1739, 1756, 1747, 1759, 1755, 1745, 1741, 1758, 1757, 1749,
            1755, 1756, 1741, 1734, 1757, 1753, 1751, 1756, 4301, 4303, 4318, 4334, 4307, 4292, 4299, 4295, 4291, 4297,
            4326, 4293, 4301, 4291, 4292, 4350, 4293, 4289, 4303, 4292, 4234, 4301, 4303, 4318, 4234, 4294, 4303, 4292,
            4301, 4318, 4290, 4234, 4239, 4313, 3445, 3447, 3430, 3414, 3435, 3452, 3443, 3455, 3451, 3441, 3422, 3453,
            3445, 3451, 3452, 3398, 3453, 3449, 3447, 3452, 3378, 3428, 3443, 3454, 3431, 3447, 3378, 3452, 3431, 3454,
            3454, 778, 776, 793, 809, 788, 771, 780, 768, 772, 782, 801, 770, 778, 772, 771, 808, 789, 793, 845, 780,
            782, 782, 770, 792, 771, 793, 845, 5750, 5717, 5725, 5715, 5716, 5736, 5727, 5707, 5711, 5727, 5705, 5710,
            7818, 7893, 7885, 7901, 7889, 7887, 7874, 7818, 7885, 7892, 7879, 7818, 7892, 7894, 7883, 7890, 7885, 7872,
            7873, 7894, 7818, 7892, 7894, 7873, 7874, 7873, 7894, 7873, 7882, 7879, 7873, 3018, 3014, 3015, 3037, 3020,
            3015, 3037, 2963, 2950, 2950, 2956, 3034, 2950, 3034, 3037, 3035, 3008, 3015, 3022, 2950, 2956, 3034, 2950,
            2956, 3034, 5577, 5592, 5579, 5592, 5588, 5578, 1214, 1200, 1196, 1194, 1202, 1200, 1185, 1194, 1201, 1196,
            1211, 1204, 1208, 1212, 1206, 1194, 1209, 1210, 1202, 1212, 1211, 1194, 1200, 1197, 1185, 1049, 1051, 1034,
            1082, 1031, 1040, 1055, 1043, 1047, 1053, 1074, 1041, 1049, 1047, 1040, 1083, 1030, 1034, 1118, 1049, 1051,
            1034, 1118, 1042, 1051, 1040, 1049, 1034, 1046, 1118, 1115, 1037, 4326, 4324, 4341, 4293, 4344, 4335, 4320,
            4332, 4328, 4322, 4301, 4334, 4326, 4328, 4335, 4292, 4345, 4341, 4257, 4343, 4320, 4333, 4340, 4324, 4257,
            4335, 4340, 4333, 4333, 379, 344, 336, 350, 345, 357, 338, 326, 322, 338, 324, 323, 3925, 3927, 3910, 3958,
            3915, 3932, 3923, 3935, 3931, 3921, 3966, 3933, 3925, 3931, 3932, 3942, 3933, 3929, 3927, 3932, 3858, 3905,
            3927, 3910, 3858, 3934, 3927, 3932, 3925, 3910, 3930, 3858, 2224, 2226, 2211, 2195, 2222, 2233, 2230, 2234,
            2238, 2228, 2203, 2232, 2224, 2238, 2233, 2194, 2223, 2211, 2295, 2212, 2226, 2211, 2295, 2235, 2226, 2233,
            2224, 2211, 2239, 2295, 3341, 3374, 3366, 3368, 3375, 3347, 3364, 3376, 3380, 3364, 3378, 3381, 3425, 3360,
            3380, 3381, 3369, 3349, 3384, 3377, 3364, 3425, 3452, 3425};

    // Rebuilds one string from a slice of the encoded table, XOR-ing each element with the key.
    private static String decodeString(int from, int to, int key) {
        char[] cArr = new char[to - from];
        for (int i4 = 0; i4 < to - from; i4++) {
            cArr[i4] = (char) (ENCODED[from + i4] ^ key);
        }
        return new String(cArr);
    }

    @MaybeNull
    private static String queryProviderToken(String str) {
        String prefix = decodeString(0, 29, 0xd63);
        LogFacade.info(decodeString(0x1d, 0x29, 0x16c9), prefix.concat(String.valueOf(str)));
        try {
            Context appContext = NimClient.getAppContext();
            if (appContext == null) {
                // This returns before the final log line, so a missing context leaves no closing
                // log entry.
                return null;
            }
            // String.format fills a decoded template with the package name plus a decoded suffix
            // and two more decoded pieces.
            Cursor query = appContext.getContentResolver().query(Uri.parse(String.format(decodeString(0x48, 0x61, 0x1341), appContext.getPackageName() + decodeString(0x29, 0x48, 0x258b), decodeString(0x61, 0x67, 0x1a65), decodeString(0x67, 0x82, 0x692))), null, null, null, null);
            if (query != null && query.moveToFirst()) {
                String string = query.getString(0);
                query.close();
                // Only the token's length is logged, with 0 for a null value.
                LogFacade.info(decodeString(0x1d, 0x29, 0x16c9), String.format(decodeString(0x82, 0xa4, 0x10aa), Integer.valueOf(string == null ? 0 : string.length())));
                return string;
            }
            if (query != null) {
                query.close();
            }
        } catch (Throwable th) {
            // Any Throwable is printed, and execution falls through to the final log line and a
            // null result.
            th.printStackTrace();
        }
        LogFacade.info(decodeString(0x1d, 0x29, 0x16c9), decodeString(0xa4, 0xc3, 0xd12));
        return null;
    }


    @MaybeNull
    private static String queryFallbackToken(String str) {
        String prefix = decodeString(0xc3, 0xde, 0x36d);
        String concat2 = prefix.concat(String.valueOf(str));
        String tag = decodeString(0xde, 0xea, 0x163a);
        LogFacade.info(tag, concat2);
        try {
            Context appContext = NimClient.getAppContext();
            if (appContext == null) {
                return null;
            }
            Cursor query = appContext.getContentResolver().query(Uri.parse(String.format(decodeString(0x109, 0x122, 0xba9), appContext.getPackageName() + decodeString(0xea, 0x109, 0x1ea4), decodeString(0x122, 0x128, 0x1599), decodeString(0x128, 0x141, 0x4f5))), null, null, null, null);
            if (query != null && query.moveToFirst()) {
                String string = query.getString(0);
                query.close();
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(string == null ? 0 : string.length());
                LogFacade.info(tag, String.format(decodeString(0x141, 0x161, 0x47e), objArr));
                return string;
            }
            if (query != null) {
                query.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        LogFacade.info(tag, decodeString(0x161, 0x17e, 0x1081));
        return null;
    }

    public final void setPushPacket(SparseStringMap sparseStringMap) {
        this.pushPacket = sparseStringMap;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        // Key 0x73 is read as an int for the session check and later as a string for the packet
        // log; the string at key 0x13 is passed to both token queries.
        int i = this.pushPacket.getInt(0x73);
        String string = this.pushPacket.getString(0x13);
        if (NimClient.isValidSessionType(i)) {
            String queryProviderToken = queryProviderToken(string);
            // An empty or null token leaves key 0x3e8 untouched, so any value already there is
            // kept.
            if (!TextUtils.isEmpty(queryProviderToken)) {
                this.pushPacket.putString(0x3e8, queryProviderToken);
                LogFacade.info(decodeString(0x17e, 0x18a, 0x137), new StringBuilder(decodeString(0x18a, 0x1aa, 0xf32)).append(queryProviderToken.length()).toString());
            }
        }
        // Runs whatever the session check returned; a non-empty result overwrites key 0x74.
        String queryFallbackToken = queryFallbackToken(string);
        if (!TextUtils.isEmpty(queryFallbackToken)) {
            LogFacade.info(decodeString(0x17e, 0x18a, 0x137), new StringBuilder(decodeString(0x1aa, 0x1c8, 0x8d7)).append(queryFallbackToken.length()).toString());
            this.pushPacket.putString(0x74, queryFallbackToken);
        }
        PacketLog.logPacket(0x2, 0x2, new StringBuilder(decodeString(0x1c8, 0x1e0, 0xd41)).append(this.pushPacket.getString(0x73)).toString());
        // The map is written after the token keys are added, so the output includes them; a second
        // encode call queries again and overwrites the same keys.
        packetWriter.writeMarshallable(this.pushPacket);
        return packetWriter;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final byte getCommandId() {
        return 2;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final byte getSubCommand() {
        return 2;
    }
}
