/*
 * Emits each element of an array to an observer. Either a loop pushes the elements, or, when the
 * observer asks for synchronous fusion, the observer pulls them through poll. ArrayDisposable
 * carries both modes and the disposed flag they share. subscribeActual calls onSubscribe before
 * deciding whether to drain, so a fusion request made during onSubscribe is seen in time.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ObservableFromArray<T> extends Observable2<T> {

  public final T[] items;

  public ObservableFromArray(T[] items) {
    this.items = items;
  }

  @Override
  public void subscribeActual(Observer2<? super T> s) {
    ArrayDisposable<T> d = new ArrayDisposable<>(s, items);
    s.onSubscribe(d);

    // In fused mode the observer takes items through poll instead of through drain.
    if (d.fused) {
      return;
    }
    d.drain();
  }

  public static final class ArrayDisposable<T> extends FusionQueue<T> {
    private static short[] encodedChars = {4248, 4260, 4265, 4332, 4265, 4256, 4265, 4257, 4265, 4258, 4280, 4332,
        4269, 4280, 4332, 4261, 4258, 4264, 4265, 4276, 4332, 7495, 7438, 7444, 7495, 7433, 7442, 7435, 7435,
        -28780, -28760, -28763, -28704, -28767, -28750, -28750, -28767, -28743, -28704, -28763, -28756, -28763,
        -28755, -28763, -28754, -28748, -28704, -28759, -28749, -28704, -28754, -28747, -28756, -28756};

    public final Observer2<? super T> downstream;
    public final T[] items;

    /**
     * The next position for poll. Only poll and clear change it, and drain ignores it.
     */
    public int index;
    public boolean fused;
    public volatile boolean disposed;

    private static String decodeString(int start, int end, int key) {
      char[] result = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        result[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(result);
    }

    public ArrayDisposable(Observer2<? super T> downstream, T[] items) {
      this.downstream = downstream;
      this.items = items;
    }

    public void drain() {
      T[] a = items;
      int n = a.length;

      // Disposal is checked before each element, so disposing mid-loop stops emission and also
      // suppresses onComplete.
      for (int i = 0; i < n && !isDisposed(); i++) {
        T value = a[i];
        // A null element ends the sequence with onError, and the message includes the index. For
        // items {a, null, c}, the observer receives a, then an error for index 1, and c is never
        // sent.
        if (value == null) {
          downstream.onError(new NullPointerException(decodeString(0, 21, 4300) + i + decodeString(21, 29, 7527)));
          return;
        }
        downstream.onNext(value);
      }
      if (!isDisposed()) {
        downstream.onComplete();
      }
    }

    @Override
    public int requestFusion(int mode) {
      // Only synchronous fusion (mode bit 1) is supported.
      if ((mode & 1) != 0) {
        // Setting fused makes subscribeActual skip drain, and returning 1 confirms synchronous
        // mode.
        fused = true;
        return 1;
      }
      return 0;
    }

    @Override
    @Nullable
    public T poll() {
      int i = index;
      T[] a = items;
      // At the end, poll returns null to signal exhaustion. With three items, index reaches 3
      // after three calls, and the fourth call returns null.
      if (i != a.length) {
        index = i + 1;
        return NullChecks.requireNonNull(a[i], decodeString(29, 54, -28736));
      }
      return null;
    }

    @Override
    public boolean isEmpty() {
      return index == items.length;
    }

    @Override
    public void clear() {
      // Moving index to the end makes isEmpty true and makes poll return null, without touching
      // the array.
      index = items.length;
    }

    @Override
    public void dispose() {
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
