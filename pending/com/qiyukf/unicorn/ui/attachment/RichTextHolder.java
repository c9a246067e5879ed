/*
 * Renders a rich-text message as a vertical stack of parts, one per StaticUnionMessage union item,
 * and rebuilds the stack on every refreshView. Type one items become images that open a preview,
 * and types two, three and four become styled buttons. Type five becomes HTML-capable rich text
 * with link colouring, and any other type becomes plain text. When the UI customization enables
 * robot message folding, long text parts are capped in height and a show-entire box opens the full
 * content in a dialog. Each part after the first gets a 10dp top margin.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.uikit.session.helper.ClickMovementMethod;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.h.attach.template.StaticUnionMessage;
import com.qiyukf.unicorn.theme.DrawableFactory;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.ui.activity.UrlImagePreviewActivity;
import com.qiyukf.unicorn.util.PatternParser;
import com.qiyukf.unicorn.util.RichTextHelper;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.TextMeasureUtil;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.widget.dialog.MessageMoreDialog;

import java.util.ArrayList;

public class RichTextHolder extends ActionHandler {

    private LinearLayout contentContainer;

    @Override
    public int getContentResId() {
        return R.layout.ysf_message_item_rich_text;
    }

    @Override
    public void inflateContentView() {
        contentContainer = findViewById(R.id.ysf_message_item_rich_text_layout);
    }

    @Override
    public final void refreshView() {
        // Clears the previous bind's parts so a recycled holder does not keep stale views.
        contentContainer.removeAllViews();

        StaticUnionMessage attachment = (StaticUnionMessage) message.getAttachment();
        for (int i = 0; i < attachment.getUnions().size(); i++) {
            final StaticUnionMessage.UnionItem item = (StaticUnionMessage.UnionItem) attachment.getUnions().get(i);
            View view;
            if (item.isTypeOne()) {
                view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_image_item, contentContainer, false);
                // detailSecond is the image source; a tap starts the preview with a one-element
                // list opened at index 0.
                ImageHelper.displayImage(item.getDetailSecond(), (ImageView) view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>(1);
                        list.add(item.getDetailSecond());
                        UrlImagePreviewActivity.start(RichTextHolder.contextOf(RichTextHolder.this), list, 0);
                    }
                });

            } else if (item.isTypeThree() || item.isTypeTwo() || item.isTypeFour()) {
                view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_button_item, contentContainer, false);
                TextView buttonText = (TextView) view;

                // 按钮颜色
                UICustomization customization = Unicorn2.getOptions().uiCustomization;
                if (customization != null && customization.robotBtnTextColor != 0) {
                    buttonText.setTextColor(customization.robotBtnTextColor);
                } else {
                    buttonText.setTextColor(context.getResources().getColor(R.color.ysf_dodger_blue));
                }
                // 按钮背景
                if (ThemeManager.getInstance().isEnabled() && buttonText.getBackground() != null) {
                    buttonText.setBackgroundDrawable(DrawableFactory.createSolidButtonDrawable(ThemeManager.getInstance().getConfig().getThemeColor()));
                } else {
                    if (customization != null && customization.robotBtnBack != 0) {
                        buttonText.setBackgroundResource(customization.robotBtnBack);
                    } else {
                        buttonText.setBackgroundResource(R.drawable.ysf_multi_template_button_item_selector);
                    }
                }
                buttonText.setText(item.getDetailFirst());

                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only type three is gated by isActionEnabled; it passes detailThird,
                        // detailFourth and detailFirst to handleActionWithLabel. Types two and
                        // four pass detailThird straight to handleAction without that check.
                        if (item.isTypeThree()) {
                            // type 3
                            if (!isActionEnabled()) {
                                ToastUtil.showToast(R.string.ysf_leave_msg_tip);
                            } else {
                                handleActionWithLabel(item.getDetailThird(), item.getDetailFourth(), item.getDetailFirst());
                            }
                        } else {
                            // type 2 and type 4
                            handleAction(item.getDetailThird());
                        }
                    }
                });

                // The button's enabled state mirrors isActionEnabled at bind time, so buttons of
                // types two and four also render disabled when actions are off.
                if (isActionEnabled()) {
                    buttonText.setEnabled(true);
                } else {
                    buttonText.setEnabled(false);
                }

            } else if (item.isTypeFive()) {
                view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_text_item, contentContainer, false);
                TextView textView = view.findViewById(R.id.ysf_text_content);
                LinearLayout showEntire = view.findViewById(R.id.ysf_show_entire_box);
                // 图文混排展开收起
                int lineHeight = (int) textView.getResources().getDimension(R.dimen.ysf_message_item_text_line_height);
                if (isRobotMessageFolded()) {
                    int maxHeight;
                    // maxHeight comes from PatternParser only when the text matches both of its
                    // patterns. Otherwise it is 0, and only the line count can trigger folding.
                    if (PatternParser.matchesBoth(item.getDetailFirst())) {
                        maxHeight = PatternParser.sumMatchedValues(item.getDetailFirst(), lineHeight);
                    } else {
                        maxHeight = 0;
                    }
                    Spanned spanned = Html.fromHtml(item.getDetailFirst());
                    String tempText = spanned.toString();
                    int totalLineCount = (int) TextMeasureUtil.getTextHeight(tempText, ScreenUtils.dpToPx(16.0F));
                    int containLineCount = (int) TextMeasureUtil.getLayoutHeight(context, tempText, 16.0F);
                    // The larger of the two measurements is divided by lineHeight using integer
                    // division. For example, a larger value of 1020 with lineHeight 60 gives 17
                    // lines, which is over 15, so the text folds.
                    int lineCount = Math.max(totalLineCount, containLineCount);
                    lineCount = lineCount / lineHeight;
                    String.valueOf(lineCount);
                    // Folded text is capped at a height of 900 px, and the show-entire box opens
                    // the full HTML in a MessageMoreDialog for this session.
                    if (maxHeight > 1200 || lineCount > 15) {
                        // 行数大于15或文字高度大于1200折叠
                        textView.setMaxHeight(900);
                        showEntire.setVisibility(View.VISIBLE);
                        showEntire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageMoreDialog.startDialog(hostContextOf(RichTextHolder.this), item.getDetailFirst(), messageOf(RichTextHolder.this).getSessionId());
                            }
                        });
                    }
                }


                // This local context shadows the holder's field and is used only for the colour
                // lookup below.
                Context context = textView.getContext();
                UICustomization customization = Unicorn2.getOptions().uiCustomization;
                // The link colour defaults to a colour resource and is replaced by
                // hyperLinkColorLeft when that value is non-zero.
                int color = context.getResources().getColor(R.color.ysf_robot_hyperlink_color_left);
                if (customization != null && customization.hyperLinkColorLeft != 0) {
                    color = customization.hyperLinkColorLeft;
                }

                textView.setLinkTextColor(color);
                RichTextHelper.showRichText(textView, item.getDetailFirst(), lineHeight, message.getSessionId());
                textView.setOnTouchListener(ClickMovementMethod.newInstance());
            } else {
                // plain text
                view = LayoutInflater.from(context).inflate(R.layout.ysf_multi_template_text_item, contentContainer, false);
                TextView textView = view.findViewById(R.id.ysf_text_content);
                LinearLayout showEntire = view.findViewById(R.id.ysf_show_entire_box);
                // 文本展开收起
                if (isRobotMessageFolded()) {
                    int lineHeight = (int) textView.getResources().getDimension(R.dimen.ysf_message_item_text_line_height);
                    int maxHeight;
                    if (PatternParser.matchesBoth(item.getDetailFirst())) {
                        maxHeight = PatternParser.sumMatchedValues(item.getDetailFirst(), lineHeight);
                    } else {
                        maxHeight = 0;
                    }
                    Spanned spanned = Html.fromHtml(item.getDetailFirst());
                    String tempText = spanned.toString();
                    int totalLineCount = (int) TextMeasureUtil.getTextHeight(tempText, ScreenUtils.dpToPx(16.0F));
                    int containLineCount = (int) TextMeasureUtil.getLayoutHeight(context, tempText, 16.0F);
                    int lineCount = Math.max(totalLineCount, containLineCount);
                    lineCount = lineCount / lineHeight;
                    if (maxHeight > 1200 || lineCount > 15) {
                        // 行数大于15或文字高度大于1200折叠
                        textView.setMaxHeight(900);
                        showEntire.setVisibility(View.VISIBLE);
                        showEntire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageMoreDialog.startDialog(contextFor(RichTextHolder.this), item.getDetailFirst(), messageFor(RichTextHolder.this).getSessionId());
                            }
                        });
                    }
                }

                // Plain parts show detailFirst as raw text without HTML parsing, while the fold
                // measurement above used the HTML-parsed form.
                textView.setText(item.getDetailFirst());

            }

            // Views were inflated against the container, so their params are LinearLayout params.
            // The first part keeps its layout's margins, and every later part gets a 10dp top
            // margin with zero on the other sides.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i > 0) {
                lp.setMargins(0, ScreenUtils.dpToPx(10.0F), 0, 0);
            }
            contentContainer.addView(view);
        }
    }

    /**
     * Folding is on only when a UI customization exists and its isRobotMessageFold flag is set.
     */
    private static boolean isRobotMessageFolded() {
        UICustomization customization = Unicorn2.getOptions().uiCustomization;
        return customization != null && customization.isRobotMessageFold;
    }

    /**
     * Static accessors the anonymous listeners use to reach this holder; several of them return
     * the same context or message.
     */
    public static Context contextOf(RichTextHolder richTextHolder) {
        return richTextHolder.context;
    }

    public static IMMessage messageOf(RichTextHolder richTextHolder){
        return richTextHolder.message;
    }

    public static Context contextFor(RichTextHolder richTextHolder){
        return richTextHolder.context;
    }

    public static IMMessage messageFor(RichTextHolder richTextHolder){
        return richTextHolder.message;
    }

    public static Context hostContextOf(RichTextHolder richTextHolder) {
        return richTextHolder.context;
    }

}
