/*
 * Models a static-union template message as a list of items, each with a type string and a detail
 * JSON object. Each item classifies itself by comparing its type, and for some kinds a value
 * inside detail, with strings decoded from a private XOR table. The four detail getters read their
 * fields through keys decoded the same way.
 */
package com.qiyukf.unicorn.h.attach.template;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.List;

import org.json.JSONObject;

@TemplateType(value = "static_union")
public class StaticUnionMessage extends TemplateBase {

    @JsonField(value = "unions")
    private List<UnionItem> unions;

    public final List<UnionItem> getUnions() {
        return unions;
    }

    public static final class UnionItem implements AttachObject {
        /**
         * Fifteen consecutive slices span all 68 entries. The type checks use [0,48), and the four
         * detail getters use [48,68).
         */
        private static short[] encoded = {2579, 2583, 2587, 2589, 2591, 2560, 2565, 2562, 2567, 3342, 3331, 3338, 3359, 1480,
                1487, 1489, 8280, 8285, 8282, 8287, 7340, 7329, 7336, 7357, 1071, 1057, 1058, 1070, 1062, 4820, 4817,
                4822, 4819, 1716, 1721, 1712, 1701, 8720, 8705, 8712, 361, 370, 376, 371, 335, 382, 355, 367, 9394,
                9407, 9404, 9403, 9394, 6621, 6618, 6596, 8419, 8438, 8421, 8432, 8434, 8419, 801, 816, 803, 816, 828,
                802};

        @JsonField(value = "type")
        private String type;

        @JsonField(value = "detail")
        private transient JSONObject detail;

        // XOR-decodes the characters in [start, end) of the encoded table
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * TextUtils.equals compares without risk of a null error. A null type never matches the
         * five-character decoded string and does not throw.
         */
        public final boolean isTypeOne() {
            return TextUtils.equals(type, decode(0, 5, 2682));
        }

        public final boolean isTypeTwo() {
            // Types two to four need both conditions to hold. The type must match, and detail must
            // hold the expected value under the decoded key. If either fails, the result is false.
            return TextUtils.equals(type, decode(5, 9, 2668))
                    && TextUtils.equals(JsonUtils.getString(detail, decode(9, 13, 3450)), decode(13, 16, 1469));
        }

        public final boolean isTypeThree() {
            return TextUtils.equals(type, decode(16, 20, 8244))
                    && TextUtils.equals(JsonUtils.getString(detail, decode(20, 24, 7384)), decode(24, 29, 1101));
        }

        public final boolean isTypeFour() {
            return TextUtils.equals(type, decode(29, 33, 4792))
                    && TextUtils.equals(JsonUtils.getString(detail, decode(33, 37, 1728)), decode(37, 40, 8804));
        }

        public final boolean isTypeFive() {
            return TextUtils.equals(type, decode(40, 48, 283));
        }

        /**
         * Each getter reads one string from detail under its own decoded key. If that entry is
         * missing, the result is whatever JsonUtils.getString returns in that case.
         */
        public final String getDetailFirst() {
            return JsonUtils.getString(detail, decode(48, 53, 9438));
        }

        public final String getDetailSecond() {
            return JsonUtils.getString(detail, decode(53, 56, 6568));
        }

        public final String getDetailThird() {
            return JsonUtils.getString(detail, decode(56, 62, 8343));
        }

        public final String getDetailFourth() {
            return JsonUtils.getString(detail, decode(62, 68, 849));
        }
    }
}
