package cn.jiguang.dict;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringDict {
    /**
     * Each char is one entry XOR the caller's key, so a slice [start, end) decodes to end - start
     * chars. Slices may differ in key, so a table entry is only meaningful with the key used at
     * its call site.
     */
    private static short[] xorTable = {7859, 4284, 3412, 3408, 3416, 3412, 4828, 4860, 6226, 6232, 6232, 6226, 6239, 5260, 5256, 5270, 5260, 2012, 2004, 2008, 2005, 7554, 7574, 7560};

    public static List<String> primaryList = new ArrayList();
    public static List<String> secondaryList = new ArrayList();
    public static List<String> tertiaryList = new ArrayList();
    public static List<String> quaternaryList = new ArrayList();
    public static List<String> preferredList = new ArrayList();
    public static List<String> mergedList = new ArrayList();
    private static String dct = "";

    // XOR-decodes the table slice [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            result[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(result);
    }

    static {
        // When dct is empty, the whole block is skipped and every list stays empty, so getEntry
        // returns "" for any argument.
        if (!TextUtils.isEmpty(dct)) {
            // Malformed Base64 throws here, inside class initialisation, and surfaces as an
            // ExceptionInInitializerError on first use of the class.
            byte[] bytes = Base64.decode(dct, Base64.NO_WRAP);
            String totalStr = new String(bytes);
            // String.split takes a regex, so each decoded separator is matched as a pattern rather
            // than as literal text.
            String[] dicArray = totalStr.split(decodeString(0, 1, 7885));
            for (String entry : dicArray) {
                List<String> tempArray;
                String[] keyValueArray = entry.split(decodeString(1, 2, 4241));
                String valueSeparator = decodeString(6, 8, 4736);
                // An entry whose key matches must also contain the key/value separator, or
                // keyValueArray[1] throws. Unknown keys are skipped, and a repeated key appends to
                // the same list again.
                if (keyValueArray[0].equals(decodeString(2, 6, 3389))) {
                    tempArray = Arrays.asList(keyValueArray[1].split(valueSeparator));
                    primaryList.addAll(tempArray);
                } else if (keyValueArray[0].equals(decodeString(8, 13, 6203))) {
                    tempArray = Arrays.asList(keyValueArray[1].split(valueSeparator));
                    secondaryList.addAll(tempArray);
                } else if (keyValueArray[0].equals(decodeString(13, 17, 5349))) {
                    tempArray = Arrays.asList(keyValueArray[1].split(valueSeparator));
                    tertiaryList.addAll(tempArray);
                } else if (keyValueArray[0].equals(decodeString(17, 21, 1969))) {
                    tempArray = Arrays.asList(keyValueArray[1].split(valueSeparator));
                    quaternaryList.addAll(tempArray);
                } else if (keyValueArray[0].equals(decodeString(21, 24, 7653))) {
                    tempArray = Arrays.asList(keyValueArray[1].split(valueSeparator));
                    preferredList.addAll(tempArray);
                }
            }
            // The merged order is preferred, primary, tertiary, secondary, quaternary, which is
            // not the order the lists are declared in.
            mergedList.addAll(preferredList);
            mergedList.addAll(primaryList);
            mergedList.addAll(tertiaryList);
            mergedList.addAll(secondaryList);
            mergedList.addAll(quaternaryList);
        }
    }

    public static String getEntry(int type, int index) {
        List<String> list;
        // Type codes do not follow declaration order: 0 is primary, 1 tertiary, 2 quaternary, 3
        // secondary and 4 preferred. An unknown type gives "".
        switch (type) {
            case 0:
                // Only the upper bound is checked, so callers must pass a non-negative index. An
                // index past the end gives "" rather than an exception.
                if (index >= primaryList.size()) {
                    return "";
                }
                list = primaryList;
                break;
            case 1:
                if (index >= tertiaryList.size()) {
                    return "";
                }
                list = tertiaryList;
                break;
            case 2:
                if (index >= quaternaryList.size()) {
                    return "";
                }
                list = quaternaryList;
                break;
            case 3:
                if (index >= secondaryList.size()) {
                    return "";
                }
                list = secondaryList;
                break;
            case 4:
                if (index >= preferredList.size()) {
                    return "";
                }
                list = preferredList;
                break;
            default:
                return "";
        }
        return list.get(index);
    }

}
