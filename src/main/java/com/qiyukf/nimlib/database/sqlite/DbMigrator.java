/*
 * Runs per-table SQL schema steps when a database is created or upgraded. The constructor wraps
 * each TableDefinition in a MigrationStep. applyTo and migrate then pass the same database and
 * version numbers to every step, in array order, so tables are handled in the order they were
 * given. Each step picks the last entry in its table's index list whose position the version
 * reaches, and runs the SQL strings that entry holds.
 */
package com.qiyukf.nimlib.database.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.qiyukf.nimlib.storage.db.TableDefinition;
import com.qiyukf.nimlib.log.facade.LogFacade;

import java.util.List;

public final class DbMigrator {

    /**
     * One step per table, in the same order as the constructor's array; the array is not changed
     * after construction.
     */
    private final MigrationStep[] steps;

    public DbMigrator(TableDefinition[] tables) {
        this.steps = new MigrationStep[tables.length];

        for (int i = 0; i < tables.length; i++) {
            this.steps[i] = new MigrationStep(tables[i]);
        }
    }

    public final void applyTo(SQLiteDatabase db, int version) {
        for (MigrationStep step : steps) {
            step.applyTo(db, version);
        }
    }

    /**
     * A step does nothing when its table has no entry at or below either version, or when the
     * chosen entry is the same for both versions.
     */
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (MigrationStep step : steps) {
            step.migrate(db, oldVersion, newVersion);
        }
    }

    public static final class MigrationStep {

        private static short[] ENCODED = {4207, 4202, 4221, 4200, 4219, 4222, 4223, 4154, 4223, 4200, 4200, 4213, 4200, 4128,
                4154, 4201, 4203, 4214, 4135, 8505, 8572, 8484, 2650, 2652, 3414, 3399, 3408, 3412, 3393, 3408, 3343,
                3349, 3393, 3412, 3415, 3417, 3408, 3349, 5007, 5083, 5070, 5085, 5064, 5066, 5083, 5007, 7605, 7603,
                496, 501, 482, 503, 484, 481, 480, 447, 421, 497, 484, 487, 489, 480, 421, 4211, 4154, 4157, 4154, 4135,
                4154, 4146, 4159, 4211, 4765, 4809, 4828, 4815, 4826, 4824, 4809, 4765, 5183, 5177};

        private final TableDefinition spec;
        /**
         * Entries whose getPosition values findStepIndex compares against a database version; the
         * chosen entry is identified by its list index, not by its position.
         */
        private final List<TableDefinition.Index> steps;

        // Decodes the XOR-encoded characters ENCODED[start..end) with the given key.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (ENCODED[start + i] ^ key);
            }
            return new String(chars);
        }

        public MigrationStep(TableDefinition spec) {
            super();

            this.spec = spec;
            this.steps = spec.getIndexes();
        }

        @Override
        public final String toString() {
            return spec.getName();
        }

        // Returns the last step whose version is not above the given one, or -1 if none.
        private int findStepIndex(int version) {
            // The loop scans the whole list instead of stopping early. With ascending positions 1,
            // 3 and 5, a version of 4 gives index 1, and a version of 0 leaves -1.
            int target = -1;

            for (int i = 0; i < steps.size(); i++) {
                if (version >= steps.get(i).getPosition()) {
                    target = i;
                }
            }

            return target;
        }

        /**
         * Each statement runs in its own try, so a failing statement is logged and the remaining
         * ones still run; a null array runs nothing.
         */
        private static void executeAll(SQLiteDatabase db, String[] sqls) {
            if (sqls != null) {
                for (String sql : sqls) {
                    try {
                        db.execSQL(sql);
                    } catch (Exception e) {
                        LogFacade.verbose(decode(22, 24, 2622), decode(0, 19, 4122) + sql + decode(19, 22, 8473) + e);
                    }
                }
            }
        }

        private void applyStep(SQLiteDatabase db, int newStep) {
            TableDefinition.Index step = steps.get(newStep);
            String message = decode(24, 38, 3381) + this + decode(38, 46, 5039) + step;
            LogFacade.error(decode(46, 48, 7633), message);

            // getColumns supplies the statements run when no earlier entry applies: from applyTo,
            // and from migrate when the old version matched no entry.
            executeAll(db, step.getColumns());
        }

        private void revertStep(SQLiteDatabase db, int oldStep, int newStep) {
            TableDefinition.Index oldStepObject = steps.get(oldStep);
            TableDefinition.Index newStepObject = steps.get(newStep);
            String message = decode(48, 63, 389) + this + decode(63, 72, 4179) + oldStepObject
                    + decode(72, 80, 4797) + newStepObject;
            LogFacade.error(decode(80, 82, 5211), message);

            // Only the target entry's getOrders statements run; the older entry appears only in
            // the log message.
            executeAll(db, newStepObject.getOrders());
        }

        public final void applyTo(SQLiteDatabase db, int version) {
            int newStep = findStepIndex(version);

            if (newStep >= 0) {
                applyStep(db, newStep);
            }
        }

        public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
            int newStep = findStepIndex(newVersion);
            int oldStep = findStepIndex(oldVersion);

            // Equal indices happen when both versions are below every position (-1 and -1) or fall
            // in the same range, so no SQL runs.
            if (newStep == oldStep) {
                return;
            }

            // When the old version is below every position, the target entry's full set from
            // getColumns runs.
            if (oldStep < 0) {
                applyStep(db, newStep);
            } else if (oldStep < newStep) {
                // For a non-unique spec, one jump runs only the target's getOrders; for a unique
                // spec, every entry in between runs too. Example: positions 1, 3 and 5, old
                // version 2, new version 6 give oldStep 0 and newStep 2, so the loop runs the
                // getOrders of index 1 and then of index 2.
                if (!spec.isUnique()) {
                    revertStep(db, oldStep, newStep);
                } else {
                    // go through every intermediate step one at a time
                    while (oldStep < newStep) {
                        oldStep++;
                        revertStep(db, oldStep - 1, oldStep);
                    }
                }
            }
        }
    }

}
