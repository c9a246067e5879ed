/*
 * Base for appenders that pass events through a filter chain: doAppend hands an event to the
 * subclass's append only while started and only when the chain doesn't deny it. The method is
 * synchronized, and the appending flag drops calls made from inside append on the same thread.
 * Warnings for a stopped appender and errors from filtering or appending are each reported only
 * for their first MAX_STATUS_COUNT occurrences, counted by statusCount and errorCount.
 */
package unnamed;

import java.util.List;

public abstract class AppenderBase<E> extends ContextAwareBase2
        implements ReaderResult<E> {
    /**
     * Volatile so that isStarted sees start and stop from other threads without taking the lock.
     */
    public volatile boolean started = false;
    public String name;

    public boolean appending = false;

    public FilterChain<E> filterChain = new FilterChain<E>();

    /**
     * Passes the event to {@link #append} when started and not denied by the filters.
     * Re-entrant calls are ignored; warnings and errors are reported at most
     * {@link #MAX_STATUS_COUNT} times each.
     *
     * @param eventObject the event
     */
    @Override
    public synchronized void doAppend(E eventObject) {


        if (appending) {

            return;
        }

        try {
            appending = true;

            if (started) {
                if (getFilterChainDecision(eventObject) == FilterResult.DENY) {
                } else {
                    this.append(eventObject);
                }
            } else {
                // Post-increment: counts 0 to 4 pass, so five warnings are added and from the
                // sixth call on nothing is reported.
                if (statusCount++ < MAX_STATUS_COUNT) {
                    addStatus(new WarnStatus(decodeString(0, 45, 9961) + name + decodeString(45, 47, 3064), this));
                }
            }

        } catch (Exception e) {
            if (errorCount++ < MAX_STATUS_COUNT) {
                addError(decodeString(47, 57, 9514) + name + decodeString(57, 76, 4618), e);
            }
        } finally {
            // Cleared in finally so that an exception from append doesn't block every later event.
            appending = false;
        }
    }

    public abstract void append(E eventObject);

    @Override
    public void addFilter(AbstractAppender<E> newFilter) {
        filterChain.addFilter(newFilter);
    }

    @Override
    public void clearAllFilters() {
        filterChain.clearFilters();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public FilterResult getFilterChainDecision(E event) {
        return filterChain.evaluate(event);
    }

    @Override
    public List<AbstractAppender<E>> getCopyOfAttachedFiltersList() {
        return filterChain.getFilters();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void start() {
        this.started = true;
    }

    @Override
    public void stop() {
        this.started = false;
    }

    @Override
    public String toString() {
        return getClass().getName() + decodeString(76, 77, 18389) + this.name + decodeString(77, 78, 22607);
    }

    private static short[] encodedStrings = new short[] {9896, 9885, 9885, 9868, 9860, 9881, 9885, 9868, 9869, 9929, 9885, 9862, 9929, 9864, 9881, 9881, 9868, 9863, 9869, 9929, 9885, 9862, 9929, 9863, 9862, 9863, 9929, 9882, 9885, 9864, 9883, 9885, 9868, 9869, 9929, 9864, 9881, 9881, 9868, 9863, 9869, 9868, 9883, 9929, 9906, 2981, 3030, 9579, 9562, 9562, 9551, 9540, 9550, 9551, 9560, 9482, 9585, 4695, 4650, 4716, 4715, 4707, 4710, 4719, 4718, 4650, 4734, 4709, 4650, 4715, 4730, 4730, 4719, 4708, 4718, 4644, 18318, 22546};

    /**
     * Builds a string from the encodedStrings entries from offset up to, but not including,
     * length, each XORed with key. Length is an end index, so (76, 77, k) gives one character.
     */
    private static String decodeString(int offset, int length, int key) {
        char[] result = new char[length - offset];
        for (int index = 0; index < length - offset; index++) result[index] = (char) (encodedStrings[offset + index] ^ key);
        return new String(result);
    }

    public static final int MAX_STATUS_COUNT = 5;

    public int statusCount = 0;
    public int errorCount = 0;



}
