package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.annotation.NonNull;

import java.io.File;

/**
 * Where a captured picture is saved: a file, a file descriptor, or a content resolver with its
 * uri and values, plus the picture's metadata (required). Built through its {@link Builder}.
 */
public abstract class SaveOptions {

    @Nullable3
    public abstract File file();

    @Nullable3
    public abstract ParcelFileDescriptor descriptor();

    @Nullable3
    public abstract ContentResolver resolver();

    @Nullable3
    public abstract Uri uri();

    @Nullable3
    public abstract ContentValues values();

    @NonNull
    public abstract SaveMetadata metadata();

    /** Collects the parts; build() fails while the metadata is missing. */
    public abstract static class Builder {
        public abstract Builder setFile(@Nullable3 File file);

        public abstract Builder setDescriptor(@Nullable3 ParcelFileDescriptor descriptor);

        public abstract Builder setMetadata(SaveMetadata metadata);

        public abstract Builder setUri(@Nullable3 Uri uri);

        public abstract Builder setResolver(@Nullable3 ContentResolver resolver);

        public abstract Builder setValues(@Nullable3 ContentValues values);

        public abstract SaveOptions build();
    }
}
