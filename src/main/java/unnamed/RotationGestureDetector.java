/*
 * Turns a MotionEvent stream into a running rotation angle for a two-finger gesture. Down and
 * pointer-down events record pointer indices and starting coordinates. Each move with both indices
 * set compares the line through the stored positions with the line through the current ones,
 * stores the difference in angle, calls the listener and then keeps the current positions for the
 * next move. Up events clear an index, and moves are ignored until it is set again.
 */
package unnamed;

import android.view.MotionEvent;
import androidx.annotation.NonNull;

/** Tracks the rotation angle between two pointers. */
public class RotationGestureDetector {

	public static final int INVALID_POINTER_INDEX = -1;

	public float firstX;

	public float firstY;

	public float secondX;

	public float secondY;

	public int pointer1Index;

	public int pointer2Index;

	public float angle;

	public OnRotationGestureListener listener;

	public boolean started;

	public RotationGestureDetector(OnRotationGestureListener listener) {
		this.listener = listener;
		this.pointer2Index = this.pointer1Index = -1;
	}

	/** Angle in degrees between the line through the old points and the line through the new points. */
	public final float calculateAngleBetweenLines(float fx, float fy, float sx, float sy, float nfx, float nfy, float nsx, float nsy) {
		// atan2 gives the direction from the second point to the first. A difference of (1, 0)
		// gives 0 degrees and (0, 1) gives 90, so a turn from the first line to the second yields
		// 90.
		float firstAngle = (float) Math.toDegrees((float) Math.atan2(fy - sy, fx - sx));
		float secondAngle = (float) Math.toDegrees((float) Math.atan2(nfy - nsy, nfx - nsx));
		return this.calculateAngleDelta(firstAngle, secondAngle);
	}

	/** Stores and returns the difference of two angles, normalized to [-180, 180]. */
	public final float calculateAngleDelta(float from, float to) {
		// Java's % keeps the sign, so atan2 results within [-180, 180] pass through unchanged. For
		// example, from 170 to -170 gives -340, which is raised by 360 to 20.
		this.angle = to % 360f - from % 360f;

		if (this.angle < -180f) {
			this.angle += 360f;
		} else if (this.angle > 180f) {
			this.angle -= 360f;
		}

		return this.angle;
	}

	public float getAngle() {
		return this.angle;
	}

	public boolean onTouchEvent(@NonNull MotionEvent event) {
		boolean o = true;
		switch (event.getActionMasked()) {
			// These action codes are MotionEvent constants: 0 is down, 5 pointer down, 2 move, 1
			// up and 6 pointer up.
			case 0:
				this.secondX = event.getX();
				this.secondY = event.getY();
				this.pointer1Index = event.findPointerIndex(event.getPointerId(0));
				this.angle = 0f;
				// started makes the next move only record positions with angle 0, because no
				// previous line exists yet.
				this.started = true;
				break;
			case 5:
				// getX() without an index reads the first pointer, not the one that just went
				// down.
				this.firstX = event.getX();
				this.firstY = event.getY();
				int pointer2Id = event.getPointerId(event.getActionIndex());
				this.pointer2Index = event.findPointerIndex(pointer2Id);
				this.angle = 0f;
				this.started = true;
				break;
			case 2:
				// The pointer-count check keeps getX(pointer2Index) in range after pointers have
				// gone.
				if ((this.pointer1Index != -1) && (this.pointer2Index != -1) && (event.getPointerCount() > this.pointer2Index)) {
					// These locals shadow the fields of the same names, which still hold the
					// previous positions passed to the call below.
					float firstX = event.getX(this.pointer1Index);
					float firstY = event.getY(this.pointer1Index);
					float secondX = event.getX(this.pointer2Index);
					float secondY = event.getY(this.pointer2Index);

					if (this.started) {
						this.angle = 0f;
						this.started = false;
					} else {
						this.calculateAngleBetweenLines(this.firstX, this.firstY, this.secondX, this.secondY, secondX, secondY, firstX, firstY);
					}

					// The listener is notified even on the first move, with angle 0, and its
					// return value is ignored.
					if (this.listener != null) {
						this.listener.onRotate(this);
					}

					// Positions are stored crosswise, pointer 2 into first and pointer 1 into
					// second, matching the argument order of the call above.
					this.firstX = secondX;
					this.firstY = secondY;
					this.secondX = firstX;
					this.secondY = firstY;
				}
				break;
			case 1:
				this.pointer1Index = -1;
				break;
			// Whichever pointer lifts, only the second index is cleared here.
			case 6:
				this.pointer2Index = -1;
				break;
		}

		// Always true, whatever the action.
		return o;
	}

	public interface OnRotationGestureListener {

		boolean onRotate(RotationGestureDetector detector);

	}

	public static class NoOpRotationListener implements OnRotationGestureListener {

		@Override
		public boolean onRotate(RotationGestureDetector detector) {
			return false;
		}

	}

}
