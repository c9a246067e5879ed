/*
 * Immutable pair of an optional LoginInfo and optional SDKOptions that can be turned into a
 * JSONObject. toJson writes each part under a masked key and leaves out any part that is null.
 */
package com.qiyukf.nimlib;

import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MaybeNull;

public final class LoginConfig {

    /**
     * Two masked key names: slice 0 to 14 for the login info and 14 to 39 for the options.
     */
    private static short[] masked = {634, 628, 616, 622, 637, 638, 630, 632, 639, 622, 632, 639, 631, 638, 6017, 6031, 6035, 6037, 6041, 6030, 6017, 6037, 6021, 6042, 6046, 6019, 6021, 6020, 6041, 6037, 6019, 6020, 6019, 6046, 6037, 6042, 6047, 6041, 6018};
    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }
    @MaybeNull
    private final LoginInfo loginInfo;
    @MaybeNull
    private final SDKOptions sdkOptions;

    public LoginConfig(@MaybeNull LoginInfo loginInfo, @MaybeNull SDKOptions sdkOptions) {
        this.loginInfo = loginInfo;
        this.sdkOptions = sdkOptions;
    }

    @MaybeNull
    public final LoginInfo getLoginInfo() {
        return loginInfo;
    }

    @MaybeNull
    public final SDKOptions getSdkOptions() {
        return sdkOptions;
    }

    /**
     * {@link LoginConfig}转换为{@link JSONObject}
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt does nothing for a null value, so a missing loginInfo leaves the key out
            // instead of writing JSON null.
            json.putOpt(unmask(0, 14, 561), loginInfo == null ? null : loginInfo.toJson());
            // The options pass through SdkOptionsConfig first; a null result from it also leaves
            // its key out.
            SdkOptionsConfig sdkOptionsConfig = SdkOptionsConfig.fromSdkOptions(sdkOptions);
            if (sdkOptionsConfig != null) {
                json.putOpt(unmask(14, 39, 6090), sdkOptionsConfig.toJson());
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining puts, and the object built so far is still
            // returned rather than null.
            e.printStackTrace();
        }
        return json;
    }
}
