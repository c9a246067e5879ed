package unnamed

import android.text.Html
import android.text.Spanned

/**
 *
 *
 * 将html字符串转换为Spanned。
 *
 * @param flags       转换器flag参数
 * @param imageGetter 图片获取器
 * @param tagHandler  标签处理器
 * @return HTML Spanned
 * @see android.text.Html.FROM_HTML_MODE_LEGACY
 *
 * @see android.text.Html.ImageGetter
 *
 * @see android.text.Html.TagHandler
 */
 fun String.fromHtml(
    flags: Int = Html.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
) : Spanned{
    // By default this uses legacy mode with no image getter and no tag handler.
    return HtmlConverter.convertFromHtml(this, flags, imageGetter, tagHandler)
}

/**
 *
 *
 * 将Spanned转标签字符串，可以使用fromHtml还原该Spanned。
 *
 * @param option 转换器option参数
 * @return HTML 字符串
 */
fun Spanned.toHtml(
    option: Int = Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
) :String{
    // By default each newline-separated line becomes its own paragraph.
    return HtmlConverter.convertToHtml(this, option)
}
