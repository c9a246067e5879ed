/*
 * Stores and reads string values in a private SharedPreferences file. Each value is encrypted with
 * AesCipher, using the fixed CIPHER_KEY and CIPHER_IV, before it is written, and decrypted after
 * it is read. Both methods lazily open the same static prefs handle. Both build the storage key
 * from KEY_PREFIX, the caller's key, a one-character piece from the ENCODED table and the type
 * number, so a value is read back only with the same key and type pair. putString can also report
 * each stage of the write to ReportManager.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.cache2.ResourceCache;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.events.EV_TE;
import cn.jiguang.log.Logger2;
import cn.jiguang.report.ReportManager;

/**
 * 基于 SharedPreferences 的存储，值加密后保存。
 */
public class PrefsStore {

    private static short[] ENCODED = {
    };

    /**
     * Builds a string from ENCODED entries start up to end by XOR-ing each entry with key, one
     * char per entry; start and end must lie within the table, otherwise the array access throws.
     */
    private static String decode(int start, int end, int key) {
        char[] buf = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            char c = (char) (ENCODED[start+i] ^ key);
            buf[i] = c;
        }
        return new String(buf);
    }

    /** SharedPreferences 文件名 */
    public static final String PREFS_NAME = ByteCodec.decode(new byte[] {
    });

    /** SP 键前缀 */
    public static final String KEY_PREFIX = ByteCodec.decode(new byte[] {
    });

    /** 加密密钥 */
    public static final String CIPHER_KEY = ByteCodec.decode(new byte[] {
    });

    /** 加密向量 */
    public static final String CIPHER_IV = ByteCodec.decode(new byte[] {
    });

    public static final String EXTRA_VALUE = ByteCodec.decode(new byte[] {
    });

    /**
     * Opened on first use by whichever method runs first and reused afterwards, so the Context of
     * that first call decides which file is bound.
     */
    private static SharedPreferences prefs;

    public static String getString(Context context, int type, String key) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // A missing entry gives the empty string, which skips decryption below and is returned as
        // it is.
        String value = prefs.getString(KEY_PREFIX + key + decode(0, 1, 7177) + type, "");
        String logo0 = decode(1, 4, 8527) + value;
        String api = decode(4, 6, 3091);
        Logger2.debug(api, logo0);
        if (!"".equals(value)) {
            try {
                // new String uses the platform default charset, matching value.getBytes() in
                // putString; if decryption throws, the stored text is returned still encrypted
                // after a debug log.
                value = new String(AesCipher.decryptToBytes(value, CIPHER_KEY, CIPHER_IV));
            } catch (Exception e) {
                String logo2 = decode(6, 27, 5898);
                Logger2.debug(api, logo2);
            }
        }

        String logo3 = decode(27, 30, 1186) + value;
        Logger2.debug(api, logo3);
        return value;
    }

    public static void putString(Context context, int type, String key, String value, boolean autoReport) {
        String api = decode(30, 32, 4750);
        // Stays -1 when autoReport is false; otherwise the cached version for this type is fetched
        // once and reused for every report below.
        int cacheVer = -1;
        if (autoReport) {
            cacheVer = ResourceCache.getInstance().getCachedVersion(context, type);
            // Status 0 is reported before the write starts.
            ReportManager.getInstance().report(context, type, cacheVer, EV_TE.CODE_2004, 0, null);
        }

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Starts as the plain value, so if encryption throws, the unencrypted text is what gets
        // stored.
        String encrypted = value;
        try {
            String logo0 = decode(32, 35, 6670) + value;
            Logger2.debug(api, logo0);
            encrypted = AesCipher.encryptToBase64(value.getBytes(), CIPHER_KEY, CIPHER_IV);
            String logo1 = decode(35, 38, 3448) + encrypted;
            Logger2.debug(api, logo1);
        } catch (Throwable throwable) {
            String logo2 = decode(38, 62, 7954) + throwable.getMessage();
            Logger2.warn(api, logo2);

            if (autoReport) {
                // Status 2 carries the failure message, and the write still goes ahead afterwards.
                ReportManager.getInstance().report(context, type, cacheVer, EV_TE.CODE_2004, 2, throwable.getMessage());
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PREFIX + key + decode(62, 63, 6148) + type, encrypted);
        // commit writes synchronously, so the value is on disk before the success reports below
        // are sent.
        editor.commit();

        if (autoReport) {
            // Status 1 for both CODE_2004 and CODE_2000 is sent even when encryption failed and
            // the plain value was stored.
            ReportManager.getInstance().report(context, type, cacheVer, EV_TE.CODE_2004, 1, null);
            ReportManager.getInstance().report(context, type, cacheVer, EV_TE.CODE_2000, 1, null);
        }
    }

}
