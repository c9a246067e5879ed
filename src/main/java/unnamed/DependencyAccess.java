package unnamed;

import androidx.room.Dao;

import java.util.List;

/**
 * The orderings between pieces of work (the Dependency table).
 */
@Dao
public interface DependencyAccess {
    void insert(Dependency dependency);

    /** The work that waits for dependency. */
    List<String> listDependents(String dependency);

    /** Whether any work waits for dependent. */
    boolean hasDependency(String dependent);

    /** The work that dependent waits for. */
    List<String> listDependencies(String dependent);

    /** Whether all the work that dependency waits for has succeeded. */
    boolean hasDependent(String dependency);
}
