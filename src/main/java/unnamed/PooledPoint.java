/*
 * A mutable two-float point recycled through a shared ObjectPool of 256 entries. obtain takes an
 * instance and sets its coordinates, recycle and recycleAll return instances to the pool, and
 * newObject supplies fresh points at zero.
 */
package unnamed;

import java.util.List;

final public class PooledPoint extends ObjectPool.Poolable {
    private static short[] encodedChars={22274};
    private static String decodeString(int start,int end,int charKey){char[] buff=new char[end-start];for(int i=0;i<end-start;i++)buff[i]=(char)((int)encodedChars[start+i]^charKey);return new String(buff);}
    public static ObjectPool<PooledPoint> pool;
    static {
        // Pool of 256 points
        pool = ObjectPool.create(256, new PooledPoint(0,0));
        pool.setReplenishPercentage(0.5f);
    }
    public static PooledPoint obtain(float x, float y) {
        // The acquired point may have been used before; both coordinates are overwritten so that
        // no old value carries over.
        final PooledPoint point = pool.acquire();
        point.xCoord = x;
        point.yCoord = y;
        return point;
    }
    public static void recycle(PooledPoint point) {
        pool.release(point);
    }
    public static void recycleAll(List<PooledPoint> pointArray) {
        pool.releaseAll(pointArray);
    }
    @Override
    public ObjectPool.Poolable newObject() {
        return new PooledPoint(0, 0);
    }
    public float xCoord, yCoord;
    public PooledPoint(){}
    public PooledPoint(float x, float y) {
        this.xCoord = x;
        this.yCoord = y;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof PooledPoint) {
            PooledPoint other = (PooledPoint) obj;
            // Coordinates are compared with ==, not through their bit patterns.
            return (xCoord == other.xCoord) && (yCoord == other.yCoord);
        }
        return false;
    }
    @Override
    public int hashCode() {
        // XOR of the two bit patterns, so (1, 2) and (2, 1) hash alike.
        int result = Float.floatToIntBits(xCoord);
        result ^= Float.floatToIntBits(yCoord);
        return (result);
    }
    @Override
    public String toString() {
        return this.xCoord + decodeString(0,1,22394) + this.yCoord;
    }
}
