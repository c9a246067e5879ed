package unnamed;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * File name filter that only accepts files matching a regular expression. This
 * class is thread-safe and immutable.
 *
 */
@Beta
@GwtIncompatible
public final class PatternFilenameFilter implements FilenameFilter {

  public final Pattern pattern;

  /**
   * Constructs a pattern file name filter object.
   *
   * @param patternStr the pattern string
   */
  public PatternFilenameFilter(String patternStr) {
    // Compiling here makes bad pattern syntax fail at construction, not in accept.
    this(Pattern.compile(patternStr));
  }

  /**
   * Constructs a pattern file name filter object.
   *
   * @param pattern the pattern
   */
  public PatternFilenameFilter(Pattern pattern) {
    this.pattern = Preconditions.checkNotNull(pattern);
  }

  @Override
  public boolean accept(@NullableDecl File dir, String fileName) {
    // matches() needs the whole file name to match, not just a part of it. The directory is
    // ignored.
    return pattern.matcher(fileName).matches();
  }
}
