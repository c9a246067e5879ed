package ru.lanrivo.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cgm.CgmDeviceManager;
import ble.sim.CgmTransmitterDevice;
import ble.sim.GlucoseMeterDevice;
import ble.sim.InjectionPenDevice;
import ble.sim.RowingMachineDevice;
import ble.sim.SimulatedAir;
import ble.sim.SimulatedPeripheral;
import no.ralvaza.android.service.ProximityService;
import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.debug.DebugApplication;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.Router;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity of the
 * manifest, then every activity it starts, printing each screen with its visible texts and a PNG
 * of it in target/screens. On a screen that waits for the user, taps and types what a user does
 * (welcome: start, then agree in the privacy pop-up; login: the password form with the user that
 * the start registered at the backend stand-in). With -Dstart.route=/group/name the route is then opened
 * through the app's own Router. Run: mvn -q -B test -Dtest=AppStart [-Dstart.route=/some/route]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
        instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed", "cn.jpush.android"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The user the start registers at the backend stand-in and logs in with. */
    static final String USER_PHONE = "13800000001";
    static final String USER_PASSWORD = "secret123";

    /**
     * What a user does, by view id name, on the screens that wait for the user: "id" taps the view,
     * "id=text" types the text into it.
     */
    private static final String[][] USER_TAPS = {
            {"WelcomeActivity", "start_button", "tv_agree"},
            {"LoginActivity", "tv_login_style", "et_phone=" + USER_PHONE, "et_password=" + USER_PASSWORD,
                    "cb_agreement", "tv_commit"},
    };

    @Test
    public void start() throws IOException {
        // The app's clock (Robolectric's, read by the instrumented packages) stands at the machine's time.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The app's backend: the server stand-in on a free local port, named by the base-URL setting.
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.baseUrl());
        // The outside servers the SDKs call at start: their stand-ins on this machine.
        String shop = new server.youzan.ShopServer().url();
        System.setProperty("youzan.shop.url", shop);
        System.setProperty("spiderman.server.url", shop);
        System.setProperty("spiderman.backup.url", shop);
        System.setProperty("umeng.analytics.url", new server.umeng.AnalyticsServer().url());
        System.setProperty("jpush.server", server.PushServerStandIn.start(0).url());
        onTheAir(RuntimeEnvironment.getApplication());
        register(backend, USER_PHONE, USER_PASSWORD);
        List<Activity> reached = run(System.getProperty("start.route", ""));
        System.out.println("Screens reached: " + names(reached));
    }

    /** Runs the start and returns the activities shown, in order. */
    static List<Activity> run(String route) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        hostBoundServices(app);
        List<Activity> reached = new ArrayList<>();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("The manifest names no launcher activity");
        Activity current = follow(show(launch), reached);
        if (route != null && !route.isEmpty()) {
            System.out.println("== route " + route);
            Object target = Router.getInstance().build(route).navigation(current);
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = follow(show(next), reached);
            } else if (target != null) {
                System.out.println("route gives " + target.getClass().getName() + " (not an activity)");
            } else {
                System.out.println("route " + route + " opened nothing");
            }
        }
        return reached;
    }

    /**
     * Registers a user at the backend stand-in, with the request the app's register screen sends,
     * and fills in the profile the way the user does after registering (a birthday: without one
     * the code sends a fresh login to the fill-personal-info screen first) with the alarm interval
     * the main screen reads from it.
     */
    static void register(BackendStandIn backend, String phone, String password) throws IOException {
        String account = "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        post(backend.baseUrl() + "user/app/register", account, null);
        String login = post(backend.baseUrl() + "fsapi/lite-sense-app/user/password/login", account, null);
        String bean = JsonParser.parseString(login).getAsJsonObject().get("data").getAsString();
        String token = JsonParser.parseString(bean).getAsJsonObject().get("access_token").getAsString();
        // As the fill-personal-info screen sends them: the birthday in ms and the diabetes type.
        long birthday = java.time.LocalDate.of(1990, 1, 1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        post(backend.baseUrl() + "fsapi/lite-sense-app/user/info", "{\"birthday\":" + birthday + ",\"drType\":1,\"alarmInterval\":30}", token);
        System.out.println("registered " + phone + " at the backend stand-in");
    }

    private static String post(String url, String json, String token) throws IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json")));
        if (token != null) request.header("Authorization", token);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Puts the simulated devices of stubs/ble/sim in radio range, as the device tests do: a CGM
     * transmitter, a glucose meter, the first insulin pen of stubs/server/insulin-pens.txt and a
     * rowing machine. Bluetooth is on, the CGM SDK's service is bound as the system would (its bind
     * intent gets its binder), and the user allows nearby devices, location and the camera when a
     * device screen asks.
     */
    public static void onTheAir(Application app) throws IOException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Intent proximity = new Intent(app, ProximityService.class);
        ProximityService sdkService = Robolectric.buildService(ProximityService.class, proximity).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(proximity, proximity.getComponent(), sdkService.onBind(proximity));
        // A transmitter code whose last four characters are 1234 links it.
        SimulatedAir.add(new CgmTransmitterDevice("C0:11:22:33:12:34", "CT3A1234",
                CgmDeviceManager.COMMAND_SERVICE_UUID, CgmDeviceManager.COMMAND_NOTIFY_UUID, CgmDeviceManager.COMMAND_WRITE_UUID));
        // Its serial number has the form the meter's add pop-up checks (the maker's mark is in the
        // pop-up's encoded table, taken from its code at run time), and it holds two readings.
        GlucoseMeterDevice meter = new GlucoseMeterDevice("C0:11:22:33:44:99",
                SimulatedPeripheral.appText("ru.lanrivo.device.pop.AddBloodGlucoseMeterPop$Companion", "decode", 86, 91, -32558) + "000009");
        long now = System.currentTimeMillis();
        meter.getReadings().add(new GlucoseMeterDevice.Reading(now - 7_200_000L, 5.8f, false, 0));
        meter.getReadings().add(new GlucoseMeterDevice.Reading(now - 3_600_000L, 9.4f, false, 0));
        SimulatedAir.add(meter);
        // code, address and PIN code; the pen holds two doses
        String[] pen = Files.readAllLines(Paths.get("stubs/server/insulin-pens.txt")).stream()
                .filter(line -> !line.startsWith("#")).findFirst().orElseThrow().split(" ");
        InjectionPenDevice insulinPen = new InjectionPenDevice(pen[1], Integer.parseInt(pen[2], 16), 1, pen[0]);
        insulinPen.getInjections().add(new InjectionPenDevice.Injection(1, (int) (now / 1000) - 7200, 4f, 246f, 0));
        insulinPen.getInjections().add(new InjectionPenDevice.Injection(2, (int) (now / 1000) - 3600, 6f, 240f, 0));
        insulinPen.setResidual(240f);
        SimulatedAir.add(insulinPen);
        RowingMachineDevice rower = new RowingMachineDevice("D4:36:39:00:BB:01");
        rower.setMinutes(7);
        rower.setSeconds(5);
        rower.setStrokes(345);
        rower.setStrokeRate(28);
        rower.setMetres(1520);
        rower.setCalories(123);
        rower.setSplitMinutes(2);
        rower.setSplitSeconds(4);
        SimulatedAir.add(rower);
        System.out.println("on the air: CGM transmitter CT3A1234, glucose meter C0:11:22:33:44:99, insulin pen " + pen[1]
                + " (code " + pen[0] + "), rowing machine D4:36:39:00:BB:01");
    }

    /** Hosts the app's bound services as Android would: a bind gets the created service's binder. */
    public static void hostBoundServices(Application app) {
        org.robolectric.android.controller.ServiceController<LocalBleService> ble = Robolectric.buildService(LocalBleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalBleService.class), ble.get().onBind(null));
        ble.create();
    }

    /** Reports the activity, does the user's taps, and follows each activity it starts. */
    private static Activity follow(Activity activity, List<Activity> reached) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = activity;
        while (true) {
            reached.add(current);
            report(current);
            Intent next = nextActivityIntent(app);
            if (next == null) {
                tapAsUser(current);
                next = nextActivityIntent(app);
                if (next == null) return current;
            }
            try {
                current = show(next);
            } catch (RuntimeException e) {
                // The screen could not open: say why, and stay on the one before.
                System.out.println("stopped: " + e);
                return current;
            }
        }
    }

    /** The next started activity of the app; what is asked of the system (implicit intents) is only printed. */
    private static Intent nextActivityIntent(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() == null) {
            System.out.println("   asks the system: " + next.getAction());
        }
        return next;
    }

    static Activity show(Intent intent) {
        Class<? extends Activity> type = activityClass(intent);
        System.out.println("== start " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) throw new IllegalStateException("Implicit intent, no activity: " + intent);
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Activity " + name + " is not built (it waits in pending/)", e);
        }
    }

    /** Runs the main looper, including its delayed tasks, and gives background work time. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapAsUser(Activity activity) {
        for (String[] screen : USER_TAPS) {
            if (!screen[0].equals(activity.getClass().getSimpleName())) continue;
            for (int i = 1; i < screen.length; i++) {
                String[] step = screen[i].split("=", 2);
                int id = activity.getResources().getIdentifier(step[0], "id", activity.getPackageName());
                View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
                if (view == null || !view.isShown()) {
                    System.out.println("   (no " + step[0] + " to tap)");
                    return;
                }
                if (step.length == 2) {
                    System.out.println("   type " + step[0] + " \"" + step[1] + "\"");
                    ((TextView) view).setText(step[1]);
                } else {
                    System.out.println("   tap " + step[0] + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
                    view.performClick();
                }
                settle();
            }
            // What the last tap sent may answer a little later (a server call): wait for the next screen.
            Application app = RuntimeEnvironment.getApplication();
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) settle();
        }
    }

    static void report(Activity activity) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("   fragment " + f.getClass().getName() + (f.isVisible() ? " (shown)" : " (hidden)"));
            }
        }
        View decor = activity.getWindow().getDecorView();
        for (String text : visibleTexts(decor, new ArrayList<>())) {
            System.out.println("   text: " + text);
        }
        File png = screenshot(decor, activity.getClass().getSimpleName());
        System.out.println("   screenshot: " + png.getPath());
    }

    static List<String> visibleTexts(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
        }
        return out;
    }

    static File screenshot(View decor, String name) throws IOException {
        int width = decor.getWidth() > 0 ? decor.getWidth() : decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : decor.getResources().getDisplayMetrics().heightPixels;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static List<String> names(List<Activity> activities) {
        List<String> names = new ArrayList<>();
        for (Activity a : activities) names.add(a.getClass().getSimpleName());
        return names;
    }
}
