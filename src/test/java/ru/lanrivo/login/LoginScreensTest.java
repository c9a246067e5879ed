package ru.lanrivo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.BaseDataBinding2;
import unnamed.DateUtils2;
import unnamed.LoginBinding;

/** The register and login screens against the server stand-in, through their own bindings and view models. */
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static LoginBinding loginWith(LoginActivity login, String phone, String password) {
        LoginBinding binding = (LoginBinding) login.binding;
        binding.loginStyleText.performClick(); // SMS code -> password login
        shadowOf(Looper.getMainLooper()).idle();
        binding.accountEdit.setText(phone);
        binding.passwordEdit.setText(password);
        binding.agreementCheck.setChecked(true);
        binding.commitButton.performClick();
        return binding;
    }

    @Test
    public void registeredUserLogsInAndTheTokenIsKept() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        BaseDataBinding2 form = register.binding;
        form.etPhone.setText("13800000011");
        form.etCode.setText("123456");
        form.etPassword.setText("secret123");
        form.etPasswordConfirm.setText("secret123");
        form.cbAgreement.setChecked(true);
        form.tvAction.performClick();
        await(() -> false);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginWith(login, "13800000011", "secret123");
        await(() -> DateUtils2.getToken() != null);
        assertNotNull("the server's token is kept", DateUtils2.getToken());
    }

    @Test
    public void wrongPasswordIsShownAndNoTokenKept() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = loginWith(login, "13800000012", "wrongpass1");
        await(() -> binding.errorText.length() > 0);
        assertEquals(login.getString(R.string.common_account_pwd_error_input_again), binding.errorText.getText().toString());
        assertNull(DateUtils2.getToken());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = loginWith(login, "", "secret123");
        await(() -> false);
        assertTrue(binding.errorText.getText().toString().isEmpty());
        assertNull(DateUtils2.getToken());
    }
}
