/*
 * A time source built on a floating-point reading. Subclasses supply currentReading in the unit
 * held by the source, and markNow captures that reading into a DoubleTimeMark with zero offset.
 * Marks later turn gaps between readings into durations through the stored unit. Each mark keeps
 * its source: elapsed reads the source again, plus only changes the offset, and differenceTo and
 * equals require both marks to share one source.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SinceVersion(
 version = "1.3"
)
@Deprecation(
 message = "Using AbstractDoubleTimeSource is no longer recommended, use AbstractLongTimeSource instead."
)
@ExperimentalApi
public abstract class AbstractDoubleTimeSource implements TimeSource.ComparableMarkSource {
	/**
	 * Holds XOR-encoded characters that decodeString turns back into text at run time, read by
	 * index range.
	 */
	private static short[] encodedShorts = new short[]{892, 871, 864, 893};
	@NotNull
	public final TimeUnitKind timeSource;

	/**
	 * Builds a string of end - start characters, each the short at start + i XORed with key; start
	 * must not exceed end and end must lie within encodedShorts, or the array access fails.
	 */
	private static String decodeString(int start, int end, int key) {
		char[] dChars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			dChars[i] = (char) (encodedShorts[start + i] ^ key);
		}
		return new String(dChars);
	}

	public AbstractDoubleTimeSource(@NotNull TimeUnitKind timeSource) {
		// Rejects a null unit at construction.
		NullChecks.checkParameter(timeSource, decodeString(0, 4, 777));
		this.timeSource = timeSource;
	}

	@Override
	@NotNull
	public TimeMark markNow() {
		// A new mark has zero offset.
		return new AbstractDoubleTimeSource.DoubleTimeMark(this.currentReading(), this, Durations.COMPANION.getZero(), null);
	}

	/**
	 * Returns the unit kind, the same value as the public field, not a time source.
	 */
	@NotNull
	public final TimeUnitKind getTimeSource() {
		return this.timeSource;
	}

	/**
	 * Must be in the unit returned by getTimeSource.
	 */
	public abstract double currentReading();

	/**
	 * All fields are final, so plus returns a new mark rather than changing this one.
	 */
	public static final class DoubleTimeMark implements TimeMark {
		/**
		 * Encoded text for this nested class's own decodeString, which shadows the outer one; the
		 * ranges used below cover indexes 0 to 121 in touching, non-overlapping slices.
		 */
		private static short[] encodedShorts = new short[]{537, 516, 512, 520, 574, 514, 536, 543, 526, 520, 21384,
				21411, 21433, 21422, 21408, 21417, 21400, 21413, 21409, 21417, 21377, 21421, 21438, 21415, 21476, 19364,
				19375, 19364, 18324, 18328, 6077, 6054, 6074, 6071, 6048, 1846, 1808, 1799, 1809, 1815, 1796, 1798, 1809,
				1804, 1803, 1794, 1861, 1802, 1815, 1861, 1798, 1802, 1800, 1813, 1796, 1815, 1804, 1803, 1794, 1861, 1809,
				1804, 1800, 1792, 1861, 1800, 1796, 1815, 1806, 1814, 1861, 1795, 1815, 1802, 1800, 1861, 1793, 1804, 1795,
				1795, 1792, 1815, 1792, 1803, 1809, 1861, 1809, 1804, 1800, 1792, 1861, 1814, 1802, 1808, 1815, 1798, 1792,
				1814, 1861, 1804, 1814, 1861, 1803, 1802, 1809, 1861, 1813, 1802, 1814, 1814, 1804, 1799, 1801, 1792, 1887,
				1861, 7017, 6952, 6951, 6957, 7017};

		@NotNull
		public final AbstractDoubleTimeSource timeSource;
		/**
		 * Raw source reading when the mark was taken, in the source's unit.
		 */
		public final double readingAtMark;
		/**
		 * Duration folded in by plus, kept as a long duration value; markNow starts it at zero.
		 */
		public final long offset;

		private static String decodeString(int start, int end, int key) {
			char[] dChars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				dChars[i] = (char) (encodedShorts[start + i] ^ key);
			}
			return new String(dChars);
		}

		/**
		 * Only the source is null-checked; the reading and the offset are stored as given.
		 */
		public DoubleTimeMark(double readingAtMark, AbstractDoubleTimeSource timeSource, long offset) {
			NullChecks.checkParameter(timeSource, decodeString(0, 10, 621));
			this.readingAtMark = readingAtMark;
			this.timeSource = timeSource;
			this.offset = offset;
		}

		/**
		 * Only forwards. The fourth argument is ignored and may be null.
		 */
		public DoubleTimeMark(double readingAtMark, AbstractDoubleTimeSource timeSource, long offset, ConstructorMarker marker) {
			this(readingAtMark, timeSource, offset);
		}

		@Override
		public int compareTo(@NotNull TimeMark other) {
			return TimeMark.Defaults.compare(this, other);
		}

		@Override
		public long elapsed() {
			// Example: reading 5.0 at the mark, 7.5 now, unit seconds, offset 1s gives 1.5s.
			return Durations.minus(DurationConversions.toDuration(this.timeSource.currentReading() - this.readingAtMark, this.timeSource.getTimeSource()), this.offset);
		}

		@Override
		public boolean isInfinite() {
			return TimeMark.Defaults.isInfinite(this);
		}

		@Override
		public boolean isFinite() {
			return TimeMark.Defaults.isFinite(this);
		}

		@Override
		public boolean equals(@CanBeNull Object other) {
			if (other instanceof AbstractDoubleTimeSource.DoubleTimeMark) {
				AbstractDoubleTimeSource.DoubleTimeMark mark = (AbstractDoubleTimeSource.DoubleTimeMark)other;
				// Equal only for the same source with a zero difference.
				if (NullChecks.areEqual(this.timeSource, mark.timeSource) && Durations.areEqual(this.differenceTo((TimeMark)other), Durations.COMPANION.getZero())) {
					return true;
				}
			}

			return false;
		}

		@Override
		public int hashCode() {
			// Built from the reading as a duration plus the offset.
			return Durations.hashCodeOf(Durations.plus(DurationConversions.toDuration(this.readingAtMark, this.timeSource.getTimeSource()), this.offset));
		}

		@Override
		@NotNull
		public TimeMark plus(long duration) {
			// Folds the duration into the offset and keeps the reading, so the source is not read
			// again.
			return new AbstractDoubleTimeSource.DoubleTimeMark(this.readingAtMark, this.timeSource, Durations.plus(this.offset, duration), null);
		}

		@Override
		@NotNull
		public TimeMark minus(long duration) {
			return TimeMark.Defaults.minus(this, duration);
		}

		@Override
		@NotNull
		public String toString() {
			// Joins fixed text pieces with the reading, the unit's short name, the offset as
			// display text and the source's own toString, closed by a parenthesis.
			return decodeString(10, 25, 21452) + this.readingAtMark + TimeUnitKinds.shortName(this.timeSource.getTimeSource()) + decodeString(25, 28, 19332) + Durations.toDisplayString(this.offset) + decodeString(28, 30, 18360) + this.timeSource + ')';
		}

		@Override
		public long differenceTo(@NotNull TimeMark other) {
			// The null check runs before the type test, so a null argument fails here rather than
			// reaching the exception at the end.
			NullChecks.checkParameter(other, decodeString(30, 35, 6098));
			if (other instanceof AbstractDoubleTimeSource.DoubleTimeMark) {
				AbstractDoubleTimeSource.DoubleTimeMark mark = (AbstractDoubleTimeSource.DoubleTimeMark)other;
				// Identity of the source is judged by NullChecks.areEqual, so two distinct sources
				// that compare equal are treated as one.
				if (NullChecks.areEqual(this.timeSource, mark.timeSource)) {
					// Two equal infinite offsets give zero instead of an infinite-minus-infinite
					// result.
					if (Durations.areEqual(this.offset, mark.offset) && Durations.isInfinite(this.offset)) {
						return Durations.COMPANION.getZero();
					} else {
						// Example: an offset of 3s here and 1s on the other mark gives offsetDiff
						// 2s.
						long offsetDiff = Durations.minus(this.offset, mark.offset);
						// The raw gap is converted through this source's unit; readings of 10.0
						// and 10.5 seconds give -0.5s, so with the offsets above the sum is 1.5s.
						long readingDiff = DurationConversions.toDuration(this.readingAtMark - mark.readingAtMark, this.timeSource.getTimeSource());
						// Example: reading difference +2s and offset difference -2s return exactly
						// zero; otherwise their sum.
						return Durations.areEqual(readingDiff, Durations.negate(offsetDiff)) ? Durations.COMPANION.getZero() : Durations.plus(readingDiff, offsetDiff);
					}
				}
			}

			// Marks of another class or another source cannot be compared.
			throw new IllegalArgumentException(decodeString(35, 116, 1893) + this + decodeString(116, 121, 6985) + other);
		}
	}
}
