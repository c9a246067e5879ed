package unnamed;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

/**
 * Defines a set of integer valued flags.
 */
public final class FlagSet {

  /** Incremental builder for {@link FlagSet} values. */
  public static final class Builder {

    /**
     * The built FlagSet keeps this same array rather than a copy. This is why build() freezes the
     * builder: a later add or remove would change the set already handed out.
     */
    public final SparseBooleanArray flags;
    public boolean built;

    public Builder() {
      flags = new SparseBooleanArray();
    }

    /**
     * Adds a flag to the builder.
     *
     * @param flag A flag.
     * @return This {@link Builder}, for convenience.
     */
    public Builder add(int flag) {
      Assertions2.checkState(!built);
      // append works for keys in any order and keeps them sorted in ascending order. Adding an
      // existing flag just overwrites it. Only the value true is ever stored.
      flags.append(flag, true);
      return this;
    }

    /**
     * Adds a flag if the provided condition is true. Does nothing otherwise.
     *
     * @param flag A flag.
     * @param condition A condition.
     * @return This {@link Builder}, for convenience.
     */
    public Builder addIf(int flag, boolean condition) {
      if (condition) {
        return add(flag);
      }
      return this;
    }

    /**
     * Adds a set of flags.
     *
     * @param flags The flags set to add.
     * @return This {@link Builder}, for convenience.
     */
    public Builder addAll(FlagSet flags) {
      for (int i = 0; i < flags.size(); i++) {
        add(flags.keyAt(i));
      }
      return this;
    }

    /**
     * Adds a set of flags.
     *
     * @param flags The flags to add.
     * @return This {@link Builder}, for convenience.
     */
    public Builder addValues(int... flags) {
      for (int flag : flags) {
        add(flag);
      }
      return this;
    }

    /**
     * Removes a flag.
     *
     * @param flag A flag.
     * @return This {@link Builder}, for convenience.
     */
    public Builder remove(int flag) {
      Assertions2.checkState(!built);
      // Removing a flag that is not present does nothing.
      flags.delete(flag);
      return this;
    }

    /**
     * Removes a flag if the provided condition is true. Does nothing otherwise.
     *
     * @param flag A flag.
     * @param condition A condition.
     * @return This {@link Builder}, for convenience.
     */
    public Builder removeIf(int flag, boolean condition) {
      if (condition) {
        return remove(flag);
      }
      return this;
    }

    /**
     * Removes a set of flags.
     *
     * @param flags The flags to removed.
     * @return This {@link Builder}, for convenience.
     */
    public Builder removeValues(int... flags) {
      for (int flag : flags) {
        remove(flag);
      }
      return this;
    }

    /**
     * Builds a {@link FlagSet} instance.
     */
    public FlagSet build() {
      // The builder can be built only once; a second call fails this check.
      Assertions2.checkState(!built);
      built = true;
      return new FlagSet(flags);
    }
  }

  public final SparseBooleanArray flags;

  public FlagSet(SparseBooleanArray flags) {
    this.flags = flags;
  }

  /**
   * Check whether the flag is present in the set.
   *
   * @param flag A flag.
   * @return Whether the flag is present.
   */
  public boolean contains(int flag) {
    // Absent flags read as false.
    return flags.get(flag);
  }

  /**
   * Whether the receiving set contains at least one of the given {@code flags}.
   *
   * @param flags A set of flags to check.
   * @return Returns true if at least one of the given {@code flags} is included.
   */
  public boolean containsAny(int... flags) {
    // An empty argument list returns false.
    for (int flag : flags) {
      if (contains(flag)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the flag at the given position in the set.
   *
   * @param index The index in the set.
   * @return The flag at that index in the set.
   */
  public int keyAt(int index) {
    // index must lie in [0, size()). Keys come back in ascending order.
    Assertions2.checkIndex(index, 0, size());
    return flags.keyAt(index);
  }

  /** Returns the number of flags in the set. */
  public int size() {
    return flags.size();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FlagSet)) {
      return false;
    }
    FlagSet other = (FlagSet) obj;
    // Every stored value is true, so two sets are equal exactly when their sorted keys match. On
    // API 24+ SparseBooleanArray compares contents itself; below that, the keys are compared here.
    if (Util2.SDK_INT >= 24) {
      return flags.equals(other.flags);
    } else {
      // Below API level 24 the keys are compared one by one.
      if (size() != other.size()) {
        return false;
      }
      for (int i = 0; i < size(); i++) {
        if (keyAt(i) != other.keyAt(i)) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    if (Util2.SDK_INT >= 24) {
      return flags.hashCode();
    } else {
      // Below API level 24 the hash is built from the size and the keys.
      int hash = size();
      for (int i = 0; i < size(); i++) {
        hash = 31 * hash + keyAt(i);
      }
      return hash;
    }
  }
}
