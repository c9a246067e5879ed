package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * FloatingWindow
 * Abstract class used to setup view for dragging in window.
 */

public abstract class FloatingWindow implements View.OnTouchListener
{
	public WindowManager.LayoutParams lp;
	public WindowManager wm;
	public View v;
	public PickerDialog m;
	
	public PickerDialog getModel(){
		return m;
	}
	
	public View getView(){
		return v;
	}

	/**
	 * Pixels in one dp for the system display, e.g. 3.0 at density 3.
	 */
	public float getDensityOnePixel() {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics());
	}

	public int getWindowHeight() {
		Rect visibleFrame = new Rect();
		getView().getWindowVisibleDisplayFrame(visibleFrame);
		return visibleFrame.bottom - visibleFrame.top;
	}

	public int getWindowTop(){
		Rect visibleFrame = new Rect();
		v.getWindowVisibleDisplayFrame(visibleFrame);
		return visibleFrame.top;
	}

	public int getWindowLeft(){
		Rect visibleFrame = new Rect();
		v.getWindowVisibleDisplayFrame(visibleFrame);
		return visibleFrame.left;
	}

	public WindowManager getWindowManager(){
		return wm;
	}

	public android.view.WindowManager.LayoutParams getLayoutParams(){
		return lp;
	}

	public int getWindowWidth(){
		Rect visibleFrame = new Rect();
		getView().getWindowVisibleDisplayFrame(visibleFrame);
		return visibleFrame.right - visibleFrame.left;
	}

	/**
	 * Used to decide if value changed enough to consider this a dragging event.
	 */
	public boolean isDragged(float initialX, float currentX, float initialY, float currentY) {
		// A move of at least one dp on either axis counts as a drag. At density 2.0, a 1.5px move
		// is not a drag.
		float delta = this.getDensityOnePixel();
		return Math.abs(initialX - currentX) >= delta || Math.abs(initialY - currentY) >= delta;
	}

	/**
	 * Sets our main model, takes its view, window manager and layout params, and
	 * listens to touches on the view so it can be dragged in the window.
	 * @param model that represents this view.
	 */
	public void bind(PickerDialog model)
	{
		m = model;
		v = model.getView();
		wm = model.getWindowManager();
		lp = model.getLayoutParams();
		v.setOnTouchListener(this);
	}

	public void moveTo(float x, float y){
		// Casting truncates toward zero, e.g. 12.9 becomes 12.
		updatePosition((int)(x), (int)(y));
	}

	public void updatePosition(int x, int y) {
		android.view.WindowManager.LayoutParams params = this.lp;
		// Skips updateViewLayout when gravity and position already match, avoiding a needless
		// layout pass.
		if (params.gravity!= (Gravity.START | Gravity.TOP) || params.x != x || params.y != y) {
			params.x = x;
			params.y = y;
			// x and y are then measured from the top-start corner.
			params.gravity = Gravity.START | Gravity.TOP;

			try {
				this.wm.updateViewLayout(this.v, params);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
	}
}
