package ru.lanrivo.common.entity.actionRecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;

/** insertOrUpdate adds a record once and afterwards updates that same record by its action id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class ActionRecordRepositoryTest {

    private static ActionRecordEntity record(String name) {
        ActionRecordEntity e = new ActionRecordEntity();
        e.setActionId("A-7");
        e.setUserId("u1");
        e.setType(ActionRecordEnum.SPORTS.getType());
        e.setName(name);
        return e;
    }

    private static List<ActionRecordEntity> stored() {
        List<ActionRecordEntity> out = new ArrayList<>();
        AppDatabase.getInstance().actionRecordDao().getAllActionRecordFromType("u1", ActionRecordEnum.SPORTS.getType()).subscribe(out::addAll);
        return out;
    }

    private static List<ActionRecordEntity> awaitName(String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ActionRecordEntity> rows = stored();
            if (rows.size() == 1 && name.equals(rows.get(0).getName())) return rows;
            Thread.sleep(20);
        }
        return stored();
    }

    @Test
    public void insertsOnceThenUpdatesTheSameRecord() throws InterruptedException {
        ActionRecordRepository.getInstance().insertOrUpdate(record("walk"));
        List<ActionRecordEntity> first = awaitName("walk");
        assertEquals(1, first.size());

        ActionRecordRepository.getInstance().insertOrUpdate(record("run"));
        List<ActionRecordEntity> second = awaitName("run");
        assertEquals(1, second.size());
        assertEquals("run", second.get(0).getName());
        assertEquals(first.get(0).getId(), second.get(0).getId());
    }
}
