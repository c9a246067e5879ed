package unnamed;

/**
 * Marks an open helper whose create, upgrade and downgrade steps are the database's callbacks
 * (SQLiteOpenHelper supplies the methods).
 */
public interface DatabaseCallbacks {
}
