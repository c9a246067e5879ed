/*
 * Draws a determinate circular progress indicator: a full ring for the track and an arc, with
 * optional rounded ends, for the progress. adjustCanvas has to run before the draw methods. It
 * moves the canvas origin to the ring's center and rotates it so angle 0 points up. It also stores
 * the stroke width, cap radius, arc radius and direction in fields that drawTrack, drawIndicator
 * and drawRoundedCap read. Progress fractions in 0..1 become drawArc degrees by multiplying by
 * 360.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularDeterminateDelegate extends DrawingDelegate<CircularProgressIndicatorSpec> {

  public float strokeWidth;
  public float capRadius;
  public float arcRadius;
  public int direction = 1;

  public CircularDeterminateDelegate(@NonNull CircularProgressIndicatorSpec spec) {
    super(spec);
  }

  @Override
  public void adjustCanvas(
          @NonNull Canvas canvas, @FloatRange(from = 0f, to = 1f) float trackThicknessFraction) {
    float canvasInset = spec.indicatorSize / 2f + spec.indicatorInset;
    canvas.translate(canvasInset, canvasInset);
    canvas.rotate(-90);
    // Clips to a square of half-side canvasInset around the new center, which is the indicator's
    // full bounds including the inset.
    canvas.clipRect(-canvasInset, -canvasInset, canvasInset, canvasInset);

    // direction is 1 for indicatorDirection 0 and -1 otherwise; start and sweep angles are
    // multiplied by it, so -1 runs the arc the other way round the circle.
    direction = spec.indicatorDirection == 0 ? 1 : -1;
    strokeWidth = spec.trackThickness * trackThicknessFraction;
    capRadius = spec.trackCornerRadius * trackThicknessFraction;
    // Radius of the stroke's center line, so a full-thickness stroke just fits indicatorSize: size
    // 40 and thickness 4 give 18, with the stroke spanning 16 to 20.
    arcRadius = (spec.indicatorSize - spec.trackThickness) / 2f;

    // Adjust the radius while the show/hide animation is running.
    if ((drawable.isShowing() && spec.showAnimationBehavior == 2)
            || (drawable.isHiding()
            && spec.hideAnimationBehavior == 1)) {
      // Growing by half the lost thickness keeps the outer edge fixed: with fraction 0.5 and
      // thickness 4, radius 19 and stroke 2 still end at 20.
      arcRadius += ((1 - trackThicknessFraction) * spec.trackThickness / 2);
    } else if ((drawable.isShowing()
            && spec.showAnimationBehavior == 1)
            || (drawable.isHiding()
            && spec.hideAnimationBehavior == 2)) {
      // Shrinking instead keeps the inner edge fixed: radius 17 with stroke 2 starts at 16, as the
      // full stroke does.
      arcRadius -= ((1 - trackThicknessFraction) * spec.trackThickness / 2);
    }
  }

  @Override
  public void drawIndicator(
          @NonNull Canvas canvas,
          @NonNull Paint paint,
          @FloatRange(from = 0f, to = 1f) float startFraction,
          @FloatRange(from = 0f, to = 1f) float endFraction,
          @ColorInt int color) {
    // Nothing to draw when start and end coincide.
    if (startFraction == endFraction) {
      return;
    }
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);

    float startAngle = startFraction * 360 * direction;
    // Fraction of a turn covered, wrapping past 1 when end is below start: start 0.8 and end 0.2
    // give 0.4, a 144 degree sweep.
    float endAngle = endFraction >= startFraction ? endFraction - startFraction : endFraction + 1 - startFraction;
    float sweepAngle = endAngle * 360 * direction;

    canvas.drawArc(
            new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius),
            startAngle,
            sweepAngle,
            false,
            paint);
    // Caps need a positive corner radius and an arc shorter than a full turn, since a full ring
    // has no ends to round.
    if (capRadius > 0 && Math.abs(sweepAngle) < 360) {
      paint.setStyle(Paint.Style.FILL);

      RectF semiCircleRect = new RectF(-capRadius, -capRadius, capRadius, capRadius);
      // The start cap goes at startAngle and the end cap at startAngle plus the sweep; both reuse
      // one rect centered on the origin, which drawRoundedCap translates into place.
      drawRoundedCap(
              canvas, paint, strokeWidth, capRadius, startAngle, true, semiCircleRect);
      drawRoundedCap(
              canvas,
              paint,
              strokeWidth,
              capRadius,
              startAngle + sweepAngle,
              false,
              semiCircleRect);
    }
  }

  @Override
  public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
    int color = ThemeColors.withAlpha(spec.trackColor, drawable.getAlpha());
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);

    // Whole ring from 0 to 360 degrees on the same radius and width as the indicator, so the
    // progress arc lies exactly over it.
    canvas.drawArc(
            new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0, 360, false, paint);
  }

  @Override
  public int getPreferredWidth() {
    return this.getIndicatorSize();
  }

  @Override
  public int getPreferredHeight() {
    return this.getIndicatorSize();
  }

  public final void drawRoundedCap(
          Canvas canvas,
          Paint paint,
          float strokeWidth,
          float radius,
          float currentFraction,
          boolean isStart,
          RectF semiCircleRect) {
    // -1 for the start cap and 1 for the end cap; multiplied by direction it picks which side of
    // the radial line the cap is drawn on.
    float indicatorFraction = isStart ? -1f : 1f;
    // Draw one of the rounded caps for a track.
    canvas.save();
    // currentFraction is used as an angle in degrees, because drawIndicator passes startAngle or
    // startAngle plus the sweep; rotating makes the x axis run along that radial line.
    canvas.rotate(currentFraction);
    // Straight middle of the cap. Radially it runs from the inner stroke edge plus radius to the
    // outer edge minus radius. Sideways it runs from 0 to radius on the chosen side.
    canvas.drawRect(
            arcRadius - (strokeWidth / 2f) + radius,
            Math.min(0f, direction * indicatorFraction * radius),
            arcRadius + (strokeWidth / 2f) - radius,
            Math.max(0f, direction * indicatorFraction * radius),
            paint);
    // Moves to the inner corner's center, radius out from the inner stroke edge, and fills a
    // quarter disc there.
    canvas.translate(arcRadius - (strokeWidth / 2f) + radius, 0f);
    canvas.drawArc(semiCircleRect, 180f, -indicatorFraction * 90f * direction, true, paint);
    // Moves by strokeWidth minus two radii to the outer corner's center and fills the mirrored
    // quarter disc; with the rectangle this forms the rounded end.
    canvas.translate(strokeWidth - radius * 2f, 0f);
    canvas.drawArc(semiCircleRect, 0f, indicatorFraction * 90f * direction, true, paint);
    // Undoes the rotation and both translations, which the second cap call in drawIndicator relies
    // on.
    canvas.restore();
  }

  public final int getIndicatorSize() {
    // Size plus the inset on both sides, matching the translation by half the size plus the inset
    // in adjustCanvas.
    return spec.indicatorSize + spec.indicatorInset * 2;
  }
}
