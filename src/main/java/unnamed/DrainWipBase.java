/*
 * Adds a shared AtomicInteger work counter on top of DrainBaseParent.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class DrainWipBase extends DrainBaseParent {
    public final AtomicInteger wip = new AtomicInteger();
}
