// Stand-in for xpopup's BasePopupView: a full-window layer added to the activity's decor view,
// holding the popup's own content; show/dismiss under the obfuscated names W/z, isShow as P;
// dismissing also destroys it (onDestroy). Like xpopup's it is a lifecycle owner: created and
// resumed when shown, destroyed when dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout implements unnamed.LifecycleOwner {
    private final androidx.lifecycle.LifecycleRegistry lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** The builder's callback; told when the popup is dismissed. */
    public com.lxj.xpopup.interfaces.XPopupCallback popupCallback;
    private boolean created;
    private boolean showing;
    protected final FrameLayout contentContainer;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(contentContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, popupGravity()));
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        contentContainer.setClickable(true);
    }

    /** Gravity of the content inside the window layer. */
    protected int popupGravity() {
        return Gravity.CENTER;
    }

    /** Layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The content inflated from getImplLayoutId() (null before the first show). */
    public View getPopupImplView() {
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
    }

    /** Largest width of the content in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Width of the content in pixels; 0 to wrap it. */
    protected int getPopupWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** onDismiss under its obfuscated name R (subclasses override it and call super). */
    public void R() {
    }

    /** The popup is gone from the window for good (after dismiss). */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || showing) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
                // Sized as its layout asks, unless the popup gives a width; the layer's frame follows it.
                ViewGroup.LayoutParams params = content.getLayoutParams();
                if (getPopupWidth() > 0 || getMaxWidth() > 0) params.width = getPopupWidth() > 0 ? getPopupWidth() : getMaxWidth();
                contentContainer.getLayoutParams().width = params.width;
                contentContainer.addView(content, params);
            }
            lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        if (popupCallback != null) popupCallback.beforeShow(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    public BasePopupView W() {
        return show();
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupCallback != null) popupCallback.onDismiss(this);
        R();
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void z() {
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean P() {
        return isShow();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
