/*
 * Room entity holding a progress Data value for one work spec. Its foreign key cascades, so
 * deleting a WorkSpec row removes the matching progress row, and changing that spec's id rewrites
 * work_spec_id. Both fields are final and set only by the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * Keyed by work_spec_id, so each work spec has at most one progress row.
 */
@Entity(foreignKeys = {@ForeignKey(entity = WorkSpec.class, onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE, parentColumns = {"id"}, childColumns = {"work_spec_id"})})
@Keep2(Keep2.KeepTarget.GROUP_PREFIX)
public class WorkProgress {
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    @PrimaryKey
    public final String workSpecId;

    @ColumnInfo(name = "progress")
    @NonNull
    public final androidx.work.Data progress;

    public WorkProgress(@NonNull String workSpecId, @NonNull androidx.work.Data progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
