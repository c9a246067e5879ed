package unnamed;

/**
 * Instances come from compile, which delegates to RegexEngine; isSupported reports what that
 * engine supports.
 */
@CompatibleAnnotation
public abstract class RegexPattern {

  //
  // Compiling patterns
  //

  /** Draws a {@code RegexPattern} from a {@code String} representation. */
  public static RegexPattern compile(String pattern) {
    // The engine decides the concrete RegexPattern subclass.
    return RegexEngine.compilePattern(pattern);
  }

  //
  // Utilities
  //

  /** Returns {@code true} if regex pattern matching is supported, else {@code false}. */
  public static boolean isSupported() {
    return RegexEngine.supportsPatterns();
  }

  //
  // Regular expression methods
  //

  /**
   * Draws a {@code Matcher} for this pattern.
   */
  public abstract Matcher2 matcher(CharSequence t);

  //
  // Informational methods
  //

  /** Returns this pattern's match flags. */
  public abstract int flags();

  /** Returns this pattern's regex string. */
  public abstract String pattern();

  /** Returns the regular expression from which this pattern was compiled. */
  @Override
  public abstract String toString();
}
