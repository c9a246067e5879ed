/*
 * Keeps a bounded, deduplicated record of KeyValue entries both in memory and in a JSON file under
 * the app's files directory. addRecord fills a process-wide queue from the file on first use. It
 * then appends each new entry to the queue and rewrites the file through loadList and saveList.
 * The file holds a JSON array of each entry's toJson form, and loadList deletes the file when it
 * cannot be read. Every static method synchronizes on the class, so addRecord's read-modify-write
 * of the file is not interleaved with another caller's.
 */
package cn.jpush.android.cache2;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.FileCache;
import cn.jpush.android.helper.Logger;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordCache {

    /**
     * Masked text for the log messages and the file name below; each string is one slice of this
     * table, unmasked by decode with its own key.
     */
    private static short[] en = {8766, 8704, 8724, 8738, 8710, 8726, 8710, 8726, 8742, 8711, 8730, 8735, 8704, 6754,
            6777, 6770, 6767, 6772, 6770, 6759, 6755, 6770, 6771, 6711, 6715, 6711, 6772, 6776, 6777, 6755, 6770, 6767,
            6755, 6711, 6782, 6756, 6711, 6777, 6754, 6779, 6779, 7430, 7480, 7468, 7450, 7486, 7470, 7486, 7470, 7454,
            7487, 7458, 7463, 7480, 4533, 4535, 4536, 4593, 4514, 4598, 4529, 4531, 4514, 4598, 4528, 4543, 4538, 4531,
            4517, 4598, 4530, 4543, 4516, 1947, 1957, 1969, 1927, 1955, 1971, 1955, 1971, 1923, 1954, 1983, 1978, 1957,
            9862, 9892, 9907, 9902, 9896, 9897, 9959, 9962, 9959, 9908, 9894, 9905, 9890, 9864, 9893, 9901, 9890, 9892,
            9907, 9908, 3933, 3939, 3959, 3905, 3941, 3957, 3941, 3957, 3909, 3940, 3961, 3964, 3939, 2342, 2365, 2358,
            2347, 2352, 2358, 2339, 2343, 2358, 2359, 2419, 2431, 2419, 2352, 2364, 2365, 2343, 2358, 2347, 2343, 2419,
            2362, 2336, 2419, 2365, 2342, 2367, 2367, 8393, 8439, 8419, 8405, 8433, 8417, 8433, 8417, 8401, 8432, 8429,
            8424, 8439, 2655, 2685, 2640, 2648, 2647, 2641, 2630, 2686, 2651, 2625, 2630, 2578, 2651, 2625, 2578, 2652,
            2631, 2654, 2654, 672, 670, 650, 700, 664, 648, 664, 648, 696, 665, 644, 641, 670, 7981, 7999, 7976, 7995,
            8062, 7953, 7996, 7988, 7995, 7997, 7978, 7981, 8062, 8062, 7995, 7980, 7980, 7985, 7980, 8036, 3940, 3962,
            3950, 3926, 3960, 3964, 3948, 3964, 3948, 3926, 3967, 3898, 3900, 3897, 5609, 5591, 5571, 5621, 5585, 5569,
            5585, 5569, 5617, 5584, 5581, 5576, 5591, 8335, 8328, 8335, 8338, 8390, 8330, 8327, 8341, 8338, 8363, 8341,
            8321, 8375, 8339, 8323, 8339, 8323, 8390, 8320, 8327, 8335, 8330, 8323, 8322, 8412, 5242, 5164, 5175, 5180,
            5153, 5178, 5180, 5161, 5165, 5180, 5181, 5241, 5236, 5241, 5178, 5174, 5175, 5165, 5180, 5153, 5165, 5241,
            5166, 5176, 5162, 5241, 5175, 5164, 5173, 5173, 9262, 9336, 9315, 9320, 9333, 9326, 9320, 9341, 9337, 9320,
            9321, 9261, 9248, 9261, 9320, 9315, 9337, 9316, 9337, 9332, 9286, 9320, 9332, 9261, 9338, 9324, 9342, 9261,
            9315, 9336, 9313, 9313, 7442, 7459, 7462, 7482, 7487, 7477, 7479, 7458, 7475, 7474, 7542, 7483, 7461, 7473,
            7544, 7542, 7441, 7487, 7456, 7475, 7542, 7459, 7462, 7542, 7462, 7460, 7481, 7477, 7475, 7461, 7461, 7487,
            7480, 7473, 7542, 7547, 7542, 9743, 9745, 9733, 9794, 9745, 9731, 9748, 9735, 9794, 9739, 9740, 9794, 9745,
            9746, 9794, 9732, 9731, 9739, 9742, 9735, 9734, 9816, 5899, 5941, 5921, 5911, 5939, 5923, 5939, 5923, 5907,
            5938, 5935, 5930, 5941, 9459, 9448, 9443, 9470, 9445, 9443, 9462, 9458, 9443, 9442, 9382, 9386, 9382, 9445,
            9449, 9448, 9458, 9443, 9470, 9458, 9382, 9455, 9461, 9382, 9448, 9459, 9450, 9450, 2914, 2908, 2888, 2942,
            2906, 2890, 2906, 2890, 2938, 2907, 2886, 2883, 2908, 2598, 2597, 2603, 2606, 2666, 2597, 2600, 2592, 2607,
            2601, 2622, 2617, 2666, 2607, 2616, 2616, 2597, 2616, 2672};

    // Decodes an XOR-masked string from the table
    private static String decode(int n, int n2, int n3) {
        // Slice bounds are [n, n2), so decode(0, 13, k) returns 13 chars, each being en[i] XOR k
        // cast to char.
        char[] dc = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            dc[i] = (char) (en[n + i] ^ n3);
        }
        return new String(dc);
    }

    /**
     * Resolves str relative to getFilesDir and removes that file if it exists; a null context or
     * files dir only logs a warning. The boolean from delete is not checked, so a failed delete is
     * silent.
     */
    public static synchronized void deleteCache(Context context, String str) {
        if (context == null) {
            Logger.w(decode(0, 13, 8819), decode(13, 41, 6679));
            return;
        }
        File fileDir = context.getFilesDir();
        if (fileDir == null) {
            Logger.w(decode(41, 54, 7499), decode(54, 73, 4566));
            return;
        }
        File file = new File(fileDir, str);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Replaces the whole file with the serialized list, so an empty list writes an empty JSON
     * array. Any Throwable from serialization or the write is logged and swallowed, so callers
     * cannot tell that a save failed.
     */
    private synchronized static void saveList(Context context, String fileName, ArrayList<KeyValue> entryList) {
        Logger.v(decode(73, 86, 2006), decode(86, 106, 9927));
        if (context == null) {
            Logger.w(decode(106, 119, 3856), decode(119, 147, 2387));
            return;
        } else if (entryList == null) {
            Logger.w(decode(147, 160, 8324), decode(160, 179, 2610));
            return;
        } else {
            try {
                File entryFile = new File(context.getFilesDir(), fileName);
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < entryList.size(); i++) {
                    jsonArray.put(entryList.get(i).toJson());
                }
                FileCache.saveText(entryFile.getAbsolutePath(), jsonArray.toString());
                return;
            } catch (Throwable e) {
                Logger.ww(decode(179, 192, 749), decode(192, 212, 8030) + e.getMessage());
            }
        }
    }

    /**
     * In-memory mirror of recent entries, shared by all callers; it is null until the first
     * addRecord and capped at 200 entries, with the oldest removed first.
     */
    private static Queue<KeyValue> entryQueue;

    /**
     * Returns true only when an equal entry is already queued. It returns false after adding a new
     * entry and also on a null context or entry.
     */
    public static synchronized boolean addRecord(Context context, KeyValue keyValue) {
        String entryKey = decode(212, 226, 3849);
        String entryTag = decode(226, 239, 5540);

        // The queue is created before the load, so it is built at most once. If this first load
        // fails or the context is null, the queue starts empty and later calls do not reload the
        // file.
        if (entryQueue == null) {
            entryQueue = new ConcurrentLinkedQueue<>();
            try {
                ArrayList<KeyValue> entryList = loadList(context, entryKey);
                if (entryList != null && !entryList.isEmpty()) {
                    for (KeyValue kv : entryList) {
                        entryQueue.offer(kv);
                    }
                }
            } catch (Exception e) {
                Logger.ww(entryTag, decode(239, 264, 8422) + e.getMessage());
            }
        }

        if (context == null) {
            Logger.ww(entryTag, decode(264, 294, 5209));
            return false;
        }

        if (keyValue == null) {
            Logger.ww(entryTag, decode(294, 326, 9229));
            return false;
        }

        // The duplicate check relies on KeyValue's equals; a duplicate is neither queued again nor
        // written to disk.
        if (entryQueue.contains(keyValue)) {
            Logger.e(entryTag, decode(326, 363, 7510) + keyValue);
            return true;
        }

        // At 200 entries the head is polled first, so the queue is still 200 long after the offer.
        if(entryQueue.size() >= 200){
            entryQueue.poll();
        }

        entryQueue.offer(keyValue);

        try {
            // The file is read again on every add rather than rebuilt from the queue, so it keeps
            // only its own last 50 entries.
            ArrayList<KeyValue> diskList = loadList(context, entryKey);
            if(diskList == null){
                diskList = new ArrayList<>();
            }
            // With 50 stored entries, index 0 is removed and the new one appended, leaving 50;
            // with 49 stored, the list grows to 50.
            if(diskList.size() >= 50){
                diskList.remove(0);
            }
            diskList.add(keyValue);
            saveList(context, entryKey, diskList);
        } catch (Exception e) {
            Logger.ww(entryTag, decode(363, 385, 9826) + e.getMessage());
        }
        return false;
    }

    /**
     * Returns null only for a null context, and an empty list when the file is missing or blank.
     * Otherwise it returns one KeyValue per array element, in file order.
     */
    private synchronized static ArrayList<KeyValue> loadList(Context context, String fileName) {
        if (context == null) {
            Logger.w(decode(385, 398, 5958), decode(398, 426, 9350));
            return null;
        }
        ArrayList<KeyValue> entryList = new ArrayList<>();
        String text;
        try {
            File entryFile = new File(context.getFilesDir(), fileName);
            if (entryFile.exists()) {
                text = FileCache.readDecodedText(entryFile);
                if (!TextUtils.isEmpty(text)) {
                    JSONArray jsonArray = new JSONArray(text);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject entryObj = jsonArray.getJSONObject(i);
                        KeyValue kv = KeyValue.fromJson(entryObj);
                        entryList.add(kv);
                    }
                }
            }
        } catch (Throwable e) {
            // On a read or parse failure the file is deleted, so the next load starts from
            // nothing. Entries parsed before the failure are still returned.
            try {
                Logger.w(decode(426, 439, 2863), decode(439, 458, 2634) + e.getMessage());
                deleteCache(context, fileName);
            } catch (Throwable e1) {
                CommonUtils.closeQuietly((Closeable) null);
                // If the delete itself throws, that Throwable propagates to the caller.
                throw e1;
            }
        }
        CommonUtils.closeQuietly((Closeable) null);
        return entryList;
    }

}
