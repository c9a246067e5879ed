package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A value together with a time (a timestamp or an interval) in a unit.
 */
public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    public T value() {
        return value;
    }

    public TimeUnit unit() {
        return unit;
    }

    public long time() {
        return time;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Timed)) {
            return false;
        }
        Timed<?> o = (Timed<?>) other;
        return Objects.equals(value, o.value) && time == o.time && unit == o.unit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, time, unit);
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
