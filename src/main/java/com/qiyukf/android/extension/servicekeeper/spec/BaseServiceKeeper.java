/*
 * Base for keeper specs whose identity is a string id, either given or randomly generated. Two
 * specs are equal only when their runtime classes match exactly and their ids are equal, and the
 * hash is derived from the id alone to stay consistent with that.
 */
package com.qiyukf.android.extension.servicekeeper.spec;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.util.SdkConfig;
import com.qiyukf.android.extension.util.StringUtils2;
import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

import java.util.Arrays;

public abstract class BaseServiceKeeper<ServiceKeeper extends IServiceKeeper> implements ServiceKeeperSpec<ServiceKeeper> {

	// Decodes an XOR-obfuscated string from the table.
	private static String decode(final int from, final int to, final int v) {
		char[] chars = new char[to - from];
		for (int i = 0; i < to - from; i++) {
			chars[i] = (char) (XOR_TABLE[from + i] ^ v);
		}
		return new String(chars);
	}
	private static short[] XOR_TABLE = new short[] {16609, 16602, 16605, 16581, 16577, 16593, 16637, 16592, 16591, 17920};

  private int state = KeeperState.DEFAULT;
  @NonNull private String id;

  public BaseServiceKeeper() {
    this(StringUtils2.randomId());
  }

  public BaseServiceKeeper(@NonNull final String id) {
    this.id = id;
  }

  @NonNull
  @Override
  public final String getId() {
    return id;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    // An exact class check rather than instanceof, so subclasses with equal ids are never equal to
    // each other.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final BaseServiceKeeper baseServiceKeeper = (BaseServiceKeeper) o;

    return SdkConfig.isEqual(this.id, baseServiceKeeper.id);
  }

  @Override
  public int hashCode() {
    // Hashing a one-element array gives 31 + id.hashCode(). For example, an id hashing to 5 yields
    // 36.
    return Arrays.hashCode(new Object[]{id});
  }

  @NonNull
  @Override
  public String toString() {
    // The id is placed between two fixed text fragments taken from the table.
    return decode(0, 9, 16564) + id + decode(9, 10, 18045);
  }
}
