/*
 * Compiles the rules of one group into regular expressions and reports whether message text hits
 * any of them. Mode 2 rules each become their own pattern. Mode 1 rules are rewritten by a chain
 * of replacements, framed with decoded delimiters and joined into batches of about 1024
 * characters, each batch compiled as one pattern. filter tries the patterns in order; without a
 * replacement string it stops at the first hit, otherwise it replaces every hit and returns the
 * rewritten text.
 */
package com.qiyukf.nimlib.b;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则过滤器
 */
public final class PatternFilter {

    /**
     * Patterns in the order filter tries them: mode 2 patterns and mode 1 batches, in the order
     * they were compiled.
     */
    private List<Pattern> patterns;

    /**
     * The group this filter serves; it is reported as the type of every result.
     */
    private int type;

    static {
        stringTable = new short[]{4720, 5425, 5421, 5408, 5430, 5412, 5424, 5431, 5424, 5430, 5477, 5429,
                5412, 5425, 5425, 5408, 5431, 5419, 5477, 5414, 5418, 5416, 5429, 5420, 5417, 5408,
                5477, 5408, 5437, 5414, 5408, 5429, 5425, 5420, 5418, 5419, 5477, 3229, 5586, 5586,
                2210, 5690, 5708, 4822, 810, 861, 2026, 10014, 10046, 7442, 1607, 1632,
                776, 3560, 3529, 784, 868, 1055, 6310, 6355, 5819, 7666, 7664, 4987,
                9458, 9354, 5613, 9038, 9033, 9290, 9514, 9515, 9781, 9213, 9118, 4083,
                6718, 6734, 960, 1600, 1586, 1889, 8101, 8159, 3921, 3844, 9130, 9129,
                9127, 9122, 9190, 9106, 9134, 9123, 9141, 9127, 9139, 9140, 9139, 9141,
                9190, 9123, 9150, 9125, 9123, 9142, 9138, 9135, 9129, 9128, 9190};
    }

    private static String decode(int start, int end, int key) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(charArray);
    }

    private static short[] stringTable;

    /**
     * 创建正则过滤器
     *
     * @param type  过滤器的组别
     * @param rules 过滤规则
     */
    public PatternFilter(int type, List<RuleSet.Rule> rules) {
        // A one-character string from the table; it is put before each mode 1 term and is also one
        // of the strings replaced inside terms.
        String decoded = decode(0, 1, 4696);
        this.patterns = new ArrayList<>();
        this.type = type;
        // A capacity of 1152 leaves room above the 1024 flush threshold.
        StringBuilder builder = new StringBuilder(1152);
        try {
            Iterator<RuleSet.Rule> it = rules.iterator();
            while (it.hasNext()) {
                RuleSet.Rule rule = it.next();
                // Rules of other groups are skipped; the manager already passes lists split by
                // group, so normally all rules pass.
                if (rule.getGroup() == type) {
                    String text = rule.getText();
                    if (rule.getMode() == 2) {
                        List<Pattern> list = this.patterns;
                        // Empty mode 2 text is skipped, and an invalid expression is logged and
                        // skipped so the other rules still compile.
                        if (text.length() != 0) {
                            try {
                                list.add(Pattern.compile(text));
                            } catch (Exception e) {
                                LogFacade.logVerbose(decode(1, 37, 5445).concat(String.valueOf(e)));
                            }
                        }
                    } else if (rule.getMode() == 1) {
                        // The size check comes before appending, so a batch can go past 1024 by
                        // one term; for example, a builder at 1020 characters still takes the next
                        // term and is flushed on the following mode 1 rule.
                        if (builder.length() >= 1024) {
                            addPattern(builder, this.patterns);
                            builder = new StringBuilder(1152);
                        }
                        if (!TextUtils.isEmpty(text)) {
                            builder.append(decoded);
                            // Each replacement swaps a one-character string for a two-character
                            // one, applied in this order; later steps see the output of earlier
                            // ones, so reordering changes the result.
                            builder.append(text.replace(decode(37, 38, 3265), decode(38, 40, 5518)).replace(decode(40, 41, 2184), decode(41, 43, 5734)).replace(decode(43, 44, 4861), decode(44, 46, 886)).replace(decode(46, 47, 1942), decode(47, 49, 10050)).replace(decode(49, 50, 7529), decode(50, 52, 1563)).replace(decode(52, 53, 885), decode(53, 55, 3508)).replace(decoded, decode(55, 57, 844)).replace(decode(57, 58, 1078), decode(58, 60, 6394)).replace(decode(60, 61, 5861), decode(61, 63, 7598)).replace(decode(63, 64, 4959), decode(64, 66, 9390)).replace(decode(66, 67, 5558), decode(67, 69, 8978)).replace(decode(69, 70, 9239), decode(70, 72, 9590)).replace(decode(72, 73, 9738), decode(73, 75, 9121)).replace(decode(75, 76, 4063), decode(76, 78, 6754)).replace(decode(78, 79, 1006), decode(79, 81, 1564)).replace(decode(81, 82, 1863), decode(82, 84, 8185)));
                            builder.append(decode(84, 86, 3960));
                        }
                    }
                }
            }
            // Flushes the last batch; with no mode 1 rules the builder is empty and nothing is
            // added.
            addPattern(builder, this.patterns);
        } catch (Exception e) {
            // Any other error is logged, and patterns compiled before it are kept, so the filter
            // may hold only part of its rules.
            String message = String.valueOf(e);
            LogFacade.logVerbose(decode(86, 111, 9158).concat(message));
        }
    }

    /**
     * Drops one trailing '|', compiles the batch and clears the builder; if compiling fails the
     * whole batch is lost, but the builder is still cleared.
     */
    private static void addPattern(StringBuilder sb, List<Pattern> list) {
        int length = sb.length();
        if (length == 0) {
            return;
        }
        int i = length - 1;
        if (sb.charAt(i) == '|') {
            sb.deleteCharAt(i);
        }
        try {
            list.add(Pattern.compile(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.delete(0, sb.length());
    }

    /**
     * Returns null for null text or no hit. With rep null, the first hit returns the unchanged
     * text. Otherwise each hit is replaced with replaceAll, so rep follows Matcher replacement
     * rules and later patterns see replaced text: patterns a and b on "ab" with rep "*" give "*b",
     * then "**".
     */
    public final LocalAntiSpamResult filter(String msgText, String rep) {
        if (msgText == null) {
            return null;
        }
        boolean isFilter = false;
        for (Pattern pattern : this.patterns) {
            Matcher matcher = pattern.matcher(msgText);
            boolean found = matcher.find();
            if (found) {
                if (rep != null) {
                    String pp = pattern.pattern();
                    msgText = msgText.replaceAll(pp, rep);
                } else {
                    return new LocalAntiSpamResult(this.type, msgText);
                }
            }
            // Records whether any pattern hit, so a result is returned even when the replacements
            // leave the text the same.
            isFilter |= found;
        }
        if (isFilter) {
            return new LocalAntiSpamResult(this.type, msgText);
        }
        return null;
    }
}
