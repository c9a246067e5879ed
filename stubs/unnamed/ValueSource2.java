// Stand-in for Room's SupportSQLiteQuery under the name the app uses: an SQL text (key) with its
// numbered arguments, which it writes into a statement (replayTo).
package unnamed;

public interface ValueSource2 {
    String key();

    int size();

    void replayTo(FieldWriter writer);
}
