/*
 * Renders an HTML string into a TextView as styled, clickable text. of creates a renderer and the
 * fluent setters configure it. applyTo wires an HtmlImageGetter and an HtmlTagHandler to the view
 * and parses with Html.fromHtml. It then rewrites the spans in four passes: ImageSpan becomes
 * ClickableListSpan, ImageSpanWithSource becomes ImageLinkSpan, URLSpan becomes UrlSpan bound to
 * baseUrl, and LinkSpan becomes FileDownloadSpan. Finally it trims trailing newlines and lets the
 * optional Processor transform the text before it is set.
 */
package com.qiyukf.unicorn.html;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.qiyukf.unicorn.span.ClickableListSpan;
import com.qiyukf.unicorn.span.FileDownloadSpan;
import com.qiyukf.unicorn.span.ImageLinkSpan;
import com.qiyukf.unicorn.span.ImageSpanWithSource;
import com.qiyukf.unicorn.span.LinkSpan;
import com.qiyukf.unicorn.span.UrlSpan;

import java.util.ArrayList;

public final class HtmlRenderer {
    private String baseUrl;
    private String html;
    private ImageLoader imageLoader;
    private LinkListener linkListener;
    private Processor processor;

    /**
     * Last-step hook: it receives the fully rewritten builder, and whatever it returns is what the
     * TextView shows.
     */
    public interface Processor {
        CharSequence transform(SpannableStringBuilder spannableStringBuilder);
    }

    private HtmlRenderer(String str) {
        this.html = str;
    }

    public static HtmlRenderer of(String str) {
        return new HtmlRenderer(str);
    }

    public final HtmlRenderer setImageLoader(ImageLoader imageLoader2) {
        this.imageLoader = imageLoader2;
        return this;
    }

    public final HtmlRenderer setBaseUrl(String str) {
        this.baseUrl = str;
        return this;
    }

    public final HtmlRenderer setLinkListener(LinkListener linkListener2) {
        this.linkListener = linkListener2;
        return this;
    }

    public final HtmlRenderer setProcessor(Processor processor2) {
        this.processor = processor2;
        return this;
    }

    /**
     * applyTo overwrites html with its normalized form, so a second call on the same renderer
     * normalizes the already-normalized text.
     */
    public final void applyTo(TextView textView) {
        SpannableStringBuilder spannableStringBuilder;
        // Null or empty HTML clears the view and skips parsing and image loading entirely.
        if (TextUtils.isEmpty(this.html)) {
            textView.setText("");
            return;
        }
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter();
        HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        ArrayList<String> arrayList = new ArrayList<>();
        htmlImageGetter.setTextView(textView);
        htmlImageGetter.setImageLoader(this.imageLoader);
        // This must run before fromHtml, because getDrawable numbers images by call order and
        // looks up the size recorded at the same position. Sizes are read from the HTML as given,
        // before normalizeHtml rewrites it.
        htmlImageGetter.parseImageSizes(this.html);
        htmlTagHandler.attachTextView(textView);
        htmlTagHandler.setImageGetter(htmlImageGetter);
        this.html = HtmlTagHandler.normalizeHtml(this.html);
        Spanned fromHtml = Html.fromHtml(this.html, htmlImageGetter, htmlTagHandler);
        // fromHtml's result is copied only when it is not already a SpannableStringBuilder,
        // because the passes below add and remove spans.
        if (fromHtml instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) fromHtml;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        }
        arrayList.clear();
        // replace image spans with clickable spans that know all image sources
        ImageSpan[] imageSpanArr = (ImageSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
        // The same list object is passed to every ClickableListSpan and grows by one source per
        // iteration, while i marks each span's own image. For example, with three images the spans
        // get indices 0, 1 and 2 and the list holds three sources once the loop ends.
        for (int i = 0; i < imageSpanArr.length; i++) {
            ImageSpan imageSpan = imageSpanArr[i];
            String source = imageSpan.getSource();
            int spanStart = spannableStringBuilder.getSpanStart(imageSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(imageSpan);
            arrayList.add(source);
            ClickableListSpan clickableListSpan = new ClickableListSpan(textView.getContext(), arrayList, i);
            clickableListSpan.setListener(this.linkListener);
            // Any clickable span already covering the image's range, such as the URLSpan from an
            // enclosing link, is removed so a tap reaches only the new span.
            ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spannableStringBuilder.getSpans(spanStart, spanEnd, ClickableSpan.class);
            if (clickableSpanArr != null) {
                for (ClickableSpan removeSpan : clickableSpanArr) {
                    spannableStringBuilder.removeSpan(removeSpan);
                }
            }
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // covered by the span.
            spannableStringBuilder.setSpan(clickableListSpan, spanStart, spanEnd, 33);
        }
        ImageSpanWithSource[] imageSpanWithSourceArr = (ImageSpanWithSource[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpanWithSource.class);
        // Unlike the pass above, each ImageSpanWithSource gets its own ImageLinkSpan that carries
        // only its own source.
        for (int i2 = 0; i2 < imageSpanWithSourceArr.length; i2++) {
            ImageSpanWithSource imageSpanWithSource = imageSpanWithSourceArr[i2];
            int spanStart2 = spannableStringBuilder.getSpanStart(imageSpanWithSource);
            int spanEnd2 = spannableStringBuilder.getSpanEnd(imageSpanWithSource);
            ImageLinkSpan imageLinkSpan = new ImageLinkSpan(textView.getContext(), imageSpanWithSource.getSource());
            imageLinkSpan.setListener(this.linkListener);
            ClickableSpan[] clickableSpanArr2 = (ClickableSpan[]) spannableStringBuilder.getSpans(spanStart2, spanEnd2, ClickableSpan.class);
            if (clickableSpanArr2 != null) {
                for (ClickableSpan removeSpan2 : clickableSpanArr2) {
                    spannableStringBuilder.removeSpan(removeSpan2);
                }
            }
            spannableStringBuilder.setSpan(imageLinkSpan, spanStart2, spanEnd2, 33);
        }
        // URLSpans that covered images were already removed above. The remaining ones are swapped
        // for UrlSpan over the same range, carrying baseUrl and the link listener.
        URLSpan[] uRLSpanArr = (URLSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        if (uRLSpanArr != null) {
            for (URLSpan uRLSpan : uRLSpanArr) {
                int spanStart3 = spannableStringBuilder.getSpanStart(uRLSpan);
                int spanEnd3 = spannableStringBuilder.getSpanEnd(uRLSpan);
                spannableStringBuilder.removeSpan(uRLSpan);
                UrlSpan urlSpan = new UrlSpan(textView.getContext(), uRLSpan.getURL(), this.baseUrl);
                urlSpan.setListener(this.linkListener);
                // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text appended at the end of the range
                // joins the link.
                spannableStringBuilder.setSpan(urlSpan, spanStart3, spanEnd3, 34);
            }
        }
        LinkSpan[] linkSpanArr = (LinkSpan[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), LinkSpan.class);
        if (linkSpanArr != null) {
            // Each LinkSpan's link and title move into a FileDownloadSpan over the same range.
            // This span does not receive linkListener.
            for (LinkSpan linkSpan : linkSpanArr) {
                int spanStart4 = spannableStringBuilder.getSpanStart(linkSpan);
                int spanEnd4 = spannableStringBuilder.getSpanEnd(linkSpan);
                spannableStringBuilder.removeSpan(linkSpan);
                spannableStringBuilder.setSpan(new FileDownloadSpan(textView.getContext(), linkSpan.getLink(), linkSpan.getTitle(), this.baseUrl), spanStart4, spanEnd4, 34);
            }
        }
        // strip trailing line breaks
        while (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == 10) {
            spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
        }
        // Without a processor the builder itself is shown.
        Processor processor2 = this.processor;
        textView.setText(processor2 != null ? processor2.transform(spannableStringBuilder) : spannableStringBuilder);
    }
}
