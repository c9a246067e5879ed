package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.mcssdk.message.MessageSender;
import com.heytap.msp.push.mode.DataMessage;

import java.util.List;
import java.util.Map;

/** Reports statistics events to the push service: for each event type, the messages it concerns. */
public class StatisticUtils {
    public static void statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        if (context == null || events == null) {
            return;
        }
        for (Map.Entry<String, List<DataMessage>> e : events.entrySet()) {
            if (e.getValue() != null) {
                MessageSender.send(context, e.getKey(), e.getValue());
            }
        }
    }
}
