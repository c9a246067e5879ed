package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A data source that counts the bytes read through it and keeps the URI and response headers of
 * its last open.
 */
public final class StatsDataSource implements DataSource2 {
    private final DataSource2 dataSource;
    private long bytesRead;
    private Uri lastOpenedUri = Uri.EMPTY;
    private Map<String, List<String>> lastResponseHeaders = Collections.emptyMap();

    public StatsDataSource(DataSource2 dataSource) {
        this.dataSource = Assertions2.checkNotNull(dataSource);
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public Uri getLastOpenedUri() {
        return lastOpenedUri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return lastResponseHeaders;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        dataSource.addTransferListener(listener);
    }

    /** The URI and headers are taken even when the open fails. */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        lastOpenedUri = dataSpec.uri;
        lastResponseHeaders = Collections.emptyMap();
        try {
            return dataSource.open(dataSpec);
        } finally {
            Uri uri = getUri();
            if (uri != null) {
                lastOpenedUri = uri;
            }
            lastResponseHeaders = getResponseHeaders();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = dataSource.read(buffer, offset, length);
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return dataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
