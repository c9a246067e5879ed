/*
 * Models a radio-button template message: a label, a list of options, a button-type string and
 * three one-way UI flags stored with the parsed data. The button type is classified by comparing
 * it with strings recovered from a private XOR-encoded table. A separate set of selected ids is
 * kept outside the JSON-mapped fields.
 */
package com.qiyukf.unicorn.h.attach.template;

import android.text.TextUtils;

import com.qiyukf.nimlib.ysf.attach.AttachObject;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;
import com.qiyukf.unicorn.template.TemplateBase;
import com.qiyukf.unicorn.protocol.attach.annotation.TemplateType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TemplateType(value = "radio_button")
public class RadioButtonMessage extends TemplateBase {
    /**
     * Four slices cover all 46 entries. [0,8) serves the first type, [8,18) and [18,32) give the
     * two accepted values of the second, and [32,46) serves the third.
     */
    private static short[] encoded = {9874, 9881, 9876, 9874, 9882, 9875, 9886, 9865, 2529, 2532, 2545, 2528, 2517, 2540,
            2534, 2542, 2528, 2551, 4270, 4267, 4286, 4271, 4254, 4259, 4263, 4271, 4250, 4259, 4265, 4257, 4271, 4280,
            1482, 1487, 1498, 1483, 1530, 1479, 1475, 1483, 1534, 1479, 1485, 1477, 1483, 1500};

    @JsonField(value = "label")
    private String label;

    @JsonField(value = "list")
    private List<RadioOption> options;

    @JsonField(value = "isAlreadyShowAnimation")
    private boolean animationShown;

    @JsonField(value = "isAlreadyShowQuickEntry")
    private boolean quickEntryShown;

    @JsonField(value = "button_type")
    private String buttonType;

    @JsonField(value = "CHECK_BOX_IS_DONE")
    private boolean checkBoxDone;

    /**
     * This field is not annotated, so it is not one of the JSON-mapped fields. It starts empty,
     * and getSelectedIds hands out this same set, so callers add or remove ids on it directly.
     */
    private Set<Integer> selectedIds = new HashSet<>();

    // XOR-decodes the characters in [start, end) of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public final String getLabel() {
        return label;
    }

    public final List<RadioOption> getOptions() {
        return options;
    }

    public final boolean isAnimationShown() {
        return animationShown;
    }

    /**
     * These flags only ever move from false to true. No method here resets them.
     */
    public final void markAnimationShown() {
        animationShown = true;
    }

    public final boolean isQuickEntryShown() {
        return quickEntryShown;
    }

    public final void markQuickEntryShown() {
        quickEntryShown = true;
    }

    public final boolean isButtonTypeFirst() {
        // A null or empty type returns false without decoding anything. Otherwise the match is
        // exact and case-sensitive.
        if (!TextUtils.isEmpty(buttonType)) {
            return decode(0, 8, 9969).equals(buttonType);
        }
        return false;
    }

    public final boolean isButtonTypeSecond() {
        if (!TextUtils.isEmpty(buttonType)) {
            // Either of the two decoded values counts as the second type.
            return decode(8, 18, 2437).equals(buttonType)
                    || decode(18, 32, 4298).equals(buttonType);
        }
        return false;
    }

    public final boolean isButtonTypeThird() {
        if (!TextUtils.isEmpty(buttonType)) {
            return decode(32, 46, 1454).equals(buttonType);
        }
        return false;
    }

    public final boolean isCheckBoxDone() {
        return checkBoxDone;
    }

    public final void markCheckBoxDone() {
        checkBoxDone = true;
    }

    public final Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public static final class RadioOption implements AttachObject {

        @JsonField(value = "label")
        private String label;

        public final String getLabel() {
            return label;
        }
    }
}
