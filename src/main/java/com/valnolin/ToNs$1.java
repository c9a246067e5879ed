/*
 * Runnable that disables the keyguard and, when overlay permission is granted, shows and refreshes
 * a floating window with a clock line, a glucose value and a trend arrow. The window and its three
 * views are built once and kept in static fields of ToNs, where a null tvGlucose means not built.
 * Each later run only rewrites the texts and the arrow icon from entity. A touch listener on the
 * window drags it, opens MainActivity on a tap, and saves the dropped position in shared
 * preferences for the next build to start from.
 */
package com.valnolin;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.launcher.MainActivity;

class ToNs$1 implements Runnable {

        final LocalBleService service;
        final BloodGlucoseEntity entity;
        final int[] arrowIcons;

        ToNs$1(LocalBleService service, BloodGlucoseEntity entity, int[] arrowIcons) {
            this.service = service;
            this.entity = entity;
            this.arrowIcons = arrowIcons;
        }

        public void run() {
            try {

                // The keyguard is disabled on every run and before the overlay permission check,
                // so this happens even when no overlay can be shown.
                KeyguardManager myKM = (KeyguardManager) service.getSystemService(decode(0, 8, -26341));
                KeyguardManager.KeyguardLock keyguardLock = myKM.newKeyguardLock(decode(8, 15, -16968));
                keyguardLock.disableKeyguard();

                // Without overlay permission the run stops here and neither builds nor updates the
                // views.
                if (!Settings.canDrawOverlays(service))
                    return;

                // tvGlucose doubles as the built flag shared across runs; tvClock and ivArrow are
                // assigned in the same block, so after a successful build all three are non-null
                // together.
                if (ToNs.tvGlucose == null) {

                    // With nothing saved, both offsets are 0, which with TOP|LEFT gravity places
                    // the window at the top-left corner.
                    SharedPreferences prefs = service.getSharedPreferences(decode(15, 20, -23760), Context.MODE_PRIVATE);
                    final int x = prefs.getInt(decode(20, 21, -16449), 0);       //0 is the default value
                    final int y = prefs.getInt(decode(21, 22, -19556), 0);    //0 is the default value

                    LinearLayout layout = new LinearLayout(service);
                    layout.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout llTop = new LinearLayout(service);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params1.gravity = Gravity.CENTER;

                    llTop.setLayoutParams(params1);
                    llTop.setOrientation(LinearLayout.VERTICAL);

                    ToNs.tvClock = new TextView(service);
                    ToNs.tvClock.setTextColor(Color.parseColor(decode(22, 29, -17361)));
                    ToNs.tvClock.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams vieBarParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    vieBarParams.gravity = Gravity.CENTER;

                    GradientDrawable bar = new GradientDrawable();
                    bar.setShape(GradientDrawable.RECTANGLE);
                    bar.setCornerRadius(10);
                    bar.setColor(Color.parseColor(decode(29, 36, -19511)));

                    ToNs.tvClock.setBackground(bar);
                    ToNs.tvClock.setLayoutParams(vieBarParams);

                    ToNs.tvClock.setTextSize(15);

                    llTop.addView(ToNs.tvClock);
                    layout.addView(llTop);

                    LinearLayout linearLayout = new LinearLayout(service);
                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setShape(GradientDrawable.RECTANGLE);
                    drawable1.setCornerRadius(20);
                    drawable1.setColor(Color.parseColor(decode(36, 43, -22587)));
                    linearLayout.setBackground(drawable1);

                    ToNs.tvGlucose = new TextView(service);
                    linearLayout.addView(ToNs.tvGlucose);

                    ToNs.tvGlucose.setTextSize(28);
                    ToNs.tvGlucose.setTextColor(Color.parseColor(decode(43, 50, -24549)));

                    ToNs.ivArrow = new ImageView(service);
                    ToNs.ivArrow.setForegroundGravity(Gravity.CENTER);
                    ToNs.ivArrow.setColorFilter(Color.WHITE);

                    // 36 by 36 is in raw pixels, since LayoutParams takes sizes without density
                    // scaling.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(36, 36);
                    params2.gravity = Gravity.CENTER;
                    params2.setMargins(0, 0, 0, 0);
                    ToNs.ivArrow.setLayoutParams(params2);

                    linearLayout.addView(ToNs.ivArrow);

                    layout.addView(linearLayout);

                    final WindowManager windowManager = (WindowManager) service.getSystemService(decode(50, 56, -18114));

                    final WindowManager.LayoutParams lpRootLayout = new WindowManager.LayoutParams();
                    // TYPE_APPLICATION_OVERLAY is required from API 26 (Android 8.0); older
                    // releases use TYPE_PHONE.
                    lpRootLayout.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                    lpRootLayout.format = PixelFormat.RGBA_8888;
                    // FLAG_NOT_FOCUSABLE leaves key input to the window underneath, and
                    // FLAG_SHOW_WHEN_LOCKED keeps the overlay above the lock screen.
                    lpRootLayout.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    lpRootLayout.alpha = 1.0f;
                    // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner,
                    // which the drag code adds to.
                    lpRootLayout.gravity = Gravity.TOP | Gravity.LEFT;
                    lpRootLayout.x = x;
                    lpRootLayout.y = y;
                    lpRootLayout.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lpRootLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    try {
                        windowManager.addView(layout, lpRootLayout);
                    } catch (RuntimeException e) {
                        ToNs.tvGlucose = null;
                        throw e;
                    }

                    // Drags the overlay; a short tap opens the main screen, a drag stores the new position.
                    layout.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            String TAG = decodeTouch(0, 3, -20096);
                            if (event.getAction() == MotionEvent.ACTION_DOWN) { // Действие - нажатие
                                Log.d(TAG, decodeTouch(3, 14, -27175));

                                // DOWN stores the raw screen point twice: mLast* tracks the
                                // previous event for drag deltas, and mDown* keeps the start point
                                // for tap detection.
                                ToNs.mLastTx = (int) event.getRawX();
                                ToNs.mDownX = ToNs.mLastTx;
                                ToNs.mLastTy = (int) event.getRawY();
                                ToNs.mDownY = ToNs.mLastTy;

                                return true;
                            }

                            if (event.getAction() == MotionEvent.ACTION_MOVE) { // Действие - движение
                                // Each MOVE shifts the window by the distance since the previous
                                // event; the compound assignment truncates the float, so x=100
                                // plus fDx=3.7 gives 103.
                                float fDx = event.getRawX() - ToNs.mLastTx;
                                float fDy = event.getRawY() - ToNs.mLastTy;

                                ToNs.mLastTx = (int) event.getRawX();
                                ToNs.mLastTy = (int) event.getRawY();

                                lpRootLayout.x+=fDx;
                                lpRootLayout.y+=fDy;

                                windowManager.updateViewLayout(layout, lpRootLayout);
                            }

                            if (event.getAction() == MotionEvent.ACTION_UP) { // Действие - отпускание
                                Log.d(TAG, decodeTouch(14, 23, -20942));

                                // A release within 10 pixels of the press on both axes counts as a
                                // tap. For example, down at (200,300) and up at (206,295) opens
                                // the activity, while up at (215,300) saves the position instead.
                                if ((Math.abs(event.getRawX() - ToNs.mDownX) < 10) && (Math.abs(event.getRawY() - ToNs.mDownY)) < 10) {
                                    Log.d(TAG, decodeTouch(23, 31, -17127));

                                    Intent myIntent = new Intent(service, MainActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from a service context rather than from an Activity.
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    service.startActivity(myIntent);

                                } else {

                                    SharedPreferences.Editor editor = service.getSharedPreferences(decodeTouch(31, 36, -22078), Context.MODE_PRIVATE).edit();
                                    editor.putInt(decodeTouch(36, 37, -27341), lpRootLayout.x);


                                    // The y key is the same decode call used when the window is
                                    // built, so the saved y is read back on the next build.
                                    editor.putInt(decode(21, 22, -19556), lpRootLayout.y);

                                    editor.commit();

                                }
                            }

                            return true;
                        }
                    });
                }

                ToNs.tvGlucose.setText(String.format(decode(56, 60, -24960), entity.getGlucoseValue()));
                // Trend values are offset by 2 to index arrowIcons, so trend -2 uses index 0 and
                // trend 0 uses index 2. A trend outside the array throws, the catch below prints
                // it, and the clock text keeps its old value.
                ToNs.ivArrow.setImageResource(arrowIcons[entity.getGlucoseTrend() + 2]);

                SimpleDateFormat sdf2 = new SimpleDateFormat(decode(60, 69, -19357));
                // The clock shows the entity's processed time, not the current time.
                String formattedDate = sdf2.format(new Date(entity.getProcessedTimeMill()));
                ToNs.tvClock.setText(formattedDate);

            } catch (Exception e) {
                // Every failure ends here, including an addView error rethrown above, so run never
                // throws to its caller.
                e.printStackTrace();
            }
        }

        // Decodes an XOR-masked string from encodedStrings.
        private static String decode(int start, int end, int key) {
            // Indices run from start inclusive to end exclusive; each short is XORed with key and
            // its low 16 bits become the char, so negative keys and entries still yield
            // characters.
            char[] d = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                d[i] = (char)(encodedStrings[i + start] ^ key);
            }
            return new String(d);
        }

        // Decodes an XOR-masked string used by the overlay touch handler.
        private static String decodeTouch(int start, int end, int key) {
            // Same scheme as decode, but over touchEncodedStrings, whose index ranges are
            // independent of those in encodedStrings.
            char[] d = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                d[i] = (char)(touchEncodedStrings[i + start] ^ key);
            }
            return new String(d);
        }

        private static short[] encodedStrings =

                {
                        -26256, -26242, -26270, -26244, -26258, -26246, -26263, -26241, -16948, -16935,
                        -16929, -16906, -16935, -16939, -16931, -23727, -23716, -23723, -23742, -23740,
                        -16441, -19483, -17396, -17377, -17377, -17377, -17377, -17377, -17377, -19478,
                        -19573, -19457, -19573, -19457, -19573, -19457, -22554, -22531, -22652, -22538,
                        -22653, -22649, -22652, -24520, -24451, -24451, -24451, -24451, -24451, -24451,
                        -18103, -18089, -18096, -18086, -18095, -18103, -24923, -24914, -24911, -24858,
                        -19389, -19389, -19413, -19413, -19367, -19442, -19442, -19389, -19389};

        private static short[] touchEncodedStrings =

                {
                        -20012, -20031, -20025, -27240, -27206, -27219, -27216, -27210, -27209, -27143,
                        -27235, -27242, -27250, -27241, -20877, -20911, -20922, -20901, -20899, -20900,
                        -20974, -20889, -20894, -17062, -17067, -17040, -17030, -17038, -17028, -17027,
                        -17096, -22109, -22098, -22105, -22096, -22090, -27317};

    }
