/*
 * Turns a localized agreement string into tappable text and installs it on a TextView. The marker
 * string from the character table is found twice in the text, at its first and at its last
 * occurrence, and a clickable span is attached at each spot. A tap on either span builds a route
 * through RouterHelper, adds two string extras and navigates with the given context. The first
 * extra is computed from PlayerConfig and the second is a localized title. Both spans recolor
 * their text and remove the underline. LinkMovementMethod is what delivers taps to the spans, and
 * the transparent highlight stops a tap from leaving a colored box.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;

public class AgreementTextHelper {
    private static short[] encodedStrings = {14163};

    /**
     * Builds a string of n2 - n characters, where character i is encodedStrings[n + i] XORed with
     * n3 and narrowed to char.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            int n5 = n4++;
            int n6 = encodedStrings[n + n5];
            int n7 = n3;
            char c = (char)(n6 ^ n7);
            cArray[n5] = c;
        }
        return new String(cArray);
    }

    public static void setAgreementText(final Context context, TextView textView) {
        int n;
        String string = context.getString(ru.lanrivo.common.R.string.common_login_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(string);
        String string2 = AgreementTextHelper.decodeString(0, 1, 1881);
        // indexOf gives the first occurrence of the marker, and the span below starts there.
        n = string.indexOf(string2);
        ClickableSpan clickableSpan = new ClickableSpan(){
            private static short[] encodedStrings = {-18105, -18145, -18163, -18166, -18105, -18171, -18167, -18175,
                    -18170, -31489, -31496, -31514, -27286, -27273, -27286, -27278, -27269};

            private static String decodeString(int n, int n2, int n3) {
                char[] cArray = new char[n2 - n];
                int n4 = 0;
                while (n4 < n2 - n) {
                    int n5 = n4++;
                    int n6 = encodedStrings[n + n5];
                    int n7 = n3;
                    char c = (char)(n6 ^ n7);
                    cArray[n5] = c;
                }
                return new String(cArray);
            }

            @Override
            public void onClick(View view) {
                // The route path comes from table entries 0 to 8 and the first extra key from
                // entries 9 to 11, each with its own XOR key.
                String string = decodeString(0, 9, -18072);
                Postcard postcard = RouterHelper.getInstance().build(string);
                String string2 = decodeString(9, 12, -31606);
                PlayerConfig playerConfig = PlayerConfig.INSTANCE;
                // The extra's value is PlayerConfig.describeVersion applied to two PlayerConfig
                // values. The second span uses a different pair.
                String string3 = playerConfig.describeVersion(playerConfig.getTypeBasic(), playerConfig.getLimitFive());
                Postcard postcard2 = postcard.withString(string2, string3);
                String string4 = context.getString(ru.lanrivo.common.R.string.common_use_agreement);
                // The second extra pairs the key from entries 12 to 16 with the localized title,
                // and navigation runs with the outer context.
                postcard2.withString(decodeString(12, 17, -27362), string4).navigation(context);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // super sets the link color and the underline first, so the two calls after it
                // override both.
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(ru.lanrivo.common.R.color.color_00AFAA));
                textPaint.setUnderlineText(false);
            }
        };
        // The span always covers six characters from the match, whatever the marker's length. For
        // example, a match at index 10 covers characters 10 to 15.
        int n3 = n + 6;
        spannableStringBuilder.setSpan(clickableSpan, n, n3, 0);
        // lastIndexOf finds the second span's start. When the marker occurs only once, both spans
        // start at the same index.
        n = string.lastIndexOf(string2);
        ClickableSpan clickableSpan3 = new ClickableSpan(){
            private static short[] encodedStrings = {-25845, -25773, -25791, -25786, -25845, -25783, -25787, -25779,
                    -25782, -27922, -27927, -27913, -16608, -16579, -16608, -16584, -16591};

            private static String decodeString(int n, int n2, int n3) {
                char[] cArray = new char[n2 - n];
                int n4 = 0;
                while (n4 < n2 - n) {
                    int n5 = n4++;
                    int n6 = encodedStrings[n + n5];
                    int n7 = n3;
                    char c = (char)(n6 ^ n7);
                    cArray[n5] = c;
                }
                return new String(cArray);
            }

            @Override
            public void onClick(View view) {
                String string = decodeString(0, 9, -25820);
                Postcard postcard = RouterHelper.getInstance().build(string);
                String string2 = decodeString(9, 12, -28005);
                PlayerConfig playerConfig = PlayerConfig.INSTANCE;
                String string3 = playerConfig.describeVersion(playerConfig.getStateReady(), playerConfig.getIndexThird());
                Postcard postcard2 = postcard.withString(string2, string3);
                String string4 = context.getString(ru.lanrivo.common.R.string.common_privacy_policy);
                postcard2.withString(decodeString(12, 17, -16556), string4).navigation(context);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(ru.lanrivo.common.R.color.color_00AFAA));
                textPaint.setUnderlineText(false);
            }
        };
        int n5 = n + 6;
        spannableStringBuilder.setSpan(clickableSpan3, n, n5, 0);
        // Without this movement method, ClickableSpan.onClick is never called.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // A transparent highlight means pressing a span paints no selection background.
        textView.setHighlightColor(ColorUtils.getColor(context, android.R.color.transparent));
    }
}
