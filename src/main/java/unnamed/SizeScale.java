/*
 * Compares and hashes on both fields, so equal instances can serve as map keys.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
Immutable class holding size and scale.
 */
public final class SizeScale {
public final static int DEFAULT_VALUE = 0;

public final int size;
public final float scale;

public SizeScale(int size, float scale) {
	this.size = size;
	this.scale = scale;
}

@Override
public boolean equals(@Nullable Object obj) {
	if (this == obj) {
		return true;
	}
	if (obj == null || getClass() != obj.getClass()) {
		return false;
	}
	SizeScale sizeScale = (SizeScale) obj;
	if (size != sizeScale.size) {
		return false;
	}
	// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches how
	// hashCode uses floatToIntBits.
	return Float.compare(sizeScale.scale, scale) == 0;
}

@Override
public int hashCode() {
	int result = 17;
	result = 31 * result + size;
	result = 31 * result + Float.floatToIntBits(scale);
	return result;
}
}
