/*
 * Owns one OkHttp RealConnectionPool driven by the shared TaskRunner and exposes its connection
 * counts and full eviction. The no-argument constructor allows five idle connections, each kept
 * alive for five minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class ConnectionPoolWrapper {
    public final RealConnectionPool pool;

    public ConnectionPoolWrapper() {
        this(5, 5L, TimeUnit.MINUTES);
    }

    public ConnectionPoolWrapper(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        pool = new RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit);
    }

    public int getConnectionCount(){
        return pool.connectionCount();
    }

    public void evictAll(){
        pool.evictAll();
    }

    public int getIdleConnectionCount(){
        return pool.idleConnectionCount();
    }
}
