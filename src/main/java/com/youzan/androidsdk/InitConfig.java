/*
 * Holds the settings used to initialise the SDK: a client id, an app key, an adapter, an optional
 * init callback and an optional flag. The values are gathered through the nested Builder and then
 * exposed read-only through getters. build() is the only way to create an instance, and it rejects
 * a configuration missing any of the three required values. toString joins all five values with
 * fixed text pieces built by the XOR helper.
 */
package com.youzan.androidsdk;

public class InitConfig {
    private static short[] $ = {18716, 18747, 18748, 18721, 18710, 18746, 18747, 18739, 18748, 18738, 18734, 18742, 18745, 18748, 18736, 18747, 18721, 18716, 18737, 18792, 18802, 19135, 19123, 19186, 19171, 19171, 19192, 19190, 19178, 19118, 19124, 24389, 24393, 24328, 24333, 24328, 24345, 24349, 24332, 24347, 24404, 19717, 19721, 19776, 19783, 19776, 19805, 19818, 19784, 19781, 19781, 19819, 19784, 19786, 19778, 19732, 19820, 19808, 19745, 19748, 19766, 19745, 19758, 19747, 19749, 19720, 19753, 19748, 19749, 19736, 19829, 19724, 19759, 19745, 19748, 19753, 19758, 19751, 19837};
    private String a;

    private String b;

    private YouzanSDKAdapter c;

    private InitCallBack d;

    /**
     * e is a boxed Boolean, so null means the flag was never set and stays distinct from false.
     */
    private Boolean e;

    /**
     * Builds characters by XORing each table entry between start and end with key; Builder repeats
     * the same scheme over its own table.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    private InitConfig(String clientId, String appkey, YouzanSDKAdapter adapter, InitCallBack initCallBack, Boolean advanceHideX5Loading) {
        this.a = clientId;
        this.b = appkey;
        this.c = adapter;
        this.d = initCallBack;
        this.e = advanceHideX5Loading;
    }

    public static class Builder {
        private static short[] $ = {-6393, -6392, -6387, -6399, -6390, -6384, -6355, -6400, -10395, -6395, -6380, -6380, -6385, -6399, -6371, -10395, -6395, -6400, -6395, -6380, -6384, -6399, -6378, -22167, 26521, -22178, -25314, 6248, 27795, -28764, -32639};
        private String a;

        private String b;

        private YouzanSDKAdapter c;

        private InitCallBack d;

        private Boolean e;

        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) ($[start + i] ^ key);
            }
            return new String(chars);
        }

        public Builder clientId(String clientId) {
            this.a = clientId;
            return this;
        }

        public Builder appkey(String appkey) {
            this.b = appkey;
            return this;
        }

        public Builder adapter(YouzanSDKAdapter adapter) {
            this.c = adapter;
            return this;
        }

        public Builder initCallBack(InitCallBack callBack) {
            this.d = callBack;
            return this;
        }

        public Builder advanceHideX5Loading(Boolean advanceHideX5Loading) {
            this.e = advanceHideX5Loading;
            return this;
        }

        // clientId、appkey 和 adapter 必须已设置
        public InitConfig build() {
            // The check is only for null, so an empty string passes; the callback and the flag may
            // stay null.
            if (a == null || b == null || c == null) {
                throw new RuntimeException($(0, 31, -6300));
            }
            // Only the client id is trimmed, so " abc " becomes "abc", while the app key is kept
            // exactly as given.
            return new InitConfig(a.trim(), b, c, d, e);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getClientId() {
        return a;
    }

    public YouzanSDKAdapter getAdapter() {
        return c;
    }

    public String getAppkey() {
        return b;
    }

    public InitCallBack getInitCallBack() {
        return d;
    }

    public Boolean getAdvanceHideX5Loading() {
        return e;
    }

    @Override
    public String toString() {
        // The client id and app key are wrapped in single quotes, while the adapter, callback and
        // flag are appended through their own string forms, with null shown as null.
        return $(0, 21, 18773) +
                a + "'" + $(21, 31, 19091) +
                b + "'" + $(31, 41, 24425) +
                c + $(41, 56, 19753) +
                d + $(56, 79, 19776) +
                e + "}";
    }
}
