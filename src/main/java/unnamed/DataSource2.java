package unnamed;

import android.net.Uri;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Provides access to resource data. */
public interface DataSource2 extends BaseDataSource {

  /** Supplies {@link DataSource2} instances. */
  interface DataSourceFactory {
    /**
     * Creates a {@link DataSource2} instance.
     */
    DataSource2 createDataSource();
  }

  /**
   * Adds a {@link TransferListener} to listen to data transfers.
   */
  void addTransferListener(TransferListener listener);

  /**
   * Opens the source referred to by {@code dataSpec}.
   */
  long open(DataSpec dataSpec) throws IOException;

  /**
   * Returns the {@link Uri} of the source, or null.
   */
  @Nullable
  Uri getUri();

  /**
   * Returns the response headers of the source.
   */
  Map<String, List<String>> getResponseHeaders();

  /**
   * Closes the source.
   */
  void close() throws IOException;
}
