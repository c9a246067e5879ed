/*
 * Holds the settings of a satisfaction evaluation read from a JSON object. setJson keeps the
 * object and passes it to JsonAttachmentParser.fillFields, which fills the fields bound by the
 * @JsonField names, and the getters then return those values. createDefault builds a two-option
 * JSON config from string resources and sends it through the same setJson path. The few setters
 * change a field only and leave the stored JSON as it was.
 */
package com.qiyukf.unicorn.message.attach;

import android.text.TextUtils;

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

public final class EvaluationConfig implements AttachObject {
    /**
     * Character codes for the JSON keys used by createDefault; each key is a slice of this table
     * that $ recovers with its own XOR key.
     */
    private static short[] $ = {26, 21, 25, 17, 7515, 7500, 7489, 7512, 7496, 5383, 5382, 5381, 5378, 5398, 5391, 5399,
            5424, 5378, 5399, 5386, 5392, 5381, 5386, 5382, 5383, 434, 439, 429, 426, 2949, 2952, 2945, 2964, 9108,
            9095, 9104, 9117, 9092, 9104, 9093, 9112, 9118, 9119, 9134, 9093, 9112, 9116, 9108, 9118, 9092, 9093, 6594,
            6601, 6598, 6597, 6603, 6594, 6648, 6594, 6609, 6598, 6603, 6610, 6598, 6611, 6606, 6600, 6601, 6648, 6602,
            6610, 6611, 6611, 6606, 6602, 6594, 6612, 2447, 2457, 2447, 2447, 2453, 2451, 2450, 2467, 2457, 2450, 2456,
            2467, 2447, 2443, 2453, 2440, 2463, 2452, 2902, 2880, 2902, 2902, 2892, 2890, 2891, 2938, 2890, 2901, 2880,
            2891, 2938, 2902, 2898, 2892, 2897, 2886, 2893, 525, 539, 525, 525, 535, 529, 528, 545, 522, 535, 531, 539,
            529, 523, 522, 545, 525, 521, 535, 522, 541, 534};

    @JsonField(value = "title")
    private String title;
    @JsonField(value = "type")
    private int type;
    @JsonField(value = "list")
    private List<EvaluationOptionEntry> options;
    @JsonField(value = "resolvedEnabled")
    private int resolvedEnabled;
    @JsonField(value = "resolvedRequired")
    private int resolvedRequired;
    @JsonField(value = "pattern")
    private int pattern;
    @JsonField(value = "evaluation_timeout")
    private long evaluationTimeout;
    @JsonField(value = "enable_evaluation_muttimes")
    private boolean enableEvaluationMuttimes;
    @JsonField(value = "show_evaluation_button")
    private boolean showEvaluationButton;
    @JsonField(value = "richTextInvite")
    private String richTextInvite;
    @JsonField(value = "richTextThanks")
    private String richTextThanks;
    @JsonField(value = "defaultSatisfied")
    private int defaultSatisfied;
    @JsonField(value = "evaluation_remarks")
    private String evaluationRemarks;

    /**
     * Last object given to setJson, returned as is by getJson; it stays null until setJson runs,
     * and transient keeps it out of Java serialization.
     */
    private transient JSONObject json;

    // Decodes a masked string from the table above.
    private static String $(int start, int end, int key) {
        // Builds end - start chars, one per table entry in [start, end), each XORed with key; for
        // example an entry of 3 with key 66 gives 65, the char 'A'. Equal bounds give an empty
        // string, and end below start throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns a config built only from local resources: two options, the first labeled with the
     * satisfied string and paired with 100, the second with the dissatisfied string and paired
     * with 1. The context from Unicorn2.getContext() must be available when this runs.
     */
    public static EvaluationConfig createDefault() {
        JSONObject satisfied = new JSONObject();
        JsonUtils.put(satisfied, $(0, 4, 116),  Unicorn2.getContext().getString(R.string.ysf_robot_evaluation_satisfied));
        JsonUtils.put(satisfied, $(4, 9, 7469), 100);

        JSONObject dissatisfied = new JSONObject();
        JsonUtils.put(dissatisfied, $(0, 4, 116),  Unicorn2.getContext().getString(R.string.ysf_robot_evaluation_dissatisfied));
        JsonUtils.put(dissatisfied, $(4, 9, 7469), 1);

        JSONArray list = new JSONArray();
        JsonUtils.add(list, satisfied);
        JsonUtils.add(list, dissatisfied);

        // This extra key with value 1 goes on the satisfied option only, after that option was
        // added to the list.
        JsonUtils.put(satisfied, $(9, 25, 5475), 1);
        JSONObject config = new JSONObject();
        JsonUtils.put(config, $(25, 29, 478), list);
        // The option list and the number 2 are the only values written to the top-level config.
        JsonUtils.put(config, $(29, 33, 3057), 2);
        JsonUtils.getBoolean(satisfied, $(33, 51, 9201));
        JsonUtils.getInt(satisfied, $(51, 77, 6567));
        JsonUtils.getInt(satisfied, $(77, 95, 2556));
        JsonUtils.getInt(satisfied, $(95, 114, 2853));
        JsonUtils.getInt(satisfied, $(114, 136, 638));

        EvaluationConfig evaluationConfig = new EvaluationConfig();
        // Going through setJson, rather than assigning fields, lets fillFields read the built JSON
        // the same way as a received config, and keeps that JSON for getJson.
        evaluationConfig.setJson(config);
        return evaluationConfig;
    }

    /**
     * Changes only the field; the object returned by getJson keeps its own value.
     */
    public final void setDefaultSatisfied(int defaultSatisfied) {
        this.defaultSatisfied = defaultSatisfied;
    }

    public final void setRichTextThanks(String richTextThanks) {
        this.richTextThanks = richTextThanks;
    }

    public final void setJson(JSONObject json) {
        this.json = json;
        JsonAttachmentParser.fillFields(this, json);
    }

    public final JSONObject getJson() {
        return json;
    }

    public final void setRichTextInvite(String richTextInvite) {
        this.richTextInvite = richTextInvite;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final List<EvaluationOptionEntry> getOptions() {
        return options;
    }

    /**
     * The primitive long is boxed on return, so the result is never null; it stays 0 until
     * something sets the field.
     */
    public final Long getEvaluationTimeout() {
        return evaluationTimeout;
    }

    public final boolean isEnableEvaluationMuttimes() {
        return enableEvaluationMuttimes;
    }

    public final boolean isShowEvaluationButton() {
        return showEvaluationButton;
    }

    public final String getRichTextInvite() {
        return richTextInvite;
    }

    public final String getRichTextThanks() {
        return richTextThanks;
    }

    public final int getResolvedEnabled() {
        return this.resolvedEnabled;
    }

    public final int getResolvedRequired() {
        return this.resolvedRequired;
    }
    
    public final int getPattern() {
        return pattern;
    }

    public final int getDefaultSatisfied() {
        return defaultSatisfied;
    }
    public final String getEvaluationRemarks() {
        // TextUtils.isEmpty is true for both null and "", so callers get an empty string instead
        // of null.
        if (!TextUtils.isEmpty(evaluationRemarks)) {
            return evaluationRemarks;
        }
        return "";
    }
}
