/*
 * Holds a lighter evaluation setting read from JSON. setJson keeps the object and passes it to
 * JsonAttachmentParser.fillFields, which fills the @JsonField-bound fields that the getters read.
 * createDefault assembles a two-option config from string resources and loads it through setJson,
 * so a default config and a received config take the same route. setMessageThanks alters the field
 * only.
 */
package com.qiyukf.unicorn.message.attach;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOptionEntry;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SimpleEvaluationConfig implements AttachObject {
    /**
     * Character codes for the keys used by createDefault; $ slices them and XORs them back into
     * strings.
     */
    private static short[] $ = {281, 278, 282, 274, 688, 679, 682, 691, 675, 7408, 7409, 7410, 7413, 7393, 7416, 7392,
            7367, 7413, 7392, 7421, 7399, 7410, 7421, 7409, 7408, 5951, 5946, 5920, 5927, 3315, 3326, 3319, 3298, 3324,
            3311, 3320, 3317, 3308, 3320, 3309, 3312, 3318, 3319, 3270, 3309, 3312, 3316, 3324, 3318, 3308, 3309, 6867,
            6872, 6871, 6868, 6874, 6867, 6889, 6867, 6848, 6871, 6874, 6851, 6871, 6850, 6879, 6873, 6872, 6889, 6875,
            6851, 6850, 6850, 6879, 6875, 6867, 6853, 6716, 6698, 6716, 6716, 6694, 6688, 6689, 6672, 6698, 6689, 6699,
            6672, 6716, 6712, 6694, 6715, 6700, 6695, 6595, 6613, 6595, 6595, 6617, 6623, 6622, 6639, 6623, 6592, 6613,
            6622, 6639, 6595, 6599, 6617, 6596, 6611, 6616, 4730, 4716, 4730, 4730, 4704, 4710, 4711, 4694, 4733, 4704,
            4708, 4716, 4710, 4732, 4733, 4694, 4730, 4734, 4704, 4733, 4714, 4705};

    @JsonField(value = "pattern")
    private int pattern;

    @JsonField(value = "type")
    private int type;

    @JsonField(value = "title")
    private String title;

    @JsonField(value = "resolvedEnabled")
    private int resolvedEnabled;

    @JsonField(value = "resolvedRequired")
    private int resolvedRequired;

    @JsonField(value = "messageThanks")
    private String messageThanks;

    @JsonField(value = "enableEvaluationMuttimes")
    private boolean enableEvaluationMuttimes;

    @JsonField(value = "showEvaluationDirect")
    private int showEvaluationDirect;

    @JsonField(value = "list")
    private List<EvaluationOptionEntry> options;

    @JsonField(value = "defaultSatisfied")
    private int defaultSatisfied;

    /**
     * Object last passed to setJson and handed back by getJson; it is null before that, and
     * transient makes Java serialization skip it.
     */
    private transient JSONObject json;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        // Allocates end - start chars and XORs each table entry in [start, end) with key; for
        // example an entry of 3 with key 66 yields 65, the char 'A'. Equal bounds yield an empty
        // string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both options get a label from string resources and a number under the same two keys, 100 for
     * the satisfied option and 1 for the dissatisfied one. The context from Unicorn2.getContext()
     * must be ready when this runs.
     */
    public static SimpleEvaluationConfig createDefault() {
        JSONObject satisfied = new JSONObject();
        JsonUtils.put(satisfied, $(0, 4, 375),  Unicorn2.getContext().getString(R.string.ysf_robot_evaluation_satisfied));
        JsonUtils.put(satisfied, $(4, 9, 710), 100);

        JSONObject dissatisfied = new JSONObject();
        JsonUtils.put(dissatisfied, $(0, 4, 375), Unicorn2.getContext().getString(R.string.ysf_robot_evaluation_dissatisfied));
        JsonUtils.put(dissatisfied, $(4, 9, 710), 1);

        // Unlike the dissatisfied option, the satisfied one also carries this key set to 1, added
        // here before either option is placed in the list.
        JsonUtils.put(satisfied, $(9, 25, 7316), 1);

        JSONArray list = new JSONArray();
        JsonUtils.add(list, satisfied);
        JsonUtils.add(list, dissatisfied);

        JSONObject evaluationConfig = new JSONObject();
        JsonUtils.put(evaluationConfig, $(25, 29, 5971), list);
        // The top-level object gets just the option list and the number 2.
        JsonUtils.put(evaluationConfig, $(29, 33, 3207), 2);
        JsonUtils.getBoolean(satisfied, $(33, 51, 3225));
        JsonUtils.getInt(satisfied, $(51, 77, 6838));
        JsonUtils.getInt(satisfied, $(77, 95, 6735));
        JsonUtils.getInt(satisfied, $(95, 114, 6576));
        JsonUtils.getInt(satisfied, $(114, 136, 4617));

        SimpleEvaluationConfig evaluationConfig1 = new SimpleEvaluationConfig();
        // setJson both keeps the built object for getJson and runs fillFields on it, exactly as it
        // does for a config that arrives from elsewhere.
        evaluationConfig1.setJson(evaluationConfig);
        return evaluationConfig1;
    }

    /**
     * Only the field changes; the object from getJson keeps whatever it held.
     */
    public final void setMessageThanks(String messageThanks) {
        this.messageThanks = messageThanks;
    }

    public final void setJson(JSONObject json) {
        this.json = json;
        JsonAttachmentParser.fillFields(this, json);
    }

    public final JSONObject getJson() {
        return json;
    }

    public final int getPattern() {
        return pattern;
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final int getResolvedEnabled() {
        return resolvedEnabled;
    }

    public final int getResolvedRequired() {
        return resolvedRequired;
    }

    public final String getMessageThanks() {
        return messageThanks;
    }

    public final boolean isEnableEvaluationMuttimes() {
        return enableEvaluationMuttimes;
    }

    public final int getShowEvaluationDirect() {
        return showEvaluationDirect;
    }

    public final List<EvaluationOptionEntry> getOptions() {
        return options;
    }

    public final int getDefaultSatisfied() {
        return defaultSatisfied;
    }
}
