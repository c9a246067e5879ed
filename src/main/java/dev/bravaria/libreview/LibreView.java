/*
 * Client for a LibreView web service. Initialize binds a private SharedPreferences, and
 * Authenticate posts credentials and keeps them there with a device id. RegisterSensor and send
 * post measurement requests built from a user token and serial read back from those preferences.
 * Every network call goes through request, which queues a task on one single-thread executor, so
 * the calls return before any answer arrives and posts run one at a time in submission order. The
 * task posts the JSON, parses the reply, picks the callback type by comparing the URL with two
 * known endpoints, and reports on the executor thread.
 */
package dev.bravaria.libreview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.bravaria.libreview.dto.ApiResponse;
import dev.bravaria.libreview.dto.AuthRequest;
import dev.bravaria.libreview.dto.AuthResponse;
import dev.bravaria.libreview.dto.DeviceData;
import dev.bravaria.libreview.dto.FoodEntry;
import dev.bravaria.libreview.dto.InsulinEntry;
import dev.bravaria.libreview.dto.MeasurementLog;
import dev.bravaria.libreview.dto.MeasurementsRequest;
import dev.bravaria.libreview.dto.MeasurementsResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LibreView {
    /**
     * String table read by the static decodeString; each string is a slice of it, with every entry
     * XORed with a per-call key.
     */
    private static short[] encodedStrings = {7711, 7711, 7711, 7711, 7755, 7723, 7723, 7755, 7682, 7682, 7745, 7730, 7745, 7726, 7726, 7772, 7691, 7691, 7772, 7701, 7701, 4357, 4357, 4357, 4357, 4401, 4401, 4376, 4376, 4404, 4404, 4369, 4369, 4367, 4367, 31699, 31702, 31709, 31693, 31706, 31689, 31702, 31706, 31688, 31712, 31706, 31698, 31710, 31702, 31699, 25258, 25263, 25252, 25268, 25251, 25264, 25263, 25251, 25265, 25241, 25270, 25255, 25269, 25269, 25265, 25257, 25268, 25250, 27658, 27663, 27652, 27668, 27651, 27664, 27663, 27651, 27665, 27705, 27650, 27651, 27664, 27663, 27653, 27651, 26363, 26343, 26343, 26339, 26336, 26281, 26300, 26300, 26354, 26339, 26362, 26301, 26367, 26362, 26353, 26337, 26358, 26341, 26362, 26358, 26340, 26301, 26337, 26342, 26300, 26367, 26336, 26367, 26300, 26354, 26339, 26362, 26300, 26365, 26362, 26336, 26339, 26358, 26337, 26336, 26364, 26365, 26300, 26356, 26358, 26343, 26354, 26342, 26343, 26363, 26358, 26365, 26343, 26362, 26352, 26354, 26343, 26362, 26364, 26365, -16453, -16482, -16491, -16507, -16494, -16479, -16482, -16494, -16512, -16423, -16505, -16507, -16494, -16495, -16508, 24966, 24999, 25020, 25064, 24993, 24998, 24993, 25020, 24993, 25001, 24996, 24993, 25010, 25005, 25004, 22390, 22387, 22392, 22376, 22399, 22380, 22387, 22399, 22381, 22341, 22382, 22389, 22385, 22399, 22388, 27824, 27829, 27838, 27822, 27833, 27818, 27829, 27833, 27819, 27779, 27832, 27833, 27818, 27829, 27839, 27833, 20546, 20574, 20574, 20570, 20569, 20496, 20485, 20485, 20555, 20570, 20547, 20484, 20550, 20547, 20552, 20568, 20559, 20572, 20547, 20559, 20573, 20484, 20568, 20575, 20485, 20550, 20569, 20550, 20485, 20555, 20570, 20547, 20485, 20551, 20559, 20555, 20569, 20575, 20568, 20559, 20551, 20559, 20548, 20574, 20569, 24892, 24840, 24841, 24853, 24850, 24847, 24852, 24839, 24860, 24841, 24852, 24850, 24851, 24925, 24847, 24856, 24844, 24840, 24852, 24847, 24856, 24857, -18684, -18651, -18626, -18582, -18653, -18652, -18653, -18626, -18653, -18645, -18650, -18653, -18640, -18641, -18642, -32032, -32027, -32018, -32002, -32023, -32006, -32027, -32023, -32005, -32045, -32008, -32029, -32025, -32023, -32030, -30671, -30668, -30657, -30673, -30664, -30677, -30668, -30664, -30678, -30718, -30663, -30664, -30677, -30668, -30658, -30664, -28774, -28794, -28794, -28798, -28799, -28728, -28707, -28707, -28781, -28798, -28773, -28708, -28770, -28773, -28784, -28800, -28777, -28796, -28773, -28777, -28795, -28708, -28800, -28793, -28707, -28770, -28799, -28770, -28707, -28781, -28798, -28773, -28707, -28769, -28777, -28781, -28799, -28793, -28800, -28777, -28769, -28777, -28772, -28794, -28799, -28785, -28741, -28742, -28762, -28767, -28740, -28761, -28748, -28753, -28742, -28761, -28767, -28768, -28690, -28740, -28757, -28737, -28741, -28761, -28740, -28757, -28758, 8914, 8910, 8910, 8906, 8905, 8832, 8853, 8853, 8923, 8906, 8915, 8852, 8918, 8915, 8920, 8904, 8927, 8908, 8915, 8927, 8909, 8852, 8904, 8911, 8853, 8918, 8905, 8918, 8853, 8923, 8906, 8915, 8853, 8916, 8915, 8905, 8906, 8927, 8904, 8905, 8917, 8916, 8853, 8925, 8927, 8910, 8923, 8911, 8910, 8914, 8927, 8916, 8910, 8915, 8921, 8923, 8910, 8915, 8917, 8916, 3086, 3090, 3090, 3094, 3093, 3164, 3145, 3145, 3079, 3094, 3087, 3144, 3082, 3087, 3076, 3092, 3075, 3088, 3087, 3075, 3089, 3144, 3092, 3091, 3145, 3082, 3093, 3082, 3145, 3079, 3094, 3087, 3145, 3083, 3075, 3079, 3093, 3091, 3092, 3075, 3083, 3075, 3080, 3090, 3093};

    /**
     * One worker thread, so request tasks never overlap and listener callbacks run on this thread
     * rather than on the caller's.
     */
    private final Executor licenseCheckExecutor = Executors.newSingleThreadExecutor();
    private final Gson gson = new GsonBuilder().create();

    private static String authenticateURL = decodeString(385, 445, 8890);
    private static String measurementsURL = decodeString(445, 490, 3174);

    /**
     * Patterns come from the table; both are public static, so every caller shares the same
     * formatter instances.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(decodeString(0, 21, 7782));
    public static final SimpleDateFormat recordNumberFormat = new SimpleDateFormat(decodeString(21, 35, 4476));

    /**
     * Created on first use by getInstance; request tasks also read it directly to store the auth
     * token.
     */
    private static LibreView instance;

    /**
     * Setting: scheme, host and port of the LibreView server to talk to instead of the one in the
     * URLs (for example http://127.0.0.1:8080); empty keeps the URLs as they are.
     */
    public static String baseUrl = System.getProperty("libreview.baseUrl", "");

    /**
     * Keeps the path and query of url (URL.getFile) and puts baseUrl in front, dropping the
     * original scheme, host and port. For a url whose path and query are /a/b?x=1, the result is
     * baseUrl followed by /a/b?x=1. With baseUrl empty, which is the default when the property is
     * unset, url comes back unchanged. A malformed url throws, and inside a request task that ends
     * in its catch.
     */
    static String rebase(String url) throws java.net.MalformedURLException {
        if (TextUtils.isEmpty(baseUrl))
            return url;
        return baseUrl + new URL(url).getFile();
    }

    /**
     * Null until Initialize runs; RegisterSensor and SendData check for that, but Authenticate and
     * request tasks dereference it directly, so Initialize must come first.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Creates the singleton on the first call; later calls return that same object.
     */
    private static LibreView getInstance() {
        if (instance == null)
            instance = new LibreView();
        return instance;
    }

    /**
     * Must run before Authenticate; a second call replaces the preferences object on the same
     * singleton.
     */
    public static void Initialize(Context context) {
        LibreView libreView = getInstance();
        libreView.sharedPreferences = context.getSharedPreferences(decodeString(144, 159, -16393), Context.MODE_PRIVATE);
    }

    /**
     * Returns the device id at once, before the request has run; the server's answer arrives later
     * through authListener on the executor thread. An empty or null deviceId gets a fresh
     * upper-case random UUID, and SetDevice is true on both branches.
     */
    public static String Authenticate(String username, String password, String deviceId, AuthLibreViewListener authListener) {
        final LibreView libreView = getInstance();

        AuthRequest authRequest = new AuthRequest();
        authRequest.UserName = username;
        authRequest.Password = password;
        if (TextUtils.isEmpty(deviceId)) {
            authRequest.DeviceId = UUID.randomUUID().toString().toUpperCase();
            authRequest.SetDevice = true;
        } else {
            authRequest.DeviceId = deviceId;
            authRequest.SetDevice = true;
        }

        final String authRequestJSON = libreView.gson.toJson(authRequest);

        // Username, password and device id are saved before the request is queued, so they stay
        // stored even if authentication later fails.
        libreView.sharedPreferences.edit()
                .putString(decodeString(35, 50, 31679), username)
                .putString(decodeString(50, 68, 25286), password)
                .putString(decodeString(68, 84, 27750), authRequest.DeviceId)
                .apply();

        // The task uses the AuthLibreViewListener callbacks only if this URL equals its own
        // decoded authentication URL.
        libreView.request(decodeString(84, 144, 26259), authRequestJSON, authListener);

        return authRequest.DeviceId;
    }

    /**
     * Posts a measurement request whose DeviceData holds only the stored serial. With no
     * preferences, or an empty stored token or serial, it reports failure synchronously to the
     * listener (if any) and sends nothing.
     */
    public static void RegisterSensor(MeasurementsLibreViewListener authListener) {
        final LibreView libreView = getInstance();

        if (libreView.sharedPreferences == null) {
            if (authListener != null)
                authListener.onMeasurementsFailure(decodeString(159, 174, 25032));
            return;
        }

        // Missing keys read as empty strings, which the next check treats like a value that was
        // never stored.
        final String userToken = libreView.sharedPreferences.getString(decodeString(174, 189, 22298), "");
        final String serial = libreView.sharedPreferences.getString(decodeString(189, 205, 27868), "");

        if (userToken.isEmpty() || serial.isEmpty()) {
            if (authListener != null)
                authListener.onMeasurementsFailure(decodeString(250, 272, 24957));
            return;
        }

        MeasurementsRequest measurementsRequest = new MeasurementsRequest();
        measurementsRequest.UserToken = userToken;
        measurementsRequest.DeviceData = new DeviceData(serial);
        String measurementsRequestJSON = libreView.gson.toJson(measurementsRequest);

        libreView.request(decodeString(205, 250, 20522), measurementsRequestJSON, authListener);
    }

    /**
     * Returns true once the post is queued, not when the server accepts it; false means a
     * synchronous failure was reported instead.
     */
    private static boolean SendData(final DeviceData deviceData, final MeasurementsLibreViewListener authListener) {
        final LibreView libreView = getInstance();

        if (libreView.sharedPreferences == null) {
            if (authListener != null)
                authListener.onMeasurementsFailure(decodeString(272, 287, -18614));
            return false;
        }

        final String userToken = libreView.sharedPreferences.getString(decodeString(287, 302, -32116), "");
        final String serial = libreView.sharedPreferences.getString(decodeString(302, 318, -30627), "");

        if (userToken.isEmpty() || serial.isEmpty()) {
            if (authListener != null)
                authListener.onMeasurementsFailure(decodeString(363, 385, -28722));
            return false;
        }
        // Overwrites the identifier in the caller's DeviceData with the stored serial;
        // deviceData.header and its device must be non-null.
        deviceData.header.device.uniqueIdentifier = serial;

        final MeasurementsRequest measurementsRequest = new MeasurementsRequest();
        measurementsRequest.UserToken = userToken;
        measurementsRequest.DeviceData = deviceData;

        final String measurementsRequestJSON = libreView.gson.toJson(measurementsRequest);

        libreView.request(decodeString(318, 363, -28686), measurementsRequestJSON, authListener);

        return true;
    }

    /**
     * foodEntry and insulinEntry must be non-null. Each is attached, as a one-element array, only
     * when its amount is positive. LibrePrefs.clearCarbs or clearInsulin runs right after
     * attaching, before SendData checks for a token, so the clear happens even when nothing is
     * sent. Passing null to SendData means no callback reports the outcome; only the boolean tells
     * whether the post was queued.
     */
    public static boolean send(DeviceData deviceData, FoodEntry foodEntry, InsulinEntry insulinEntry) {
        final MeasurementLog measurementLog = deviceData.measurementLog;
        if (foodEntry.getCarbs() > 0) {
            measurementLog.foodEntries = new FoodEntry[] { foodEntry };
            LibrePrefs.clearCarbs();
        }
        if (insulinEntry.getInsulin() > 0) {
            measurementLog.insulinEntries = new InsulinEntry[] { insulinEntry };
            LibrePrefs.clearInsulin();
        }
        return SendData(deviceData, null);
    }

    /**
     * T is unchecked: the task casts authListener to AuthLibreViewListener or
     * MeasurementsLibreViewListener depending on which endpoint url matches, so callers must pass
     * the listener type that fits the URL.
     */
    private <T> void request(String url, String postDataJSON, T authListener) {
        licenseCheckExecutor.execute(new Runnable() {
            // The task carries its own string table, read only by its own decodeString.
            private final short[] encodedStrings = {-24099, -24116, -24116, -24112, -24107, -24097, -24099, -24120, -24107, -24109, -24110, -24173, -24106, -24113, -24109, -24110, -25896, -25916, -25916, -25920, -25917, -25974, -25953, -25953, -25903, -25920, -25895, -25954, -25892, -25895, -25902, -25918, -25899, -25914, -25895, -25899, -25913, -25954, -25918, -25915, -25953, -25892, -25917, -25892, -25953, -25903, -25920, -25895, -25953, -25890, -25895, -25917, -25920, -25899, -25918, -25917, -25889, -25890, -25953, -25897, -25899, -25916, -25903, -25915, -25916, -25896, -25899, -25890, -25916, -25895, -25901, -25903, -25916, -25895, -25889, -25890, -19998, -19970, -19970, -19974, -19975, -20048, -20059, -20059, -19989, -19974, -19997, -20060, -19994, -19997, -19992, -19976, -19985, -19972, -19997, -19985, -19971, -20060, -19976, -19969, -20059, -19994, -19975, -19994, -20059, -19989, -19974, -19997, -20059, -19993, -19985, -19989, -19975, -19969, -19976, -19985, -19993, -19985, -19996, -19970, -19975, -21863, -21857, -21862, -17023, -16994, -17022, -17019, -18004, -18048, -18047, -18021, -18038, -18047, -18021, -17982, -17989, -18026, -18017, -18038, -24234, -24204, -24204, -24206, -24217, -24221, -17123, -17094, -17116, -17038, -17048, -17373, -17388, -17408, -17404, -17388, -17406, -17403, -17333, -17327, -17019, -16974, -16988, -16985, -16968, -16967, -16988, -16974, -16915, -16905, -17148, -17151, -17142, -17126, -17139, -17122, -17151, -17139, -17121, -17097, -17124, -17145, -17149, -17139, -17146, -17900, -17879, -17870, -17868, -17887, -17883, -17864, -17858, -17857, -17813, -17807, -23677, -23642, -23635, -23619, -23638, -23655, -23642, -23638, -23624, -18819, -18859, -18856, -18857, -18862, -18859, -18911, -18910, -18851, -18864, -18897, -19904, -18850, -18904, -18856, -18863, -18854, -18864, -19892, -19904, -18849, -18912, -18850, -18863, -18853, -18859, -18852, -18864, -19904, -18851, -18864, -19904, -18911, -18910, -18850, -18912, -18850, -18851, -18859, -19904, -18911, -18859, -18912, -18862, -18859, -18912, -18864};

            // Decodes an XOR-obfuscated string from this runnable's own table
            private String decodeString(int left, int right, int key){
                // Builds right-left chars, char i being encodedStrings[left+i] XOR key; for
                // example (0, 16, k) yields 16 chars from entries 0 to 15.
                int N = right-left;
                char[] d = new char[N];
                for (int i = 0; i < right-left; ++i) d[i] = (char)(encodedStrings[left+i] ^ key);
                return new String(d);
            }

            @Override
            public void run() {
                // The same value goes into two request headers below.
                final String version = decodeString(0, 16, -24132);
                // Local values that shadow the static fields; the choice of callback later depends
                // on these, compared against the url as passed in.
                String authenticateURL = decodeString(16, 76, -25936);
                String measurementsURL = decodeString(76, 121, -20086);
                final String TAG = decodeString(121, 124, -21795);
                try {
                    // Only the connection target is rebased; url itself is kept, so the endpoint
                    // comparisons below still match when baseUrl is set.
                    HttpURLConnection conn = (HttpURLConnection) (new URL(rebase(url)).openConnection());
                    conn.setRequestMethod(decodeString(124, 128, -16943));
                    conn.setRequestProperty(decodeString(128, 140, -17937), version);
                    conn.setRequestProperty(decodeString(140, 146, -24297), version);
                    // Enables a request body. The JSON is written UTF-8 encoded; getInputStream
                    // then sends it and waits for the reply, throwing an IOException for error
                    // statuses, which lands in the catch.
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    byte[] input = postDataJSON.getBytes(StandardCharsets.UTF_8);
                    os.write(input, 0, input.length);
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    byte[] buffer = new byte[1024];
                    int length;
                    StringBuilder acc = new StringBuilder();
                    // Reads until end of stream, 1024 bytes at a time, turning each chunk into
                    // text with the platform default charset.
                    while ((length = in.read(buffer)) != -1) {
                        String chunk = new String(buffer, 0, length);
                        acc.append(chunk);
                    }
                    String response = acc.toString();
                    // Request and response bodies carry credentials and tokens, so only the URL is logged
                    Log.d(TAG, decodeString(146, 151, -17080) + url);

                    // The envelope is parsed first, and its result field is parsed again into the
                    // concrete response type once the endpoint is known. An empty body parses to
                    // null, so the success() call throws and the catch reports failure.
                    ApiResponse apiResponse = gson.fromJson(response, ApiResponse.class);

                    // A url that matches neither endpoint is still parsed but triggers no
                    // callback.
                    if (url.equals(authenticateURL)) {
                        if (apiResponse.success()) {
                            AuthResponse authResponse = gson.fromJson(apiResponse.result, AuthResponse.class);
                            // Saves the returned user token before the listener is told of
                            // success.
                            LibreView.instance.sharedPreferences.edit()
                                    .putString(decodeString(170, 185, -17048), authResponse.UserToken)
                                    .apply();
                            if (authListener != null)
                                ((AuthLibreViewListener) authListener).onAuthSuccess(authResponse);
                        } else {
                            if (authListener != null)
                                ((AuthLibreViewListener) authListener).onAuthFailure(apiResponse.reason());
                        }
                    } else if (url.equals(measurementsURL)) {
                        if (apiResponse.success()) {
                            MeasurementsResponse measurementsResponse = gson.fromJson(apiResponse.result, MeasurementsResponse.class);
                            if (authListener != null)
                                ((MeasurementsLibreViewListener) authListener).onMeasurementsSuccess(measurementsResponse);
                        } else {
                            if (authListener != null)
                                ((MeasurementsLibreViewListener) authListener).onMeasurementsFailure(apiResponse.reason());
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the exchange, whether from connection, HTTP status, reading
                    // or parsing, ends here. It is logged, and the listener for the matching
                    // endpoint gets one fixed failure message instead of the exception text.
                    String err = decodeString(185, 196, -17839) + e.getLocalizedMessage();
                    Log.e(decodeString(196, 205, -23601), err);
                    e.printStackTrace();
                    String failure = decodeString(205, 252, -19872);
                    if (authListener != null) {
                        if (url.equals(authenticateURL)) {
                            ((AuthLibreViewListener) authListener).onAuthFailure(failure);
                        } else if (url.equals(measurementsURL)) {
                            ((MeasurementsLibreViewListener) authListener).onMeasurementsFailure(failure);
                        }
                    }
                }
            }
        });
    }

    // Decodes an XOR-obfuscated string from the table
    private static String decodeString(int left, int right, int key){
        int N = right-left;
        char[] d = new char[N];
        for (int i = 0; i < right-left; ++i) d[i] = (char)(encodedStrings[left+i] ^ key);
        return new String(d);
    }

}
