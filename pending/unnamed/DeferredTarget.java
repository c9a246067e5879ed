/*
 * Buffers an int value plus one of three alternatives and writes them to a Chain target in
 * apply(). The alternatives are a resolved resource id, a resolved fallback id or a float. Each
 * setter for an alternative resets the other two, so the last one set decides what apply() writes.
 * The target is created lazily by getTarget() or supplied through setTarget().
 */
package unnamed;

/**
 * Holds values that are written to its {@link Chain} target when
 * {@link #apply()} is called.
 */
public class DeferredTarget implements PropertyBuilder {
    public final Resolver resolver;
    public Chain target;
    /**
     * -1 means unset. If the resolver returns -1, apply() falls through to the next choice; for
     * example, setObject giving -1 makes apply() write a float of 0.
     */
    public int resourceId = -1;
    public int fallbackId = -1;
    public int intValue;
    public float floatValue = 0f;
    public Object key;

    public DeferredTarget(Resolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Target2 getTarget() {
        if (target == null) {
            target = new Chain();
        }
        return target;
    }

    /**
     * The target must already exist, through getTarget() or through setTarget() with a Chain; any
     * other Target2 passed to setTarget() leaves it null. The int value is always written, then
     * exactly one of the resource id, the fallback id or the float.
     */
    @Override
    public void apply() {
        target.setIntValue(intValue);
        if (resourceId != -1) {
            target.setResourceId(resourceId);
        } else if (fallbackId != -1) {
            target.setFallbackId(fallbackId);
        } else {
            target.setFloatValue(floatValue);
        }
    }

    @Override
    public void setKey(Object key) {
        this.key = key;
    }

    @Override
    public void setTarget(Target2 target) {
        if (target instanceof Chain) {
            this.target = (Chain) target;
        } else {
            this.target = null;
        }
    }

    public void setResource(Object value) {
        resourceId = -1;
        fallbackId = resolver.resolve(value);
        floatValue = 0f;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public void setFloatValue(float value) {
        resourceId = -1;
        fallbackId = -1;
        this.floatValue = value;
    }

    public void setIntValue(int value) {
        this.intValue = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    public void setObject(Object value) {
        resourceId = resolver.resolve(value);
        fallbackId = -1;
        floatValue = 0f;
    }
}
