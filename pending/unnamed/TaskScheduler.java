package unnamed;

import java.util.concurrent.Executor;

@kq7(kq7.a.b)
public interface TaskScheduler {
    Executor getExecutor();
    h68 getScheduler();
    void post(Runnable q);
    void postUrgent(Runnable q);
}
