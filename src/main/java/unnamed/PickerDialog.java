package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown in its own window above the app (the floating glucose ball): built with the
 * setters, then shown, updated and dismissed. From an application context the window is an
 * overlay; from an activity it belongs to that activity's window and goes with it.
 */
public class PickerDialog {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private DialogLifecycleBinder lifecycleBinder;
    private View view;
    private FloatingWindow dragListener;
    private LifecycleListener lifecycleListener;
    private boolean showing;

    public PickerDialog(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (context instanceof Activity) {
            lifecycleBinder = new DialogLifecycleBinder(this, (Activity) context);
        } else {
            layoutParams.type = Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public PickerDialog setView(View view) {
        this.view = view;
        return this;
    }

    public PickerDialog setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
        return this;
    }

    public PickerDialog setGravity(int gravity, int xOffset, int yOffset) {
        layoutParams.gravity = gravity;
        layoutParams.x = xOffset;
        layoutParams.y = yOffset;
        return this;
    }

    /** Lets the window be dragged; the listener takes the view's touches once it is shown. */
    public PickerDialog setDragListener(FloatingWindow dragListener) {
        this.dragListener = dragListener;
        return this;
    }

    public PickerDialog setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    /** Calls back when the view with the id (within the dialog's view) is clicked. */
    public PickerDialog setOnClickListener(int viewId, DialogClickCallback callback) {
        view.findViewById(viewId).setOnClickListener(new ClickListener(this, callback));
        return this;
    }

    public void show() {
        if (view == null) {
            throw new IllegalStateException("no view to show");
        }
        if (showing) {
            update();
            return;
        }
        windowManager.addView(view, layoutParams);
        showing = true;
        if (dragListener != null) {
            dragListener.bind(this);
        }
        if (lifecycleBinder != null) {
            lifecycleBinder.register();
        }
        if (lifecycleListener != null) {
            lifecycleListener.onAttach(this);
        }
    }

    /** Lays the window out again after its view or parameters changed. */
    public void update() {
        if (!showing) {
            return;
        }
        windowManager.updateViewLayout(view, layoutParams);
        if (lifecycleListener != null) {
            lifecycleListener.onUpdate(this);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        windowManager.removeViewImmediate(view);
        showing = false;
        if (lifecycleBinder != null) {
            lifecycleBinder.unregister();
        }
        if (lifecycleListener != null) {
            lifecycleListener.onDetach(this);
        }
    }

    /** Closes the window at once, as when its activity is destroyed. */
    public void dismissImmediately() {
        dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
