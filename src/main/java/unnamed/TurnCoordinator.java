package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Coordinates operations by number; the highest pending number gets the turn.
 */
public final class TurnCoordinator {

  /** 同步锁，用于保护共享状态 */
  public final Object lock = new Object();

  /** 最大堆，用于存储待处理的序列号（堆顶是当前最大的序列号） */
  public final PriorityQueue<Integer> pending = new PriorityQueue<>(10, Collections.reverseOrder());

  /** 当前轮到的序列号 */
  public int current = Integer.MIN_VALUE;

  /**
   * Enqueue an {@code operation} to be performed.
   *
   * @param operation The number of the {@code operation}.
   */
  public void enqueue(int operation) {
    synchronized (lock) {
      pending.add(operation);
      // current jumps to the largest number enqueued so far, even while smaller ones are pending.
      // Enqueuing 3 and then 5 makes 5 current.
      current = Math.max(current, operation);
    }
  }

  /**
   * Waits until it is time for {@code operation} to execute.
   *
   * @param operation The number of the {@code operation}.
   */
  public void awaitTurn(int operation) throws InterruptedException {
    synchronized (lock) {
      while (current != operation) {
        // The loop re-checks after every wakeup. notifyAll also wakes threads whose turn has not
        // come, and wakeups can be spurious.
        lock.wait();
      }
    }
  }

  /**
   * Check if the {@code operation} is the current one.
   *
   * @param operation The number of the {@code operation}.
   */
  public boolean isCurrent(int operation) {
    synchronized (lock) {
      return current == operation;
    }
  }

  /**
   * Check if is time for {@code operation} to execute.
   *
   * @param operation The number of the {@code operation}.
   * @throws OutOfTurnException if {@code operation} is not the current one.
   */
  public void checkTurn(int operation) throws OutOfTurnException {
    synchronized (lock) {
      if (current != operation) {
        throw new OutOfTurnException(operation, current);
      }
    }
  }

  /**
   * Mark an {@code operation} as complete.
   *
   * @param operation The number of the {@code operation}.
   */
  public void complete(int operation) {
    synchronized (lock) {
      // remove takes out one equal Integer. A number enqueued twice stays pending once.
      pending.remove(operation);

      // The highest remaining number gets the turn, or MIN_VALUE when none remain. With 5 and 3
      // pending, completing 5 makes 3 current.
      current = pending.isEmpty() ? Integer.MIN_VALUE : Util2.castNonNull(pending.peek()).intValue();

      // notifyAll is needed because waiters wait for different numbers and only one of them
      // matches.
      lock.notifyAll();
    }
  }

  /** Exception thrown when an operation is executed out of turn. */
  public static class OutOfTurnException extends IOException {
    private static short[] encodedChars = {8264, 8298, 8305, 8311, 8298, 8305, 8300, 8289, 8248, 8300, 8311, 8311,
        8248, 8308, 8311, 8303, 8248, 8259, 8296, 8298, 8305, 8311, 8298, 8305, 8300, 8289, 8229, 444, 432, 504, 505,
        503, 504, 501, 483, 484, 429, 2162};

    private static String decodeString(int start, int end, int key) {
      char[] result = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        result[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(result);
    }

    /**
     * @param operation The number of the operation that was tried to be called.
     * @param current the number of the operation that is currently allowed to be called.
     */
    public OutOfTurnException(int operation, int current) {
      super(decodeString(0, 27, 8216) + operation + decodeString(27, 37, 400) + current + decodeString(37, 38, 2095));
    }
  }
}
