package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.cache6.ScheduleManager;

/** Wakes on the schedule's alarm (ScheduleManager sets it) and runs the stored schedule: due notifications are shown or cleared. */
public class SchedulerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ScheduleManager.getInstance().reschedule(context, null);
    }
}
