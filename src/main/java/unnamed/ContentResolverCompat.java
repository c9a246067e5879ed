package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper for accessing features in {@link ContentResolver}.
 */
public final class ContentResolverCompat {

    /**
     * Query the given URI, returning a {@link Cursor} over the result set with optional support for cancellation.
     * <p>
     * See {@link ContentResolver#query(Uri, String[], String, String[], String)} for detailed documentation on how to use these arguments.
     *
     * @param resolver      The content resolver to be queried.
     * @param uri           The URI of the content to retrieve.
     * @param projection    The columns to return, or null.
     * @param selection     The selection criteria, or null.
     * @param selectionArgs The values substituted into the selection, or null.
     * @param sortOrder     The sort order, or null.
     * @param cancellationSignal A signal to cancel the operation in progress, or null if none. If the operation is canceled, then a {@link unnamed.OperationCanceledException} is thrown.
     * @return The cursor returned by the resolver, or null.
     */
    public static @Nullable Cursor query(@NonNull ContentResolver resolver, @NonNull Uri uri,
            @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder,
            @Nullable unnamed.CancellationSignal cancellationSignal) {

        // A platform OperationCanceledException becomes unnamed.OperationCanceledException, so
        // callers catch only one type.
        try {
            return Api16Impl.query(
                    resolver,
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder,
                    cancellationSignal != null
                            ? (CancellationSignal) cancellationSignal.getCancellationSignalObject() : null
            );
        } catch (Exception e) {
            if (e instanceof OperationCanceledException) {
                throw new unnamed.OperationCanceledException();
            }
            // Other exceptions pass unchanged. This compiles because the try body declares no
            // checked exceptions.
            throw e;
        }
    }

    /**
     * Keeps the call to the query overload that takes a CancellationSignal in its own class.
     */
    @RequiresApi(16)
    public static class Api16Impl {
        /**
         * Kept as a separate method so the call is not inlined into the caller.
         */
        @DoNotInline
        public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection,
                String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }
}
