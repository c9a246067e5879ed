// Stand-in for Room's entry point androidx.room.Room under the name the app uses: a = the
// database builder; the builder's c = allowMainThreadQueries, b = addMigrations, d = build (which
// makes the generated <Database>_Impl and opens it at the version of its @Database).
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> Builder<T> a(Context context, Class<T> databaseClass, String name) {
        return new Builder<>(context, databaseClass, name);
    }

    public static final class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private final List<RangeConsumer> migrations = new ArrayList<>();
        private boolean allowMainThreadQueries;

        Builder(Context context, Class<T> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** allowMainThreadQueries */
        public Builder<T> c() {
            allowMainThreadQueries = true;
            return this;
        }

        /** addMigrations */
        public Builder<T> b(RangeConsumer... steps) {
            for (RangeConsumer step : steps) migrations.add(step);
            return this;
        }

        /** build */
        @SuppressWarnings("unchecked")
        public T d() {
            T database;
            try {
                database = (T) Class.forName(databaseClass.getName() + "_Impl").getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + databaseClass.getName(), e);
            }
            Database schema = databaseClass.getAnnotation(Database.class);
            database.init(context, name, schema.version(), migrations, allowMainThreadQueries);
            return database;
        }
    }
}
