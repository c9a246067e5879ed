/*
 * Joins several child timelines into one, mapping global window and period indices, and uids, to a
 * child plus a local index and back. Subclasses supply the child lookup tables through the
 * abstract methods; the overrides here find the child, call its timeline with a local index, then
 * shift the child's answer by that child's window or period offset. Navigation moves within a
 * child first and steps to a neighbouring child only when the child returns -1, skipping children
 * whose x() is true. Period and window uids are Pairs of the child uid and the uid inside the
 * child.
 */
package unnamed;

import android.util.Pair;

public abstract class ConcatenatedTimeline extends PeriodTimeline {
    public final int childCount;
    public final boolean isAtomic;
    public final ShuffleOrder shuffleOrder;

    public ConcatenatedTimeline(boolean isAtomic, ShuffleOrder shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
        // Child count comes from the shuffle order's length, so the shuffle order must hold
        // exactly one entry per child; the index arithmetic below assumes children 0 to childCount
        // - 1.
        childCount = shuffleOrder.getLength();
    }

    public abstract int getChildIndexForWindow(int windowIndex);

    public abstract int getChildIndexForPeriod(int periodIndex);

    /**
     * 返回分配给给定子项的唯一ID。
     */
    public abstract Object getUidOfChild(int childIndex);

    /**
     * 返回指定子级第一个周期的索引
     */
    public abstract int getChildFirstPeriodIndex(int childIndex);

    /**
     * 返回指定子级第一个窗口的索引
     */
    public abstract int getChildPeriodOffset(int childIndex);

    /**
     * 返回给定子项的时间轴
     */
    public abstract PeriodTimeline getChildTimeline(int childIndex);

    /**
     * 返回具有给定唯一ID的子项的索引，如果不存在，则返回-1
     */
    public abstract int getChildIndexByUid(Object childUid);

    @Override
    public int j(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (isAtomic) {
            // 原子时间线：模式 1 按模式 2 处理，且不使用随机顺序
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }

        int childIndex = getChildIndexForWindow(windowIndex);
        int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
        // Repeat mode 2 is sent to the child as 0 so the child reports -1 at its own end instead
        // of wrapping; wrapping over the whole concatenation happens further down. Other modes
        // pass through unchanged.
        int nextWindowIndexInChild =
                getChildTimeline(childIndex)
                        .j(
                                windowIndex - firstWindowIndexInChild,
                                repeatMode == 2 ? 0 : repeatMode,
                                shuffleModeEnabled);
        // Worked case: children with 2 and 3 windows have offsets 0 and 2; for windowIndex 3,
        // child 1 gets local index 1, and a local answer of 2 becomes 2 + 2 = 4.
        if (nextWindowIndexInChild != -1) {
            return firstWindowIndexInChild + nextWindowIndexInChild;
        }
        // The current child has no next window, so walk to later children, skipping each child
        // whose x() is true, and land on the first window (f) of the first one found.
        int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        while (nextChildIndex != -1 && getChildTimeline(nextChildIndex).x()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return getChildPeriodOffset(nextChildIndex)
                    + getChildTimeline(nextChildIndex).f(shuffleModeEnabled);
        }
        // No later child remains: mode 2 wraps to the first window of the whole timeline, any
        // other mode ends with -1.
        if (repeatMode == 2) {
            return f(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public int s(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (isAtomic) {
            // 原子时间线：模式 1 按模式 2 处理，且不使用随机顺序
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }

        int childIndex = getChildIndexForWindow(windowIndex);
        int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
        // Mirror of j: the child is asked for its previous window with mode 2 mapped to 0, and on
        // -1 the search moves to earlier children and takes their last window (h).
        int previousWindowIndexInChild =
                getChildTimeline(childIndex)
                        .s(
                                windowIndex - firstWindowIndexInChild,
                                repeatMode == 2 ? 0 : repeatMode,
                                shuffleModeEnabled);
        if (previousWindowIndexInChild != -1) {
            return firstWindowIndexInChild + previousWindowIndexInChild;
        }
        int previousChildIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
        while (previousChildIndex != -1
                && getChildTimeline(previousChildIndex).x()) {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffleModeEnabled);
        }
        if (previousChildIndex != -1) {
            return getChildPeriodOffset(previousChildIndex)
                    + getChildTimeline(previousChildIndex).h(shuffleModeEnabled);
        }
        // At the start of the whole timeline, mode 2 wraps to its last window.
        if (repeatMode == 2) {
            return h(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public int h(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        if (isAtomic) {
            shuffleModeEnabled = false;
        }
        // Start from the last child in play order, then step backwards past children whose x() is
        // true; the result is -1 when every child is skipped.
        int index =
                shuffleModeEnabled
                        ? shuffleOrder.getLastIndex()
                        : childCount - 1;
        while (getChildTimeline(index).x()) {
            index = getPreviousChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
              return -1;
            }
        }
        // Worked case: three children with offsets 0, 2 and 5, and child 2 skipped; the walk stops
        // at child 1 and returns 2 plus child 1's own last window index.
        return getChildPeriodOffset(index) + getChildTimeline(index).h(shuffleModeEnabled);
    }

    @Override
    public int f(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        if (isAtomic) {
            shuffleModeEnabled = false;
        }
        // Start from the first child in play order and move forward past skipped children; the
        // answer is that child's window offset plus its first window.
        int index =
                shuffleModeEnabled
                        ? shuffleOrder.getFirstIndex()
                        : 0;
        while (getChildTimeline(index).x()) {
            index = getNextChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }
        return getChildPeriodOffset(index) + getChildTimeline(index).f(shuffleModeEnabled);
    }

    @Override
    public final PeriodTimeline.b l(int periodIndex, PeriodTimeline.b period, boolean setIds) {
        // The global period index maps to a child and a local period index; the child fills
        // period, then its window index c is moved into the global window space by adding the
        // child's window offset.
        int childIndex = getChildIndexForPeriod(periodIndex);
        int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
        int firstPeriodIndexInChild = getChildFirstPeriodIndex(childIndex);
        getChildTimeline(childIndex).l(periodIndex - firstPeriodIndexInChild, period, setIds);
        period.c += firstWindowIndexInChild;
        // With ids requested, the child's period uid is wrapped with the child uid so it stays
        // unique across children; m and g later split this Pair back apart.
        if (setIds) {
            period.b =
                    pair(
                            getUidOfChild(childIndex),
                            Assertions2.checkNotNull(period.b));
        }
        return period;
    }

    @Override
    public final PeriodTimeline.b m(Object periodUid, PeriodTimeline.b period) {
        // periodUid must be a Pair built by pair(); a non-Pair fails with ClassCastException in
        // getFirst. The full Pair is put back as the period uid after the child has overwritten it
        // with its local uid.
        Object childUid = getFirst(periodUid);
        Object periodUidInChild = getSecond(periodUid);
        int childIndex = getChildIndexByUid(childUid);
        int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
        getChildTimeline(childIndex).m(periodUidInChild, period);
        period.c += firstWindowIndexInChild;
        period.b = periodUid;
        return period;
    }

    @Override
    public final int g(Object uid) {
        // Unlike m, a non-Pair or unknown child uid yields -1 instead of an exception.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Object childUid = getFirst(uid);
        Object periodUidInChild = getSecond(uid);
        int childIndex = getChildIndexByUid(childUid);
        if (childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = getChildTimeline(childIndex).g(periodUidInChild);
        // Example: a child whose first period index is 4 and a local index of 1 give global period
        // 5.
        return periodIndexInChild == -1
                ? -1
                : (getChildFirstPeriodIndex(childIndex) + periodIndexInChild);
    }

    @Override
    public final PeriodTimeline.d_2 v(
            int windowIndex, PeriodTimeline.d_2 window, long defaultPositionProjectionUs) {
        int childIndex = getChildIndexForWindow(windowIndex);
        int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
        int firstPeriodIndexInChild = getChildFirstPeriodIndex(childIndex);
        getChildTimeline(childIndex)
                .v(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
        Object childUid = getUidOfChild(childIndex);
        // A child window uid equal to PeriodTimeline.d_2.r is replaced by the child uid alone; any
        // other uid is paired with the child uid.
        window.a =
                PeriodTimeline.d_2.r.equals(window.a)
                        ? childUid
                        : pair(childUid, window.a);
        // Both o and p are moved from child period indices to global ones by adding the child's
        // first period index.
        window.o += firstPeriodIndexInChild;
        window.p += firstPeriodIndexInChild;
        return window;
    }

    @Override
    public final Object t(int periodIndex) {
        int childIndex = getChildIndexForPeriod(periodIndex);
        int firstPeriodIndexInChild = getChildFirstPeriodIndex(childIndex);
        Object periodUidInChild =
                getChildTimeline(childIndex).t(periodIndex - firstPeriodIndexInChild);
        // Same Pair shape that l builds when setIds is true.
        return pair(getUidOfChild(childIndex), periodUidInChild);
    }

    /**
     * Without shuffle there is no wrap: the last child yields -1. With shuffle the answer comes
     * from shuffleOrder.getNextIndex.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        // Example without shuffle and childCount 3: 0 gives 1, 1 gives 2, 2 gives -1.
        return shuffleModeEnabled
                ? shuffleOrder.getNextIndex(childIndex)
                : childIndex < childCount - 1 ? childIndex + 1 : -1;
    }

    /**
     * Without shuffle, child 0 yields -1. With shuffle the answer comes from shuffleOrder.getPreviousIndex.
     */
    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        return shuffleModeEnabled
                ? shuffleOrder.getPreviousIndex(childIndex)
               : childIndex > 0 ? childIndex - 1 : -1;
    }

    /**
     * Casts without checking, so the argument must be a Pair; g checks this first, m does not.
     */
    public static Object getSecond(Object a) {
        return ((Pair) a).second;
    }

    public static Object getFirst(Object a) {
        return ((Pair) a).first;
    }

    /**
     * android.util.Pair's equals and hashCode use both parts, so a rebuilt pair of equal parts
     * matches an earlier one.
     */
    public static Object pair(Object childUid, Object periodUid) {
        return Pair.create(childUid, periodUid);
    }
}
