/*
 * Holds the look of the picture picker as plain public fields: colours as ARGB ints, sizes, and
 * drawable or string resource IDs, where 0 or false means the field was not set. Four static
 * factories each build one preset, and their colours come from decodeString slices of the encoded
 * table fed to Color.parseColor, so a slice that does not parse throws IllegalArgumentException
 * while the style is being built. Pixel sizes are converted from dp only when AppContextHolder
 * yields a non-null Context, and isSizeSet records whether that conversion ran.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.R;

/**
 * 选择风格样式
 */

public class PictureStyle {
    /**
     * Set to true only by createWechat; the other factories leave it false.
     */
    public boolean isWechatStyle;
    /** Album folder rows: checked-dot drawable, name text colour and size (sp), row background; 0 keeps the default. */
    public int folderCheckedDot;
    public int folderTextColor;
    public int folderTextSize;
    public int folderBackground;
    /**
     * 标题栏背景颜色
     */
    public int titleBgColor;

    /**
     * 列表 item选中后背景
     */
    public int itemSelectBgRes;
    /**
     * 选中图片item边框颜色
     */
    public int selectedBorderColor;
    /**
     * 获取具体某个选中的数字样式
     */
    public int numOvalRes;
    /**
     * 选中图片数量字体大小
     */
    public int numTextSize;
    /**
     * Two-entry array in every factory; createBlue uses the title background as its second entry.
     */
    public int[] numBorderColors;
    /**
     * 标题栏标题
     */
    public int titleColor;
    public int titleBarTextColor;
    public int cancelTextColor;
    /**
     * 底部背景色
     */
    public int bottomBarColor;
    /**
     * True in the createWechat and createBlue presets, false in the rest.
     */
    public boolean isCheckStyle;
    /*** 底部选择栏样式（选中图片总数的样式） **/
    public int numOvalCheckedRes;
    /**
     * Each factory builds this as a separate array from numBorderColors. In createDefault,
     * createBlue and createOrange the two arrays hold the same values, while createWechat gives it
     * a different second colour.
     */
    public int[] numGradientColors;
    /**
     * 底部预览字体颜色
     */
    public int previewTextColor;
    /**
     * None of the factories sets this, so it stays false unless a caller assigns it.
     */
    public boolean isBottomBar;
    /**
     * 底部原图字体颜色
     */
    public int originalTextColor;
    /**
     * 拍照文字颜色
     */
    public int takePictureTextColor;
    /**
     * Every factory sets this to the same colour it uses for the camera text.
     */
    public int videoTextColor;
    /**
     * Assigned only by createWechat, and only when a Context is available.
     */
    public int sendTextColor;
    /**
     * 底部预览背景色
     */
    public int previewBgColor;
    /**
     * Pixel value, 3dp converted through DensityUtil, set only in the Wechat preset when a Context
     * exists; otherwise 0.
     */
    public int borderWidth;
    /**
     * The only field with a non-zero initial value, and no factory changes it.
     */
    public boolean isTitleVisible = true;
    /**
     * The selector drawable differs by preset: createDefault and createOrange share one, while
     * createWechat and createBlue each use a numbered variant.
     */
    public int checkboxSelectorRes;
    /**
     * 返回按钮图标资源ID
     */
    public int backRes;
    /**
     * Neither this field nor the next one is assigned by any factory, so both remain 0.
     */
    public int completedTextColor;
    public int contentTextColor;
    /**
     * 标题栏文字大小
     */
    public int titleBarTextSize;
    /**
     * 箭头大小
     */
    public int arrowSize;
    /**
     * 底部拍照文字大小
     */
    public int cameraTextSize;
    /**
     * Every factory sets this to 12, while the camera and original-image texts use 14.
     */
    public int videoTextSize;
    /**
     * 底部原图按钮文字大小
     */
    public int originalTextSize;
    /**
     * Each preset picks its own drawable here; createDefault and createWechat share the same
     * Wechat-style checkbox.
     */
    public int originalCheckboxRes;
    /**
     * Set to 16 only in the Wechat preset, and only inside its Context-dependent block.
     */
    public int selectTextSize;
    /**
     * Set to 12 by createDefault and createBlue only; it stays 0 in the other two presets.
     */
    public int indicatorTextSize;
    /**
     * No factory assigns this one.
     */
    public int cancelTextSize;
    /**
     * 下拉框字体大小
     */
    public int dropdownTextSize;
    /**
     * 上拉图标
     */
    public int arrowUpRes;
    /**
     * 下拉图标
     */
    public int arrowDownRes;
    /**
     * 相机图标
     */
    public int cameraRes;
    /**
     * 音频图标
     */
    public int audioRes;
    /**
     * 视频图标
     */
    public int videoRes;
    /**
     * Set only by createDefault and createBlue, in both cases to the same colour used for the
     * dropdown text.
     */
    public int numTextColor;
    /**
     * In every factory this is the same int as titleBgColor, so the status bar matches the title
     * bar.
     */
    public int statusBarColor;
    /** Navigation bar colour and dark status-bar text of the crop screen. */
    public int navBarColor;
    /**
     * Not set by any factory; it stays false.
     */
    public boolean isChangeStatusBarFontColor;
    /**
     * Always a two-entry array. createWechat is the only preset whose two entries come from
     * different colours.
     */
    public int[] gradientColors;
    /**
     * Copied from the title background colour in every factory.
     */
    public int dropdownBgColor;
    /**
     * Reuses the accent colour of each preset: pressColor, textColor or typeColor.
     */
    public int dropdownTextColor;
    /**
     * No factory assigns this; it remains 0.
     */
    public int itemTextColor;
    /**
     * Set to true only by createOrange, which is also the only factory to set isDarkStyle.
     */
    public boolean isOrangeStyle;
    /**
     * True only when a Context was available at creation time. When it is false, titleBarHeight,
     * bottomBarHeight and any other dp-derived sizes are still 0.
     */
    public boolean isSizeSet;
    /**
     * Pixel height, 80dp, set only in the Wechat preset.
     */
    public int previewHeight;
    /**
     * Set only by createWechat, and only when a Context is available.
     */
    public int previewBorderColor;
    public boolean isDarkStyle;
    /**
     * Set only in createWechat's Context block, alongside previewBorderColor.
     */
    public int previewBorderRes;

    /**
     * Drawable ID; only createWechat fills this field.
     */
    public int wechatSelectRes;
    /**
     * createWechat sets both send backgrounds regardless of Context: this one and sendBgDefaultRes
     * on the next line.
     */
    public int sendBgRes;
    public int sendBgDefaultRes;
    /**
     * Only createWechat assigns an album background.
     */
    public int albumBgRes;
    /**
     * Not assigned by any factory.
     */
    public int albumTextColor;
    /**
     * This field and those down to previewText hold string resource IDs rather than text, so a
     * caller must resolve them through a Context.
     */
    public int pleaseSelectText;
    public int completedText;
    public int selectText;
    public int previewNumText;
    public int originalText;
    public int takePictureText;
    public int cancelText;
    /**
     * Kept separate from cancelText because createWechat points cancelText at the send string
     * while this one stays on the cancel string.
     */
    public int cancelLabel;
    public int previewText;
    /**
     * Set to 16 in every factory.
     */
    public int titleTextSize;
    /**
     * Pixel height of 48dp, set only when a Context is available; otherwise it stays 0.
     */
    public int titleBarHeight;
    /**
     * Pixel height of 45dp, under the same Context condition as titleBarHeight.
     */
    public int bottomBarHeight;
    /**
     * Read only through decodeString. The factories take slices of 7 entries each, except the
     * 9-entry slice starting at 98 that createWechat uses for its bottom bar.
     */
    private static short[] encoded = new short[] {5137, 5121, 5131, 5121, 5203, 5121, 5207, 346, 329, 329, 329, 329, 329, 329, 7361, 7332, 7332, 7332, 7332, 7332, 7332, 8977, 8966, 9046, 8966, 9046, 8966, 9046, 1573, 1599, 1636, 1599, 1636, 1599, 1636, 4730, 4639, 4632, 4719, 4714, 4715, 4637, 4734, 4708, 4708, 4708, 4708, 4708, 4708, 8556, 8572, 8566, 8572, 8494, 8572, 8490, 485, 502, 502, 502, 502, 502, 502, 7931, 7917, 7915, 7917, 7919, 7917, 7869, 5455, 5418, 5418, 5418, 5418, 5418, 5418, 105, 126, 46, 126, 46, 126, 46, 9123, 9145, 9186, 9145, 9186, 9145, 9186, 4493, 4584, 4591, 4504, 4509, 4508, 4586, 3128, 3165, 3113, 3112, 3106, 3112, 3194, 3112, 3198, 736, 762, 762, 762, 762, 762, 762, 4881, 4868, 4868, 4868, 4868, 4868, 4868, 4238, 4250, 4329, 4250, 4329, 4331, 4331, 1700, 1729, 1729, 1729, 1729, 1729, 1729, 1708, 1723, 1771, 1723, 1771, 1723, 1771, 8326, 8348, 8391, 8348, 8391, 8348, 8391, 5345, 5371, 5371, 5371, 5371, 5371, 5371, 6228, 6193, 6193, 6193, 6193, 6193, 6193, 9666, 9681, 9681, 9681, 9681, 9681, 9681, 3650, 3669, 3589, 3669, 3589, 3669, 3589, 5350, 5372, 5287, 5372, 5287, 5372, 5287, 3961, 3868, 3867, 3948, 3945, 3944, 3870, 9340, 9241, 9246, 9241, 9246, 9241, 9246, 4887, 4877, 4877, 4877, 4877, 4877, 4877, 7468, 7482, 7484, 7482, 7480, 7482, 7530};

    /**
     * Builds the default preset. Each colour comes from one decoded slice. titleBarColor is reused
     * for the status bar, the dropdown background and the bottom bar, and pressColor is reused for
     * the title gradient, dropdown, number, camera, video and original-image texts.
     */
    public static PictureStyle createDefault() {
        PictureStyle mStyle = new PictureStyle();
        int titleBarColor = Color.parseColor(decodeString(0, 7, 5170));
        mStyle.titleBgColor = titleBarColor;
        mStyle.titleColor = Color.parseColor(decodeString(7, 14, 377));
        mStyle.statusBarColor = titleBarColor;
        mStyle.checkboxSelectorRes = R.drawable.picture_checkbox_selector;
        mStyle.backRes = R.drawable.picture_icon_back;
        int pressColor = Color.parseColor(decodeString(14, 21, 7394));
        mStyle.gradientColors = new int[]{pressColor, pressColor};
        mStyle.titleBarTextSize = 14;
        mStyle.arrowSize = 18;
        mStyle.arrowUpRes = R.drawable.picture_icon_arrow_up;
        mStyle.arrowDownRes = R.drawable.picture_icon_arrow_down;

        mStyle.dropdownTextColor = pressColor;
        mStyle.dropdownBgColor = titleBarColor;

        mStyle.titleTextSize = 16;
        mStyle.itemSelectBgRes = R.drawable.picture_item_select_bg;

        mStyle.selectedBorderColor = Color.parseColor(decodeString(21, 28, 9010));
        mStyle.numOvalRes = R.drawable.picture_orange_oval;
        mStyle.numTextSize = 14;
        mStyle.numBorderColors = new int[]{Color.parseColor(decodeString(28, 35, 1542)), Color.parseColor(decodeString(35, 42, 4697))};
        mStyle.indicatorTextSize = 12;
        mStyle.dropdownTextSize = 14;
        mStyle.numTextColor = pressColor;
        mStyle.numOvalCheckedRes = R.drawable.picture_num_oval;
        mStyle.numGradientColors = new int[]{Color.parseColor(decodeString(28, 35, 1542)), Color.parseColor(decodeString(35, 42, 4697))};
        mStyle.bottomBarColor = titleBarColor;
        mStyle.previewTextColor = Color.parseColor(decodeString(42, 49, 4701));
        mStyle.takePictureTextColor = pressColor;

        mStyle.cameraTextSize = 14;
        mStyle.cameraRes = R.drawable.picture_icon_camera;
        mStyle.videoTextSize = 12;
        mStyle.videoTextColor = pressColor;
        mStyle.videoRes = R.drawable.picture_icon_video;
        mStyle.audioRes = R.drawable.picture_icon_audio;
        mStyle.originalTextSize = 14;
        mStyle.originalCheckboxRes = R.drawable.picture_original_wechat_checkbox;
        mStyle.originalTextColor = pressColor;
        mStyle.previewNumText = R.string.picture_preview_num;
        mStyle.originalText = R.string.picture_original_image;
        mStyle.pleaseSelectText = R.string.picture_please_select;
        mStyle.completedText = R.string.picture_completed;
        mStyle.takePictureText = R.string.picture_take_picture;
        mStyle.cancelText = R.string.picture_cancel;
        mStyle.previewText = R.string.picture_preview;
        mStyle.cancelLabel = R.string.picture_cancel;

        // When no Context is available, both heights stay 0 and isSizeSet stays false, but every
        // colour and resource ID above is still filled in.
        Context mContext = AppContextHolder.getInstance().getContext();
        if (mContext != null) {
            mStyle.titleBarHeight = DensityUtil.dpToPx(mContext, 48.0F);
            mStyle.bottomBarHeight = DensityUtil.dpToPx(mContext, 45.0F);
            mStyle.isSizeSet = true;
        }
        return mStyle;
    }

    /**
     * Builds the Wechat preset. Unlike the other factories, most string resource IDs, the select
     * drawable and every dp size are set only inside the Context check, so with a null Context
     * fields such as cancelText and previewText stay 0.
     */
    public static PictureStyle createWechat() {
        PictureStyle style = new PictureStyle();
        style.isWechatStyle = true;
        int titleBarColor = Color.parseColor(decodeString(49, 56, 8527));
        style.titleBgColor = titleBarColor;
        style.titleColor = Color.parseColor(decodeString(56, 63, 454));
        style.isCheckStyle = true;
        style.statusBarColor = titleBarColor;
        style.checkboxSelectorRes = R.drawable.picture_wechat_num_selector;
        style.backRes = R.drawable.picture_icon_close;
        int textColor = Color.parseColor(decodeString(70, 77, 5484));
        // The gradient starts at a separately decoded colour and ends at textColor, which is also
        // the dropdown, send and camera text colour.
        style.gradientColors = new int[]{Color.parseColor(decodeString(63, 70, 7896)), textColor};

        style.titleBarTextSize = 14;
        style.arrowSize = 18;
        style.arrowUpRes = R.drawable.picture_icon_wechat_up;
        style.arrowDownRes = R.drawable.picture_icon_wechat_down;
        style.dropdownTextColor = textColor;
        style.dropdownBgColor = titleBarColor;
        style.albumBgRes = R.drawable.picture_album_bg;
        style.titleTextSize = 16;
        style.itemSelectBgRes = R.drawable.picture_item_select_bg;
        style.selectedBorderColor = Color.parseColor(decodeString(77, 84, 74));
        style.numOvalRes = R.drawable.picture_orange_oval;
        style.numTextSize = 16;
        style.numBorderColors = new int[]{Color.parseColor(decodeString(84, 91, 9088)), textColor};
        // Shares its first colour with numBorderColors but ends on a third slice, so the two
        // arrays differ here.
        style.numGradientColors = new int[]{Color.parseColor(decodeString(84, 91, 9088)), Color.parseColor(decodeString(91, 98, 4526))};
        // Decoded from the one 9-entry slice, 98 to 106, and reused below as previewBgColor.
        int bottomBarColor = Color.parseColor(decodeString(98, 107, 3099));
        style.bottomBarColor = bottomBarColor;
        style.previewTextColor = Color.parseColor(decodeString(107, 114, 707));
        style.takePictureTextColor = textColor;
        style.videoTextColor = textColor;

        style.cameraTextSize = 14;
        style.cameraRes = R.drawable.picture_icon_camera;
        style.videoTextSize = 12;
        style.videoRes = R.drawable.picture_icon_video;
        style.audioRes = R.drawable.picture_icon_audio;
        style.originalTextSize = 14;
        style.originalCheckboxRes = R.drawable.picture_original_wechat_checkbox;
        style.originalTextColor = textColor;
        style.sendBgDefaultRes = R.drawable.picture_send_button_default_bg;
        style.sendBgRes = R.drawable.picture_send_button_bg;

        Context mContext = AppContextHolder.getInstance().getContext();
        if (mContext != null) {
            style.titleBarHeight = DensityUtil.dpToPx(mContext, 48.0F);
            // In this preset the cancelText slot holds the send string; cancelLabel keeps the
            // cancel string.
            style.cancelText = R.string.picture_send;
            style.cancelLabel = R.string.picture_cancel;

            style.bottomBarHeight = DensityUtil.dpToPx(mContext, 45.0F);
            style.previewText = R.string.picture_preview;
            style.previewNumText = R.string.picture_preview_num;
            style.originalText = R.string.picture_original_image;
            style.pleaseSelectText = R.string.picture_please_select;
            style.completedText = R.string.picture_completed;
            style.takePictureText = R.string.picture_take_picture;
            style.selectText = R.string.picture_select;
            style.wechatSelectRes = R.drawable.picture_wechat_select_cb;
            style.isSizeSet = true;
            style.borderWidth = DensityUtil.dpToPx(mContext, 3F);
            style.sendTextColor = textColor;
            style.selectTextSize = 16;
            style.previewHeight = DensityUtil.dpToPx(mContext, 80F);
            style.previewBgColor = bottomBarColor;
            style.previewBorderColor = Color.parseColor(decodeString(114, 121, 4914));
            style.previewBorderRes = R.drawable.picture_preview_gallery_border_bg;

        }
        return style;
    }


    /**
     * Builds the blue preset. pressColor serves as both the title text colour and the bottom bar
     * colour, while titleBgColor also supplies the second entry of both number-colour arrays and
     * the original-image text colour.
     */
    public static PictureStyle createBlue() {
        PictureStyle style = new PictureStyle();
        int titleBgColor = Color.parseColor(decodeString(121, 128, 4269));
        style.titleBgColor = titleBgColor;
        int pressColor = Color.parseColor(decodeString(128, 135, 1671));
        style.titleColor = pressColor;
        style.isCheckStyle = true;
        style.statusBarColor = titleBgColor;
        style.checkboxSelectorRes = R.drawable.picture_checkbox_num_selector;
        style.backRes = R.drawable.picture_icon_back;
        style.gradientColors = new int[]{pressColor, pressColor};

        style.titleBarTextSize = 14;
        style.arrowSize = 18;
        style.arrowUpRes = R.drawable.picture_icon_arrow_up;
        style.arrowDownRes = R.drawable.picture_icon_arrow_down;
        style.dropdownTextColor = pressColor;
        style.dropdownBgColor = titleBgColor;
        style.titleTextSize = 16;
        style.itemSelectBgRes = R.drawable.picture_item_select_bg;
        style.selectedBorderColor = Color.parseColor(decodeString(135, 142, 1679));
        style.numOvalRes = R.drawable.picture_num_oval_blue;
        style.numTextSize = 14;
        style.numBorderColors = new int[]{Color.parseColor(decodeString(142, 149, 8357)), titleBgColor};
        style.indicatorTextSize = 12;
        style.dropdownTextSize = 14;
        style.numTextColor = pressColor;
        style.numOvalCheckedRes = R.drawable.picture_num_oval_blue;
        style.numGradientColors = new int[]{Color.parseColor(decodeString(142, 149, 8357)), titleBgColor};
        // Unlike createDefault, the bottom bar here uses the title text colour, not the title
        // background.
        style.bottomBarColor = pressColor;
        style.previewTextColor = Color.parseColor(decodeString(149, 156, 5314));
        style.takePictureTextColor = pressColor;
        style.videoTextColor = pressColor;
        style.cameraTextSize = 14;
        style.cameraRes = R.drawable.picture_icon_camera;
        style.videoTextSize = 12;
        style.videoRes = R.drawable.picture_icon_video;
        style.audioRes = R.drawable.picture_icon_audio;
        style.originalTextSize = 14;
        style.originalCheckboxRes = R.drawable.picture_original_blue_checkbox;
        style.originalTextColor = titleBgColor;
        style.previewNumText = R.string.picture_preview_num;
        style.originalText = R.string.picture_original_image;
        style.pleaseSelectText = R.string.picture_please_select;
        style.completedText = R.string.picture_completed;
        style.takePictureText = R.string.picture_take_picture;
        style.cancelText = R.string.picture_cancel;
        style.previewText = R.string.picture_preview;
        style.cancelLabel = R.string.picture_cancel;
        Context mContext = AppContextHolder.getInstance().getContext();
        if (mContext != null) {
            style.titleBarHeight = DensityUtil.dpToPx(mContext, 48.0F);
            style.bottomBarHeight = DensityUtil.dpToPx(mContext, 45.0F);
            style.isSizeSet = true;
        }
        return style;
    }


    /**
     * Builds the orange preset, the only one with isOrangeStyle and isDarkStyle set. The title
     * text uses the same colour as the title background, and typeColor supplies the gradient and
     * dropdown text.
     */
    public static PictureStyle createOrange() {
        PictureStyle style = new PictureStyle();
        style.isOrangeStyle = true;
        style.isDarkStyle = true;
        int titleBgColor = Color.parseColor(decodeString(156, 163, 6263));
        style.titleBgColor = titleBgColor;
        style.titleColor = titleBgColor;
        style.statusBarColor = titleBgColor;
        style.checkboxSelectorRes = R.drawable.picture_checkbox_selector;
        style.backRes = R.drawable.picture_icon_back_arrow;
        int typeColor = Color.parseColor(decodeString(163, 170, 9697));
        style.gradientColors = new int[]{typeColor, typeColor};

        style.titleBarTextSize = 14;
        style.arrowSize = 18;
        style.arrowUpRes = R.drawable.picture_icon_orange_arrow_up;
        style.arrowDownRes = R.drawable.picture_icon_orange_arrow_down;

        style.dropdownTextColor = typeColor;
        style.dropdownBgColor = titleBgColor;

        style.titleTextSize = 16;
        style.itemSelectBgRes = R.drawable.picture_item_select_bg;
        style.selectedBorderColor = Color.parseColor(decodeString(170, 177, 3681));
        style.numOvalRes = R.drawable.picture_orange_oval;
        style.numTextSize = 14;
        style.numBorderColors = new int[]{Color.parseColor(decodeString(177, 184, 5317)), Color.parseColor(decodeString(184, 191, 3930))};

        style.numGradientColors = new int[]{Color.parseColor(decodeString(177, 184, 5317)), Color.parseColor(decodeString(184, 191, 3930))};
        style.bottomBarColor = Color.parseColor(decodeString(191, 198, 9311));
        style.previewTextColor = Color.parseColor(decodeString(198, 205, 4916));
        style.takePictureTextColor = titleBgColor;

        style.videoTextColor = titleBgColor;
        style.cameraTextSize = 14;
        style.cameraRes = R.drawable.picture_icon_camera;
        style.videoTextSize = 12;
        style.videoRes = R.drawable.picture_icon_video;
        style.audioRes = R.drawable.picture_icon_audio;
        style.originalTextSize = 14;
        style.originalCheckboxRes = R.drawable.picture_original_checkbox;

        style.originalTextColor = Color.parseColor(decodeString(205, 212, 7439));

        style.previewNumText = R.string.picture_preview_num;
        style.originalText = R.string.picture_original_image;
        // This preset swaps in the done strings for the please-select and completed labels.
        style.pleaseSelectText = R.string.picture_done;
        style.completedText = R.string.picture_done_front_num;
        style.takePictureText = R.string.picture_take_picture;
        style.cancelText = R.string.picture_cancel;
        style.previewText = R.string.picture_preview;
        style.cancelLabel = R.string.picture_cancel;
        Context mContext = AppContextHolder.getInstance().getContext();
        if (mContext != null) {
            style.titleBarHeight = DensityUtil.dpToPx(mContext, 48.0F);
            style.bottomBarHeight = DensityUtil.dpToPx(mContext, 45.0F);
            style.isSizeSet = true;
        }
        return style;
    }
    /**
     * Builds a string by XOR-ing each entry encoded[off] through encoded[len - 1] with key and
     * keeping the low 16 bits as a char. Here len is the exclusive end index, not a length:
     * decodeString(98, 107, 3099) reads 9 entries. It needs 0 <= off <= len <= encoded.length;
     * otherwise the StringBuilder capacity or the array access throws.
     */
    private static String decodeString(final int off, final int len, final int key) {
        final StringBuilder sb = new StringBuilder(len - off);
        for (int i = 0; i < len - off; ++i) {
            sb.append((char)(PictureStyle.encoded[off + i] ^ key));
        }
        return sb.toString();
    }
}
