/*
 * Holds the chat theme settings and applies the dialog colour to views. One shared instance keeps
 * the current ChatEntranceConfig. getConfig creates an empty config on first use, so callers never
 * see null. fetchConfig replaces that config asynchronously when a request succeeds. isEnabled,
 * getColor and tintBackground read whatever config is current at call time, so before a fetch
 * succeeds they answer from the default object.
 */
package com.qiyukf.unicorn.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UnicornApi;
import com.qiyukf.unicorn.config.ChatEntranceConfig;
import com.qiyukf.unicorn.util.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThemeManager {

    /**
     * Character table read only by this class's decodeString; the anonymous classes inside
     * fetchConfig carry their own tables of the same name.
     */
    private static short[] obfuscatedChars = {6320, 6314, 6393, 6320, 6327, 6320, 6317, 6391, 6391, 6391, 6913, 6970, 6973, 6967, 6971, 6950, 6970, 7033, 6940, 6912, 6912, 6916};
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static ThemeManager instance;

    private final Logger logger = LoggerFactory.getLogger(ThemeManager.class);

    /**
     * Null until getConfig or a successful fetch assigns it; read it through getConfig rather than
     * directly.
     */
    private ChatEntranceConfig config;

    // XOR-decodes the slice [start, end) of obfuscatedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    private ThemeManager() {
    }

    /**
     * Does nothing when theming is off or the view has no background. Otherwise SRC_IN keeps the
     * background's alpha shape and replaces its colours with the dialog colour. Color.parseColor
     * throws IllegalArgumentException if that string is not a readable colour.
     */
    public final void tintBackground(View view) {
        if (!isEnabled() || view.getBackground() == null) {
            return;
        }
        view.getBackground().setColorFilter(Color.parseColor(getInstance().getConfig().getDialogColor()), PorterDuff.Mode.SRC_IN);
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Theming counts as on only when the open flag equals exactly 1; until a fetch succeeds, the
     * default config's value decides.
     */
    public final boolean isEnabled() {
        return getConfig().getOpen() == 1;
    }

    public final String getColor() {
        return getConfig().getDialogColor();
    }

    /**
     * Returns at once. The request runs on a worker thread picked by the task's name, and its
     * outcome arrives only through the callback below.
     */
    public final void fetchConfig() {
        this.logger.info(decodeString(0, 10, 6361));
        RequestCallback<ChatEntranceConfig> requestCallback = new RequestCallback<ChatEntranceConfig>() {
            private static short[] obfuscatedChars = {1524, 1526, 1511, 1478, 1498, 1488, 1532, 1533, 1525, 1530, 1524, 1459, 1530, 1504, 1459, 1526, 1515, 1520, 1526, 1507, 1511, 1530, 1532, 1533, 26309, 26311, 26326, 26359, 26347, 26337, 26317, 26316, 26308, 26315, 26309, 26242, 26315, 26321, 26242, 26311, 26320, 26320, 26317, 26320, 26242, 26305, 26317, 26310, 26311, 26271, 26329, 26335};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (obfuscatedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(ChatEntranceConfig chatEntranceConfig) {
                // A null result keeps the previous config instead of clearing it.
                if (chatEntranceConfig != null) {
                    ThemeManager.this.config = chatEntranceConfig;
                }
            }

            @Override
            public void onFailed(int code) {
                // Only the failure code is logged; the current config stays as it was.
                ThemeManager.this.logger.info(decodeString(24, 52, 26274), code);
            }

            @Override
            public void onException(Throwable th) {
                ThemeManager.this.logger.error(decodeString(0, 24, 1427), th);
            }
        };
        // doInBackground returns null and onPostExecute is not overridden, so nothing runs on the
        // main thread afterwards; any config change comes from the callback alone.
        new BackgroundTask<Void, Void>(decodeString(10, 22, 6996)) {
            private static short[] obfuscatedChars = {-18479, -18434, -18444, -18462, -18433, -18439, -18444};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (obfuscatedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Void doInBackground(Void... voids) {
                // Passes the app key, a fixed string, the host app's package name and the
                // configured template id, together with the callback that receives the result.
                UnicornApi.requestThemeConfig(Unicorn2.getAppKey(), decodeString(0, 7, -18544), Unicorn2.getContext().getPackageName(), Unicorn2.getOptions().templateId, requestCallback);
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * Creates a default config lazily so every reader gets a non-null object.
     */
    public final ChatEntranceConfig getConfig() {
        if (this.config == null) {
            this.config = new ChatEntranceConfig();
        }
        return this.config;
    }
}
