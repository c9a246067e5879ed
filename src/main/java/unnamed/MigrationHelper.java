package unnamed;

/**
 * The helper a DatabaseMigration step is handed along with the open database.
 */
public interface MigrationHelper {
}
