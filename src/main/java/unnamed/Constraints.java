package unnamed;

/** What the device must offer before a piece of work may run. No constraint is set at first. */
public final class Constraints {
    private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    private boolean requiresCharging;
    private boolean requiresDeviceIdle;
    private boolean requiresBatteryNotLow;
    private boolean requiresStorageNotLow;
    private long triggerContentUpdateDelay = -1;
    private long triggerMaxContentDelay = -1;
    private ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    public void setRequiredNetworkType(NetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    public boolean requiresCharging() {
        return requiresCharging;
    }

    public void setRequiresCharging(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }

    public boolean requiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    public void setRequiresDeviceIdle(boolean requiresDeviceIdle) {
        this.requiresDeviceIdle = requiresDeviceIdle;
    }

    public boolean requiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    public void setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }

    public boolean requiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    public void setRequiresStorageNotLow(boolean requiresStorageNotLow) {
        this.requiresStorageNotLow = requiresStorageNotLow;
    }

    public long getTriggerContentUpdateDelay() {
        return triggerContentUpdateDelay;
    }

    public long getTriggerMaxContentDelay() {
        return triggerMaxContentDelay;
    }

    public void setTriggerContentDelays(long updateDelay, long maxDelay) {
        this.triggerContentUpdateDelay = updateDelay;
        this.triggerMaxContentDelay = maxDelay;
    }

    public ContentUriTriggers getContentUriTriggers() {
        return contentUriTriggers;
    }

    public boolean hasContentUriTriggers() {
        return contentUriTriggers.size() > 0;
    }
}
