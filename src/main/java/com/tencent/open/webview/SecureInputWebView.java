/*
 * A SafeWebView that substitutes keystrokes while a soft-keyboard connection is open.
 * onCreateInputConnection sets the public static inputActive and wraps the platform connection in
 * SecureInputConnection. onKeyDown and dispatchKeyEvent then apply the same filter to key-down
 * events. They flag backspace on SecureInputConnection and, while SecureJsInterface.isPWDEdit is
 * set, replace printable characters with a star key press. Because inputActive is static, one
 * view's connection state governs every instance.
 */
package com.tencent.open.webview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tencent.open.log.SLog;
import com.tencent.open.web.security.SecureInputConnection;
import com.tencent.open.web.security.SecureJsInterface;

public class SecureInputWebView extends SafeWebView {
    private static short[] encodedChars = {-30715, -30715, -30698, -30644, -30655, -30629, -30632, -30647, -30628,
            -30645, -30656, -30621, -30643, -30639, -30611, -30626, -30643, -30650, -30628, -30716, -30712, -30655,
            -30629, -30712, -30644, -30643, -30626, -30655, -30645, -30643, -30712, -30629, -30627, -30632, -30632,
            -30649, -30630, -30628, -30702, -30712, -20332, -20341, -20322, -20331, -20312, -20289, -20304, -20316,
            -20297, -20300, -20292, -20267, -20312, -20322, -20328, -20338, -20343, -20322, -20308, -20322, -20327,
            -20307, -20334, -20322, -20340, 29965, 29965, 29982, 30019, 30034, 30021, 30017, 30036, 30021, 29952, 30025,
            30030, 30032, 30037, 30036, 29952, 30019, 30031, 30030, 30030, 30021, 30019, 30036, 30025, 30031, 30030,
            29964, 29952, 30025, 30035, 29952, 30021, 30020, 30025, 30036, 29978, 29952, 27814, 27833, 27820, 27815,
            27802, 27789, 27778, 27798, 27781, 27782, 27790, 27879, 27802, 27820, 27818, 27836, 27835, 27820, 27806,
            27820, 27819, 27807, 27808, 27820, 27838, 31726, 31726, 31741, 31660, 31661, 31616, 31665, 31654, 31650,
            31671, 31654, 31626, 31661, 31667, 31670, 31671, 31616, 31660, 31661, 31661, 31654, 31648, 31671, 31658,
            31660, 31661, 31727, 31715, 31658, 31661, 31667, 31670, 31671, 31616, 31660, 31661, 31661, 31715, 31658,
            31664, 31715, -6884, -6884, -6897, -6818, -6817, -6790, -6828, -6840, -6795, -6818, -6842, -6817, -6883,
            -6895, -6824, -6846, -6895, -6827, -6828, -6841, -6824, -6830, -6828, -6895, -6846, -6844, -6847, -6847,
            -6818, -6845, -6843, -6901, -6895, -1301, -1292, -1311, -1302, -1321, -1344, -1329, -1317, -1336, -1333,
            -1341, -1366, -1321, -1311, -1305, -1295, -1290, -1311, -1325, -1311, -1306, -1326, -1299, -1311, -1293};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Last substitute key-down built by either key handler; each replaced key overwrites it.
     */
    private KeyEvent pendingKeyEvent;
    private SecureInputConnection inputConnection;
    /**
     * Set by onCreateInputConnection; until a connection is created, both key handlers pass every
     * event straight through.
     */
    public static boolean inputActive = false;

    public SecureInputWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SLog.d(decodeChars(201, 226, -1404), decodeChars(168, 201, -6863) + inputActive);
        
        if (!inputActive) {
            return super.onKeyDown(keyCode, event);
        }
        
        // Only action 0 (ACTION_DOWN) is filtered; key-up and multiple events go to the superclass
        // unchanged.
        if (event.getAction() == 0) {
            switch (event.getKeyCode()) {
                // Key codes 4, 66 and 67 are BACK, ENTER and DEL; back and enter pass through
                // untouched.
                case 4:
                    return super.onKeyDown(keyCode, event);
                case 66:
                    return super.onKeyDown(keyCode, event);
                case 67:
                    // DEL sets the shared backspacePressed flag before the key is delivered
                    // normally.
                    SecureInputConnection.backspacePressed = true;
                    return super.onKeyDown(keyCode, event);
                default:
                    // Keys with no character, such as arrows, reach the superclass as is.
                    if (event.getUnicodeChar() == 0) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (SecureJsInterface.isPWDEdit) {
                        int charCode = event.getUnicodeChar();
                        // The replaced ranges are ASCII 33–95 and 97–125, so space (32), backtick
                        // (96) and tilde (126) pass through, while 'a' (97) or '5' (53) is
                        // replaced.
                        if ((charCode < 33 || charCode > 95) && (charCode < 97 || charCode > 125)) {
                            return super.onKeyDown(keyCode, event);
                        }
                        // KeyEvent(0, 17) is an ACTION_DOWN of KEYCODE_STAR, handed to the
                        // superclass in place of the typed key.
                        pendingKeyEvent = new KeyEvent(0, 17);
                        return super.onKeyDown(pendingKeyEvent.getKeyCode(), pendingKeyEvent);
                    }
                    // Outside a password field every printable key is delivered as typed.
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Mirrors onKeyDown, so keys arriving through dispatch, not just those routed to
        // onKeyDown, get the same substitution.
        SLog.d(decodeChars(40, 65, -20229), decodeChars(0, 40, -30680) + inputActive);
        
        if (!inputActive) {
            return super.dispatchKeyEvent(event);
        }
        
        if (event.getAction() == 0) {
            switch (event.getKeyCode()) {
                case 4:
                    return super.dispatchKeyEvent(event);
                case 66:
                    return super.dispatchKeyEvent(event);
                case 67:
                    SecureInputConnection.backspacePressed = true;
                    return super.dispatchKeyEvent(event);
                default:
                    if (event.getUnicodeChar() == 0) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (SecureJsInterface.isPWDEdit) {
                        int charCode = event.getUnicodeChar();
                        if ((charCode < 33 || charCode > 95) && (charCode < 97 || charCode > 125)) {
                            return super.dispatchKeyEvent(event);
                        }
                        pendingKeyEvent = new KeyEvent(0, 17);
                        return super.dispatchKeyEvent(pendingKeyEvent);
                    }
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        String tag = decodeChars(102, 127, 27849);
        SLog.i(tag, decodeChars(65, 102, 29984) + SecureJsInterface.isPWDEdit);
        
        InputConnection baseConnection = super.onCreateInputConnection(outAttrs);
        
        SLog.v(tag, decodeChars(127, 168, 31683) + baseConnection);
        
        // When the superclass offers no connection, inputActive is cleared and null returned, so
        // the key handlers stop filtering.
        if (baseConnection == null) {
            inputActive = false;
            return null;
        }
        
        inputActive = true;
        // The wrapper gets a second base connection from another super call, not baseConnection,
        // with false as its second argument.
        inputConnection = new SecureInputConnection(super.onCreateInputConnection(outAttrs), false);
        return inputConnection;
    }
}
