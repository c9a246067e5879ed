package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.PersonalDataEditActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * The profile editor (/personal/center/profile/edit) refuses a profile without a nickname, saves
 * a filled one (nickname typed, sex from the wheel, birthday from the date picker) on the server
 * stand-in and shows it again when it is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ProfileEditTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000078", "pw78");
        // As the first-time info screen leaves it: a user without diabetes (type 0).
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(
                RequestBody.create(LoggedInUser.JSON, CryptoHelper.INSTANCE.encrypt("{\"drType\":0}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private PersonalDataEditActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/profile/edit").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalDataEditActivity.class.getName(), intent.getComponent().getClassName());
        PersonalDataEditActivity screen = Robolectric.buildActivity(PersonalDataEditActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.viewModel.personalInfo != null);
        return screen;
    }

    @Test
    public void emptyNicknameIsRefusedAndAFilledProfileIsSavedAndShownAgain() throws Exception {
        PersonalDataEditActivity screen = open();
        View finish = screen.binding.titleBar.getRightCustomView();

        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        fillNameSexAndBirthday(screen);
        String birthday = screen.viewModel.birthday.get();
        assertFalse(birthday.isEmpty());

        finish.performClick();
        LoggedInUser.waitFor(screen::isFinishing);

        PersonalDataEditActivity again = open();
        assertEquals("Lena", again.binding.firstEditText.getText().toString());
        assertEquals(birthday, again.viewModel.birthday.get());
        assertFalse(again.viewModel.sex.get().isEmpty());
    }

    @Test
    public void aStoredCourseOfDiseaseIsKeptWhenTheProfileIsSaved() throws Exception {
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(RequestBody.create(LoggedInUser.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"drType\":0,\"courseOfDisease\":\"1600000000000\"}"))));
        PersonalDataEditActivity screen = open();
        String course = screen.viewModel.courseOfDisease.get();
        assertFalse(course.isEmpty());

        fillNameSexAndBirthday(screen);
        screen.binding.titleBar.getRightCustomView().performClick();
        LoggedInUser.waitFor(screen::isFinishing);

        assertEquals(course, open().viewModel.courseOfDisease.get());
    }

    /** Fills the required fields: the name "Lena", the wheel's first sex and the picker's birthday. */
    private static void fillNameSexAndBirthday(PersonalDataEditActivity screen) {
        screen.binding.firstEditText.setText("Lena");
        screen.findViewById(R.id.rl_sex).performClick();
        View decor = screen.getWindow().getDecorView();
        decor.findViewById(R.id.wheelView).performClick();
        decor.findViewById(R.id.tv_finish).performClick();
        screen.findViewById(R.id.rl_birth).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
