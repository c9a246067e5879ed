/*
 * Provides factory functions, marker constants and a permit-scoped runner for a suspending
 * semaphore. withPermit acquires a permit, runs the action and releases the permit in a finally
 * block. It saves its arguments in a continuation object, so the call can resume after acquire
 * suspends. The marker keys and the two capacity values are static fields that decode from
 * encodedChars during class initialization. Their getters return them unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SemaphoreUtilKt {
  /**
   * Holds the character data for the marker names, the property names and an error message. It
   * must stay above the static fields at the end of the class, because they decode from it during
   * class initialization.
   */
  private static short[] encodedChars = {3456, 3460, 3487, 3463, 3458, 3461, 3475, 3525, 3464, 3460, 3481, 3460,
      3486, 3487, 3458, 3461, 3470, 3480, 3525, 3480, 3470, 3462, 3466, 3483, 3459, 3460, 3481, 3470, 3525, 3462,
      3466, 3475, 3512, 3483, 3458, 3461, 3496, 3474, 3464, 3463, 3470, 3480, 7446, 7427, 7444, 7435, 7439, 7442,
      589, 600, 594, 604, 599, 5408, 5424, 5421, 5417, 5415, 5420, 6412, 6414, 6401, 6412, 6410, 6403, 6403, 6410,
      6411, 2466, 2470, 2493, 2469, 2464, 2471, 2481, 2535, 2474, 2470, 2491, 2470, 2492, 2493, 2464, 2471, 2476,
      2490, 2535, 2490, 2476, 2468, 2472, 2489, 2465, 2470, 2491, 2476, 2535, 2490, 2476, 2478, 2468, 2476, 2471,
      2493, 2458, 2464, 2483, 2476, 4959, 4957, 4944, 4944, 4892, 4936, 4947, 4892, 4891, 4942, 4953, 4943, 4937,
      4945, 4953, 4891, 4892, 4958, 4953, 4954, 4947, 4942, 4953, 4892, 4891, 4949, 4946, 4938, 4947, 4951, 4953,
      4891, 4892, 4939, 4949, 4936, 4948, 4892, 4959, 4947, 4942, 4947, 4937, 4936, 4949, 4946, 4953};

  /**
   * Each output char is encodedChars[start + i] XOR key, for end - start characters. For example,
   * the range 53 to 59 yields a 6-character name.
   */
  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(result);
  }

  @NotNull
  public static final SuspendingSemaphore createSemaphore(int i, int i2) {
    return new SuspendingSemaphoreImpl(i, i2);
  }

  /**
   * Bit 2 of i3 selects the default for the second argument. With i3 = 2 the second argument
   * becomes 0, and with i3 = 0 it passes i2 unchanged. Other bits and obj are ignored.
   */
  public static SuspendingSemaphore createSemaphoreDefaults(int i, int i2, int i3, Object obj) {
    return createSemaphore(i, ((i3 & 2) != 0 ? 0 : i2));
  }

  /**
   * Delegates to newSegment, so both methods create a segment with the third constructor argument
   * set to 0.
   */
  public static final SemaphoreSegment createSegmentFrom(long j, SemaphoreSegment prev) {
    return newSegment(j, prev);
  }

  public static final NamedKey getCancelledMarker() {
    return CANCELLED_MARKER;
  }

  public static final NamedKey getRemovedMarker() {
    return REMOVED_MARKER;
  }

  public static final int getDefaultCapacity() {
    return DEFAULT_CAPACITY;
  }

  public static final NamedKey getTakenMarker() {
    return TAKEN_MARKER;
  }

  public static final int getSmallCapacity() {
    return SMALL_CAPACITY;
  }

  public static final NamedKey getFreeMarker() {
    return FREE_MARKER;
  }

  public static final SemaphoreSegment newSegment(long j, SemaphoreSegment prev) {
    return new SemaphoreSegment(j, prev, 0);
  }

  /**
   * Runs as a resumable state machine. A first call starts at label 0. A resumed call arrives with
   * a continuation whose label carries the sign bit, and it takes the case 1 path.
   */
  @Nullable
  public static final <T> Object withPermit(@NotNull SuspendingSemaphore semaphore, @NotNull Producer<? extends T> action, @NotNull ContinuationHandle<? super T> cont) {
    @SuspendDebugInfo(c = "kotlinx.coroutines.sync.SemaphoreKt", f = "Semaphore.kt", i = {0, 0}, l = 86, m = "withPermit", n = {"$this$withPermit", "action"}, s = {"L$0", "L$1"})
    @SourceMapInfo("SMAP\nSemaphore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreKt$withPermit$1\n*L\n1#1,397:1\n*E\n")
    final class WithPermitContinuation<T> extends ContinuationBase {
      // Holds the state (0 or 1), plus the sign bit when the call is being resumed through
      // invokeSuspend.
      public int label;
      public Object result;
      public Object semaphore;
      public Object action;

      public WithPermitContinuation(ContinuationHandle continuation) {
        super(continuation);
      }

      @Override
      @Nullable
      public final Object invokeSuspend(@NotNull Object obj) {
        // Records the resume value and sets the label's sign bit, then re-enters withPermit with
        // null arguments. The real arguments are restored from this object in case 1.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SemaphoreUtilKt.withPermit(null, null, this);
      }
    }

    WithPermitContinuation state;

    // Reuse the continuation when resuming, otherwise start a new one.
    if (cont instanceof WithPermitContinuation) {
      state = (WithPermitContinuation) cont;
      // Clearing the sign bit leaves the saved state label. For example, label 1 with the bit set
      // is MIN_VALUE + 1, and subtracting MIN_VALUE restores 1.
      if ((state.label & Integer.MIN_VALUE) != 0) {
        state.label -= Integer.MIN_VALUE;
      } else {
        // A WithPermitContinuation without the flag is treated as a fresh caller and wrapped in a
        // new state object.
        state = new WithPermitContinuation(cont);
      }
    } else {
      state = new WithPermitContinuation(cont);
    }
    Object obj = state.result;
    Object coroutineSuspended = CoroutineMarkers.suspended();
    switch (state.label) {
      case 0:
        ResultChecks.throwOnFailure(obj);
        state.semaphore = semaphore;
        state.action = action;
        // The label is set to 1 before acquire so that, if acquire suspends, the later resume
        // lands in case 1.
        state.label = 1;
        // If acquire returns the suspended marker, the marker goes back to the caller and the
        // action has not run yet. Otherwise the permit was obtained at once, and execution falls
        // through to the action.
        if (semaphore.acquire(state) == coroutineSuspended) {
          return coroutineSuspended;
        }
        break;
      case 1:
        // The arguments were null on re-entry from invokeSuspend, so they are reloaded from the
        // saved state.
        action = (Producer) state.action;
        semaphore = (SuspendingSemaphore) state.semaphore;
        ResultChecks.throwOnFailure(obj);
        break;
      default:
        // Any label other than 0 or 1 is an invalid state. The message comes from elements 108 to
        // 154.
        throw new IllegalStateException(decodeString(108, 155, 4924));
    }
    // The release sits in finally, so the permit is given back even when action throws.
    try {
      return action.invoke();
    } finally {
      InlineMarkers.finallyStart(1);
      semaphore.release();
      InlineMarkers.finallyEnd(1);
    }
  }

  /**
   * Unlike withPermit, this method does not examine the return value of acquire and saves no
   * state. The action runs right after acquire returns.
   */
  public static final <T> Object withPermitInline(SuspendingSemaphore semaphore, Producer<? extends T> action, ContinuationHandle<? super T> cont) {
    InlineMarkers.mark(0);
    semaphore.acquire((ContinuationHandle) cont);
    InlineMarkers.mark(1);
    try {
      return action.invoke();
    } finally {
      InlineMarkers.finallyStart(1);
      semaphore.release();
      InlineMarkers.finallyEnd(1);
    }
  }

  /**
   * The marker keys are built once at class load, and each getter returns that same instance.
   */
  @NotNull
  public static final NamedKey TAKEN_MARKER = new NamedKey(decodeString(42, 48, 7494));
  @NotNull
  public static final NamedKey FREE_MARKER = new NamedKey(decodeString(48, 53, 537));
  @NotNull
  public static final NamedKey CANCELLED_MARKER = new NamedKey(decodeString(53, 59, 5474));
  @NotNull
  public static final NamedKey REMOVED_MARKER = new NamedKey(decodeString(59, 68, 6479));

  /**
   * Read through ConfigUtils.getIntProperty, with 100 passed alongside the decoded property name.
   * SMALL_CAPACITY passes 16 in the same position.
   */
  public static final int DEFAULT_CAPACITY = ConfigUtils.getIntProperty(decodeString(0, 42, 3563), 100, 0, 0, 12, null);

  public static final int SMALL_CAPACITY = ConfigUtils.getIntProperty(decodeString(68, 108, 2505), 16, 0, 0, 12, null);
}
