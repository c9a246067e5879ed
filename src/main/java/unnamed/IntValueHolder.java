/*
 * Counter whose count is the constant given at construction; reset leaves that value unchanged.
 */
package unnamed;

public final class IntValueHolder implements Counter {

  public final int value;

  public IntValueHolder(int value) {
    this.value = value;
  }

  @Override
  public int count() {
    return value;
  }

  @Override
  public void reset() {
    // Do nothing
  }
}
