package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.GuardianshipViewModel;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.Observable2;
import unnamed.ResultCallback2;
import unnamed.Router;

/** Test set-up of the family-follow tests: the server stand-in, and users who sign in one after another. */
public final class FamilySessions {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private FamilySessions() {
    }

    public static BackendStandIn start() throws IOException {
        BackendStandIn server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public static void stop(BackendStandIn server) {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The data of a call the server answered with success. */
    public static <T> T data(Observable2<BaseResponse<T, Object>> call) {
        List<BaseResponse<T, Object>> values = new ArrayList<>();
        call.subscribe(values::add, e -> {
            throw new AssertionError(e);
        });
        assertEquals(values.get(0).getMsg(), 200, values.get(0).getCode());
        return values.get(0).getData();
    }

    /** Registers the phone (once) and logs it in as the app does; the app then calls as that user. */
    public static void signIn(String phone) throws InterruptedException {
        Answer<String> registered = new Answer<>();
        new LoginRepository(null).registerUser(phone, "secret1", "", registered);
        settle(() -> !registered.events.isEmpty());
        Answer<String> login = new Answer<>();
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", login);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.await()), LoginBean.class));
    }

    /**
     * The user (userPhone) asks to follow the relative (relativePhone), who agrees with the given
     * permissions (JSON object); the user is signed in at the end. Gives the relative's user id.
     */
    public static String follow(String userPhone, String relativePhone, String permissions) throws InterruptedException {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        signIn(relativePhone);
        String relativeId = data(api.getFollowUserByPhone(relativePhone, "+86"));
        signIn(userPhone);
        data(api.addFollow(RequestBody.create(JSON, "{\"followedUserId\":\"" + relativeId + "\"}")));
        signIn(relativePhone);
        ApplyManageEntity asks = data(api.getFollowApplyRecords(1, 10));
        data(api.agreeFollow(RequestBody.create(JSON, "{\"id\":\"" + asks.getRecords().get(0).getId()
                + "\",\"followAuthPermission\":" + permissions + "}")));
        signIn(userPhone);
        return relativeId;
    }

    /**
     * The relative's sensor uploads 6.2 and then 8.6; the user follows the relative, shows them on
     * the home (with an alarm above the given limit, if any) and opens the home (route) by route.
     */
    public static Fragment openFollowedHome(String route, String userPhone, String relativePhone, String alarmAbove) throws Exception {
        long now = System.currentTimeMillis();
        signIn(relativePhone);
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"CGM-H\",\"glucoses\":[{\"i\":1,\"t\":" + (now - 600_000L) + ",\"v\":\"6.2\"},{\"i\":2,\"t\":"
                        + (now - 300_000L) + ",\"v\":\"8.6\"}]}")));
        String relativeId = FamilySessions.follow(userPhone, relativePhone, "{\"rtGlucose\":true}");
        GuardianshipViewModel guardianship = new GuardianshipViewModel(null);
        FamilySessions.Answer<Object> saved = new FamilySessions.Answer<>();
        guardianship.saveDefaultUser(new SaveDefaultUserRequestBean(relativeId), saved);
        saved.await();
        if (alarmAbove != null) {
            RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene = new RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO();
            scene.setFollowId(relativeId);
            scene.setSceneName("Day");
            scene.setDataWarnUpper(alarmAbove);
            scene.setDataWarnLower("3.9");
            scene.setEnable(true);
            FamilySessions.Answer<String> kept = new FamilySessions.Answer<>();
            guardianship.updateAlarmScene(scene, kept);
            kept.await();
        }

        // No BLE service here for the home's BLE start (the relative's glucose comes from the server).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalBleService.class));
        return openFragment(route);
    }

    /** Opens the fragment screen of the route in a host activity. */
    public static Fragment openFragment(String route) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment screen = (Fragment) Router.getInstance().build(route).navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), screen, route).commit();
        return screen;
    }

    /** Keeps what reaches a callback. */
    public static final class Answer<T> implements ResultCallback2<T, Object> {
        final List<String> events = new ArrayList<>();
        public T data;

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            events.add("ok");
        }

        @Override
        public void onFailure(int code, String msg, Object extra) {
            events.add("fail " + code + " " + msg);
        }

        @Override
        public void onError(String msg) {
            events.add("error " + msg);
        }

        /** The data of a success, once the answer came. */
        public T await() throws InterruptedException {
            settle(() -> !events.isEmpty());
            assertEquals(List.of("ok"), events);
            return data;
        }
    }
}
