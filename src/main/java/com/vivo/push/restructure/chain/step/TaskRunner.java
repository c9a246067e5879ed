package com.vivo.push.restructure.chain.step;

/** Runs a step of the chain (and the steps after it) on the client's pool. */
final class TaskRunner implements Runnable {
    private final Task task;

    TaskRunner(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        Task.runTask(task);
    }
}
