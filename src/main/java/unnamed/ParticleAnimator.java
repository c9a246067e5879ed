/*
 * Animates an explosion of 225 coloured particles over 300 ms, with the animated value rising from
 * 0 to 1.4 on an accelerating curve. The constructor samples a 15 by 15 grid of pixel colours from
 * a bitmap and gives each particle a random size, speed, arc and fade window. Each draw call moves
 * every particle to the current animated value and paints the visible ones as circles. It then
 * posts an invalidation of an enlarged area around the bounds, so the view keeps redrawing while
 * the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

public class ParticleAnimator extends ValueAnimator {

    public static final Interpolator INTERPOLATOR = new AccelerateInterpolator(0.6f);

    public static final int DURATION_MS = 300;
    /**
     * End of the animated value range; progress is divided by it to get the
     * fraction of the animation.
     */
    public static final float MAX_PROGRESS = 1.4f;

    public static final int SCALE_FACTOR = 3;

    /**
     * These static sizes are shared by all instances and overwritten by each constructor from the
     * view's density.
     */
    public static float MAX_SIZE;
    public static float SPREAD;
    public static float MIN_SIZE;
    public static float SMALL_SIZE;

    public Particle[] particles;
    public Paint paint;
    public CameraView view;
    public Rect bounds;
    public Rect invalidateRect;

    public ParticleAnimator(CameraView view, Rect bounds, Bitmap colors) {
        super();
        setFloatValues(0f, MAX_PROGRESS);
        setDuration(DURATION_MS);
        setInterpolator(INTERPOLATOR);

        final Context context = view.getContext();
        MAX_SIZE = GraphicsUtils.dpToPx(context, 5f);
        SPREAD = GraphicsUtils.dpToPx(context, 20f);
        MIN_SIZE = GraphicsUtils.dpToPx(context, 2f);
        SMALL_SIZE = GraphicsUtils.dpToPx(context, 1f);

        paint = new Paint();
        this.view = view;
        this.bounds = bounds;
        // Extends the bounds by three widths and three heights on every side; for 100 by 50 bounds
        // at the origin the area runs from (-300,-150) to (400,200).
        invalidateRect = new Rect(
                this.bounds.left - this.bounds.width() * 3,
                this.bounds.top - this.bounds.height() * 3,
                this.bounds.right + this.bounds.width() * 3,
                this.bounds.bottom + this.bounds.height() * 3);

        final int widthDivisions = 15;
        final int heightDivisions = widthDivisions;
        // Dividing by 17 and sampling at steps 1 to 15 skips the outer margins, so a 170 pixel
        // wide bitmap gives xStep 10 and columns 10 to 150. A bitmap narrower than 17 pixels gives
        // step 0, so every particle samples column 0.
        final int xStep = colors.getWidth() / (widthDivisions + 2);
        final int yStep = colors.getHeight() / (heightDivisions + 2);
        particles = new Particle[widthDivisions * heightDivisions];
        final Random rnd = new Random(System.currentTimeMillis());
        for (int y = 0; y < heightDivisions; y++) {
            for (int x = 0; x < widthDivisions; x++) {
                particles[y * widthDivisions + x] = createParticle(
                        colors.getPixel((x + 1) * xStep, (y + 1) * yStep), rnd);
            }
        }
    }

    public static float getMinSize() {
        return MIN_SIZE;
    }

    public void draw(Canvas canvas) {
        // Before start, nothing is drawn and no invalidation is posted.
        if (!isStarted()) {
            return;
        }
        for (final Particle particle : particles) {
            particle.update((float) getAnimatedValue());
            if (particle.alpha > 0) {
                paint.setColor(particle.color);
                // Scales the colour's own alpha, so an opaque pixel at particle alpha 0.5 paints
                // with alpha 127.
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }
        // Requesting another redraw of the enlarged area keeps frames coming while the animator
        // runs.
        invalidateBounds();
    }

    public final Particle createParticle(int color, Random rnd) {
        final Particle p = new Particle();
        p.color = color;
        p.radius = MIN_SIZE;
        // About one particle in five starts with a larger radius.
        if (rnd.nextFloat() < 0.2f) {
            p.startRadius = MIN_SIZE + rnd.nextFloat() * (MAX_SIZE - MIN_SIZE);
        } else {
            p.startRadius = SMALL_SIZE + rnd.nextFloat() * (MIN_SIZE - SMALL_SIZE);
        }
        // Vertical speed scales with the height of the bounds.
        final float significance = rnd.nextFloat();
        p.velocityY = bounds.height() * (0.2f + (0.18f * rnd.nextFloat()));
        // Particles with significance of at least 0.2 get up to 20 percent more vertical speed;
        // for bounds 100 tall, velocityY starts between 20 and 38.
        if (!(significance < 0.2f)) {
            p.velocityY += p.velocityY * 0.2f * rnd.nextFloat();
        }
        // Horizontal speed, also scaled by the bounds height and damped for most particles.
        p.velocityX = bounds.height() * (rnd.nextFloat() - 0.5F) * 1.8f;
        if (!(significance < 0.2f)) {
            // The same draw picks the damping: from 0.2 to below 0.8 keeps 60 percent, 0.8 and
            // above keeps 30 percent, and below 0.2 keeps the full range of plus or minus 0.9
            // times the height.
            p.velocityX *= significance < 0.8f ? 0.6F : 0.3f;
        }
        // Both values come from the two speeds, so the height of the arc traced in update depends
        // only on velocityY.
        p.velocityXInit = (4f * p.velocityY) / p.velocityX;
        p.gravity = -p.velocityXInit / p.velocityX;

        // Origin is near the right edge of the bounds, vertically centred, jittered by SPREAD.
        p.originX = bounds.centerX()
                + SPREAD * (rnd.nextFloat() - 0.5F) + bounds.width() / 2;
        p.originY = bounds.centerY() + SPREAD * (rnd.nextFloat() - 0.5F);
        p.x = p.originX;
        p.y = p.originY;

        // Fraction of the animation that passes before the particle appears.
        p.fadeInFraction = rnd.nextFloat() * 0.14F;

        // Fraction of the animation left when the particle disappears.
        p.fadeOutFraction = rnd.nextFloat() * 0.4F;

        p.alpha = 1f;
        return p;
    }

    /**
     * Uses postInvalidate rather than invalidate, so it can be called from a thread other than the
     * UI thread.
     */
    public final void invalidateBounds() {
        view.postInvalidate(
                invalidateRect.left, invalidateRect.top,
                invalidateRect.right, invalidateRect.bottom);
    }

    @Override
    public void start() {
        // Posts the first invalidation; after that, each draw posts the next.
        super.start();
        invalidateBounds();
    }

    /**
     * Per-particle state, set by createParticle and advanced by update.
     */
    public class Particle {

        public float x;
        public float y;
        public float originX;
        public float originY;
        public float velocityX;
        public float velocityY;
        public float velocityXInit;
        public float radius;
        public float startRadius;
        public float alpha;
        public int color;
        public float fadeInFraction;
        public float fadeOutFraction;
        /**
         * Gravity at this particle, increasing as horizontal velocity decreases
         */
        public float gravity;

        /**
         * @param progress Progress through animation.
         */
        public void update(float progress) {
            // Maps the animated value 0 to 1.4 onto 0 to 1; outside the particle's window the
            // particle is hidden and its position is left unchanged.
            final float correctedProgress = progress / MAX_PROGRESS;
            if (correctedProgress < fadeInFraction) {
                alpha = 0;
                return;
            }
            if (correctedProgress > 1 - fadeOutFraction) {
                alpha = 0;
                return;
            }
            // Rescales the visible window to 0 to 1: with fadeIn 0.1 and fadeOut 0.2, corrected
            // progress 0.45 gives active 0.5 and time 0.7.
            final float active = (correctedProgress - fadeInFraction)
                    / (1 - fadeInFraction - fadeOutFraction);
            final float time = MAX_PROGRESS * active;
            if (active < 0.7f) {
                alpha = 1f;
            } else {
                // The particle stays fully opaque for the first 70 percent of its window, then
                // fades linearly; active 0.85 gives alpha 0.5.
                alpha = 1 - ((active - 0.7f) / 0.3f);
            }

            final float t2 = velocityX * time;
            x = originX + t2;
            // Substituting velocityXInit and gravity gives y = originY - 4 * velocityY * time * (1
            // - time), so the particle rises velocityY pixels by time 0.5, is back at originY at
            // time 1, and falls below it after.
            y = (float) (originY - gravity * Math.pow(t2, 2)) - t2 * velocityXInit;

            // The radius moves linearly from MIN_SIZE at time 0 to startRadius at time 1, then
            // continues past it in the same direction up to time 1.4.
            radius = ParticleAnimator.getMinSize()
                    + (startRadius - ParticleAnimator.getMinSize()) * (time);
        }
    }
}
