package unnamed;

import java.util.List;

/**
 * A pool of reusable objects of one kind (the chart library's pool of points): acquire hands out a
 * pooled object, release takes it back. An empty pool is refilled with new objects made by the
 * prototype, a share of the capacity at a time (the replenish percentage); a full one grows.
 */
public final class ObjectPool<T extends ObjectPool.Poolable> {

    private static int ids = 0;

    private final int poolId;
    private int desiredCapacity;
    private Object[] objects;
    private int objectsPointer;
    private final T modelObject;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, T modelObject, int poolId) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object pool must be instantiated with a capacity greater than 0");
        }
        this.desiredCapacity = capacity;
        this.objects = new Object[capacity];
        this.modelObject = modelObject;
        this.poolId = poolId;
        refillPool(replenishPercentage);
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T modelObject) {
        return new ObjectPool<>(capacity, modelObject, ids++);
    }

    /** The share of the capacity (0 to 1) made anew when the pool runs empty; at least one object. */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(percentage, 1f));
    }

    private void refillPool(float percentage) {
        int portion = (int) (desiredCapacity * percentage);
        portion = Math.max(1, Math.min(portion, desiredCapacity));
        for (int i = 0; i < portion; i++) {
            objects[i] = modelObject.newObject();
        }
        objectsPointer = portion - 1;
    }

    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        if (objectsPointer == -1) {
            refillPool(replenishPercentage);
        }
        T result = (T) objects[objectsPointer];
        result.currentOwnerId = Poolable.NO_OWNER;
        objects[objectsPointer--] = null;
        return result;
    }

    /** Takes an object back; an object that is already in a pool is refused. */
    public synchronized void release(T object) {
        if (object.currentOwnerId != Poolable.NO_OWNER) {
            throw new IllegalArgumentException(object.currentOwnerId == poolId
                    ? "The object passed is already stored in this pool"
                    : "The object to recycle already belongs to pool " + object.currentOwnerId);
        }
        objectsPointer++;
        if (objectsPointer >= objects.length) {
            resizePool();
        }
        object.currentOwnerId = poolId;
        objects[objectsPointer] = object;
    }

    public synchronized void releaseAll(List<T> objectsToRelease) {
        for (T object : objectsToRelease) {
            release(object);
        }
    }

    private void resizePool() {
        Object[] grown = new Object[objects.length * 2];
        System.arraycopy(objects, 0, grown, 0, objects.length);
        objects = grown;
        desiredCapacity = grown.length;
    }

    /** An object that can live in an {@link ObjectPool}; it makes new ones of its kind. */
    public abstract static class Poolable {
        public static final int NO_OWNER = -1;

        int currentOwnerId = NO_OWNER;

        public abstract Poolable newObject();
    }
}
