package com.youzan.spiderman.task;

/** Work of the web cache run on TaskExecutor; a throw from execute goes to onError. */
public abstract class BackgroundTask implements Runnable {

    public abstract void execute() throws Throwable;

    public void onError(Throwable throwable) {
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            onError(t);
        }
    }
}
