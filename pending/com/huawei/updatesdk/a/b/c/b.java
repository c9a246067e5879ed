/*
 * Runs one request as an AsyncTask and hands the resulting bean to a callback, retrying when the
 * attempt ends badly. a(Executor) starts the task. doInBackground calls c(), which repeats a() for
 * as long as c(d_2) allows. a() builds a bean through a.a, sends the request with a fresh client
 * kept in d, and records the reply, or any thrown failure, on that bean. The final bean goes to
 * callback.a on the worker thread, is kept in b_3, and is passed to callback.b from onPostExecute
 * on the main thread. The counter e is shared by every attempt of one task, and b() may call a()
 * on the client that d holds.
 */
package com.huawei.updatesdk.a.b.c;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.updatesdk.util.h;
import com.huawei.updatesdk.a.b.c.c.c_2;
import com.huawei.updatesdk.a.b.c.c.d_2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class b extends AsyncTask<c_2, Void, d_2> {
    /**
     * Every log text in this class is read from a slice of this table through $(start, end, key),
     * so a message changes only by changing its slice or key.
     */
    private static short[] $ = {1777, 1750, 1741, 1744, 1735, 1782, 1731, 1745, 1737, 7350, 7335, 7348, 7349, 7331,
            7398, 7340, 7349, 7337, 7336, 7398, 7331, 7348, 7348, 7337, 7348, 4, 40, 41, 41, 34, 36, 51, 19, 46, 42, 34,
            40, 50, 51, 2, 63, 36, 34, 55, 51, 46, 40, 41, 1766, 1729, 1754, 1735, 1744, 1761, 1748, 1734, 1758, 9046,
            9075, 9063, 9058, 9079, 9062, 9040, 9031, 9032, 8995, 9079, 9058, 9072, 9064, 8995, 9066, 9072, 8995, 9056,
            9058, 9069, 9056, 9062, 9071, 9062, 9063, 3488, 3495, 3519, 3494, 3490, 3500, 3561, 3514, 3517, 3494, 3515,
            3500, 3561, 3500, 3515, 3515, 3494, 3515, 9957, 9961, 9900, 9905, 9898, 9900, 9913, 9917, 9888, 9894, 9895,
            9885, 9904, 9913, 9900, 9971, 6907, 6903, 6818, 6821, 6843, 6893, 4282, 4278, 4347, 4339, 4322, 4350, 4345,
            4338, 4268, 6870, 6874, 6792, 6815, 6798, 6792, 6787, 6830, 6803, 6807, 6815, 6793, 6848, 3449, 3422, 3397,
            3416, 3407, 3454, 3403, 3417, 3393, 8441, 8412, 8392, 8397, 8408, 8393, 8447, 8424, 8423, 8332, 8399, 8397,
            8384, 8384, 8332, 8415, 8408, 8387, 8414, 8393, 8332, 8393, 8414, 8414, 8387, 8414, 8342, 8332, 1678, 1678,
            1684, 1789, 1686, 1675, 1682, 1787, 1786, 1730, 1754, 1684, 1683, 1789, 1686, 1675, 1683, 1787, 1754, 1789,
            1686, 1687, 1787, 1689, 1786, 1730, 1786, 1730, 1689, 1679, 1786, 1672, 1679, 1757, 1685, 1755, 1678, 1684,
            1789, 1686, 1675, 1682, 1787, 1786, 1730, 1754, 1684, 1683, 1789, 1686, 1675, 1683, 1787, 1754, 1789, 1686,
            1687, 1787, 1689, 1786, 1730, 1786, 1730, 1689, 1679, 8565, 8559, 8508, 8575, 8563, 8562, 8552, 8573, 8565,
            8562, 8508, 8565, 8556, 8508, 8569, 8558, 8558, 8563, 8558, 8486, 8508, 1253, 1218, 1241, 1220, 1235, 1250,
            1239, 1221, 1245, 1753, 1752, 1731, 1758, 1745, 1742, 1765, 1746, 1732, 1730, 1755, 1731, 1691, 1687, 1748,
            1733, 1746, 1750, 1731, 1746, 1687, 1733, 1746, 1732, 1735, 1752, 1753, 1732, 1746, 1687, 1746, 1733, 1733,
            1752, 1733, 1691, 1687, 1754, 1746, 1731, 1759, 1752, 1747, 1677, 5065, 5102, 5109, 5096, 5119, 5070, 5115,
            5097, 5105, 8801, 8800, 8827, 8806, 8809, 8822, 8797, 8810, 8828, 8826, 8803, 8827, 8739, 8751, 8829, 8810,
            8828, 8831, 8800, 8801, 8828, 8810, 8751, 8806, 8828, 8751, 8801, 8826, 8803, 8803, 2444, 2475, 2480, 2477,
            2490, 2443, 2494, 2476, 2484, 2070, 2120, 2143, 2121, 2122, 2133, 2132, 2121, 2143, 2068, 2120, 2143, 2121,
            2122, 2133, 2132, 2121, 2143, 2169, 2133, 2142, 2143, 2074, 2055, 2074, 1932, 1947, 1930, 1932, 1927, 2014,
            1949, 1937, 1939, 1934, 1938, 1947, 1930, 1947, 1946, 2014, 1930, 1937, 1930, 1951, 1938, 2014, 1930, 1943,
            1939, 1947, 1933, 2014, 1987, 2014, 497, 486, 503, 497, 506, 419, 503, 490, 494, 486, 496, 419, 446, 419,
            8049, 8057, 8033, 8061, 8021, 8036, 8061, 8024, 8049, 8034, 8049, 8056, 1576, 1583, 6126, 6119, 6132, 6123,
            6121, 6120, 6143, 6087, 6134, 6127, 6090, 6115, 6128, 6115, 6122, 973, 1003, 1021, 1002, 985, 1023, 1021,
            1014, 1004, 952, 1009, 1003, 930, 952, 98, 69, 94, 67, 84, 101, 80, 66, 90, 3140, 3179, 3169, 3191, 3178,
            3180, 3169, 3114, 3124, 3115, 3125, 8155, 8188, 8167, 8186, 8173, 8156, 8169, 8187, 8163, 2104, 2077, 2057,
            2060, 2073, 2056, 2110, 2089, 2086, 2125, 2079, 2056, 2078, 2077, 2050, 2051, 2078, 2056, 2125, 2056, 2079,
            2079, 2050, 2079, 2113, 2125, 2079, 2056, 2078, 2089, 2060, 2073, 2060, 2125, 2128, 2128, 2125, 2051, 2072,
            2049, 2049, 7136, 7109, 7121, 7124, 7105, 7120, 7142, 7153, 7166, 7061, 7111, 7120, 7110, 7109, 7130, 7131,
            7110, 7120, 7061, 7120, 7111, 7111, 7130, 7111, 7065, 7061, 7111, 7120, 7110, 7153, 7124, 7105, 7124, 7061,
            7132, 7110, 7061, 7131, 7130, 7105, 7061, 7135, 7110, 7130, 7131, 7061, 7110, 7105, 7111, 7132, 7131, 7122,
            7318, 7322, 7384, 7381, 7390, 7363, 7296, 7628, 7616, 7573, 7570, 7564, 7642, 8540, 8571, 8544, 8573, 8554,
            8539, 8558, 8572, 8548, 8120, 8122, 8119, 8119, 8072, 8111, 8116, 8105, 8126, 8183, 8187, 8118, 8126, 8111,
            8115, 8116, 8127, 8161, 4347, 4332, 4344, 4348, 4332, 4346, 4349, 4331, 4332, 4328, 4327, 4265, 4335, 4320,
            4332, 4325, 4333, 4265, 4320, 4346, 4265, 4345, 4347, 4326, 4334, 4348, 4328, 4347, 4333, 4261, 4265, 4345,
            4325, 4332, 4328, 4346, 4332, 4265, 4328, 4333, 4333, 4265, 4316, 4345, 4333, 4328, 4349, 4332, 4314, 4301,
            4290, 4265, 4345, 4347, 4326, 4334, 4348, 4328, 4347, 4333, 4265, 4347, 4348, 4325, 4332, 4346, 4264, 6743,
            6742, 6724, 6703, 6714, 5653, 5680, 5668, 5665, 5684, 5669, 5651, 5636, 5643, 5728, 5667, 5665, 5676, 5676,
            5728, 5683, 5684, 5679, 5682, 5669, 5728, 5682, 5669, 5683, 5680, 5679, 5678, 5683, 5669, 5667, 5679, 5668,
            5669, 5754, 5728, 7954, 7952, 7965, 7965, 7970, 7941, 7966, 7939, 7956, 8017, 7939, 7956, 7938, 7937, 7966,
            7967, 7938, 7956, 8029, 8017, 7964, 7956, 7941, 7961, 7966, 7957, 8011, 7304, 7300, 7414, 7361, 7367, 7361,
            7373, 7378, 7361, 7300, 7406, 7383, 7371, 7370, 7300, 7369, 7383, 7363, 7326, 56, 51, 21, 50, 30, 61, 63,
            55, 59, 46, 51, 41, 50, 56, 112, 124, 49, 57, 40, 52, 51, 56, 102, 2099, 2068, 2063, 2066, 2053, 2100, 2049,
            2067, 2059, 8988, 8989, 8995, 8988, 8960, 8967, 9014, 8971, 8982, 8976, 8966, 8967, 8982, 9055, 9043, 8990,
            8982, 8967, 8987, 8988, 8983, 9033, 733, 762, 737, 764, 747, 730, 751, 765, 741, 5448, 5450, 5447, 5447,
            5387, 5464, 5471, 5444, 5465, 5454, 5387, 5454, 5465, 5465, 5444, 5465, 5386, 5387, 5465, 5454, 5464, 5467,
            5444, 5445, 5464, 5454, 5480, 5444, 5455, 5454, 5393, 9935, 9923, 9873, 9862, 9879, 9873, 9882, 9911, 9866,
            9870, 9862, 9872, 9945, 8834, 8869, 8894, 8867, 8884, 8837, 8880, 8866, 8890};
    /**
     * The bean from the last c() run, kept so that onPostExecute can pass it on through b(d_2).
     */
    private d_2 b_3 = null;
    /**
     * The client of the most recent attempt; a() replaces it on every attempt and b() clears it.
     */
    private com.huawei.updatesdk.a.a.b.b d = null;
    /**
     * The count of retry checks made by c(d_2). It is never reset, so a second call to c() on the
     * same task continues from the old count. It is also appended to log messages.
     */
    private int e = 0;
    /**
     * The request this task sends; doInBackground uses it rather than its own arguments.
     */
    public c_2 a_4;
    /**
     * Called from the worker thread through a(..) and from the main thread through b(..); a null
     * value skips both calls.
     */
    private com.huawei.updatesdk.a.b.c.c.a c;

    // Decodes the characters in [start, end) of the table with the given key.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and narrowed to a char, so the result always has
            // end - start characters; $(0, 9, ...) gives 9.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Only stores the request and callback; nothing runs until a(Executor) is called.
     */
    public b(c_2 request, com.huawei.updatesdk.a.b.c.c.a callback) {
        this.a_4 = request;
        c = callback;
    }

    /**
     * Fills the given bean in place and returns the same instance, so callers may ignore the
     * return value.
     */
    private d_2 a(String responseBody, d_2 bean) {
        try {
            // A body that is not a JSON object throws here. That skips bean.b(0), and the bean
            // keeps whatever a() set before.
            bean.fromJson(new JSONObject(responseBody));
            bean.b(0);
        } catch (Exception exception) {
            // Parse failures are only logged and are not rethrown, so a() reports them through the
            // unchanged bean and not through a(bean, throwable, str).
            com.huawei.updatesdk.a.a.c.a.a.a.a($(0, 9, 1698), $(9, 25, 7366), exception);
        }
        return bean;
    }

    /**
     * Does nothing for a null bean, which happens when a.a failed before any bean existed; a()
     * then builds its own fallback bean.
     */
    private void a(d_2 bean, int status, d_2.a errorType, Throwable throwable) {
        if (bean != null) {
            bean.b(status);
            bean.a(errorType);
            String description = throwable.toString();
            // Uses the class name instead of the full text when a(String) matches the description,
            // or when its pattern fails to compile.
            bean.a(a(throwable.toString()) ? throwable.getClass().getName() : description);
        }
    }

    // Maps a failure of the request to a status and an error type on the bean.
    private void a(d_2 bean, Throwable throwable, String str) {
        // The order of the tests matters. ConnectException and SocketTimeoutException are both
        // IOException subclasses, and SocketTimeoutException extends InterruptedIOException, so
        // moving a later branch up would send timeouts or refused connections to the interrupted
        // or generic IOException case.
        boolean isConnectError = throwable instanceof ConnectException;
        int status = 1;
        d_2.a errorType;
        if (isConnectError) {
            errorType = d_2.a.f;
            a(bean, status, errorType, throwable);
        } else if (throwable instanceof SocketTimeoutException
                || throwable.getMessage() != null && throwable.getMessage().contains($(25, 48, 71))) {
            // A timeout, or a message containing the given text, gets code 2 rather than the 1
            // used for connect errors. Both codes make c(d_2) allow a retry.
            errorType = d_2.a.f;
            status = 2;
            a(bean, status, errorType, throwable);
        } else if (throwable instanceof IllegalArgumentException) {
            errorType = d_2.a.d;
            status = 5;
            a(bean, status, errorType, throwable);
        } else if (throwable instanceof IllegalAccessException) {
            errorType = d_2.a.g;
            a(bean, status, errorType, throwable);
        } else if (throwable instanceof ArrayIndexOutOfBoundsException) {
            errorType = d_2.a.h;
            status = 6;
            a(bean, status, errorType, throwable);
        } else if (throwable instanceof InterruptedException || throwable instanceof InterruptedIOException) {
            // Interrupted attempts get code 0, which c(d_2) never retries, so an interrupted task
            // stops at once.
            a(bean, 0, d_2.a.a, throwable);
            com.huawei.updatesdk.a.a.a.a($(48, 57, 1717), $(57, 83, 8963));
        } else if (!(throwable instanceof IOException)) {
            if (bean != null) {
                bean.a(throwable.toString());
            }
        } else {
            // Remaining IOExceptions get code 1, which allows a retry.
            errorType = d_2.a.e;
            a(bean, status, errorType, throwable);
        }
        // Every branch ends by logging the failure, including the ones that left a null bean
        // untouched.
        a(str, throwable);
    }

    /**
     * Builds one message from the failure text, str, the request's b() value and the current
     * attempt count e, and sends it to both loggers.
     */
    private void a(String str, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        String description = throwable.toString();
        // Applies the same description filter as a(d_2, int, ...), so the log never shows text
        // that the bean would not.
        String shownDescription = a(throwable.toString()) ? throwable.getClass().getName() : description;
        String message = builder.append($(83, 101, 3529)).append($(101, 117, 9929)).append(shownDescription)
                .append($(117, 123, 6871)).append(str).append($(123, 132, 4246)).append(a_4.b())
                .append($(132, 145, 6906) + this.e).toString();
        String tag = $(145, 154, 3370);
        com.huawei.updatesdk.a.a.c.a.a.a.a(tag, message, throwable);
        com.huawei.updatesdk.a.a.a.a(tag, $(154, 182, 8364) + message);
    }

    // When the description matches, only the class name of the throwable is reported.
    private boolean a(String description) {
        // The pattern is compiled on every call. A bad pattern makes the method return true, and
        // callers then show only the class name.
        String regex = $(182, 247, 1702);
        try {
            return Pattern.compile(regex).matcher(description).find();
        } catch (Exception exception) {
            String message = $(247, 268, 8476) + exception.toString();
            com.huawei.updatesdk.a.a.a.b($(268, 277, 1206), message);
            return true;
        }
    }

    /**
     * Runs on the main thread through onPostExecute. If the task was cancelled or there is no
     * callback, nothing is delivered.
     */
    private void b(d_2 bean) {
        d_2 result = bean;
        if (!isCancelled() && c != null) {
            // Builds a replacement bean so that the callback always receives a non-null result.
            if (bean == null) {
                String tag = $(321, 330, 5018);
                com.huawei.updatesdk.a.a.c.a.a.a.b(tag, $(330, 360, 8719));
                try {
                    // The catch clause shows that a.a declares InstantiationException and
                    // IllegalAccessException; these are logged, and result stays null.
                    result = a.a(a_4.b());
                } catch (InstantiationException | IllegalAccessException exception) {
                    com.huawei.updatesdk.a.a.c.a.a.a.a(tag,
                            new StringBuilder().append($(277, 321, 1719)).append(a_4.b()).toString(), exception);
                }
                d_2.a errorType;
                // Error type d marks that no bean could be built; type g marks a bean that was
                // built with no result. Both get code 1.
                if (result == null) {
                    result = new d_2();
                    errorType = d_2.a.d;
                } else {
                    errorType = d_2.a.g;
                }
                result.a(errorType);
                result.b(1);
            }
            c.b(a_4, result);
        }
    }

    /**
     * True for a null or empty body, or when h.d rejects it; a() then marks the attempt with code
     * 1 and error type c.
     */
    private boolean b(String responseBody) {
        return TextUtils.isEmpty(responseBody) || !h.d(responseBody);
    }

    // Allows another attempt for statuses 1 and 2 until three retries have been made.
    private boolean c(d_2 bean) {
        // Cancellation stops retrying before any count is taken.
        if (isCancelled()) {
            return false;
        }
        if (bean.d() != 1 && bean.d() != 2) {
            return false;
        }
        // Post-increment: the test uses the count before this call. Checks 1 to 3 see 0, 1 and 2
        // and allow a retry; the fourth sees 3 and stops. So a() runs at most four times, and the
        // log shows e already raised.
        int attempt = e++;
        String tag = $(360, 369, 2527);
        if (attempt >= 3) {
            com.huawei.updatesdk.a.a.c.a.a.a.a(tag, $(394, 424, 2046) + e + $(369, 394, 2106) + bean.d());
            return false;
        }
        com.huawei.updatesdk.a.a.c.a.a.a.a(tag, $(424, 438, 387) + e + $(369, 394, 2106) + bean.d());
        return true;
    }

    /**
     * True only for a non-null URL that contains none of the three given substrings; a() then only
     * logs a warning and still sends the request.
     */
    private boolean c(String url) {
        return url != null && !url.contains($(438, 450, 7956)) && !url.contains($(450, 452, 1628))
                && !url.contains($(452, 467, 6022));
    }

    /**
     * Falls back to a fixed text when com.huawei.updatesdk.b.g.a.a() returns null or empty; the
     * value is logged before that check.
     */
    private String d() {
        String value = com.huawei.updatesdk.b.g.a.a();
        String message = $(467, 481, 920) + value;
        com.huawei.updatesdk.a.a.c.a.a.a.c($(481, 490, 49), message);
        return TextUtils.isEmpty(value) ? $(490, 501, 3077) : value;
    }

    /**
     * Logs one of two messages, chosen by whether the rejected body was empty or present but
     * rejected by h.d.
     */
    private void d(String responseBody) {
        boolean isEmpty = TextUtils.isEmpty(responseBody);
        com.huawei.updatesdk.a.a.a.a($(501, 510, 8072), isEmpty ? $(510, 551, 2157) : $(551, 603, 7093));
    }

    /**
     * Delivers the bean stored by c(); it is called only from onPostExecute.
     */
    private void e() {
        b(b_3);
    }

    // Performs one request; failures are mapped onto the returned bean.
    public d_2 a() {
        // str stays null until the request has been read, so a failure in a.a logs a null str.
        String tag = $(616, 625, 8463);
        String str = null;
        d_2 bean = null;
        try {
            // If a.a throws, bean stays null; the catch and the null check below then produce a
            // bean with code 5 and error type d.
            bean = a.a(a_4.b());
            // When this check on the value from a.b.a.a.c().a() fails, no request is sent and the
            // bean gets code 3, which is never retried.
            if (!com.huawei.updatesdk.a.a.d.j.a.d(com.huawei.updatesdk.a.b.a.a.c().a())) {
                bean.b(3);
                bean.a(d_2.a.b);
            } else {
                String strURL = a_4.a();
                str = a_4.d();
                com.huawei.updatesdk.a.a.c.a.a.a.a(tag, $(625, 643, 8155) + a_4.b() + $(610, 616, 7648) + str
                        + $(603, 610, 7354) + strURL);
                if (c(strURL)) {
                    com.huawei.updatesdk.a.a.a.a(tag, $(643, 710, 4233));
                }
                // Stored in d before the call so that b() can reach this client while the request
                // is running.
                com.huawei.updatesdk.a.a.b.b httpClient = d = new com.huawei.updatesdk.a.a.b.b();
                com.huawei.updatesdk.a.a.b.b.a httpResult = httpClient.a(str, strURL, $(710, 715, 6658), d(),
                        com.huawei.updatesdk.a.b.a.a.c().a());
                String responseBody = httpResult.b();
                bean.a(httpResult.a());
                com.huawei.updatesdk.a.a.a.b(tag, $(715, 750, 5696) + bean.b());
                // Integer division groups codes by their hundreds digit; for example 503 / 100 ==
                // 5 returns at once with code 0, and 600 / 100 == 6 goes on to the body check.
                if (httpResult.a() / 100 == 5) {
                    bean.b(0);
                    return bean;
                }
                if (b(responseBody)) {
                    bean.b(1);
                    bean.a(d_2.a.c);
                    d(responseBody);
                } else {
                    // Only a body that passes b(String) is parsed; a parse failure leaves the bean
                    // as it was.
                    bean = a(responseBody, bean);
                    com.huawei.updatesdk.a.a.c.a.a.a.a(tag, $(750, 777, 8049) + a_4.b() + $(610, 616, 7648) + str
                            + $(603, 610, 7354) + strURL + $(777, 796, 7332) + bean.toJson());
                }
            }
        } catch (Throwable throwable) {
            // Catches Throwable, so errors as well as exceptions are mapped onto the bean rather
            // than escaping the task.
            a(bean, throwable, str);
        }
        // Reached only when a.a failed; a() never returns null.
        if (bean == null) {
            bean = new d_2();
            bean.b(5);
            bean.a(d_2.a.d);
        }
        return bean;
    }

    @Override
    public d_2 doInBackground(c_2... params) {
        // Ignores params and uses a_4, the same request that a(Executor) passes as the single
        // argument.
        String message = $(796, 819, 92) + a_4.b();
        com.huawei.updatesdk.a.a.c.a.a.a.a($(819, 828, 2144), message);
        // Hands this task to com.huawei.updatesdk.b.g.b.a before running; onPostExecute later
        // removes it from the collection returned by b.a().
        com.huawei.updatesdk.b.g.b.a(this);
        d_2 result = c();
        com.huawei.updatesdk.a.b.c.c.a callback = c;
        // Called on the worker thread with the final bean; the callback's b(..) receives the same
        // bean later on the main thread.
        if (callback != null) {
            callback.a(a_4, result);
        }
        return result;
    }

    @Override
    public void onPostExecute(d_2 result) {
        String message = $(828, 850, 9075) + a_4.b();
        com.huawei.updatesdk.a.a.c.a.a.a.a($(850, 859, 654), message);
        // AsyncTask does not call onPostExecute after cancellation, so a cancelled task is never
        // removed here.
        com.huawei.updatesdk.b.g.b.a().remove(this);
        e();
    }

    /**
     * Standard AsyncTask rules apply: one instance can be executed only once, and a second call
     * throws IllegalStateException.
     */
    public final void a(Executor executor) {
        executeOnExecutor(executor, new c_2[]{a_4});
    }

    /**
     * Calls a() on the client of the current attempt and drops the reference; this does nothing
     * before the first attempt or after a second call.
     */
    public void b() {
        com.huawei.updatesdk.a.a.b.b httpClient = d;
        if (httpClient != null) {
            httpClient.a();
            d = null;
        }
    }

    /**
     * Runs the attempts one after another on the calling thread and returns the last bean. It is
     * normally called from doInBackground, but it is public and may be called directly.
     */
    public final d_2 c() {
        d_2 result = null;
        do {
            // Logs only before a retry, meaning after at least one check has raised e and an
            // earlier attempt has produced a bean.
            if (e > 0 && result != null) {
                String message = $(859, 890, 5419) + result.d() + $(890, 903, 9955) + e;
                com.huawei.updatesdk.a.a.c.a.a.a.a($(903, 912, 8913), message);
            }
            // a() always returns a bean, so c(d_2) can read its code without a null check.
            result = a();
        } while (c(result));
        // Stored for onPostExecute, which passes it to the callback through e() and b(d_2).
        b_3 = result;
        return result;
    }
}
