package cn.jiguang.collect;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.control.ControlManager;
import cn.jiguang.dict.StringDict;
import cn.jiguang.deviceinfo.DeviceInfo2;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.internal.JConstants;

import java.util.ArrayList;

public class DeviceInfoCollector {
    private static short[] xorTable = { 666, 657, 657, 656, 724, 659, 657, 640, 724, 659, 657, 640, 688,
        657, 658, 661, 641, 664, 640, 693, 644, 669, 679, 669, 665, 701, 666, 658, 667,
        4862, 7044, 7141, 7051, 5005, 5014, 5007, 5007, 846, 815, 833, 9691, 9664,
        9689, 9689, 4462, 1934, 1933, 1948, 1930, 1921, 1947, 7434, 4957, 4958,
        4943, 4953, 4946, 4936, 3774, 7535, 7438, 7520, 3497, 3506, 3499, 3499, 8187,
        8184, 8169, 8191, 8180, 8174
             };

    // XOR-decodes the table slice [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            result[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(result);
    }

    public static DeviceInfo2 collectInfo(Context context) {
        // From this platform level on, no instance is built and callers get null.
        if (JConstants.isAndroidQ(context, false, decodeString(0, 29, 756))) {
            return null;
        }
        DeviceInfo2 info = new DeviceInfo2();
        // Each field starts as "" and is passed to its getter as the default. The flags mean 1025
        // fills secondaryId, 1023 tertiaryId and 1024 primaryId, and a disabled flag leaves the
        // field "".
        info.secondaryId = "";
        if (ControlManager.getInstance().isEnabledWithLog(1025)) {
            info.secondaryId = cn.jiguang.device.DeviceInfo2.getInstance().getImsiCached(context, info.secondaryId);
        }
        info.tertiaryId = "";
        if (ControlManager.getInstance().isEnabledWithLog(1023)) {
            info.tertiaryId = cn.jiguang.device.DeviceInfo2.getInstance().getPlaceholder(context, info.tertiaryId);
        }
        info.primaryId = "";
        if (ControlManager.getInstance().isEnabledWithLog(1024)) {
            info.primaryId = cn.jiguang.device.DeviceInfo2.getInstance().getImeiCached(context, info.primaryId);
        }
        return info;
    }
    
    /**
     * context is unused here; it is kept only so every call site has the same shape.
     */
    public static String processValue(Context context, String value) {
        return StringUtils2.invokeWithEmpty(value);
    }

    // Tries the dictionary entries one after another until a non-blank value is found.
    private static String buildPrimaryValue(Context context, String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }

        int length = values.length;
        String separator = decodeString(29, 30, 4818);
        String stripLast = decodeString(30, 33, 7114);
        String stripFirst = decodeString(33, 37, 5091);
        String result = processValue(context, StringDict.getEntry(0, 0));
        if (TextUtils.isEmpty(result)) {
            result = processValue(context, StringDict.getEntry(0, 2));
        }
        if (length > 1) {
            String extra = processValue(context, StringDict.getEntry(0, 1));
            result += separator + extra;
        }
        // A result counts as blank when trimming it and removing every separator leaves nothing.
        // For example, "" + separator + "" is blank, but "x" + separator + "" is not.
        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
            StringBuilder sb = new StringBuilder();
            sb.append(processValue(context, StringDict.getEntry(0, 3)));
            sb.append(separator);
            sb.append(processValue(context, StringDict.getEntry(0, 4)));
            result = sb.toString();
            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                result = processValue(context, StringDict.getEntry(0, 6));
                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                    String first = processValue(context, StringDict.getEntry(0, 8));
                    String second = processValue(context, StringDict.getEntry(0, 9));
                    String third = processValue(context, StringDict.getEntry(0, 10));
                    // When entry 9 is present, it is paired with entry 10 if that exists,
                    // otherwise with entry 8. Without 9, entry 8 is paired with entry 10.
                    if (!TextUtils.isEmpty(second)) {
                        if (!TextUtils.isEmpty(third)) {
                            result = second + separator + third;
                        } else {
                            result = first + separator + second;
                        }
                    } else {
                        result = first + separator + processValue(context, StringDict.getEntry(0, 10));
                    }
                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                        result = processValue(context, StringDict.getEntry(0, 36)) + separator + processValue(context, StringDict.getEntry(0, 37));
                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                            result = processValue(context, StringDict.getEntry(0, 21));
                            // A non-empty entry 21 gets entry 20 as its first slot, or entry 22
                            // when 20 is empty.
                            if (!TextUtils.isEmpty(result)) {
                                String prefix = processValue(context, StringDict.getEntry(0, 20));
                                if (TextUtils.isEmpty(prefix)) {
                                    result = processValue(context, StringDict.getEntry(0, 22)) + separator + result;
                                } else {
                                    result = prefix + separator + result;
                                }
                            }
                            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                result = processValue(context, StringDict.getEntry(0, 11));
                                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                    String head = processValue(context, StringDict.getEntry(0, 14));
                                    if (TextUtils.isEmpty(head)) {
                                        head = processValue(context, StringDict.getEntry(0, 13));
                                    }
                                    String temp = processValue(context, StringDict.getEntry(0, 15));
                                    result = head + separator + temp;
                                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                        result = processValue(context, StringDict.getEntry(0, 17)) + separator + processValue(context, StringDict.getEntry(0, 18));
                                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                            result = processValue(context, StringDict.getEntry(0, 22));
                                            if (TextUtils.isEmpty(result)) {
                                                result = processValue(context, StringDict.getEntry(0, 23));
                                            }
                                            // This test uses plain emptiness, not the
                                            // trim-and-remove-separator test used elsewhere, so a
                                            // whitespace-only value from entries 22/23 takes the
                                            // pairing branch instead.
                                            if (result == null || TextUtils.isEmpty(result)) {
                                                result = processValue(context, StringDict.getEntry(0, 26));
                                                if (result == null || TextUtils.isEmpty(result.trim())) {
                                                    result = processValue(context, StringDict.getEntry(0, 27)) + separator + processValue(context, StringDict.getEntry(0, 28));
                                                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                        result = processValue(context, StringDict.getEntry(0, 29)) + separator + processValue(context, StringDict.getEntry(0, 30));
                                                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                            result = processValue(context, StringDict.getEntry(0, 31)) + separator + processValue(context, StringDict.getEntry(0, 32));
                                                            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                result = processValue(context, StringDict.getEntry(0, 33)) + separator + processValue(context, StringDict.getEntry(0, 34));
                                                                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                    result = processValue(context, StringDict.getEntry(0, 35));
                                                                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                        result = processValue(context, StringDict.getEntry(0, 42)) + separator + processValue(context, StringDict.getEntry(0, 43));
                                                                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                            result = processValue(context, StringDict.getEntry(0, 44)) + separator + processValue(context, StringDict.getEntry(0, 45));
                                                                            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                String fallback = processValue(context, StringDict.getEntry(0, 16));
                                                                                // This is the only early return that adds a trailing
                                                                                // separator: the value fills the first slot and the
                                                                                // second is left empty.
                                                                                if (fallback != null && !TextUtils.isEmpty(fallback.trim())) {
                                                                                    return (fallback + separator).replace(stripFirst, "").replace(stripLast, "");
                                                                                }
                                                                                result = processValue(context, StringDict.getEntry(0, 19));
                                                                                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                    result = processValue(context, StringDict.getEntry(0, 39)) + separator + processValue(context, StringDict.getEntry(0, 40));
                                                                                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                        result = processValue(context, StringDict.getEntry(0, 38));
                                                                                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                            result = processValue(context, StringDict.getEntry(0, 7));
                                                                                            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                                result = processValue(context, StringDict.getEntry(0, 5));
                                                                                                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                                    result = processValue(context, StringDict.getEntry(0, 41));
                                                                                                    // A blank entry 41 is returned without the strip
                                                                                                    // replacements; every other exit strips.
                                                                                                    if (result != null && !TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                                                                                        return result.replace(stripFirst, "").replace(stripLast, "");
                                                                                                    }
                                                                                                    return result;
                                                                                                } else {
                                                                                                    // A value found at entry 5 fills the second slot, so
                                                                                                    // the separator goes in front when there are two
                                                                                                    // slots.
                                                                                                    if (length > 1) {
                                                                                                        result = separator + result;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else {
                                                                                            // A value found at entry 38 fills the first slot, so
                                                                                            // a trailing separator marks the second slot as
                                                                                            // empty.
                                                                                            if (length > 1) {
                                                                                                result += separator;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        if (length > 1) {
                                                                                            result += separator;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // If both entries 24 and 25 exist, they replace the
                                                // current result entirely. If only one exists, it is
                                                // appended as the second slot.
                                                String left = processValue(context, StringDict.getEntry(0, 24));
                                                String right = processValue(context, StringDict.getEntry(0, 25));
                                                if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
                                                    result = left + separator + right;
                                                } else if (!TextUtils.isEmpty(left)) {
                                                    result += separator + left;
                                                } else if (!TextUtils.isEmpty(right)) {
                                                    result += separator + right;
                                                } else {
                                                    if (length > 1) {
                                                        // The separator is added only when it is missing, so
                                                        // a value that already has two slots does not get a
                                                        // third.
                                                        if (!result.contains(separator)) {
                                                            result += separator;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Entry 11 is taken as the first slot, with entry 12 appended
                                    // as the second slot when present.
                                    String tail = processValue(context, StringDict.getEntry(0, 12));
                                    if (!TextUtils.isEmpty(tail)) {
                                        result += separator + tail;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The 4-char token is removed before the 3-char one. If the shorter token occurred inside
        // the longer one, reversing the order would leave a stray char.
        return result.replace(stripFirst, "").replace(stripLast, "");
    }
    
    /**
     * Null and "" pass through unchanged. Anything shorter than 14 chars becomes null: 13 chars
     * give null, while 14 are kept.
     */
    public static String validateMinLength(String value) {
        String validateStr = value;
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() < 14) {
            return null;
        }
        return validateStr;
    }

    // Tries the dictionary entries one after another until a non-blank value is found.
    private static String buildSecondaryValue(Context context, String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }

        int length = values.length;
        String result = processValue(context, StringDict.getEntry(3, 0));
        String stripLast = decodeString(37, 40, 768);
        String stripFirst = decodeString(40, 44, 9653);
        String separator = decodeString(44, 45, 4418);
        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
            StringBuilder x = new StringBuilder();
            x.append(processValue(context, StringDict.getEntry(3, 1)));
            x.append(separator);
            x.append(processValue(context, StringDict.getEntry(3, 2)));
            result = x.toString();
            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                StringBuilder sb0 = new StringBuilder();
                sb0.append(processValue(context, StringDict.getEntry(3, 4)));
                sb0.append(separator);
                sb0.append(processValue(context, StringDict.getEntry(3, 5)));
                result = sb0.toString();
                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                    result = processValue(context, StringDict.getEntry(3, 6));
                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                        StringBuilder sb1 = new StringBuilder();
                        sb1.append(processValue(context, StringDict.getEntry(3, 7)));
                        sb1.append(separator);
                        sb1.append(processValue(context, StringDict.getEntry(3, 8)));
                        result = sb1.toString();
                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(processValue(context, StringDict.getEntry(3, 9)));
                            sb2.append(separator);
                            sb2.append(processValue(context, StringDict.getEntry(3, 10)));
                            result = sb2.toString();
                            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(processValue(context, StringDict.getEntry(3, 11)));
                                sb3.append(separator);
                                sb3.append(processValue(context, StringDict.getEntry(3, 12)));
                                result = sb3.toString();
                                if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(processValue(context, StringDict.getEntry(3, 13)));
                                    sb4.append(separator);
                                    sb4.append(processValue(context, StringDict.getEntry(3, 14)));
                                    result = sb4.toString();
                                    if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                        String from = processValue(context, StringDict.getEntry(3, 3));
                                        // With one slot, entry 3 is used as it is. With two,
                                        // values decide the slot: if only the second value equals
                                        // marker, entry 3 goes first. If the second does not equal
                                        // marker, entry 3 goes second. If both equal marker, the
                                        // blank joined value from the previous step is kept.
                                        if (length == 1) {
                                            result = from;
                                        } else {
                                            String subLine = values[1];
                                            String marker = decodeString(45, 51, 1999);
                                            boolean secondMatches = marker.equalsIgnoreCase(subLine);
                                            boolean firstMatches = marker.equalsIgnoreCase(values[0]);
                                            if (secondMatches && !firstMatches) {
                                                result = from + separator;
                                            } else if (!marker.equalsIgnoreCase(values[1])) {
                                                result = separator + from;
                                            }
                                        }
                                        // A blank result is returned without the strip
                                        // replacements.
                                        if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                                            return result;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result.replace(stripFirst, "").replace(stripLast, "");
    }

    public static ArrayList<DeviceInfo2> collectInfoList(Context context) {
        String[] entries;
        int count;
        String[] secondaryParts = null;
        String separator = decodeString(51, 52, 7462);
        // The slot list comes from preferred entries 0 and 1, and entry 1 is appended only when it
        // is non-empty.
        String secondEntry = processValue(context, StringDict.getEntry(4, 1));
        String joinedEntries = processValue(context, StringDict.getEntry(4, 0));
        if (!(secondEntry == null || TextUtils.isEmpty(secondEntry))) {
            joinedEntries = joinedEntries + separator + secondEntry;
        }
        // No entries still counts as one slot, but the build methods then get null and return
        // null.
        if (TextUtils.isEmpty(joinedEntries)) {
            entries = null;
        } else {
            entries = joinedEntries.split(separator);
        }
        if (entries == null) {
            count = 1;
        } else {
            count = entries.length;
        }
        // This happens only when split yields nothing. For example, joinedEntries equal to
        // separator alone splits to a length-0 array.
        if (count == 0) {
            return null;
        }
        ArrayList<DeviceInfo2> infoList = new ArrayList<>();
        String primaryInfoListStr = null;
        if (ControlManager.getInstance().isEnabledWithLog(1024)) {
            primaryInfoListStr = buildPrimaryValue(context, entries);
        }
        String secondaryInfoListStr = null;
        if (ControlManager.getInstance().isEnabledWithLog(1023)) {
            secondaryInfoListStr = buildSecondaryValue(context, entries);
        }
        String tertiaryInfoListStr = null;
        if (ControlManager.getInstance().isEnabledWithLog(1025)) {
            tertiaryInfoListStr = buildTertiaryValue(context, entries);
        }
        String excludedValue = decodeString(52, 58, 4892);
        if (count == 1) {
            DeviceInfo2 info = new DeviceInfo2();
            // In the single-slot case, values are trimmed before use, and primaryId must pass the
            // 14-char minimum.
            info.primaryId = validateMinLength(primaryInfoListStr == null ? null : primaryInfoListStr.trim());
            // When the joined entries equal excludedValue (ignoring case), both other ids stay
            // null. Note the crossing: the buildSecondaryValue result goes to tertiaryId and the
            // buildTertiaryValue result to secondaryId, matching the flags 1023 and 1025.
            if (!excludedValue.equalsIgnoreCase(joinedEntries)) {
                info.tertiaryId = secondaryInfoListStr == null ? null : secondaryInfoListStr.trim();
                info.secondaryId = tertiaryInfoListStr == null ? null : tertiaryInfoListStr.trim();
            }
            infoList.add(info);
        } else {
            String[] primaryParts;
            String[] tertiaryParts;
            if (primaryInfoListStr != null) {
                // String.split drops trailing empty strings, so "a" + separator gives ["a"] and
                // leaves slot 2 unset, while separator + "b" gives ["", "b"].
                primaryParts = primaryInfoListStr.split(separator);
            } else {
                primaryParts = null;
            }
            if (tertiaryInfoListStr != null) {
                tertiaryParts = tertiaryInfoListStr.split(separator);
            } else {
                tertiaryParts = null;
            }
            if (secondaryInfoListStr != null) {
                secondaryParts = secondaryInfoListStr.split(separator);
            }
            // Exactly two instances are built even when count is above 2. Because count >= 2 here,
            // entries[0] and entries[1] always exist.
            for (int index = 0; index < 2; index++) {
                DeviceInfo2 info = new DeviceInfo2();
                if (primaryParts != null && index < primaryParts.length) {
                    info.primaryId = validateMinLength(primaryParts[index]);
                }
                // Each slot is excluded on its own when its entry equals excludedValue. Parts in
                // this branch are not trimmed.
                if (!excludedValue.equalsIgnoreCase(entries[index])) {
                    if (tertiaryParts != null && index < tertiaryParts.length) {
                        info.secondaryId = tertiaryParts[index];
                    }
                    if (secondaryParts != null && index < secondaryParts.length) {
                        info.tertiaryId = secondaryParts[index];
                    }
                }
                infoList.add(info);
            }
        }
        return infoList;
    }

    private static String buildTertiaryValue(Context context, String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }

        int length = values.length;
        // Entry 1, when non-empty, is appended to entry 0 as the second slot.
        String result = processValue(context, StringDict.getEntry(1, 0));
        String suffix = processValue(context, StringDict.getEntry(1, 1));
        String separator = decodeString(58, 59, 3730);
        if (!TextUtils.isEmpty(suffix)) {
            result += separator + suffix;
        }
        String stripLast = decodeString(59, 62, 7457);
        String stripFirst = decodeString(62, 66, 3527);
        if (result != null && !TextUtils.isEmpty(result.trim().replace(separator, ""))) {
            // With two slots and a value that has no separator yet, the slot is chosen by the
            // first entry: if it equals the decoded marker, the value goes second, otherwise
            // first.
            if (length > 1) {
                if (!result.contains(separator)) {
                    if (!decodeString(66, 72, 8122).equalsIgnoreCase(values[0])) {
                        result = result + separator;
                    } else {
                        result = separator + result;
                    }
                }
            }
            return result.replace(stripFirst, "").replace(stripLast, "");
        } else {
            result = processValue(context, StringDict.getEntry(1, 2));
            if (result == null || TextUtils.isEmpty(result.trim().replace(separator, ""))) {
                // Entries 3 and 4 are returned early only if they already contain separator.
                // Otherwise entry 4 overwrites any single-slot value from entry 3.
                result = processValue(context, StringDict.getEntry(1, 3));
                if (!(result == null || TextUtils.isEmpty(result.trim().replace(separator, "")))) {
                    if (result.contains(separator)) {
                        return result.replace(stripFirst, "").replace(stripLast, "");
                    }
                }
                result = processValue(context, StringDict.getEntry(1, 4));
                if (!(result == null || TextUtils.isEmpty(result.trim().replace(separator, "")))) {
                    if (result.contains(separator)) {
                        return result.replace(stripFirst, "").replace(stripLast, "");
                    }
                }
                // Entry 4 is returned without the strip replacements, even when it is blank.
                return result;
            } else {
                return result.replace(stripFirst, "").replace(stripLast, "");
            }
        }
    }
}
