/*
 * A WebView subclass that strips three named JavaScript interfaces from construction on. On attach
 * it turns off password saving and reflectively calls a one-string method with three more names.
 * destroy hides the view and adjusts zoom settings before the platform teardown. Every string it
 * logs or passes comes from decodeChars slices of one shared table, each slice with its own key.
 */
package com.tencent.open.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.open.log.SLog;

import java.lang.reflect.Method;

public class SafeWebView extends WebView {
    private static short[] encodedChars = {410, 396, 392, 411, 394, 385, 427, 390, 401, 419, 392, 415, 392, 427, 411,
            384, 397, 398, 396, 438, 2405, 2407, 2407, 2401, 2423, 2423, 2413, 2406, 2413, 2408, 2413, 2416, 2429, 8545,
            8547, 8547, 8549, 8563, 8563, 8553, 8546, 8553, 8556, 8553, 8564, 8569, 8532, 8562, 8545, 8566, 8549, 8562,
            8563, 8545, 8556, 9087, 9056, 9077, 9086, 9027, 9044, 9051, 9039, 9052, 9055, 9047, 9022, 9055, 9056, 9077,
            9086, 9031, 9077, 9074, 9030, 9081, 9077, 9063, 3592, 3615, 3607, 3605, 3596, 3615, 3632, 3625, 3635, 3604,
            3598, 3615, 3592, 3612, 3611, 3609, 3615, -24632, -24632, -24613, -24662, -24683, -24704, -24693, -24654,
            -24704, -24697, -24653, -24692, -24704, -24686, -24629, -24703, -24704, -24682, -24687, -24681, -24694,
            -24676, -24635, -24682, -24704, -24687, -24665, -24688, -24692, -24695, -24687, -24660, -24693, -24641,
            -24694, -24694, -24696, -24666, -24694, -24693, -24687, -24681, -24694, -24695, -24682, -26101, -26092,
            -26111, -26102, -26057, -26080, -26065, -26053, -26072, -26069, -26077, -26038, -26069, -26092, -26111,
            -26102, -26061, -26111, -26106, -26062, -26099, -26111, -26093, -25208, -25193, -25214, -25207, -25164,
            -25181, -25172, -25160, -25173, -25176, -25184, -25143, -25176, -25193, -25214, -25207, -25168, -25214,
            -25211, -25167, -25202, -25214, -25200, -30542, -30555, -30547, -30545, -30538, -30555, -30582, -30559,
            -30538, -30559, -30541, -30557, -30542, -30551, -30544, -30540, -30583, -30546, -30540, -30555, -30542,
            -30554, -30559, -30557, -30555, -26036, -26022, -26018, -26035, -26020, -26025, -25987, -26032, -26041,
            -25995, -26018, -26039, -26018, -25987, -26035, -26026, -26021, -26024, -26022, -26016, -24589, -24591,
            -24591, -24585, -24607, -24607, -24581, -24592, -24581, -24578, -24581, -24602, -24597, -23959, -23957,
            -23957, -23955, -23941, -23941, -23967, -23958, -23967, -23964, -23967, -23940, -23951, -23972, -23942,
            -23959, -23938, -23955, -23942, -23941, -23959, -23964, -30317, -30332, -30324, -30322, -30313, -30332,
            -30271, -30325, -30318, -30271, -30328, -30321, -30315, -30332, -30317, -30329, -30336, -30334, -30332,
            -27142, -27155, -27163, -27161, -27138, -27155, -27224, -27166, -27141, -27224, -27167, -27162, -27140,
            -27155, -27142, -27154, -27159, -27157, -27155, -27226, -27155, -27214};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeChars(int start, int end, int key) {
        // Each element is XORed with the same key, so a slice decodes only with the key it was
        // stored under; end minus start sets the length, e.g. 95..140 gives 45 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public SafeWebView(Context context) {
        super(context);
        // Running this in the constructor removes the interfaces before any caller can load
        // content into the view.
        removeJsInterfaces();
    }

    public void removeJsInterfaces() {
        removeJavascriptInterface(decodeChars(0, 20, 489));
        removeJavascriptInterface(decodeChars(20, 33, 2308));
        removeJavascriptInterface(decodeChars(33, 55, 8448));
        SLog.i(decodeChars(55, 78, 8976), decodeChars(78, 95, 3706));
    }

    @Override
    public void destroy() {
        String TIPS = decodeChars(95, 140, -24603);
        String TAG = decodeChars(140, 163, -26012);
        // Settings changes and hiding sit in the try, so an exception there is only logged;
        // super.destroy is outside it and runs in both cases.
        try {
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);
            setVisibility(View.GONE);
            SLog.i(TAG, TIPS);
        } catch (Exception e) {
            SLog.e(TAG, TIPS, e);
        }
        super.destroy();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onAttachedToWindow() {
        String TIPS = decodeChars(163, 186, -25113);
        // The superclass attach runs first, so the platform's own setup happens even if settings
        // are unavailable and the method returns early.
        super.onAttachedToWindow();
        
        WebSettings settings = getSettings();
        if (settings == null) {
            return;
        }
        // setSavePassword(false) keeps the WebView from offering to store form passwords.
        settings.setSavePassword(false);
        
        Class settingsClass = settings.getClass();
        try {
            // getMethod searches the runtime class's public methods, inherited ones included, for
            // the decoded name with a single String parameter, and throws when none matches.
            Method method = getClass().getMethod(decodeChars(186, 211, -30528), String.class);
            if (method != null) {
                // Invoking on this with three decoded names applies the same method once per name;
                // a failure on any of them skips the rest and the success log.
                method.invoke(this, decodeChars(211, 231, -26049));
                method.invoke(this, decodeChars(231, 244, -24686));
                method.invoke(this, decodeChars(244, 266, -24056));
                SLog.i(TIPS, decodeChars(266, 285, -30239));
            }
        } catch (Exception e) {
            // The exception text is appended to a fixed decoded message, so the failure is logged
            // without a stack trace and attach still completes.
            SLog.e(TIPS, decodeChars(285, 307, -27256) + e.toString());
        }
    }
}
