package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DependencyDaoTest {

    /**
     * "report" waits for "sync": the orderings read both ways, and "report" is free to run only
     * once "sync" has succeeded (work state 2).
     */
    @Test
    public void orderingsReadBothWaysAndWaitForSuccess() {
        SupportSQLiteDatabase[] tables = new SupportSQLiteDatabase[1];
        RoomDatabase db = new RoomDatabase() {
            @Override
            protected void createAllTables(SupportSQLiteDatabase d) {
                tables[0] = d;
                d.q("CREATE TABLE Dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL,"
                        + " PRIMARY KEY(work_spec_id, prerequisite_id))");
                d.q("CREATE TABLE WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL)");
                d.q("INSERT INTO WorkSpec VALUES ('sync', 0), ('report', 0)");
            }
        };
        db.init(RuntimeEnvironment.getApplication(), null, 1, List.of(), true);
        DependencyDao dao = new DependencyDao(db);
        dao.insert(new Dependency("report", "sync"));

        assertEquals(List.of("report"), dao.listDependents("sync"));
        assertEquals(List.of("sync"), dao.listDependencies("report"));
        assertTrue(dao.hasDependency("sync"));
        assertFalse(dao.hasDependency("report"));
        assertFalse(dao.hasDependent("report"));
        tables[0].q("UPDATE WorkSpec SET state = 2 WHERE id = 'sync'");
        assertTrue(dao.hasDependent("report"));
    }
}
