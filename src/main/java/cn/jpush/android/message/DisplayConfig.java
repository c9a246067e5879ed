package cn.jpush.android.message;

/**
 * How an in-app banner is shown (cache4.DisplayConfigs builds one per template and orientation):
 * the window's size, limits, gravity and flags, and the animation times: how long it takes to
 * come in (show duration), how long it stays (display duration) and how long it takes to go
 * (dismiss duration), in ms.
 */
public class DisplayConfig {
    private float heightRatio;
    private float widthRatio;
    private int maxHeight;
    private int maxWidth;
    private int width;
    private int height;
    private int gravity;
    private int flags;
    private boolean autoDismiss;
    private Boolean showAnimation;
    private Boolean dismissAnimation;
    private boolean swipeToDismiss;
    private float enterDuration;
    private float stayDuration;
    private float exitDuration;

    public DisplayConfig setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    public DisplayConfig setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public DisplayConfig setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public DisplayConfig setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public DisplayConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public DisplayConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public DisplayConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DisplayConfig setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public DisplayConfig setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DisplayConfig setShowAnimation(Boolean showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    public DisplayConfig setDismissAnimation(Boolean dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return this;
    }

    public DisplayConfig setSwipeToDismiss(boolean swipeToDismiss) {
        this.swipeToDismiss = swipeToDismiss;
        return this;
    }

    /** How long the banner stays before it goes, ms. */
    public DisplayConfig setDisplayDuration(float ms) {
        this.stayDuration = ms;
        return this;
    }

    /** How long the banner takes to come in, ms. */
    public DisplayConfig setShowDuration(float ms) {
        this.enterDuration = ms;
        return this;
    }

    /** How long the banner takes to go, ms. */
    public DisplayConfig setDismissDuration(float ms) {
        this.exitDuration = ms;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public int getFlags() {
        return flags;
    }

    public float getEnterDuration() {
        return enterDuration;
    }

    public float getStayDuration() {
        return stayDuration;
    }

    public float getExitDuration() {
        return exitDuration;
    }
}
