/*
 * Runs schema migrations for a set of table definitions, keeping one runner per definition and
 * calling each in array order. Each runner treats the definition's index list as version steps
 * keyed by getPosition(). migrateTo handles an empty database by running the setup commands
 * (getColumns) of the single newest step the target version reaches. migrateFrom handles an
 * upgrade by running the getOrders commands of the steps between the old and new version.
 * Exceptions from the SQL calls are not caught here, so a caller's open transaction can roll the
 * whole group back.
 */
package com.qiyukf.nimlib.database;

import java.util.List;

import com.qiyukf.nimlib.storage.db.TableDefinition;
import com.qiyukf.nimlib.log.facade.LogFacade;

import net.sqlcipher.database.SQLiteDatabase;

public final class MigrationGroup {
    /**
     * One runner per TableDefinition, in the same order as the constructor array, which is also
     * the order in which tables are migrated.
     */
    private final MigrationRunner[] runners;

    public MigrationGroup(TableDefinition[] migrations) {
        this.runners = new MigrationRunner[migrations.length];
        for (int i = 0; i < migrations.length; i++) {
            this.runners[i] = new MigrationRunner(migrations[i]);
        }
    }

    public final void migrateTo(SQLiteDatabase db, int toVersion) {
        for (MigrationRunner mrRunner : this.runners) {
            mrRunner.migrateTo(db, toVersion);
        }
    }

    public final void migrateFrom(SQLiteDatabase db, int fromVersion, int toVersion) {
        for (MigrationRunner mrRunner : this.runners) {
            mrRunner.migrateFrom(db, fromVersion, toVersion);
        }
    }

    public static final class MigrationRunner {
        private final TableDefinition migration;
        private final List<TableDefinition.Index> steps;

        private static short[] scrambledChars = {
                6389, 6372, 6387, 6391, 6370, 6387, 6316, 6326, 6370, 6391, 6388, 6394, 6387, 6326, 9401, 9453, 9464, 9451, 9470, 9468, 9453, 9401, 
                2577, 2583, 8660, 8657, 8646, 8659, 8640, 8645, 8644, 8603, 8577, 8661, 8640, 8643, 8653, 8644, 8577, 5594, 5523, 5524, 5523, 5518, 
                5523, 5531, 5526, 5594, 4382, 4426, 4447, 4428, 4441, 4443, 4426, 4382, 4946, 4948
        };

        /**
         * Builds a string from the table entries in the half-open range [start, end), XOR-ing each
         * with mask and casting to char; end must not be below start.
         */
        private static String decode(int start, int end, int mask) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; ++index) {
                chars[index] = (char) (scrambledChars[start + index] ^ mask);
            }
            return new String(chars);
        }

        public MigrationRunner(TableDefinition migration) {
            this.migration = migration;
            // The step list is read once here, so later changes to the definition's indexes are
            // not seen unless the list object itself is shared.
            this.steps = migration.getIndexes();
        }

        // Returns the last step whose version is not above the given one, or -1.
        private int findStepIndex(int toVersion) {
            int step = -1;
            // The whole list is scanned and the last match wins, so for positions [1, 3, 5] a
            // version of 4 gives index 1, 9 gives 2, and 0 gives -1.
            for (int i = 0; i < this.steps.size(); i++) {
                if (toVersion >= this.steps.get(i).getPosition()) {
                    step = i;
                }
            }
            return step;
        }

        /**
         * A null command array is a no-op; an execSQL failure stops the loop and propagates,
         * leaving any later commands unrun.
         */
        private static void execAll(SQLiteDatabase db, String[] commands) {
            if (commands != null) {
                for (String cmd : commands) {
                    db.execSQL(cmd);
                }
            }
        }

        private void applyStep(SQLiteDatabase db, int step) {
            TableDefinition.Index index = this.steps.get(step);
            LogFacade.debug(decode(22, 24, 2677), decode(0, 14, 6294) + this + decode(14, 22, 9369) + index);
            // Only the chosen step's own commands run, not those of earlier steps, so each step's
            // getColumns must build the table in full on its own.
            execAll(db, index.getColumns());
        }

        private void applyStepRange(SQLiteDatabase db, int fromStep, int toStep) {
            TableDefinition.Index prevStepIndex = this.steps.get(fromStep);
            TableDefinition.Index thisStepIndex = this.steps.get(toStep);
            LogFacade.debug(decode(56, 58, 4918), decode(24, 39, 8609) + this + decode(39, 48, 5626) + prevStepIndex + decode(48, 56, 4414) + thisStepIndex);
            // Only the later step's getOrders commands run; the earlier step is used just for the
            // log line.
            execAll(db, thisStepIndex.getOrders());
        }

        public final void migrateTo(SQLiteDatabase db, int toVersion) {
            int stepIndex = findStepIndex(toVersion);
            // A version below every step's position means the table does not exist yet at that
            // version, so nothing is created.
            if (stepIndex < 0) {
                return;
            }
            applyStep(db, stepIndex);
        }

        public final void migrateFrom(SQLiteDatabase db, int fromVersion, int toVersion) {
            int toStepIndex = findStepIndex(toVersion);
            int fromStepIndex = findStepIndex(fromVersion);
            // Returns when no step boundary is crossed, including when both versions are below
            // every step (both -1).
            if (toStepIndex == fromStepIndex) {
                return;
            }
            // The table did not exist at the old version, so it is built directly at the target
            // step rather than upgraded.
            if (fromStepIndex < 0) {
                applyStep(db, toStepIndex);
            } else if (fromStepIndex < toStepIndex) {
                // A downgrade (from index above to index) matches neither branch and runs nothing.
                // For positions [1, 3, 5] going from version 2 to 6, the unique case runs the
                // getOrders of step 1 and then of step 2.
                if (this.migration.isUnique()) {
                    // apply each step one after another
                    for (int i = fromStepIndex; i < toStepIndex; i++) {
                        applyStepRange(db, i, i + 1);
                    }
                } else {
                    // Otherwise the intermediate steps are skipped: in the same example only step
                    // 2's getOrders run, so they must upgrade from any earlier step.
                    applyStepRange(db, fromStepIndex, toStepIndex);
                }
            }
        }

        @Override
        public final String toString() {
            return this.migration.getName();
        }
    }
}
