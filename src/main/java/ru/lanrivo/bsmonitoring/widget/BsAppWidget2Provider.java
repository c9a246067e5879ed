/*
 * Builds the larger glucose widget from each broadcast: beside the latest reading it shows the
 * most recent alarm reading, a tir string and an update time. All of these go into a fresh
 * RemoteViews for bsmonitoring_widget2, which is pushed to every placed instance of this provider.
 * The intent carries two parcelable readings, the tir string, a data flag and an alarm-direction
 * flag, each under an extra name that decode reads from the ENCODED table. Two click targets open
 * the same routed activity with different extra values.
 */
package ru.lanrivo.bsmonitoring.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.Postcard;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.PostcardChecks;
import unnamed.Router;
import unnamed.TimeFormatter;
import unnamed.UserSettingsStore;
import unnamed.GlucoseStats2;
import unnamed.AppState;

public class BsAppWidget2Provider extends AppWidgetProvider {
    /**
     * Every string onReceive needs is a slice of this table paired with its own key in decode;
     * slice bounds and keys in onReceive must match the table exactly.
     */
    private static short[] ENCODED = {29078, 29064, 29061, 29062, 29060, 29077, 29118, 29059, 29069, 29070, 29070, 29061,
            29118, 29062, 29069, 29076, 29058, 29070, 29074, 29060, 29118, 29060, 29071, 29077, 29064, 29077, 29080,
            22027, 22037, 22040, 22043, 22041, 22024, 22051, 22041, 22026, 22041, 22034, 22024, 22051, 22041, 22034,
            22024, 22037, 22024, 22021, 28616, 28630, 28635, 28632, 28634, 28619, 28640, 28635, 28638, 28619, 28638,
            28640, 28619, 28614, 28623, 28634, 30153, 30153, 30155, 30152, 30091, 30184, 30714, 30649, 30644, 30624,
            30651, 30646, 30653, 30714, 30648, 30644, 30652, 30651, 32003, 32029, 32016, 32019, 32017, 32000, 32043,
            32029, 32026, 32000, 32017, 32026, 32000, 32043, 32000, 32013, 32004, 32017, 32043, 32031, 32017, 32013,
            30637, 30643, 30654, 30653, 30655, 30638, 30597, 30643, 30644, 30638, 30655, 30644, 30638, 30597, 30636,
            30651, 30646, 30639, 30655, 30597, 30648, 30633, 30597, 30647, 30645, 30644, 30643, 30638, 30645, 30632,
            30643, 30644, 30653, 21683, 21677, 21664, 21667, 21665, 21680, 21659, 21677, 21674, 21680, 21665, 21674,
            21680, 21659, 21682, 21669, 21672, 21681, 21665, 21659, 21670, 21687, 21659, 21669, 21672, 21669, 21686,
            21673, 21659, 21665, 21682, 21665, 21674, 21680, 28047, 28044, 28047, 20931, 20957, 20944, 20947, 20945,
            20928, 20971, 20928, 20957, 20934, 25095, 25113, 25108, 25111, 25109, 25092, 25135, 25109, 25094, 25109,
            25118, 25092, 25135, 25092, 25097, 25088, 25109, 31966, 31966, 31916, 31995, 31995, 30822, 30822, 30726,
            30799, 30799, 30731, 30819, 30819, 30737, 30790, 30790};

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        // The output length is end - start; decode(169, 172, k), for example, yields three
        // characters. A start above end or an end past ENCODED.length throws, and the char cast
        // keeps the low 16 bits of each XOR.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The superclass runs first so standard widget broadcasts keep their usual handling;
        // everything below runs on every broadcast, whatever its action.
        super.onReceive(context, intent);

        // This RemoteViews is rebuilt from scratch each time and sent whole, so views left unset
        // here show the layout's own defaults.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bsmonitoring_widget2);

        BloodGlucoseEntity bloodGlucoseEntity = intent.getParcelableExtra(decode(0, 27, 29153));
        // A null alarm reading means there is nothing to report, and the no-alarm message is shown
        // instead.
        BloodGlucoseEntity alarmBloodGlucoseEntity = intent.getParcelableExtra(decode(27, 46, 22140));
        final boolean isMmol = AppState.isMmolUnit();
        // A missing flag reads as 0 and selects the placeholder branch; only exactly 1 shows data.
        final int hasData = intent.getIntExtra(decode(46, 62, 28607), 0);

        // The mmol unit is a fixed string; other units come from the user's settings. The same
        // unitStr is also the third argument of the alarm messages.
        final String unitStr = isMmol ? decode(62, 68, 30116) : UserSettingsStore.getInstance().getUnit(AppState.getGlucoseUnitKey());

        views.setTextViewText(R.id.tv_widget2_bs_unit, unitStr);

        Postcard postcard1 = Router.getInstance().getPostcard(decode(68, 80, 30677));
        PostcardChecks.complete(postcard1);
        Class<?> activity1 = postcard1.getDestination();
        Intent openSPIntent1 = new Intent(context, activity1);
        openSPIntent1.putExtra(decode(80, 102, 32116), decode(102, 135, 30682));
        // Request codes 0 and 1 keep the two PendingIntents apart. Their intents differ only in
        // extras, so with one shared code FLAG_UPDATE_CURRENT would make both clicks carry the
        // second extra value.
        PendingIntent pi1 = PendingIntent.getActivity(context, 0, openSPIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.ll_widget2, pi1);

        Postcard postcard2 = Router.getInstance().getPostcard(decode(68, 80, 30677));
        PostcardChecks.complete(postcard2);
        Class<?> activity2 = postcard2.getDestination();
        Intent openSPIntent2 = new Intent(context, activity2);
        openSPIntent2.putExtra(decode(80, 102, 32116), decode(135, 169, 21700));
        PendingIntent pi2 = PendingIntent.getActivity(context, 1, openSPIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.tv_widget2_alarm, pi2);

        // The placeholder is kept when there is no data or when alarmStatus is 2.
        String valueText = decode(169, 172, 28066);
        if (hasData == 1) {
            // getStringExtra returns null when the tir extra is absent, and that value goes to the
            // view unchanged.
            String tir = intent.getStringExtra(decode(172, 182, 20916));
            views.setTextViewText(R.id.tv_widget2_tir, tir);
            if (bloodGlucoseEntity != null) {

                if (alarmBloodGlucoseEntity == null) {
                    views.setTextViewText(R.id.tv_widget2_alarm, context.getString(R.string.bsmonitoring_widget_one_hour_no_alarm));
                } else {
                    // An absent direction flag defaults to 1, which selects the high message; any
                    // value other than 1 selects the low message.
                    int alarm_bs_status = intent.getIntExtra(decode(182, 199, 25200), 1);
                    long alarmTime = alarmBloodGlucoseEntity.getProcessedTimeMill();
                    String glucoseStr;
                    if (isMmol) {
                        glucoseStr = String.valueOf(alarmBloodGlucoseEntity.getGlucoseValue());
                    } else {
                        glucoseStr = "" + GlucoseStats2.toDisplayUnit(alarmBloodGlucoseEntity.getGlucoseValue());
                    }
                    if (alarm_bs_status == 1) {
                        // Format arguments are, in order, the alarm time in its own short pattern,
                        // the alarm value in the current unit and the unit label.
                        views.setTextViewText(R.id.tv_widget2_alarm, context.getString(R.string.bsmonitoring_widget2_high_bs,
                                TimeFormatter.formatTime(alarmTime, decode(199, 204, 31894)),
                                glucoseStr,
                                unitStr));
                    } else {
                        views.setTextViewText(R.id.tv_widget2_alarm, context.getString(R.string.bsmonitoring_widget2_lower_bs,
                                TimeFormatter.formatTime(alarmTime, decode(199, 204, 31894)),
                                glucoseStr,
                                unitStr));
                    }
                }

                // The main reading is handled after the alarm line, but it uses its own entity and
                // its own glucoseStr.
                int alarmStatus = bloodGlucoseEntity.getAlarmStatus();

                float glucose = bloodGlucoseEntity.getGlucoseValue();
                String glucoseStr;
                // mmol values use String.valueOf, so 5.6f shows as "5.6"; other units pass through
                // GlucoseStats2.toDisplayUnit.
                if (isMmol) {
                    glucoseStr = String.valueOf(glucose);
                } else {
                    glucoseStr = "" + GlucoseStats2.toDisplayUnit(glucose);
                }

                int trend = bloodGlucoseEntity.getGlucoseTrend();
                long ts = bloodGlucoseEntity.getProcessedTimeMill();
                // Trends -2, -1, 0 and 1 map to down, slow down, flat and slow up; any other
                // value, such as 2, falls through to the up arrow.
                views.setImageViewResource(R.id.iv_widget2_bs_trend, trend == -2 ? R.mipmap.widget2_down
                        : trend == -1 ? R.mipmap.widget2_slow_down
                        : trend == 0 ? R.mipmap.widget2_right
                        : trend == 1 ? R.mipmap.widget2_slow_up
                        : R.mipmap.widget2_up);

                String timestamp = TimeFormatter.formatTime(ts, decode(204, 215, 30763));
                // The formatted reading time is wrapped in the update-time string resource as its
                // only argument.
                views.setTextViewText(R.id.tv_widget2_bs_time, context.getString(R.string.bsmonitoring_widget2_update_time, timestamp));

                // Only status 1 shows the number; 3, 4 and 5 give fixed messages, 2 keeps the
                // placeholder, and anything else, e.g. 0 or -1, shows the extremely-low message.
                switch (alarmStatus) {
                    case 1:
                        valueText = glucoseStr;
                        break;
                    case 2:
                        // keeps the placeholder text
                        break;
                    case 3:
                        valueText = context.getString(R.string.bsmonitoring_widget_tp_high);
                        break;
                    case 4:
                        valueText = context.getString(R.string.bsmonitoring_widget_tp_lower);
                        break;
                    case 5:
                        valueText = context.getString(R.string.bsmonitoring_widget_bs_extremely_high);
                        break;
                    default:
                        valueText = context.getString(R.string.bsmonitoring_widget_bs_extremely_low);
                        break;
                }
                views.setTextViewText(R.id.tv_widget2_bs_value, valueText);
                // The trend icon and unit are visible only for status 1, and non-numeric text uses
                // 24sp instead of 36sp.
                views.setViewVisibility(R.id.iv_widget2_bs_trend, alarmStatus == 1 ? View.VISIBLE : View.INVISIBLE);
                views.setViewVisibility(R.id.tv_widget2_bs_unit, alarmStatus == 1 ? View.VISIBLE : View.INVISIBLE);
                views.setTextViewTextSize(R.id.tv_widget2_bs_value, TypedValue.COMPLEX_UNIT_SP, alarmStatus == 1 ? 36 : 24);
            }
        } else {

            // With no data, the tir field, the value field and the update-time argument all take
            // the placeholder, and the alarm line shows the no-alarm message.
            views.setViewVisibility(R.id.iv_widget2_bs_trend, View.INVISIBLE);
            views.setTextViewText(R.id.tv_widget2_bs_value, valueText);
            views.setTextViewText(R.id.tv_widget2_alarm, context.getString(R.string.bsmonitoring_widget_one_hour_no_alarm));
            views.setTextViewText(R.id.tv_widget2_bs_time, context.getString(R.string.bsmonitoring_widget2_update_time, valueText));
            views.setTextViewText(R.id.tv_widget2_tir, valueText);
            views.setViewVisibility(R.id.tv_widget2_bs_unit, View.INVISIBLE);
            views.setTextViewTextSize(R.id.tv_widget2_bs_value, TypedValue.COMPLEX_UNIT_SP, 24);
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, BsAppWidget2Provider.class);
        // Every instance of this provider is found by component and receives the same views in one
        // updateAppWidget call.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        manager.updateAppWidget(appWidgetIds, views);
    }
}
