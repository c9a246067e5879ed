/*
 * Double-ended queue on a circular array whose length is always a power of two, so indexes wrap by
 * ANDing with mask. head is the first element's index and tail one past the last; equal indexes
 * mean empty. An add writes first and, if the indexes then meet, grow doubles the array at once,
 * so the array is never left full between calls.
 */
package unnamed;

public final class RingDeque<E> {

  public E[] elements;

  public int head;

  public int tail;

  public int mask;

  public RingDeque() {
    this(8);
  }

  /**
   * Rejects capacities below 1 or above 2^30, then rounds up to a power of two: 5 becomes
   * highestOneBit(4) shifted left, which is 8, while 8 stays 8.
   */
  public RingDeque(int initialCapacity) {
    int c = initialCapacity;
    if (c < 1) {
      throw new IllegalArgumentException(decode(24, 45, 6050));
    }
    if (c > (1 << 30)) {
      throw new IllegalArgumentException(decode(0, 24, 4716));
    }
    // round up to the next power of two
    if (Integer.bitCount(c) != 1) {
      c = Integer.highestOneBit(c - 1) << 1;
    }
    mask = c - 1;
    elements = (E[])new Object[c];
  }

  public void addFirst(E e) {
    int h = head = (head - 1) & mask;
    elements[head] = e;
    if (h == tail) {
      grow();
    }
  }

  public void addLast(E e) {
    elements[tail] = e;
    if ((tail = (tail + 1) & mask) == head) {
      grow();
    }
  }

  public void clear() {
    this.dropFirst(this.size());
  }
  public E get(int position) {
    if ((position < 0 || position >= size())) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return elements[(head + position) & mask];
  }

  public E peekFirst() {
    final int h = head;
    if (h == tail) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return elements[h];
  }

  public E peekLast() {
    final int h = head, t = tail;
    if (h == t) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return elements[(t - 1) & mask];
  }

  public boolean isEmpty() {
    return head == tail;
  }

  public E pollFirst() {
    int h = head;
    if (h == tail) {
      throw new ArrayIndexOutOfBoundsException();
    }
    final E tail = elements[h];
    elements[h] = null;
    head = (h + 1) & mask;
    return tail;
  }

  public E pollLast() {
    int h = head, t = tail;
    if (h == t) {
      throw new ArrayIndexOutOfBoundsException();
    }
    final int n = (t - 1) & mask;
    final E e = elements[n];
    elements[n] = null;
    tail = n;
    return e;
  }

  public void dropLast(int numOfElements) {
    if (numOfElements <= 0)
    {
      return;
    }

    if (numOfElements > size()) {
      throw new ArrayIndexOutOfBoundsException();
    }

    // With length 8, tail 3 and 5 to drop: h is 0, slots 0 to 2 are cleared, rc is 3 and lc is 2,
    // so slots 6 and 7 are cleared and tail ends at 6.
    int h = numOfElements < tail ? tail - numOfElements : 0;

    for (int i = h; i < tail; ++i) {
      this.elements[i] = null;
    }

    int rc = tail - h;
    int lc = numOfElements - rc;

    this.tail -= rc;

    // the remaining elements wrap around to the end of the array
    if (lc > 0) {

      this.tail = this.elements.length;
      h = this.tail - lc;
      for (int i = h; i < this.tail; ++i) {
        this.elements[i] = null;
      }
      this.tail = h;
    }
  }

  public void dropFirst(int numOfElements) {

    if (numOfElements <= 0)
    {
      return;
    }

    if (numOfElements > size()) {
      throw new ArrayIndexOutOfBoundsException();
    }

    // With length 8, head 6 and 3 to drop: h is 8, slots 6 and 7 are cleared, lc is 2 and rc is 1,
    // so slot 0 is cleared and head ends at 1.
    int h = elements.length - head > numOfElements ? head + numOfElements : elements.length;

    for (int i = head; i < h; ++i) {
      this.elements[i] = null;
    }

    int lc = h - head;
    int rc = numOfElements - lc;

    this.head = (this.head + lc) & mask;

    // the remaining elements wrap around to the start of the array
    if (rc > 0) {
      for (int i = 0; i < rc; ++i) {
        this.elements[i] = null;
      }
      this.head = rc;
    }
  }

  public int size() {
    // The mask handles wrapping: head 6, tail 1 and mask 7 give -5 AND 7, which is 3.
    return (tail - head) & mask;
  }

  /**
   * Copies head to the array's end, then 0 to head, so elements sit in order from index 0; tail
   * becomes the old length because the array was full. A negative doubled size means int overflow.
   */
  public final void grow() {

    final int n = elements.length;
    final int r = n - head;
    final int newCapacity = n << 1;

    if (newCapacity < 0) {
      throw new RuntimeException(decode(45, 72, 3453));
    }
    final Object[] a = new Object[newCapacity];
    System.arraycopy(elements, head, a, 0, r);
    System.arraycopy(elements, 0, a, r, head);
    elements = (E[])a;
    tail = n;
    head = 0;
    mask = newCapacity - 1;
  }
    private static String decode(int start, int end, int key) {
    char[] characters = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      characters[i] = (char)(encoded[start + i] ^ key);
    }
    return new String(characters);
  }
private static short[] encoded = {
      4623, 4621, 4636, 4621, 4623, 4613, 4632, 4629, 4684, 4609, 4633,
      4639, 4632, 4684, 4622, 4617, 4684, 4688, 4689, 4684, 4702, 4658,
      4703, 4700, 6081, 6083, 6098, 6083, 6081, 6091, 6102, 6107, 6018,
      6095, 6103, 6097, 6102, 6018, 6080, 6087, 6018, 6044, 6047, 6018,
      6035, 3376, 3356, 3333, 3421, 3356, 3343, 3343, 3356, 3332, 3421,
      3358, 3356, 3341, 3356, 3358, 3348, 3337, 3332, 3421, 3352, 3333,
      3358, 3352, 3352, 3353, 3352, 3353
};
}
