/*
 * Shared access point that forwards every task to a single TaskExecutor; SingletonHolder builds
 * the one instance when that class is initialized.
 */
package com.sina.weibo.sdk.task;

public final class TaskScheduler
{
    private TaskExecutor executor;
    
    private TaskScheduler() {
        super();
        this.executor = null;
        this.executor = new TaskExecutor();
    }
    
    /**
     * The byte argument is ignored; this only lets SingletonHolder call the private constructor.
     */
    public TaskScheduler(final byte b) {
        this();
    }
    
    public final void execute(final BackgroundTask backgroundTask) {
        this.executor.execute(backgroundTask);
    }
    
    public static final class SingletonHolder
    {
        private static TaskScheduler instance;
        
        static {
            TaskScheduler.SingletonHolder.instance = new TaskScheduler((byte)0);
        }
        
        public static TaskScheduler getInstance() {
            return TaskScheduler.SingletonHolder.instance;
        }
    }
}
