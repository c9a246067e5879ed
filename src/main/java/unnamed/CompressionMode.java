package unnamed;

/**
 * How a rolling policy stores an archived log file: renamed as it is, gzip-compressed or zipped.
 */
public enum CompressionMode {
    NONE, GZ, ZIP
}
