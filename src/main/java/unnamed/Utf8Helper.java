package unnamed;

import android.graphics.Color;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the colour values of subtitle style sheets (CSS): #RRGGBB, #RRGGBBAA, rgb(r,g,b),
 * rgba(r,g,b,alpha 0..1) and colour names.
 */
public final class Utf8Helper {
    private static final Pattern RGB = Pattern.compile("^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$");
    private static final Pattern RGBA =
            Pattern.compile("^rgba\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d*\\.?\\d*?)\\)$");

    private Utf8Helper() {
    }

    /** The colour as ARGB; IllegalArgumentException when the value is no colour. */
    public static int parse(String value) {
        String expression = value.replace(" ", "");
        if (expression.isEmpty()) {
            throw new IllegalArgumentException(value);
        }
        if (expression.charAt(0) == '#') {
            int color = (int) Long.parseLong(expression.substring(1), 16);
            if (expression.length() == 7) {
                return color | 0xFF000000;
            } else if (expression.length() == 9) {
                return ((color & 0xFF) << 24) | (color >>> 8);
            }
            throw new IllegalArgumentException(value);
        }
        Matcher matcher = RGBA.matcher(expression);
        if (matcher.matches()) {
            return Color.argb((int) (255 * Float.parseFloat(matcher.group(4))), Integer.parseInt(matcher.group(1)),
                    Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        matcher = RGB.matcher(expression);
        if (matcher.matches()) {
            return Color.rgb(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                    Integer.parseInt(matcher.group(3)));
        }
        return Color.parseColor(expression.toLowerCase(Locale.ROOT));
    }
}
