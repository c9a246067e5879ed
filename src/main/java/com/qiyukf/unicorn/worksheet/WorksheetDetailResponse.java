/*
 * Turns a worksheet-detail reply into typed objects. The annotated fields are filled first,
 * leaving the worksheet with three raw JSON arrays. afterParse then walks each array and appends
 * one object per element to the matching list on WorksheetDetail: custom fields, top-level
 * attachments and log entries. Each log entry has its own attachments and, optionally, its own
 * custom-field definitions. JSON keys are read from a character-code table through decode rather
 * than written as literals. The nested classes expose static setters and list accessors so that
 * afterParse can fill their private fields.
 */
package com.qiyukf.unicorn.worksheet;

import android.text.TextUtils;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachVersion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@AttachVersion(value = 11053)
public class WorksheetDetailResponse extends BaseAttachment {
    /**
     * Holds the JSON key names that afterParse uses, one contiguous slice per key. Each slice must
     * match the start, end and key arguments passed to decode, so editing an entry or shifting a
     * slice silently changes which JSON key is read.
     */
    private static short[] encoded = {32633, 32616, 32616, 32637, 32630, 32636, 32606, 32625, 32637, 32628, 32636, 32619,
            19487, 19475, 19473, 19473, 19481, 19474, 19464, 32266, 32269, 32280, 32269, 32268, 32266, 19493, 19496,
            29894, 29895, 29905, 29889, 29904, 29899, 29906, 29910, 29899, 29901, 29900, 18459, 18452, 18456, 18448,
            31586, 31599, 31590, 31603, 20113, 20102, 20107, 20114, 20098, 28390, 28388, 28403, 28400, 28415, 28410,
            28410, 30031, 30024, 30038, 30361, 30339, 30352, 30351, 31150, 31148, 31163, 31142, 31136, 31137, 20424,
            20439, 20418, 20437, 20422, 20435, 20424, 20437, 28827, 28810, 28810, 28831, 28820, 28830, 28860, 28819,
            28831, 28822, 28830, 28860, 28822, 28827, 28829, 29698, 29727, 29723, 29715, 28705, 28724, 28724, 28705,
            28707, 28712, 28717, 28709, 28718, 28724, 28723, 28341, 28344, 28337, 28324, 28335, 28320, 28332, 28324,
            26198, 26177, 26197, 26193, 26189, 26198, 26177, 26176, 31062, 31050, 31063, 31057, 26144, 26166, 26160,
            26167, 26156, 26158, 26117, 26154, 26150, 26159, 26151, 26122, 26151, 31362, 31360, 31375, 31365, 31364,
            31373, 20174, 20184, 20190, 20185, 20162, 20160, 20168, 20191, 27521, 27520, 27523, 27524, 27536, 27529,
            27537};

    /**
     * afterParse reads this object's raw arrays, so it must already be set when afterParse runs.
     * If it is null, the first getCustomFieldsJson call throws, the catch below prints the error,
     * and parsing stops with every list empty.
     */
    @JsonField(value = "worksheet")
    private WorksheetDetail worksheet;

    // Decodes an XOR-obfuscated string from the encoded table.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive, so the result has end - start characters; decode(12, 19, k)
        // reads entries 12 to 18 and yields 7 characters. A range outside the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XOR with the key restores the character code, which is then narrowed to char.
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The same instance is returned each time, so its lists reflect whatever afterParse has
     * appended.
     */
    public final WorksheetDetail getWorksheet() {
        return this.worksheet;
    }

    @Override
    public void afterParse(JSONObject json) {
        // These two keys are decoded before the first try block because the log section uses them
        // much later: the first for each log's custom-field array, the second for its optional
        // comment.
        String customFieldsKey = decode(0, 12, 32536);
        String commentKey = decode(12, 19, 19580);
        // The base parse runs before any raw array is read here.
        super.afterParse(json);
        boolean isEmpty;
        try {
            // The raw custom-field array is turned into text to decide whether to walk it. If the
            // array is null, the call throws, and the catch returns before attachments or logs are
            // looked at.
            isEmpty = TextUtils.isEmpty(WorksheetDetail.getCustomFieldsJson(this.worksheet).toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // These keys are shared by two or three sections (fields, attachments, logs, per-log
        // fields), so each is decoded once here.
        String statusKey = decode(19, 25, 32377);
        String idKey = decode(25, 27, 19532);
        String descriptionKey = decode(27, 38, 29858);
        String nameKey = decode(38, 42, 18549);
        String typeKey = decode(42, 46, 31510);
        boolean isEmpty2;
        try {
            if (!isEmpty) {
                // One WorksheetCustomField is built per array element, in array order. An empty
                // array simply skips the loop because length() is 0.
                for (int i = 0; i < WorksheetDetail.getCustomFieldsJson(this.worksheet).length(); i++) {
                    JSONObject fieldJson = WorksheetDetail.getCustomFieldsJson(this.worksheet).getJSONObject(i);
                    WorksheetDetail.WorksheetCustomField worksheetCustomField = new WorksheetDetail.WorksheetCustomField();
                    // getLong, getString and getInt throw a JSONException when a key is missing or
                    // cannot be converted. That lands in the catch below and ends the whole parse,
                    // while fields already appended stay in the list.
                    WorksheetDetail.WorksheetCustomField.setId(worksheetCustomField, fieldJson.getLong(idKey));
                    WorksheetDetail.WorksheetCustomField.setName(worksheetCustomField, fieldJson.getString(nameKey));
                    WorksheetDetail.WorksheetCustomField.setValue(worksheetCustomField, fieldJson.getString(decode(46, 51, 20199)));
                    WorksheetDetail.WorksheetCustomField.setType(worksheetCustomField, fieldJson.getInt(typeKey));
                    WorksheetDetail.WorksheetCustomField.setStatus(worksheetCustomField, fieldJson.getInt(statusKey));
                    // Description is the only optional key per field; all other keys are
                    // mandatory.
                    if (fieldJson.has(descriptionKey)) {
                        WorksheetDetail.WorksheetCustomField.setDescription(worksheetCustomField, fieldJson.getString(descriptionKey));
                    }
                    WorksheetDetail.WorksheetCustomField.setPrefill(worksheetCustomField, fieldJson.getString(decode(51, 58, 28310)));
                    // Fields are appended without clearing the list first, so running afterParse
                    // twice on the same object would list each field twice.
                    WorksheetDetail.fieldsOf(this.worksheet).add(worksheetCustomField);
                }
            }
            // A null attachment array counts as empty, so parsing goes on to the logs.
            isEmpty2 = WorksheetDetail.getAttachsJson(this.worksheet) == null
                    || TextUtils.isEmpty(WorksheetDetail.getAttachsJson(this.worksheet).toString());
        } catch (Exception e) {
            // Returning here also skips top-level attachments and logs.
            e.printStackTrace();
            return;
        }
        String urlKey = decode(58, 61, 30010);
        String sizeKey = decode(61, 65, 30442);
        try {
            // Attachments and logs share one try block, so a bad attachment element also prevents
            // any log from being parsed.
            if (!isEmpty2) {
                for (int i = 0; i < WorksheetDetail.getAttachsJson(this.worksheet).length(); i++) {
                    JSONObject attachJson = WorksheetDetail.getAttachsJson(this.worksheet).getJSONObject(i);
                    AttachmentInfo attachmentInfo = new AttachmentInfo();
                    // AttachmentInfo stores size and type as int, so both are read with getInt. A
                    // log attachment below reads the same keys as long and String.
                    AttachmentInfo.assignName(attachmentInfo, attachJson.getString(nameKey));
                    AttachmentInfo.assignType(attachmentInfo, attachJson.getInt(typeKey));
                    AttachmentInfo.assignSize(attachmentInfo, attachJson.getInt(sizeKey));
                    AttachmentInfo.assignUrl(attachmentInfo, attachJson.getString(urlKey));
                    WorksheetDetail.attachmentsOf(this.worksheet).add(attachmentInfo);
                }
            }
            // A null log array throws here and is caught at the end of the method, after
            // attachments are already appended.
            if (!TextUtils.isEmpty(WorksheetDetail.getLogJson(this.worksheet).toString())) {
                for (int i = 0; i < WorksheetDetail.getLogJson(this.worksheet).length(); i++) {
                    JSONObject logJson = WorksheetDetail.getLogJson(this.worksheet).getJSONObject(i);
                    WorksheetLog worksheetLog = new WorksheetLog();
                    // Action, id, operator, flag, type and time are required for every log
                    // element; a missing one ends parsing before this log is added.
                    WorksheetLog.setAction(worksheetLog, logJson.getString(decode(65, 71, 31183)));
                    WorksheetLog.setId(worksheetLog, logJson.getLong(idKey));
                    WorksheetLog.setOperator(worksheetLog, logJson.getString(decode(71, 79, 20391)));
                    WorksheetLog.setAppendFieldFlag(worksheetLog, logJson.getLong(decode(79, 94, 28922)));
                    WorksheetLog.setType(worksheetLog, logJson.getInt(typeKey));
                    WorksheetLog.setTime(worksheetLog, logJson.getLong(decode(94, 98, 29814)));
                    // The comment is optional, like a field's description.
                    if (logJson.has(commentKey)) {
                        WorksheetLog.setComment(worksheetLog, logJson.getString(commentKey));
                    }
                    // Every log element must carry this attachment array, even if it is empty;
                    // without it a JSONException ends parsing and this log is dropped.
                    JSONArray attachArray = logJson.getJSONArray(decode(98, 109, 28736));
                    for (int j = 0; j < attachArray.length(); j++) {
                        JSONObject attachJson = attachArray.getJSONObject(j);
                        WorksheetAttachment worksheetAttachment = new WorksheetAttachment();
                        WorksheetAttachment.assignName(worksheetAttachment, attachJson.getString(nameKey));
                        // WorksheetAttachment keeps size as long and type as String, unlike the
                        // top-level AttachmentInfo.
                        WorksheetAttachment.assignSize(worksheetAttachment, attachJson.getLong(sizeKey));
                        WorksheetAttachment.assignType(worksheetAttachment, attachJson.getString(typeKey));
                        WorksheetAttachment.assignUrl(worksheetAttachment, attachJson.getString(urlKey));
                        WorksheetLog.attachmentsOf(worksheetLog).add(worksheetAttachment);
                    }
                    // Per-log custom-field definitions are optional, and a log without the key
                    // keeps an empty list.
                    if (logJson.has(customFieldsKey)) {
                        JSONArray fieldArray = logJson.getJSONArray(customFieldsKey);
                        for (int j = 0; j < fieldArray.length(); j++) {
                            JSONObject fieldJson = fieldArray.getJSONObject(j);
                            CustomFieldDefinition customFieldDefinition = new CustomFieldDefinition();
                            CustomFieldDefinition.setTypename(customFieldDefinition, fieldJson.getString(decode(109, 117, 28353)));
                            CustomFieldDefinition.setName(customFieldDefinition, fieldJson.getString(nameKey));
                            CustomFieldDefinition.setRequired(customFieldDefinition, fieldJson.getInt(decode(117, 125, 26148)));
                            CustomFieldDefinition.setSort(customFieldDefinition, fieldJson.getInt(decode(125, 129, 31013)));
                            // The id is read as a String here, while a worksheet-level custom
                            // field reads the same key with getLong.
                            CustomFieldDefinition.setId(customFieldDefinition, fieldJson.getString(idKey));
                            CustomFieldDefinition.setCustomFieldId(customFieldDefinition, fieldJson.getString(decode(129, 142, 26179)));
                            CustomFieldDefinition.setCandel(customFieldDefinition, fieldJson.getInt(decode(142, 148, 31457)));
                            CustomFieldDefinition.setCustomer(customFieldDefinition, fieldJson.getInt(decode(148, 156, 20141)));
                            CustomFieldDefinition.setType(customFieldDefinition, fieldJson.getInt(typeKey));
                            CustomFieldDefinition.setStatus(customFieldDefinition, fieldJson.getInt(statusKey));
                            // Description is again the only optional key; every other definition
                            // key is mandatory.
                            if (fieldJson.has(descriptionKey)) {
                                CustomFieldDefinition.setDescription(customFieldDefinition, fieldJson.getString(descriptionKey));
                            }
                            CustomFieldDefinition.setDefaultValue(customFieldDefinition, fieldJson.getInt(decode(156, 163, 27621)));
                            WorksheetLog.customFieldsOf(worksheetLog).add(customFieldDefinition);
                        }
                    }
                    // The log joins the list only after its attachments and definitions have all
                    // been parsed. A failure partway through drops that log but keeps the ones
                    // before it.
                    WorksheetDetail.logsOf(this.worksheet).add(worksheetLog);
                }
            }
        } catch (Exception e2) {
            // Errors are only printed, so callers get a partly filled worksheet with no error
            // signal.
            e2.printStackTrace();
        }
    }

    /**
     * Describes one file attached to a log entry. afterParse fills it through the static assign
     * methods, and the UI-side setters and isImage work on the same fields.
     */
    public static final class WorksheetAttachment implements AttachObject {
        /**
         * Holds the extensions that isImage compares against, one slice per extension.
         */
        private static short[] encoded = {7192, 7170, 7189, 3127, 3117, 3128, 3130, 9638, 9656, 9649, 2022, 2025, 2036, 6826,
                6820, 6827, 5531, 5510, 5513, 5513};
        @JsonField(value = "name")
        private String name;
        @JsonField(value = "size")
        private long size;
        @JsonField(value = "type")
        private String type;
        @JsonField(value = "url")
        private String url;

        // Decodes an XOR-obfuscated string from the encoded table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * The static assigners let the outer class set private fields and return the assigned
         * value unchanged.
         */
        public static long assignSize(WorksheetAttachment worksheetAttachment, long value) {
            worksheetAttachment.size = value;
            return value;
        }

        public static String assignName(WorksheetAttachment worksheetAttachment, String value) {
            worksheetAttachment.name = value;
            return value;
        }

        public static String assignType(WorksheetAttachment worksheetAttachment, String value) {
            worksheetAttachment.type = value;
            return value;
        }

        public static String assignUrl(WorksheetAttachment worksheetAttachment, String value) {
            worksheetAttachment.url = value;
            return value;
        }

        public final String getName() {
            return this.name;
        }

        public final void setSize(long value) {
            this.size = value;
        }

        public final void setName(String value) {
            this.name = value;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String value) {
            this.url = value;
        }

        // Checks the file extension of the name against the known image extensions.
        public final boolean isImage() {
            // A null name is treated as having no dot, so isImage returns false instead of
            // throwing.
            String str = this.name;
            int lastIndexOf;
            if (str == null) {
                lastIndexOf = -1;
            } else {
                lastIndexOf = str.lastIndexOf('.');
            }
            // A name without a dot, or ending in a dot such as "file.", has no extension and is
            // not an image.
            if (lastIndexOf != -1 && lastIndexOf != this.name.length() - 1) {
                // Only the text after the last dot counts, lower-cased first: "a.tar.XYZ" gives
                // "xyz". Matching is therefore case-insensitive against the table entries.
                String lowerCase = this.name.substring(lastIndexOf + 1).toLowerCase();
                return lowerCase.equals(decode(0, 3, 7282)) || lowerCase.equals(decode(3, 7, 3165)) || lowerCase.equals(decode(7, 10, 9686))
                        || lowerCase.equals(decode(10, 13, 1924)) || lowerCase.equals(decode(13, 16, 6861)) || lowerCase.equals(decode(16, 20, 5615));
            }
            return false;
        }
    }

    /**
     * Describes one custom field attached to a log entry. Every annotated field is set in
     * afterParse through the static setters below.
     */
    public static final class CustomFieldDefinition implements AttachObject {
        @JsonField(value = "typename")
        private String typename;
        @JsonField(value = "name")
        private String name;
        @JsonField(value = "required")
        private int required;
        @JsonField(value = "sort")
        private int sort;
        @JsonField(value = "id")
        private String id;
        @JsonField(value = "customFieldId")
        private String customFieldId;
        @JsonField(value = "candel")
        private int candel;
        @JsonField(value = "customer")
        private int customer;
        @JsonField(value = "type")
        private int type;
        @JsonField(value = "status")
        private int status;
        @JsonField(value = "description")
        private String description;
        /**
         * The JSON key "default" is a Java keyword, so the value is held in defaultValue.
         */
        @JsonField(value = "default")
        private int defaultValue;
        /**
         * extra has no JsonField annotation and afterParse never sets it. It changes only through
         * setExtra and stays null otherwise.
         */
        private String extra;

        /**
         * Like the other static setters, this returns the value it stored.
         */
        public static int setRequired(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.required = value;
            return value;
        }

        public static String setTypename(CustomFieldDefinition customFieldDefinition, String value) {
            customFieldDefinition.typename = value;
            return value;
        }

        public static int setSort(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.sort = value;
            return value;
        }

        public static String setName(CustomFieldDefinition customFieldDefinition, String value) {
            customFieldDefinition.name = value;
            return value;
        }

        public static int setCandel(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.candel = value;
            return value;
        }

        public static String setId(CustomFieldDefinition customFieldDefinition, String value) {
            customFieldDefinition.id = value;
            return value;
        }

        public static int setCustomer(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.customer = value;
            return value;
        }

        public static String setCustomFieldId(CustomFieldDefinition customFieldDefinition, String value) {
            customFieldDefinition.customFieldId = value;
            return value;
        }

        public static int setType(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.type = value;
            return value;
        }

        public static String setDescription(CustomFieldDefinition customFieldDefinition, String value) {
            customFieldDefinition.description = value;
            return value;
        }

        public static int setStatus(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.status = value;
            return value;
        }

        public static int setDefaultValue(CustomFieldDefinition customFieldDefinition, int value) {
            customFieldDefinition.defaultValue = value;
            return value;
        }

        public final String getExtra() {
            return this.extra;
        }

        public final void setExtra(String value) {
            this.extra = value;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final String getName() {
            return this.name;
        }

        public final String getCustomFieldId() {
            return this.customFieldId;
        }

        public final int getType() {
            return this.type;
        }

        public final String getDescription() {
            return this.description;
        }
    }

    /**
     * One entry of the worksheet's history: who did what and when, plus its own attachments and
     * custom-field definitions, all filled by afterParse.
     */
    public static final class WorksheetLog implements AttachObject {
        /**
         * Holds the fallback text that getAction returns.
         */
        private static short[] encoded = {2215, 2215};
        @JsonField(value = "action")
        private String action;
        @JsonField(value = "id")
        private long id;
        @JsonField(value = "operator")
        private String operator;
        @JsonField(value = "time")
        private long time;
        @JsonField(value = "type")
        private int type;
        @JsonField(value = "appendFieldFlag")
        private long appendFieldFlag;
        @JsonField(value = "comment")
        private String comment;
        /**
         * processed is local state with no JSON key; it starts false and changes only through
         * setProcessed.
         */
        private boolean processed = false;
        /**
         * Both lists exist from construction, so afterParse can append without null checks.
         * setAttachments replaces the list object rather than copying into it.
         */
        private List<WorksheetAttachment> attachments = new ArrayList<>();
        private List<CustomFieldDefinition> customFields = new ArrayList<>();

        // Decodes an XOR-obfuscated string from the encoded table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public static int setType(WorksheetLog worksheetLog, int value) {
            worksheetLog.type = value;
            return value;
        }

        public static long setId(WorksheetLog worksheetLog, long value) {
            worksheetLog.id = value;
            return value;
        }

        public static String setAction(WorksheetLog worksheetLog, String value) {
            worksheetLog.action = value;
            return value;
        }

        /**
         * Returns the live list as a raw List so afterParse can add to it; element types are not
         * checked at that point.
         */
        public static List attachmentsOf(WorksheetLog worksheetLog) {
            return worksheetLog.attachments;
        }

        public static long setAppendFieldFlag(WorksheetLog worksheetLog, long value) {
            worksheetLog.appendFieldFlag = value;
            return value;
        }

        public static String setOperator(WorksheetLog worksheetLog, String value) {
            worksheetLog.operator = value;
            return value;
        }

        public static List customFieldsOf(WorksheetLog worksheetLog) {
            return worksheetLog.customFields;
        }

        public static long setTime(WorksheetLog worksheetLog, long value) {
            worksheetLog.time = value;
            return value;
        }

        public static String setComment(WorksheetLog worksheetLog, String value) {
            worksheetLog.comment = value;
            return value;
        }

        public final int getType() {
            return this.type;
        }

        public final void setAttachments(List<WorksheetAttachment> attachments) {
            this.attachments = attachments;
        }

        public final void setProcessed(boolean processed) {
            this.processed = processed;
        }

        /**
         * Returns the two-character table text when the action is null or empty, so the result is
         * not null even for a log without an action.
         */
        public final String getAction() {
            if (TextUtils.isEmpty(this.action)) {
                return decode(0, 2, 2186);
            }
            return this.action;
        }

        public final long getAppendFieldFlag() {
            return this.appendFieldFlag;
        }

        public final long getId() {
            return this.id;
        }

        public final String getOperator() {
            return this.operator;
        }

        public final long getTime() {
            return this.time;
        }

        public final List<WorksheetAttachment> getAttachments() {
            return this.attachments;
        }

        public final String getComment() {
            return this.comment;
        }

        public final List<CustomFieldDefinition> getCustomFields() {
            return this.customFields;
        }

        public final boolean isProcessed() {
            return this.processed;
        }
    }

    /**
     * A file attached to the worksheet itself, built from the top-level attachment array. Size and
     * type are ints here.
     */
    public static final class AttachmentInfo implements AttachObject {
        @JsonField(value = "name")
        private String name;
        @JsonField(value = "size")
        private int size;
        @JsonField(value = "type")
        private int type;
        @JsonField(value = "url")
        private String url;

        /**
         * Like the other static assigners, this sets the private field and returns the value.
         */
        public static int assignType(AttachmentInfo attachmentInfo, int value) {
            attachmentInfo.type = value;
            return value;
        }

        public static String assignName(AttachmentInfo attachmentInfo, String value) {
            attachmentInfo.name = value;
            return value;
        }

        public static int assignSize(AttachmentInfo attachmentInfo, int value) {
            attachmentInfo.size = value;
            return value;
        }

        public static String assignUrl(AttachmentInfo attachmentInfo, String value) {
            attachmentInfo.url = value;
            return value;
        }

        public final String getName() {
            return this.name;
        }

        public final void setSize(int value) {
            this.size = value;
        }

        public final void setName(String value) {
            this.name = value;
        }

        public final int getSize() {
            return this.size;
        }

        public final void setUrl(String value) {
            this.url = value;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    /**
     * Holds the worksheet header fields together with its three raw JSON arrays. afterParse
     * converts those arrays into the fields, attachments and logs lists.
     */
    public static final class WorksheetDetail implements AttachObject {
        @JsonField(value = "id")
        private long id;
        @JsonField(value = "templateName")
        private String templateName;
        @JsonField(value = "status")
        private int status;
        @JsonField(value = "reminderStatus")
        private int reminderStatus;
        /**
         * These raw arrays are what afterParse walks; the parsed lists below start empty and are
         * filled only by that walk.
         */
        @JsonField(value = "customField")
        private JSONArray customFieldsJson;
        @JsonField(value = "attachs")
        private JSONArray attachsJson;
        @JsonField(value = "log")
        private JSONArray logJson;
        private List<WorksheetCustomField> fields = new ArrayList<>();
        private List<AttachmentInfo> attachments = new ArrayList<>();
        private List<WorksheetLog> logs = new ArrayList<>();

        /**
         * Static accessors let the outer class reach the private raw arrays and lists. The list
         * accessors return the live lists as raw List for appending.
         */
        public static JSONArray getCustomFieldsJson(WorksheetDetail worksheetDetail) {
            return worksheetDetail.customFieldsJson;
        }

        public static List fieldsOf(WorksheetDetail worksheetDetail) {
            return worksheetDetail.fields;
        }

        public static JSONArray getAttachsJson(WorksheetDetail worksheetDetail) {
            return worksheetDetail.attachsJson;
        }

        public static List attachmentsOf(WorksheetDetail worksheetDetail) {
            return worksheetDetail.attachments;
        }

        public static JSONArray getLogJson(WorksheetDetail worksheetDetail) {
            return worksheetDetail.logJson;
        }

        public static List logsOf(WorksheetDetail worksheetDetail) {
            return worksheetDetail.logs;
        }

        public final long getId() {
            return this.id;
        }

        public final String getTemplateName() {
            return this.templateName;
        }

        public final int getStatus() {
            return this.status;
        }

        public final int getReminderStatus() {
            return this.reminderStatus;
        }

        /**
         * This list stays empty until afterParse has run, and also if the custom-field array was
         * null.
         */
        public final List<WorksheetCustomField> getFields() {
            return this.fields;
        }

        public final List<AttachmentInfo> getAttachments() {
            return this.attachments;
        }

        public final List<WorksheetLog> getLogs() {
            return this.logs;
        }

        /**
         * One field of the worksheet's form, with its current value and prefill text, filled by
         * afterParse.
         */
        public static final class WorksheetCustomField implements AttachObject {
            /**
             * Holds the fallback text that getValue returns.
             */
            private static short[] encoded = {3015, 3015};
            @JsonField(value = "id")
            private long id;
            @JsonField(value = "name")
            private String name;
            @JsonField(value = "value")
            private String value;
            @JsonField(value = "type")
            private int type;
            @JsonField(value = "status")
            private int status;
            @JsonField(value = "description")
            private String description;
            @JsonField(value = "prefill")
            private String prefill;

            // Decodes an XOR-obfuscated string from the encoded table.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            public static int setType(WorksheetCustomField worksheetCustomField, int value) {
                worksheetCustomField.type = value;
                return value;
            }

            public static long setId(WorksheetCustomField worksheetCustomField, long value) {
                worksheetCustomField.id = value;
                return value;
            }

            public static String setName(WorksheetCustomField worksheetCustomField, String value) {
                worksheetCustomField.name = value;
                return value;
            }

            public static int setStatus(WorksheetCustomField worksheetCustomField, int value) {
                worksheetCustomField.status = value;
                return value;
            }

            public static String setValue(WorksheetCustomField worksheetCustomField, String value) {
                worksheetCustomField.value = value;
                return value;
            }

            public static String setDescription(WorksheetCustomField worksheetCustomField, String value) {
                worksheetCustomField.description = value;
                return value;
            }

            public static String setPrefill(WorksheetCustomField worksheetCustomField, String value) {
                worksheetCustomField.prefill = value;
                return value;
            }

            public final String getName() {
                return this.name;
            }

            /**
             * A null or empty value is replaced by the two-character table text, so the caller
             * always gets a non-null string.
             */
            public final String getValue() {
                if (TextUtils.isEmpty(this.value)) {
                    return decode(0, 2, 3050);
                }
                return this.value;
            }

            public final int getType() {
                return this.type;
            }
        }
    }
}
