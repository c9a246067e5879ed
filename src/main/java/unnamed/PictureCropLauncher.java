/*
 * Builds UCrop crop options from the picture selector's global configuration and launches either a
 * single-image or a multi-image crop screen. createCropOptions takes bar and title colours from
 * the first source present: a PictureStyle, then a crop parameter style, then config values that
 * fall back to theme attributes when zero. It then copies the remaining crop settings from the
 * config. Both launch methods ignore fast repeat clicks and show a toast when there is nothing to
 * crop. Each builds a source Uri and an output file in the crop directory, then starts the crop
 * activity with the shared options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;

import java.io.File;
import java.util.ArrayList;

public class PictureCropLauncher {

    /**
     * Holds encoded characters. unscramble turns a slice of them into the short strings used for
     * file-name building.
     */
    private static short[] ENCODED = {9540, 9536, 9548, 9546, 9544, 9474,
        7740, 5358, 5354, 5344, 5368, 5348,
        5365, 5352, 5367, 5368, 2975, 2971,
        2967, 2961, 2963, 3033, 2787, 3772,
        3768, 3762, 3754, 3766, 3751, 3770,
        3749, 3754};

    /**
     * Builds a string of length to minus from by XOR-ing each short in ENCODED[from, to) with key
     * and narrowing it to a char. For example, unscramble(6, 7, key) yields a single character.
     */
    private static String unscramble(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            chars[i] = (char) (ENCODED[from + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 提取裁剪配置构建
     */
    public static com.yalantis.ucrop.UCrop.Options createCropOptions(Context context) {
        // Reads the selector's shared configuration instance; the options built below come from
        // its fields.
        PictureSelectionConfig config = PictureSelectionConfig.d();
        int navBarColor = 0;
        int statusColor = 0;
        int toolbarColor = 0;
        int titleColor = 0;
        boolean isChange = false;

        // A PictureStyle takes precedence, and its values are used as they stand, including zeros.
        // Theme attributes are consulted only when neither style object is present.
        PictureStyle selectorStyle = PictureSelectionConfig.A2;
        if (selectorStyle != null) {
            navBarColor = selectorStyle.navBarColor;
            isChange = selectorStyle.isChangeStatusBarFontColor;
            toolbarColor = selectorStyle.titleBgColor == 0 ? 0 : selectorStyle.titleBgColor;
            statusColor = selectorStyle.statusBarColor == 0 ? 0
                    : selectorStyle.statusBarColor;
            titleColor = selectorStyle.titleColor == 0 ? 0
                    : selectorStyle.titleColor;
        } else {
            PictureCropParameterStyle cropParameterStyle = PictureSelectionConfig.C2;
            if (cropParameterStyle == null) {
                // Without any style, a zero config colour means unset, and the matching theme
                // attribute supplies the colour instead. The status-bar font flag falls back to
                // its attribute only when config.U1 is false.
                isChange = config.U1 ? config.U1
                        : ResourceUtils.getBoolean(context, R.attr.picture_statusFontColor);
                toolbarColor = config.Z1 == 0
                        ? ResourceUtils.getColor(context, R.attr.picture_crop_toolbar_bg)
                        : config.Z1;
                statusColor = config.a2 == 0
                        ? ResourceUtils.getColor(context, R.attr.picture_crop_status_color)
                        : config.a2;
                titleColor = config.b2 == 0
                        ? ResourceUtils.getColor(context, R.attr.picture_crop_title_color)
                        : config.b2;
                // Only the two style objects provide a navigation bar colour; this path leaves it
                // at 0.
                navBarColor = 0;
            } else {
                navBarColor = cropParameterStyle.e;
                isChange = cropParameterStyle.a;
                toolbarColor = cropParameterStyle.b == 0
                        ? 0 : cropParameterStyle.b;
                statusColor = cropParameterStyle.c == 0
                        ? 0 : cropParameterStyle.c;
                titleColor = cropParameterStyle.d == 0
                        ? 0 : cropParameterStyle.d;
            }
        }

        // If the config already holds an Options object, that same object is modified and
        // returned, so its earlier settings survive unless overwritten below.
        com.yalantis.ucrop.UCrop.Options options = config.M1;
        if (options == null) {
            options = new com.yalantis.ucrop.UCrop.Options();
        }

        options.e(isChange);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusColor);
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(config.x1);
        options.setDimmedLayerColor(config.y1);
        options.setDimmedLayerBorderColor(config.z1);
        options.setCircleStrokeWidth(config.A1);
        options.setShowCropFrame(config.B1);
        options.y(config.J1);
        options.setShowCropGrid(config.C1);
        options.K(config.F1);
        options.J(config.E1);
        options.d(config.M);
        options.setHideBottomControls(config.D1);
        options.setCompressionQuality(config.v);
        if (!TextUtils.isEmpty(config.v2)) {
            // valueOf needs the exact name of a Bitmap.CompressFormat constant and throws
            // IllegalArgumentException for any other non-empty string.
            options.setCompressionFormat(Bitmap.CompressFormat.valueOf(config.v2));
        }
        options.G(config.h);
        options.H(config.j);
        options.b(config.b_3);
        options.F(navBarColor);
        options.f(config.L1);
        options.setFreeStyleCropEnabled(config.w1);
        options.o(PictureSelectionConfig.D2.f);
        options.withAspectRatio(config.C, config.D);
        options.c(config.L);

        // withMaxResultSize is only called when both values are positive, so 0 or negative leaves
        // the options default.
        if (config.E > 0 && config.F > 0) {
            options.withMaxResultSize(config.E, config.F);
        }
        return options;
    }

    /**
     * 启动单图裁剪
     */
    public static void startCrop(Activity activity, String cutPath, String cameraMimeType) {
        // A rapid second tap returns before any work is done.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(cutPath)) {
            ToastUtils2.show(activity.getApplicationContext(),
                    activity.getString(R.string.picture_not_crop_data));
            return;
        }
        PictureSelectionConfig config = PictureSelectionConfig.d();
        // The result of MediaFileUtils.isImageMimeType on the path decides below whether the path
        // is parsed directly as a Uri.
        boolean isHttp = MediaFileUtils.isImageMimeType(cutPath);
        // Derives the output suffix by replacing one decoded substring of cameraMimeType with
        // another. A null cameraMimeType fails here with a NullPointerException.
        String suffix = cameraMimeType.replace(unscramble(0, 6, 9517),
                unscramble(6, 7, 7698));
        // The output goes in the crop directory, named config.h when it is set, otherwise a
        // generated name plus the derived suffix.
        File file = new File(FileDirUtils.getCropDir(activity.getApplicationContext()),
                TextUtils.isEmpty(config.h) ? StringUtils2.createFileName(
                        unscramble(7, 16, 5287)) + suffix : config.h);

        // The path is parsed as a Uri string when the check above passes or on Android Q and
        // later, and wrapped as a file Uri otherwise.
        Uri inputUri = (isHttp || VersionUtils.isAndroidQ())
                ? Uri.parse(cutPath) : Uri.fromFile(new File(cutPath));

        com.yalantis.ucrop.UCrop.Options options = createCropOptions(activity);

        com.yalantis.ucrop.UCrop.of(inputUri, Uri.fromFile(file))
                .withOptions(options)
                .startAnimationActivity(activity, PictureSelectionConfig.D2.e);
    }

    /**
     * 启动多图裁剪
     */
    public static void startCropList(Activity activity, ArrayList<LocalMedia> list) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (list == null || list.size() == 0) {
            ToastUtils2.show(activity.getApplicationContext(),
                    activity.getString(R.string.picture_not_crop_data));
            return;
        }
        PictureSelectionConfig config = PictureSelectionConfig.d();
        com.yalantis.ucrop.UCrop.Options options = createCropOptions(activity);
        // Hands the whole list to the options, although only one item is opened directly here.
        options.v(list);

        int size = list.size();
        int index = 0;
        // The search below runs only when config.a equals the none type, config.L1 is set and the
        // first item's r() passes isVideoFile. It picks the first item whose r() passes
        // isTextFile; otherwise index stays 0 and the first item is used.
        boolean eqVideoType = config.a == MediaFileUtils.getTypeNone()
                && config.L1 && MediaFileUtils.isVideoFile(
                size > 0 ? list.get(0).r() : "");
        if (eqVideoType) {
            for (int i = 0; i < size; i++) {
                LocalMedia media = list.get(i);
                if (media != null && MediaFileUtils.isTextFile(media.r())) {
                    index = i;
                    break;
                }
            }
        }

        if (index < size) {
            LocalMedia media = list.get(index);
            boolean http = MediaFileUtils.isImageMimeType(
                    media.x());
            // A non-empty b() path wins and is always wrapped as a file Uri. Otherwise x() is
            // parsed or wrapped by the same rule as in startCrop.
            Uri uri = TextUtils.isEmpty(media.b())
                    ? (http || VersionUtils.isAndroidQ())
                    ? Uri.parse(media.x())
                    : Uri.fromFile(new File(media.x()))
                    : Uri.fromFile(new File(media.b()));

            String name = media.r().replace(
                    unscramble(16, 22, 3062),
                    unscramble(22, 23, 2765));
            // Without config.h the file gets a generated name plus the derived suffix. With it, a
            // list of several items where config.b_3 is false gets a unique variant of config.h;
            // otherwise config.h is used unchanged. For example, with config.h set, b_3 false and
            // three items, uniqueFileName(config.h) is used; with one item, config.h itself.
            com.yalantis.ucrop.UCrop.of(uri,
                    Uri.fromFile(new File(FileDirUtils.getCropDir(activity),
                            TextUtils.isEmpty(config.h) ? StringUtils2.createFileName(
                                    unscramble(23, 32, 3829)) + name :
                                    (!config.b_3 && size != 1)
                                            ? PathUtils.uniqueFileName(config.h)
                                            : config.h)))
                    .withOptions(options)
                    .startAnimationMultipleCropActivity(activity, PictureSelectionConfig.D2.e);
        }
    }
}
