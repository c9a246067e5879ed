/*
 * Holds the reply to a worksheet-list request: a code, the list of worksheet summaries, an iframe
 * URL and a boolean flag, all filled from the annotated JSON keys. Each WorksheetSummary also
 * turns its numeric status into display text. It reads localized string resources when the
 * application context is available and falls back to built-in text otherwise.
 */
package com.qiyukf.unicorn.worksheet;

import android.content.Context;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachVersion;

import java.util.List;

@AttachVersion(value = 11051)
public class WorksheetListResponse extends BaseAttachment {

    @JsonField(value = "code")
    private int code;
    /**
     * This is filled only from the "list" key; nothing here sets a default, so it can be null when
     * the key is absent.
     */
    @JsonField(value = "list")
    private List<WorksheetSummary> list;
    @JsonField(value = "iframeUrl")
    private String iframeUrl;
    @JsonField(value = "isEco")
    private boolean isEco;

    public final boolean isEco() {
        return this.isEco;
    }

    public final String getIframeUrl() {
        return this.iframeUrl;
    }

    public final List<WorksheetSummary> getList() {
        return this.list;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * One row of the worksheet list, with read-only getters plus a status-to-text mapping.
     */
    public static final class WorksheetSummary implements AttachObject {
        /**
         * Holds the four built-in status texts that getStatusText uses when no context is
         * available, one slice per text.
         */
        private static short[] encoded = {9264, 9275, 9274, 9265, 4383, 4382, 4377, 4357, 4427, 4367, 4356, 4380, 4357, 2238,
                2236, 2209, 2221, 2219, 2237, 2237, 2286, 2215, 2208, 2234, 5764, 5791, 5841, 5822, 5763, 5781, 5780,
                5763};
        @JsonField(value = "id")
        private long id;
        @JsonField(value = "templateName")
        private String templateName;
        @JsonField(value = "createTime")
        private long createTime;
        @JsonField(value = "status")
        private int status;
        @JsonField(value = "reminderStatus")
        private int reminderStatus;
        @JsonField(value = "appendFieldFlag")
        private int appendFieldFlag;

        // Decodes an XOR-obfuscated string from the encoded table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public final long getId() {
            return this.id;
        }

        public final String getTemplateName() {
            return this.templateName;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        public final int getStatus() {
            return this.status;
        }

        public final int getReminderStatus() {
            return this.reminderStatus;
        }

        public final int getAppendFieldFlag() {
            return this.appendFieldFlag;
        }

        // Uses the string resources when a context is available, built-in texts otherwise.
        public final String getStatusText() {
            // The context comes from Unicorn2 and is fetched once more on the next line.
            if (Unicorn2.getContext() != null) {
                Context context = Unicorn2.getContext();
                int status = this.status;
                // Status 5, 10 and 25 each have their own resource. Status 20 and any other value
                // share one resource; for example, 7 and 20 produce the same text.
                if (status != 5) {
                    if (status != 10) {
                        if (status != 20) {
                            if (status != 25) {
                                return context.getString(2131889251);
                            }
                            return context.getString(2131889253);
                        }
                        return context.getString(2131889251);
                    }
                    return context.getString(2131889252);
                }
                return context.getString(2131889254);
            }
            // Without a context, statuses 5, 10 and 25 get their own table texts, and every other
            // value, including 20, gets the first slice.
            String str;
            int status = this.status;
            if (status != 5) {
                if (status != 10) {
                    if (status != 25) {
                        str = decode(0, 4, 9300);
                    } else {
                        str = decode(4, 13, 4459);
                    }
                } else {
                    str = decode(13, 24, 2254);
                }
            } else {
                str = decode(24, 32, 5873);
            }
            return str;
        }
    }
}
