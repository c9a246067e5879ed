/*
 * CountDownLatch whose drain counts down to zero, releasing every waiter at once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class DrainableLatch extends CountDownLatch {
  public DrainableLatch(int count) {
    super(count);
  }

  public void drain() {
    while (getCount() > 0L)
      countDown();
  }
}
