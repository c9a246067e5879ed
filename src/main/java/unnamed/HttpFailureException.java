/*
 * An IOException that wraps a cause and carries the data spec, URI, headers and the number of
 * bytes loaded, all as public final fields set once by the constructor.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpFailureException extends IOException {

  public final DataSpec dataSpec;

  public final Uri uri;

  public final Map<String, List<String>> headers;

  public final long bytesLoaded;

  public HttpFailureException(
      DataSpec dataSpec,
      Uri uri,
      Map<String, List<String>> headers,
      long bytesLoaded,
      Throwable cause) {
    super(cause);
    this.dataSpec = dataSpec;
    this.uri = uri;
    this.headers = headers;
    this.bytesLoaded = bytesLoaded;
  }
}
