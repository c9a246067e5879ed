/*
 * Turns tags reported by Android's Html parser into styling spans on the Editable it builds. On an
 * opening tag most branches drop a zero-width marker object at the current end of the text with
 * SPAN_MARK_MARK, so the marker stays at that position while content is appended after it. On the
 * matching closing tag the handler finds the latest such marker, removes it and lays real spans
 * from its position to the end. Nested lists are tracked in tagStack and levelStack, which persist
 * between calls. attachTextView must run before font sizes or numbered items are closed, and
 * setImageGetter supplies image drawables.
 */
package com.qiyukf.unicorn.html;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.qiyukf.unicorn.span.ImageSpanWithSource;
import com.qiyukf.unicorn.span.LineNumberSpan;
import com.qiyukf.unicorn.span.LinkSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

final class HtmlTagHandler implements Html.TagHandler {

    /**
     * Shared template whose getLeadingMargin(true) is subtracted when computing the gap of nested
     * bullet items; the spans placed in the text are new BulletSpan instances built per item.
     */
    private final static BulletSpan bulletSpan = new BulletSpan(10);
    /**
     * Filled by the second static initializer through seven put calls that map decoded keys to
     * three repeated color ints.
     */
    private final static Map<String, Integer> colorNames = new HashMap<>();

    /**
     * Set by attachTextView; read when a font size level is converted to dp and handed to
     * LineNumberSpan for numbered items, so both paths need attachTextView first.
     */
    private TextPaint textPaint;
    private Context context;
    /**
     * Consulted only by the image tag branch; while it is null no drawable lookup happens.
     */
    private Html.ImageGetter imageGetter;

    /**
     * Open list tags, innermost on top; its size is the nesting depth used for item indents, and
     * peek decides whether an item is bulleted or numbered.
     */
    private Stack<String> tagStack = new Stack<>();
    /**
     * One counter per open numbered list, pushed as 1 and raised on each item opening, so while an
     * item is open the top holds the item's number plus one.
     */
    private Stack<Integer> levelStack = new Stack<>();

    /**
     * These patterns are compiled lazily on first use and then shared by all instances because the
     * fields are static.
     */
    private static Pattern argbPattern;
    private static Pattern hexColorPattern;
    private static Pattern rgbPattern;
    private static Pattern alignPattern;
    private static Pattern sizePattern;
    private static Pattern colorPattern;

    /**
     * Compiles the pattern on the first call and returns the cached one afterwards; group 1 of a
     * match is the color text read in applyFontTag.
     */
    private static Pattern getColorPattern() {
        if (colorPattern == null)
            colorPattern = Pattern.compile(decode(630, 663, 2904));
        return colorPattern;
    }

    /**
     * Same lazy caching as getColorPattern; group 1 of a match must be an integer for applyFontTag
     * to record a size.
     */
    private static Pattern getSizePattern() {
        if (sizePattern == null)
            sizePattern = Pattern.compile(decode(683, 701, 8782));
        return sizePattern;
    }

    /**
     * Decodes a string stored in {@link #encodedStrings} by XOR-ing the given range with the key.
     */
    private static String decode(int start, int end, int key) {
        // end is exclusive, so the result holds end - start characters; for example decode(663,
        // 664, k) yields a single character.
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done on ints and the cast keeps the low 16 bits, so negative entries in
            // the table also decode to a char.
            decoded[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * A new instance has no paint, context or image getter yet; font sizes and numbered items need
     * attachTextView to have been called.
     */
    public HtmlTagHandler() {
    }

    /**
     * Moves a marker span to cover the text from its start to the end; only the first given span is applied.
     */
    private static void replaceSpan(Spannable text, Object spanObject, Object... spans) {
        // The start must be read before removeSpan, because a removed span no longer reports a
        // position.
        int start = text.getSpanStart(spanObject);
        text.removeSpan(spanObject);
        int end = text.length();
        // When nothing was appended since the marker was placed, the marker is dropped with no
        // replacement; for a marker at 5 and text length 12 the new span covers 5 to 12.
        if (start != end) {
            text.setSpan(spans[0], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Converts the latest marker of the given class that still carries SPAN_MARK_MARK; if none is
     * found the text is left unchanged.
     */
    private static void replaceLastSpan(Editable text, Class type, Object newSpan) {
        int length = text.length();
        Object span = findLastSpanWithFlag(text, type);
        if (span != null) {
            replaceSpan(text, span, newSpan);
        }
    }

    /**
     * With SPAN_MARK_MARK a zero-length span keeps its position when text is inserted there, so
     * appended content lands after it and the marker records where the element began.
     */
    private static void insertSpanAtEnd(Editable text, Object span) {
        int end = text.length();
        text.setSpan(span, end, end, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Same placement as insertSpanAtEnd; the two are used interchangeably by the tag branches.
     */
    private static void insertSpanMarker(Editable text, Object span) {
        int end = text.length();
        text.setSpan(span, end, end, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Returns the final element of the array getSpans gives over the whole text, or null for an
     * empty result; callers treat that element as the innermost open element of that class.
     */
    private static <T> T getLastSpan(Spanned text, Class<T> clazz) {
        T[] spans = text.getSpans(0, text.length(), clazz);
        return spans.length == 0 ? null : spans[spans.length - 1];
    }

    /**
     * Same lookup as getLastSpan, used for FontSpanMarker, where flags are not checked.
     */
    private static <T> T findLastSpan(Spanned text, Class<T> clazz) {
        T[] spans = text.getSpans(0, text.length(), clazz);
        if (spans.length == 0) {
            return null;
        } else {
            return spans[spans.length - 1];
        }
    }

    /**
     * Scans from the end of the getSpans array and returns the first span whose flags equal
     * SPAN_MARK_MARK exactly, so spans of the same class set with any other flags are skipped;
     * null when none qualifies.
     */
    private static Object findLastSpanWithFlag(Editable text, Class type) {
        Object[] spans = text.getSpans(0, text.length(), type);
        if (spans.length == 0) {
            return null;
        } else {
            for (int i = spans.length; i > 0; i--) {
                Object span = spans[i - 1];
                int spanFlags = text.getSpanFlags(span);
                if (spanFlags == Spannable.SPAN_MARK_MARK) {
                    return span;
                }
            }
        }
        return null;
    }

    /**
     * Any exception, including one for a null string, maps to -1.
     */
    private static int parseColorSafe(String s) {
        // Because -1 is also the int for opaque white, a caller cannot tell a failure from white
        // by the result alone, which is why the font closing path checks isColorParsable
        // separately.
        try {
            return Color.parseColor(s);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Runs the same parse as parseColorSafe but reports only success, leaving the value to the
     * caller.
     */
    private static boolean isColorParsable(String s) {
        try {
            Color.parseColor(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shared closing step for marker-based tags: the latest flagged marker of spanMarkType is
     * removed and every given span is set over the marker's start to the current end.
     */
    private static void closeSpan(Editable text, Class spanMarkType, boolean appendNewline, Object... spans) {
        Object spanMarker = findLastSpanWithFlag(text, spanMarkType);
        int start = text.getSpanStart(spanMarker);
        int end = text.length();
        text.removeSpan(spanMarker);

        // An element that enclosed no text gets no spans and, when requested, no extra character
        // either.
        if (start != end) {
            // The appended character is counted into end so the spans also cover it; for start 4
            // and length 10 the range becomes 4 to 11.
            if (appendNewline) {
                text.append(decode(664, 665, 5210));
                end++;
            }
            // Calls with no spans only remove the marker, which is how the plain, ignored and
            // pass-through tags end.
            for (Object span : spans) {
                text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Closing counterpart of applyFontTag: resolves the latest FontSpanMarker into a color span
     * and a size span over the text written since it was placed.
     */
    private static void applyFontSpan(Editable text) {
        int end;
        end = text.length();
        Object spanMarker = findLastSpan(text, FontSpanMarker.class);
        int start = text.getSpanStart(spanMarker);
        text.removeSpan(spanMarker);
        if (start == end) {
            return;
        }

        FontSpanMarker fontSpan = (FontSpanMarker) spanMarker;
        if (fontSpan == null) {
            return;
        }
        int color = fontSpan.getColor();
        int size = FontSpanMarker.getSize(fontSpan);
        // colorSet separates an explicit color from the default 0; OR-ing 0xff000000 forces full
        // opacity, so a value of 0x00FF0000 is drawn as 0xFFFF0000 and any alpha parsed earlier is
        // discarded.
        if (fontSpan.colorSet) {
            text.setSpan(new ForegroundColorSpan(color | 0xff000000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The size is applied in dip because the second AbsoluteSizeSpan argument is true; a size
        // of 0, the default when none or an invalid one was given, adds no span.
        if (size > 0) {
            text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Brings the number of trailing characters up to newLinesCount by counting existing '\n'
     * characters at the end and appending the decoded character for the rest; empty text is left
     * alone.
     */
    private static void appendNewlines(Editable text, int newLinesCount) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        int existingNewlineCount;
        // Walks backwards from the last character while it is '\n'; for text ending in one '\n'
        // and newLinesCount 1 the loop counts 1 and nothing is appended.
        for (existingNewlineCount = 0; --length >= 0 && text.charAt(length) == '\n'; existingNewlineCount++) {
        }
        for (int j = existingNewlineCount; j < newLinesCount; j++) {
            text.append(decode(663, 664, 8590));
        }
    }

    /**
     * Appends the decoded character only when the text is non-empty and its last character is not
     * '\n', so repeated calls add at most one.
     */
    private static void ensureNewline(Editable text) {
        int length = text.length();
        if (length > 0 && text.charAt(length - 1) != '\n') {
            text.append(decode(701, 702, 8764));
        }
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names are decoded on every call and compared with equalsIgnoreCase; center is also
        // reused as one of the align attribute values further down.
        String blockTag = decode(851, 863, 18404);
        String boldTag = decode(863, 875, 24432);
        String styleTag = decode(875, 890, 19500);
        String passThroughTag = decode(890, 892, 19046);
        String ignoredTag = decode(892, 894, 21470);
        String plainTag = decode(894, 896, 23033);
        String strikeAltTag = decode(896, 902, 24365);
        String strikeTag = decode(902, 903, 19435);
        String typefaceTag = decode(903, 907, 18054);
        String newlineTag = decode(907, 924, 17109);
        String fontTag = decode(924, 942, 22074);
        String listItemTag = decode(942, 958, 23244);
        String center = decode(958, 964, 22248);
        String lineBreak = decode(964, 965, 23303);
        String numberedListTag = decode(965, 981, 26886);
        String bulletListTag = decode(981, 997, 22138);
        if (opening) {
            // A bullet list only needs its tag on tagStack; items read it through peek to choose
            // their marker and use the stack size as depth.
            if (tag.equalsIgnoreCase(bulletListTag)) {
                tagStack.push(tag);
                return;
            }

            // A numbered list also starts its own counter at 1 on levelStack, so nested numbered
            // lists count separately.
            if (tag.equalsIgnoreCase(numberedListTag)) {
                tagStack.push(tag);
                levelStack.push(1);
                return;
            }

            if (tag.equalsIgnoreCase(listItemTag)) {
                // Puts the item on a fresh line when text precedes it without a trailing '\n'.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append(lineBreak);
                }
                // An item outside any list keeps just that break and gets no marker; its closing
                // tag returns early for the same reason.
                if (tagStack.isEmpty()) {
                    return;
                }
                String parent = tagStack.peek();
                if (parent.equalsIgnoreCase(numberedListTag)) {
                    insertSpanMarker(output, new ListItemMarker());
                    // Raises the counter when the item opens; the first item turns 1 into 2, and
                    // its closing tag passes 2 - 1 = 1 to LineNumberSpan.
                    levelStack.push(levelStack.pop() + 1);
                } else if (parent.equalsIgnoreCase(bulletListTag)) {
                    insertSpanMarker(output, new BulletMarker());
                }
                return;
            }

            // The color and size attributes are stored raw in a FontAttrs marker and interpreted
            // only when the tag closes.
            if (tag.equalsIgnoreCase(fontTag)) {
                int length = output.length();
                Map<String, String> attrs = readAttributes(xmlReader);
                String color = attrs.get(decode(997, 1002, 16844));
                String size = attrs.get(decode(1002, 1006, 27107));
                output.setSpan(new FontAttrs(color, size), length, length, Spannable.SPAN_MARK_MARK);
                return;
            }

            // newlineTag calls ensureNewline on both opening and closing, so content inside it
            // starts and ends on its own line.
            if (tag.equalsIgnoreCase(newlineTag)) {
                ensureNewline(output);
                return;
            }

            if (tag.equalsIgnoreCase(typefaceTag)) {
                insertSpanMarker(output, new TypefaceMarker());
                return;
            }

            if (tag.equalsIgnoreCase(center)) {
                insertSpanMarker(output, new CenterMarker());
                return;
            }

            // Two tag names share StrikeMarker, so either closing tag ends the latest strike
            // marker whichever name opened it.
            if (tag.equalsIgnoreCase(strikeTag) || tag.equalsIgnoreCase(strikeAltTag)) {
                insertSpanMarker(output, new StrikeMarker());
                return;
            }

            // plainTag, ignoredTag and passThroughTag place markers that their closing tags simply
            // remove without styling.
            if (tag.equalsIgnoreCase(plainTag)) {
                insertSpanMarker(output, new PlainMarker());
                return;
            }

            if (tag.equalsIgnoreCase(ignoredTag)) {
                insertSpanMarker(output, new IgnoredMarker());
                return;
            }

            if (tag.equalsIgnoreCase(passThroughTag)) {
                insertSpanMarker(output, new PassThroughMarker());
                return;
            }

            if (tag.equalsIgnoreCase(styleTag)) {
                applyFontTag(output, xmlReader);
                return;
            }

            // The BoldMarker goes in before the FontSpanMarker added by applyFontTag; on closing
            // the font span is resolved first and then the bold marker.
            if (tag.equalsIgnoreCase(boldTag)) {
                insertSpanAtEnd(output, new BoldMarker());
                applyFontTag(output, xmlReader);
                return;
            }

            // Starts the block on a fresh line before placing its markers, so the block's spans
            // begin after that break.
            if (tag.equalsIgnoreCase(blockTag)) {
                Map<String, String> attrs = readAttributes(xmlReader);
                String align = attrs.get(decode(1006, 1011, 19829));
                int length = output.length();
                appendNewlines(output, 1);
                insertSpanAtEnd(output, new BlockLevel());
                // Alignment starts as null and is set below only when the align attribute matches;
                // a null alignment produces no alignment span on closing.
                AlignmentAttrs alignAttrs = new AlignmentAttrs(null);
                insertSpanAtEnd(output, alignAttrs);
                if (align != null) {
                    if (alignPattern == null)
                        alignPattern = Pattern.compile(decode(1011, 1045, 22026));
                    Matcher m = alignPattern.matcher(align);
                    // Group 1 of the first match is compared with three values, the second being
                    // the same string as center; any other value leaves the alignment null.
                    if (m.find()) {
                        String group = m.group(1);
                        if (group.equalsIgnoreCase(decode(1045, 1050, 17460))) {
                            alignAttrs.alignment = Layout.Alignment.ALIGN_NORMAL;
                        } else if (group.equalsIgnoreCase(center)) {
                            alignAttrs.alignment = Layout.Alignment.ALIGN_CENTER;
                        } else if (group.equalsIgnoreCase(decode(1050, 1053, 19369))) {
                            alignAttrs.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }
                    }
                }
                // Block elements may also carry style attributes, handled by the same
                // FontSpanMarker as the other styled tags.
                applyFontTag(output, xmlReader);
                return;
            }

            // The link branch keeps the url, type and label attributes in a LinkAttrs marker; the
            // closing tag chooses the span class from type.
            if (tag.equalsIgnoreCase(decode(1053, 1065, 20841))) {
                Map<String, String> attrs = readAttributes(xmlReader);
                String url = attrs.get(decode(1065, 1069, 20675));
                String type = attrs.get(decode(1069, 1086, 21131));
                String label = attrs.get(decode(1086, 1094, 20772));
                insertSpanAtEnd(output, new LinkAttrs(url, type, label));
                applyFontTag(output, xmlReader);
                return;
            }

            if (tag.equalsIgnoreCase(decode(1094, 1106, 23340))) {
                insertSpanAtEnd(output, new UnderlineMarker());
                applyFontTag(output, xmlReader);
                return;
            }

            if (tag.equalsIgnoreCase(decode(1106, 1118, 27696))) {
                insertSpanAtEnd(output, new ItalicMarker());
                applyFontTag(output, xmlReader);
                return;
            }

            if (tag.equalsIgnoreCase(decode(1118, 1134, 19437))) {
                Html.ImageGetter imageGetter = this.imageGetter;
                Map<String, String> attrs = readAttributes(xmlReader);
                String src = attrs.get(decode(1134, 1137, 24126));
                String imageName = attrs.get(decode(1137, 1143, 20443));
                Drawable drawable = null;
                if (imageGetter != null) {
                    // With a non-empty name the getter is asked for a prefixed key built from it,
                    // otherwise for a fixed key.
                    if (!TextUtils.isEmpty(imageName)) {
                        drawable = imageGetter.getDrawable(decode(1166, 1179, 20165) + String.valueOf(imageName));
                    } else {
                        drawable = imageGetter.getDrawable(decode(1143, 1166, 18588));
                    }
                }

                // A failed lookup falls back to another fixed key, and only that fallback drawable
                // gets its bounds set here, to its intrinsic size; drawables from the first lookup
                // keep the bounds the getter gave them.
                if (drawable == null && imageGetter != null) {
                    drawable = imageGetter.getDrawable(decode(1179, 1202, 17306));
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }
                // One decoded character is appended as the image's placeholder and the
                // ImageSpanWithSource covers exactly that character, carrying the name and the src
                // attribute.
                int len = output.length();
                output.append(decode(1202, 1203, 21518));
                ImageSpanWithSource span = new ImageSpanWithSource(drawable, imageName);
                span.setSource(src);
                output.setSpan(span, len, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            // Closing a list drops its entry from tagStack; a numbered list also drops its counter
            // so an enclosing numbered list resumes its own count.
            if (tag.equalsIgnoreCase(bulletListTag)) {
                tagStack.pop();
                return;
            }

            if (tag.equalsIgnoreCase(numberedListTag)) {
                tagStack.pop();
                levelStack.pop();
                return;
            }

            if (tag.equalsIgnoreCase(listItemTag)) {
                if (tagStack.isEmpty()) {
                    return;
                }

                // The enclosing list decides the item's spans; when the top of tagStack is neither
                // list tag, nothing is done and the item's marker stays in the text.
                if (tagStack.peek().equalsIgnoreCase(bulletListTag)) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append(lineBreak);
                    }
                    // Bullet gap by depth: 10 at depth 1, 10 minus the template's leading margin
                    // at depth 2, and 20 less for each level beyond 2.
                    int margin = 10;
                    if (tagStack.size() > 1) {
                        margin = 10 - bulletSpan.getLeadingMargin(true);
                        if (tagStack.size() > 2) {
                            margin -= (tagStack.size() - 2) * 20;
                        }
                    }
                    // This local variable shadows the static bulletSpan, which is still the one
                    // read just above.
                    BulletSpan bulletSpan = new BulletSpan(margin);
                    // The leading margin grows by 20 per level, giving 0 at depth 1, 20 at depth 2
                    // and 40 at depth 3, and covers the same range as the bullet.
                    closeSpan(output, BulletMarker.class, false, new Object[]{new LeadingMarginSpan.Standard((tagStack.size() - 1) * 20), bulletSpan});
                    return;
                }

                if (tagStack.peek().equalsIgnoreCase(numberedListTag)) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append(lineBreak);
                    }
                    // For depth 1 this gives 0; for depth 2 it gives 20; for depth 3 it is 40 - 20
                    // = 20 and for depth 4 it is 60 - 40 = 20, so nested numbered items share one
                    // indent.
                    int margin = (tagStack.size() - 1) * 20;
                    if (tagStack.size() > 2) {
                        margin -= (tagStack.size() - 2) * 20;
                    }

                    // lastElement is the top of levelStack, the counter of the innermost numbered
                    // list, already raised when the item opened.
                    LineNumberSpan span = new LineNumberSpan(textPaint, levelStack.lastElement() - 1);
                    closeSpan(output, ListItemMarker.class, false, new Object[]{new LeadingMarginSpan.Standard(margin), span});
                    return;
                }
                return;
            }

            if (tag.equalsIgnoreCase(fontTag)) {
                int len = output.length();
                // Only a FontAttrs still flagged as a marker is taken, so the latest open font
                // element is closed.
                Object spanMarker = findLastSpanWithFlag(output, FontAttrs.class);
                int start = output.getSpanStart(spanMarker);
                output.removeSpan(spanMarker);
                // An element that enclosed no text yields no spans.
                if (start == len) {
                    return;
                }

                FontAttrs fontAttrs = (FontAttrs) spanMarker;
                // A color that fails to parse means no color, and no ForegroundColorSpan is set then.
                int parsedColor = parseColorSafe(fontAttrs.color);
                // A size that is missing or not an integer gives 0, so the color span below can
                // still be set while the size span is skipped.
                int fontSize = getFontSizeForLevel(fontAttrs.size);
                if (isColorParsable(fontAttrs.color)) {
                    output.setSpan(new ForegroundColorSpan(parsedColor | 0xff000000), start, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (fontSize <= 0) {
                    return;
                }
                output.setSpan(new AbsoluteSizeSpan(fontSize, true), start, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }

            if (tag.equalsIgnoreCase(newlineTag)) {
                ensureNewline(output);
                return;
            }

            if (tag.equalsIgnoreCase(typefaceTag)) {
                // Wraps the enclosed text in a TypefaceSpan whose family name is a decoded
                // constant.
                closeSpan(output, TypefaceMarker.class, false, new Object[]{new TypefaceSpan(decode(1203, 1212, 19330))});
                return;
            }

            if (tag.equalsIgnoreCase(center)) {
                AlignmentSpan.Standard standard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                // Passing true appends one character before spanning, so the centered range ends
                // with its own paragraph break.
                closeSpan(output, CenterMarker.class, true, new Object[]{standard});
                return;
            }

            if (tag.equalsIgnoreCase(strikeTag) || tag.equalsIgnoreCase(strikeAltTag)) {
                closeSpan(output, StrikeMarker.class, false, new Object[]{new StrikethroughSpan()});
                return;
            }

            if (tag.equalsIgnoreCase(plainTag)) {
                closeSpan(output, PlainMarker.class, false);
                return;
            }

            if (tag.equalsIgnoreCase(ignoredTag)) {
                closeSpan(output, IgnoredMarker.class, false);
                return;
            }

            if (tag.equalsIgnoreCase(passThroughTag)) {
                closeSpan(output, PassThroughMarker.class, false);
                return;
            }

            if (tag.equalsIgnoreCase(styleTag)) {
                // styleTag only resolves the FontSpanMarker that its opening placed.
                applyFontSpan(output);
                return;
            }

            if (tag.equalsIgnoreCase(boldTag)) {
                applyFontSpan(output);
                // Order matters: applyFontSpan resolves the FontSpanMarker pushed after the
                // BoldMarker, then the bold marker becomes a bold StyleSpan.
                replaceLastSpan(output, BoldMarker.class, new StyleSpan(Typeface.BOLD));
                return;
            }

            if (tag.equalsIgnoreCase(blockTag)) {
                applyFontSpan(output);
                // The block's closing breaks are added before the alignment span is placed, so the
                // alignment range includes them.
                BlockLevel blockLevel = getLastSpan(output, BlockLevel.class);
                if (blockLevel != null) {
                    // The level stays 1 because nothing in this class changes it, so at most one
                    // trailing break is added here.
                    appendNewlines(output, BlockLevel.getLevel(blockLevel));
                    output.removeSpan(blockLevel);
                }

                AlignmentAttrs alignment = getLastSpan(output, AlignmentAttrs.class);
                if (alignment != null) {
                    Layout.Alignment alignValue = AlignmentAttrs.getAlignment(alignment);
                    // Without a matched align value the marker is removed and no alignment
                    // applies.
                    if (alignValue == null) {
                        output.removeSpan(alignment);
                    } else {
                        // The AlignmentSpan covers the marker's start, taken when the block
                        // opened, up to the current end.
                        replaceSpan(output, alignment, new AlignmentSpan.Standard(alignValue));
                    }
                }
                return;
            }

            if (tag.equalsIgnoreCase(decode(1212, 1224, 18463))) {
                applyFontSpan(output);
                // A missing LinkAttrs or one with a null url returns early, leaving no link span.
                LinkAttrs url = getLastSpan(output, LinkAttrs.class);
                if (url == null) {
                    return;
                }

                if (url.url == null) {
                    return;
                }

                if (!TextUtils.isEmpty(url.type)) {
                    String type = url.type;
                    // Unlike tag names, the type is compared case-sensitively with equals; a match
                    // gives a LinkSpan carrying the label, any other type a plain URLSpan.
                    if (decode(1224, 1234, 27557).equals(type)) {
                        LinkSpan linkSpan = new LinkSpan(url.url, url.label);
                        replaceSpan(output, url, linkSpan);
                        return;
                    }
                }
                URLSpan span = new URLSpan(url.url);
                replaceSpan(output, url, span);
                return;
            }

            if (tag.equalsIgnoreCase(decode(1234, 1246, 19181))) {
                applyFontSpan(output);
                UnderlineSpan span = new UnderlineSpan();
                // The font span is resolved before the underline, mirroring the order of the
                // opening branch.
                replaceLastSpan(output, UnderlineMarker.class, span);
                return;
            }

            if (tag.equalsIgnoreCase(decode(1246, 1258, 22011))) {
                applyFontSpan(output);
                StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                replaceLastSpan(output, ItalicMarker.class, styleSpan);
            }
        }
    }

    /**
     * Adds a FontSpanMarker for every element; without a style attribute it applies nothing. A size that isn't an integer
     * is ignored, leaving size 0, and no size span is applied for it.
     */
    private static void applyFontTag(Editable text, XMLReader xmlReader) {
        // Attributes are read through reflection on every call, so each styled tag repeats that
        // lookup.
        Map<String, String> attrs = readAttributes(xmlReader);
        String style = attrs.get(decode(665, 670, 2372));
        if (style != null) {
            FontSpanMarker fontSpan = new FontSpanMarker();
            Matcher m = getColorPattern().matcher(style);
            // parseColorValue falls back to black, so a matched color text that cannot be parsed
            // still sets a color, black.
            if (m.find()) {
                String color = m.group(1);
                int parsedColor = parseColorValue(color);
                fontSpan.setColor(parsedColor);
            } else {
                // Without a color match the style is ignored for color and a fixed decoded color
                // text is parsed instead; it is set only when the result is not -1.
                String color = decode(670, 683, 5007);
                int parsedColor = parseColorValue(color);
                if (parsedColor != -1) {
                    fontSpan.setColor(parsedColor);
                }
            }
            m = getSizePattern().matcher(style);
            if (m.find()) {
                String size = m.group(1);
                try {
                    // A size like 14 is stored as 14 and later applied as 14 dip by applyFontSpan.
                    int parsedSize = Integer.parseInt(size);
                    fontSpan.setSize(parsedSize);
                } catch (NumberFormatException ignored) {
                }
            }
            // The marker is placed at the current end like the other markers, so the style covers
            // text appended afterwards.
            int end = text.length();
            text.setSpan(fontSpan, end, end, Spannable.SPAN_MARK_MARK);
        } else {
            insertSpanMarker(text, new FontSpanMarker());
        }
    }

    /**
     * Reads the attributes of the element being parsed from the reader's internal fields via reflection.
     */
    private static HashMap<String, String> readAttributes(XMLReader xmlReader) {
        // Any failure along the reflective chain is swallowed and the map returned empty, so
        // attribute lookups then yield null.
        HashMap<String, String> attributes = new HashMap<>();
        try {
            // Follows private fields from the reader to the current element, then to its attribute
            // holder, whose string array and count are read.
            Field elementField = xmlReader.getClass().getDeclaredField(decode(600, 613, 5305));
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField(decode(613, 620, 1080));
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField(decode(620, 624, 2108));
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField(decode(624, 630, 8925));
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            // The array holds five strings per attribute; the second is used as the key and the
            // fifth as the value, and a repeated key keeps the later value.
            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception ignored) {
        }
        return attributes;
    }

    /**
     * Parses a color descriptor into a color int: a form handled by Color.parseColor, a form with three
     * components, or a form with three components and a fractional alpha. Falls back to black.
     */
    private static int parseColorValue(String color) {
        // Each of the three forms is tried in order with find, so a match may sit anywhere in the
        // text; a parse error in one form falls through to the next.
        try {
            if (hexColorPattern == null) {
                hexColorPattern = Pattern.compile(decode(702, 725, 2832));
            }
            Matcher m = hexColorPattern.matcher(color);
            if (m.find()) {
                String hex = m.group(1);
                return Color.parseColor(hex);
            }
        } catch (Exception ignored) {
        }

        try {
            if (rgbPattern == null) {
                rgbPattern = Pattern.compile(decode(725, 780, 1031));
            }
            Matcher m = rgbPattern.matcher(color);
            if (m.find()) {
                // Three integer components such as 255, 0 and 0 give Color.rgb(255, 0, 0), which
                // is 0xFFFF0000.
                int red = Integer.valueOf(m.group(1));
                int grn = Integer.valueOf(m.group(2));
                int blu = Integer.valueOf(m.group(3));
                return Color.rgb(red, grn, blu);
            }
        } catch (Exception ignored) {
        }

        try {
            if (argbPattern == null) {
                argbPattern = Pattern.compile(decode(780, 851, 8732));
            }
            Matcher m = argbPattern.matcher(color);
            if (m.find()) {
                int red = Integer.valueOf(m.group(1));
                int grn = Integer.valueOf(m.group(2));
                int blu = Integer.valueOf(m.group(3));
                // The fractional alpha is scaled to 0..255 and truncated: 0.5 gives (int) 127.5 =
                // 127.
                float alf = Float.valueOf(m.group(4));
                return Color.argb((int) (alf * 255), red, grn, blu);
            }
        } catch (Exception ignored) {
        }

        // Reached when no form matches or all attempts throw.
        return Color.BLACK;
    }

    /**
     * Converts a level string into a dp size offset from the view's text size; a null or
     * non-integer string throws NumberFormatException inside parseInt and gives 0, which callers
     * take as no size.
     */
    private int getFontSizeForLevel(String strLevel) {
        int level;

        try {
            level = Integer.parseInt(strLevel);
        } catch (NumberFormatException ignored) {
            return 0;
        }

        // Level is clamped to 1..7; level 3 keeps the view's own text size in dp
        return Math.min(Math.max(level, 1), 7) - 3 + (int) (textPaint.getTextSize() / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Passing null disables image lookups, so later images get a null drawable.
     */
    public final void setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    /**
     * Keeps the application context rather than the view's, and the view's own paint, so later
     * changes to that paint's text size affect sizes computed afterwards.
     */
    public final void attachTextView(TextView textView) {
        context = textView.getContext().getApplicationContext();
        textPaint = textView.getPaint();
    }

    /**
     * Null input returns null; otherwise a regex replaceAll runs first, the result is wrapped
     * between two fixed strings, and a chain of literal replacements follows.
     */
    public static String normalizeHtml(String html) {
        if (html == null) {
            return null;
        }

        String replaced = html.replaceAll(decode(47, 73, 2958), decode(73, 75, 7144));
        // String.replace swaps every occurrence literally, without regex, and each call works on
        // the result of the one before, so reordering calls changes the output, since two later
        // calls turn the output of earlier ones back.
        return new StringBuilder(decode(75, 81, 1223)).append(replaced).append(decode(81, 88, 1913)).toString()
                .replace(decode(88, 91, 5336), decode(91, 108, 8773))
                .replace(decode(108, 113, 7353), decode(113, 132, 3200))
                .replace(decode(132, 135, 1428), decode(135, 152, 8256))
                .replace(decode(152, 157, 8164), decode(157, 176, 9926))
                .replace(decode(176, 179, 8732), decode(179, 196, 3825))
                .replace(decode(196, 201, 7969), decode(201, 220, 8667))
                .replace(decode(220, 225, 7395), decode(225, 244, 5931))
                .replace(decode(244, 251, 3967), decode(251, 272, 7526))
                .replace(decode(272, 276, 3245), decode(276, 294, 1847))
                .replace(decode(294, 300, 7450), decode(300, 320, 5179))
                .replace(decode(320, 325, 2442), decode(325, 341, 1073))
                .replace(decode(341, 348, 6227), decode(348, 366, 8014))
                .replace(decode(366, 369, 3315), decode(369, 383, 6093))
                .replace(decode(383, 385, 465), decode(385, 398, 9293))
                .replace(decode(369, 383, 6093), decode(366, 369, 3315))
                .replace(decode(398, 402, 707), decode(402, 417, 2839))
                .replace(decode(417, 419, 497), decode(419, 432, 9813))
                .replace(decode(432, 436, 6194), decode(436, 451, 3945))
                .replace(decode(451, 453, 445), decode(453, 466, 7947))
                .replace(decode(466, 470, 9195), decode(470, 485, 8166))
                .replace(decode(485, 487, 3475), decode(487, 500, 8753))
                .replace(decode(500, 504, 534), decode(504, 519, 7058))
                .replace(decode(519, 523, 1830), decode(523, 538, 1171))
                .replace(decode(538, 540, 9161), decode(540, 553, 6234))
                .replace(decode(523, 538, 1171), decode(519, 523, 1830))
                .replace(decode(553, 559, 6560), decode(559, 576, 2737))
                .replace(decode(576, 580, 4557), decode(580, 595, 7611))
                .replace(decode(595, 596, 1433), decode(596, 600, 5668));
    }

    /**
     * Marker holding the raw link attributes between the opening and closing tag; the closing
     * branch replaces it with a URLSpan or LinkSpan.
     */
    public static class LinkAttrs {
        public String url;
        public String type;
        public String label;

        public LinkAttrs(String url, String type, String label) {
            this.url = url;
            this.type = type;
            this.label = label;
        }
    }

    /**
     * Marker recording how many trailing line breaks a block must end with; the value starts at 1.
     */
    public static class BlockLevel {
        private int level = 1;

        public static int getLevel(BlockLevel mark) {
            return mark.level;
        }
    }

    /**
     * Marker for a block's alignment; it stays null unless the align attribute matched one of the
     * three accepted values.
     */
    public static class AlignmentAttrs {
        private Layout.Alignment alignment;

        public AlignmentAttrs(Layout.Alignment alignment) {
            this.alignment = alignment;
        }

        public static Layout.Alignment getAlignment(AlignmentAttrs attrs) {
            return attrs.alignment;
        }
    }

    /**
     * Raw color and size attribute strings of a font element, parsed only when the element closes.
     */
    public static class FontAttrs {
        public String color;
        public String size;

        public FontAttrs(String color, String size) {
            this.color = color;
            this.size = size;
        }
    }

    /**
     * Parsed style attributes of a styled element; colorSet tells an explicit color apart from the
     * default 0, and a size of 0 means no size span.
     */
    public static class FontSpanMarker {
        private int color = 0;
        private boolean colorSet = false;
        private int size = 0;

        private FontSpanMarker() {
        }

        public static int getSize(FontSpanMarker marker) {
            return marker.size;
        }

        public final int getColor() {
            return color;
        }

        public final void setColor(int color) {
            this.color = color;
            this.colorSet = true;
        }

        public final void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * This and the following marker classes carry no data; their class alone is the lookup key
     * that pairs a closing tag with its marker, and the private constructors keep creation inside
     * this class.
     */
    public static class ItalicMarker {
        private ItalicMarker() {
        }
    }

    public static class UnderlineMarker {
        private UnderlineMarker() {
        }
    }

    public static class BoldMarker {
        private BoldMarker() {
        }
    }

    public static class PassThroughMarker {
        private PassThroughMarker() {
        }
    }

    public static class IgnoredMarker {
        private IgnoredMarker() {
        }
    }

    public static class PlainMarker {
        private PlainMarker() {
        }
    }

    public static class StrikeMarker {
        private StrikeMarker() {
        }
    }

    public static class CenterMarker {
        private CenterMarker() {
        }
    }

    public static class TypefaceMarker {
        private TypefaceMarker() {
        }
    }

    public static class ListItemMarker {
        private ListItemMarker() {
        }
    }

    public static class BulletMarker {
        private BulletMarker() {
        }
    }

    /**
     * Every decode call indexes this array by offset, so inserting or removing an entry shifts
     * every string stored after it.
     */
    private static short[] encodedStrings;

    static {
        // This initializer must stay before the colorNames initializer below, because static
        // initializers run in source order and decode reads this array.
        encodedStrings = new short[]{11679, 11674, 11657, 11664, 11676, 11657, 11674, 11650, 11478, 11459, 11472, 11464, 196,
                193, 207, 192, 220, 207, 218, 201, 209, 1970, 1975, 1956, 1981, 1969, 1956, 1971, 1967, 5532, 5513, 5534,
                5506, 6059, 6062, 6048, 6063, 6067, 6048, 6069, 6050, 6078, 10283, 10302, 10281, 10281, 10274, 2994, 3050,
                3047, 3064, 2992, 2982, 2994, 3047, 3043, 3049, 3026, 3069, 2981, 3029, 3024, 2992, 3027, 2980, 2992, 2983,
                2994, 2977, 3050, 3047, 3064, 2992, 7116, 7129, 1275, 1199, 1203, 1194, 1195, 1273, 1861, 1878, 1809, 1805,
                1812, 1813, 1863, 5348, 5293, 5300, 8825, 8717, 8721, 8712, 8713, 8730, 8721, 8704, 8733, 8721, 8730, 8721,
                8708, 8706, 8730, 8720, 8713, 7301, 7318, 7372, 7381, 7303, 3260, 3247, 3272, 3284, 3277, 3276, 3295, 3284,
                3269, 3288, 3284, 3295, 3284, 3265, 3271, 3295, 3285, 3276, 3262, 1448, 1531, 1528, 8316, 8200, 8212, 8205,
                8204, 8223, 8212, 8197, 8216, 8212, 8223, 8212, 8193, 8199, 8223, 8207, 8204, 8152, 8139, 8075, 8072, 8154,
                9978, 9961, 9870, 9874, 9867, 9866, 9881, 9874, 9859, 9886, 9874, 9881, 9874, 9863, 9857, 9881, 9865, 9866,
                9976, 8736, 8816, 8821, 3789, 3769, 3749, 3772, 3773, 3758, 3749, 3764, 3753, 3749, 3758, 3749, 3760, 3766,
                3758, 3773, 3768, 7965, 7950, 8013, 8008, 7967, 8679, 8692, 8595, 8591, 8598, 8599, 8580, 8591, 8606, 8579,
                8591, 8580, 8591, 8602, 8604, 8580, 8599, 8594, 8677, 7391, 7301, 7308, 7309, 7319, 5911, 5987, 6015, 5990,
                5991, 6004, 6015, 5998, 6003, 6015, 6004, 6015, 5994, 5996, 6004, 5997, 5988, 5989, 6015, 3907, 3920, 3865,
                3856, 3857, 3851, 3905, 7514, 7497, 7470, 7474, 7467, 7466, 7481, 7474, 7459, 7486, 7474, 7481, 7474, 7463,
                7457, 7481, 7456, 7465, 7464, 7474, 7512, 3217, 3273, 3268, 3291, 1803, 1919, 1891, 1914, 1915, 1896, 1891,
                1906, 1903, 1891, 1896, 1891, 1910, 1904, 1896, 1907, 1918, 1889, 7462, 7477, 7550, 7539, 7532, 7460, 5127,
                5140, 5235, 5231, 5238, 5239, 5220, 5231, 5246, 5219, 5231, 5220, 5231, 5242, 5244, 5220, 5247, 5234, 5229,
                5125, 2486, 2553, 2554, 2539, 2532, 1037, 1145, 1125, 1148, 1149, 1134, 1122, 1121, 1136, 1151, 1134, 1122,
                1125, 1128, 1149, 1140, 6255, 6268, 6176, 6179, 6194, 6205, 6253, 8050, 8033, 7942, 7962, 7939, 7938, 7953,
                7965, 7966, 7951, 7936, 7953, 7965, 7962, 7959, 7938, 7947, 8048, 3279, 3217, 3201, 6129, 6021, 6041, 6016,
                6017, 6034, 6031, 6047, 6034, 6017, 6028, 6031, 6024, 6017, 493, 435, 9329, 9221, 9241, 9216, 9217, 9234,
                9231, 9234, 9246, 9241, 9236, 9217, 9224, 767, 748, 673, 765, 2859, 2872, 2911, 2883, 2906, 2907, 2888,
                2901, 2888, 2884, 2883, 2894, 2907, 2898, 2857, 461, 385, 9833, 9757, 9729, 9752, 9753, 9738, 9733, 9738,
                9734, 9729, 9740, 9753, 9744, 6158, 6173, 6210, 6156, 3925, 3910, 3873, 3901, 3876, 3877, 3894, 3897, 3894,
                3898, 3901, 3888, 3877, 3884, 3927, 385, 476, 7991, 8003, 8031, 8006, 8007, 8020, 8010, 8020, 8024, 8031,
                8018, 8007, 8014, 9175, 9156, 9098, 9173, 8154, 8137, 8110, 8114, 8107, 8106, 8121, 8103, 8121, 8117, 8114,
                8127, 8106, 8099, 8152, 3503, 3558, 8717, 8825, 8805, 8828, 8829, 8814, 8804, 8814, 8802, 8805, 8808, 8829,
                8820, 554, 569, 611, 552, 7086, 7101, 7130, 7110, 7135, 7134, 7117, 7111, 7117, 7105, 7110, 7115, 7134,
                7127, 7084, 1818, 1871, 1867, 1857, 1199, 1243, 1223, 1246, 1247, 1228, 1242, 1246, 1236, 1228, 1247, 1234,
                1233, 1238, 1247, 9205, 9120, 6246, 6162, 6158, 6167, 6166, 6149, 6163, 6149, 6153, 6158, 6147, 6166, 6175,
                6556, 6614, 6601, 6596, 6597, 6607, 2701, 2809, 2789, 2812, 2813, 2798, 2791, 2808, 2805, 2804, 2814, 2798,
                2813, 2800, 2803, 2804, 2813, 4593, 4578, 4516, 4595, 7559, 7572, 7667, 7663, 7670, 7671, 7652, 7666, 7652,
                7656, 7663, 7650, 7671, 7678, 7557, 1427, 5656, 5702, 5718, 5658, 5325, 5329, 5340, 5367, 5340, 5326, 5372,
                5333, 5340, 5332, 5340, 5335, 5325, 1100, 1104, 1117, 1145, 1100, 1100, 1099, 2136, 2141, 2120, 2141, 8881,
                8888, 8883, 8890, 8873, 8885, 2928, 2919, 2914, 2820, 2859, 2931, 2852, 2820, 2841, 2852, 2915, 2820, 2859,
                2930, 2929, 2875, 2871, 2868, 2871, 2858, 2820, 2859, 2930, 2914, 2820, 2859, 2930, 2928, 2934, 2930, 2929,
                2820, 2874, 8580, 5200, 2359, 2352, 2365, 2344, 2337, 5117, 5096, 5101, 5031, 5050, 5054, 5027, 5050, 5054,
                5027, 5050, 5054, 5030, 8744, 8737, 8736, 8762, 8803, 8765, 8743, 8756, 8747, 8820, 8814, 8806, 8722, 8746,
                8805, 8807, 8766, 8758, 8758, 2894, 2892, 2915, 2874, 2872, 2867, 2891, 2897, 2877, 2890, 2929, 2877, 2922,
                2848, 2877, 2857, 2893, 2923, 2854, 2876, 2856, 2925, 2873, 1113, 1115, 1140, 1069, 1141, 1120, 1125, 1115,
                1071, 1115, 1140, 1069, 1071, 1115, 1123, 1148, 1078, 1067, 1076, 1146, 1070, 1115, 1140, 1069, 1067, 1115,
                1140, 1069, 1071, 1115, 1123, 1148, 1078, 1067, 1076, 1146, 1070, 1115, 1140, 1069, 1067, 1115, 1140, 1069,
                1071, 1115, 1123, 1148, 1078, 1067, 1076, 1146, 1070, 1115, 1125, 8770, 8768, 8815, 8758, 8814, 8827, 8830,
                8829, 8768, 8756, 8768, 8815, 8758, 8756, 8768, 8824, 8807, 8749, 8752, 8751, 8801, 8757, 8768, 8815, 8758,
                8752, 8768, 8815, 8758, 8756, 8768, 8824, 8807, 8749, 8752, 8751, 8801, 8757, 8768, 8815, 8758, 8752, 8768,
                8815, 8758, 8756, 8768, 8824, 8807, 8749, 8752, 8751, 8801, 8757, 8768, 8815, 8758, 8752, 8768, 8815, 8758,
                8756, 8775, 8768, 8824, 8754, 8769, 8759, 8757, 8768, 8830, 18348, 18352, 18345, 18344, 18363, 18356, 18363,
                18359, 18352, 18365, 18344, 18337, 24376, 24356, 24381, 24380, 24367, 24370, 24367, 24355, 24356, 24361,
                24380, 24373, 19556, 19576, 19553, 19552, 19571, 19583, 19580, 19565, 19554, 19571, 19583, 19576, 19573,
                19552, 19561, 18962, 18946, 21418, 21430, 22925, 22923, 24414, 24409, 24415, 24388, 24390, 24392, 19352,
                18149, 18153, 18146, 18147, 17053, 17025, 17048, 17049, 17034, 17025, 17040, 17037, 17025, 17034, 17025,
                17044, 17042, 17034, 17041, 17052, 17027, 22130, 22126, 22135, 22134, 22117, 22126, 22143, 22114, 22126,
                22117, 22126, 22139, 22141, 22117, 22140, 22133, 22132, 22126, 23172, 23192, 23169, 23168, 23187, 23192,
                23177, 23188, 23192, 23187, 23192, 23181, 23179, 23187, 23168, 23173, 22155, 22157, 22150, 22172, 22157,
                22170, 23309, 26958, 26962, 26955, 26954, 26969, 26962, 26947, 26974, 26962, 26969, 26962, 26951, 26945,
                26969, 26953, 26954, 22066, 22062, 22071, 22070, 22053, 22062, 22079, 22050, 22062, 22053, 22062, 22075,
                22077, 22053, 22063, 22070, 16815, 16803, 16800, 16803, 16830, 27024, 27018, 27033, 27014, 19718, 19713,
                19724, 19737, 19728, 22050, 22069, 22064, 22102, 22137, 22049, 22134, 22102, 22091, 22051, 22142, 22127,
                22130, 22142, 22055, 22123, 22118, 22115, 22125, 22116, 22102, 22137, 22048, 22064, 22102, 22137, 22048,
                22050, 22102, 22105, 22048, 22051, 22102, 22120, 17479, 17472, 17493, 17478, 17472, 19404, 19399, 19405,
                20769, 20797, 20772, 20773, 20790, 20776, 20790, 20794, 20797, 20784, 20773, 20780, 20651, 20657, 20646,
                20645, 21231, 21226, 21247, 21226, 21158, 21242, 21223, 21158, 21223, 21218, 21221, 21216, 21158, 21247,
                21234, 21243, 21230, 20800, 20811, 20819, 20810, 20808, 20811, 20805, 20800, 23396, 23416, 23393, 23392,
                23411, 23417, 23411, 23423, 23416, 23413, 23392, 23401, 27768, 27748, 27773, 27772, 27759, 27769, 27759,
                27747, 27748, 27753, 27772, 27765, 19365, 19385, 19360, 19361, 19378, 19387, 19364, 19369, 19368, 19362,
                19378, 19361, 19372, 19375, 19368, 19361, 24141, 24140, 24157, 20395, 20404, 20392, 20399, 20414, 20393,
                18634, 18645, 18648, 18649, 18643, 18627, 18645, 18641, 18651, 18627, 18632, 18653, 18651, 18680, 18681,
                18682, 18685, 18665, 18672, 18664, 18645, 18673, 18683, 20115, 20108, 20097, 20096, 20106, 20122, 20108,
                20104, 20098, 20122, 20113, 20100, 20098, 17356, 17363, 17374, 17375, 17365, 17349, 17363, 17367, 17373,
                17349, 17358, 17371, 17373, 17406, 17407, 17404, 17403, 17391, 17398, 17390, 17363, 17399, 17405, -21518,
                19439, 19437, 19436, 19437, 19441, 19442, 19427, 19425, 19431, 18519, 18507, 18514, 18515, 18496, 18526,
                18496, 18508, 18507, 18502, 18515, 18522, 27588, 27601, 27601, 27588, 27590, 27597, 27592, 27584, 27595,
                27601, 19109, 19129, 19104, 19105, 19122, 19128, 19122, 19134, 19129, 19124, 19105, 19112, 21939, 21935,
                21942, 21943, 21924, 21938, 21924, 21928, 21935, 21922, 21943, 21950};
    }

    static {
        // The three color ints are shared between two groups of keys, so darkGray, gray and
        // lightGray each map from two names.
        Integer darkGray = -5658199;
        colorNames.put(decode(0, 8, 11771), darkGray);
        Integer gray = -8355712;
        colorNames.put(decode(8, 12, 11441), gray);
        Integer lightGray = -2894893;
        colorNames.put(decode(12, 21, 168), lightGray);
        colorNames.put(decode(21, 29, 2006), darkGray);
        colorNames.put(decode(29, 33, 5627), gray);
        colorNames.put(decode(33, 42, 6087), lightGray);
        // The last put adds one more key with its own color value.
        Integer green = -16744448;
        colorNames.put(decode(42, 47, 10316), green);
    }
}
