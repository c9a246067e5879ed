package cn.jiguang.broadcast;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.log.Logger2;

/**
 * Action 发送工具类
 * <p>
 */
public class ActionSender {

    private static short[] encodedTable = {1615, 1618, 1603, 1630, 1653, 1611, 1626, 1626, 4450, 4463, 4454, 4467, 9900, 9899, 9918, 9901, 9899, 9856, 9918, 9903, 9903, 5422, 5426, 5439, 3437, 3446, 3451, 2121, 2112, 2124, 2129, 2118, 2172, 2127, 2124, 2116, 2122, 2125, 1385, 1388, 1363, 1350, 1361, 1346, 1367, 1350, 1385, 1376, 1356, 1361, 1350, 1376, 1355, 1346, 1357, 1357, 1350, 1359, 1446, 1441, 1446, 1467, 1446, 1441, 1446, 1467, 9293, 9290, 9293, 9296, 6254, 6267, 6252, 6263, 6257, 6266, 6209, 6250, 6271, 6253, 6261, 4229, 4249, 4244, 1316, 1343, 1330, 6211, 6218, 6214, 6235, 6220, 6262, 6235, 6220, 6222, 6208, 6234, 6237, 6220, 6235};




    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int)encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 统一发送入口
     */
    public static Object dispatch(Context context, String action, Bundle extras) {
        // The dispatcher's result is returned only here. All the send helpers below discard it.
        return ActionDispatcher.dispatch(context, action, extras);
    }

    /**
     * 无参发送
     */
    public static void sendNoArgs(Context context) {
        // The null extras become an empty Bundle in the main process before any branch reads them.
        String action = decode(0, 8, 1578);
        ActionDispatcher.dispatch(context, action, null);
    }

    /**
     * 发送 int 参数
     */
    public static void sendInt(Context context, int value) {
        Bundle bundle = new Bundle();
        // The dispatcher finds values by exact key string. A key changed on one side only reads
        // back as a default, such as -1, 0 or null.
        String key = decode(8, 12, 4374);
        bundle.putInt(key, value);
        String action = decode(12, 21, 9951);
        ActionDispatcher.dispatch(context, action, bundle);
    }

    /**
     * 发送 long 与 String 参数
     */
    public static void sendLongString(Context ctx, long value, String text) {
        Bundle bundle = new Bundle();
        String longKey = decode(21, 24, 5467);
        bundle.putLong(longKey, value);
        String stringKey = decode(24, 27, 3359);
        bundle.putString(stringKey, text);
        String action = decode(27, 38, 2083);
        ActionDispatcher.dispatch(ctx, action, bundle);
    }

    /**
     * 发送 Bundle
     */
    public static void sendBundle(Context ctx, Bundle extras) {
        String tag = decode(38, 58, 1315);
        String message = decode(58, 66, 1487);
        Logger2.log(tag, message);
        String action = decode(66, 70, 9252);
        ActionDispatcher.dispatch(ctx, action, extras);
    }

    /**
     * 无参发送
     */
    public static void sendEmpty(Context context) {
        // Like sendNoArgs, this sends null extras.
        String action = decode(70, 81, 6174);
        ActionDispatcher.dispatch(context, action, null);
    }

    /**
     * 发送 long 与 String 参数
     */
    public static void sendLongStringAlt(Context ctx, long value, String text) {
        // This has the same shape as sendLongString but uses a different action string, so it
        // reaches a different branch.
        Bundle bundle = new Bundle();
        String longKey = decode(81, 84, 4336);
        bundle.putLong(longKey, value);
        String stringKey = decode(84, 87, 1366);
        bundle.putString(stringKey, text);
        String action = decode(87, 101, 6185);
        ActionDispatcher.dispatch(ctx, action, bundle);
    }
}
