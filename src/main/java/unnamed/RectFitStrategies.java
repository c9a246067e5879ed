/*
 * Picks and supplies one of two fit strategies for a zoomable view. FIT_VERTICAL scales against
 * widths and trims only the bottom of a translatable bound. FIT_HORIZONTAL scales against heights
 * and trims both sides equally. select maps a mode to a strategy and defers to isWidthFirst for
 * mode 0. needsAdjustment reports whether a visible extent exceeds the image extent, and
 * adjustBounds shrinks a RectF by that difference times a scale.
 */
package unnamed;

import android.graphics.RectF;

/**
 * 矩形适配模式
 */
public class RectFitStrategies {

    /**
     * Source table for the error message built in select.
     */
    private static short[] encodedChars = {333, 362, 370, 357, 360, 365, 352, 292, 354, 365, 368, 292, 361, 363, 352,
            353, 318, 292};

    /**
     * XORs each table entry from start up to end with key to rebuild the text.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] v = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            v[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(v);
    }

    /**
     * 策略选择
     *
     * @param mode                 模式:0-默认,1-适配垂直,2-适配水平
     * @param widthFirst           宽度优先
     * @param viewMaxVisibleRect   缩放视图最大可视区域
     * @param translationOptimumBound 平移最优区域
     */
    public static FitStrategy select(int mode,
                                        boolean widthFirst,
                                        RectF viewMaxVisibleRect,
                                        RectF translationOptimumBound) {
        // Mode 0 gives FIT_VERTICAL when isWidthFirst is true and FIT_HORIZONTAL otherwise. Any
        // mode other than 0, 1 or 2 throws IllegalArgumentException with the mode appended.
        switch (mode) {
            case 0:
                return isWidthFirst(widthFirst, viewMaxVisibleRect, translationOptimumBound) ? FIT_VERTICAL : FIT_HORIZONTAL;
            case 1:
                return FIT_VERTICAL;
            case 2:
                return FIT_HORIZONTAL;
            default:
                throw new IllegalArgumentException(decodeChars(0, 18, 260) + mode);
        }
    }


    /**
     * 是否以优先宽度为适配方案
     *
     * @param widthFirst           宽度优先
     * @param viewMaxVisibleRect   缩放视图最大可视区域
     * @param translationOptimumBound 平移最优区域
     * @return 是否以优先宽度为适配方案
     */
    public static boolean isWidthFirst(boolean widthFirst, RectF viewMaxVisibleRect, RectF translationOptimumBound) {
        float visibleWidth = viewMaxVisibleRect.width();
        float visibleHeight = viewMaxVisibleRect.height();

        final float imageWidth = translationOptimumBound.width();
        final float imageHeight = translationOptimumBound.height();
        // Example with visible 100x200 and image 50x120: the width-first branch gives 120*100/50 =
        // 240, which is at least 200, so true. The other branch gives 50*200/100 = 100, below 120,
        // so false. A zero divisor yields Infinity or NaN in float, and a comparison with NaN is
        // false.
        if (widthFirst) {
            //宽度适配后实际视图高度 = 重新适配尺寸比例
            float actualImageHeightAfterWidthFit = imageHeight * visibleWidth / imageWidth;
            return actualImageHeightAfterWidthFit >= visibleHeight;
        } else {
            //高度适配后实际视图宽度 = 重新适配尺寸比例
            float actualImageWidthAfterHeightFit = imageWidth * visibleHeight / visibleWidth;
            return actualImageWidthAfterHeightFit >= imageHeight;
        }
    }

    public static final FitStrategy FIT_VERTICAL = new FitStrategy() {
        @Override
        public FitBounds computeFit(float scaleFactor, float minScaleFactor, float maxScaleFactor,
                                           float newVisibleWidth, float newVisibleHeight, float newImageWidth, float newImageHeight) {
            // The valid scale is divided by the new visible width and by the new image width,
            // giving one ratio for each. Each height is then multiplied by its own ratio, while
            // both widths become the valid scale. Example: valid scale 300, visible 100x200 and
            // image 150x90 give ratios 3 and 2, so heights of 600 and 180.
            float validScaleFactor = ScaleUtils.validScale(newVisibleWidth, newImageWidth, minScaleFactor,
                    maxScaleFactor, scaleFactor, true);
            float widthScale = validScaleFactor / newVisibleWidth;
            float heightScale = validScaleFactor / newImageWidth;
            return new FitBounds(widthScale, heightScale,
                    validScaleFactor, newVisibleHeight * widthScale,
                    validScaleFactor, newImageHeight * heightScale);
        }

        @Override
        public boolean needsAdjustment(FitBounds fitBounds) {
            return fitBounds.visibleHeight > fitBounds.imageHeight;
        }


        @Override
        public void adjustBounds(RectF translatableBound, float scale, FitBounds fitBounds) {
            // Takes the whole height gap from the bottom only. For example, heights 180 and 600
            // with scale 0.5 raise the bottom by 210.
            float imageTranslationSpaceRemainWidth = Math.abs(fitBounds.imageHeight - fitBounds.visibleHeight);
            translatableBound.bottom -= imageTranslationSpaceRemainWidth * scale;
        }
    };

    public static final FitStrategy FIT_HORIZONTAL = new FitStrategy() {
        @Override
        public FitBounds computeFit(float scaleFactor, float minScaleFactor, float maxScaleFactor,
                                           float newVisibleWidth, float newVisibleHeight, float newImageWidth, float newImageHeight) {
            // Mirror of FIT_VERTICAL with the roles of width and height swapped: the valid scale
            // is divided by each height, each width is multiplied by its own ratio, and both
            // heights become the valid scale.
            float validScaleFactor = ScaleUtils.validScale(newVisibleHeight, newImageHeight, minScaleFactor,
                    maxScaleFactor, scaleFactor, true);
            float widthScale = validScaleFactor / newVisibleHeight;
            float heightScale = validScaleFactor / newImageHeight;
            return new FitBounds(widthScale, heightScale,
                    newVisibleWidth * widthScale, validScaleFactor,
                    newImageWidth * heightScale, validScaleFactor);
        }

        @Override
        public boolean needsAdjustment(FitBounds fitWidthScaleInfo) {
            return fitWidthScaleInfo.visibleWidth > fitWidthScaleInfo.imageWidth;
        }

        @Override
        public void adjustBounds(RectF translatableBound, float scale, FitBounds fitBounds) {
            float imageTranslationSpaceRemainWidth = Math.abs(fitBounds.imageWidth - fitBounds.visibleWidth);
            // Splits the width gap evenly between the two sides. For example, widths 100 and 300
            // with scale 1 move left by +100 and right by -100.
            translatableBound.left += imageTranslationSpaceRemainWidth / 2 * scale;
            translatableBound.right -= imageTranslationSpaceRemainWidth / 2 * scale;
        }
    };

}
