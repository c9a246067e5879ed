package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One ordering between two pieces of work: the work dependentId runs only after dependencyId
 * (table Dependency: work_spec_id, prerequisite_id).
 */
@Entity(primaryKeys = {"work_spec_id", "prerequisite_id"})
public class Dependency {
    @ColumnInfo(name = "work_spec_id")
    public final String dependentId;
    @ColumnInfo(name = "prerequisite_id")
    public final String dependencyId;

    public Dependency(String dependentId, String dependencyId) {
        this.dependentId = dependentId;
        this.dependencyId = dependencyId;
    }
}
