/*
 * Represents a non-empty set of consecutive discrete values as a Range3 plus a DiscreteDomain, and
 * computes its elements instead of storing them. first and last come from the range bounds through
 * the domain. Size, indexOf, iteration and list access all count steps from those two ends. Subset
 * and intersection requests become range intersections that yield either ContiguousSet.fromRange
 * or an EmptyContiguousSet, and serialization goes through SerializedForm.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An implementation of {@link ContiguousSet} that contains one or more elements.
 */
@GwtCompatible(emulated = true)
public final class RegularContiguousSet<C extends Comparable> extends ContiguousSet<C> {
    /**
     * Because isEmpty always answers false, this range is expected to hold at least one domain
     * value; empty results are built as EmptyContiguousSet instead.
     */
    public final Range3<C> range;

    public RegularContiguousSet(Range3<C> range, DiscreteDomain<C> domain) {
        super(domain);
        this.range = range;
    }

    /**
     * Disconnected ranges give an empty set without calling intersection; connected ones are
     * intersected and passed to fromRange in the same domain.
     */
    public final ContiguousSet<C> intersectionInCurrentDomain(Range3<C> other) {
        return range.isConnected(other)
                ? ContiguousSet.fromRange(range.intersection(other), domain)
                : new EmptyContiguousSet<C>(domain);
    }

    @Override
    public ContiguousSet<C> headSetImpl(C toElement, boolean inclusive) {
        return intersectionInCurrentDomain(Range3.upTo(toElement, BoundType.forBoolean(inclusive)));
    }

    @Override
    public ContiguousSet<C> intersection(ContiguousSet<C> other) {
        Preconditions.checkNotNull(other);
        Preconditions.checkArgument(domain.equals(other.domain));
        if (other.isEmpty()) {
            return other;
        }
        // Works on actual elements rather than on bounds: for {1..5} and {3..9} the larger first
        // is 3 and the smaller last is 5, giving closed [3, 5]; for {1..2} and {5..9} the lower
        // end 5 exceeds the upper end 2, so the result is empty.
        Comparable lowerEndpoint = ComparableOrdering.natural().max(first(), other.first());
        Comparable upperEndpoint = ComparableOrdering.natural().min(last(), other.last());
        return lowerEndpoint.compareTo(upperEndpoint) <= 0
                ? ContiguousSet.fromRange(Range3.closed(lowerEndpoint, upperEndpoint), domain)
                : new EmptyContiguousSet<C>(domain);
    }

    @Override
    public ContiguousSet<C> subSetImpl(
            C fromElement, boolean fromInclusive, C toElement, boolean toInclusive) {
        // Equal endpoints that are exclusive on both sides, such as (4, 4), contain nothing, so
        // the empty set is returned before any range is built.
        if (fromElement.compareTo(toElement) == 0 && !fromInclusive && !toInclusive) {
            return new EmptyContiguousSet<C>(domain);
        }
        return intersectionInCurrentDomain(
                Range3.rangeOf(fromElement, BoundType.forBoolean(fromInclusive), toElement, BoundType.forBoolean(toInclusive)));
    }

    @Override
    public ContiguousSet<C> tailSetImpl(C fromElement, boolean inclusive) {
        return intersectionInCurrentDomain(Range3.downTo(fromElement, BoundType.forBoolean(inclusive)));
    }

    @Override
    public C first() {
        return range.lowerBound.leastValueAbove(domain);
    }

    @Override
    public C last() {
        return range.upperBound.greatestValueBelow(domain);
    }

    @Override
    public int size() {
        long distance = domain.distance(first(), last());
        // distance counts the steps between the two ends, so adding one includes both: first 3 and
        // last 7 give 4 + 1 = 5. A distance at or above Integer.MAX_VALUE is capped rather than
        // overflowing the int.
        return (distance >= Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) distance + 1;
    }

    @Override
    public boolean contains(@NullableDecl Object object) {
        if (object == null) {
            return false;
        }
        // The cast is unchecked, so an object of the wrong type fails only when range.contains
        // compares it, and that ClassCastException becomes false.
        try {
            return range.contains((C) object);
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection<?> targets) {
        return Collections2.containsAllImpl(this, targets);
    }

    @Override
    public UnmodifiableIterator<C> iterator() {
        // Starts at first and reads last once. computeNext returns null after the element that
        // compares equal to last, and otherwise the domain successor.
        return new AbstractIterator<C>(first()) {
            final C last = last();

            @Override
            public C computeNext(C previous) {
                return areEqual(previous, last) ? null : domain.next(previous);
            }
        };
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Range3<C> rangeAll() {
        return rangeImpl(BoundType.CLOSED, BoundType.CLOSED);
    }

    @Override
    public Range3<C> rangeImpl(BoundType lowerBoundType, BoundType upperBoundType) {
        return Range3.between(
                range.lowerBound.lowerBoundFor(lowerBoundType, domain),
                range.upperBound.upperBoundFor(upperBoundType, domain));
    }

    @Override
    @GwtIncompatible
    public Object writeReplace() {
        return new SerializedForm<>(range, domain);
    }

    @Override
    @GwtIncompatible
    public int indexOf(Object target) {
        // The index is the step count from first: with first 10 and target 13 it is 3. Non-members
        // give -1.
        return contains(target) ? (int) domain.distance(first(), (C) target) : -1;
    }

    @Override
    @GwtIncompatible
    public UnmodifiableIterator<C> descendingIterator() {
        return new AbstractIterator<C>(last()) {
            final C first = first();

            @Override
            public C computeNext(C previous) {
                return areEqual(previous, first) ? null : domain.previous(previous);
            }
        };
    }

    private static final long serialVersionUID = 0;

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof RegularContiguousSet) {
            RegularContiguousSet<?> that = (RegularContiguousSet<?>) object;
            // Sets in equal domains are compared only by first and last, so two differently
            // written ranges holding the same elements are equal; any other case falls back to the
            // superclass.
            if (this.domain.equals(that.domain)) {
                return this.first().equals(that.first()) && this.last().equals(that.last());
            }
        }
        return super.equals(object);
    }

    @GwtIncompatible
    public static final class SerializedForm<C extends Comparable> implements Serializable {
        public final Range3<C> range;
        public final DiscreteDomain<C> domain;

        public SerializedForm(Range3<C> range, DiscreteDomain<C> domain) {
            this.range = range;
            this.domain = domain;
        }

        private Object readResolve() {
            return new RegularContiguousSet<C>(range, domain);
        }
    }

    /**
     * Checks whether the two endpoints compare as equal.
     */
    public static boolean areEqual(Comparable a, Comparable b) {
        return areNonNullEqual(a, b);
    }

    public static boolean areNonNullEqual(Comparable<?> a, @NullableDecl Comparable<?> b) {
        // A null second argument gives false; otherwise the endpoints must compare as zero through
        // Range3.compareEndpoints.
        return b != null && Range3.compareEndpoints(a, b) == 0;
    }

    @Override
    public ImmutableList<C> asList() {
        // With fast offsets, get checks the index against size and then returns
        // domain.offset(first, index) directly.
        if (domain.supportsFastOffset) {
            return new ImmutableAsList<C>() {
                @Override
                public SortedIterable<C> delegateCollection() {
                    return RegularContiguousSet.this;
                }

                @Override
                public C get(int index) {
                    Preconditions.checkElementIndex(index, size());
                    return domain.offset(first(), index);
                }
            };
        } else {
            return super.asList();
        }
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        return Sets.hashCodeImpl(this);
    }
}
