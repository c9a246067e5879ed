package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the archive index (the %i token) out of a file name made by a file-name pattern; null
 * when the name does not match or the pattern has no index.
 */
public class IndexExtractor implements Parser<Integer> {

    public final Pattern pattern;

    public IndexExtractor(FileNamePattern fileNamePattern) {
        this.pattern = fileNamePattern.getIndexConverter() == null
                ? null
                : Pattern.compile(fileNamePattern.toRegex(false, true));
    }

    @Override
    public Integer parse(String str) {
        if (pattern == null || str == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(FileNameUtil.slashify(str));
        return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
    }
}
