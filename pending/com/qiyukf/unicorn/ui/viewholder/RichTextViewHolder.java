/*
 * Renders a rich-text chat message in one of three ways, chosen from its attachment content: HTML
 * that starts with a known prefix is parsed only so its image tags can fill a picture or
 * animated-image view, custom emoji text goes through the emoji replacer, and anything else goes
 * to the shared rich-text helper. bindContentView caches the attachment that setText and the two
 * background overrides then read. The inner tag handler pulls each tag's attributes out of the
 * parser by reflection and reaches the holder's image views through the static accessors below.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.uikit.session.emoji.MoonUtil;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderText;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.worksheet.RichTextAttachment;
import com.qiyukf.unicorn.util.RichTextHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class RichTextViewHolder extends MsgViewHolderText {
    /**
     * Packed character data for decodeString; each call reads a different index range of this
     * array.
     */
    private static short[] encodedStrings = {2769, 2692, 2688, 2698, 5234, 5127, 5123, 5129, 6122, 6134, 6139, 6096,
            6139, 6121, 6107, 6130, 6139, 6131, 6139, 6128, 6122, 4559, 4563, 4574, 4602, 4559, 4559, 4552, 6345, 6348,
            6361, 6348, 3668, 3677, 3670, 3679, 3660, 3664};

    /**
     * Builds a string of endIndex minus beginIndex characters by XOR-ing each short in that range
     * with the key, so (0, 4, key) yields four characters from the first four entries.
     */
    private static String decodeString(int beginIndex, int endIndex, int xor) {
        char[] chars = new char[endIndex - beginIndex];
        for (int i = 0; i < endIndex - beginIndex; ++i) {
            chars[i] = (char) (encodedStrings[beginIndex + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * Set on every bind and read by setText, both background overrides and the tag handler's
     * branch choice; null until the first bind.
     */
    private RichTextAttachment attachment;

    @Override
    public void bindContentView() {
        // Cached before the superclass bind so the overrides below, which all read this field, see
        // this message's attachment rather than the one from an earlier bind.
        attachment = (RichTextAttachment) message.getAttachment();

        super.bindContentView();
    }

    @Override
    public int leftTextBgResId() {
        // Image-led HTML gets no bubble: 0 replaces the inherited background resource id; the
        // right-side override below mirrors this.
        if (isRichMediaAttachment(attachment)) {
            return 0;
        }
        return super.leftTextBgResId();
    }

    @Override
    public int rightTextBgResId() {
        if (isRichMediaAttachment(attachment)) {
            return 0;
        }
        return super.rightTextBgResId();
    }

    @Override
    public void setText(TextView textView) {
        Resources res = textView.getResources();
        // Dimension resource converted to whole pixels by truncation (for example 120.7 becomes
        // 120) and passed to the rich-text helper as its decode height.
        int decodeHeight = (int) res.getDimension(2131165882);
        if (isRichMediaAttachment(attachment)) {
            bodyTextView.setVisibility(View.GONE);
            //图文消息
            String richHtml = attachment.getContent();
            // The returned text is not kept; the parse runs so ImageTagHandler sees the tags Html
            // does not handle itself, and the image views it shows are the message body.
            Html.fromHtml(richHtml, null, new ImageTagHandler());
            return;
        } else if (MoonUtil.isCustomEmojiMessage(attachment.getContent())) {
            CharSequence spanned = MoonUtil.replaceEmojiEmoticons(context, attachment.getContent(), bodyTextView);
            bodyTextView.setText(spanned);
            bodyTextView.setVisibility(View.VISIBLE);
            messageItemRichGif.setVisibility(View.GONE);
            ivMessageItemRichPic.setVisibility(View.GONE);
            return;
        }

        // Draws into the passed textView, while the visibility changes below act on bodyTextView.
        RichTextHelper.showRichText(textView, attachment.getContent(), decodeHeight, message.getSessionId());

        bodyTextView.setVisibility(View.VISIBLE);
        messageItemRichGif.setVisibility(View.GONE);
        ivMessageItemRichPic.setVisibility(View.GONE);
    }

    /**
     * False for a null attachment or null content; otherwise true only when the content begins
     * with one of two four-character prefixes.
     */
    private static boolean isRichMediaAttachment(RichTextAttachment attachment) {
        if (attachment == null) {
            return false;
        }
        return attachment.getContent() != null && (attachment.getContent().startsWith(decodeString(0, 4, 2797))
                || attachment.getContent().startsWith(decodeString(4, 8, 5198)));
    }

    /**
     * Html calls handleTag for tags it does not render itself; the opening flag is not checked, so
     * a matching tag is processed on each call.
     */
    public final class ImageTagHandler implements Html.TagHandler {

        private static short[] encodedStrings = {28075, 28087, 28078, 28079, 20520, 20521, 20536, 20307, 20302,
                20307, 20299, 20290, 21024, 21097, 21095, 21096, 18908, 18869, 18875, 18868};

        private static String decodeString(int beginIndex, int endIndex, int xor) {
            char[] chars = new char[endIndex - beginIndex];
            for (int i = 0; i < endIndex - beginIndex; ++i) {
                chars[i] = (char) (encodedStrings[beginIndex + i] ^ xor);
            }
            return new String(chars);
        }

        @Override
        public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Only one tag name is handled; every other tag is ignored.
            if (decodeString(0, 4, 28099).equals(tag)) {
                HashMap<String, String> attributes = getTagAttributes(xmlReader);
                // Without the source attribute nothing is displayed and the views keep their
                // current visibility.
                if (attributes.get(decodeString(4, 7, 20571)) == null) {
                    return;
                }
                // A missing second attribute falls back to a plain picture: the image goes to the
                // picture view, which is shown while the animated view is hidden.
                if (attributes.get(decodeString(7, 12, 20263)) == null) {
                    ImageHelper.displayImage(attributes.get(decodeString(4, 7, 20571)), getRichPicView(RichTextViewHolder.this));
                    getRichPicViewAlt(RichTextViewHolder.this).setVisibility(View.VISIBLE);
                    getRichGifView(RichTextViewHolder.this).setVisibility(View.GONE);
                } else {
                    // Only a value ending in one of two four-character suffixes takes the animated
                    // path; any other value is shown as a still picture.
                    if (attributes.get(decodeString(7, 12, 20263)).endsWith(decodeString(12, 16, 21006))
                            || attributes.get(decodeString(7, 12, 20263)).endsWith(decodeString(16, 20, 18930))) {

                        // The animated path needs both global options and a configured GIF loader;
                        // otherwise the same source is shown as a still picture.
                        if (Unicorn2.getOptions() != null && Unicorn2.getOptions().gifImageLoader != null) {
                            Unicorn2.getOptions().gifImageLoader.loadGifImage(attributes.get(decodeString(4, 7, 20571)), getRichGifViewAlt(RichTextViewHolder.this), attributes.get(decodeString(7, 12, 20263)));
                            getRichPicViewSecond(RichTextViewHolder.this).setVisibility(View.GONE);
                            getRichGifViewSecond(RichTextViewHolder.this).setVisibility(View.VISIBLE);
                        } else {
                            ImageHelper.displayImage(attributes.get(decodeString(4, 7, 20571)), getRichPicViewThird(RichTextViewHolder.this));
                            getRichPicViewFourth(RichTextViewHolder.this).setVisibility(View.VISIBLE);
                            getRichGifViewThird(RichTextViewHolder.this).setVisibility(View.GONE);
                        }
                    } else {
                        ImageHelper.displayImage(attributes.get(decodeString(4, 7, 20571)), getRichPicViewFifth(RichTextViewHolder.this));
                        getRichPicViewSixth(RichTextViewHolder.this).setVisibility(View.VISIBLE);
                        getRichGifViewFourth(RichTextViewHolder.this).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Each accessor from here to getRichGifViewFourth returns either the picture view or the
     * animated-image view, so the handler's paired calls act on those two views.
     */
    public static ImageView getRichPicView(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichPicViewAlt(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichGifView(RichTextViewHolder holder) {
        return holder.messageItemRichGif;
    }

    public static ImageView getRichGifViewAlt(RichTextViewHolder holder) {
        return holder.messageItemRichGif;
    }

    public static ImageView getRichPicViewSecond(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichGifViewSecond(RichTextViewHolder holder) {
        return holder.messageItemRichGif;
    }

    public static ImageView getRichPicViewThird(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichPicViewFourth(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichGifViewThird(RichTextViewHolder holder) {
        return holder.messageItemRichGif;
    }

    public static ImageView getRichPicViewFifth(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichPicViewSixth(RichTextViewHolder holder) {
        return holder.ivMessageItemRichPic;
    }

    public static ImageView getRichGifViewFourth(RichTextViewHolder holder) {
        return holder.messageItemRichGif;
    }

    /**
     * Returns an empty map when reflection fails.
     */
    public static HashMap<String, String> getTagAttributes(XMLReader xmlReader) {
        return extractTagAttributes(xmlReader);
    }

    // Reads the attributes of the current tag from the parser's internal state via reflection
    private static HashMap<String, String> extractTagAttributes(XMLReader xmlReader) {
        HashMap<String, String> attributes = new HashMap<>();
        try {
            // Walks three levels of the parser's private fields, an element, its attribute holder,
            // then that holder's string array and count, each made accessible before reading.
            Field elementField = xmlReader.getClass().getDeclaredField(decodeString(8, 21, 6046));
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField(decodeString(21, 28, 4539));
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField(decodeString(28, 32, 6317));
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField(decodeString(32, 38, 3640));
            lengthField.setAccessible(true);
            int len = ((Integer) lengthField.get(atts)).intValue();
            for (int i = 0; i < len; ++i) {
                // Attributes are stored five strings apart; slots 1 and 4 of each block become the
                // key and value, so attribute 2 reads data[11] and data[14].
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
        }
        // Any exception along the way is swallowed, so callers get whatever pairs were stored
        // before the failure, often none, and must treat missing keys as absent.
        return attributes;
    }
}
