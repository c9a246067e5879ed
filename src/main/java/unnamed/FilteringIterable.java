/*
 * Lazy sequence that yields, in order, only the source items for which the predicate returns true.
 * Each iterator() call builds a fresh filtering iterator over a new source iterator, keeping one
 * item of lookahead. nextState records whether that lookahead is unknown, exhausted or present,
 * and computeNext pulls source items until one matches. hasNext and next trigger computeNext only
 * when the state is unknown, so repeated hasNext calls consume nothing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class FilteringIterable<T> implements Sequence<T> {
    @NotNull public final Sequence<T> source;
    @NotNull public final Function1<T, Boolean> predicate;

    // Decodes the XOR-obfuscated characters encoded[start..end) with the given key.
    private static String FilteringIterable_xor(int start, int end, int key) {
        String result;
        char[] charArr = new char[end - start];
        for (int i = 0;  i < end - start; i ++) {
            charArr[i] = (char) (encoded[start + i] ^ key);
        }
        result = new String(charArr);
        return result;
    }

    private static short[] encoded = {1552, 1542, 1554, 1558, 1542, 1549, 1536, 1542, 7765, 7767, 7744, 7745, 7756,
            7750, 7748, 7761, 7744};

    public FilteringIterable(@NotNull Sequence<? extends T> source, @NotNull Function1<? super T, Boolean> predicate) {
        // The second argument is the parameter name reported if the value is null.
        Intrinsics.checkNotNullParameter(source, FilteringIterable_xor(0, 8, 1635));
        Intrinsics.checkNotNullParameter(predicate, FilteringIterable_xor(8, 17, 7717));
        // Unchecked casts drop the wildcards; source items are only read and only handed to
        // predicate, so the stored types fit that use.
        this.source = (Sequence<T>)source;
        this.predicate = (Function1<T, Boolean>)predicate;
    }


    @Override
    @NotNull
    public Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, KMappedMarker {

            private static short[] dStr = {-522, -567, -548, -565, -552, -563, -560, -554, -553, -615, -560, -566,
                    -615, -553, -554, -563, -615, -566, -564, -567, -567, -554, -565, -563, -548, -547, -615, -545,
                    -554, -565, -615, -565, -548, -552, -547, -620, -554, -553, -555, -576, -615, -550, -554, -555,
                    -555, -548, -550, -563, -560, -554, -553};

            private static String dString(int start, int end, int key) {
                char[] charArr = new char[end - start];
                for (int i = 0;  i < end - start; i ++) {
                    charArr[i] = (char) (dStr[start + i] ^ key);
                }
                return new String(charArr);
            }

            @Nullable
            public T nextItem;

            @NotNull
            public final Iterator<T> sourceIterator = FilteringIterable.getSource(FilteringIterable.this).iterator();

            // -1: not computed yet, 0: no more items, 1: nextItem holds the next match
            public int nextState = -1;


            /**
             * Consumes source items until one passes, and rejected items are gone for this
             * iterator. It ends in state 1 with the match cached, or in state 0 when the source
             * runs dry.
             */
            public final void computeNext() {
                while (this.sourceIterator.hasNext()) {
                    Object item = this.sourceIterator.next();
                    // The predicate runs once per pulled item, and its Boolean result is unboxed,
                    // so a null return throws NullPointerException.
                    if (((Boolean)FilteringIterable.getPredicate(FilteringIterable.this).invoke(item)).booleanValue()) {
                        this.nextState = 1;
                        this.nextItem = (T)item;
                        return;
                    }
                }

                this.nextState = 0;
            }

            @NotNull
            public final Iterator<T> getSourceIterator() {
                return this.sourceIterator;
            }

            @Nullable
            public final T getNextItem() {
                return this.nextItem;
            }

            public final int getNextState() {
                return this.nextState;
            }

            public final void setNextItem(@Nullable T nextItem) {
                this.nextItem = nextItem;
            }

            public final void setNextState(int nextState) {
                this.nextState = nextState;
            }

            @Override
            public boolean hasNext() {
                // Only an unknown state pulls from the source; a cached match or exhaustion is
                // reported without advancing.
                if (this.nextState == -1) {
                    computeNext();
                }

                return this.nextState == 1;
            }

            @Override
            public T next() {
                if (this.nextState == -1) {
                    computeNext();
                }

                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                } else {
                    Object result = this.nextItem;
                    // Clearing the item and returning to -1 makes the next call look for a new
                    // match. Example: source 1, 2, 3 with an is-even predicate. hasNext caches 2
                    // and next returns it; hasNext then consumes 3, reaches state 0 and answers
                    // false.
                    this.nextItem = (T)null;
                    this.nextState = -1;
                    return (T) result;
                }
            }

            @Override
            public void remove() {
                // remove always throws UnsupportedOperationException, so the iterator is
                // read-only.
                throw new UnsupportedOperationException(dString(0, 51,  -583));
            }
        }
        return new FilteringIterator();
    }


    /**
     * Static accessors the local iterator class uses to reach this instance's predicate and
     * source.
     */
    public static final Function1 getPredicate(FilteringIterable $this) {
        return $this.predicate;
    }


    public static final Sequence getSource(FilteringIterable s) {
        return s.source;
    }
}
