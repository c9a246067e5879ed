/*
 * Parses one JSON rule set: reads its label, kind, default mode and default tag, builds a Rule for
 * each element of its rule array and adds it to one of three caller-supplied lists by the rule's
 * group. A Rule takes mode, group and tag from its own object and falls back to the set's defaults
 * when mode or group is 0 or the tag is empty. The caller shares the three lists across all sets
 * and uses getKind to decide which filters to build.
 */
package com.qiyukf.nimlib.b;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规则集
 */
public final class RuleSet {

    private String label;

    /**
     * The set's kind; it is the default group for its rules, and the manager uses it to pick which
     * filters to build.
     */
    private int kind;

    private int defaultMode;

    private String defaultTag;

    public final int getKind() {
        return kind;
    }

    static {
        stringTable = new short[]{2884, 2891, 2887, 2895, 5892, 5915, 5902, 5913, 5898, 5919, 5902, 8814,
                8802 ,8823 ,8800 ,8811 ,6855, 6859, 6858, 6850, 6861 ,6851, 3233, 3247, 3251, 3257};
    }

    /**
     * Same XOR decoding as the other classes, over this class's own table.
     */
    private static String decode(int start, int end, int key) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(charArray);
    }

    private static short[] stringTable;

    public RuleSet(JSONObject jsonObject, List<Rule> group1Rules, List<Rule> group2Rules, List<Rule> group3Rules) {
        try {
            // optString and optInt give an empty string and 0 when a key is missing.
            this.label = jsonObject.optString(decode(0, 4, 2858));
            this.kind = jsonObject.optInt(decode(4, 11, 5995));
            this.defaultMode = jsonObject.optInt(decode(11, 16, 8707));
            this.defaultTag = jsonObject.optString(decode(16, 22, 6820));
            // getJSONArray throws when the key is missing or not an array; this is caught below,
            // leaving a set with no rules but with the fields already read.
            JSONArray jSONArray = jsonObject.getJSONArray(decode(22, 26, 3274));
            if (jSONArray == null) {
                return;
            }
            // A rule whose group is outside 1 to 3 goes into no list. For example, in a set of
            // kind 2, a rule with no group gets group 2 and goes to group2Rules.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (jSONObject != null) {
                    Rule rule = new Rule(jSONObject, this.defaultMode, this.kind, this.defaultTag);
                    int group = rule.getGroup();
                    if (group != 1) {
                        if (group != 2) {
                            if (group == 3) {
                                group3Rules.add(rule);
                            }
                        } else {
                            group2Rules.add(rule);
                        }
                    } else {
                        group1Rules.add(rule);
                    }
                }
            }
        } catch (JSONException jSONException) {
            // An error on one element stops the loop; rules added before it stay in the shared
            // lists.
            jSONException.printStackTrace();
        }
    }

    /**
     * One rule entry: its text, its mode (1 is batched into a shared pattern, 2 is its own regular
     * expression), its group and its tag.
     */
    public static final class Rule {

        private String text;

        private int mode;

        private int group;

        private String tag;

        static {
            stringTable = new short[]{5837, 5827, 5855, 1079, 1083, 1070, 1081, 1074, 1702, 1721, 1708, 1723,
                    1704, 1725, 1708, 5961, 5957, 5956, 5964, 5955, 5965};
        }

        private static String decode(int start, int end, int key) {
            char[] charArray = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                charArray[i] = (char) (stringTable[start + i] ^ key);
            }
            return new String(charArray);
        }

        private static short[] stringTable;

        public final String getText() {
            return this.text;
        }

        public final int getMode() {
            return this.mode;
        }

        public final int getGroup() {
            return this.group;
        }

        public Rule(JSONObject jsonObject, int defaultMode, int defaultGroup, String defaultTag) {
            // Set before parsing, so a failed parse leaves mode and group at 0 and tag empty.
            this.mode = 0;
            this.group = 0;
            this.tag = "";
            try {
                // getString throws when the key is missing; text stays null and group stays 0, so
                // the rule set adds the rule to no list.
                this.text = jsonObject.getString(decode(0, 3, 5798));
                this.mode = jsonObject.optInt(decode(3, 8, 1114));
                this.group = jsonObject.optInt(decode(8, 15, 1737));
                String optString = jsonObject.optString(decode(15, 21, 5930));
                this.tag = optString;
                int parsedMode = this.mode;
                // 0 means unset; for example, mode 0 with a set default of 1 gives mode 1, so a
                // rule cannot ask for mode 0 itself.
                if (parsedMode == 0) {
                    parsedMode = defaultMode;
                }
                this.mode = parsedMode;
                int parsedGroup = this.group;
                if (parsedGroup == 0) {
                    parsedGroup = defaultGroup;
                }
                this.group = parsedGroup;
                // An empty tag falls back to the set's default tag.
                if (TextUtils.isEmpty(optString)) {
                    optString = defaultTag;
                }
                this.tag = optString;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
    }
}
