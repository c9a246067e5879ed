/*
 * Extends vs4 with a channel, an address, listener attachment and a disconnect that can throw
 * RolloverException.
 */
package unnamed;

public interface Transport extends vs4 {

    gc1 getChannel();

    void attachListener(LockingFileAppender<?> fileAppender);


    String getAddress();

    void disconnect() throws RolloverException;
}
