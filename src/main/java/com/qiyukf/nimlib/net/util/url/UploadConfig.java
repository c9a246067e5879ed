package com.qiyukf.nimlib.net.util.url;

/**
 * Settings of the file (nos) uploads: whether the upload servers are reached over https (from
 * ServerAddresses.nosSupportHttps; UploadManager reads it as useHttps), whether the server list
 * includes the configured servers, and the first chunk size, which UploadTask doubles after each
 * accepted chunk (up to 1 MiB) and halves once after a failure. The shared instance
 * (UploadManager.getSharedClient) gives the attempts per query and per chunk and the connection and
 * read time-outs (ms) of each request.
 */
public class UploadConfig {

    /** The server list asked for by the upload: the configured servers come first. */
    public static final boolean SERVERS = true;

    private static final int CHUNK_SIZE = 128 * 1024;

    public static boolean supportHttps = true;

    public static int getChunkSize() {
        return CHUNK_SIZE;
    }

    public int getQueryRetryCount() {
        return 2;
    }

    public int getSendRetryCount() {
        return 3;
    }

    public int getConnectionTimeout() {
        return 10000;
    }

    public int getReadTimeout() {
        return 30000;
    }
}
