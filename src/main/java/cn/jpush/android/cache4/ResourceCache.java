/*
 * Resolves the local resources a push message needs and rewrites the message so that it points at
 * files on the device. resolveResource fetches the main text content from the message's link, or
 * reuses an earlier copy found in a JSON index file. It then downloads any extra files listed in
 * keywords through downloadAll and records their paths in jsonParams. resolveMessageResources
 * downloads the image URLs named in rawJson through downloadToCache and swaps in the local paths.
 * loadIndex and saveIndex keep the index in step across calls, and saveIndex keeps at most 20
 * entries, deleting the files of older ones. Every log text, tag, JSON key and path piece comes
 * from decode slices of encodedTable.
 */
package cn.jpush.android.cache4;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.cache.CachedResource;
import cn.jpush.android.timeformat.BitmapCompressor;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.FileCache;
import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.net.HttpDownloader;
import cn.jpush.android.cache3.MessageCache;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.helper.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static methods and no instance or static mutable state apart from encodedTable. The
 * shared state lives on disk: the index file and the cached files it names, which every
 * resolveResource call reads and rewrites.
 */
public class ResourceCache {
    /**
     * Returns the message with fontFamily pointing at a cached local file, or null when the main
     * download, a write or the extra downloads fail. The key is bannerText, or the md5 of linkUrl
     * when bannerText is empty. A cache hit skips the network; a miss downloads, saves and records
     * the entry before keywords are handled. Any throwable falls to the outer catch, which returns
     * the message with whatever fields were already set.
     */
    public static cn.jpush.android.cache2.PushMessage resolveResource(Context context,
            cn.jpush.android.cache2.PushMessage message) {
        try {
            String cName = message.bannerText;
            if (TextUtils.isEmpty(cName)) {
                cName = PushUtils.md5String(message.linkUrl);
            }
            String putKey = cName;
            String msgId = message.msgId;
            // The index is reread from disk on every call, so edits made by saveIndex during
            // earlier calls are seen here.
            LinkedHashMap<String, CachedResource> cue = loadIndex(context);
            CachedResource ptm = cue.get(putKey);
            // This decoded prefix is joined to the local path to build fontFamily on both the hit
            // and the fresh-download paths.
            String tag = decode(0, 7, 53);
            String typePath = "";
            String fontFamily = decode(7, 21, 6379);
            // An index entry exists for this key, but its file may have been removed since, so the
            // file is checked before reuse.
            if (ptm != null) {
                String contentFile = ptm.content;
                typePath = contentFile;
                if (FileCache.fileExists(contentFile)) {
                    message.fontFamily = tag + contentFile;
                    // Refreshing time marks the entry as recently used. When saveIndex trims the
                    // index newest-first, this entry then sorts near the top and is kept.
                    ptm.time = System.currentTimeMillis();
                    boolean flag = new File(contentFile).setLastModified(ptm.time);
                    Logger.d(fontFamily, decode(21, 53, 6347) + putKey + decode(53, 68, 5214) + contentFile
                            + decode(68, 90, 184) + cue.values().size() + decode(90, 119, 2355) + flag);
                } else {
                    // The file is gone, so the stale entry is dropped and typePath is cleared; the
                    // code below then treats this as a miss and downloads again.
                    cue.remove(putKey);
                    Logger.d(fontFamily, decode(119, 207, 1403));
                    typePath = "";
                }
                // The index is saved on both the hit and the stale branch, so a refreshed time or
                // a removal is persisted even if later steps fail.
                saveIndex(context, cue);
            }
            String linkUrl = message.linkUrl;
            // An empty typePath means no usable cached copy exists, either because there was no
            // entry or because its file was missing.
            if (TextUtils.isEmpty(typePath)) {
                Logger.d(fontFamily, decode(207, 262, 6087) + linkUrl);
                String content = "";
                boolean isSuccess = false;
                if (!TextUtils.isEmpty(linkUrl)) {
                    // Content counts as fetched only when the returned string is non-empty; an
                    // empty body is treated the same as a failed request.
                    content = HttpDownloader.fetchString(context, linkUrl, decode(262, 271, 5083), 5, 5000L);
                    if (!TextUtils.isEmpty(content)) {
                        isSuccess = true;
                    }
                } else {
                    Logger.w(fontFamily, decode(271, 314, 5225));
                }
                // Both a missing link and an empty response end here, and the caller gets null
                // instead of a message without content.
                if (!isSuccess || TextUtils.isEmpty(content)) {
                    Logger.w(fontFamily, decode(437, 486, 5137));
                    return null;
                }
                String dPath = FileCache.getDirPath(context, decode(314, 321, 3774), 20);
                // The file name is the cache key plus a decoded suffix. Because bannerText can be
                // any string, the key may contain path pieces, which the next check handles.
                String contentFile = dPath + putKey + decode(321, 326, 3467);
                // Rejects a target whose canonical path leaves dPath. For example, a key starting
                // with "../" resolves outside the directory, and the method returns null without
                // writing anything.
                if (!isWithinDir(dPath, contentFile)) {
                    return null;
                }
                Logger.d(fontFamily, decode(326, 381, 3746) + contentFile);
                boolean ok = FileCache.saveTextNoEncode(contentFile, content);
                // Only a successful write creates an index entry. A failed write falls back to the
                // remote linkUrl in fontFamily and leaves the index unchanged.
                if (ok) {
                    message.fontFamily = tag + contentFile;
                    Logger.d(fontFamily, decode(381, 429, 5582) + putKey + decode(429, 437, 2029)
                            + message.fontFamily);
                    // The new entry's time is the current time, so it counts among the newest when
                    // saveIndex trims.
                    ptm = CachedResource.create(putKey, contentFile, System.currentTimeMillis());
                    cue.put(putKey, ptm);
                    saveIndex(context, cue);
                } else {
                    message.fontFamily = message.linkUrl;
                }
            }
            // keywords holds names of extra files that are resolved relative to the directory part
            // of linkUrl.
            if (message.keywords.size() > 0) {
                ArrayList<String> localNames;
                Logger.d(fontFamily, decode(486, 554, 7657) + message.keywords.toString());
                // Keeps linkUrl up to and including the last occurrence of a decoded one-character
                // separator. If the separator is absent, lastIndexOf gives -1 and the base becomes
                // the empty string, because substring(0, 0) is empty.
                linkUrl = linkUrl.substring(0, 1 + linkUrl.lastIndexOf(decode(554, 555, 4106)));
                // A null list from downloadAll means at least one extra file failed or a
                // precondition was not met, and the whole message is then rejected with null.
                if ((localNames = downloadAll(message.keywords, context, linkUrl, msgId)) == null) {
                    Logger.w(fontFamily, decode(555, 626, 1918));
                    return null;
                }
                Logger.d(fontFamily, decode(626, 692, 7779));
                String Mackinac = message.jsonParams;
                try {
                    // Each downloaded path is added under a decoded key prefix plus a 1-based
                    // index. For example, two files produce the prefix followed by 1 and the
                    // prefix followed by 2, in keyword order.
                    JSONObject jsb = new JSONObject(Mackinac);
                    for (int i = 0; i < localNames.size(); i++) {
                        jsb.put(decode(692, 703, 2854) + (i + 1), localNames.get(i));
                    }
                    message.jsonParams = jsb.toString();
                    Logger.d(fontFamily, decode(703, 762, 1774) + message.jsonParams);
                } catch (Throwable e) {
                    message.jsonParams = Mackinac;
                    Logger.w(fontFamily, decode(762, 803, 5024) + e.getMessage());
                }
            } else {
                Logger.d(fontFamily, decode(803, 830, 357));
            }
            return message;
        } catch (Throwable t) {
            return message;
        }
    }

    /**
     * Downloads one URL into a cache subdirectory named after localPath and returns the full path
     * of the saved file, or null on any failure. It is called by resolveMessageResources with the
     * message's msgId as localPath.
     */
    private static String downloadToCache(Context mCon, String url, String localPath) {
        String TAG = decode(830, 844, 54);
        String localName = url;

        // localPath becomes a directory name, so values holding a slash, a backslash or exactly
        // ".." are refused before any network access.
        if (localPath != null && !isSingleSegment(localPath)) {
            return null;
        }
        try {
            byte[] reqArry = HttpDownloader.fetchBytesRetry(mCon, url, decode(844, 855, 6812), 3, 3145728, true);
            if (null != reqArry) {
                try {
                    Logger.d(TAG, decode(855, 894, 5020) + url);
                    // URLs starting with either decoded prefix are reduced to a file name by
                    // getFileName. Any other URL is used whole as the file name, and the
                    // containment check below then decides whether it is usable.
                    if (url.startsWith(decode(894, 901, 118)) || url.startsWith(decode(901, 909, 7549))) {
                        localName = FileCache.getFileName(url, true);
                    }

                    // The directory is a decoded base joined with localPath.
                    String dir = FileCache.getDirPathAndTrim(mCon, decode(909, 918, 9621) + localPath, 0, true);
                    String contentFile = dir + localName;
                    // Rejects names that resolve outside dir once canonicalised, so no write
                    // happens outside the cache subdirectory.
                    if (!isWithinDir(dir, contentFile)) {
                        return null;
                    }
                    // Once the bytes are saved, compressImage is applied to the saved file, and
                    // only then is the path returned.
                    boolean ok = FileCache.saveBytesIfNotEmpty(contentFile, reqArry);
                    if (ok) {
                        Logger.d(TAG, decode(918, 972, 8880) + contentFile);
                        // This log shows a Uri built from the bare localName, not from the full
                        // saved path.
                        Logger.d(TAG, decode(972, 1034, 8650) + Uri.fromFile(new File(localName)));
                        BitmapCompressor.compressImage(contentFile, url);
                        return contentFile;
                    } else {
                        Logger.v(TAG, decode(1034, 1058, 6417) + contentFile + decode(1058, 1080, 3969) + ok);
                    }
                } catch (Throwable ee) {
                    Logger.ww(TAG, decode(1080, 1123, 8236), ee);
                }
            } else {
                Logger.w(TAG, decode(1123, 1161, 889) + url);
            }
        } catch (Throwable ee) {
            Logger.w(TAG, decode(1161, 1201, 1330) + ee.getMessage());
        }
        // Every path except a successful save ends here, so callers can treat an empty or null
        // result as a failed download.
        return null;
    }

    /**
     * Convenience overload that always passes true for iscached to the full version.
     */
    private static ArrayList<String> downloadAll(ArrayList<String> furls, Context context, String prefixPath, String msgId) {
        return downloadAll(furls, context, prefixPath, msgId, true);
    }

    /**
     * True for a name without '/' or '\\' that is not "..". For example, "abc" and "." pass, while
     * "a/b", "a\\b" and ".." fail; an empty string also passes.
     */
    private static boolean isSingleSegment(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !"..".equals(name);
    }

    /**
     * Compares canonical forms so that "..", "." and symbolic links are resolved before the check.
     * The separator is appended to base so that a sibling such as base "/d/x" and target "/d/xy/f"
     * is not taken as inside. If canonicalisation throws an IOException, the path is treated as
     * outside.
     */
    private static boolean isWithinDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads every entry of furls into one cache directory and returns the list of saved paths.
     * It returns null if any entry fails its type check, download, containment check or save code,
     * or if a precondition fails while furls is non-empty. msgId is only checked for emptiness and
     * is not part of the path. Files saved before a later failure stay on disk even though the
     * result is null.
     */
    private static ArrayList<String> downloadAll(ArrayList<String> furls, Context context, String prefixPath, String msgId, boolean iscached) {
        ArrayList<String> localNames;
        localNames = new ArrayList<String>();
        boolean ret = false;
        String sub = decode(1201, 1249, 2200) + prefixPath;
        String tag = decode(1249, 1263, 1903);
        Logger.v(tag, sub);
        try {
            // The preconditions are a prefixPath accepted by isMatchingFormat, a non-null context,
            // at least one entry, and a non-empty msgId. If furls is empty, the else branch yields
            // an empty list instead of null.
            if (PushUtils.isMatchingFormat(prefixPath) && null != context && furls.size() > 0 && !TextUtils.isEmpty(msgId)) {
                ret = true;
                for (String mm : furls) {
                    String fUrl;
                    String localName;
                    String mht = decode(1263, 1271, 4376);
                    String form = decode(1271, 1278, 9744);
                    // Empty names and names starting with either decoded prefix are used as full
                    // URLs. Other names are relative and are appended to prefixPath, for example
                    // prefixPath "base/" with "a.png" gives "base/a.png".
                    if (TextUtils.isEmpty(mm) || mm.startsWith(form) || mm.startsWith(mht)) {
                        fUrl = mm;
                    } else {
                        fUrl = prefixPath + mm;
                    }

                    // A URL refused by checkContentType is never fetched, and the whole call will
                    // return null.
                    if (PushUtils.checkContentType(fUrl, false)) {
                        byte[] reqArry = HttpDownloader.fetchBytes(context, fUrl, decode(1278, 1284, 9648), 3, 1048576);
                        if (null != reqArry) {
                            try {
                                Logger.d(tag, decode(1284, 1323, 1768) + mm);
                                localName = mm;
                                // Full URLs are reduced to a file name. Relative names keep any
                                // directory parts they contain, so the containment check below is
                                // what stops them from leaving dir.
                                if (mm.startsWith(form) || mm.startsWith(mht)) {
                                    localName = FileCache.getFileName(mm, false);
                                }
                                String dir = FileCache.getDirPathAndTrim(context, decode(1323, 1335, 7661), 0, iscached);
                                String contentFile = dir + localName;
                                // A rejected target skips only this entry, but setting ret false
                                // still makes the final result null.
                                if (!isWithinDir(dir, contentFile)) {
                                    ret = false;
                                    continue;
                                }
                                boolean ok = FileCache.saveBytesIfNotEmpty(contentFile, reqArry);
                                // A save that returns false is only logged and leaves ret
                                // unchanged, so the returned list can be shorter than furls
                                // without becoming null.
                                if (ok) {
                                    localNames.add(contentFile);
                                    Logger.d(tag, decode(1335, 1389, 2217) + contentFile);
                                }
                                Logger.v(tag, decode(1389, 1413, 7079) + contentFile + decode(1413, 1435, 3409) + ok);
                            } catch (Throwable ee) {
                                Logger.ww(tag, decode(1435, 1478, 2304), ee);
                                ret = false;
                            }
                        } else {
                            sub = decode(1478, 1516, 4225) + fUrl;
                            Logger.w(tag, sub);
                            ret = false;
                        }
                    } else {
                        sub = decode(1516, 1526, 4516) + fUrl + decode(1526, 1543, 9266);
                        Logger.w(tag, sub);
                        ret = false;
                    }

                }

                Logger.i(tag, decode(1543, 1605, 2686) + localNames.toString());
            } else {
                // nothing to download: hand back the empty list
                ret = furls.isEmpty();
            }
        } catch (Throwable ee) {
            Logger.w(tag, decode(1605, 1645, 2131) + ee.getMessage());
            ret = false;
        }
        // ret is true only when the preconditions held and no entry set it false, or when furls
        // was empty from the start.
        if (ret) {
            return localNames;
        } else {
            return null;
        }
    }

    /**
     * Reads the index file into a map keyed by each entry's own name field, not by the JSON key,
     * preserving the file's key order. A null context, a missing file or empty text gives an empty
     * map. A parse error partway through returns the entries read so far, because the map is
     * filled as the loop goes.
     */
    private static LinkedHashMap<String, CachedResource> loadIndex(Context context) {
        LinkedHashMap<String, CachedResource> cue = new LinkedHashMap<String, CachedResource>();
        String tag = decode(1645, 1659, 1009);

        if (null == context) {
            Logger.w(tag, decode(1659, 1693, 2142));
            return cue;
        }
        try {
            File subFile = FileCache.getFile(context, decode(1693, 1702, 7458));
            if (subFile != null && subFile.exists()) {
                String la = FileCache.readDecodedText(subFile);
                if (!TextUtils.isEmpty(la)) {
                    JSONObject cueJson = new JSONObject(la);

                    Iterator iterator = cueJson.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // fromJson may return null for an entry it cannot use, and such entries
                        // are skipped instead of stored as null.
                        CachedResource ptm = CachedResource.fromJson(cueJson.getJSONObject(key));
                        if (ptm != null) {
                            cue.put(ptm.name, ptm);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(tag, decode(1702, 1729, 4357) + e.getMessage());
        } finally {
            CommonUtils.closeQuietly((Closeable) null);
        }
        return cue;
    }

    /**
     * Returns a new map ordered newest first by time. For example, times 5, 9 and 7 come out as 9,
     * 7 and 5. The comparator uses explicit comparisons instead of subtracting the long times,
     * which would risk a wrong sign after an int cast. If anything throws, the map built so far is
     * returned.
     */
    public static LinkedHashMap<String, CachedResource> sortByTime(LinkedHashMap<String, CachedResource> cue) {
        // 按产生的时间排序
        LinkedHashMap<String, CachedResource> map = new LinkedHashMap<String, CachedResource>();
        try {
            Set<Map.Entry<String, CachedResource>> set = cue.entrySet();
            List<Map.Entry<String, CachedResource>> list = new ArrayList<Map.Entry<String, CachedResource>>(set);
            Collections.sort(list, new Comparator<Map.Entry<String, CachedResource>>() {
                @Override
                public int compare(Map.Entry<String, CachedResource> o1, Map.Entry<String, CachedResource> o2) {
                    int flag = 0;
                    // A positive result when o2 is newer puts newer entries before older ones.
                    if (o2.getValue().time > o1.getValue().time) {
                        flag = 1;
                    } else if (o2.getValue().time < o1.getValue().time) {
                        flag = -1;
                    }

                    return flag;
                }
            });
            for (Map.Entry<String, CachedResource> entry : list) {
                map.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable e) {
            String desc = decode(1729, 1749, 5814) + e.getMessage();
            Logger.w(decode(1749, 1763, 4822), desc);
        }

        return map;
    }

    /**
     * Writes the index as one JSON object and keeps at most MAX (20) entries. With 20 or fewer
     * entries the insertion order is kept and all are written. With more, the map is first sorted
     * newest first, the first 20 are written, and the files of the rest are deleted. For example,
     * 22 entries lead to the two oldest files being removed. The caller's map is not changed,
     * because cue is only reassigned locally.
     */
    private static void saveIndex(Context context, LinkedHashMap<String, CachedResource> cue) {
        String tag = decode(1763, 1777, 2161);
        try {
            File subFile = FileCache.getFile(context, decode(1777, 1786, 5516));
            // Without an index file handle nothing is written and no cache files are deleted.
            if (null == subFile) {
                Logger.w(tag, decode(1786, 1817, 7943));
            } else {
                JSONObject jsonObject = new JSONObject();
                int MAX = 20;
                if (cue.size() > MAX) {
                    cue = sortByTime(cue);
                }

                int i = 0;
                // i counts entries in sorted order, so the cutoff of 20 applies to the
                // newest-first sequence when sorting took place.
                for (Map.Entry<String, CachedResource> entry : cue.entrySet()) {
                    CachedResource ptm = entry.getValue();
                    if (i < MAX) {
                        jsonObject.put(entry.getKey(), ptm.toJson());
                    } else {
                        String fpath = ptm.content;
                        File cf = new File(fpath);
                        // Only existing regular files are deleted; a missing file or a directory
                        // at that path is left alone.
                        if (cf.exists() && cf.isFile()) {
                            // 删除在文件系统中的数据文件
                            cf.delete();
                            Logger.d(tag, decode(1817, 1876, 1511) + fpath + decode(1876, 1893, 1979) + MAX);
                        }
                    }
                    i++;
                }
                Logger.d(tag, decode(1893, 1936, 6777) + jsonObject.toString() + decode(1936, 1952, 2543) + cue.values().size());
                // saveText replaces the whole index, so entries beyond the cap disappear from it
                // even when deleting their files failed.
                FileCache.saveText(subFile.getAbsolutePath(), jsonObject.toString());
            }
        } catch (Throwable e) {
            Logger.w(tag, decode(1952, 1979, 3560) + e.getMessage());
        }
    }
    
    /**
     * Rewrites image URLs in rawJson to local files. It returns the message, or null when a
     * download fails or a URL fails its type check and the message is being dropped. The top-level
     * URL key is always checked. For msgType 10, a URL inside a nested object is checked as well,
     * and a top-level URL that fails the type check is simply left as it is. Only URLs starting
     * with a decoded prefix are downloaded; others stay unchanged.
     */
    public static cn.jpush.android.cache2.PushMessage resolveMessageResources(Context context, cn.jpush.android.cache2.PushMessage message) {
        String subKey = decode(1979, 1985, 6358);
        String subUrlKey = decode(1985, 1996, 3468);
        String urlKey = decode(1996, 2001, 4180);
        String TAG = decode(2001, 2015, 4466);
        try {
            boolean isUpdated = false;
            JSONObject jObj = new JSONObject(message.rawJson);
            if (jObj.has(urlKey)) {
                String url = jObj.optString(urlKey);
                if (!TextUtils.isEmpty(url)) {
                    Logger.d(TAG, decode(2019, 2037, 9981) + url);
                    if (url.startsWith(decode(2015, 2019, 1892))) {
                        // Passing true to checkContentType gives a different check from
                        // downloadAll, which passes false.
                        boolean isMatchingFormat = PushUtils.checkContentType(url, true);
                        if (isMatchingFormat) {
                            String preUrl = url;
                            // The message id becomes the cache subdirectory name, so an id that
                            // fails isSingleSegment makes downloadToCache return null and triggers
                            // cleanup below.
                            url = downloadToCache(context, url, message.msgId);
                            Logger.d(TAG, decode(2037, 2060, 8057) + url);
                            if (TextUtils.isEmpty(url)) {
                                // The original remote URL is passed to cleanupCache, since url now
                                // holds the empty result.
                                cleanupCache(context, preUrl, message.msgId);
                                return null;
                            }
                            jObj.put(urlKey, url);
                            isUpdated = true;
                        } else if (10 == message.msgType) {
                            //ignore this image url
                        } else {
                            Logger.d(TAG, decode(2060, 2114, 1021));
                            // The message is reported with status 3008 and value 4, then removed
                            // from MessageCache, and the caller gets null.
                            NotificationReporter.reportStatus(context, message.msgId, 3008L, 4);
                            MessageCache.getInstance().removeByKey(message.msgId);
                            return null;
                        }
                    }
                }
            }

            // getJSONObject throws if the nested value is not an object. The catch then returns
            // the message without rewriting rawJson, even if the top-level URL was already
            // downloaded.
            if (10 == message.msgType) {
                if (jObj.has(subKey)) {
                    JSONObject sub = jObj.getJSONObject(subKey);
                    if (sub.has(subUrlKey)) {
                        String url = sub.optString(subUrlKey);
                        if (!TextUtils.isEmpty(url)) {
                            Logger.d(TAG, decode(2114, 2138, 768) + url);
                            if (url.startsWith(decode(2015, 2019, 1892))) {
                                boolean isMatchingFormat = PushUtils.checkContentType(url, true);
                                if (isMatchingFormat) {
                                    String preUrl = url;
                                    url = downloadToCache(context, url, message.msgId);
                                    Logger.d(TAG, decode(2138, 2168, 2161) + url);
                                    if (TextUtils.isEmpty(url)) {
                                        cleanupCache(context, preUrl, message.msgId);
                                        return null;
                                    }
                                    sub.put(subUrlKey, url);
                                    isUpdated = true;
                                } else {
                                    NotificationReporter.reportStatus(context, message.msgId, 3008L, 4);
                                    Logger.d(TAG, decode(2168, 2229, 5130));
                                    MessageCache.getInstance().removeByKey(message.msgId);
                                    return null;
                                }
                            }
                        }
                    }
                }
            }

            // rawJson is rewritten only when at least one URL was replaced, so an untouched
            // message keeps its original text exactly.
            if (isUpdated) {
                message.rawJson = jObj.toString();
            }

        } catch (Throwable e) {
            // Parse or put errors are logged, and the message is returned without its rawJson
            // rewritten.
            Logger.w(TAG,
                    decode(2229, 2258, 8279) + e.getMessage());
        }

        return message;
    }

    /**
     * Handles a failed image download. If HttpDownloader still reports a cached local path for the
     * URL, only that cached entry is removed. If it reports none, the message is reported with
     * status 3008 and value 4 and removed from MessageCache. In both cases the caller returns
     * null.
     */
    private static void cleanupCache(Context context, String url, String msgId) {
        String TAG = decode(2258, 2272, 4138);
        Logger.d(TAG, decode(2272, 2304, 8813));
        String preLocalPath = HttpDownloader.getCached(url);
        Logger.d(TAG, decode(2304, 2347, 1615) + preLocalPath);
        if (TextUtils.isEmpty(preLocalPath)) {
            Logger.d(TAG, decode(2417, 2465, 2783));
            NotificationReporter.reportStatus(context, msgId, 3008L, 4);
            MessageCache.getInstance().removeByKey(msgId);
        } else {
            Logger.d(TAG, decode(2347, 2417, 5258));
            HttpDownloader.removeCached(url);
        }
    }

    // XOR-decodes the slice [start, end) of encodedTable with the given key
    private static String decode(int start, int end, int key) {
        // The output has end - start characters, with end exclusive. Each character is the table
        // value at start + i XORed with key, and the cast to char keeps the low 16 bits. For
        // example, the slice from 7 to 21 yields a 14-character string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The strings are stored back to back, and each decode call gives the offsets and key for one
     * slice. Changing the length of any slice moves every later offset, so all the decode calls
     * after it must be updated together.
     */
    private static short[] encodedTable = {83, 92, 89, 80, 15, 26, 26, 6306, 6277, 6314, 6299, 6299, 6335, 6299, 6279, 6307, 6286,
            6279, 6299, 6286, 6297, 6334, 6328, 6318, 6379, 6312, 6314, 6312, 6307, 6318, 6379, 6335, 6318, 6310, 6331,
            6311, 6314, 6335, 6318, 6375, 6379, 6335, 6318, 6310, 6331, 6311, 6314, 6335, 6318, 6274, 6319, 6385, 6379,
            5234, 5246, 5161, 5179, 5180, 5134, 5183, 5177, 5179, 5134, 5183, 5162, 5174, 5220, 5246, 148, 152, 204,
            215, 204, 217, 212, 236, 221, 213, 200, 212, 217, 204, 221, 251, 215, 205, 214, 204, 130, 152, 2335, 2323,
            2374, 2371, 2391, 2386, 2375, 2390, 2323, 2375, 2390, 2398, 2371, 2399, 2386, 2375, 2390, 2323, 2389, 2394,
            2399, 2390, 2323, 2375, 2394, 2398, 2390, 2313, 2323, 1303, 1300, 1304, 1306, 1303, 1371, 1304, 1300, 1301,
            1309, 1298, 1308, 1371, 1299, 1306, 1288, 1371, 1295, 1310, 1302, 1291, 1303, 1306, 1295, 1310, 1371, 1291,
            1306, 1295, 1299, 1367, 1371, 1305, 1294, 1295, 1371, 1295, 1299, 1310, 1371, 1295, 1310, 1302, 1291, 1303,
            1306, 1295, 1310, 1371, 1309, 1298, 1303, 1310, 1371, 1298, 1288, 1371, 1301, 1300, 1295, 1371, 1310, 1283,
            1298, 1288, 1295, 1367, 1371, 1292, 1298, 1303, 1303, 1371, 1311, 1300, 1292, 1301, 1303, 1300, 1306, 1311,
            1371, 1306, 1308, 1306, 1298, 1301, 1365, 6057, 6056, 6119, 6059, 6056, 6052, 6054, 6059, 6119, 6067, 6050,
            6058, 6071, 6059, 6054, 6067, 6050, 6119, 6052, 6054, 6052, 6063, 6050, 6123, 6119, 6068, 6067, 6054, 6069,
            6067, 6119, 6051, 6056, 6064, 6057, 6059, 6056, 6054, 6051, 6119, 6067, 6050, 6058, 6071, 6059, 6054, 6067,
            6050, 6123, 6119, 6066, 6069, 6059, 6141, 6119, 5042, 5045, 5050, 5035, 5035, 4996, 5039, 5035, 5047, 5149,
            5132, 5124, 5145, 5125, 5128, 5149, 5132, 5193, 5148, 5147, 5125, 5193, 5120, 5146, 5193, 5164, 5124, 5145,
            5149, 5136, 5192, 5193, 5166, 5120, 5151, 5132, 5193, 5148, 5145, 5193, 5149, 5126, 5193, 5133, 5126, 5150,
            5127, 5125, 5126, 5128, 5133, 5192, 3798, 3723, 3809, 3786, 3790, 3794, 3789, 3493, 3555, 3583, 3558, 3559,
            3782, 3789, 3797, 3788, 3790, 3789, 3779, 3782, 3714, 3798, 3783, 3791, 3794, 3790, 3779, 3798, 3783, 3714,
            3793, 3799, 3777, 3777, 3783, 3793, 3793, 3726, 3714, 3797, 3787, 3790, 3790, 3714, 3793, 3779, 3796, 3783,
            3714, 3798, 3789, 3714, 3790, 3789, 3777, 3779, 3790, 3714, 3789, 3780, 3714, 3794, 3779, 3798, 3786, 3736,
            3714, 5549, 5551, 5549, 5542, 5547, 5614, 5542, 5627, 5614, 5562, 5547, 5539, 5566, 5538, 5551, 5562, 5547,
            5614, 5562, 5537, 5614, 5538, 5537, 5549, 5551, 5538, 5614, 5565, 5563, 5549, 5549, 5547, 5565, 5565, 5602,
            5614, 5562, 5547, 5539, 5566, 5538, 5551, 5562, 5547, 5511, 5546, 5620, 5614, 1985, 1997, 1949, 1932, 1945,
            1925, 2007, 1997, 5215, 5214, 5189, 5204, 5163, 5169, 5239, 5232, 5240, 5245, 5236, 5237, 5169, 5221, 5246,
            5169, 5237, 5246, 5222, 5247, 5245, 5246, 5232, 5237, 5169, 5241, 5221, 5244, 5245, 5169, 5217, 5232, 5238,
            5236, 5183, 5169, 5206, 5240, 5223, 5236, 5169, 5220, 5217, 5169, 5221, 5241, 5240, 5218, 5183, 7581, 7564,
            7556, 7577, 7557, 7560, 7581, 7564, 7625, 7553, 7560, 7578, 7625, 7552, 7556, 7560, 7566, 7564, 7625, 7579,
            7564, 7578, 7558, 7580, 7579, 7562, 7564, 7621, 7625, 7578, 7581, 7560, 7579, 7581, 7625, 7565, 7558, 7582,
            7559, 7557, 7558, 7560, 7565, 7625, 7552, 7556, 7560, 7566, 7564, 7625, 7581, 7558, 7625, 7557, 7558, 7562,
            7560, 7557, 7621, 7625, 7552, 7556, 7560, 7566, 7564, 7578, 7635, 7625, 4133, 1842, 1809, 1823, 1818, 1886,
            1808, 1809, 1802, 1815, 1816, 1799, 1886, 1815, 1808, 1875, 1823, 1806, 1806, 1886, 1811, 1819, 1805, 1805,
            1823, 1817, 1819, 1886, 1815, 1811, 1823, 1817, 1819, 1886, 1804, 1819, 1805, 1809, 1803, 1804, 1821, 1819,
            1805, 1886, 1816, 1823, 1815, 1810, 1819, 1818, 1874, 1886, 1817, 1815, 1800, 1819, 1886, 1803, 1806, 1886,
            1802, 1814, 1815, 1805, 1886, 1815, 1808, 1886, 1823, 1806, 1806, 1887, 7727, 7692, 7682, 7687, 7747, 7693,
            7692, 7703, 7690, 7685, 7706, 7747, 7690, 7693, 7758, 7682, 7699, 7699, 7747, 7694, 7686, 7696, 7696, 7682,
            7684, 7686, 7747, 7690, 7694, 7682, 7684, 7686, 7747, 7696, 7702, 7680, 7680, 7686, 7686, 7687, 7759, 7747,
            7700, 7686, 7681, 7733, 7690, 7686, 7700, 7747, 7700, 7690, 7695, 7695, 7747, 7692, 7699, 7686, 7693, 7747,
            7680, 7682, 7680, 7691, 7686, 7746, 2895, 2888, 2937, 2902, 2895, 2885, 2937, 2902, 2887, 2898, 2894, 1670,
            1690, 1690, 1694, 1742, 1671, 1667, 1679, 1673, 1675, 1742, 1692, 1675, 1693, 1665, 1691, 1692, 1677, 1675,
            1693, 1742, 1692, 1675, 1694, 1666, 1679, 1677, 1675, 1742, 1666, 1665, 1677, 1679, 1666, 1742, 1694, 1679,
            1690, 1670, 1730, 1742, 1664, 1675, 1689, 1742, 1690, 1675, 1667, 1694, 1666, 1679, 1690, 1675, 1706, 1679,
            1690, 1679, 1748, 1742, 5074, 5061, 5072, 5068, 5057, 5059, 5061, 4992, 5076, 5061, 5069, 5072, 5068, 5057,
            5076, 5061, 4992, 5072, 5065, 5059, 5076, 5077, 5074, 5061, 4992, 5074, 5061, 5075, 5071, 5077, 5074, 5059,
            5061, 4992, 5061, 5074, 5074, 5071, 5074, 5004, 4992, 273, 256, 264, 277, 265, 260, 273, 256, 325, 267, 266,
            325, 268, 264, 260, 258, 256, 325, 279, 256, 278, 266, 272, 279, 262, 256, 331, 127, 88, 119, 70, 70, 98,
            70, 90, 126, 83, 90, 70, 83, 68, 6901, 6898, 6909, 6892, 6892, 6851, 6901, 6897, 6909, 6907, 6905, 5112,
            5107, 5099, 5106, 5104, 5107, 5117, 5112, 5052, 5109, 5105, 5117, 5115, 5113, 5052, 5102, 5113, 5103, 5107,
            5097, 5102, 5119, 5113, 5052, 5103, 5097, 5119, 5119, 5113, 5103, 5103, 5040, 5052, 5100, 5117, 5096, 5108,
            5030, 5052, 30, 2, 2, 6, 76, 89, 89, 7445, 7433, 7433, 7437, 7438, 7495, 7506, 7506, 9727, 9674, 9724, 9723,
            9674, 9716, 9701, 9701, 9674, 8916, 8927, 8903, 8926, 8924, 8927, 8913, 8916, 8848, 8921, 8925, 8913, 8919,
            8917, 8848, 8898, 8917, 8899, 8927, 8901, 8898, 8915, 8917, 8848, 8915, 8913, 8915, 8920, 8917, 8848, 8900,
            8927, 8848, 8924, 8927, 8915, 8913, 8924, 8848, 8899, 8901, 8915, 8915, 8917, 8899, 8899, 8860, 8848, 8896,
            8913, 8900, 8920, 8842, 8848, 8622, 8613, 8637, 8612, 8614, 8613, 8619, 8622, 8682, 8611, 8615, 8619, 8621,
            8623, 8682, 8632, 8623, 8633, 8613, 8639, 8632, 8617, 8623, 8682, 8617, 8619, 8617, 8610, 8623, 8682, 8638,
            8613, 8682, 8614, 8613, 8617, 8619, 8614, 8682, 8633, 8639, 8617, 8617, 8623, 8633, 8633, 8678, 8682, 8607,
            8632, 8611, 8676, 8620, 8632, 8613, 8615, 8588, 8611, 8614, 8623, 8688, 8682, 6466, 6500, 6514, 6514, 6516,
            6516, 6517, 6449, 6501, 6526, 6449, 6525, 6526, 6512, 6517, 6449, 6520, 6524, 6512, 6518, 6516, 6449, 6460,
            6449, 4013, 4001, 4066, 4064, 4066, 4073, 4068, 4001, 4077, 4078, 4066, 4064, 4077, 4001, 4082, 4085, 4064,
            4085, 4084, 4082, 4027, 4001, 8315, 8286, 8261, 8280, 8265, 8204, 8287, 8280, 8259, 8286, 8269, 8267, 8265,
            8204, 8265, 8286, 8286, 8259, 8286, 8192, 8204, 8204, 8271, 8286, 8265, 8269, 8280, 8265, 8204, 8261, 8257,
            8267, 8204, 8266, 8261, 8256, 8265, 8204, 8266, 8269, 8261, 8256, 8194, 797, 790, 782, 791, 789, 790, 792,
            797, 857, 784, 788, 792, 798, 796, 857, 779, 796, 778, 790, 780, 779, 794, 796, 857, 799, 792, 784, 789,
            796, 797, 853, 857, 777, 792, 781, 785, 835, 857, 1374, 1373, 1363, 1366, 1298, 1370, 1287, 1298, 1350,
            1367, 1375, 1346, 1374, 1363, 1350, 1367, 1298, 1371, 1375, 1363, 1365, 1367, 1298, 1344, 1367, 1345, 1373,
            1351, 1344, 1361, 1367, 1298, 1364, 1363, 1371, 1374, 1367, 1366, 1310, 1298, 2297, 2299, 2284, 2289, 2295,
            2294, 2210, 2292, 2295, 2297, 2300, 2256, 2221, 2252, 2301, 2293, 2280, 2292, 2297, 2284, 2301, 2257, 2293,
            2297, 2303, 2301, 2250, 2301, 2283, 2295, 2285, 2282, 2299, 2301, 2283, 2232, 2229, 2232, 2285, 2282, 2292,
            2248, 2282, 2301, 2302, 2289, 2272, 2210, 1830, 1793, 1838, 1823, 1823, 1851, 1823, 1795, 1831, 1802, 1795,
            1823, 1802, 1821, 4464, 4460, 4460, 4456, 4459, 4386, 4407, 4407, 9848, 9828, 9828, 9824, 9770, 9791, 9791,
            9688, 9605, 9711, 9668, 9664, 9692, 1676, 1671, 1695, 1670, 1668, 1671, 1673, 1676, 1736, 1665, 1669, 1673,
            1679, 1677, 1736, 1690, 1677, 1691, 1671, 1693, 1690, 1675, 1677, 1736, 1691, 1693, 1675, 1675, 1677, 1691,
            1691, 1732, 1736, 1688, 1673, 1692, 1664, 1746, 1736, 7557, 7640, 7602, 7555, 7554, 7577, 7556, 7602, 7556,
            7552, 7562, 7582, 2253, 2246, 2270, 2247, 2245, 2246, 2248, 2253, 2185, 2240, 2244, 2248, 2254, 2252, 2185,
            2267, 2252, 2266, 2246, 2268, 2267, 2250, 2252, 2185, 2250, 2248, 2250, 2241, 2252, 2185, 2269, 2246, 2185,
            2245, 2246, 2250, 2248, 2245, 2185, 2266, 2268, 2250, 2250, 2252, 2266, 2266, 2181, 2185, 2265, 2248, 2269,
            2241, 2195, 2185, 7156, 7122, 7108, 7108, 7106, 7106, 7107, 7047, 7123, 7112, 7047, 7115, 7112, 7110, 7107,
            7047, 7118, 7114, 7110, 7104, 7106, 7047, 7050, 7047, 3453, 3441, 3378, 3376, 3378, 3385, 3380, 3441, 3389,
            3390, 3378, 3376, 3389, 3441, 3362, 3365, 3376, 3365, 3364, 3362, 3435, 3441, 2391, 2418, 2409, 2420, 2405,
            2336, 2419, 2420, 2415, 2418, 2401, 2407, 2405, 2336, 2405, 2418, 2418, 2415, 2418, 2348, 2336, 2336, 2403,
            2418, 2405, 2401, 2420, 2405, 2336, 2409, 2413, 2407, 2336, 2406, 2409, 2412, 2405, 2336, 2406, 2401, 2409,
            2412, 2350, 4325, 4334, 4342, 4335, 4333, 4334, 4320, 4325, 4257, 4328, 4332, 4320, 4326, 4324, 4257, 4339,
            4324, 4338, 4334, 4340, 4339, 4322, 4324, 4257, 4327, 4320, 4328, 4333, 4324, 4325, 4269, 4257, 4337, 4320,
            4341, 4329, 4283, 4257, 4557, 4553, 4549, 4547, 4545, 4484, 4561, 4566, 4552, 4484, 9234, 9307, 9281, 9234,
            9308, 9309, 9286, 9234, 9307, 9311, 9299, 9301, 9303, 9234, 9287, 9280, 9310, 2570, 2587, 2579, 2574, 2578,
            2591, 2570, 2587, 2654, 2583, 2579, 2591, 2585, 2587, 2654, 2572, 2587, 2573, 2577, 2571, 2572, 2589, 2587,
            2654, 2586, 2577, 2569, 2576, 2578, 2577, 2591, 2586, 2654, 2589, 2577, 2579, 2574, 2578, 2587, 2570, 2587,
            2586, 2640, 2654, 2578, 2577, 2589, 2591, 2578, 2654, 2583, 2579, 2591, 2585, 2587, 2654, 2578, 2583, 2573,
            2570, 2628, 2654, 2111, 2108, 2098, 2103, 2163, 2107, 2150, 2163, 2087, 2102, 2110, 2083, 2111, 2098, 2087,
            2102, 2163, 2106, 2110, 2098, 2100, 2102, 2163, 2081, 2102, 2080, 2108, 2086, 2081, 2096, 2102, 2163, 2101,
            2098, 2106, 2111, 2102, 2103, 2175, 2163, 952, 927, 944, 897, 897, 933, 897, 925, 953, 916, 925, 897, 916,
            899, 2092, 2107, 2111, 2106, 2058, 2107, 2099, 2094, 2098, 2111, 2090, 2107, 2077, 2097, 2096, 2104, 2103,
            2105, 2174, 2109, 2097, 2096, 2090, 2107, 2086, 2090, 2174, 2103, 2093, 2174, 2096, 2091, 2098, 2098, 7510,
            7506, 7502, 7436, 7489, 7491, 7489, 7498, 7495, 4471, 4448, 4452, 4449, 4433, 4448, 4456, 4469, 4457, 4452,
            4465, 4448, 4422, 4458, 4459, 4451, 4460, 4450, 4389, 4451, 4452, 4460, 4457, 4448, 4449, 4393, 4389, 5829,
            5849, 5828, 5826, 5886, 5847, 5829, 5854, 5883, 5847, 5830, 5782, 5840, 5847, 5855, 5850, 5843, 5842, 5786,
            5782, 4767, 4792, 4759, 4774, 4774, 4738, 4774, 4794, 4766, 4787, 4794, 4774, 4787, 4772, 2104, 2079, 2096,
            2049, 2049, 2085, 2049, 2077, 2105, 2068, 2077, 2049, 2068, 2051, 5624, 5628, 5600, 5538, 5615, 5613, 5615,
            5604, 5609, 8052, 8038, 8049, 8034, 8019, 8034, 8042, 8055, 8043, 8038, 8051, 8034, 8004, 8040, 8041, 8033,
            8046, 8032, 7975, 8033, 8046, 8043, 8034, 7975, 8046, 8052, 7975, 8041, 8050, 8043, 8043, 1410, 1439, 1412,
            1410, 1410, 1411, 1479, 1418, 1414, 1439, 1479, 1427, 1410, 1418, 1431, 1419, 1414, 1427, 1410, 1479, 1412,
            1414, 1412, 1423, 1410, 1479, 1412, 1416, 1426, 1417, 1427, 1483, 1479, 1411, 1410, 1419, 1410, 1427, 1410,
            1479, 1416, 1419, 1411, 1479, 1427, 1410, 1418, 1431, 1419, 1414, 1427, 1410, 1479, 1409, 1422, 1419, 1410,
            1501, 1479, 1943, 1947, 2006, 2010, 1987, 2040, 2010, 2008, 2003, 2014, 2040, 2004, 1998, 2005, 1999, 1921,
            1947, 6690, 6666, 6680, 6671, 6684, 6701, 6684, 6676, 6665, 6677, 6680, 6669, 6684, 6714, 6678, 6679, 6687,
            6672, 6686, 6692, 6745, 6669, 6684, 6676, 6665, 6677, 6680, 6669, 6684, 6745, 6682, 6678, 6679, 6687, 6672,
            6686, 6745, 6672, 6679, 6687, 6678, 6723, 6745, 2499, 2511, 2459, 2442, 2434, 2463, 2435, 2446, 2459, 2442,
            2492, 2438, 2453, 2442, 2517, 2511, 3483, 3465, 3486, 3469, 3516, 3469, 3461, 3480, 3460, 3465, 3484, 3469,
            3499, 3463, 3462, 3470, 3457, 3471, 3528, 3470, 3465, 3457, 3460, 3469, 3468, 3524, 3528, 6324, 6327, 6328,
            6328, 6323, 6308, 3583, 3553, 3565, 3552, 3552, 3539, 3557, 3553, 3565, 3563, 3561, 4157, 4153, 4149, 4147,
            4145, 4411, 4380, 4403, 4354, 4354, 4390, 4354, 4382, 4410, 4375, 4382, 4354, 4375, 4352, 1804, 1808, 1808,
            1812, 9877, 9884, 9875, 9881, 9873, 9880, 9908, 9872, 9884, 9882, 9880, 9949, 9869, 9884, 9865, 9877, 9927,
            9949, 7953, 7960, 7959, 7965, 7957, 7964, 7984, 7956, 7960, 7966, 7964, 8025, 7965, 7958, 7950, 7959, 7984,
            7956, 7960, 7966, 7964, 8003, 8025, 917, 924, 915, 921, 913, 920, 948, 912, 924, 922, 920, 989, 909, 924,
            905, 917, 989, 989, 916, 910, 989, 915, 914, 905, 989, 916, 912, 924, 922, 920, 989, 910, 914, 989, 921,
            920, 913, 920, 905, 920, 989, 926, 924, 926, 917, 920, 989, 912, 920, 910, 910, 924, 922, 920, 872, 865,
            878, 868, 876, 869, 841, 877, 865, 871, 869, 800, 883, 877, 865, 876, 876, 800, 880, 865, 884, 872, 826,
            800, 2073, 2064, 2079, 2069, 2077, 2068, 2104, 2076, 2064, 2070, 2068, 2129, 2129, 2050, 2076, 2064, 2077,
            2077, 2129, 2069, 2078, 2054, 2079, 2104, 2076, 2064, 2070, 2068, 2123, 2129, 5218, 5227, 5220, 5230, 5222,
            5231, 5187, 5223, 5227, 5229, 5231, 5162, 5241, 5223, 5227, 5222, 5222, 5162, 5162, 5242, 5227, 5246, 5218,
            5162, 5162, 5219, 5241, 5162, 5220, 5221, 5246, 5162, 5219, 5223, 5227, 5229, 5231, 5162, 5241, 5221, 5162,
            5230, 5231, 5222, 5231, 5246, 5231, 5162, 5225, 5227, 5225, 5218, 5231, 5162, 5223, 5231, 5241, 5241, 5227,
            5229, 5231, 8251, 8248, 8246, 8243, 8311, 8311, 8254, 8250, 8246, 8240, 8242, 8311, 8229, 8242, 8228, 8248,
            8226, 8229, 8244, 8242, 8311, 8241, 8246, 8254, 8251, 8242, 8243, 8315, 8311, 4195, 4164, 4203, 4186, 4186,
            4222, 4186, 4166, 4194, 4175, 4166, 4186, 4175, 4184, 8709, 8716, 8707, 8713, 8705, 8712, 8740, 8704, 8716,
            8714, 8712, 8781, 8781, 8781, 8713, 8706, 8730, 8707, 8740, 8704, 8716, 8714, 8712, 8781, 8708, 8734, 8781,
            8707, 8728, 8705, 8705, 8781, 1575, 1582, 1569, 1579, 1571, 1578, 1542, 1570, 1582, 1576, 1578, 1647, 1647,
            1647, 1579, 1568, 1592, 1569, 1542, 1570, 1582, 1576, 1578, 1647, 1574, 1596, 1647, 1569, 1594, 1571, 1571,
            1635, 1578, 1597, 1597, 1568, 1597, 1548, 1568, 1579, 1578, 1650, 1647, 5358, 5349, 5373, 5348, 5315, 5351,
            5355, 5357, 5359, 5290, 5356, 5355, 5347, 5350, 5290, 5352, 5363, 5290, 5348, 5359, 5374, 5373, 5349, 5368,
            5345, 5286, 5369, 5349, 5290, 5369, 5355, 5372, 5359, 5290, 5347, 5374, 5286, 5373, 5355, 5347, 5374, 5290,
            5348, 5359, 5374, 5373, 5349, 5368, 5345, 5290, 5353, 5346, 5355, 5348, 5357, 5359, 5290, 5357, 5349, 5349,
            5358, 5290, 5374, 5349, 5290, 5369, 5346, 5349, 5373, 5290, 2747, 2736, 2728, 2737, 2710, 2738, 2750, 2744,
            2746, 2815, 2745, 2750, 2742, 2739, 2815, 2749, 2726, 2815, 2736, 2731, 2743, 2746, 2733, 2815, 2733, 2746,
            2750, 2732, 2736, 2737, -2605, 2732, 2736, 2815, 2747, 2746, 2739, 2746, 2731, 2746, 2815, 2738, 2746, 2732,
            2732, 2750, 2744, 2746};
    
}
