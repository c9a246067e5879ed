/*
 * Static helpers that tie a CompoundButton to reactive types: two return consumers that change the
 * view, one returns an observable of its checked state. Each factory rejects a null view through
 * MainThreadChecks.checkNotNull before capturing it.
 */
package unnamed;

import android.widget.CompoundButton;
import androidx.annotation.NonNull;

import com.google.errorprone.annotations.CheckReturnValue;

public final class CompoundButtonRx {
	
	private static short[] encryptedStrings = {8290, 8259, 8204, 8261, 8258, 8287, 8280, 8269, 8258, 8271, 8265, 8287, 8194, 6394, 6373, 6377, 6395, 6316, 6321, 6321, 6316, 6370, 6393, 6368, 6368, 7234, 7261, 7249, 7235, 7188, 7177, 7177, 7188, 7258, 7233, 7256, 7256, 407, 392, 388, 406, 449, 476, 476, 449, 399, 404, 397, 397};
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	/**
	 * The constructor is public but always throws, so the class serves only as a holder of static
	 * factories.
	 */
	public CompoundButtonRx() {
		throw new AssertionError(decrypt(0, 13, 8236));
	}
	
	/** Set a boolean consumer onto a {@code CompoundButton}'s {@link CompoundButton#setChecked}. */
	@NonNull
	@CheckReturnValue
	public static Consumer2<? super Boolean> checkedConsumer(@NonNull final CompoundButton view) {
		MainThreadChecks.checkNotNull(view, decrypt(13, 25, 6284));
		return new Consumer2<Boolean>() {
			@Override
			public void accept(Boolean checked) throws Exception {
				// Auto-unboxing here means a null Boolean throws NullPointerException.
				view.setChecked(checked);
			}
		};
	}
	
	@NonNull
	@CheckReturnValue
	public static InitialValueObservable<Boolean> checkedChanges(@NonNull CompoundButton view) {
		MainThreadChecks.checkNotNull(view, decrypt(25, 37, 7220));
		// Each call creates a new observable bound to this view.
		return new CheckedChangeObservable(view);
	}
	
	/** Toggle a {@code CompoundButton}'s {@link CompoundButton#toggle} state. */
	@NonNull
	@CheckReturnValue
	public static Consumer2<? super Object> toggleConsumer(@NonNull final CompoundButton view) {
		MainThreadChecks.checkNotNull(view, decrypt(37, 49, 481));
		return new Consumer2<Object>() {
			@Override
			public void accept(Object o) {
				// The received value is ignored; every item flips the current state, so two items
				// in a row restore it.
				view.toggle();
			}
		};
	}
}
