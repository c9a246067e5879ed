/*
 * Implements a two-thumb range slider: a touch grabs a thumb, movement maps the finger x to a
 * value with xToValue, that value is clamped to the thumb's own bounds, and invalidate leads to
 * onDraw, which paints the track and both thumbs and then reports the ordered range to the
 * listener. xToValue and valueToX depend on viewWidth, which is set only in onMeasure, so
 * conversions before the first measure use a width of 0. The drag state in isDraggingMin,
 * isDraggingMax and lastTouchX carries over from one touch event to the next.
 */
package ru.lanrivo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ru.lanrivo.common.R;

import unnamed.DensityUtil;

public class BidirectionalSliderView extends View {
    /**
     * Char table decoded in slices by decodeString, each slice with its own XOR key.
     */
    private static short[] encodedChars = {-2024, -10975, -13948, -854, -23649, 14072, -9564, -14847, -3281, -21478, -10019, -2588, -8358, -10088, -31910, 11194, -14362, -4776, -5478, -20136, -22958, -22957, -22928, -22952, -22948, -22962, -22968, -22961, -22952, -23033, -23011, -22960, -22934, -22956, -22951, -22967, -22955, -23011, -23040, -23011, -22837, -22838, -22807, -22847, -22843, -22825, -22831, -22826, -22847, -22882, -22908, -22839, -22804, -22847, -22835, -22845, -22836, -22832, -22908, -22887, -22908, 340, 383, 370, 383, 356, 371, 373, 354, 383, 377, 376, 375, 378, 325, 378, 383, 370, 371, 356, 320, 383, 371, 353};
    public static String lookupKey = decodeString(61, 84, 278);
    /**
     * While dragging, minValue is held within minGap..maxMinValue and maxValue within
     * minMaxValue..maxMaxValue; with the defaults (10 to 55 and 65 to 90) the two ranges do not
     * overlap, so dragging alone cannot cross the thumbs.
     */
    public int maxMaxValue;
    public int maxMinValue;
    public int maxValue;
    public int minMaxValue;
    public int minValue;
    public Paint trackPaint;
    public BitmapDrawable thumbIcon;
    public int trackBottom;
    public int trackHeight;
    public int trackTop;
    public int thumbHeight;
    public int thumbWidth;
    public Context context;
    public int currentProgressRaw;
    private static final int THUMB_BASE_SIZE_DP = 24;
    private static final int TRACK_HEIGHT_DP = 5;

    public int rangeOffset;
    public RangeChangeListener progressChangeListener;

    /**
     * rangeSpan values cover the usable track width and rangeOffset is the value at its left end;
     * with 100 and 0 the track runs from 0 to 100.
     */
    public int rangeSpan;
    public int minGap;
    /**
     * Used only by setMin and setMax, not by the drag clamps.
     */
    public int rangeMin;
    public int rangeMax;
    public int viewHeight;
    public int viewWidth;
    public float trackStartX;
    public float trackEndX;
    public int thumbSize;
    public float thumbPadding;
    public float thumbScale;
    public int trackPadding;


    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public BidirectionalSliderView(Context context) {
        this(context, null);
    }

    public BidirectionalSliderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BidirectionalSliderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        rangeMax = 100;
        rangeMin = 0;
        rangeOffset = 0;
        currentProgressRaw = 0;
        minGap = 10;
        maxMinValue = 55;
        minMaxValue = 65;
        maxMaxValue = 90;
        minValue = 50;
        maxValue = 80;
        rangeSpan = 100;
        trackPadding = 0;
        thumbSize = 0;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        isDraggingMin = false;
        isDraggingMax = false;
        lastTouchX = 0.0f;
        this.context = context;
        init();
    }

    public void init() {
        // Sizes are converted from dp once here; trackTop of 9.5dp plus half the 5dp track is
        // 12dp, which centers the track in the 24dp view height fixed in onMeasure.
        thumbWidth = DensityUtil.dpToPx(THUMB_BASE_SIZE_DP);
        thumbHeight = DensityUtil.dpToPx(THUMB_BASE_SIZE_DP);
        trackHeight = DensityUtil.dpToPx(TRACK_HEIGHT_DP);
        trackTop = DensityUtil.dpToPx(9.5f);
        trackBottom = trackTop + trackHeight;
        thumbTop = 0;
        thumbSize = DensityUtil.dpToPx(THUMB_BASE_SIZE_DP);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);
        // The cast requires the drawable to be a BitmapDrawable, since onDraw needs its bitmap;
        // any other drawable type throws ClassCastException here.
        thumbIcon = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.icon_bs_food_small);
    }

    // Converts an x coordinate on the track into a slider value.
    public int xToValue(double d) {
        // Half a thumb is trimmed from each end so the thumb center stays on the track. Example:
        // viewWidth 1000, thumbSize 100, x 500 gives (500 - 50) / 900 * 100 + 0 = 50. The result
        // is truncated, not rounded.
        return (int) ((d - thumbSize / 2) / (viewWidth - thumbSize) * rangeSpan + rangeOffset);
    }

    // Converts a slider value into an x coordinate on the track.
    public int valueToX(double d) {
        // Inverse of xToValue: value 50 with the same sizes gives 50 / 100 * 900 + 50 = 500.
        // Truncation in both directions can shift a round trip by one.
        return (int) ((((d - ((double) rangeOffset)) / ((double) rangeSpan)) * ((double) (viewWidth - thumbSize))) + (((double) thumbSize) / 2.0d));
    }

    public int getMax() {
        // Returns whichever thumb value is larger, so callers get an ordered pair even if the
        // thumbs were set crossed.
        return Math.max(maxValue, minValue);
    }

    public int getMin() {
        // Returns whichever thumb value is smaller, the counterpart of getMax.
        return Math.min(maxValue, minValue);
    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF rectF;
        // Flag 31 is Canvas.ALL_SAVE_FLAG; the offscreen layer lets the SRC_ATOP segments below
        // composite against the rounded track alone rather than whatever is already on the canvas.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) viewWidth, (float) viewHeight, null, 31);


        rectF = new RectF(((float) thumbSize) / 2.0f, (float) trackTop, ((float) viewWidth) - (((float) thumbSize) / 2.0f), (float) trackBottom);
        trackPaint.setColor(getResources().getColor(R.color.color_00D5B8));
        float f = (float) trackHeight;
        canvas.drawRoundRect(rectF, f / 2.0f, f / 2.0f, trackPaint);

        // SRC_ATOP paints the colored end segments only where the track already has pixels, so
        // they take on its rounded ends.
        trackPaint.setXfermode(xfermode);
        trackPaint.setColor(getResources().getColor(R.color.color_FF8800));
        float minValuePosX = (float) valueToX(Math.min(minValue, maxValue));
        canvas.drawRect(((float) thumbSize) / 2.0f, (float) trackTop, minValuePosX, (float) trackBottom, trackPaint);
        trackPaint.setColor(getResources().getColor(R.color.color_FF4848));
        canvas.drawRect(((float) valueToX(Math.max(maxValue, minValue))), (float) trackTop, ((float) viewWidth) - (((float) thumbSize) / 2.0f), (float) trackBottom, trackPaint);
        // Reset before the next frame draws the base track; in SRC_ATOP mode the track would be
        // painted onto an empty layer and not appear.
        trackPaint.setXfermode(null);
        // Thumbs are drawn after the layer is restored, so the transfer mode never applies to
        // them.
        canvas.restoreToCount(saveLayer);

        // Each bitmap is centered horizontally on its value's x and drawn from thumbTop, which is
        // 0.
        canvas.drawBitmap(thumbIcon.getBitmap(), valueToX(minValue) - (((float) thumbWidth) / 2.0f), (float) thumbTop, null);
        canvas.drawBitmap(thumbIcon.getBitmap(), valueToX(maxValue) - (((float) thumbWidth) / 2.0f), (float) thumbTop, null);

        // The listener fires on every redraw, not only when a value changes, and always receives
        // the smaller value first.
        if (progressChangeListener != null) {
            progressChangeListener.onRangeChanged(Math.min(minValue, maxValue), Math.max(maxValue, minValue));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModeSpecId = MeasureSpec.getMode(widthMeasureSpec);
        int heightModeSpecId = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(0, 5, -23643));
        sb.append(widthModeSpecId);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(decodeString(5, 10, -21472));
        sb2.append(heightModeSpecId);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(decodeString(10, 15, -31904));
        sb3.append(specWidth);
        StringBuilder sb4 = new StringBuilder();
        sb4.append(decodeString(15, 20, -20126));
        sb4.append(specHeight);
        // Width follows the spec size in every measure mode, while height is fixed to 24dp
        // whatever the parent offers.
        viewWidth = specWidth;
        viewHeight = DensityUtil.dpToPx(THUMB_BASE_SIZE_DP);
        StringBuilder sb5 = new StringBuilder();
        sb5.append(decodeString(20, 40, -22979));
        sb5.append(viewWidth);
        StringBuilder sb6 = new StringBuilder();
        sb6.append(decodeString(40, 61, -22876));
        sb6.append(viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean z = false;
        // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // When both thumbs were grabbed because they are close, the first move with
                    // nonzero delta releases one: moving right keeps the max thumb, moving left
                    // keeps the min thumb. With zero delta both stay grabbed and the min branch
                    // below wins.
                    if (isDraggingMin && isDraggingMax) {
                        float currentTouchX = event.getX();
                        float deltaX = currentTouchX - lastTouchX;
                        if (deltaX > 0.0f) {
                            isDraggingMin = false;
                        } else if (deltaX < 0.0f) {
                            isDraggingMax = false;
                        }
                    }
                    lastTouchX = event.getX();
                    if (isDraggingMin) {
                        // Example: if the finger maps to 5, min becomes minGap 10; if it maps to
                        // 70, it becomes maxMinValue 55.
                        int min = xToValue((double) event.getX());
                        int i2 = minGap;
                        if (min < i2) {
                            min = i2;
                        } else {
                            int i3 = maxMinValue;
                            if (min > i3) {
                                min = i3;
                            }
                        }
                        minValue = min;
                        invalidate();
                    } else if (isDraggingMax) {
                        // Same clamp for the max thumb with the defaults: a mapped 95 becomes 90
                        // and a mapped 60 becomes 65.
                        int max = xToValue((double) event.getX());
                        int i4 = maxMaxValue;
                        if (max > i4) {
                            max = i4;
                        } else {
                            int i5 = minMaxValue;
                            if (max < i5) {
                                max = i5;
                            }
                        }
                        maxValue = max;
                        invalidate();
                    } else {
                        // A move with no thumb grabbed is not consumed.
                        return false;
                    }
                }
            } else {
                isDraggingMin = false;
                isDraggingMax = false;
            }
        } else {
            // A thumb is grabbed when the touch x lies within thumbSize pixels of its center, so
            // both are grabbed when the thumbs are less than two thumb sizes apart and the touch
            // falls between them.
            lastTouchX = event.getX();
            event.getY();
            double minDistance = lastTouchX - valueToX(minValue);
            double maxDistance = lastTouchX - valueToX(maxValue);
            isDraggingMin = Math.abs(minDistance) < thumbSize;
            if (Math.abs(maxDistance) < thumbSize) {
                z = true;
            }
            isDraggingMax = z;
        }
        return true;
    }

    public void setMax(int i) {
        // Clamps to rangeMin + 1 .. rangeMax without regard to the drag bounds or minValue: 150
        // becomes 100 and 0 becomes 1.
        maxValue = Math.max(Math.min(rangeMax, i), rangeMin + 1);
        invalidate();
    }

    public void setMin(int i) {
        // Clamps to rangeMin .. rangeMax - 1: -5 becomes 0 and 100 becomes 99.
        minValue = Math.min(rangeMax - 1, Math.max(rangeMin, i));
        invalidate();
    }

    public void setProgressChangeListener(final RangeChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    /**
     * Called from onDraw with the smaller value as min and the larger as max.
     */
    public interface RangeChangeListener {
        void onRangeChanged(int min, int max);
    }

    /**
     * Shared with onDraw and allocated once in the constructor.
     */
    public PorterDuffXfermode xfermode;
    public boolean isDraggingMin;
    public boolean isDraggingMax;
    /**
     * x of the previous down or move event, used to tell the direction of the next move.
     */
    public float lastTouchX;
    public int thumbTop;

}
