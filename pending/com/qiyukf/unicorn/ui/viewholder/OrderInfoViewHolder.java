/*
 * Renders an order info card: a title plus one text row per item. bindContentView parses the
 * attachment's items JSON into OrderInfoAttachment.Item objects, clears the old rows, and inflates
 * one row view per item into the container. inflateContentView must run first because it looks up
 * the views this method fills.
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
import com.qiyukf.unicorn.protocol.attach.notify.OrderInfoAttachment;
import com.qiyukf.unicorn.theme.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoViewHolder extends MsgViewHolderBase {

    /**
     * XOR-encoded characters for the JSON keys, the date pattern, the empty-value placeholder and
     * the label separator, each read through decode with its own key.
     */
    private static short[] encoded = {28127, 28123, 28107, 28125, 28122, 28103, 28097, 28096, 26045, 26032, 26041,
            26028, 20233, 20254, 20243, 20234, 20250, 31711, 31711, 31711, 31711, 31627, 31723, 31723, 31627, 31682,
            31682, 31622, 31726, 31726, 31644, 31691, 31691, 19497, 19497, -28813};

    /**
     * These view fields are found once in inflateContentView and reused on every bind.
     */
    private LinearLayout container;
    private TextView titleView;
    private LinearLayout itemContainer;

    // 以异或密钥 key 还原 encoded[start, end) 中的字符
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getContentResId() {
        return R.layout.ysf_item_trade_claim_success;
    }

    @Override
    public void inflateContentView() {
        container = (LinearLayout) findViewById(R.id.layout_message);
        titleView = (TextView) findViewById(R.id.title);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
        // The white item background is set first and then tinted by ThemeManager.
        container.setBackgroundResource(R.drawable.ysf_white_item_bg);
        ThemeManager.getInstance().tintBackground(container);
    }

    @Override
    public void bindContentView() {
        OrderInfoAttachment orderArrivedAttachement = (OrderInfoAttachment) message.getAttachment();
        titleView.setText(orderArrivedAttachement.getTitle());

        List<OrderInfoAttachment.Item> dataList = new ArrayList<>();
        JSONArray array = JsonUtils.parseArray(orderArrivedAttachement.getItemsJson());
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                OrderInfoAttachment.Item item = new OrderInfoAttachment.Item();
                // Each item's label comes from one decoded key, and its type and value come from
                // two others.
                item.setLabel(JsonUtils.getString(obj, decode(0, 8, 28078)));
                int type = JsonUtils.getInt(obj, decode(8, 12, 26057));
                String valueKey = decode(12, 17, 20351);
                // Type 6 values are epoch milliseconds formatted with the decoded date pattern;
                // other types use the raw string value.
                if (type == 6) {
                    String time = JsonUtils.getString(obj, valueKey);
                    // An empty string or a zero timestamp leaves the value unset, and the
                    // placeholder replaces it when the row is built.
                    if (!TextUtils.isEmpty(time) && JsonUtils.getLong(obj, valueKey) != 0) {
                        Date date = new Date(JsonUtils.getLong(obj, valueKey));
                        item.setValue(new SimpleDateFormat(decode(17, 33, 31654)).format(date));
                    }
                } else {
                    item.setValue(JsonUtils.getString(obj, valueKey));
                }
                dataList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Old rows are cleared because the holder is reused for other messages, also when this
        // message has no items.
        itemContainer.removeAllViews();
        if (dataList.size() == 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            OrderInfoAttachment.Item item = dataList.get(i);
            String value = item.getValue();
            if (TextUtils.isEmpty(value)) {
                // Items without a value show the decoded placeholder instead of an empty string.
                value = decode(33, 35, 19460);
            }

            View v = (View) LayoutInflater.from(context).inflate(R.layout.ysf_trade_claim_item, null);
            TextView itemView = (TextView) v.findViewById(R.id.ysf_claim_content);
            // Each row reads label, decoded separator, value; for example, a label and value of
            // "A" and "B" become A, separator, B.
            itemView.setText(item.getLabel() + decode(35, 36, 28777) + value);
            itemContainer.addView(v);
        }

    }

    @Override
    public int rightBackground() {
        // Returns 0 for the right-side background, unlike the resource ids returned elsewhere.
        return 0;
    }
}
