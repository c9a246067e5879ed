/*
 * A centered popup for one kind of action record shows the kind's name with today's date and the
 * current time, and lets the user choose a quick or a detailed record. setType must be called
 * before the popup is created, because onCreate reads the name from type; setRecordListener is
 * optional. Either button passes the same type to the listener, and then z() is called.
 */
package ru.lanrivo.bsmonitoring.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import java.text.SimpleDateFormat;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

import unnamed.TimeFormatter;

public class ActionRecordDialog extends CenterPopupView implements View.OnClickListener {
    public TextView titleView;
    public TextView dateView;
    public TextView timeView;
    public RecordListener recordListener;
    public ActionRecordEnum type;

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setType(ActionRecordEnum type) {
        this.type = type;
    }

    public ActionRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bsmonitoring_pop_action_record;
    }

    @Override
    public void onCreate() {
        titleView = findViewById(R.id.tv_actionTitle);
        dateView = findViewById(R.id.tv_actionDate);
        timeView = findViewById(R.id.tv_actionTime);
        findViewById(R.id.tv_recordQuickly).setOnClickListener(this);
        findViewById(R.id.tv_recordDetailed).setOnClickListener(this);
        // Date and time come from two formatNow calls with two different patterns, so each view
        // shows the moment onCreate runs and is not updated afterwards.
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(0, 10, 25469));
        dateView.setText(TimeFormatter.formatNow(sdf));
        sdf = new SimpleDateFormat(decodeString(10, 15, 21813));
        timeView.setText(TimeFormatter.formatNow(sdf));
        titleView.setText(type.getName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_recordQuickly) {
            if (recordListener != null) {
                recordListener.onQuickRecord(type);
            }
        } else if (view.getId() == R.id.tv_recordDetailed) {
            if (recordListener != null) {
                recordListener.onDetailedRecord(type);
            }
        }
        // z() runs after any click, including when no listener is set.
        z();
    }

    // 解混淆
    private static String decodeString(int start, int end, int key) {
        // Returns end - start characters, each table entry XORed with key; for example (10, 15,
        // key) gives the five characters of the time pattern.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {25348, 25348, 25348, 25348, 25426, 25392, 25392, 25426, 25369, 25369, 21885, 21885, 21775, 21848, 21848};

    public interface RecordListener {
        void onQuickRecord(ActionRecordEnum type);
        void onDetailedRecord(ActionRecordEnum type);
    }
}
