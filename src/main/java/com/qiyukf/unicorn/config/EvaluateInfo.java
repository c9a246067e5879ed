/*
 * Models a session-evaluation record filled from JSON through @JsonField bindings, with a nested
 * detail whose JSON arrives as the content string. getEvaluateDetail parses content on each call
 * and, when that succeeds, fills a new EvaluateDetail through JsonAttachmentParser.fillFields.
 * EvaluateDetail.buildSatisfaction then turns its evaluation string into an EvaluationConfig. It
 * copies the default-satisfied value and the message into both that JSON and the config object.
 */
package com.qiyukf.unicorn.config;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.JsonAttachment;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.message.attach.EvaluationConfig;

import org.json.JSONObject;

public final class EvaluateInfo implements JsonAttachment {
    @JsonField(name = "sessionId")
    private long sessionId;
    @JsonField(name = "sessionEndTime")
    private long sessionEndTime;
    @JsonField(name = "popupEvaluate")
    private int popupEvaluate;
    @JsonField(name = "prompt")
    private String prompt;
    @JsonField(name = "content")
    private String content;
    private EvaluateDetail evaluateDetail;

    public final long getSessionId() {
        return sessionId;
    }

    public final long getSessionEndTime() {
        return sessionEndTime;
    }

    public final String getPrompt() {
        return prompt;
    }

    public final EvaluateDetail getEvaluateDetail() {
        JSONObject json = JsonUtils.parse(content);
        // When parsing fails, the previously cached evaluateDetail is returned as it is, or null
        // if none was ever built.
        if (json != null) {
            evaluateDetail = new EvaluateDetail();
            JsonAttachmentParser.fillFields(evaluateDetail, json);
        }
        return evaluateDetail;
    }

    public final boolean isPopupEvaluate() {
        // Only the exact value 1 counts as true; 0, 2 and every other number give false.
        return popupEvaluate == 1;
    }

    public static final class EvaluateDetail implements JsonAttachment {
        private static short[] obfuscatedChars = {9240, 9241, 9242, 9245, 9225, 9232, 9224, 9263,
                9245, 9224, 9237, 9231, 9242, 9237, 9241, 9240, 7795, 7784, 7778, 7785, 7765, 7780,
                7801, 7797, 7752, 7791, 7799, 7784, 7797, 7780};

        // XOR-decodes the slice [start, end) of the table
        private static String decodeString(int start, int end, int xorKey) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
            }
            return new String(chars);
        }

        @JsonField(name = "message")
        private String message;
        @JsonField(name = "defaultSatisfied")
        private int defaultSatisfied;
        @JsonField(name = "evaluation")
        private String evaluation;
        private EvaluationConfig satisfaction;

        public final EvaluationConfig buildSatisfaction() {
            // Each call rebuilds satisfaction rather than reusing the one from an earlier call.
            final JSONObject evaluationJson = JsonUtils.parse(evaluation);
            if (evaluationJson != null) {
                satisfaction = new EvaluationConfig();
                // Both values are written into the parsed JSON under decoded keys before setJson,
                // so the config sees them in its JSON as well as through the setters below.
                JsonUtils.put(evaluationJson, decodeString(0, 16, 9340), defaultSatisfied);
                JsonUtils.put(evaluationJson, decodeString(16, 30, 7681), message);
                satisfaction.setJson(evaluationJson);
            } else {
                // Without usable evaluation JSON a default config is used, but the two setters
                // after the branch still apply defaultSatisfied and message to it.
                satisfaction = EvaluationConfig.createDefault();
            }
            satisfaction.setDefaultSatisfied(defaultSatisfied);
            satisfaction.setRichTextInvite(message);
            return satisfaction;
        }
    }
}
