package unnamed;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns a WorkQuery into the raw query over the work specs: every filter that is set narrows the
 * rows, and all values go in as arguments.
 */
public final class WorkQueryKt {
    private WorkQueryKt() {
    }

    @NonNull
    public static ValueSource2 toSupportQuery(@NonNull WorkQuery query) {
        StringBuilder sql = new StringBuilder("SELECT id, state FROM workspec");
        List<Object> arguments = new ArrayList<>();
        List<Object> states = new ArrayList<>();
        for (WorkStatusInfo.State state : query.getStates()) {
            states.add((long) state.ordinal());
        }
        List<Object> ids = new ArrayList<>();
        for (UUID id : query.getIds()) {
            ids.add(id.toString());
        }
        String conjunction = appendIn(sql, arguments, " WHERE", " state IN (", states, ")");
        conjunction = appendIn(sql, arguments, conjunction, " id IN (", ids, ")");
        conjunction = appendIn(sql, arguments, conjunction,
                " id IN (SELECT work_spec_id FROM worktag WHERE tag IN (", query.getTags(), "))");
        appendIn(sql, arguments, conjunction,
                " id IN (SELECT work_spec_id FROM workname WHERE name IN (", query.getUniqueWorkNames(), "))");
        sql.append(";");
        ReplayBuffer statement = ReplayBuffer.obtain(sql.toString(), arguments.size());
        for (int i = 0; i < arguments.size(); i++) {
            Object argument = arguments.get(i);
            if (argument instanceof Long) {
                statement.writeInt64(i + 1, (Long) argument);
            } else {
                statement.writeString(i + 1, (String) argument);
            }
        }
        return statement;
    }

    /** Adds "clause ?,?… close" for a filter that has values; returns the word the next filter starts with. */
    private static String appendIn(StringBuilder sql, List<Object> arguments, String conjunction, String clause,
                                   List<?> values, String close) {
        if (values.isEmpty()) {
            return conjunction;
        }
        sql.append(conjunction).append(clause);
        for (int i = 0; i < values.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(close);
        arguments.addAll(values);
        return " AND";
    }
}
