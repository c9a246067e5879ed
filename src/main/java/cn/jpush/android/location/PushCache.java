/*
 * Keeps an in-memory cache of push messages in two insertion-ordered maps keyed by message title:
 * a short-lived map for messages of any type but 2, and a long-lived map for type 2. init must run
 * first, because it sets the context and limit and calls load, which fills both maps from their
 * JSON cache files or migrates an older object file. After that, addItem, update, removeItem,
 * removeByKey and replaceAll change a map, write that map back through save, and report to the
 * optional CacheListener. Messages whose delay, read as seconds since the epoch, is not after the
 * current time are dropped wherever they are met. The short-lived map is trimmed oldest-first to
 * limit, and the long-lived map is capped at maxSize.
 */
package cn.jpush.android.location;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.config.Constants;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.report2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.FileCache;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushCache {
    /**
     * Cap on long-lived entries: addItem refuses a new type 2 message once 200 are stored, and
     * replaceAll reads at most this many array elements.
     */
    public static int maxSize = 200;

    /**
     * Set by init to the application context; save and setLimit use it, so calls that persist need
     * init to have run.
     */
    public Context context;
    private CacheListener listener;

    /**
     * Both maps are null until init calls load; size, getAll and the mutators read them without
     * null checks, so they must not run before init.
     */
    private volatile LinkedHashMap<String, PushMessage> shortLivedMap;
    private volatile LinkedHashMap<String, PushMessage> longLivedMap;

    /**
     * Callbacks fired after a map changes; each is optional because every call site checks
     * listener for null first.
     */
    public interface CacheListener {
        void onAdded(PushMessage message);

        void onUpdated(PushMessage oldMessage, PushMessage newMessage);

        void onEmptyChanged(boolean isEmpty);

        void onRemoved(PushMessage message);
    }

    /**
     * Upper bound for the short-lived map; init replaces this starting value with the one read
     * through CachePrefs, and setLimit changes it later.
     */
    public int limit = 100;
    private static volatile PushCache instance;

    // Decodes a string stored XOR-encoded in the encoded table.
    private static String decode(int start, int end, int key) {
        // Each output char is the table entry XORed with key, so the result holds end - start
        // chars; decode(0, 18, 7508) yields 18 chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }
    private PushCache() {

    }

    /**
     * Builds a PushMessage from a PushEntity read out of the old cache format by copying eight
     * fields one to one; type keeps its default, so load puts converted entries in the short-lived
     * map.
     */
    private static PushMessage convert(PushEntity old) {
        PushMessage n = new PushMessage();
        n.title = old.cachePath;
        n.sendTime = old.downloadSize;
        n.extra = old.mediaType;
        n.enabled = old.isAutoPlay;
        n.delay = old.expireTime;
        n.latitude = old.ratioWidth;
        n.longitude = old.ratioHeight;
        n.url = old.htmlPath;
        return n;
    }

    /**
     * Lazy singleton with double-checked locking; instance is volatile so a thread that sees it
     * non-null also sees the finished object.
     */
    public static PushCache getInstance() {
        if (instance == null) {
            synchronized (PushCache.class) {
                if (instance == null) {
                    instance = new PushCache();
                }
            }
        }
        return instance;
    }

    /**
     * Reads one cache file (type 2 picks the long-lived file name, any other value the short-lived
     * one) and parses each JSON value into a PushMessage. It returns null only for a null context;
     * a missing or empty file gives an empty map.
     */
    private LinkedHashMap<String, PushMessage> loadFromFile(Context context, int type) {
        String tag = decode(0, 18, 7508);
        if (context == null) {
            Logger.w(tag, decode(18, 46, 4498));
            return null;
        }
        LinkedHashMap<String, PushMessage> result = new LinkedHashMap<String, PushMessage>();
        try {
            File file = FileCache.getFile(context, type == 2
                            ? decode(46, 70, 9135)
                            : decode(70, 87, 4018)
            );
            if (file.exists()) {
                String text = FileCache.readDecodedText(file);
                if (!TextUtils.isEmpty(text)) {
                    JSONObject json = new JSONObject(text);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject obj = json.getJSONObject(key);
                        PushMessage message = PushMessage.parseWithContext(context, obj);
                        // Entries that fail to parse are skipped, and the map is keyed by the
                        // parsed title, not the JSON key, so two entries with the same title keep
                        // only the later one.
                        if (message != null) {
                            result.put(message.title, message);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // A read or parse error keeps the entries already added, so a partly bad file still
            // yields the entries parsed before the error.
            Logger.w(tag, decode(87, 106, 4328) + t.getMessage());
        } finally {
            CommonUtils.closeQuietly((Closeable) null);
        }
        return result;
    }


    /**
     * Merges patch into the message stored under messageId in the list chosen by listType. It then
     * drops the message if the patch made it expired, or else reports it when justCache is set,
     * and saves that list in both cases.
     */
    private void updateItem(String messageId, JSONObject patch, int listType, boolean justCache) {

        LinkedHashMap<String, PushMessage> targetList = mapFor(listType);
        String msg = decode(106, 142, 8890) + targetList.size() + decode(142, 148, 4428) + listType;
        String tag = decode(148, 166, 5052);
        Logger.dd(tag, msg);
        PushMessage target = targetList.get(messageId);
        // A missing id only logs; nothing is saved or reported.
        if (target == null) {
            Logger.ww(tag, decode(166, 218, 123));
            return;
        }

        target.mergeFrom(patch);

        // delay is in seconds, so it is scaled to milliseconds before it is compared with the
        // clock; a delay of 5 becomes 5000 ms and always counts as expired.
        if (target.delay * 1000L <= System.currentTimeMillis()) {
            // removeItem chooses its list from target.type, which may differ from listType, so the
            // entry is also removed from targetList directly.
            removeItem(target);
            targetList.remove(messageId);
        } else {
            if (justCache && this.listener != null) {
                // The same object is passed as both old and new, because mergeFrom changed it in
                // place.
                this.listener.onUpdated(target, target);
            }
        }

        persistAndNotify(listType);
    }

    /**
     * Fills both maps at startup from their JSON cache files, or migrates the short-lived map from
     * an older object file. It then moves misfiled type 2 entries, removes expired entries, and
     * rewrites only the files whose contents changed.
     */
    private void load(Context context) {
        String tag = decode(218, 236, 7302);
        boolean shortLivedChanged = false;
        boolean longLivedChanged = false;

        try {
            File longFile = FileCache.getFile(context, decode(236, 260, 6559));
            if (longFile != null && longFile.exists()) {
                // A missing long-lived file leaves longLivedMap as it was; it gets an empty map
                // further down.
                longLivedMap = loadFromFile(context, 2);
            }

            File shortFile = FileCache.getFile(context, decode(260, 277, 9801));
            if (shortFile != null && shortFile.exists()) {
                shortLivedMap = loadFromFile(context, 1);
            } else {
                // Migrate caches written by older SDK versions
                int lastVer = Sp.get(context, Key.PushVerCode());
                // Stored version codes 318 to 330 inclusive hold PushEntity objects that need
                // converting. Codes 331 to 349 hold PushMessage objects that are used as they are.
                if (lastVer >= 318 && lastVer <= 330) {
                    File oldFile = FileCache.getFile(context, decode(277, 294, 1414));
                    HashMap<String, PushEntity> old =
                            (LinkedHashMap<String, PushEntity>) FileCache.readObject(oldFile);
                    if (old != null && !old.isEmpty()) {
                        Logger.d(tag, decode(294, 308, 778) + old);
                        LinkedHashMap<String, PushMessage> converted =
                                new LinkedHashMap<String, PushMessage>();
                        for (Map.Entry<String, PushEntity> entry : old.entrySet()) {
                            converted.put(entry.getKey(), convert(entry.getValue()));
                        }
                        if (!converted.isEmpty()) {
                            shortLivedMap = converted;
                            shortLivedChanged = true;
                        }
                    }

                } else if (lastVer > 330 && lastVer < 350) {
                    File oldFile = FileCache.getFile(context, decode(308, 325, 7649));
                    LinkedHashMap<String, PushMessage> old = (LinkedHashMap<String, PushMessage>) FileCache.readObject(oldFile);
                    // This may assign null when the old file is unreadable; the null check after
                    // the try turns that into an empty map.
                    shortLivedMap = old;
                    if (old != null && !old.isEmpty()) {
                        shortLivedChanged = true;
                    }

                }
            }
            // The current version code is stored whether or not a migration ran, so the migration
            // branches run at most once per upgrade, unless an exception skips this line.
            Sp.set(context, Key.PushVerCode().set(Constants.PUSH_VERSION_CODE));
        } catch (Throwable t) {
            Logger.dd(tag, decode(325, 349, 5162) + t);
        }

        // These defaults run even after an exception, so both maps are always non-null once load
        // returns.
        if (longLivedMap == null) {
            longLivedMap = new LinkedHashMap<String, PushMessage>();
        }
        if (shortLivedMap == null) {
            shortLivedMap = new LinkedHashMap<String, PushMessage>();
        } else {
            Iterator<Map.Entry<String, PushMessage>> it = shortLivedMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PushMessage> entry = it.next();
                PushMessage msg = entry.getValue();
                // Type 2 messages found in the short-lived map, for example after a migration, are
                // moved to the long-lived map; iterator removal avoids a
                // ConcurrentModificationException.
                if (msg != null && msg.type == 2) {
                    Logger.dd(tag, decode(349, 363, 8734) + msg.title + decode(363, 373, 5508));
                    longLivedMap.put(msg.title, msg);
                    it.remove();
                    longLivedChanged = true;
                }
            }
        }
        // Both lists are pruned before saving, so files that changed only through expiry are still
        // rewritten.
        boolean longLivedRemoved = removeExpired(2);
        boolean shortLivedRemoved = removeExpired(1);

        if (shortLivedChanged || shortLivedRemoved) {
            save(1);
        }
        if (longLivedChanged || longLivedRemoved) {
            save(2);
        }

        Logger.dd(tag, decode(373, 400, 886) + shortLivedMap.size() + decode(400, 423, 8749)
                + longLivedMap.size());
    }

    /**
     * Removes every entry whose delay, scaled to milliseconds, is at or before now, and returns
     * whether anything was removed. A null or empty list returns false; null values are kept.
     */
    private boolean removeExpired(int listType) {
        LinkedHashMap<String, PushMessage> targetList =
                (listType == 2) ? longLivedMap : shortLivedMap;
        if (targetList == null || targetList.isEmpty()) {
            return false;
        }
        boolean changed = false;
        Iterator<Map.Entry<String, PushMessage>> it = targetList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PushMessage> entry = it.next();
            PushMessage msg = entry.getValue();
            boolean expired = msg != null && msg.delay * 1000L <= System.currentTimeMillis();
            if (expired) {
                changed = true;
                String msgLog = decode(423, 432, 4099) + msg.title + decode(432, 448, 3589);
                Logger.dd(decode(448, 466, 5737), msgLog);
                it.remove();
            }
        }
        return changed;
    }


    /**
     * Writes one list to its cache file as a JSON object of key to msg.toJson(). listType 0 writes
     * both lists (long-lived first), 2 the long-lived list, and any other value the short-lived
     * list.
     */
    private void save(int listType) {
        if (listType == 0) {
            save(2);
            save(1);
            return;
        }

        String logTag = decode(466, 484, 1265);
        LinkedHashMap<String, PushMessage> list;
        String fileName;
        if (listType == 2) {
            list = longLivedMap;
            Logger.dd(logTag, decode(484, 512, 2103));
            fileName = decode(512, 536, 4329);
        } else {
            list = shortLivedMap;
            Logger.dd(logTag, decode(536, 562, 4221));
            fileName = decode(562, 579, 4090);
        }

        if (list == null) {
            return;
        }
        try {
            // Any failure, including a null context or a null value in the map, is caught and
            // logged, so a save error never reaches the caller and the file keeps its old
            // contents.
            File cacheFile = FileCache.getFile(context, fileName);
            JSONObject json = new JSONObject();
            for (Map.Entry<String, PushMessage> entry : list.entrySet()) {
                PushMessage msg = entry.getValue();
                json.put(entry.getKey(), msg.toJson());
            }
            FileCache.saveText(cacheFile.getAbsolutePath(), json.toString());

        } catch (Throwable t) {
            Logger.ww(logTag, decode(579, 602, 5163) + t.getMessage());
        }
    }

    /**
     * Rejects a message that is null, has an empty title, has sendTime -1 or has out-of-range
     * coordinates; addItem stops at the first false.
     */
    private boolean isValid(PushMessage msg) {
        // The bounds are written as negated comparisons, so a NaN coordinate passes. Latitude is
        // checked against ±90 and longitude against ±180.
        boolean ok = msg != null && !TextUtils.isEmpty(msg.title) && msg.sendTime != -1
                && !(msg.latitude < -90) && !(msg.latitude > 90)
                && !(msg.longitude < -180) && !(msg.longitude > 180);
        if (!ok) {
            Logger.ww(decode(602, 620, 1608), decode(620, 659, 9856));
        }
        return ok;
    }


    /**
     * Only 2 selects the long-lived map; 0, 1 and any other value select the short-lived one.
     */
    private LinkedHashMap<String, PushMessage> mapFor(int type) {
        return (type == 2) ? longLivedMap : shortLivedMap;
    }

    /**
     * Saves the list and then reports whether both maps are now empty; the flag is sent on every
     * call, not only when it flips.
     */
    private void persistAndNotify(int type) {
        save(type);
        if (listener != null) {
            listener.onEmptyChanged(
                    shortLivedMap.isEmpty() && longLivedMap.isEmpty());
        }
    }

    /**
     * Removes the oldest entries of the short-lived map, in insertion order, until its size is at
     * most maxSizePerList. For example, 12 entries with a maximum of 9 drop the first 3 keys. The
     * long-lived map is never trimmed here.
     */
    private void trim(int maxSizePerList) {
        int currentSize = shortLivedMap.size();
        if (currentSize > maxSizePerList) {
            String msg = decode(659, 679, 6109) + currentSize + decode(679, 686, 9422)
                    + maxSizePerList + decode(686, 707, 2037);
            Logger.dd(decode(707, 725, 1762), msg);

            // Iterate over a snapshot of the keys, since removeItem() also removes from shortLivedMap
            Iterator<String> it = new ArrayList<String>(shortLivedMap.keySet()).iterator();
            while (it.hasNext() && currentSize > maxSizePerList) {
                String key = it.next();
                PushMessage oldest = shortLivedMap.get(key);
                if (oldest != null) {
                    // Through removeItem, each removal saves the file and fires onRemoved and
                    // onEmptyChanged once per removed entry.
                    removeItem(oldest);
                }
                // The key is removed here as well, because removeItem picks its map by the message
                // type and may not touch shortLivedMap.
                shortLivedMap.remove(key);
                // The counter is lowered for every key visited, so the loop runs exactly
                // currentSize - maxSizePerList times.
                currentSize--;
            }
        }
    }

    /**
     * Persists the new limit before applying it, then trims the short-lived map at once.
     */
    public void setLimit(int limit) {
        CachePrefs.saveNumber(context, limit);
        this.limit = limit;
        trim(limit);
    }

    /**
     * Stores the application context rather than the one passed in, reads the saved limit, loads
     * both maps, then trims the short-lived map to that limit. The lock only guards against
     * concurrent init calls.
     */
    public void init(Context context) {
        synchronized (this) {
            if (context == null) return;
            this.context = context.getApplicationContext();
            limit = CachePrefs.getPendingInt(context, 10);
            load(context);
            trim(limit);
        }
    }

    /**
     * Removes the message from the list chosen by its type, using its title as the key. Only when
     * something was removed does it save, report emptiness and fire onRemoved with the message
     * passed in, not the stored one.
     */
    public void removeItem(PushMessage message) {
        if (message == null || TextUtils.isEmpty(message.title)) {
            return;
        }

        int listType = message.type;
        String targetId = message.title;

        LinkedHashMap<String, PushMessage> targetList = mapFor(listType);
        String msg = decode(725, 761, 4094) + targetList.size() + decode(761, 767, 1727) + listType;
        String tag = decode(767, 785, 184);
        Logger.dd(tag, msg);
        PushMessage removed = targetList.remove(targetId);

        if (removed != null) {
            persistAndNotify(listType);
            if (listener != null) {
                listener.onRemoved(message);
            }
        } else {
            Logger.d(tag, decode(785, 794, 1927) + message.title + decode(794, 813, 89));
        }
    }


    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the id in both maps and removes each hit, so an id stored in both lists is removed
     * twice, with one save and set of callbacks per list.
     */
    public void removeByKey(String messageId) {
        String msg = decode(813, 834, 8538) + messageId;
        String tag = decode(834, 852, 2404);
        Logger.d(tag, msg);

        // Logging comes first, so even an empty id is logged before the early return.
        if (TextUtils.isEmpty(messageId)) return;

        PushMessage shortInstance = shortLivedMap.get(messageId);
        PushMessage longInstance = longLivedMap.get(messageId);

        if (shortInstance != null) {
            removeItem(shortInstance);
        }
        if (longInstance != null) {
            removeItem(longInstance);
        }

        if (shortInstance == null && longInstance == null) {
            Logger.d(tag, decode(852, 861, 970) + messageId + decode(861, 880, 6723));
        }
    }

    /**
     * Applies a JSON patch to the message with this id. If the patch names the list type, only
     * that list is updated, with 1 as the fallback. Otherwise the short-lived list is patched
     * first and then the long-lived one, and a list without the id just logs.
     */
    public void update(String messageId, JSONObject patch, boolean justCache) {
        if (TextUtils.isEmpty(messageId) || patch == null || patch.length() == 0) {
            return;
        }

        int listType;
        if (patch.has(decode(880, 884, 2087))) {
            listType = patch.optInt(decode(880, 884, 2087), 1);
        } else {
            listType = 1;
            updateItem(messageId, patch, listType, justCache);
            listType = 2;
        }
        updateItem(messageId, patch, listType, justCache);
    }

    /**
     * Replaces the whole long-lived map with messages parsed from the array, reading at most
     * maxSize elements; with 250 elements only the first 200 are read. Duplicate titles keep the
     * later element.
     */
    public void replaceAll(JSONArray incoming) {
        if (incoming == null) return;

        LinkedHashMap<String, PushMessage> tempList =
                new LinkedHashMap<String, PushMessage>();

        int limit = maxSize;
        try {
            int totalSize = incoming.length() > limit ? limit : incoming.length();
            int i = 0;
            while (i < totalSize) {
                JSONObject obj = incoming.getJSONObject(i);
                PushMessage msg = PushMessage.parse(obj);
                tempList.put(msg.title, msg);
                i++;
            }

        } catch (Throwable t) {
            String msg = decode(884, 916, 1276) + t.getMessage();
            Logger.dd(decode(916, 934, 3552), msg);
            return;
        }

        longLivedMap = tempList;
        persistAndNotify(2);
        if (listener != null) {
            // Null arguments report a bulk change rather than a single old and new pair.
            listener.onUpdated(null, null);
        }
    }

    /**
     * Returns a new map with long-lived entries first and short-lived ones after. On a shared
     * title the short-lived value wins but keeps the long-lived position, so the result has at
     * most size() entries.
     */
    public LinkedHashMap<String, PushMessage> getAll() {
        LinkedHashMap<String, PushMessage> merged =
                new LinkedHashMap<String, PushMessage>();
        merged.putAll(longLivedMap);
        merged.putAll(shortLivedMap);
        return merged;
    }

    /**
     * Inserts a valid message into the list for its type, or replaces the stored one with the same
     * title, and then saves that list. New long-lived messages beyond maxSize and already expired
     * new messages are dropped with only a log line.
     */
    public void addItem(PushMessage message) {
        if (!isValid(message)) {
            return;
        }

        int listType = message.type;
        LinkedHashMap<String, PushMessage> targetList = mapFor(listType);
        String msg = decode(934, 967, 6965) + targetList.size() + decode(967, 973, 7484) + listType;
        String tag = decode(973, 991, 3663);
        Logger.dd(tag, msg);
        PushMessage existing = targetList.get(message.title);

        if (existing == null) {
            // The cap only blocks new keys, so a type 2 message whose title is already stored can
            // still be replaced when the list is full.
            if (listType == 2 && targetList.size() >= maxSize) {
                msg = decode(991, 1019, 2912) + maxSize + decode(1019, 1038, 3273) + message.title;
                Logger.dd(tag, msg);
                return;
            }

            boolean isExpired = message.delay * 1000L <= System.currentTimeMillis();
            if (isExpired) {
                msg = decode(1038, 1051, 7939) + message.title + decode(1051, 1084, 9502);
                Logger.dd(tag, msg);
                return;
            }

            // Trims the short-lived list to limit - 1 when it is the target list, so with limit 10
            // it ends at 9 before the insert. This happens only after the expiry check has passed.
            if (listType != 2) {
                trim(limit - 1);
            }
            targetList.put(message.title, message);

            if (listener != null) {
                listener.onAdded(message);
            }
        } else {
            // An update that arrives already expired deletes the stored entry instead of replacing
            // it; removeItem saves and fires onRemoved before the extra remove and save below.
            boolean isStale = message.delay * 1000L <= System.currentTimeMillis();
            if (isStale) {
                removeItem(existing);
                targetList.remove(message.title);
                persistAndNotify(listType);
                return;
            }

            // Fields are carried over from the stored message into the new one before the swap,
            // and replacing an existing key keeps its place in insertion order, so an update does
            // not make the entry newer for trim.
            message.copyFrom(existing);
            targetList.put(message.title, message);
            if (listener != null) {
                listener.onUpdated(existing, message);
            }
        }
        persistAndNotify(listType);
    }

    /**
     * Counts both maps without removing duplicates, so a title held in both lists counts twice.
     */
    public int size() {
        return shortLivedMap.size() + longLivedMap.size();
    }

    /**
     * Char table read by decode; each call takes the slice from start to end and XORs it with its
     * own key, so the slices used by the calls must not overlap or shift.
     */
    private static short[] encoded = {7443,
            7473, 7483, 7474, 7473, 7482, 7479, 7473, 7440, 7477, 7456, 7477, 7452, 7473, 7480, 7460,
            7473, 7462, 4583, 4604, 4599, 4586, 4593, 4599, 4578, 4582, 4599, 4598, 4530, 4542, 4530,
            4593, 4605, 4604, 4582, 4599, 4586, 4582, 4530, 4603, 4577, 4530, 4604, 4583, 4606, 4606,
            9157, 9183, 9178, 9180, 9159, 9200, 9160, 9162, 9152, 9161, 9162, 9153, 9164, 9162, 9200,
            9177, 9114, 9200, 9181, 9162, 9183, 9152, 9181, 9179, 4056, 4034, 4039, 4033, 4058, 4077,
            4053, 4055, 4061, 4052, 4055, 4060, 4049, 4055, 4077, 4036, 3975, 4228, 4231, 4233, 4236,
            4296, 4231, 4234, 4226, 4237, 4235, 4252, 4251, 4296, 4237, 4250, 4250, 4231, 4250, 4306,
            8952, 8927, 8924, 8917, 8904, 8927, 8858, 8911, 8906, 8926, 8923, 8910, 8927, 8852, 8953,
            8911, 8904, 8904, 8927, 8916, 8910, 8858, 8925, 8927, 8917, 8924, 8927, 8916, 8921, 8927,
            8858, 8905, 8915, 8896, 8927, 8832, 4448, 4408, 4405, 4412, 4393, 4470, 5115, 5081, 5075,
            5082, 5081, 5074, 5087, 5081, 5112, 5085, 5064, 5085, 5108, 5081, 5072, 5068, 5081, 5070,
            24, 26, 21, 91, 21, 20, 15, 91, 14, 11, 31, 26, 15, 30, 91, 28, 30, 20, 29, 30, 21, 24,
            30, 91, 25, 30, 24, 26, 14, 8, 30, 91, 20, 9, 18, 28, 18, 21, 91, 20, 21, 30, 91, 21, 20,
            15, 91, 29, 20, 14, 21, 31, 7361, 7395, 7401, 7392, 7395, 7400, 7397, 7395, 7362, 7399,
            7410, 7399, 7374, 7395, 7402, 7414, 7395, 7412, 6645, 6639, 6634, 6636, 6647, 6592, 6648,
            6650, 6640, 6649, 6650, 6641, 6652, 6650, 6592, 6633, 6570, 6592, 6637, 6650, 6639, 6640,
            6637, 6635, 9763, 9785, 9788, 9786, 9761, 9750, 9774, 9772, 9766, 9775, 9772, 9767, 9770,
            9772, 9750, 9791, 9852, 1516, 1526, 1523, 1525, 1518, 1497, 1505, 1507, 1513, 1504, 1507,
            1512, 1509, 1507, 1497, 1520, 1461, 869, 870, 878, 810, 877, 879, 869, 876, 879, 868, 873,
            879, 889, 816, 7563, 7569, 7572, 7570, 7561, 7614, 7558, 7556, 7566, 7559, 7556, 7567,
            7554, 7556, 7614, 7575, 7637, 5208, 5199, 5193, 5189, 5212, 5199, 5208, 5130, 5197, 5199,
            5189, 5196, 5199, 5188, 5193, 5199, 5130, 5196, 5195, 5187, 5190, 5199, 5198, 5136, 8813,
            8831, 8808, 8827, 8766, 8793, 8827, 8817, 8824, 8827, 8816, 8829, 8827, 8766, 5616, 5611,
            5540, 5622, 5601, 5620, 5611, 5622, 5616, 5541, 804, 787, 789, 793, 768, 787, 772, 854,
            773, 798, 793, 769, 854, 785, 787, 793, 784, 787, 792, 789, 787, 854, 773, 799, 780, 787,
            844, 8717, 8717, 8799, 8776, 8797, 8770, 8799, 8793, 8717, 8778, 8776, 8770, 8779, 8776,
            8771, 8782, 8776, 8717, 8798, 8772, 8791, 8776, 8727, 4164, 4198, 4204, 4197, 4198, 4205,
            4192, 4198, 4131, 3621, 3692, 3702, 3621, 3690, 3696, 3697, 3621, 3690, 3683, 3621, 3681,
            3684, 3697, 3680, 3620, 5678, 5644, 5638, 5647, 5644, 5639, 5642, 5644, 5677, 5640, 5661,
            5640, 5665, 5644, 5637, 5657, 5644, 5659, 1206, 1172, 1182, 1175, 1172, 1183, 1170, 1172,
            1205, 1168, 1157, 1168, 1209, 1172, 1181, 1153, 1172, 1155, 2116, 2134, 2113, 2130, 2071,
            2117, 2130, 2119, 2136, 2117, 2115, 2071, 2128, 2130, 2136, 2129, 2130, 2137, 2132, 2130,
            2071, 2115, 2136, 2071, 2129, 2142, 2139, 2130, 4227, 4249, 4252, 4250, 4225, 4278, 4238,
            4236, 4230, 4239, 4236, 4231, 4234, 4236, 4278, 4255, 4316, 4278, 4251, 4236, 4249, 4230,
            4251, 4253, 4110, 4124, 4107, 4120, 4189, 4110, 4117, 4114, 4106, 4189, 4122, 4120, 4114,
            4123, 4120, 4115, 4126, 4120, 4189, 4105, 4114, 4189, 4123, 4116, 4113, 4120, 3984, 3978,
            3983, 3977, 3986, 4005, 3997, 3999, 3989, 3996, 3999, 3988, 3993, 3999, 4005, 3980, 4047,
            5208, 5194, 5213, 5198, 5131, 5196, 5198, 5188, 5131, 5215, 5188, 5131, 5197, 5186, 5191,
            5198, 5131, 5198, 5209, 5209, 5188, 5209, 5137, 1551, 1581, 1575, 1582, 1581, 1574, 1579,
            1581, 1548, 1577, 1596, 1577, 1536, 1581, 1572, 1592, 1581, 1594, 9940, 9960, 9957, 9888,
            9959, 9957, 9967, 9958, 9957, 9966, 9955, 9957, 9888, 9961, 9971, 9888, 9961, 9966, 9974,
            9953, 9964, 9961, 9956, 9900, 9888, 9975, 9967, 9966, 9895, 9972, 9888, 9967, 9968, 9957,
            9970, 9953, 9972, 9957, 9889, 6030, 6069, 6066, 6058, 6042, 6072, 6066, 6075, 6072, 6067,
            6078, 6072, 6141, 6078, 6066, 6056, 6067, 6057, 6112, 6141, 9442, 9378, 9383, 9379, 9383,
            9402, 9459, 2009, 1947, 1936, 1936, 1937, 2005, 1927, 1936, 1944, 1946, 1923, 1936, 2005,
            1936, 1940, 1927, 1945, 1948, 1936, 1926, 1921, 1701, 1671, 1677, 1668, 1671, 1676, 1665,
            1671, 1702, 1667, 1686, 1667, 1706, 1671, 1678, 1682, 1671, 1680, 4028, 3995, 3992, 3985,
            3980, 3995, 4062, 3994, 3995, 3986, 3995, 3978, 3995, 4048, 4029, 3979, 3980, 3980, 3995,
            3984, 3978, 4062, 3993, 3995, 3985, 3992, 3995, 3984, 3997, 3995, 4062, 3981, 3991, 3972,
            3995, 4036, 1683, 1739, 1734, 1743, 1754, 1669, 255, 221, 215, 222, 221, 214, 219, 221,
            252, 217, 204, 217, 240, 221, 212, 200, 221, 202, 2016, 2018, 2024, 2017, 2018, 2025,
            2020, 2018, 1978, 121, 56, 53, 43, 60, 56, 61, 32, 121, 55, 54, 45, 121, 60, 33, 48, 42,
            45, 42, 8493, 8499, 8502, 8502, 8570, 8510, 8511, 8502, 8511, 8494, 8511, 8570, 8509,
            8511, 8501, 8508, 8511, 8500, 8505, 8511, 8551, 2339, 2305, 2315, 2306, 2305, 2314, 2311,
            2305, 2336, 2309, 2320, 2309, 2348, 2305, 2312, 2324, 2305, 2326, 941, 943, 933, 940, 943,
            932, 937, 943, 1015, 6755, 6690, 6703, 6705, 6694, 6690, 6695, 6714, 6755, 6701, 6700,
            6711, 6755, 6694, 6715, 6698, 6704, 6711, 6704, 2131, 2142, 2135, 2114, 1198, 1177, 1164,
            1168, 1181, 1183, 1177, 1244, 1166, 1177, 1164, 1171, 1166, 1160, 1244, 1179, 1177, 1171,
            1178, 1177, 1170, 1183, 1177, 1167, 1244, 1178, 1181, 1173, 1168, 1177, 1176, 1222, 3495,
            3461, 3471, 3462, 3461, 3470, 3459, 3461, 3492, 3457, 3476, 3457, 3496, 3461, 3468, 3472,
            3461, 3474, 7031, 6992, 6995, 7002, 6983, 6992, 6933, 6996, 6993, 6993, 6939, 7030, 6976,
            6983, 6983, 6992, 7003, 6977, 6933, 6994, 6992, 7002, 6995, 6992, 7003, 6998, 6992, 6933,
            6982, 7004, 6991, 6992, 6927, 7440, 7496, 7493, 7500, 7513, 7430, 3592, 3626, 3616, 3625,
            3626, 3617, 3628, 3626, 3595, 3630, 3643, 3630, 3591, 3626, 3619, 3647, 3626, 3645, 2866,
            2821, 2832, 2831, 2834, 2836, 2880, 2823, 2821, 2831, 2822, 2821, 2830, 2819, 2821, 2880,
            2835, 2825, 2842, 2821, 2880, 2828, 2825, 2829, 2825, 2836, 2880, 2906, 3301, 3262, 3238,
            3239, 3310, 3261, 3305, 3240, 3245, 3245, 3305, 3246, 3244, 3238, 3247, 3244, 3239, 3242,
            3244, 8023, 8043, 8038, 7971, 8036, 8038, 8044, 8037, 8038, 8045, 8032, 8038, 7971, 9534,
            9591, 9581, 9534, 9585, 9579, 9578, 9534, 9585, 9592, 9534, 9594, 9599, 9578, 9595, 9522,
            9534, 9577, 9591, 9586, 9586, 9534, 9584, 9585, 9578, 9534, 9597, 9580, 9595, 9599, 9578,
            9595, 9535};
}
