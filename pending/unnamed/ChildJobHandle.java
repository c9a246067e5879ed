/*
 * Relays cancellation between two jobs. handle tells the held ChildJob that the job returned by
 * getJob was cancelled, and childCancelled passes a child's failure cause to that same job, which
 * getParent also returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildJobHandle extends JobNode implements JobSupport {
    @NotNull
    @Volatile
    public final ChildJob parentJob;

    public ChildJobHandle(@NotNull ChildJob parentJob)
    {
        this.parentJob = parentJob;
    }

    /**
     * Tells the child job that its parent job was cancelled.
     */
    @Override
    public void handle(@Nullable Throwable cause)
    {
        parentJob.parentCancelled(getJob());
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause)
    {
        return getJob().onChildCancelled(cause);
    }

    /**
     * Function-style entry point that forwards to handle. The argument must be a Throwable or
     * null, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object o)
    {
        handle((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override @NotNull
    public Job getParent()
    {
        return getJob();
    }
}
