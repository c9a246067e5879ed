/*
 * Binds a list of worksheet summaries to recycled list rows. Each row shows the template name, the
 * id, the status text coloured by status code, the formatted creation time, and two flag icons
 * whose image pair depends on the current locale language. A ViewHolder stored as the row's tag
 * caches the row's views, so getView resolves them only once per inflated row.
 */
package com.qiyukf.unicorn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.worksheet.WorksheetListResponse;
import com.qiyukf.unicorn.util.DateFormatUtils;
import com.qiyukf.unicorn.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecordAdapter extends BaseAdapter {
    private static short[] encryptedStrings = {-22778, -22764};

    // Decodes a string from the table by XOR-ing each entry with the key.
    private static String decrypt(int start, int end, int key) {
        // decrypt(0, 2, k) yields the two characters held in entries 0 and 1.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    private Context context;
    /**
     * The empty default is replaced by the constructor argument, which is kept by reference, so
     * the caller's later edits show after a data-set change notification.
     */
    private List<WorksheetListResponse.WorksheetSummary> items = new ArrayList<>();

    private LayoutInflater inflater;

    public RecordAdapter(Context context, List<WorksheetListResponse.WorksheetSummary> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    private WorksheetListResponse.WorksheetSummary getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are row positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder only when none is offered for reuse. A
        // recycled row keeps whatever it last showed, which is why every colour and visibility
        // below is set on every call.
        if (convertView == null) {
            convertView = inflater.inflate(2131559199, null);
            convertView.setTag(new RecordAdapter.ViewHolder(convertView));
        }

        WorksheetListResponse.WorksheetSummary itemAt = getItemAt(position);
        RecordAdapter.ViewHolder holder = (RecordAdapter.ViewHolder) convertView.getTag();
        // getTitleView returns the view found by R.id.subject, so the template name goes there,
        // while the status text and its colour go to the view found by R.id.title.
        RecordAdapter.ViewHolder.getTitleView(holder).setText(itemAt.getTemplateName());
        RecordAdapter.ViewHolder.getNumberView(holder).setText(String.valueOf(itemAt.getId()));
        RecordAdapter.ViewHolder.getSubjectView(holder).setText(itemAt.getStatusText());

        // Statuses 5 and 10 share one colour, 20 and 25 each have their own, and any other code
        // gets the default colour.
        switch (itemAt.getStatus()) {
            case 5:
            case 10:
                RecordAdapter.ViewHolder.getSubjectView(holder).setTextColor(context.getResources().getColor(2131100193));
                break;
            case 20:
                RecordAdapter.ViewHolder.getSubjectView(holder).setTextColor(context.getResources().getColor(2131100224));
                break;
            case 25:
                RecordAdapter.ViewHolder.getSubjectView(holder).setTextColor(context.getResources().getColor(2131100261));
                break;
            default:
                RecordAdapter.ViewHolder.getSubjectView(holder).setTextColor(context.getResources().getColor(2131100190));
                break;
        }

        RecordAdapter.ViewHolder
                .getTimeView(holder)
                .setText(DateFormatUtils.formatMessageTime(context, itemAt.getCreateTime()));

        // Compares a two-letter constant with the locale's language code; a match picks one icon
        // pair and anything else picks the other.
        if (decrypt(0, 2, -22660).equals(LocaleUtils.getCurrentLocale(context).getLanguage())) {
            RecordAdapter.ViewHolder.getFirstIcon(holder).setImageResource(2131231670);
            RecordAdapter.ViewHolder.getSecondIcon(holder).setImageResource(2131231667);
        } else {
            RecordAdapter.ViewHolder.getFirstIcon(holder).setImageResource(2131231671);
            RecordAdapter.ViewHolder.getSecondIcon(holder).setImageResource(2131231668);
        }

        // Each icon is shown only when its flag equals exactly 1; any other value hides it.
        RecordAdapter.ViewHolder.getFirstIcon(holder).setVisibility(itemAt.getReminderStatus() == 1 ? View.VISIBLE : View.GONE);
        RecordAdapter.ViewHolder.getSecondIcon(holder).setVisibility(itemAt.getAppendFieldFlag() == 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Holds the six child views, looked up once when the row is inflated.
     */
    public static final class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView subjectView;
        private TextView numberView;
        private ImageView firstIcon;
        private ImageView secondIcon;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.title);
            timeView = view.findViewById(R.id.time);
            subjectView = view.findViewById(R.id.subject);
            numberView = view.findViewById(R.id.number);
            firstIcon = view.findViewById(R.id.first_icon);
            secondIcon = view.findViewById(R.id.second_icon);
        }

        public static TextView getTitleView(RecordAdapter.ViewHolder holder) {
            return holder.subjectView;
        }

        public static TextView getNumberView(RecordAdapter.ViewHolder holder) {
            return holder.numberView;
        }

        public static TextView getSubjectView(RecordAdapter.ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getTimeView(RecordAdapter.ViewHolder holder) {
            return holder.timeView;
        }

        public static ImageView getFirstIcon(RecordAdapter.ViewHolder holder) {
            return holder.firstIcon;
        }

        public static ImageView getSecondIcon(RecordAdapter.ViewHolder holder) {
            return holder.secondIcon;
        }
    }
}
