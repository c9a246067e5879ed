/*
 * Opens a date-time picker when a date form item is tapped and writes the result back into its
 * FormDialog. Each accepted click builds a TimeSelector with one format string. On selection the
 * handler puts the picked text into the item's field. It also parses that text to epoch
 * milliseconds with the same format and stores the result in the dialog's per-item date map, which
 * submitForm later sends.
 */
package com.qiyukf.unicorn.ui.form;

import android.view.View;

import com.qiyukf.unicorn.config.FormInfo;
import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DatePickListener implements View.OnClickListener {
    private static short[] encoded = {-17747, -17755, -17748, -17748, -17743, -17748, -17747, -17743, -17748, -17747,
            -17732, -17748, -17748, -17754, -17748, -17748, -17754, -17748, -17748, -28222, -28224, -28219, -28224,
            -28195, -28223, -28222, -28195, -28221, -28223, -28208, -28224, -28224, -28214, -28224, -28224, -28214,
            -28224, -28224, -28548, -28548, -28548, -28548, -28632, -28600, -28600, -28632, -28575, -28575, -28635,
            -28595, -28595, -28609, -28568, -28568};

    public final FormDialog dialog;
    public final FormInfo.Item item;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        // end is exclusive, so decode(38, 54, k) yields 16 chars, one per table entry from 38 to
        // 53.
        char[] cs = new char[end - start];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Returns 0 for null or unparsable text, and submitForm treats 0 as no date picked and sends
     * an empty value.
     */
    private static long parseTime(String time, String format) {
        if (time == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public DatePickListener(FormDialog formDialog, FormInfo.Item item) {
        this.dialog = formDialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Taps within one second of the previous accepted click on this dialog are ignored, so a
        // double tap cannot open two pickers.
        if (FormDialog.isDebounced(dialog)) {
            return;
        }
        // The same format is given to the picker and used to parse its result, so the stored
        // milliseconds match the text shown.
        final String format = decode(38, 54, -28667);
        TimeSelector timeSelector = new TimeSelector(FormDialog.getHostContext(dialog), new TimeSelector.ResultHandler() {
            @Override
            public final void handle(String time) {
                FormDialog.setItemValue(dialog, item.getId(), time);
                FormDialog.setSelectedDate(dialog, item.getId(), parseTime(time, format));
            }
        }, decode(0, 19, -17764), decode(19, 38, -28176), true, true, true, true, true, format, item.getLabel());
        // The picker opens at the current moment.
        timeSelector.setCurrentData(new Date());
        timeSelector.show();
    }
}
