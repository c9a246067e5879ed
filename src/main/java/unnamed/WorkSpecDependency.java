package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * The composite key allows a name only once per work spec. With CASCADE, deleting or re-keying the
 * WorkSpec row carries over to these rows. The index keeps those lookups from scanning the table.
 */
@Entity(foreignKeys = {@ForeignKey(childColumns = {"work_spec_id"}, entity = WorkSpec.class, onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE, parentColumns = {"id"})}, indices = {@Index({"work_spec_id"})}, primaryKeys = {"name", "work_spec_id"})
@Keep2(Keep2.KeepTarget.TYPE)
public class WorkSpecDependency {
    @ColumnInfo(name = "name")
    @NonNull
    public final String name;
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public final String workSpecId;

    public WorkSpecDependency(@NonNull String name, @NonNull String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
