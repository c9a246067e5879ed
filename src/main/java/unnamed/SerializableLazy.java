/*
 * Lazy value that runs its initializer on the first getValue call, keeps the result and drops the
 * initializer. UNINITIALIZED_VALUE marks the state before computing, so a null result still counts
 * as initialized. Serialization writes an InitializedLazyImpl holding the value, which forces the
 * computation first.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.Serializable;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SerializableLazy<T> implements Lazy<T>, Serializable {

	private static short[] encodedChars = {9448, 9455, 9448, 9461, 9448, 9440, 9453, 9448, 9467, 9444, 9459, 23863, 23834, 23809, 23810, 23899, 23821, 23834, 23831, 23822, 23838, 23899, 23829, 23828, 23823, 23899, 23826, 23829, 23826, 23823, 23826, 23834, 23831, 23826, 23809, 23838, 23839, 23899, 23810, 23838, 23823, 23893};

	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	@Nullable
	public Function0<? extends T> initializer;
	@Nullable
	public Object value;

	public SerializableLazy(@NotNull Function0<? extends T> initializer) {
		Intrinsics.checkNotNullParameter(initializer, decodeString(0, 11, 9345));
		this.initializer = initializer;
		this.value = UNINITIALIZED_VALUE.INSTANCE;
	}

	@Override
	public T getValue() {
		if (this.value == UNINITIALIZED_VALUE.INSTANCE) {
			Function0<? extends T> clearFunction = this.initializer;
			Intrinsics.checkNotNull(clearFunction);
			this.value = clearFunction.invoke();
			// Dropping the initializer frees whatever it captured once the value is stored.
			this.initializer = null;
		}
		return (T) this.value;
	}

	@Override
	public boolean isInitialized() {
		return this.value != UNINITIALIZED_VALUE.INSTANCE;
	}

	@Override
	@NotNull
	public String toString() {
		// Does not force the computation: before that it prints a fixed message.
		return isInitialized() ? String.valueOf(getValue()) : decodeString(11, 42, 23931);
	}

	/**
	 * Java serialization calls this in place of writing the object, so the stream holds the
	 * computed value and no initializer.
	 */
	private final Object writeReplace() {
		return new InitializedLazyImpl<>(getValue());
	}
}
