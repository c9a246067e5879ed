package unnamed;

/**
 * What the GATT server manager tells its owner: every queued service has been added, the server is
 * ready.
 */
public interface ServerManagerCallbacks {
    void resumeGattServer();
}
