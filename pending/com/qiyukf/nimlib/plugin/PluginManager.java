/*
 * Discovers plugin classes from a fixed list of encoded class names through the app's class
 * loader, creates those that extend PluginBase, and merges their response receivers and message
 * type maps for callers. getPluginReceivers and getMessageTypeMap only iterate the plugins list
 * that loadPlugins fills, so they return empty maps until loadPlugins has run. The manager is an
 * eagerly created singleton whose only state is that list.
 */
package com.qiyukf.nimlib.plugin;

import android.content.Context;

import com.qiyukf.nimlib.dispatch2.RequestContext;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.protocol.dispatch.ResponseReceiver;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.util.JsonUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PluginManager
{
    /**
     * XOR-encoded table; eleven ranges decode to the class names handed to loadClass, and the rest
     * to a log tag and message pieces.
     */
    private static short[] ENCODED_CHARS = {1293, 1281, 1283, 1344, 1311, 1287, 1303, 1307, 1285, 1288, 1344, 1280, 1287, 1283,
            1282, 1287, 1292, 1344, 1293, 1286, 1295, 1306, 1308, 1281, 1281, 1283, 1344, 1310, 1282, 1307, 1289, 1287,
            1280, 1344, 1342, 1282, 1307, 1289, 1287, 1280, 5134, 5122, 5120, 5187, 5148, 5124, 5140, 5144, 5126, 5131,
            5187, 5123, 5124, 5120, 5121, 5124, 5135, 5187, 5132, 5147, 5134, 5125, 5132, 5145, 5187, 5149, 5121, 5144,
            5130, 5124, 5123, 5187, 5181, 5121, 5144, 5130, 5124, 5123, 9809, 9821, 9823, 9756, 9795, 9819, 9803, 9799,
            9817, 9812, 9756, 9820, 9819, 9823, 9822, 9819, 9808, 9756, 9792, 9798, 9793, 9756, 9794, 9822, 9799, 9813,
            9819, 9820, 9756, 9826, 9822, 9799, 9813, 9819, 9820, 2831, 2819, 2817, 2882, 2845, 2821, 2837, 2841, 2823,
            2826, 2882, 2818, 2821, 2817, 2816, 2821, 2830, 2882, 2826, 2840, 2847, 2882, 2844, 2816, 2841, 2827, 2821,
            2818, 2882, 2876, 2816, 2841, 2827, 2821, 2818, 8843, 8839, 8837, 8902, 8857, 8833, 8849, 8861, 8835, 8846,
            8902, 8838, 8833, 8837, 8836, 8833, 8842, 8902, 8836, 8861, 8843, 8845, 8838, 8845, 8902, 8856, 8836, 8861,
            8847, 8833, 8838, 8902, 8888, 8836, 8861, 8847, 8833, 8838, 140, 128, 130, 193, 158, 134, 150, 154, 132,
            137, 193, 129, 134, 130, 131, 134, 141, 193, 156, 137, 193, 159, 131, 154, 136, 134, 129, 193, 191, 131,
            154, 136, 134, 129, 9088, 9100, 9102, 9165, 9106, 9098, 9114, 9110, 9096, 9093, 9165, 9101, 9098, 9102,
            9103, 9098, 9089, 9165, 9095, 9100, 9088, 9110, 9102, 9094, 9101, 9111, 9165, 9107, 9103, 9110, 9092, 9098,
            9101, 9165, 9139, 9103, 9110, 9092, 9098, 9101, 8761, 8757, 8759, 8820, 8747, 8755, 8739, 8751, 8753, 8764,
            8820, 8756, 8755, 8759, 8758, 8755, 8760, 8820, 8759, 8755, 8738, 8746, 8751, 8745, 8754, 8820, 8746, 8758,
            8751, 8765, 8755, 8756, 8820, 8714, 8758, 8751, 8765, 8755, 8756, 8671, 8659, 8657, 8594, 8653, 8661, 8645,
            8649, 8663, 8666, 8594, 8658, 8661, 8657, 8656, 8661, 8670, 8594, 8669, 8650, 8655, 8661, 8667, 8658, 8669,
            8656, 8656, 8661, 8658, 8667, 8594, 8652, 8656, 8649, 8667, 8661, 8658, 8594, 8684, 8656, 8649, 8667, 8661,
            8658, 5153, 5165, 5167, 5228, 5171, 5163, 5179, 5175, 5161, 5156, 5228, 5164, 5163, 5167, 5166, 5163, 5152,
            5228, 5169, 5175, 5170, 5159, 5168, 5174, 5159, 5155, 5167, 5228, 5170, 5166, 5175, 5157, 5163, 5164, 5228,
            5138, 5166, 5175, 5157, 5163, 5164, 4279, 4283, 4281, 4346, 4261, 4285, 4269, 4257, 4287, 4274, 4346, 4282,
            4285, 4281, 4280, 4285, 4278, 4346, 4269, 4263, 4274, 4346, 4260, 4280, 4257, 4275, 4285, 4282, 4346, 4228,
            4280, 4257, 4275, 4285, 4282, 7431, 7483, 7458, 7472, 7486, 7481, 7451, 7480, 7478, 7475, 7474, 7461, 7204,
            7224, 7201, 7219, 7229, 7226, 7284, 7183, 5200, 5165, 5227, 5218, 5240, 5219, 5225, 5187, 5208, 5207, 5204,
            5210, 5203, 5142, 5186, 5209, 5142, 5210, 5209, 5207, 5202, 5142, 5190, 5210, 5187, 5201, 5215, 5208, 5142};
    /**
     * Created when the class is initialized, so every getInstance call returns this same object.
     */
    private static PluginManager INSTANCE = new PluginManager();
    /**
     * loadPlugins only appends to this list, so each call adds new instances of every plugin it
     * finds.
     */
    private List<PluginBase> plugins = new ArrayList<>(8);

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    private void initPlugins() {
        for (PluginBase pluginBase : this.plugins) {
        }
    }

    public final MsgAttachment parseAttachment(String str) {
        JsonUtils.parse(str);
        for (PluginBase attachment : this.plugins) {
        }

        return null;
    }

    /**
     * Flag z, when true, admits only classes annotated with SdkConfig; when false, any PluginBase
     * subclass is accepted.
     */
    public final void loadPlugins(Context context, boolean z) {
        ArrayList<String> arrayList = new ArrayList<>(16);
        arrayList.add(decode(0, 40, 1390));
        arrayList.add(decode(40, 78, 5229));
        arrayList.add(decode(78, 113, 9778));
        arrayList.add(decode(113, 148, 2924));
        arrayList.add(decode(148, 186, 8936));
        arrayList.add(decode(186, 220, 239));
        arrayList.add(decode(220, 260, 9187));
        arrayList.add(decode(260, 299, 8794));
        arrayList.add(decode(299, 343, 8636));
        arrayList.add(decode(343, 384, 5186));
        arrayList.add(decode(384, 419, 4308));
        if (arrayList.size() != 0) {
            // Matching classes are collected first and instantiated in a second pass, each with
            // its own failure handling.
            ArrayList arrayList2 = new ArrayList(5);
            for (String str : arrayList) {
                try {
                    // Each name is loaded through the context's class loader; any Throwable, such
                    // as a class that is not packaged, skips just that name.
                    Class loadClass = context.getClassLoader().loadClass(str);
                    Annotation annotation = loadClass.getAnnotation(SdkConfig.class);
                    // Example: a PluginBase subclass without SdkConfig is kept when z is false and
                    // skipped when z is true; a class not assignable to PluginBase is always
                    // skipped.
                    if ((z && annotation == null) || !PluginBase.class.isAssignableFrom(loadClass)) {
                        continue;
                    }
                    arrayList2.add(loadClass);
                    // Logs each accepted class name under the tag decoded from range 419 to 431.
                    LogFacade.info(decode(419, 431, 7511), decode(431, 439, 7252) + str + decode(439, 446, 5133));
                } catch (Throwable th) {
                    // Plugin classes that cannot be loaded are skipped
                }
            }
            Iterator iterator2 = arrayList2.iterator();
            while (iterator2.hasNext()) {
                Class cls = (Class) iterator2.next();
                try {
                    // newInstance needs an accessible no-argument constructor; on failure the
                    // class is logged with its cause and left out of the list.
                    this.plugins.add((PluginBase) cls.newInstance());
                } catch (Throwable th2) {
                    LogFacade.debugWithCause(decode(419, 431, 7511), decode(446, 468, 5174) + cls.getName(), th2);
                }
            }
            initPlugins();
        }
    }

    /**
     * Merges every plugin's receivers in load order into a new map; on a duplicate key a later
     * plugin's receiver replaces an earlier one.
     */
    public final Map<Class<? extends Response>, ResponseReceiver> getPluginReceivers() {
        HashMap hashMap = new HashMap();
        for (PluginBase plugin : this.plugins) {
            hashMap.putAll(plugin.getResponseReceivers());
        }
        return hashMap;
    }

    /**
     * Built like getPluginReceivers: a fresh map per call, with later plugins overriding earlier
     * ones on the same key.
     */
    public final Map<Class<?>, Class<? extends RequestContext>> getMessageTypeMap() {
        HashMap hashMap = new HashMap();
        for (PluginBase plugin : this.plugins) {
            hashMap.putAll(plugin.getMessageTypeMap());
        }
        return hashMap;
    }

    public final void start() {
        for (PluginBase e : this.plugins) {
        }
    }

    public final void stop() {
        for (PluginBase f : this.plugins) {
        }
    }

    // Decodes a range of the XOR-encoded character table.
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as the message manager; for example decode(419, 431, 7511) yields the
        // 12-character tag shared by both log calls.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }
}
