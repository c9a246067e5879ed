package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

/**
 * The drug search keeps the user's recent drugs: at most five, newest first, a drug picked again
 * moves to the front, and the list is there again when the screen opens next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class DrugSearchRecentTest {

    private static DrugLibEntity.RecordsDTO drug(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"drug " + id + "\"}", DrugLibEntity.RecordsDTO.class);
    }

    private static List<String> ids(List<DrugLibEntity.RecordsDTO> records) {
        List<String> out = new ArrayList<>();
        for (DrugLibEntity.RecordsDTO r : records) out.add(r.getId());
        return out;
    }

    @Test
    public void recentDrugsKeepFiveNewestFirstAndComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        int type = ActionRecordEnum.MEDICATIONS.getType();
        DrugSearchViewModel search = new DrugSearchViewModel(app);
        search.cacheKey = "user-7";
        for (String id : new String[]{"d1", "d2", "d3", "d4", "d5", "d6"}) {
            search.addRecentRecord(search.recentRecords, drug(id), true, type);
        }
        assertEquals(List.of("d6", "d5", "d4", "d3", "d2"), ids(search.recentRecords));

        search.addRecentRecord(search.recentRecords, drug("d3"), true, type);
        assertEquals(List.of("d3", "d6", "d5", "d4", "d2"), ids(search.recentRecords));

        DrugSearchViewModel reopened = new DrugSearchViewModel(app);
        reopened.cacheKey = "user-7";
        reopened.loadRecentRecords(type);
        assertEquals(List.of("d3", "d6", "d5", "d4", "d2"), ids(reopened.recentRecords));
    }
}
