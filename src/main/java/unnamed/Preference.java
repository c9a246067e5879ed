package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored setting of the work scheduler: a key and its long value (table Preference).
 */
@Entity
public class Preference {
    @PrimaryKey
    @ColumnInfo(name = "key")
    @NonNull
    public String key;

    @ColumnInfo(name = "long_value")
    @Nullable
    public Long value;

    public Preference(@NonNull String key, @Nullable Long value) {
        this.key = key;
        this.value = value;
    }
}
