package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class WorkQueryTest {

    /** A query gathers the filters given to its builder; a builder without any filter is refused. */
    @Test
    public void buildsFromFiltersAndRefusesEmptyBuilder() {
        WorkQuery query = WorkQuery.Builder.forStates(List.of(WorkStatusInfo.State.ENQUEUED))
                .addUniqueWorkNames(List.of(ReminderScheduler.WORK_NAME + 1))
                .build();
        assertEquals(List.of(WorkStatusInfo.State.ENQUEUED), query.getStates());
        assertEquals(List.of("behavior_notification_1"), query.getUniqueWorkNames());
        assertThrows(IllegalArgumentException.class, () -> new WorkQuery.Builder().build());
    }
}
