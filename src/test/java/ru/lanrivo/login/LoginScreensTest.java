package ru.lanrivo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.login.viewmodel.LoginViewModel;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import ru.lanrivo.personalcenter.activity.FillPersonalInfoActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseDataBinding2;
import unnamed.DateUtils2;
import unnamed.LoginBinding;

/**
 * The register screen and the login form (LoginActivity's layout, binding and view model; the
 * activity itself needs the launch routes, which are not in the build yet) against the server
 * stand-in: a registration logs the new user in, a login makes the user's kept device the current
 * one, and the six code boxes take the SMS code the server sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LoginScreensTest {
    private BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        DateUtils2.setToken(null);
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void await(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the server stand-in refuses the phone as already registered. */
    private boolean registered(String phone) {
        Request request = new Request.Builder().url(server.baseUrl() + "user/app/register/" + phone).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().contains(String.valueOf(BackendStandIn.ALREADY_REGISTERED));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Registers the phone through the register screen. */
    private void register(String phone, String password) throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        BaseDataBinding2 form = register.binding;
        form.etPhone.setText(phone);
        form.etCode.setText("123456");
        form.etPassword.setText(password);
        form.etPasswordConfirm.setText(password);
        form.cbAgreement.setChecked(true);
        form.tvAction.performClick();
        await(500, () -> registered(phone));
        assertTrue("the register screen registered the phone", registered(phone));
        // The new user is logged in and goes on to fill in the profile; then logs out again.
        await(500, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull("the new user is logged in", DateUtils2.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FillPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        DateUtils2.setToken(null);
    }

    /** The login form of LoginActivity, bound to its view model on a screen, filled in and sent. */
    private static LoginBinding loginWith(String phone, String password) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginBinding binding = DataBindingUtil.inflate(LayoutInflater.from(screen), R.layout.login_activity_login, null, false);
        screen.setContentView(binding.getRoot());
        binding.setLifecycleOwner(screen);
        binding.setViewModel(new LoginViewModel(screen.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();
        binding.loginStyleText.performClick(); // SMS code -> password login
        shadowOf(Looper.getMainLooper()).idle();
        binding.accountEdit.setText(phone);
        binding.passwordEdit.setText(password);
        binding.agreementCheck.setChecked(true);
        binding.commitButton.performClick();
        return binding;
    }

    @Test
    public void registeredUserLogsInAndTheirDeviceIsTheCurrentOne() throws Exception {
        register("13800000011", "secret123");
        DeviceEntity device = new DeviceEntity();
        device.setUserId(AppState.getLoginInfo().getUserId());
        device.setDeviceName("LT2402");
        AppDatabase.getInstance().deviceDao().insert2(device);

        loginWith("13800000011", "secret123");
        await(500, () -> DeviceManager.getInstance().getDeviceEntity() != null
                && "LT2402".equals(DeviceManager.getInstance().getDeviceEntity().getDeviceName()));
        assertNotNull("the server's token is kept", DateUtils2.getToken());
        assertEquals("LT2402", DeviceManager.getInstance().getDeviceEntity().getDeviceName());
    }

    @Test
    public void afterALogoutTheNextUsersIdIsTheirsFromTheirRegistration() throws Exception {
        // User A logs in, opens Me (which keeps A's profile) and logs out in the settings.
        AppState.savePersonalInfo(null); // none left by an earlier test in this process
        register("13800000014", "secret123");
        loginWith("13800000014", "secret123");
        await(500, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        new PersonalCenterViewModel(RuntimeEnvironment.getApplication()).loadPersonalInfo();
        await(500, () -> AppState.getPersonalInfo() != null);
        String userA = AppState.getUserId();
        AppState.logout(RuntimeEnvironment.getApplication(), true);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // User B registers: the user id is B's at once, before any screen fetches B's profile.
        register("13800000015", "secret123");
        assertNotEquals(userA, AppState.getUserId());
        assertEquals(AppState.getLoginInfo().getUserId(), AppState.getUserId());
    }

    @Test
    public void wrongPasswordIsShownAndNoTokenKept() throws Exception {
        LoginBinding binding = loginWith("13800000012", "wrongpass1");
        await(500, () -> binding.errorText.length() > 0);
        assertEquals(binding.getRoot().getContext().getString(R.string.common_account_pwd_error_input_again), binding.errorText.getText().toString());
        assertNull(DateUtils2.getToken());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        LoginBinding binding = loginWith("", "secret123");
        await(50, () -> false);
        assertTrue(binding.errorText.getText().toString().isEmpty());
        assertNull(DateUtils2.getToken());
    }

    @Test
    public void smsCodeLoginKeepsTheToken() throws Exception {
        register("13800000013", "secret123");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // SMS mode is the login form's first mode: phone, policy, then the button asks for the code.
            FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LoginBinding form = DataBindingUtil.inflate(LayoutInflater.from(screen), R.layout.login_activity_login, null, false);
            screen.setContentView(form.getRoot());
            form.setLifecycleOwner(screen);
            form.setViewModel(new LoginViewModel(screen.getApplication()));
            shadowOf(Looper.getMainLooper()).idle();
            form.accountEdit.setText("13800000013");
            form.agreementCheck.setChecked(true);
            form.commitButton.performClick();
            Pattern sms = Pattern.compile("SMS code for 13800000013 is (\\d+)");
            await(500, () -> sms.matcher(printed.toString()).find()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Matcher code = sms.matcher(printed.toString());
            assertTrue("the server sent an SMS code", code.find());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());

            // The user types the code into the code boxes: a wrong one is refused, the one sent logs in.
            VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next).setup().get();
            String sent = code.group(1);
            verify.binding.codeInput.editText.setText(sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10));
            await(500, () -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("wrong SMS code", ShadowToast.getTextOfLatestToast());
            assertNull("a wrong code does not log in", DateUtils2.getToken());
            verify.binding.codeInput.editText.setText(sent);
            await(500, () -> DateUtils2.getToken() != null);
            assertNotNull("the SMS-code login keeps the token", DateUtils2.getToken());
        } finally {
            System.setOut(out);
        }
    }
}
