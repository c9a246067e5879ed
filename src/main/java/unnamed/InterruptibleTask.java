/*
 * Runs call() at most once, on whichever thread calls run() first, and lets another thread
 * interrupt it while it runs. The AtomicReference holds the state: null before start, the running
 * Thread during call(), then the DONE, INTERRUPTING or PARKED sentinel. run() claims the task,
 * skips the work if isCancelled() is true, waits for any interrupt that is in progress, and only
 * then hands the result or error to complete().
 */
package unnamed;

import com.google.j2objc.annotations.ReflectionSupport;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Runs a task on the calling thread and publishes that thread, so that the task can be
 * interrupted through {@link #interruptTask()}.
 */
@ReflectionSupport(ReflectionSupport.Level.FULL)
@GwtCompatible(emulated = true)
public abstract class InterruptibleTask<T> extends AtomicReference<Runnable> implements Runnable {

  // Marker states stored in place of the running thread.
  public static final Runnable DONE = new Sentinel();
  public static final Runnable INTERRUPTING = new Sentinel();
  public static final Runnable PARKED = new Sentinel();

  public static final int MAX_SPINS = 1000;

  private static short[] encodedChars = {19056, 19063, 19052, 19052, 19051, 19052, 19045, 19007, 19033, 19014,
      19021, 19020, 19015, 19039, 23046, 23041, 23066, 23066, 23069, 23066, 23059, 23113, 23087, 23101, 23098,
      23072, 23089, 23078, 23078, 23073, 23076, 23072, 23089, 23088, 23081, 16979, 16980, 16975, 16975, 16968,
      16975, 16966, 16924, 17018, 17011, 17012, 17007, 17007, 17000, 17007, 16998, 16897, 17006, 17007, 16897,
      29715, 19219, 19220, 19215, 19215, 19208, 19215, 19206, 19292, 19258, 19247, 19246, 19253, 19265, 19250,
      19253, 19232, 19251, 19253, 19236, 19237, 19265, 19256, 19236, 19253, 19260, 22994, 23006};

  /**
   * XORs each entry of encodedChars in [start, end) with key into a new string, so end must not
   * exceed the array length.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public final void run() {
    Thread currentThread = Thread.currentThread();
    // Only the thread that swaps null for itself does the work. A later call finds a Thread or a
    // sentinel and returns at once.
    if (!compareAndSet(null, currentThread)) {
      return;
    }

    // Checked after claiming, so a cancelled task still reaches DONE but skips both call() and
    // complete().
    boolean ran = !isCancelled();

    T result = null;
    Throwable error = null;
    if (ran) {
      try {
        result = call();
      } catch (Throwable e) {
        error = e;
      }
    }

    // If another thread is interrupting this one, wait until it has finished before completing.
    if (!compareAndSet(currentThread, DONE)) {
      boolean wasInterrupted = false;
      // Yields on each pass for up to MAX_SPINS passes (1000), then parks. The loop ends only when
      // the state is neither INTERRUPTING nor PARKED, which interruptTask ensures by writing DONE.
      for (int spin = 1; ; spin++) {
        Runnable state = get();
        if (state == INTERRUPTING || state == PARKED) {
          if (spin > MAX_SPINS) {
            Runnable newState = PARKED;
            if (state == newState || compareAndSet(INTERRUPTING, newState)) {
              // Clears the interrupt flag before parking, because a set flag makes park return at
              // once. The flag is remembered so it can be restored afterwards.
              wasInterrupted |= Thread.interrupted() || wasInterrupted;
              LockSupport.park(this);
            }
          } else {
            Thread.yield();
          }
        } else {
          break;
        }
      }
      if (wasInterrupted) {
        // Puts back an interrupt that was cleared while waiting, so the thread does not lose it.
        currentThread.interrupt();
      }
    }

    if (ran) {
      complete(result, error);
    }
  }

  @Override
  public final String toString() {
    String result;
    Runnable state = get();
    if (state == DONE) {
      result = decodeChars(0, 14, 18946);
    } else if (state == INTERRUPTING) {
      result = decodeChars(14, 35, 23156);
    } else if (state instanceof Thread) {
      result = decodeChars(35, 55, 16929) + ((Thread) state).getName() + decodeChars(55, 56, 29774);
    } else {
      result = decodeChars(56, 81, 19297);
    }
    // Picks one piece of text for DONE, one for INTERRUPTING and one for a running thread (with
    // the thread's name), and another for null, PARKED or anything else. It then appends a fixed
    // piece and describe().
    return result + decodeChars(81, 83, 23038) + describe();
  }

  public abstract boolean isCancelled();

  public final void interruptTask() {
    Runnable currentRunner = get();
    // The CAS succeeds only while the runner is still inside call() and no other interrupter has
    // claimed it first, so each run is interrupted at most once.
    if (currentRunner instanceof Thread && compareAndSet(currentRunner, INTERRUPTING)) {
      try {
        ((Thread) currentRunner).interrupt();
      } finally {
        // Wake the runner if it parked while waiting for the interrupt to finish.
        if (getAndSet(DONE) == PARKED) {
          // getAndSet(DONE) both ends the runner's wait loop and reports whether the runner
          // parked. Only a parked runner needs to be unparked.
          LockSupport.unpark((Thread) currentRunner);
        }
      }
    }
  }

  public abstract T call() throws Exception;

  public abstract void complete(@NullableDecl T result, @NullableDecl Throwable t);

  public abstract String describe();

  public static final class Sentinel implements Runnable {
    @Override
    public void run() {
    }
  }
}
