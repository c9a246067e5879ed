/*
 * Lets a thread block until a coroutine resumes it: resumeWith stores the result under this
 * object's monitor and wakes waiters, and await waits on that monitor until a result is present. A
 * failure result is rethrown from await through throwOnFailure. The context is empty, so it
 * supplies no dispatcher or job.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockingContinuation implements Continuation<Unit> {
	
	private static short[] encryptedStrings = {7229, 7206, 7231, 7231, 7283,
			7216, 7218, 7229, 7229, 7228, 7207, 7283, 7217, 7222, 7283, 7216,
			7218, 7200, 7207, 7283, 7207, 7228, 7283, 7229, 7228, 7229, 7294,
			7229, 7206, 7231, 7231, 7283, 7207, 7210, 7203, 7222, 7283, 7225,
			7218, 7205, 7218, 7293, 7231, 7218, 7229, 7220, 7293, 7196, 7217,
			7225, 7222, 7216, 7207, 6765, 6774, 6767, 6767, 6691, 6752, 6754,
			6765, 6765, 6764, 6775, 6691, 6753, 6758, 6691, 6752, 6754, 6768,
			6775, 6691, 6775, 6764, 6691, 6765, 6764, 6765, 6702, 6765, 6774,
			6767, 6767, 6691, 6775, 6778, 6771, 6758, 6691, 6761, 6754, 6773,
			6754, 6701, 6767, 6754, 6765, 6756, 6701, 6732, 6753, 6761, 6758,
			6752, 6775};
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	/**
	 * Null means not yet resumed; await treats any non-null value as done, so setResult(null)
	 * makes later await calls block again.
	 */
	@Nullable
	public Object result = null; // the unboxed Result (Java cannot reach Result.box-impl)
	
	/**
	 * Works whether called before or after resumeWith: reading result and waiting share the
	 * monitor with resumeWith, so a resume cannot slip in between them. An interrupt while waiting
	 * surfaces as InterruptedException.
	 */
	public final void await() throws InterruptedException {
		synchronized (this) {
			while (true) {
				Object result = this.result;
				if (result != null) {
					ResultKt.throwOnFailure(result);
					return;
				}
				// Looping back re-reads result after every wake-up, so a spurious wake-up just
				// waits again.
				if (result == null) {
					Intrinsics.checkNotNull(this, decrypt(0, 53, 7251));
					this.wait();
				}
			}
		}
	}
	
	@Nullable
	public final Object getResult() {
		return this.result;
	}
	
	public final void setResult(@Nullable Object result) {
		this.result = result;
	}
	
	@Override
	@NotNull
	public CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}
	
	@Override
	public void resumeWith(@NotNull Object value) {
		synchronized (this) {
			// Stored before notifyAll inside the same lock, so any thread woken in await sees the
			// new value.
			this.result = value;
			Intrinsics.checkNotNull(this, decrypt(53, 106, 6659));
			((java.lang.Object) this).notifyAll();
			Unit unit = Unit.INSTANCE;
		}
	}
}
