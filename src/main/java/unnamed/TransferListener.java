package unnamed;

/**
 * Told about the transfers of a data source.
 */
public interface TransferListener {
    /** The source is opening the given data spec. */
    void onTransferInitializing(DataSource2 source, DataSpec dataSpec, boolean isNetwork);

    /** The source has opened the data spec and the transfer starts. */
    void onTransferStart(DataSource2 source, DataSpec dataSpec, boolean isNetwork);

    /** Some bytes of the data spec have been read. */
    void onBytesTransferred(DataSource2 source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    /** The source has closed the data spec. */
    void onTransferEnd(DataSource2 source, DataSpec dataSpec, boolean isNetwork);
}
