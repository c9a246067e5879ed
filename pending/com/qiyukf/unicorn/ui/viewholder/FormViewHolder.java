/*
 * Renders a form attachment as a titled list of rows, one per item, each reading label, separator
 * and value. Multi-value items join one field from each JSON object in their values array.
 * Single-value items use their value, and type 3 is parsed as epoch milliseconds and formatted as
 * a date. Views are looked up once in inflateContentView and refilled on every bindContentView.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.worksheet.FormAttachment;
import com.qiyukf.unicorn.theme.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormViewHolder extends MsgViewHolderBase {

    private static short[] ENCODED = {-32548, 29143, 29143, 28582, 28286, 28273, 28285, 28277, 26306, 26306, 26306,
            26306, 26262, 26358, 26358, 26262, 26335, 26335, 26267, 26355, 26355, 26241, 26326, 26326};

    private LinearLayout rootLayout;

    private TextView titleView;

    private LinearLayout itemsLayout;

    // Builds a string from ENCODED[start, end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_form;
    }

    @Override
    public void inflateContentView() {
        // These fields must be set here before bindContentView runs, which dereferences all three.
        rootLayout = (LinearLayout) findViewById(R.id.ysf_form_message_root);
        titleView = (TextView) findViewById(R.id.ysf_form_message_title);
        itemsLayout = (LinearLayout) findViewById(R.id.ysf_form_message_items);
        rootLayout.setBackgroundResource(R.drawable.ysf_message_item_form_bg);
        ThemeManager.getInstance().tintBackground(rootLayout);
    }

    @Override
    public void bindContentView() {
        FormAttachment attachment = (FormAttachment) message.getAttachment();
        titleView.setText(R.string.ysf_form_panel_title);
        List<FormAttachment.FormItem> items = attachment.getItems();
        // Clearing before the null check stops a rebind with no items from showing the previous
        // message's rows.
        itemsLayout.removeAllViews();
        if (items == null) {
            return;
        }

        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            FormAttachment.FormItem item = items.get(i);
            String separator = decode(0, 1, 32710);
            // Re-decoded on each iteration, so the type-3 branch's reassignment of defaultText
            // never carries over to the next item.
            String defaultText = decode(1, 3, 29178);
            if (item.isMultiValue()) {
                View view = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_form_row, null);
                TextView titleTextView = (TextView) view.findViewById(R.id.ysf_form_row_title);
                JSONArray array = item.getValues();
                // A multi-value item whose values array is null adds no row at all.
                if (array != null) {
                    StringBuilder builder;
                    // Only type 7 starts with the label and separator; other multi-value types
                    // start with a localized empty-attachment string instead of the label.
                    if (item.getType() == 7) {
                        builder = new StringBuilder(item.getLabel() + separator);
                    } else {
                        builder = new StringBuilder(context.getString(R.string.ysf_form_attachment_empty));
                    }
                    titleTextView.setText(builder);

                    String valueSeparator = decode(3, 4, 28588);
                    // A non-empty array adds the value separator first, then values separated by
                    // it; with two objects the text reads prefix, sep, v1, sep, v2. An empty array
                    // adds defaultText and the loop adds nothing.
                    if (array.length() > 0) {
                        builder.append(valueSeparator);
                    } else {
                        builder.append(defaultText);
                    }

                    for (int j = 0; j < array.length(); j++) {
                        JSONObject itemData = JsonUtils.getObject(array, j);
                        // Entries that are not JSON objects contribute no value.
                        if (itemData != null) {
                            builder.append(JsonUtils.getString(itemData, decode(4, 8, 28176)));
                            if (j != array.length() - 1) {
                                builder.append(valueSeparator);
                            }
                        }
                    }
                    titleTextView.setText(builder.toString());
                    itemsLayout.addView(view);
                }
            } else {
                String value = item.getValue();

                if (TextUtils.isEmpty(value)) {
                    value = defaultText;
                }
                View view = LayoutInflater.from(context).inflate(R.layout.ysf_message_item_form_row, null);
                TextView titleTextView = (TextView) view.findViewById(R.id.ysf_form_row_title);
                // Type 3 parses the value as milliseconds since the epoch; if parsing fails,
                // including when value was replaced by defaultText, the row shows defaultText
                // unchanged.
                if (item.getType() == 3) {
                    try {
                        Date date = new Date(Long.parseLong(value));
                        SimpleDateFormat formatter = new SimpleDateFormat(decode(8, 24, 26299));
                        defaultText = formatter.format(date);
                    } catch (Exception ignored) {
                    }
                    titleTextView.setText(item.getLabel() + separator + defaultText);
                } else {
                    // Other types show the value as is, or defaultText when it was empty.
                    titleTextView.setText(item.getLabel() + separator + value);
                }
                itemsLayout.addView(view);
            }
        }
    }

    @Override
    public int rightBackground() {
        // Returns 0 rather than a drawable resource id.
        return 0;
    }
}
