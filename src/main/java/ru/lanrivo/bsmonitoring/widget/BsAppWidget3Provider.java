/*
 * Renders the third home-screen glucose widget from any broadcast that reaches this provider.
 * onReceive builds one RemoteViews from intent extras: the current reading and an optional alarm
 * reading (both BloodGlucoseEntity parcels), an event code, a time-in-range string and an alarm
 * type. It then wires two taps to the same routed activity, each with a different extra. The extra
 * keys, unit label, route and time patterns are stored as coded short slices and resolved by
 * decode. The finished views replace the layout of every placed instance of this widget at once.
 */
package ru.lanrivo.bsmonitoring.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.Postcard;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.PostcardChecks;
import unnamed.Router;
import unnamed.UserSettingsStore;
import unnamed.TimeFormatter;
import unnamed.GlucoseStats2;
import unnamed.AppState;

/**
 * Keeps no per-instance state; everything it shows comes from the received intent or from app-wide
 * singletons.
 */
public class BsAppWidget3Provider extends AppWidgetProvider {
    /**
     * Each entry is one char XORed with the key passed for its slice. Slices are addressed only by
     * the start/end offsets used in onReceive, so inserting or removing entries shifts every later
     * slice.
     */
    private static short[] ENCODED_CHARS = {29296, 29294, 29283, 29280, 29282, 29299, 29272, 29285, 29291, 29288, 29288, 29283,
            29272, 29280, 29291, 29298, 29284, 29288, 29300, 29282, 29272, 29282, 29289, 29299, 29294, 29299, 29310,
            28648, 28662, 28667, 28664, 28666, 28651, 28608, 28666, 28649, 28666, 28657, 28651, 28608, 28666, 28657,
            28651, 28662, 28651, 28646, 27647, 27617, 27628, 27631, 27629, 27644, 27607, 27628, 27625, 27644, 27625,
            27607, 27644, 27633, 27640, 27629, 28015, 28015, 28013, 28014, 27949, 27982, 29809, 29746, 29759, 29739,
            29744, 29757, 29750, 29809, 29747, 29759, 29751, 29744, 30368, 30398, 30387, 30384, 30386, 30371, 30344,
            30398, 30393, 30371, 30386, 30393, 30371, 30344, 30371, 30382, 30375, 30386, 30344, 30396, 30386, 30382,
            30605, 30611, 30622, 30621, 30623, 30606, 30629, 30611, 30612, 30606, 30623, 30612, 30606, 30629, 30604,
            30619, 30614, 30607, 30623, 30629, 30616, 30601, 30629, 30615, 30613, 30612, 30611, 30606, 30613, 30600,
            30611, 30612, 30621, 25547, 25557, 25560, 25563, 25561, 25544, 25571, 25557, 25554, 25544, 25561, 25554,
            25544, 25571, 25546, 25565, 25552, 25545, 25561, 25571, 25566, 25551, 25571, 25565, 25552, 25565, 25550,
            25553, 25571, 25561, 25546, 25561, 25554, 25544, 21091, 21088, 21091, 24793, 24775, 24778, 24777, 24779,
            24794, 24817, 24794, 24775, 24796, 22511, 22513, 22524, 22527, 22525, 22508, 22471, 22525, 22510, 22525,
            22518, 22508, 22471, 22508, 22497, 22504, 22525, 27157, 27157, 27239, 27184, 27184, 25505, 25505, 25537,
            25480, 25480, 25548, 25508, 25508, 25558, 25473, 25473};

    // Decodes the XOR-obfuscated slice [start, end) of ENCODED_CHARS with the given key.
    private static String decode(int start, int end, int key) {
        // The result length is end - start. An end below start gives a negative array size and
        // throws, and an end past the array length throws inside the loop.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base dispatch runs first; the rebuild below then runs for every broadcast, not only
        // glucose ones.
        super.onReceive(context, intent);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bsmonitoring_widget3);

        BloodGlucoseEntity bloodGlucoseEntity = intent.getParcelableExtra(decode(0, 27, 29191));
        BloodGlucoseEntity bloodGlucoseEntity1 = intent.getParcelableExtra(decode(27, 46, 28575));
        // In the mg app the unit label is fixed and values are shown raw; otherwise the unit comes
        // from user settings and values pass through GlucoseStats2.toDisplayUnit.
        boolean isMGApp = AppState.isMgApp();
        // Defaults to 0 when absent, which sends the code to the placeholder branch below.
        int appEvent = intent.getIntExtra(decode(46, 62, 27528), 0);

        String glucoseUnit;
        if (isMGApp) {
            glucoseUnit = decode(62, 68, 27906);
        } else {
            glucoseUnit = UserSettingsStore.getInstance().getUnit(AppState.getUnitType());
        }
        views.setTextViewText(R.id.tv_widget3_bs_unit, glucoseUnit);

        String routePath = decode(68, 80, 29790);
        Postcard postcard = Router.getInstance().build(routePath);
        // Completion fills in the postcard's destination, which getDestination reads on the next
        // line, so this call must come first.
        PostcardChecks.complete(postcard);
        Class cls = postcard.getDestination();
        Intent intentOpenMainPage = new Intent(context, cls);
        String jumpKey = decode(80, 102, 30423);
        intentOpenMainPage.putExtra(jumpKey, decode(102, 135, 30714));

        // Request code 0 here and 1 for the alarm tap keep two separate PendingIntents. Both
        // target the same activity class, and Android ignores extras when matching them, so with
        // equal codes FLAG_UPDATE_CURRENT would overwrite this intent's extras with the alarm
        // tap's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentOpenMainPage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.rl_widget3,pendingIntent);

        // A second postcard is built for the same route so the alarm tap gets its own Intent
        // instead of changing the main-page one.
        Postcard postcard_alarm = Router.getInstance().build(routePath);
        PostcardChecks.complete(postcard_alarm);
        Class cls_alarm = postcard_alarm.getDestination();
        Intent intentJumpAlarm = new Intent(context, cls_alarm);
        intentJumpAlarm.putExtra(jumpKey, decode(135, 169, 25532));
        PendingIntent pendingIntent_setting = PendingIntent.getActivity(context, 1, intentJumpAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.tv_widget3_alarm,pendingIntent_setting);

        // Shared filler text for value, time and TIR whenever no reading applies.
        String placeholder = decode(169, 172, 21070);
        String glucoseValue;
        // Only event 1 carries data; any other code, including the default 0, blanks the widget in
        // the else branch.
        if (appEvent == (byte)1) {
            String tir = intent.getStringExtra(decode(172, 182, 24750));
            views.setTextViewText(R.id.tv_widget3_tir, tir);

            // With no current reading, only the TIR text and the click targets are set, so value,
            // time, trend and alarm show the inflated layout's own defaults.
            if (bloodGlucoseEntity != null) {
                // A missing alarm reading shows the one-hour no-alarm message instead of a time
                // and value.
                if (bloodGlucoseEntity1 == null) {
                    views.setTextViewText(R.id.tv_widget3_alarm, context.getString(R.string.bsmonitoring_widget_one_hour_no_alarm));
                } else {
                    // An absent type defaults to 1, so an alarm reading without a type is shown as
                    // high; any value other than 1 is shown as low.
                    int certainAlarmType = intent.getIntExtra(decode(182, 199, 22424), 1);
                    long processedTimeMill = bloodGlucoseEntity1.getProcessedTimeMill();
                    String certainGlucoseValue;
                    if (isMGApp) {
                        certainGlucoseValue = String.valueOf(bloodGlucoseEntity1.getGlucoseValue());
                    } else {
                        certainGlucoseValue = "" + GlucoseStats2.toDisplayUnit(bloodGlucoseEntity1.getGlucoseValue());
                    }

                    String alarmTimePattern = decode(199, 204, 27229);
                    if (certainAlarmType == 1) {
                        views.setTextViewText(R.id.tv_widget3_alarm, context.getString(R.string.bsmonitoring_widget3_high_bs, TimeFormatter.format(processedTimeMill, alarmTimePattern), certainGlucoseValue, glucoseUnit));
                    } else {
                        views.setTextViewText(R.id.tv_widget3_alarm, context.getString(R.string.bsmonitoring_widget3_lower_bs, TimeFormatter.format(processedTimeMill, alarmTimePattern), certainGlucoseValue, glucoseUnit));
                    }

                }

                int alarmReason = bloodGlucoseEntity.getAlarmStatus();
                float bsValue = bloodGlucoseEntity.getGlucoseValue();
                if (isMGApp) {
                    glucoseValue = String.valueOf(bsValue);
                } else {
                    glucoseValue = "" + GlucoseStats2.toDisplayUnit(bsValue);
                }

                int glucoseTrend = bloodGlucoseEntity.getGlucoseTrend();
                long processedTimeMill = bloodGlucoseEntity.getProcessedTimeMill();
                // Trend codes map -2 to down, -1 to slow down, 0 to flat and 1 to slow up; any
                // other code, such as 2 or 7, falls through to the up arrow.
                views.setImageViewResource(R.id.iv_widget3_bs_trend,
                        glucoseTrend == -2 ? R.drawable.widget3_down :
                                glucoseTrend == -1 ? R.drawable.widget3_slow_down :
                                        glucoseTrend == 0 ? R.drawable.widget3_right :
                                                glucoseTrend == 1 ? R.drawable.widget3_slow_up : R.drawable.widget3_up
                );


                views.setTextViewText(R.id.tv_widget3_bs_time, TimeFormatter.format(processedTimeMill, decode(204, 215, 25580)));

                // Only status 1 shows the number with trend and unit at 48sp. Statuses 2 to 5
                // replace the number with the placeholder or a text. Any other status, for example
                // 0 or 6, reads as extremely low. All non-1 statuses use 32sp with trend and unit
                // hidden.
                boolean isNormalBs = false;
                if (alarmReason == 1) {
                    isNormalBs = true;
                } else if (alarmReason == 2) {
                    glucoseValue = placeholder;
                } else if (alarmReason == 3) {
                    glucoseValue = context.getString(R.string.bsmonitoring_widget_tp_high);
                } else if (alarmReason == 4) {
                    glucoseValue = context.getString(R.string.bsmonitoring_widget_tp_lower);
                } else if (alarmReason == 5) {
                    glucoseValue = context.getString(R.string.bsmonitoring_widget_bs_extremely_high);
                } else {
                    glucoseValue = context.getString(R.string.bsmonitoring_widget_bs_extremely_low);
                }


                views.setTextViewText(R.id.tv_widget3_bs_value, glucoseValue);
                views.setViewVisibility(R.id.iv_widget3_bs_trend, isNormalBs ? RelativeLayout.VISIBLE : RelativeLayout.INVISIBLE);
                views.setViewVisibility(R.id.tv_widget3_bs_unit, isNormalBs ? RelativeLayout.VISIBLE : RelativeLayout.INVISIBLE);
                views.setTextViewTextSize(R.id.tv_widget3_bs_value, TypedValue.COMPLEX_UNIT_SP, isNormalBs ? 48 : 32);

            }
        } else {
            // Shows the placeholder in value, time and TIR and hides trend and unit, at the same
            // 32sp used for abnormal statuses.
            views.setViewVisibility(R.id.iv_widget3_bs_trend, RelativeLayout.INVISIBLE);
            glucoseValue = placeholder;
            views.setTextViewText(R.id.tv_widget3_bs_value, glucoseValue);
            views.setTextViewText(R.id.tv_widget3_alarm, context.getString(R.string.bsmonitoring_widget_one_hour_no_alarm));
            views.setTextViewText(R.id.tv_widget3_bs_time, placeholder);
            views.setTextViewText(R.id.tv_widget3_tir, placeholder);
            views.setViewVisibility(R.id.tv_widget3_bs_unit, RelativeLayout.INVISIBLE);
            views.setTextViewTextSize(R.id.tv_widget3_bs_value, TypedValue.COMPLEX_UNIT_SP, 32);
        }

        //initiate widget update request
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // IDs of every placed instance of this provider; the array is empty when none are placed.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, BsAppWidget3Provider.class));

        // Every instance receives the same views. updateAppWidget replaces the whole layout rather
        // than merging it, which is why each branch sets its fields on every broadcast.
        AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(appWidgetIds, views);
    }
}
