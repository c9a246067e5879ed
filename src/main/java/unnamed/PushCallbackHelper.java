/*
 * Handles JPush operation callbacks for alias, tag-check, mobile-number and tags requests. A
 * lazily created shared instance keeps the application context captured by attach, which each
 * callback calls. Each callback builds diagnostic text with StringBuilder from decode slices of
 * table and then discards it. Only the alias callback changes state: on success it stores or
 * clears the alias in AppState and, for one sequence, uploads the alias and registration ID
 * through uploadAliasAndRegId.
 */
package unnamed;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushCallbackHelper {
    /**
     * Assigned by getInstance; because it is public and static, other code can also read or
     * replace it directly.
     */
    public static PushCallbackHelper instance = null;
    /**
     * The source for every decode call here, including tag and the JSON keys in
     * uploadAliasAndRegId; each slice is a half-open [start, end) range.
     */
    private static short[] table = {7589, 7591, 7600, 7597, 7595, 7594, 7652, 7657, 7652, 7595, 7594, 7557, 7592, 7597,
            7589, 7607, 7563, 7604, 7585, 7606, 7589, 7600, 7595, 7606, 7574, 7585, 7607, 7601, 7592, 7600, 7656, 7652,
            7607, 7585, 7605, 7601, 7585, 7594, 7591, 7585, 7678, 7983, 8034, 8047, 8042, 8034, 8048, 7993, 4181, 4183,
            4160, 4189, 4187, 4186, 4116, 4121, 4116, 4185, 4187, 4176, 4189, 4178, 4173, 4116, 4181, 4184, 4189, 4181,
            4167, 4116, 4199, 4161, 4183, 4183, 4177, 4167, 4167, 4120, 4167, 4177, 4165, 4161, 4177, 4186, 4183, 4177,
            4110, 9468, 9435, 9427, 9430, 9439, 9438, 9370, 9422, 9429, 9370, 9431, 9429, 9438, 9427, 9436, 9411, 9370,
            9435, 9430, 9427, 9435, 9417, 9366, 9370, 9439, 9416, 9416, 9429, 9416, 9465, 9429, 9438, 9439, 9344, 6347,
            6345, 6366, 6339, 6341, 6340, 6282, 6279, 6282, 6341, 6340, 6377, 6338, 6351, 6345, 6337, 6398, 6347, 6349,
            6373, 6362, 6351, 6360, 6347, 6366, 6341, 6360, 6392, 6351, 6361, 6367, 6342, 6366, 6278, 6282, 6361, 6351,
            6363, 6367, 6351, 6340, 6345, 6351, 6288, 499, 444, 439, 442, 444, 436, 427, 446, 440, 485, 6486, 6484,
            6495, 6482, 6493, 6466, 6427, 6479, 6490, 6492, 6427, 8034, 7968, 7979, 7980, 7974, 8034, 7985, 7990, 7971,
            7990, 7975, 8034, 7985, 7991, 7969, 7969, 7975, 7985, 7985, 8046, 7985, 7990, 7971, 7990, 7975, 8056, 2936,
            2911, 2903, 2898, 2907, 2906, 2846, 2890, 2897, 2846, 2899, 2897, 2906, 2903, 2904, 2887, 2846, 2890, 2911,
            2905, 2893, 2834, 2846, 2907, 2892, 2892, 2897, 2892, 2941, 2897, 2906, 2907, 2820, 470, 468, 451, 478, 472,
            473, 407, 410, 407, 472, 473, 506, 472, 469, 478, 475, 466, 505, 450, 474, 469, 466, 453, 504, 455, 466,
            453, 470, 451, 472, 453, 485, 466, 452, 450, 475, 451, 411, 407, 452, 466, 454, 450, 466, 473, 468, 466,
            397, 7008, 6945, 6947, 6958, 6949, 6944, 6953, 6914, 6969, 6945, 6958, 6953, 6974, 7030, 5214, 5212, 5195,
            5206, 5200, 5201, 5151, 5138, 5151, 5196, 5210, 5195, 5151, 5202, 5200, 5213, 5206, 5203, 5210, 5151, 5201,
            5194, 5202, 5213, 5210, 5197, 5151, 5228, 5194, 5212, 5212, 5210, 5196, 5196, 5139, 5196, 5210, 5198, 5194,
            5210, 5201, 5212, 5210, 5125, 3704, 3679, 3671, 3666, 3675, 3674, 3614, 3658, 3665, 3614, 3661, 3675, 3658,
            3614, 3667, 3665, 3676, 3671, 3666, 3675, 3614, 3664, 3659, 3667, 3676, 3675, 3660, 3602, 3614, 3675, 3660,
            3660, 3665, 3660, 3709, 3665, 3674, 3675, 3588, 6993, 6995, 6980, 7001, 7007, 7006, 6928, 6941, 6928, 7007,
            7006, 7012, 6993, 6999, 7039, 6976, 6997, 6978, 6993, 6980, 7007, 6978, 7010, 6997, 6979, 6981, 7004, 6980,
            6940, 6928, 6979, 6997, 6977, 6981, 6997, 7006, 6995, 6997, 6922, 5692, 5732, 5745, 5751, 5731, 5674, 8525,
            8536, 8542, 8522, 8473, 8522, 8528, 8515, 8540, 8451, 1798, 1796, 1811, 1806, 1800, 1801, 1863, 1866, 1863,
            1802, 1800, 1795, 1806, 1793, 1822, 1863, 1811, 1798, 1792, 1863, 1844, 1810, 1796, 1796, 1794, 1812, 1812,
            1867, 1812, 1794, 1814, 1810, 1794, 1801, 1796, 1794, 1885, 5960, 5999, 5991, 5986, 5995, 5994, 5934, 6010,
            5985, 5934, 5987, 5985, 5994, 5991, 5992, 6007, 5934, 6010, 5999, 5993, 6013, 7241, 7237, 7185, 7172, 7170,
            7190, 7237, 7180, 7190, 7237, 7168, 7197, 7174, 7168, 7168, 7169, 7237, 7177, 7180, 7176, 7180, 7185, 7237,
            7179, 7168, 7168, 7169, 7237, 7185, 7178, 7237, 7174, 7177, 7168, 7172, 7179, 1728, 1740, 1673, 1694, 1694,
            1667, 1694, 1711, 1667, 1672, 1673, 1750, 307, 318, 315, 307, 289, 1336, 1327, 1325, 1315, 1337, 1342, 1336,
            1323, 1342, 1315, 1317, 1316, 1283, 1326, 3818, 3817, 3815, 3829, 3809, 3822, 3815, 3725, 3828, 3777, 3783,
            3809, 3788, 3785, 3777, 3795, 3816, 3781, 3788, 3792, 3781, 3794};
    // 必须使用getApplicationContext
    public Context appContext;
    /**
     * Computed once during class initialization from the last table slice.
     */
    public static String tag = decode(570, 592, 3744);

    /**
     * XORs each table value in [start, end) with key and narrows it to a char, so the output
     * length is end - start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (table[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The first check skips locking once an instance exists. The second, inside the class lock,
     * stops two threads that both saw null from each creating one.
     */
    public static PushCallbackHelper getInstance() {
        if (instance == null) {
            synchronized (PushCallbackHelper.class) {
                if (instance == null) {
                    instance = new PushCallbackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null context leaves any previously attached context in place.
     */
    public void attach(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void onAliasResult(Context context, JPushMessage jPushMessage) {
        // The sequence number is what selects the branch taken below on success.
        int sequence = jPushMessage.getSequence();
        // 仅构建消息文本，不输出
        new StringBuilder().append(decode(0, 41, 7620)).append(sequence).append(decode(41, 48, 7939))
                .append(jPushMessage.getAlias());
        attach(context);
        // An error code of 0 is treated as success; any other value only builds failure text.
        if (jPushMessage.getErrorCode() == 0) {
            new StringBuilder().append(decode(48, 87, 4148)).append(sequence);
            // On success, sequence 10011 stores the alias and uploads it with the registration ID,
            // and 10012 resets the stored alias to an empty string. Other sequences change
            // nothing.
            if (sequence == 10011) {
                AppState.setPushAlias(jPushMessage.getAlias());
                // The registration ID is read with the callback's context, not appContext.
                uploadAliasAndRegId(jPushMessage.getAlias(), JPushInterface.getRegistrationID(context));
            } else if (sequence == 10012) {
                AppState.setPushAlias("");
            }
        } else {
            new StringBuilder().append(decode(87, 121, 9402)).append(jPushMessage.getErrorCode());
        }
    }

    public void onCheckTagResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        new StringBuilder().append(decode(121, 165, 6314)).append(sequence).append(decode(165, 175, 479))
                .append(jPushMessage.getCheckTag());
        attach(context);
        if (jPushMessage.getErrorCode() == 0) {
            // On success the checked tag and its check-state result are appended to the discarded
            // text.
            new StringBuilder().append(decode(175, 186, 6459)).append(jPushMessage.getCheckTag()).append(decode(186, 212, 8002))
                    .append(jPushMessage.getTagCheckStateResult());
        } else {
            new StringBuilder().append(decode(212, 245, 2878)).append(jPushMessage.getErrorCode());
        }
    }

    public void onMobileNumberResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        new StringBuilder().append(decode(245, 293, 439)).append(sequence).append(decode(293, 307, 6988))
                .append(jPushMessage.getMobileNumber());
        attach(context);
        if (jPushMessage.getErrorCode() == 0) {
            new StringBuilder().append(decode(307, 351, 5183)).append(sequence);
        } else {
            new StringBuilder().append(decode(351, 390, 3646)).append(jPushMessage.getErrorCode());
        }
    }

    public void onTagsResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        new StringBuilder().append(decode(390, 429, 6960)).append(sequence).append(decode(429, 435, 5648))
                .append(jPushMessage.getTags());
        // getTags() must return non-null here, because size() is called on it before the error
        // code is checked.
        new StringBuilder().append(decode(435, 445, 8505)).append(jPushMessage.getTags().size());
        attach(context);
        if (jPushMessage.getErrorCode() == 0) {
            new StringBuilder().append(decode(445, 482, 1895)).append(sequence);
        } else {
            String logs = decode(482, 503, 5902);
            // Error code 6018 adds one more decode slice to the failure text.
            if (jPushMessage.getErrorCode() == 6018) {
                logs += decode(503, 539, 7269);
            }
            new StringBuilder().append(logs).append(decode(539, 551, 1772)).append(jPushMessage.getErrorCode());
        }
    }

    /**
     * Sends the alias and registration ID as a two-field JSON body, whose keys come from decode,
     * to the saveJpushAlias endpoint.
     */
    public final void uploadAliasAndRegId(String alias, String regId) {
        final ApiRequester apiRequester = new ApiRequester();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decode(551, 556, 338), alias);
            jsonObject.put(decode(556, 570, 1354), regId);
        } catch (JSONException e) {
            // The checked JSONException is rethrown as a RuntimeException, so callers need not
            // declare it.
            throw new RuntimeException(e);
        }
        // All three callbacks are empty, so neither success nor failure of the upload affects any
        // state here.
        apiRequester.request(ApiClient.getInstance().createService(ApiService.class).saveJpushAlias(apiRequester.createBody(jsonObject.toString())), false, new ResultCallback2<Object, Object>() {
            @Override
            public void onFailure(int code, String message, Object obj) {

            }

            @Override
            public void onSuccess(Object data, String extraData) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
