package unnamed;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;

/**
 * A Runnable that takes Serializable messages through offerMessage and is given a BlockingQueue
 * for output.
 */
public abstract interface MessageChannel
        extends Runnable, LoggerContextAware {

    public abstract boolean offerMessage(Serializable message);

    public abstract void setOutputQueue(BlockingQueue<Serializable> queue);
}
