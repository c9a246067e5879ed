package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Where a captured picture is saved: a file, a file descriptor, or a content resolver with its
 * uri and values, plus the picture's metadata (required). Built through its {@link Builder}.
 */
public abstract class SaveOptions {

    @Nullable
    public abstract File file();

    @Nullable
    public abstract ParcelFileDescriptor descriptor();

    @Nullable
    public abstract ContentResolver resolver();

    @Nullable
    public abstract Uri uri();

    @Nullable
    public abstract ContentValues values();

    @NonNull
    public abstract SaveMetadata metadata();

    /** Collects the parts; build() fails while the metadata is missing. */
    public abstract static class Builder {
        public abstract Builder setFile(@Nullable File file);

        public abstract Builder setDescriptor(@Nullable ParcelFileDescriptor descriptor);

        public abstract Builder setMetadata(SaveMetadata metadata);

        public abstract Builder setUri(@Nullable Uri uri);

        public abstract Builder setResolver(@Nullable ContentResolver resolver);

        public abstract Builder setValues(@Nullable ContentValues values);

        public abstract SaveOptions build();
    }
}
