/*
 * Draws a circular progress arc with centered hint and unit text, configured from XML attributes.
 * init reads the attributes, builds the paints, then calls setValue, which animates currentValue,
 * a fraction of maxValue, with a ValueAnimator; each frame also stores value in units and redraws.
 * onSizeChanged derives the radius, arc bounds, text baselines and sweep gradient from the view
 * size, and onDraw rotates the canvas to startAngle and draws the remainder arc and the gradient
 * progress arc.
 */
package ru.lanrivo.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import ru.lanrivo.common.R;

import unnamed.ViewUtils;

public class CircleProgress extends View {

    /**
     * Decoded only for the message of the exception thrown when the color resource is missing.
     */
    private static short[] encodedChars = {690, 686, 675, 742, 673, 687, 688, 675, 742, 692, 675, 693, 681, 691, 692, 677, 675, 742, 680, 681, 690, 742, 672, 681, 691, 680, 674, 744};
    public static final String TAG = CircleProgress.class.getSimpleName();
    public Paint arcPaint;
    public float arcWidth;
    public Paint bgArcPaint;
    public float bgArcWidth;
    public int bgArcColor;
    public boolean antiAlias = true;
    public int defaultSize;
    public CharSequence hint;
    public int hintColor;
    public float hintSize;
    public Point centerPoint;
    /**
     * Value in the caller's units; currentValue holds the same progress as a fraction of maxValue,
     * and each animation frame keeps value equal to currentValue * maxValue.
     */
    public float value;
    public float maxValue;
    public String precisionFormat;
    public int precision;
    public CharSequence unit;
    public int unitColor;
    public float unitSize;
    public int[] gradientColors;
    public float radius;
    public float startAngle;
    public float sweepAngle;
    public long animTime;
    public RectF arcRect;
    public SweepGradient sweepGradient;
    public TextPaint unitPaint;
    public TextPaint hintPaint;
    public TextPaint valuePaint;
    public int valueColor;
    public float valueSize;
    public float textOffsetPercent;
    public float hintBaselineY;
    public float unitBaselineY;
    public ValueAnimator animator;
    public float currentValue;
    public float valueBaselineY;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public Context context;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default gradient, replaced if the arcColors attribute names a resource.
        gradientColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
        init(context, attrs);
    }

    /**
     * These static accessors are what the update listener in animate uses to read and write
     * currentValue, value and maxValue.
     */
    public static float getCurrentValue(CircleProgress progress) {
        return progress.currentValue;
    }

    public static float setCurrentValue(CircleProgress progress, float value) {
        progress.currentValue = value;
        return value;
    }

    public static float setValueInternal(CircleProgress circleProgress, float f) {
        circleProgress.value = f;
        return f;
    }

    public static float getProgressMax(CircleProgress progress) {
        return progress.maxValue;
    }

    public final void drawProgressArc(Canvas canvas) {
        // save and restore keep the rotation from reaching drawTexts, which runs on the same
        // canvas right after this.
        canvas.save();
        // Example: sweepAngle 360 and currentValue 0.25 give a progress arc of 90 degrees from 2
        // to 92, and a background arc starting at 90 with sweep 272, ending at 362, all relative
        // to startAngle after the rotation.
        float progressSweep = sweepAngle * currentValue;
        canvas.rotate(startAngle, centerPoint.x, centerPoint.y);

        float gapStart = progressSweep;
        float gapSweep = sweepAngle - progressSweep + 2f;
        canvas.drawArc(arcRect, gapStart, gapSweep, false, bgArcPaint);

        canvas.drawArc(arcRect, 2f, progressSweep, false, arcPaint);

        canvas.restore();
    }

    public final void drawTexts(Canvas canvas) {
        if (hint != null) {
            canvas.drawText(hint.toString(), centerPoint.x, hintBaselineY, hintPaint);
        }
        if (unit != null) {
            canvas.drawText(unit.toString(), centerPoint.x, unitBaselineY, unitPaint);
        }
    }

    public final float getTextHalfHeight(Paint paint) {
        // Half the height ViewUtils reports for the paint; onSizeChanged adds it to a y position
        // to shift each baseline down.
        return ViewUtils.getTextHeight(paint) / 2f;
    }

    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public CharSequence getHint() {
        return hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public final void init(Context context, AttributeSet attrs) {
        // Order matters: context is stored first because readAttributes reads it, readAttributes
        // fills the sizes and colors initPaints uses, and setValue comes last because it needs
        // maxValue, animTime and the animator.
        this.context = context;
        defaultSize = ViewUtils.dpToPx(context, 150);
        animator = new ValueAnimator();
        arcRect = new RectF();
        centerPoint = new Point();

        readAttributes(attrs);

        initPaints();

        // Animates from currentValue 0 to the attribute value as a fraction of maxValue.
        setValue(value);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);

        hint = ta.getString(R.styleable.CircleProgress_hint);
        hintColor = ta.getColor(R.styleable.CircleProgress_hintColor, Color.BLACK);
        // Dimension defaults such as 15f are raw pixels, not dp.
        hintSize = ta.getDimension(R.styleable.CircleProgress_hintSize, 15f);
        value = ta.getFloat(R.styleable.CircleProgress_value, 0f);
        maxValue = ta.getFloat(R.styleable.CircleProgress_maxValue, 100f);
        precision = ta.getInt(R.styleable.CircleProgress_precision, 0);
        precisionFormat = ViewUtils.buildPrecisionFormat(precision);
        valueColor = ta.getColor(R.styleable.CircleProgress_valueColor, Color.BLACK);
        valueSize = ta.getDimension(R.styleable.CircleProgress_valueSize, 15f);
        unit = ta.getString(R.styleable.CircleProgress_unit);
        unitColor = ta.getColor(R.styleable.CircleProgress_unitColor, Color.BLACK);
        unitSize = ta.getDimension(R.styleable.CircleProgress_unitSize, 30f);

        arcWidth = ta.getDimension(R.styleable.CircleProgress_arcWidth, 15f);

        startAngle = ta.getFloat(R.styleable.CircleProgress_startAg, 270f);
        sweepAngle = ta.getFloat(R.styleable.CircleProgress_sweepAngle, 360f);

        bgArcColor = ta.getColor(R.styleable.CircleProgress_bgArcColor, Color.WHITE);
        bgArcWidth = ta.getDimension(R.styleable.CircleProgress_bgArcWidth, 15f);

        textOffsetPercent = ta.getFloat(R.styleable.CircleProgress_textOffsetPercentInRadius, 0.33f);
        animTime = ta.getInt(R.styleable.CircleProgress_animTime, 1000);

        int gradientArrayId = ta.getResourceId(R.styleable.CircleProgress_arcColors, 0);
        if (gradientArrayId != 0) {
            try {
                int[] colors = getResources().getIntArray(gradientArrayId);
                // An empty int array is read as a single color resource and a one-entry array is
                // doubled, because SweepGradient with null positions needs at least two colors.
                if (colors.length == 0) {
                    int color = getResources().getColor(gradientArrayId);
                    gradientColors = new int[2];
                    gradientColors[0] = color;
                    gradientColors[1] = color;
                } else if (colors.length == 1) {
                    gradientColors = new int[2];
                    gradientColors[0] = colors[0];
                    gradientColors[1] = colors[0];
                } else {
                    gradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                // Rethrown with a message decoded from the char table.
                throw new Resources.NotFoundException(decodeString(0, 28, 710));
            }
        }

        // recycle hands the TypedArray back, so it must not be read after this.
        ta.recycle();
    }

    public final void initPaints() {
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void animateToZero() {
        // Runs for a fixed 1000 ms rather than animTime.
        float startValue = this.currentValue;
        float endValue = 0f;
        long animTime = 1000L;

        animate(startValue, endValue, animTime);
    }

    public final void animate(float start, float end, long duration) {
        // Any running animation is cancelled first so two animators never write currentValue at
        // once; a fresh animator replaces the old one on each call.
        animator.cancel();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated fraction, rescales it into value in units and
                // redraws. Example: with maxValue 100, a fraction of 0.4 sets value to 40.
                setCurrentValue(CircleProgress.this, (float) animation.getAnimatedValue());
                CircleProgress circleProgress = CircleProgress.this;
                setValueInternal(circleProgress, getCurrentValue(circleProgress) * getProgressMax(CircleProgress.this));
                invalidate();
            }

        });
        animator.start();
    }

    public final void updateGradient() {
        // Null positions spread the colors evenly around the center; it needs centerPoint, so
        // onSizeChanged calls this last.
        sweepGradient = new SweepGradient(centerPoint.x, centerPoint.y, gradientColors, null);
        arcPaint.setShader(sweepGradient);
    }

    @Override
    public void onDetachedFromWindow() {
        // end() jumps the animation to its final value so no further frames run once the view
        // leaves the window.
        if (animator.isRunning()) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressArc(canvas);
        drawTexts(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // defaultSize, 150dp, is passed to ViewUtils.resolveSize for both dimensions.
        setMeasuredDimension(

                ViewUtils.resolveSize(widthMeasureSpec, defaultSize),
                ViewUtils.resolveSize(heightMeasureSpec, defaultSize));

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float maxStroke = Math.max(arcWidth, bgArcWidth);
        int availableWidth = w - getPaddingLeft() - getPaddingRight();
        int availableHeight = h - getPaddingTop() - getPaddingBottom();
        int inset = (int) maxStroke;
        int insetTotal = inset * 2;
        // Each stroke's full width is kept clear on both sides. Example: a 400x400 view with no
        // padding and 15px strokes gives (400 - 30) / 2 = 185, using integer division before it is
        // stored.
        radius = Math.min(availableWidth - insetTotal, availableHeight - insetTotal) / 2;

        // The center uses the full size, not the padded area, so unequal padding moves the circle
        // off the padded center.
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;

        // Bounds reach half a stroke past the radius; in the example 185 + 7.5 puts the rect from
        // 7.5 to 392.5, and the stroke centered on it spans 0 to 400.
        arcRect.left = centerPoint.x - radius - maxStroke / 2f;
        arcRect.top = centerPoint.y - radius - maxStroke / 2f;
        arcRect.right = centerPoint.x + radius + maxStroke / 2f;
        arcRect.bottom = centerPoint.y + radius + maxStroke / 2f;

        valueBaselineY = centerPoint.y + getTextHalfHeight(valuePaint);

        // Hint sits above and unit below the center by textOffsetPercent of the radius: 0.33 of
        // 185 is about 61 pixels.
        hintBaselineY = centerPoint.y - radius * textOffsetPercent + getTextHalfHeight(hintPaint);
        unitBaselineY = centerPoint.y + radius * textOffsetPercent + getTextHalfHeight(unitPaint);

        updateGradient();
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setBgArcColor(int bgArcColor) {
        this.bgArcColor = bgArcColor;
        // Takes effect on the next redraw; no invalidate is called here, just as in the hint, unit
        // and max value setters.
        bgArcPaint.setColor(bgArcColor);
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // The shader is rebuilt at the current centerPoint, which stays 0,0 until the first
        // onSizeChanged.
        updateGradient();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setMaxValue(float maxValue) {
        // currentValue is not rescaled, so the arc keeps its fraction until the next setValue or
        // animation frame.
        this.maxValue = maxValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        // Keeps precisionFormat in step with the new precision.
        precisionFormat = ViewUtils.buildPrecisionFormat(precision);
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        // Only values above maxValue are clamped; negatives pass through. Example: with maxValue
        // 100, setValue(150) animates to fraction 1.0 and setValue(40) to 0.4, over animTime.
        if (value > maxValue) {
            value = maxValue;
        }
        animate(currentValue, value / maxValue, animTime);
    }
}
