/*
 * Holds one shared do-nothing Runnable, returned by getNoOpRunnable.
 */
package unnamed;

@Beta
@CompatibleAnnotation
public final class NoOp {
  public static final Runnable noOpRunnable = new Runnable() {
    @Override public void run() {}
  };
  public static Runnable getNoOpRunnable() {
    return noOpRunnable;
  }
}
