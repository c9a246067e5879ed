package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compiles the patterns of {@link RegexPattern} with java.util.regex.
 */
@CompatibleAnnotation
public final class RegexEngine {
    private RegexEngine() {
    }

    public static RegexPattern compilePattern(String pattern) {
        return new JdkPattern(Pattern.compile(pattern));
    }

    /** java.util.regex understands the Perl-like syntax the callers use. */
    public static boolean supportsPatterns() {
        return true;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    public static String emptyToNull(String string) {
        return isNullOrEmpty(string) ? null : string;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    static final class JdkPattern extends RegexPattern {
        final Pattern pattern;

        JdkPattern(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public Matcher2 matcher(CharSequence t) {
            final Matcher matcher = pattern.matcher(t);
            return new Matcher2() {
                @Override
                public boolean matches() {
                    return matcher.matches();
                }

                @Override
                public boolean find() {
                    return matcher.find();
                }

                @Override
                public boolean find(int index) {
                    return matcher.find(index);
                }

                @Override
                public String replaceAll(String replacement) {
                    return matcher.replaceAll(replacement);
                }

                @Override
                public int end() {
                    return matcher.end();
                }

                @Override
                public int start() {
                    return matcher.start();
                }
            };
        }

        @Override
        public int flags() {
            return pattern.flags();
        }

        @Override
        public String pattern() {
            return pattern.pattern();
        }

        @Override
        public String toString() {
            return pattern.toString();
        }
    }
}
