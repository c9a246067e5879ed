/*
 * Builds the JSON payloads for crash and session reporting and feeds one-off exception statistics.
 * buildCrashReport is the main path: it turns a Throwable into an exception array through
 * ThrowableReporter and StackTraceConverter, adds thread snapshots when the Throwable is a
 * CrashException, then adds timestamp, app, SDK, OS and process fields. The private put helpers
 * nest exception info and stack frames into objects that the builders create. Every JSON key and
 * fixed value comes from decode() slicing the static encoded table. buildCrashReport stores a
 * fresh UniqueId in lastUniqueId, which buildSdkInfo(true) later echoes. JSON failures are logged
 * and turned into null or a partial object instead of being thrown.
 */
package cn.jiguang.crash2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.cache4.CatchStatManager;
import cn.jiguang.crash.model.ExceptionInfo;
import cn.jiguang.crash.model.ExceptionReport;
import cn.jiguang.crash.model.ReportInfo;
import cn.jiguang.crash.model.SessionRecord;
import cn.jiguang.crash.model.StackFrame;
import cn.jiguang.crash.model.StackFrameList;
import cn.jiguang.crash.model.UniqueId;
import cn.jiguang.device.DateFormatter;
import cn.jiguang.device.DeviceIdProvider;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.util.PackageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    /**
     * Written by buildCrashReport each time it produces a report, and read by buildSdkInfo when
     * asked for the id; it stays null until the first successful crash report in this process.
     */
    public static UniqueId lastUniqueId;

    /**
     * Assigned in the static initializer at the end of the class; every decode(start, end, key)
     * call reads one slice of it, so editing the table means every slice bound after the edit must
     * move with it.
     */
    private static short[] encoded;

    // Decodes the XOR-obfuscated characters in the given range of the table.
    private static String decode(int start, int end, int key) {
        // The range is start inclusive and end exclusive, so decode(0, 7, 1322) builds a
        // 7-character string from entries 0 to 6, each XORed with 1322; end below start throws
        // NegativeArraySizeException, and end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns thread snapshot objects only for a CrashException; any other Throwable, an empty or
     * null record list, or a JSONException yields null.
     */
    private static JSONArray buildThreadArray(Throwable th) {
        JSONArray result;
        try {
            if (th instanceof CrashException) {
                CrashException crashException = (CrashException) th;
                StackTraceConverter stackTraceConverter = new StackTraceConverter();
                ThreadSnapshotCollector threadSnapshotCollector = new ThreadSnapshotCollector(stackTraceConverter);
                List<Long> threadIds = new ArrayList<>();
                // The collector is given a list holding only the id of the thread stored on the
                // CrashException.
                threadIds.add(Long.valueOf(crashException.getThread().getId()));
                List<SessionRecord> records = threadSnapshotCollector.collectAllThreads(threadIds);
                if (records != null && records.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < records.size(); i++) {
                        JSONObject object = new JSONObject();
                        SessionRecord sessionRecord = records.get(i);
                        if (sessionRecord != null) {
                            if (sessionRecord.getName() != null) {
                                // Each record field is written only when non-null, so a record
                                // with every field null produces an empty object, which the check
                                // below drops.
                                object.put(decode(0, 7, 1322), sessionRecord.getName());
                            }
                            if (sessionRecord.getState() != null) {
                                object.put(decode(7, 14, 1693), sessionRecord.getState());
                            }
                            if (sessionRecord.getId() != null) {
                                object.put(decode(14, 18, 2945), sessionRecord.getId());
                            }
                            if (sessionRecord.getStack() != null) {
                                object.put(decode(18, 24, 7819), sessionRecord.getStack());
                            }
                            if (sessionRecord.getLabel() != null) {
                                object.put(decode(24, 26, 9556), sessionRecord.getLabel());
                            }
                            if (sessionRecord.getPriority() != null) {
                                object.put(decode(26, 34, 9106), sessionRecord.getPriority());
                            }
                            if (sessionRecord.getExceptionInfo() != null) {
                                // Adds a nested exception object; putExceptionInfo attaches it
                                // even when both type and message are null, so such a record still
                                // counts as non-empty.
                                putExceptionInfo(object, sessionRecord.getExceptionInfo());
                            }
                            if (sessionRecord.getTimestamp() != null) {
                                object.put(decode(34, 39, 3269), sessionRecord.getTimestamp());
                            }
                            if (object.length() > 0) {
                                array.put(object);
                            }
                        }
                    }
                    // Callers get either a non-empty array or null, never an empty array.
                    if (array.length() > 0) {
                        result = array;
                        return result;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException abandons the partly built array and falls through to the null
            // result.
            Logger2.error(decode(39, 58, 2267), decode(58, 80, 202), e);
        }
        result = null;
        return result;
    }

    /**
     * Serializes one ReportInfo into a flat object, writing the device id always and every other
     * field only when present.
     */
    public static JSONObject buildSessionJson(Context context, ReportInfo reportInfo) {
        try {
            JSONObject object = new JSONObject();
            if (reportInfo.getSessionId() != null) {
                object.put(decode(80, 83, 9405), reportInfo.getSessionId().toString());
            }
            object.put(decode(83, 86, 8715), DeviceIdProvider.getDeviceId(context));
            if (reportInfo.getProcessName() != null) {
                object.put(decode(86, 90, 4063), reportInfo.getProcessName());
            }
            Date date = reportInfo.getDate();
            if (date != null) {
                object.put(decode(90, 97, 3049), DateFormatter.formatDate(date));
            }
            ReportInfo.ReportStatus status = reportInfo.getStatus();
            if (status != null) {
                // Locale.ROOT keeps the lowercasing independent of the device language, so an enum
                // constant ACTIVE always becomes "active".
                object.put(decode(97, 103, 5541), status.name().toLowerCase(Locale.ROOT));
            }
            if (reportInfo.getTag() != null) {
                object.put(decode(103, 106, 8588), reportInfo.getTag());
            }
            int count = reportInfo.getCount();
            // Zero and negative counts are left out rather than written.
            if (count > 0) {
                object.put(decode(106, 112, 530), count);
            }
            if (reportInfo.getExtra() != null) {
                object.put(decode(112, 120, 3168), reportInfo.getExtra());
            }
            if (reportInfo.getLastUpdate() != null) {
                object.put(decode(120, 129, 8399), DateFormatter.formatDate(reportInfo.getLastUpdate()));
            }
            return object;
        } catch (Throwable th) {
            Logger2.error(decode(129, 148, 5940), decode(148, 186, 8907), th);
            return null;
        }
    }

    /**
     * Returns null when the Throwable yields no exception objects; the thread section and every
     * metadata field are added only after at least one exception object exists.
     */
    public static JSONObject buildCrashReport(Context context, Throwable th) {
        // The same key names the array inside both the exceptions wrapper and the threads wrapper.
        String listKey = decode(186, 192, 8144);
        try {
            JSONObject report = new JSONObject();
            JSONArray exceptions = buildExceptionArray(context, th);
            if (exceptions != null && exceptions.length() > 0) {
                JSONObject exceptionsObject = new JSONObject();
                exceptionsObject.put(listKey, exceptions);
                report.put(decode(192, 201, 448), exceptionsObject);
                if (th instanceof CrashException) {
                    ExceptionInfo exceptionInfo = ((CrashException) th).getExceptionInfo();
                    // The type comparison ignores case, so any casing of the constant adds the
                    // extra flag field.
                    if (exceptionInfo != null && decode(201, 225, 5665).equalsIgnoreCase(exceptionInfo.getType())) {
                        report.put(decode(225, 230, 1872), decode(230, 235, 3056));
                    }
                }
                // Threads are optional; for a Throwable that is not a CrashException
                // buildThreadArray returns null and the section is omitted.
                JSONArray threads = buildThreadArray(th);
                if (threads != null && threads.length() > 0) {
                    JSONObject threadsObject = new JSONObject();
                    threadsObject.put(listKey, threads);
                    report.put(decode(235, 242, 3657), threadsObject);
                }
                report.put(decode(242, 251, 4148), DateFormatter.formatDate(DateFormatter.nowDate()));
                JSONObject appObject = new JSONObject();
                appObject.put(decode(251, 254, 7484), PackageUtils.getAppName(context));
                appObject.put(decode(254, 256, 9632), PackageUtils.getAppVersion(context));
                appObject.put(decode(256, 262, 9110), PackageUtils.getAppVersionCode(context));
                report.put(decode(262, 270, 9878), appObject);
                report.put(decode(270, 274, 3013), Integer.toString(PushBootstrap.sdkVersionCode));
                report.put(decode(274, 285, 1700), decode(285, 295, 9955));
                report.put(decode(295, 303, 4868), decode(303, 307, 4252));
                // Assigning the static and the local in one step means buildSdkInfo(true) called
                // afterwards reports the same id as this report; when the method returns null
                // early, lastUniqueId keeps its earlier value.
                UniqueId uniqueId = lastUniqueId = new UniqueId();
                report.put(decode(307, 315, 2634), uniqueId.toString());
                report.put(decode(315, 318, 8016), PackageUtils.getOsVersion());
                report.put(decode(318, 322, 8600), PackageUtils.getProcessName(context));
                return report;
            }
            return null;
        } catch (JSONException e) {
            Logger2.error(decode(322, 341, 2970), decode(341, 377, 7496), e);
            return null;
        }
    }

    /**
     * Wraps a message under one key next to a constant field; with Android's JSONObject a null
     * message removes that key instead of storing null.
     */
    public static JSONObject buildMessagePayload(String message) {
        try {
            JSONObject object = new JSONObject();
            object.put(decode(377, 389, 4087), decode(389, 405, 5927));
            object.put(decode(405, 409, 368), message);
            return object;
        } catch (JSONException e) {
            Logger2.error(decode(409, 428, 3014), decode(428, 465, 7901), e);
            return null;
        }
    }

    /**
     * The id field is written only when withUniqueId is true and buildCrashReport has already set
     * lastUniqueId; otherwise the result holds just the SDK info object.
     */
    public static JSONObject buildSdkInfo(boolean withUniqueId) {
        try {
            JSONObject object = new JSONObject();
            if (withUniqueId) {
                UniqueId uniqueId = lastUniqueId;
                if (uniqueId != null) {
                    object.put(decode(465, 473, 4326), uniqueId.toString());
                }
            }
            JSONObject sdkInfo = new JSONObject();
            // ActionManager fills the nested object first; the put below runs afterwards, so if
            // both write the same key the value from the put below replaces ActionManager's.
            ActionManager.getInstance().wrapSdkVersionInfo(sdkInfo);
            sdkInfo.put(decode(473, 485, 3091), PushBootstrap.sdkVersion);
            object.put(decode(485, 489, 5445), sdkInfo);
            return object;
        } catch (JSONException e) {
            Logger2.error(decode(489, 508, 2087), decode(508, 541, 3726), e);
            return null;
        }
    }

    // Reports the first stack frame that resolves to a known package to the catch statistics.
    public static void reportExceptionStat(Context context, Throwable th) {
        String tag = decode(844, 863, 3671);
        try {
            StackTraceConverter stackTraceConverter = new StackTraceConverter();
            // Uses convert() rather than collectReports(), which buildExceptionArray uses, and
            // walks reports and their frames in order.
            for (ExceptionReport exceptionReport : new ThrowableReporter(stackTraceConverter).convert(th)) {
                if (exceptionReport.getFrames() != null && exceptionReport.getFrames().getFrames() != null) {
                    List<StackFrame> frames = exceptionReport.getFrames().getFrames();
                    // Re-declared for each report; only the report whose frame matches matters,
                    // because the method returns right after reporting it.
                    boolean typeMatches = false;
                    for (int i = 0; i < frames.size(); i++) {
                        StackFrame stackFrame = frames.get(i);
                        if (stackFrame != null) {
                            String packageName = PackageUtils.getPackageName(stackFrame.getPackage());
                            // The first frame whose package resolves to a non-empty name ends the
                            // scan, so each call reports at most one statistic and reports nothing
                            // when no frame resolves.
                            if (!TextUtils.isEmpty(packageName)) {
                                // Unlike the case-insensitive check in buildCrashReport,
                                // TextUtils.equals is an exact, case-sensitive comparison.
                                if (exceptionReport.getInfo() != null && TextUtils.equals(decode(863, 866, 4370), exceptionReport.getInfo().getType())) {
                                    typeMatches = true;
                                }
                                CatchStatManager.getInstance().reportException(context, packageName, typeMatches ? decode(866, 872, 5585) : decode(872, 880, 7112));
                                Logger2.info(tag, decode(880, 908, 3475) + typeMatches);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including from CatchStatManager, is logged at info level with the
            // message only and never reaches the caller.
            Logger2.info(tag, decode(908, 925, 2077) + e.getMessage());
        }
    }

    /**
     * Turns each ExceptionReport from collectReports into one object holding exception info, name,
     * reason, file, thread name and frames; null or empty input yields null.
     */
    private static JSONArray buildExceptionArray(Context context, Throwable th) {
        try {
            StackTraceConverter stackTraceConverter = new StackTraceConverter();
            ThrowableReporter throwableReporter = new ThrowableReporter(stackTraceConverter);
            List<ExceptionReport> reports = throwableReporter.collectReports(th);
            if (reports != null && reports.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < reports.size(); i++) {
                    JSONObject object = new JSONObject();
                    ExceptionReport exceptionReport = reports.get(i);
                    if (exceptionReport != null) {
                        // Called without a null check because putExceptionInfo returns early for
                        // null info.
                        putExceptionInfo(object, exceptionReport.getInfo());
                        if (exceptionReport.getName() != null) {
                            object.put(decode(925, 931, 7989), exceptionReport.getName());
                        }
                        if (exceptionReport.getReason() != null) {
                            object.put(decode(931, 940, 2466), exceptionReport.getReason());
                        }
                        if (exceptionReport.getFileName() != null) {
                            object.put(decode(940, 944, 6973), exceptionReport.getFileName());
                        }
                        if (exceptionReport.getThreadName() != null) {
                            object.put(decode(944, 949, 3198), exceptionReport.getThreadName());
                        }
                        if (exceptionReport.getFrames() != null) {
                            putStackFrames(object, exceptionReport.getFrames());
                        }
                        // Objects left empty are skipped, so the array can be shorter than the
                        // report list; for example three reports where one is null and one has no
                        // data give an array of one.
                        if (object.length() > 0) {
                            array.put(object);
                        }
                    }
                }
                if (array.length() > 0) {
                    return array;
                }
            }
        } catch (JSONException e) {
            // A JSONException discards everything built so far and the method returns null.
            Logger2.error(decode(949, 968, 4270), decode(968, 990, 7965), e);
        }
        return null;
    }

    /**
     * Writes into the object the caller supplies rather than returning a new one; a null frame
     * leaves it untouched.
     */
    private static void putStackFrame(JSONObject object, StackFrame stackFrame) {
        if (stackFrame == null) {
            return;
        }
        // Every attribute is copied only when non-null; if a put throws, the attributes already
        // written stay and the rest are skipped.
        try {
            if (stackFrame.getClassName() != null) {
                object.put(decode(607, 613, 3904), stackFrame.getClassName());
            }
            if (stackFrame.getMethodName() != null) {
                object.put(decode(613, 621, 3148), stackFrame.getMethodName());
            }
            if (stackFrame.getFileName() != null) {
                object.put(decode(621, 629, 7898), stackFrame.getFileName());
            }
            if (stackFrame.getLineNumber() != null) {
                object.put(decode(629, 635, 5123), stackFrame.getLineNumber());
            }
            if (stackFrame.getModule() != null) {
                object.put(decode(635, 641, 6346), stackFrame.getModule());
            }
            if (stackFrame.getPackage() != null) {
                object.put(decode(641, 647, 7196), stackFrame.getPackage());
            }
            if (stackFrame.getSourceName() != null) {
                object.put(decode(647, 654, 7255), stackFrame.getSourceName());
            }
            if (stackFrame.getLanguage() != null) {
                object.put(decode(654, 662, 8092), stackFrame.getLanguage());
            }
            if (stackFrame.getLine() != null) {
                object.put(decode(662, 667, 940), stackFrame.getLine());
            }
            if (stackFrame.getColumn() != null) {
                object.put(decode(667, 679, 3370), stackFrame.getColumn());
            }
            if (stackFrame.getAddress() != null) {
                object.put(decode(679, 687, 5079), stackFrame.getAddress());
            }
            if (stackFrame.getSymbol() != null) {
                object.put(decode(687, 697, 6565), stackFrame.getSymbol());
            }
            if (stackFrame.getBuildId() != null) {
                object.put(decode(697, 708, 4834), stackFrame.getBuildId());
            }
            if (stackFrame.getFrameType() != null) {
                object.put(decode(708, 724, 3443), stackFrame.getFrameType());
            }
            if (stackFrame.getVersion() != null) {
                object.put(decode(724, 736, 74), stackFrame.getVersion());
            }
        } catch (JSONException e) {
            Logger2.error(decode(736, 755, 6034), decode(755, 778, 7731), e);
        }
    }

    /**
     * Builds a wrapper holding the list name and the frame array, and attaches it to the caller's
     * object only when the wrapper ends up non-empty.
     */
    private static void putStackFrames(JSONObject object, StackFrameList stackFrameList) {
        if (stackFrameList == null) {
            return;
        }
        try {
            JSONObject framesObject = new JSONObject();
            // The name is written only inside this branch, so a list with a name but no frames
            // adds nothing at all.
            if (stackFrameList.getFrames() != null && stackFrameList.getFrames().size() > 0) {
                if (stackFrameList.getName() != null) {
                    framesObject.put(decode(778, 786, 9043), stackFrameList.getName());
                }
                int size = stackFrameList.getFrames().size();
                JSONArray array = new JSONArray();
                for (int i = 0; i < size; i++) {
                    JSONObject frameObject = new JSONObject();
                    StackFrame stackFrame = stackFrameList.getFrames().get(i);
                    if (stackFrame != null) {
                        putStackFrame(frameObject, stackFrame);
                        // Frames whose attributes are all null produce empty objects and are left
                        // out of the array.
                        if (frameObject.length() > 0) {
                            array.put(frameObject);
                        }
                    }
                }
                if (array.length() > 0) {
                    framesObject.put(decode(786, 792, 4042), array);
                }
            }
            if (framesObject.length() > 0) {
                object.put(decode(792, 802, 2837), framesObject);
            }
        } catch (JSONException e) {
            Logger2.error(decode(802, 821, 5032), decode(821, 844, 7584), e);
        }
    }

    static {
        // Each (start, end) pair in the decode calls selects one slice of this table, and slices
        // of different calls do not overlap; the slices are not all in table order, since the
        // session, report and frame helpers reference later ranges than their position in the
        // class.
        encoded = new short[]{1353, 1368, 1355, 1369, 1346, 1359, 1358, 1790, 1768, 1775, 1775, 1784, 1779, 1769,
                3055, 3040, 3052, 3044, 7919, 7914, 7918, 7910, 7908, 7909, 9533, 9520, 9186, 9184, 9211, 9213, 9184, 9211,
                9190, 9195, 3254, 3249, 3236, 3249, 3232, 2206, 2211, 2232, 2238, 2219, 2223, 2226, 2228, 2229, 2187, 2234,
                2217, 2216, 2238, 2190, 2223, 2226, 2231, 2216, 143, 184, 184, 165, 184, 234, 186, 171, 184, 185, 175, 234,
                143, 178, 169, 175, 186, 190, 163, 165, 164, 228, 9422, 9428, 9433, 8815, 8802, 8815, 4022, 4017, 4022,
                4011, 2970, 2973, 2952, 2971, 2973, 2956, 2957, 5590, 5585, 5572, 5585, 5584, 5590, 8703, 8681, 8701, 631,
                608, 608, 637, 608, 609, 3076, 3093, 3090, 3073, 3092, 3081, 3087, 3086, 8379, 8358, 8354, 8362, 8380, 8379,
                8366, 8354, 8383, 6001, 5964, 5975, 5969, 5956, 5952, 5981, 5979, 5978, 5988, 5973, 5958, 5959, 5969, 5985,
                5952, 5981, 5976, 5959, 8846, 8889, 8889, 8868, 8889, 8939, 8891, 8874, 8889, 8888, 8878, 8939, 8856, 8878,
                8869, 8895, 8889, 8882, 8856, 8878, 8888, 8888, 8866, 8868, 8869, 8846, 8869, 8893, 8878, 8871, 8868, 8891,
                8878, 8834, 8895, 8878, 8870, 8933, 8102, 8113, 8124, 8101, 8117, 8099, 421, 440, 419, 421, 432, 436, 425,
                431, 430, 5748, 5711, 5698, 5696, 5716, 5702, 5705, 5717, 5732, 5721, 5698, 5700, 5713, 5717, 5704, 5710,
                5711, 5737, 5696, 5711, 5701, 5709, 5700, 5715, 1852, 1845, 1830, 1845, 1852, 2966, 2961, 2948, 2961, 2972,
                3645, 3617, 3643, 3628, 3624, 3629, 3642, 4160, 4189, 4185, 4177, 4167, 4160, 4181, 4185, 4164, 7517, 7500,
                7500, 9679, 9683, 9202, 9203, 9184, 9215, 9205, 9203, 9973, 9977, 9976, 9954, 9971, 9966, 9954, 9957, 2977,
                2988, 2998, 2993, 1729, 1738, 1746, 1741, 1750, 1739, 1738, 1737, 1729, 1738, 1744, 9875, 9873, 9868, 9863,
                9878, 9856, 9879, 9866, 9868, 9869, 4980, 4968, 4965, 4976, 4962, 4971, 4982, 4969, 4342, 4349, 4330, 4349,
                2607, 2620, 2607, 2596, 2622, 2581, 2595, 2606, 7971, 7988, 7995, 8685, 8683, 8701, 8682, 3039, 3042, 3065,
                3071, 3050, 3054, 3059, 3061, 3060, 3018, 3067, 3048, 3049, 3071, 3023, 3054, 3059, 3062, 3049, 7437, 7482,
                7482, 7463, 7482, 7528, 7480, 7465, 7482, 7483, 7469, 7528, 7451, 7469, 7462, 7484, 7482, 7473, 7437, 7486,
                7469, 7462, 7484, 7437, 7462, 7486, 7469, 7460, 7463, 7480, 7469, 7425, 7484, 7469, 7461, 7526, 3988, 3992,
                3993, 3971, 3986, 3993, 3971, 4008, 3971, 3982, 3975, 3986, 5958, 5975, 5975, 5963, 5966, 5956, 5958, 5971,
                5966, 5960, 5961, 5896, 5965, 5972, 5960, 5961, 260, 265, 256, 277, 2947, 3006, 2981, 2979, 2998, 2994,
                2991, 2985, 2984, 2966, 2983, 2996, 2997, 2979, 2963, 2994, 2991, 2986, 2997, 7832, 7855, 7855, 7858, 7855,
                7933, 7853, 7868, 7855, 7854, 7864, 7933, 7822, 7864, 7859, 7849, 7855, 7844, 7832, 7859, 7851, 7864, 7857,
                7858, 7853, 7864, 7828, 7849, 7864, 7856, 7829, 7864, 7868, 7865, 7864, 7855, 7923, 4227, 4240, 4227, 4232,
                4242, 4281, 4239, 4226, 3184, 3196, 3169, 3190, 3148, 3168, 3191, 3192, 3148, 3173, 3190, 3169, 5430, 5409,
                5422, 5430, 2146, 2143, 2116, 2114, 2135, 2131, 2126, 2120, 2121, 2167, 2118, 2133, 2132, 2114, 2162, 2131,
                2126, 2123, 2132, 3787, 3836, 3836, 3809, 3836, 3758, 3838, 3823, 3836, 3837, 3819, 3758, 3805, 3819, 3808,
                3834, 3836, 3831, 3787, 3808, 3832, 3819, 3810, 3809, 3838, 3819, 3782, 3819, 3823, 3818, 3819, 3836, 3744,
                8454, 8459, 8450, 8471, 6224, 6233, 6230, 6236, 6228, 6237, 6236, 3644, 3636, 3634, 3641, 3632, 3647, 3640,
                3618, 3644, 4527, 4498, 4489, 4495, 4506, 4510, 4483, 4485, 4484, 4538, 4491, 4504, 4505, 4495, 4543, 4510,
                4483, 4486, 4505, 6038, 6049, 6049, 6076, 6049, 6131, 6051, 6066, 6049, 6048, 6070, 6131, 6052, 6049, 6074,
                6055, 6070, 6046, 6070, 6064, 6075, 6066, 6077, 6074, 6048, 6078, 6141, 3886, 3873, 3892, 3881, 3894, 3877,
                3114, 3109, 3104, 3113, 3106, 3117, 3105, 3113, 7868, 7855, 7860, 7865, 7854, 7859, 7861, 7860, 5226, 5229,
                5212, 5218, 5235, 5235, 6310, 6307, 6308, 6319, 6308, 6309, 7281, 7283, 7288, 7273, 7280, 7289, 7207, 7222,
                7220, 7228, 7222, 7216, 7218, 8189, 8190, 8175, 8131, 8172, 8189, 8168, 8180, 975, 963, 960, 962, 963, 3401,
                3397, 3396, 3422, 3407, 3410, 3422, 3445, 3398, 3395, 3396, 3407, 5031, 5051, 5046, 5027, 5041, 5048, 5029,
                5050, 6604, 6600, 6596, 6594, 6592, 6650, 6596, 6593, 6593, 6615, 4753, 4763, 4751, 4736, 4749, 4750, 4797,
                4739, 4742, 4742, 4752, 3354, 3357, 3328, 3335, 3329, 3334, 3344, 3335, 3354, 3356, 3357, 3372, 3346, 3351,
                3351, 3329, 56, 43, 61, 21, 44, 63, 36, 41, 62, 35, 37, 36, 6103, 6122, 6129, 6135, 6114, 6118, 6139, 6141,
                6140, 6082, 6131, 6112, 6113, 6135, 6087, 6118, 6139, 6142, 6113, 7798, 7745, 7745, 7772, 7745, 7699, 7747,
                7762, 7745, 7744, 7766, 7699, 7776, 7751, 7762, 7760, 7768, 7797, 7745, 7762, 7774, 7766, 7709, 8992, 9021,
                9010, 8995, 8992, 9019, 9020, 8999, 4012, 4024, 4011, 4007, 4015, 4025, 2918, 2913, 2932, 2934, 2942, 2913,
                2919, 2932, 2934, 2928, 5101, 5072, 5067, 5069, 5080, 5084, 5057, 5063, 5062, 5112, 5065, 5082, 5083, 5069,
                5117, 5084, 5057, 5060, 5083, 7653, 7634, 7634, 7631, 7634, 7552, 7632, 7617, 7634, 7635, 7621, 7552, 7667,
                7636, 7617, 7619, 7627, 7668, 7634, 7617, 7619, 7621, 7566, 3602, 3631, 3636, 3634, 3623, 3619, 3646, 3640,
                3641, 3591, 3638, 3621, 3620, 3634, 3586, 3619, 3646, 3643, 3620, 4435, 4444, 4416, 5524, 5513, 5518, 5520,
                5535, 5507, 7053, 7056, 7063, 7051, 7066, 7049, 7067, 7040, 3552, 3575, 3576, 3507, 3574, 3563, 3568, 3574,
                3555, 3559, 3578, 3580, 3581, 3507, 3580, 3568, 3568, 3558, 3553, 3553, 3574, 3575, 3519, 3507, 3570, 3581,
                3553, 3507, 2174, 2162, 2152, 2163, 2153, 2109, 2168, 2149, 2109, 2171, 2172, 2164, 2161, 2168, 2169, 2097,
                2109, 8024, 8026, 8017, 8000, 8025, 8016, 2518, 2506, 2512, 2503, 2499, 2502, 2557, 2507, 2502, 6985, 6980,
                6989, 7000, 3080, 3103, 3090, 3083, 3099, 4331, 4310, 4301, 4299, 4318, 4314, 4295, 4289, 4288, 4350, 4303,
                4316, 4317, 4299, 4347, 4314, 4295, 4290, 4317, 8024, 8047, 8047, 8050, 8047, 7997, 8045, 8060, 8047, 8046,
                8056, 7997, 8024, 8037, 8062, 8056, 8045, 8041, 8052, 8050, 8051, 7987};
    }

    /**
     * Always attaches the nested object once it is built, even when type and message are both null
     * and it is empty.
     */
    private static void putExceptionInfo(JSONObject object, ExceptionInfo exceptionInfo) {
        if (exceptionInfo == null) {
            return;
        }
        try {
            JSONObject infoObject = new JSONObject();
            if (exceptionInfo.getType() != null) {
                infoObject.put(decode(541, 545, 8562), exceptionInfo.getType());
            }
            if (exceptionInfo.getMessage() != null) {
                infoObject.put(decode(545, 552, 6200), exceptionInfo.getMessage());
            }
            object.put(decode(552, 561, 3665), infoObject);
        } catch (JSONException e) {
            // A failure while putting is logged; the caller's object is left without the nested
            // entry.
            Logger2.error(decode(561, 580, 4586), decode(580, 607, 6099), e);
        }
    }
}
