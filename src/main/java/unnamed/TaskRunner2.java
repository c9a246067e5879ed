/*
 * An EventBus that delivers through the given Executor with the default dispatcher. The
 * constructors differ only in the identifier and error handler passed up. The two shorter ones use
 * fixed identifiers built by decode, and the one-argument form logs subscriber failures.
 */
package unnamed;

import java.util.concurrent.Executor;

@Beta
public class TaskRunner2 extends EventBus {

    public TaskRunner2(String identifier, Executor executor) {
        super(identifier, executor, EventDispatcher.defaultDispatcher(), EventBus.LoggingExceptionHandler.INSTANCE);
    }

    public TaskRunner2(Executor executor) {
        super(decode(0, 7, 3865), executor, EventDispatcher.defaultDispatcher(), EventBus.LoggingExceptionHandler.INSTANCE);
    }

    /**
     * Like the one-argument form, but failures in subscribers go to the caller's handler and a
     * different fixed identifier is used.
     */
    public TaskRunner2(Executor executor, SubscriberErrorHandler exceptionHandler) {
        super(decode(7, 14, 9203), executor, EventDispatcher.defaultDispatcher(), exceptionHandler);
    }
    /**
     * One char per table entry from start to end exclusive, each entry XOR-ed with xor.
     */
    private static String decode(int start, int end, int xor){
        char[] buf = new char[end - start];
        for(int i=0; i< (end - start); i++){
            int b1 = encoded[start + i];
            buf[i] = (char) (b1 ^ xor);
        }
        return new String(buf);
    }
    private static short[] encoded = new short[]{3965, 3964, 3967, 3960, 3948, 3957, 3949,
            9111, 9110, 9109, 9106, 9094, 9119, 9095};
}
