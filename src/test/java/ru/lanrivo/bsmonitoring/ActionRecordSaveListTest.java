package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;

/**
 * Records (sleep, sport) saved through the record model reach the server stand-in and are listed
 * back by type and time window, as the record screens and the event list read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ActionRecordSaveListTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static final class Answer<T> implements ResultCallback2<T, Object> {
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

        T await() throws InterruptedException {
            for (int i = 0; i < 500 && events.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("ok"), events);
            return data;
        }
    }

    private static void save(ActionRecordViewModel model, ActionRecordEnum kind, long start, long end, String detail) throws InterruptedException {
        ActionRecordEntity record = new ActionRecordEntity();
        record.setType(kind.getType());
        record.setStartTime(start);
        record.setEndTime(end);
        ActionData data = new ActionData();
        data.setEventDetail(detail);
        Answer<String> saved = new Answer<>();
        model.uploadActionRecord(record, data, null, false, saved);
        saved.await();
    }

    @Test
    public void savedRecordIsListedByTypeAndTime() throws Exception {
        // Logged in as the login screens leave it: the token of the login kept for HeaderInterceptor.
        Answer<String> registered = new Answer<>();
        new LoginRepository(null).registerUser("13800000011", "secret1", "", registered);
        registered.await();
        Answer<String> login = new Answer<>();
        new LoginApi(null).login(1, "13800000011", "secret1", "", "app", "+86", login);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.await()), LoginBean.class));

        ActionRecordViewModel model = new ActionRecordViewModel(null);
        long night = 1_765_000_800_000L; // a whole minute, as the model keeps times (yyyy-MM-dd HH:mm)
        save(model, ActionRecordEnum.SLEEP, night, night + 8 * 3_600_000L, "slept");
        save(model, ActionRecordEnum.SPORTS, night + 3_600_000L, night + 5_400_000L, "walk");

        Answer<LifeEventEntity> listed = new Answer<>();
        model.loadLifeEventRange("u1", 1, 20, night - 3_600_000L, night + 86_400_000L, ActionRecordEnum.SLEEP.getType(), listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();

        assertEquals(1, records.size());
        LifeEventEntity.RecordsDTO sleep = records.get(0);
        assertEquals(ActionRecordEnum.SLEEP.getType(), sleep.getType());
        assertEquals(night, sleep.getActionStartTime());
        assertEquals(night + 8 * 3_600_000L, sleep.getActionEndTime());
        assertEquals("slept", sleep.getActionData().getEventDetail());
        assertTrue(sleep.getId() != null && !sleep.getId().isEmpty());
    }
}
