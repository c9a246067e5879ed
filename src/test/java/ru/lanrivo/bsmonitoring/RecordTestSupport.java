package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.login.LoginBean;
import unnamed.ActionRecordViewModel;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;

/** What the record tests share: waiting for the app's answers on the main looper, and a logged-in user. */
final class RecordTestSupport {
    private RecordTestSupport() {
    }

    /** Records what reaches a request's callback. */
    static final class Answer<T> implements ResultCallback2<T, Object> {
        final List<String> events = new ArrayList<>();
        T data;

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

        /** Waits for the answer, which must be a success, and gives its data. */
        T await() throws InterruptedException {
            settle(() -> !events.isEmpty());
            assertEquals(List.of("ok"), events);
            return data;
        }
    }

    /** Runs the main looper until done holds (30 s at most). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Registers and logs in as the login screens do, keeping the login's token for the later calls; answers the user's id. */
    static String logIn(String phone) throws InterruptedException {
        Answer<String> registered = new Answer<>();
        new LoginRepository(null).registerUser(phone, "secret1", "", registered);
        String userId = registered.await();
        signIn(phone);
        return userId;
    }

    /** Logs in a registered phone as the login screen does. */
    static void signIn(String phone) throws InterruptedException {
        Answer<String> login = new Answer<>();
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", login);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.await()), LoginBean.class));
    }

    /** Saves a life event of the kind at the time through the record model, as the record screens do; answers its id. */
    static String saveRecord(ActionRecordEnum kind, long start, String detail) throws InterruptedException {
        ActionRecordEntity record = new ActionRecordEntity();
        record.setType(kind.getType());
        record.setStartTime(start);
        ActionData data = new ActionData();
        data.setEventDetail(detail);
        Answer<String> saved = new Answer<>();
        new ActionRecordViewModel(null).uploadActionRecord(record, data, null, false, saved);
        return saved.await();
    }

    /** Opens the route from the application as the app's Router does and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openRoute(String route, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view of the type in the tree under view (pop-ups are added to the window's decor). */
    static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen and taps its row at position. */
    static void tapListRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(position).performClick();
    }
}
