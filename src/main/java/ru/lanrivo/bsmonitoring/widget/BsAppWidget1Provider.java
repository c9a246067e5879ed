/*
 * Builds the single-reading home-screen widget from each broadcast it receives: the intent
 * supplies the latest glucose reading and a data flag, and onReceive turns them into a fresh
 * RemoteViews for the bsmonitoring_widget1 layout. That RemoteViews is pushed to every placed
 * instance of this provider. Extra names, the route path and the time pattern are slices of
 * ENCODED read through decode, and the unit label follows AppState and UserSettingsStore at the
 * moment the broadcast arrives.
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

public class BsAppWidget1Provider extends AppWidgetProvider {
    /**
     * Every string onReceive needs is a slice of this table paired with its own key in decode, so
     * a slice boundary or key in onReceive must match the table exactly.
     */
    private static short[] ENCODED = {28948, 28938, 28935, 28932, 28934, 28951, 28988, 28929, 28943, 28940, 28940, 28935,
            28988, 28932, 28943, 28950, 28928, 28940, 28944, 28934, 28988, 28934, 28941, 28951, 28938, 28951, 28954,
            26172, 26146, 26159, 26156, 26158, 26175, 26132, 26159, 26154, 26175, 26154, 26132, 26175, 26162, 26171,
            26158, 31411, 31411, 31409, 31410, 31473, 31378, 31778, 31841, 31852, 31864, 31843, 31854, 31845, 31778,
            31840, 31852, 31844, 31843, 24719, 24721, 24732, 24735, 24733, 24716, 24743, 24721, 24726, 24716, 24733,
            24726, 24716, 24743, 24716, 24705, 24712, 24733, 24743, 24723, 24733, 24705, 21067, 21077, 21080, 21083,
            21081, 21064, 21091, 21077, 21074, 21064, 21081, 21074, 21064, 21091, 21066, 21085, 21072, 21065, 21081,
            21091, 21086, 21071, 21091, 21073, 21075, 21074, 21077, 21064, 21075, 21070, 21077, 21074, 21083, 32527,
            32529, 32540, 32543, 32541, 32524, 32551, 32529, 32534, 32524, 32541, 32534, 32524, 32551, 32526, 32537,
            32532, 32525, 32541, 32551, 32538, 32523, 32551, 32537, 32532, 32537, 32522, 32533, 32551, 32541, 32526,
            32541, 32534, 32524, 31956, 31959, 31956, 28231, 28231, 28199, 28270, 28270, 28202, 28226, 28226, 28208,
            28263, 28263};

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters; decode(150, 153, k), for example, gives three. A
        // start above end throws NegativeArraySizeException, and an end past ENCODED.length throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // A new RemoteViews is built on every call and sent whole, so any view not set below falls
        // back to what the layout declares.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bsmonitoring_widget1);

        BloodGlucoseEntity bloodGlucoseEntity = intent.getParcelableExtra(decode(0, 27, 29027));
        final boolean isMmol = AppState.isMmolUnit();
        // A missing flag reads as 0 and takes the placeholder branch; only exactly 1 shows a
        // reading.
        final int hasData = intent.getIntExtra(decode(27, 43, 26187), 0);

        // In mmol mode the unit label is a fixed string; otherwise it comes from the user's
        // settings under AppState's glucose-unit key.
        final String unitStr = isMmol ? decode(43, 49, 31454) : UserSettingsStore.getInstance().getUnit(AppState.getGlucoseUnitKey());

        views.setTextViewText(R.id.tv_widget1_bs_unit, unitStr);

        Postcard postcard1 = Router.getInstance().getPostcard(decode(49, 61, 31757));
        // complete runs before getDestination, and the class read from the postcard becomes the
        // explicit target of the click intent.
        PostcardChecks.complete(postcard1);
        Class<?> activity1 = postcard1.getDestination();
        Intent openSPIntent1 = new Intent(context, activity1);
        openSPIntent1.putExtra(decode(61, 83, 24824), decode(83, 116, 21052));
        // With FLAG_UPDATE_CURRENT, a later call with request code 0 refreshes the extras of the
        // existing PendingIntent instead of keeping the first ones.
        PendingIntent pi1 = PendingIntent.getActivity(context, 0, openSPIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.rl_widget1, pi1);

        Postcard postcard2 = Router.getInstance().getPostcard(decode(49, 61, 31757));
        PostcardChecks.complete(postcard2);
        Class<?> activity2 = postcard2.getDestination();
        Intent openSPIntent2 = new Intent(context, activity2);
        openSPIntent2.putExtra(decode(61, 83, 24824), decode(116, 150, 32632));

        String valueText = decode(150, 153, 31993);
        if (hasData == 1) {
            // If the flag is 1 but no entity arrived, only the unit and click target are set;
            // value, time and trend stay unset.
            if (bloodGlucoseEntity != null) {
                int alarmStatus = bloodGlucoseEntity.getAlarmStatus();

                float glucose = bloodGlucoseEntity.getGlucoseValue();
                String glucoseStr;
                // mmol values print through String.valueOf, so 5.6f shows as "5.6"; other units go
                // through GlucoseStats2.toDisplayUnit first.
                if (isMmol) {
                    glucoseStr = String.valueOf(glucose);
                } else {
                    glucoseStr = "" + GlucoseStats2.toDisplayUnit(glucose);
                }

                int trend = bloodGlucoseEntity.getGlucoseTrend();
                long ts = bloodGlucoseEntity.getProcessedTimeMill();
                // Trends -2, -1, 0 and 1 map to down, slow down, flat and slow up; any other
                // value, e.g. 2 or 7, shows the up arrow.
                views.setImageViewResource(R.id.iv_widget1_bs_trend, trend == -2 ? R.mipmap.widget2_down
                        : trend == -1 ? R.mipmap.widget2_slow_down
                        : trend == 0 ? R.mipmap.widget2_right
                        : trend == 1 ? R.mipmap.widget2_slow_up
                        : R.mipmap.widget2_up);

                String timestamp = TimeFormatter.formatTime(ts, decode(153, 164, 28170));
                views.setTextViewText(R.id.tv_widget1_bs_time, timestamp);

                // Only status 1 shows the number; 3, 4 and 5 show fixed messages, 2 keeps the
                // placeholder, and every other value, e.g. 0 or 6, falls to the extremely-low
                // message.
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

                views.setTextViewText(R.id.tv_widget1_bs_value, valueText);
                // The trend icon and unit appear only with a numeric value, and message text is
                // drawn at 24sp instead of 36sp.
                views.setViewVisibility(R.id.iv_widget1_bs_trend, alarmStatus == 1 ? View.VISIBLE : View.INVISIBLE);
                views.setViewVisibility(R.id.tv_widget1_bs_unit, alarmStatus == 1 ? View.VISIBLE : View.INVISIBLE);
                views.setTextViewTextSize(R.id.tv_widget1_bs_value, TypedValue.COMPLEX_UNIT_SP, alarmStatus == 1 ? 36 : 24);
            }
        } else {

            // With no data, the same placeholder fills both the value and the time field.
            views.setViewVisibility(R.id.iv_widget1_bs_trend, View.INVISIBLE);
            views.setTextViewText(R.id.tv_widget1_bs_value, valueText);
            views.setTextViewText(R.id.tv_widget1_bs_time, valueText);
            views.setViewVisibility(R.id.tv_widget1_bs_unit, View.INVISIBLE);
            views.setTextViewTextSize(R.id.tv_widget1_bs_value, TypedValue.COMPLEX_UNIT_SP, 24);
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, BsAppWidget1Provider.class);
        // Instances are found by this provider's component, and each update sends identical views
        // to all of them.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        manager.updateAppWidget(appWidgetIds, views);

    }
}
